/*
 * Submits a scanned web-login token and reports the result through the view's own onComplete and
 * onFail. Any server value other than 1 becomes an onFail with code -1 and a failure message. The
 * request's onComplete closes the progress message.
 */
package com.evrivo.main.logic.user;

import com.quavanor.mobile.iface.IRequestResult;

public class WebLoginPresenter extends IWebLoginContract.Presenter {

    @Override
    public void doWebLogin(String token) {
        mView.showProgressMsg("正在加载...");
        addNewFlowable(mModel.qrCodeLogin(token), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (result.intValue() == 1) {
                    mView.onComplete();
                } else {
                    mView.onFail(-1, "登录失败");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.onFail(code, msg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
