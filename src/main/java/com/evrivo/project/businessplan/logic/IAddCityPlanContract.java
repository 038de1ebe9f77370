/*
 * Defines the model, presenter and view roles for adding a city operating plan. The model returns
 * Flowables of wrapped responses for three tasks: fetching reference data by month and project id,
 * saving a plan and getting back a Long, and deleting a plan by id. The abstract presenter is
 * bound to this Model and View and exposes the matching actions. The view receives either the
 * reference data or a delete confirmation.
 */
package com.evrivo.project.businessplan.logic;

import com.evrivo.project.entity.input.CityOperationPlanInput;
import com.evrivo.project.entity.output.CityOperatePlanReferenceResp;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IAddCityPlanContract {

    interface Model extends BaseModel {

        Flowable<CommonResponse<CityOperatePlanReferenceResp>> getCityPlanReference(String month, long projectId);

        Flowable<CommonResponse<Long>> addCityBusinessPlan(CityOperationPlanInput cityOperationPlanForm);

        Flowable<CommonResponse<Integer>> deleteCityBusinessPlan(long planId);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void addCityBusinessPlan(CityOperationPlanInput cityOperationPlanForm);
        public abstract void getCityPlanReference(String month, long projectId);
        public abstract void deleteCityPlan(long cityPlanId);
    }


    interface View extends BaseView {

        void showCityOperatePlanReference(CityOperatePlanReferenceResp resp);

        void deleteSuccess();

    }
}
