/*
 * Binds a POS receipt to an order. It shows a progress message, sends the request through the
 * model and reports the outcome with toasts. The progress message is closed in the request's
 * completion callback.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class BindPosPresenter extends IBindPosContract.Presenter {
    @Override
    public void bindPos(int type, String receiptNo, long orderId) {
        mView.showProgressMsg("正在绑定POS单...");
        Flowable<CommonResponse<Integer>> flowable = mModel.bindPos(type, receiptNo, orderId);
        addNewFlowable(flowable, new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // Only a result of 1 counts as bound. mView.onComplete is the view's method, not
                // this callback's own onComplete.
                if (integer.intValue() == 1) {
                    mView.showToast("绑定POS单成功");
                    mView.onComplete();
                } else {
                    mView.showToast("绑定POS单失败");
                }

            }

            @Override
            public void onFail(int errorCode, String error) {
                // Error code 11010 is handled as the already-bound case, and it finishes the view
                // just as a success does.
                if(errorCode == 11010){
                    mView.showToast("该交易单已绑定订单，无需再次绑定！");
                    mView.onComplete();
                }else {
                    mView.showToast(error);
                }
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();

            }
        });
    }
}
