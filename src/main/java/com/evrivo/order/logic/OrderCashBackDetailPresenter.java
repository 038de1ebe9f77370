/*
 * Fetches an order's cashback detail by passing the Model's Flowable and a result callback to
 * addNewFlowable, then routes success and failure to the View.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.output.order.OrderCashbackDetailResp;

public class OrderCashBackDetailPresenter extends IOrderCashbackDetailContract.Presenter {

    @Override
    public void getCashbackDetail(long orderId) {
        addNewFlowable(
                mModel.getCashbackDetail(orderId),
                new IRequestResult<OrderCashbackDetailResp>() {
                    @Override
                    public void onSuccess(OrderCashbackDetailResp orderCashbackDetailResp) {
                        mView.showOrderDetail(orderCashbackDetailResp);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Failure both toasts the message and forwards code and message to the
                        // View's onFail; this presenter neither shows nor closes a progress
                        // message, and its onComplete does nothing.
                        mView.showToast(msg);
                        mView.onFail(code, msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
