/*
 * Moves an order to signing: it shows a progress message, runs the model's request, and closes the
 * view on a positive result or shows a failure toast otherwise.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.input.order.PurchaseToSignInput;

public class OrderToSignPresenter extends IOrderToSignContract.Presenter{

    @Override
    public void changeOrderDealStatus(PurchaseToSignInput input) {
        mView.showProgressMsg("订单转签约...");
        addNewFlowable(mModel.changeOrderDealStatus(input), new IRequestResult<Long>() {
            @Override
            public void onSuccess(Long o) {
                // The Long is unboxed for the comparison; zero or a negative value counts as
                // failure.
                if (o > 0) {
                    mView.close();
                } else {
                    mView.showToast("订单转签约失败");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onComplete() {
                // Progress is dismissed only here, not in onFail.
                mView.closeProgressMsg();
            }
        });
    }
}
