/*
 * Drives the order-to-subscribe screen with two independent requests. The customer lookup shows or
 * hides customer info without any progress message, and the conversion shows progress and opens
 * the order detail when the returned value is positive.
 */
package com.evrivo.order.logic;

import com.evrivo.order.event.CustomerBelongOutput;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.input.order.BookingToPurchaseInput;

public class OrderToSubscribePresenter extends IOrderToSubscribeContract.Presenter{

    @Override
    public void searchGuideInfo(String account, int identifyType, long orderId) {
        super.addNewFlowable(mModel.searchCustomerBelong(account, identifyType, orderId), new IRequestResult<CustomerBelongOutput>() {
            @Override
            public void onSuccess(CustomerBelongOutput customerBelongOutput) {
                if(customerBelongOutput != null){
                    mView.showCustInfo(customerBelongOutput);
                }else{
                    // A null payload is routed through onFail, so it hides the customer info
                    // exactly as a failed request does.
                    onFail(-1, "");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The code and message are ignored; any failure only hides the info.
                mView.hideCustInfo();
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }

    @Override
    public void changeOrderDealStatus(BookingToPurchaseInput input) {
        mView.showProgressMsg("订单转认购...");
        addNewFlowable(mModel.changeOrderDealStatus(input), new IRequestResult<Long>() {
            @Override
            public void onSuccess(Long o) {
                if (o > 0) {
                    mView.showToast("订单转认购成功");
                    // The returned positive Long is passed straight to showOrderDetail; zero or a
                    // negative value shows the retry toast instead.
                    mView.showOrderDetail(o);

                } else {
                    mView.showToast("订单转认购失败，请重试");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
