/*
 * Declares updating an order with an OrderDetailInput and cancelling it, both by order id and both
 * answered with an Integer; the View gets success or a failure code and message.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.order.OrderDetailInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IUpdateOrderContract {

    interface Model extends BaseModel {

        Flowable<CommonResponse<Integer>> updateOrderById(long orderId, OrderDetailInput input);
        Flowable<CommonResponse<Integer>> cancelOrderById(long orderId);
    }

    interface View extends BaseView {

        void success();

        void failShow(String code, String msg);
    }

    /**
     * Both methods have package access, so presenters implementing them must live in this package.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void cancelOrderById(long orderId);
        abstract void updateOrderById(long orderId, OrderDetailInput input);
    }
}
