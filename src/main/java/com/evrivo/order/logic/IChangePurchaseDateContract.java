/*
 * Describes appealing a purchase date, built on the upload-image contract. The view adds nothing
 * of its own.
 */
package com.evrivo.order.logic;

import com.quavanor.nh.ddxf.option.input.order.OrderDateAppealInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IChangePurchaseDateContract {

    abstract class Presenter extends IUploadImageContract.Presenter<Model, View> {
        public abstract void orderDateAppeal(OrderDateAppealInput appealInput);

    }


    interface Model extends IUploadImageContract.Model {
        /**
         * Returns an Integer, unlike the Boolean returned by the POS appeal.
         */
        Flowable<CommonResponse<Integer>> orderDateAppeal(OrderDateAppealInput appealInput);

    }

    interface View extends IUploadImageContract.View {

    }
}
