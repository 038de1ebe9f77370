/*
 * Declares the order-payment contract: the Model fetches pay details for an order and reprint
 * records for a string, and the Presenter exposes the same two calls with void results. The View
 * receives those results as a cashier hand-off or a reprint list.
 */
package com.evrivo.order.logic;

import com.quavanor.fddpay.offline.network.response.LlReprintResp;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.nh.ddxf.option.output.order.OrderPayOutput;
import com.quavanor.nh.ddxf.pojo.order.LianLianReprintInfo;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public interface IOrderPayContract {

    interface Model extends BaseModel {
        Flowable<CommonResponse<OrderPayOutput>> getOrderPayDetail(Long orderId, Integer orderType, long amount);

        Flowable<CommonResponse<List<LianLianReprintInfo>>> getLlReprintInfo(String orderNo);
    }

    /**
     * This View does not extend BaseView, so it declares its own progress and toast methods.
     */
    interface View {

        void showProgressMsg(String msg);

        void closeProgressMsg();

        void toCashier(OrderPayOutput payOutput);

        void toLlReprint(ArrayList<LlReprintResp.LlReprintData> list);

        void showToast(String msg);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getOrderPayDetail(Long orderId, Integer orderType, long amount);

        public abstract void getLlReprintInfo(String orderNo);
    }
}
