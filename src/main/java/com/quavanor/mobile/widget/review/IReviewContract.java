/*
 * Declares the MVP contract for submitting an audit decision: a presenter implementation sends an
 * AuditInput as the POST body through the Retrofit Model and reports progress, messages and the
 * result to the View.
 */
package com.quavanor.mobile.widget.review;

import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.nh.ddxf.option.input.working.AuditInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IReviewContract {
    interface Model {
        @POST("/app/trade/workflow/approve")
        Flowable<CommonResponse<Integer>> auditWorkFlow(@Body AuditInput auditInput);
    }
    interface View {
        void showToast(String msg);
        void showProgressMsg(String msg);
        void closeProgressMsg();
        /**
         * Receives the integer data of the audit response, passed on as backCode.
         */
        void reviewSuccess(int backCode);
    }
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void auditWorkFlow(AuditInput auditInput);
    }
}
