/*
 * Defines the model, presenter and view roles for one city operating plan's detail screen. That
 * screen loads the plan and its progress, adds a comment, deletes the plan and audits it. Each
 * presenter action pairs with a model Flowable and ends in the matching view callback. Audits take
 * an int result and a remark string, and the view gets that int back.
 */
package com.evrivo.project.businessplan.logic;

import com.evrivo.project.entity.CityOperationPlanProgressResp;
import com.evrivo.project.entity.input.CityPlanCommentInput;
import com.evrivo.project.entity.output.CityOperationPlanOutput;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.project.OperationPlanProcessEventResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

/**
 * 城市经营计划示图
 *
 */
public interface ICityPlanContract {

    interface Model extends BaseModel {

        Flowable<CommonResponse<CityOperationPlanOutput>> getCityBusinessPlan(long planId);

        Flowable<CommonResponse<CityOperationPlanProgressResp>> getPlanProgress(long planId);

        /**
         * Takes a CityPlanCommentInput and answers with a Long, while the presenter's
         * addPlanComment only receives an id and text. The view's addCommentSuccess expects a
         * process-event object, so building both is left to the concrete presenter.
         */
        Flowable<CommonResponse<Long>> addCityPlanComment(CityPlanCommentInput cityPlanCommentForm);

        Flowable<CommonResponse<Integer>> deleteCityBusinessPlan(long planId);

        Flowable<CommonResponse<Integer>> auditCityBusinessPlan(long planId, int auditResult, String auditRemark);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getBusinessPlan(long planId);

        public abstract void getPlanProgress(long planId);

        public abstract void addPlanComment(long planId, String comment);

        public abstract void deleteCityPlan(long planId);

        public abstract void auditCityBusinessPlan(long planId, int auditResult, String auditRemark);
    }


    interface View extends BaseView {

        void showCityPlan(CityOperationPlanOutput cityOperationPlan);

        void showPlanProgress(CityOperationPlanProgressResp progressResp);

        void addCommentSuccess(OperationPlanProcessEventResp operationPlanProcessEventResp);

        void deleteSuccess();

        /**
         * Receives the audit result as an int of the same kind that auditCityBusinessPlan sends,
         * so the view can react to which outcome it was.
         */
        void auditSuccess(int auditResult);
    }

}
