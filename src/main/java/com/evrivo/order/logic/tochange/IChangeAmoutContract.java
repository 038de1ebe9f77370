/*
 * Defines the contract amount change screen on top of IUploadImageContract, adding an
 * Integer-returning changeContractAmount to the model and presenter; the view redeclares success()
 * with the same signature.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.logic.IUploadImageContract;
import com.quavanor.nh.ddxf.option.input.order.OrderContractAppealInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IChangeAmoutContract {


    interface View extends IUploadImageContract.View {
        @Override
        void success();
    }

    interface Model extends IUploadImageContract.Model {

        Flowable<CommonResponse<Integer>> changeContractAmount(OrderContractAppealInput input);

    }

    abstract class Presenter extends IUploadImageContract.Presenter<Model, View> {
        abstract void changeContractAmount(OrderContractAppealInput input);
    }
}
