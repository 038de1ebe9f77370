/*
 * Adds a title bar on top of the list base. After super.initViews has built the list, it looks up
 * title_bar, gives it a back icon and registers this fragment for its clicks. The click handlers
 * are empty hooks for subclasses. getViewById is overridden to cast the result of findViewById to
 * whatever view type the caller expects.
 */
package com.quavanor.mobile.fragment;

import androidx.annotation.IdRes;
import android.view.View;

import com.quavanor.mobile.R;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.widget.TitleBar;

public abstract class BaseRecyTitleBarFragment<P extends BasePresenter, M extends BaseModel> extends BaseRecyFragment<P, M> implements TitleBar.OnTitleBarClickListener {
    protected TitleBar mTitleBar;

    @Override
    public void initViews() {
        super.initViews();
        mTitleBar = getViewById(R.id.title_bar);
        // The null check lets layouts without a title bar reuse this class.
        if (mTitleBar != null) {
            mTitleBar.setLeftIcon(R.string.icon_back);
            mTitleBar.setOnTitleBarClickListener(this);
        }

    }

    @Override
    @SuppressWarnings("unchecked")
    protected <V extends View> V getViewById(@IdRes int id) {
        // The cast is unchecked; a wrong type only fails with ClassCastException where the caller
        // assigns the result.
        return (V) findViewById(id);
    }


    @Override
    public void onClickLeftTv() {

    }

    @Override
    public void onClickTitleTv() {

    }

    @Override
    public void onClickRightTv() {

    }

    @Override
    public void onClickRightSecondaryTv() {

    }

    @Override
    public void onClickTitleQueryTv() {

    }
}
