/*
 * Declares the contract for the merchant operation screen. The Presenter takes HashMap arguments
 * or a ReportCallAgentRequest, the Model turns each into a Flowable of CommonResponse, and the
 * View gets results through typed success callbacks.
 */
package com.evrivo.project.merchant_operate;

import com.evrivo.project.entity.input.ReportCallAgentRequest;
import com.evrivo.project.entity.output.BusinessData;
import com.evrivo.project.entity.output.ProjectEvent;
import com.evrivo.project.entity.output.ProjectEventRsp;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public interface IMerchantOperateContract {

    /**
     * View 代表视图层接口
     */
    interface View extends BaseView {


        void getBusinessDataSuccess(BusinessData businessData);

        /**
         * Takes the plain event list, while the model returns the ProjectEventRsp wrapper, so an
         * implementing presenter has to unwrap the list before calling this.
         */
        void queryProjectEventsSuccess(List<ProjectEvent> rsp);

        void showEmpty();

        void callAgentSuccess();
    }

    /**
     * Model 代表业务逻辑接口
     */
    interface Model extends BaseModel {

        Flowable<CommonResponse<BusinessData>> getBusinessData(HashMap data);

        Flowable<CommonResponse<ProjectEventRsp>> queryProjectEvents(HashMap data);

        Flowable<CommonResponse<Boolean>> callAgent(ReportCallAgentRequest request);

    }

    /**
     * Presenter代表视图层与业务逻辑交互
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getBusinessData(HashMap args);

        /**
         * The page number is passed apart from the map, so how it joins the query is left to the
         * implementing presenter.
         */
        public abstract void queryProjectEvents(HashMap map, int page);

        public abstract void callAgent(ReportCallAgentRequest request);
    }
}
