/*
 * Edits or cancels an order and reports the outcome. A result of exactly 1 shows a toast and calls
 * success, while any other result or a failed request goes to failShow. Neither call shows a
 * progress message, and onComplete only forwards to the view.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.input.order.OrderDetailInput;

public class UpdateOrderPresenter extends IUpdateOrderContract.Presenter{

    boolean uploadSuccess = true;

    @Override
    public void updateOrderById(long orderId, OrderDetailInput input) {
        super.addNewFlowable(mModel.updateOrderById(orderId, input), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer o) {
                if(o!= null && o ==1){
                    mView.showToast("编辑订单成功");
                    mView.success();
                }else {
                    // A result other than 1 passes "0" as the first failShow argument, while
                    // onFail passes an empty string, so the view receives different values for the
                    // two cases.
                    mView.failShow("0","编辑订单失败");

                }

            }

            @Override
            public void onFail(int code, String msg) {
                mView.failShow("",msg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }

    @Override
    public void cancelOrderById(long orderId) {
        super.addNewFlowable(mModel.cancelOrderById(orderId), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer o) {
                if(o!= null && o ==1){
                    mView.showToast("订单取消成功");
                    mView.success();
                }else {
                    mView.failShow("0","取消订单失败");

                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Cancel failures pass empty strings for both arguments and drop the server
                // message that the update path shows.
                mView.failShow("","");

            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }
}
