/*
 * Defines the model, presenter and view roles for adding, updating and loading one project
 * operating plan. The model returns wrapped Flowables, including a single OperationPlanOutput
 * looked up by project and plan id. The presenter also declares hooks for loading base project
 * info and for setting up parameters from a House. The view has one callback, which shows the
 * loaded plan.
 */
package com.evrivo.project.businessplan.logic;

import com.evrivo.project.entity.input.ProjectOperationPlanInput;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput;
import com.quavanor.nh.ddxf.pojo.house.House;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IBusinessPlanContract {

    interface Model extends BaseModel {

        Flowable<CommonResponse<Integer>> addBusinessPlan(ProjectOperationPlanInput projectOperationPlanForm);

        Flowable<CommonResponse<Integer>> updateBusinessPlan(ProjectOperationPlanInput projectOperationPlanForm);

        Flowable<CommonResponse<OperationPlanOutput>> getBusinessPlan(long projectId, long planId);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * These abstract methods are package-private, so only presenters in this package can
         * override or call them.
         */
        abstract void addBusinessPlan(ProjectOperationPlanInput projectOperationPlanForm, boolean isSub);

        abstract void getBusinessPlanInfo(long projectId);

        abstract void getProjectBaseInfo();

        abstract void initParam(House house);

    }


    interface View extends BaseView {

        void showBusinessPlan(OperationPlanOutput operationPlanOutput);

    }

}
