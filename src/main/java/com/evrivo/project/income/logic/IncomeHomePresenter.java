/*
 * Requests receipt statistics for a project through the model and hands them to the base
 * presenter's addNewFlowable. It relays the outcome to the view: the result to showDetail, the
 * failure code and message to onFail, and completion to onComplete.
 */
package com.evrivo.project.income.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.trade.api.resp.ProjectReceiptStatisticsResp;

public class IncomeHomePresenter extends IncomeHomeContact.Presenter {

    @Override
    public void getReceiptProjectStatstics(Long projectId) {
        addNewFlowable(mModel.getReceiptProjectStatstics(projectId), new IRequestResult<ProjectReceiptStatisticsResp>() {
            @Override
            public void onSuccess(ProjectReceiptStatisticsResp result) {
                mView.showDetail(result);
            }

            @Override
            public void onFail(int code, String msg) {
                mView.onFail(code, msg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }
}
