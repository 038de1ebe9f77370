/*
 * Does the same presenter and model wiring as BaseFrameActivity, but on an activity without the
 * title bar. Resolution runs in an overridable initPresenter, and no exception is caught there.
 * Because onComplete and onFail are not overridden, those callbacks come from the superclass
 * chain.
 */
package com.quavanor.mobile.base;

import android.content.Context;
import android.os.Bundle;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;

public abstract class BaseFrameNoTitleActivity<P extends BasePresenter, M extends BaseModel> extends BaseAnalyticsActivity
        implements BaseView {


    public P mPresenter;
    public M mModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPresenter();

    }

    /**
     * Runs once from onCreate, after super.onCreate, and sets mPresenter and mModel from type
     * arguments 0 and 1. A subclass can override it to replace or defer the attach, but onDestroy
     * still detaches any non-null mPresenter.
     */
    protected void initPresenter() {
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

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public String getPageCode() {
        return null;
    }
}
