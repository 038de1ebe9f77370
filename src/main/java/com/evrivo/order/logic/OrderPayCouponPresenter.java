/*
 * Runs the bargain lookup: it shows a progress message, subscribes the Model's Flowable through
 * addNewFlowable, and reports the outcome to the View as an added bargain or a toast.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.output.order.BargainOutput;

public class OrderPayCouponPresenter extends IOrderPayCouponContract.Presenter {

    @Override
    public void getBargain(String code) {
        mView.showProgressMsg("查询购房券信息...");
        addNewFlowable(mModel.getBargain(code),
                new IRequestResult<BargainOutput>() {
                    @Override
                    public void onSuccess(BargainOutput outPut) {
                        // A successful response with a null body counts as a failure and only
                        // toasts the fixed lookup-failed text.
                        if (outPut != null) {
                            mView.addBargain(outPut);
                        } else {
                            mView.showToast("查询购房券信息失败");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Code -200 gets that same fixed text instead of the server's message; any
                        // other code shows msg as received.
                        if (code == -200) {
                            mView.showToast("查询购房券信息失败");
                        } else {
                            mView.showToast(msg);
                        }
                        // Closing here as well as in onComplete means the failure path dismisses
                        // the progress message without relying on onComplete.
                        mView.closeProgressMsg();
                    }

                    @Override
                    public void onComplete() {
                        mView.closeProgressMsg();
                        mView.onComplete();
                    }
                });
    }
}
