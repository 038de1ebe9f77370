/*
 * Groups the presenter, view and model roles for reviewing an operation plan. A project id goes
 * into the model's Flowable request, and the view is given the resulting OperationPlanOutput.
 */
package com.quavanor.process.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

/**
 * Desction:经营方案审核
 */
public interface IBusinessPlanReviewContract {

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * This abstract method is package-private, so only a subclass in this same package can
         * implement it.
         */
        abstract void getBusinessPlanInfo(long projectId);
    }

    interface View extends BaseView {

        void showBusinessPlan(OperationPlanOutput data);
    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<OperationPlanOutput>> getBusinessPlan(long projectId);
    }
}
