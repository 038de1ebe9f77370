/*
 * Loads a project's packages and uses the reply to choose between the empty state and the list
 * view.
 */
package com.evrivo.main.logic.house;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.settlement.api.dto.SettlementDetailDto;

public class PackageListPresenter extends IPackageListContract.Presenter {

    @Override
    public void getPackageList(int projectId) {
        super.addNewFlowable(mModel.getPackageList(projectId), new IRequestResult<PageResultOutput<SettlementDetailDto>>() {
            @Override
            public void onSuccess(PageResultOutput<SettlementDetailDto> result) {
                // A null page result and a page whose data CollectionUtils.isNotEmpty rejects both
                // lead to showEmpty, so showPackageList only receives data that passed that check.
                if (result == null || !CollectionUtils.isNotEmpty(result.getPageData())) {
                    mView.showEmpty();
                } else {
                    mView.showPackageList(result.getPageData());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures go only to the view's onFail; no toast is shown here.
                mView.onFail(code, msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
