/*
 * Loads a house resource for an order, caches the first usable result, and lists the flats for a
 * page. Both requests run through addNewFlowable, which reports back through IRequestResult, and
 * both results and errors are pushed to the view.
 */
package com.evrivo.order.logic.house;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.nh.ddxf.option.output.house.HouseResourceOutput;
import com.quavanor.nh.ddxf.pojo.house.Flat;

import java.util.List;

public class HouseResourcePresenter extends IHouseResourceContract.Presenter{

    /**
     * Set only when a response carries a non-null resource map; once it is true, later calls skip
     * the network.
     */
    private boolean hasLoad = false;
    private HouseResourceOutput houseResourceOutput = null;

    @Override
    public void getHouseResource(int orderId) {
        // The cached output is returned whatever orderId is passed, so a call for a different
        // order still sees the first order's data.
        if (hasLoad) {
            mView.showHouseResource(houseResourceOutput);
            return;
        }
        mView.showProgressMsg("获取房源信息");
        addNewFlowable(mModel.getHouseResource(orderId), new IRequestResult<HouseResourceOutput>() {
            @Override
            public void onSuccess(HouseResourceOutput houseResourceOutput) {
                // A null output or a null map leaves hasLoad false, so the next call requests
                // again, but the value is still stored and shown.
                hasLoad = houseResourceOutput != null && houseResourceOutput.getHouseResourceMap() != null;
                HouseResourcePresenter.this.houseResourceOutput = houseResourceOutput;
                mView.showHouseResource(houseResourceOutput);
            }

            @Override
            public void onFail(int code, String msg) {
                // An empty server message falls back to a fixed hint text.
                if (StringUtils.hasText(msg)) {
                    mView.showToast(msg);
                } else {
                    mView.showToast("暂无房源数据，在商户系统添加房源后方可录入订单。");
                }

            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void getFlatList(int pageId) {
        addNewFlowable(mModel.getFlatList(pageId), new IRequestResult<List<Flat>>() {
            @Override
            public void onSuccess(List<Flat> flats) {
                mView.showFlatList(flats);
            }

            @Override
            public void onFail(int i, String s) {
                mView.showToast(s);
                mView.onFail(i,s);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
