/*
 * Describes the sales order list. The model returns an OrderListOutput rather than a paged result,
 * so the presenter must pull the Order list out of it before calling showOrderList.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.order.OrderListOutput;
import com.quavanor.nh.ddxf.pojo.order.Order;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 销售订单列表Contract
 */

public interface
IOrderListContract {


    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Package-private, so only classes in this package can start a query.
         */
        abstract void queryOrderList(Map<String, String> params, boolean isRefresh);
    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<OrderListOutput>> searchOrderList(Map<String, String> params);

    }

    interface View extends BaseView {

        void showEmpty();

        void finishLoading();

        void showOrderList(List<Order> orders, boolean isRefresh);

    }
}
