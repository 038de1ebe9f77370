/*
 * Loads a project's house resources once and then answers later calls from the stored result.
 */
package com.evrivo.main.logic.house;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.nh.ddxf.option.output.house.HouseResourceOutput;

public class HouseResourcePresenter extends IHouseResourceContract.Presenter {

    /**
     * Becomes true only when a reply is non-null and carries a house resource map. From then on
     * every call, whatever projectId it passes, shows the stored output without a new request.
     */
    private boolean hasLoad = false;

    private HouseResourceOutput houseResourceOutput = null;

    @Override
    public void getHouseResource(int projectId) {
        if (hasLoad) {
            mView.showHouseResource(hasLoad, houseResourceOutput);
            return;
        }

        super.addNewFlowable(mModel.getHouseResource(projectId), new IRequestResult<HouseResourceOutput>() {
            @Override
            public void onSuccess(HouseResourceOutput result) {
                if (result == null || result.getHouseResourceMap() == null) {
                    hasLoad = false;
                } else {
                    hasLoad = true;
                }
                houseResourceOutput = result;
                mView.showHouseResource(hasLoad, result);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure with an empty message falls back to a fixed notice that there is no
                // house data yet. hasLoad is left unchanged, so the next call tries again.
                if (StringUtils.hasText(msg)) {
                    mView.showToast(msg);
                } else {
                    mView.showToast("暂无房源数据，在商户系统添加房源后方可录入订单。");
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
