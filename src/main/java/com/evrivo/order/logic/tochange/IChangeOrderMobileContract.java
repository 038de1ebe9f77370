/*
 * Defines the customer mobile change screen over IUploadImageContract; the view adds nothing, the
 * model adds changeOrderMobile, and the presenter's abstract method is package-private, so only
 * classes in this package implement it.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.logic.IUploadImageContract;
import com.quavanor.nh.ddxf.option.input.neworder.CustomerMobileChangeAppealInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IChangeOrderMobileContract {

    interface View extends IUploadImageContract.View {

    }

    interface Model extends IUploadImageContract.Model {

        Flowable<CommonResponse<Integer>> changeOrderMobile(CustomerMobileChangeAppealInput input);
    }

    abstract class Presenter extends IUploadImageContract.Presenter<Model, View> {

        abstract void changeOrderMobile(CustomerMobileChangeAppealInput input);
    }
}
