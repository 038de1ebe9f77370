/*
 * Defines the model, presenter and view roles for a city operating plan summary built from a map
 * of query parameters. Unlike most contracts here, the presenter is concrete. It sends the model's
 * Flowable to the base class's addNewFlowable along with a callback. The callback routes success
 * to showSummaryInfo, and routes failure and completion to the view's shared onFail and
 * onComplete.
 */
package com.evrivo.project.businessplan.logic;

import com.evrivo.project.entity.output.CityOperationPlanSummaryOutput;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.mobile.iface.IRequestResult;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 城市运营计划汇总Contract
 */
public interface ICityPlanSummaryContract {

    interface Model extends BaseModel {

        Flowable<CommonResponse<CityOperationPlanSummaryOutput>> getCityPlanSummaryInfo(Map<String, Object> paramMap);
    }

    class Presenter extends BasePresenter<Model, View> {
        /**
         * The parameter map is handed to the model as given; its keys are whatever the model's
         * request expects.
         */
        public void getCityPlanSummaryInfo(Map<String, Object> paramMap){
            // Each of the three callback paths touches only mView, so the view must be attached to
            // this presenter before a request is issued.
            addNewFlowable(mModel.getCityPlanSummaryInfo(paramMap),
                    new IRequestResult<CityOperationPlanSummaryOutput>() {
                        @Override
                        public void onSuccess(CityOperationPlanSummaryOutput summaryOutput) {
                            mView.showSummaryInfo(summaryOutput);
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            mView.onFail(errCode, errMsg);
                        }

                        @Override
                        public void onComplete() {
                            mView.onComplete();
                        }
                    });

        }
    }


    interface View extends BaseView {

        void showSummaryInfo(CityOperationPlanSummaryOutput summaryOutput);

    }

}
