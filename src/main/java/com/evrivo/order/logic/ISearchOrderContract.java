/*
 * Declares the roles for order search: the model posts a string map of query parameters and
 * returns an OrderListOutput. The view receives orders with an onRefresh flag, plus callbacks for
 * the total count, end of loading, the empty state and failure.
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

public interface ISearchOrderContract {
    interface View extends BaseView {

        void showOrderList(List<Order> orders, boolean onRefresh);

        void updateTotalHint(int totalCount);

        void finishLoading();

        void showEmptyView();

        void showFailView(int rspCode, String rspMsg);
    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<OrderListOutput>> searchOrderList(Map<String, String> map);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Package-private and abstract, so the presenter implementing it must live in this
         * package.
         */
        abstract void searchOrderList(Map<String, String> map, boolean onRefresh);
    }
}
