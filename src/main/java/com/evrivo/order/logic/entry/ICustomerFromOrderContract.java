/*
 * Ties together the Model, View and Presenter for the order entry screen. The Model returns each
 * server call as a Flowable of CommonResponse. The View receives the results. The Presenter is a
 * BasePresenter over both, which gives CustomerOrderPresenter the mModel and mView it uses.
 */
package com.evrivo.order.logic.entry;

import com.evrivo.order.event.CustomerBelongOutput;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.order.CreateBookOrderInput;
import com.quavanor.nh.ddxf.option.input.order.CreatePurchaseOrderInput;
import com.quavanor.nh.ddxf.pojo.order.OrderCommonDto;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ICustomerFromOrderContract {

    interface Model extends BaseModel {

        Flowable<CommonResponse<Long>> createEntryOrder(CreateBookOrderInput input);

        Flowable<CommonResponse<CustomerBelongOutput>> searchCustomerBelong(String query,int entityId, long customerBelongId);

        Flowable<CommonResponse<List<OrderCommonDto>>> checkOrderMobile(String mobile);

        Flowable<CommonResponse<Long>> createPurchaseOrder(CreatePurchaseOrderInput input);
    }


    interface View extends BaseView {

        void showCustInfo(@NotNull CustomerBelongOutput output);

        /**
         * Takes a primitive long, so callers must unbox the Long order id. The presenter does this
         * only after checking it is non-null and positive.
         */
        void showOrderDetail(long orderId);

        void hideCustInfo();

        void showExistOrders(List<OrderCommonDto> list);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * These abstract methods have package-private access, so only classes in this package can
         * call them or declare their overrides.
         */
        abstract void searchGuideInfo(String query,int entityId, long customerBelongId);

        abstract void createEntryOrder(CreateBookOrderInput input);

        abstract void checkOrderMobile(String mobile);

        abstract void createPurchaseOrder(CreatePurchaseOrderInput createPurchaseOrderInput);
    }
}
