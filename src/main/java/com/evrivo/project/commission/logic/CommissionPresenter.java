/*
 * Requests commission statistics for a project through the model and routes the outcome to the
 * view: the statistics object on success, the error code and message on failure, and a completion
 * signal at the end.
 */
package com.evrivo.project.commission.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.pojo.commission.CommissionStatisticsResp;

public class CommissionPresenter extends ICommissionContract.Presenter {
    @Override
    public void getCommissionData(final long projectId) {
        // addNewFlowable from the base presenter runs the model's stream and reports through this
        // callback; mModel and mView are inherited fields used here without null checks.
        addNewFlowable(mModel.getCommissionData(projectId), new IRequestResult<CommissionStatisticsResp>() {
            @Override
            public void onSuccess(CommissionStatisticsResp result) {
                mView.showStatistics(result);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                mView.onFail(errorCode, errorMessage);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }
}
