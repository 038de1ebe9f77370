/*
 * Defines the model, presenter and view roles for creating, editing, loading and deleting a
 * project operating plan. The model has separate add and update calls, a paged lookup by project
 * and plan id, and a delete by id. The view gets the loaded plan or a success signal for an add or
 * a delete.
 */
package com.evrivo.project.businessplan.logic;

import com.evrivo.project.entity.input.ProjectOperationPlanInput;
import com.evrivo.project.entity.output.ProjectPlanListBaseOutput;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

/**
 * 新增项目经营计划示图
 *
 */
public interface IAddProjectPlanContract {

    interface Model extends BaseModel {

        Flowable<CommonResponse<Integer>> addBusinessPlan(ProjectOperationPlanInput projectOperationPlanForm);

        Flowable<CommonResponse<Integer>> updateBusinessPlan(ProjectOperationPlanInput projectOperationPlanForm);

        /**
         * Returns a paged result of plan list items, while the view's showBusinessPlan takes one
         * non-null OperationPlanOutput instead.
         */
        Flowable<CommonResponse<PageResultOutput<ProjectPlanListBaseOutput>>> getBusinessPlan(long projectId, long planId);

        Flowable<CommonResponse<Integer>> deleteProjectPlan(long planId);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Takes both an isSub and an isUpdate flag, while the model has separate add and update
         * calls; the concrete presenter decides which one runs.
         */
        public abstract void addBusinessPlan(ProjectOperationPlanInput projectOperationPlanForm, boolean isSub, boolean isUpdate);

        public abstract void getBusinessPlanInfo(long projectId, long planId);

        public abstract void delBusinessPlan(long planId);

    }


    interface View extends BaseView {

        void showBusinessPlan(@NotNull OperationPlanOutput operationPlanOutput);

        void addPlanSuccess();

        void delPlanSuccess();

    }

}
