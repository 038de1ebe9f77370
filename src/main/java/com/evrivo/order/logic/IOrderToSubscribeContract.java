/*
 * Declares a deal-status change sent as a BookingToPurchaseInput that answers with a Long, plus a
 * customer lookup by code, type and order id that yields a CustomerBelongOutput. The View can open
 * an order's detail by id and show or hide the looked-up customer.
 */
package com.evrivo.order.logic;

import com.evrivo.order.event.CustomerBelongOutput;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.order.BookingToPurchaseInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public interface IOrderToSubscribeContract {

    interface Model extends BaseModel {
        Flowable<CommonResponse<Long>> changeOrderDealStatus(BookingToPurchaseInput input);

        Flowable<CommonResponse<CustomerBelongOutput>> searchCustomerBelong(
                String code, int type, long orderId);
    }

    interface View extends BaseView {

        void showOrderDetail(long orderId);

        void showCustInfo(@NotNull CustomerBelongOutput customerBelongOutput);

        void hideCustInfo();

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void changeOrderDealStatus(BookingToPurchaseInput input);

        /**
         * Package access means only classes in this package can call or implement it; it takes the
         * same three arguments as the Model's searchCustomerBelong.
         */
        abstract void searchGuideInfo(String code, int type, long orderId);

    }
}
