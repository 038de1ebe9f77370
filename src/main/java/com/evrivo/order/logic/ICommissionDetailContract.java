/*
 * Declares the model, view and presenter roles for the commission-detail screen. The presenter's
 * two loaders pair with the model's two requests: getCommissionDetail uses
 * getCommissionDetailDetail, and getCommissionNewDetail uses the model method of the same name.
 * Only the newer result has its own view callback, success.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.order.OrderCommissionOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderSettlementOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface ICommissionDetailContract {

    interface Model extends BaseModel {

        Flowable<CommonResponse<OrderSettlementOutput>> getCommissionDetailDetail( long orderId);
        Flowable<CommonResponse<OrderCommissionOutput>> getCommissionNewDetail( long orderId);

    }

    interface View extends BaseView {
         void success(OrderCommissionOutput output);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getCommissionDetail(long orderId);
        public abstract void getCommissionNewDetail(long orderId);

    }

}
