/*
 * Gives presenter/model fragments a title bar whose clicks come back to this fragment. The bar is
 * optional: when the layout has no title_bar, no listener is registered. All five click callbacks
 * are empty, for subclasses to override.
 */
package com.quavanor.mobile.fragment;

import com.quavanor.mobile.R;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.widget.TitleBar;

/**
 * 基础的标题栏样式
 *
 */
public abstract class BaseTitleBarFragment<P extends BasePresenter, M extends BaseModel> extends BaseFrameFragment<P, M> implements TitleBar.OnTitleBarClickListener {

    protected TitleBar mTitleBar;

    @Override
    public void initViews() {
        super.initViews();
        mTitleBar = getViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarClickListener(this);
        }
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
