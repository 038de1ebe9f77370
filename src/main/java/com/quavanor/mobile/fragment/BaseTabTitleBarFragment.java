/*
 * Adds a title bar to the tab host. After the base class has built the tabs, it finds title_bar
 * and registers this fragment for its clicks. All five click callbacks are empty, for subclasses
 * to override.
 */
package com.quavanor.mobile.fragment;

import android.view.View;

import androidx.annotation.IdRes;

import com.quavanor.mobile.R;
import com.quavanor.mobile.widget.TitleBar;

public abstract class BaseTabTitleBarFragment extends BaseTabFragment implements TitleBar.OnTitleBarClickListener {

    protected TitleBar mTitleBar;

    @Override
    public void initViews() {
        super.initViews();
        mTitleBar = getViewById(R.id.title_bar);
        mTitleBar.setOnTitleBarClickListener(this);

    }

    /**
     * Casts the found view to whatever type the caller assigns it to. The cast is unchecked, so a
     * wrong type fails where the result is used.
     */
    @Override
    protected <V extends View> V getViewById(@IdRes int id) {
        return (V) findViewById(id);
    }

    @Override
    public void onClickLeftTv() {

    }


    @Override
    public void onClickRightSecondaryTv() {

    }

    @Override
    public void onClickRightTv() {

    }

    @Override
    public void onClickTitleQueryTv() {

    }

    @Override
    public void onClickTitleTv() {

    }

}
