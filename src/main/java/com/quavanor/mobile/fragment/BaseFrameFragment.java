/*
 * Adds a presenter and a model, obtained from TUtil for this fragment's type arguments at indexes
 * 0 and 1, to BaseFragment. onCreate binds them together through attachVM, and onDestroy releases
 * the presenter with detachVM.
 */
package com.quavanor.mobile.fragment;

import android.os.Bundle;

import com.quavanor.mobile.base.TUtil;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;

/**
 *
 * 继承尽量使用BaseFrameActivity,BaseFrameFragment,
 *
 * 而不是BaseActivity,BaseFragment
 */
public abstract class BaseFrameFragment<P extends BasePresenter, M extends BaseModel> extends BaseFragment implements BaseView {

    public P mPresenter;
    public M mModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Indexes 0 and 1 follow the order of P and M in the class declaration.
        mPresenter = TUtil.getT(this, 0);
        //完成Model层和View层在Presenter层的绑定
        mModel = TUtil.getT(this, 1);
        // The presenter is bound only when both objects were obtained; otherwise mPresenter stays
        // unbound.
        if (this instanceof BaseView && mModel != null && mPresenter != null) {
            mPresenter.attachVM(this, mModel);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached when the fragment is destroyed, matching the single binding
        // in onCreate.
        if (mPresenter != null) {
            mPresenter.detachVM();
        }
    }

    @Override
    public String getPageCode() {
        // This override replaces BaseFragment's lookup through the activity, so subclasses report
        // null unless they override it again.
        return null;
    }
}
