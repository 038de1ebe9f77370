/*
 * Gives a title-bar activity a presenter and a model, resolved from its own generic type
 * arguments, and ties them to the activity's lifecycle. onCreate asks TUtil.getT for index 0 (the
 * presenter) and index 1 (the model), which matches the order of P and M, then attaches both to
 * the presenter. onDestroy detaches them. The view callbacks forward to the inherited to-prefixed
 * helpers, and onFail goes to showFailView, which list subclasses override.
 */
package com.quavanor.mobile.base;

import android.content.Context;
import android.os.Bundle;

import com.quavanor.fddpay.common.util.LogUtil;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;

public abstract class BaseFrameActivity<P extends BasePresenter, M extends BaseModel> extends BaseTitleBarActivity
        implements BaseView {


    public P mPresenter;
    public M mModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ClassCastException from resolving or attaching is logged and swallowed, so the page
        // still opens with whatever fields were set before the failure.
        try {
            this.mPresenter = TUtil.getT(this, 0);
            this.mModel = TUtil.getT(this, 1);
            if (this.mPresenter != null && this instanceof BaseView) {
                this.mPresenter.attachVM(this, mModel);
            }
        } catch (ClassCastException e) {
            LogUtil.logException(e);
        }

    }

    @Override
    protected void onDestroy() {
        if (this.mPresenter != null) {
            this.mPresenter.detachVM();
        }
        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        toShowToast(msg);
    }

    @Override
    public void showProgressMsg(String msg) {
        toShowProgressMsg(msg);
    }

    @Override
    public void closeProgressMsg() {
        toCloseProgressMsg();
    }

    @Override
    public void showKeyboard() {
        toShowKeyboard();
    }

    @Override
    public void hideKeyboard() {
        toHideKeyboard();
    }

    /**
     * Overrides BaseTitleBarActivity.onComplete with an empty body, so completion here does not
     * close the progress dialog.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onFail(int code, String errMsg) {
        showFailView(code, errMsg);
    }


    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public String getPageCode() {
        return null;
    }

}
