/*
 * Requests the receipt alert summary through mModel and passes whatever arrives to mView.
 */
package com.evrivo.project.warning.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.output.alert.ReceiptAlertSummaryResp;

public class PaybackAlertSummaryPresenter extends IPaybackWarningSummaryContract.Presenter {
    @Override
    public void getProjectReceiptAlertSummary(Long projectId, Integer factoringFlag) {
        addNewFlowable(mModel.getProjectReceiptAlertSummary(projectId, factoringFlag), new IRequestResult<ReceiptAlertSummaryResp>() {
            @Override
            public void onSuccess(ReceiptAlertSummaryResp data) {
                mView.showProjectReceiptAlertSummary(data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failure reaches the view as null, with errCode and errMsg dropped, so the view
                // must treat null as the failed state. onComplete does nothing.
                mView.showProjectReceiptAlertSummary(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
