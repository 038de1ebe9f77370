/*
 * Defines the model, presenter and view roles for reviewing a project operating plan. They load
 * the plan and monthly target data, add comments, audit the plan and delete it. Both the model and
 * the presenter overload their loaders: the plan loads by id alone or by project and plan id, and
 * the target data loads by project alone or with an update date. The view gets the plan, the
 * target data, the new comment event, or an audit or delete result.
 */
package com.evrivo.project.businessplan.logic;

import com.evrivo.project.entity.input.PlanCommentInput;
import com.evrivo.project.entity.output.ProjectPlanListBaseOutput;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput;
import com.quavanor.nh.ddxf.option.output.project.OperationPlanProcessEventResp;
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

/**
 * 审核项目经营计划示图
 */
public interface IReviewProjectPlanContract {

    interface Model extends BaseModel {

        /**
         * This form returns one plan, while the two-argument overload below returns a paged list
         * of plan items.
         */
        Flowable<CommonResponse<OperationPlanOutput>> getBusinessPlan(long planId);

        Flowable<CommonResponse<TargetMonthlyOutput>> getTargetMonthly(long projectId);

        /**
         * Adds an updateDate, passed as a long, to the project-only form above.
         */
        Flowable<CommonResponse<TargetMonthlyOutput>> getTargetMonthly(long projectId, long updateDate);

        Flowable<CommonResponse<Long>> addProjectPlanComment(PlanCommentInput planCommentForm);

        Flowable<CommonResponse<Integer>> auditProjectPlan(long planId, int auditResult, String auditRemark);

        Flowable<CommonResponse<Integer>> deleteProjectPlan(long planId);

        Flowable<CommonResponse<PageResultOutput<ProjectPlanListBaseOutput>>> getBusinessPlan(long projectId, long planId);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * The presenter mirrors the model's overloads, so a call's argument count decides which
         * lookup is meant.
         */
        public abstract void getBusinessPlanInfo(long planId);

        public abstract void getBusinessPlanInfo(long projectId, long planId);

        public abstract void getTargetMonthly(long projectId);

        public abstract void getTargetMonthly(long projectId, long updateDate);

        public abstract void addPlanComment(long planId, String comment);

        public abstract void reviewPlan(long planId, int auditResult, String remark);

        public abstract void deletePlan(long planId);
    }


    interface View extends BaseView {

        void showBusinessPlan(OperationPlanOutput operationPlanOutput);

        void showTargetMonthlyData(TargetMonthlyOutput targetMonthlyOutput);

        void addCommentSuccess(OperationPlanProcessEventResp operationPlanProcessEventResp);

        void reviewPlanSuccess(int auditResult);

        void deletePlanSuccess();
    }

}
