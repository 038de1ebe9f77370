/*
 * Gives the tab activity a presenter and a model taken from type arguments 0 and 1. They are
 * attached after super.onCreate and detached before super.onDestroy. Unlike BaseFrameActivity, a
 * ClassCastException here is not caught. The view callbacks forward to inherited helpers, and
 * failures go to showFailView.
 */
package com.quavanor.mobile.base;

import android.content.Context;
import android.os.Bundle;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;

public abstract class BaseFrameTabActivity<P extends BasePresenter, M extends BaseModel> extends BaseTabActivity
        implements BaseView {


    public P mPresenter;
    public M mModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mPresenter = TUtil.getT(this, 0);
        this.mModel = TUtil.getT(this, 1);
        if (this.mPresenter != null && this instanceof BaseView) {
            this.mPresenter.attachVM(this, mModel);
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
     * This empty body replaces BaseTitleBarActivity.onComplete, so tab pages keep any progress
     * dialog open until they close it themselves.
     */
    @Override
    public void onComplete() {
    }

    /**
     * Routes presenter failures to showFailView, so a subclass that overrides that method decides
     * how the error is shown.
     */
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
