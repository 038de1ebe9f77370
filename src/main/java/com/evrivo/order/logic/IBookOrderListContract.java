/*
 * Describes a paged list of booking orders. The presenter receives the query map and an isRefresh
 * flag, and the model returns a paged result. The view gets the order list along with an isRefresh
 * flag, plus showEmpty and finishLoading for the other outcomes.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.order.BookingOrderOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 认筹订单列表
 */

public interface IBookOrderListContract {


    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void queryOrderList(Map<String, String> params, boolean isRefresh);
    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<PageResultOutput<BookingOrderOutput>>> searchBookOrderList(Map<String, String> params);

    }

    interface View extends BaseView {

        void showEmpty();

        void finishLoading();

        void showOrderList(List<BookingOrderOutput> orders, boolean isRefresh);

    }
}
