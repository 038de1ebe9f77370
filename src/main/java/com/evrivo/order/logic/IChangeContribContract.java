/*
 * Describes the contribution-change screen, implemented by ChangeContribPresenter and
 * ChangeOrderModel. It is built on the upload-image contract, so its view also receives the upload
 * results redeclared below.
 */
package com.evrivo.order.logic;

import com.quavanor.nh.ddxf.option.input.neworder.OrderContribAppealInput;
import com.quavanor.nh.ddxf.option.output.neworder.AgentReferralGuideOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IChangeContribContract {

    abstract class Presenter extends IUploadImageContract.Presenter<Model, View> {
        abstract void appealContrib(OrderContribAppealInput appealInput);

        abstract void getOrderAgentGuide(String orderNo,long projectId, String agentPhone);

    }


    interface Model extends IUploadImageContract.Model {
        Flowable<CommonResponse<Boolean>> appealContrib(OrderContribAppealInput appealInput);
        Flowable<CommonResponse<AgentReferralGuideOutput>> getOrderAgentGuide(String orderNo,
                                                                              long projectId, String agentPhone);

    }

    interface View extends IUploadImageContract.View {

        /**
         * appealContribSuccess runs only on a true appeal result. showOrderAgentGuide gets a
         * non-null guide, and clearOrderAgentGuide covers both a null result and a failed lookup.
         */
        void appealContribSuccess();
        void showOrderAgentGuide(AgentReferralGuideOutput result);
        void clearOrderAgentGuide();

        @Override
        void uploadImgFailed(List<String> failedList);

        @Override
        void uploadImgSucceed(@NotNull List<String> urlList);
    }
}
