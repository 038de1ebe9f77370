/*
 * Declares the lookup of a bargain by its code: the Presenter takes the code, the Model answers
 * with a BargainOutput inside a CommonResponse, and the View receives it through addBargain.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.order.BargainOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IOrderPayCouponContract {

    interface Model extends BaseModel {

        Flowable<CommonResponse<BargainOutput>> getBargain(String code);
    }

    interface View extends BaseView {

        void addBargain(BargainOutput outPut);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getBargain(String code);

    }
}
