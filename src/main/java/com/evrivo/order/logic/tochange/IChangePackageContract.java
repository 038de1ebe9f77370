/*
 * Defines the settlement-rule package change screen over IUploadImageContract; the model adds an
 * Integer-returning changePackageAppeal, and the presenter's package-private method is implemented
 * by ChangePackagePresenter.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.logic.IUploadImageContract;
import com.quavanor.nh.ddxf.option.order.OrderPackageAppealInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IChangePackageContract {

    interface View extends IUploadImageContract.View {
    }

    interface Model extends IUploadImageContract.Model {

        Flowable<CommonResponse<Integer>> changePackageAppeal(OrderPackageAppealInput input);
    }

    abstract class Presenter extends IUploadImageContract.Presenter<Model, View> {

        abstract void changePackageAppeal(OrderPackageAppealInput input);
    }
}
