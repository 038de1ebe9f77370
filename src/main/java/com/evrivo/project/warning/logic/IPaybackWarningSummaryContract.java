/*
 * Ties a view, model and presenter together for one receipt alert summary: the presenter asks the
 * model for it by project id and factoring flag, and the result goes to the view.
 */
package com.evrivo.project.warning.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.alert.ReceiptAlertSummaryResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IPaybackWarningSummaryContract {
    interface View extends BaseView {
        /**
         * PaybackAlertSummaryPresenter calls this with null when the request fails, so
         * implementations must handle null.
         */
        void showProjectReceiptAlertSummary(ReceiptAlertSummaryResp projectSummary);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<ReceiptAlertSummaryResp>> getProjectReceiptAlertSummary(Long projectId, Integer factoringFlag);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getProjectReceiptAlertSummary(Long projectId, Integer factoringFlag);
    }
}
