/*
 * Redeems bargain codes for an order. It shows a progress message, subscribes to the model's
 * stream through addNewFlowable, and turns the integer result into a toast, closing the view only
 * on success.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.IRequestResult;

import java.util.List;

public class OrderPayCouponUsePresenter extends IOrderPayCouponUseContract.Presenter {

    @Override
    public void useBargain(long orderId, long amount, String mobile, List<String> couponCode) {

        mView.showProgressMsg("正在使用示例购房券...");
        // Only a result of exactly 1 closes the view; any other value leaves the screen open so
        // the user can retry.
        addNewFlowable(mModel.useBargain(orderId, amount, mobile, couponCode), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer o) {
                // A null result is treated as failure.
                if (o != null && o == 1) {
                    mView.showToast("使用示例购房券成功");
                    mView.close();
                } else {
                    mView.showToast("使用示例购房券失败，请重试");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.showToast(msg);
                mView.showToast("使用示例购房券失败，请重试");

            }

            @Override
            public void onComplete() {
                // Progress is dismissed here and not in onSuccess or onFail.
                mView.closeProgressMsg();
                mView.onComplete();
            }
        });
    }
}
