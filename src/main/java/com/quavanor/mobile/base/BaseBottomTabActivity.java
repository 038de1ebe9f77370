/*
 * Base screen with a bottom tab bar. It uses the fixed activity_bottom_tab layout, and after the
 * parent's initViews it finds the BottomTabLayout, fills it from the subclass's generateTabs and
 * registers itself to receive tab clicks.
 */
package com.quavanor.mobile.base;

import com.quavanor.mobile.R;
import com.quavanor.mobile.bottomtab.BottomTabLayout;
import com.quavanor.mobile.bottomtab.BottomTabModel;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;

import java.util.List;

/**
 * 继承当前的，底部可以点击切换更改的界面
 *
 */
public abstract class BaseBottomTabActivity<P extends BasePresenter, M extends BaseModel> extends BaseFrameNoTitleActivity<P, M>
        implements BottomTabLayout.OnTabClickListener {

    protected BottomTabLayout bottomTabLayout;

    @Override
    public int getViewById() {
        return R.layout.activity_bottom_tab;
    }

    public BottomTabLayout getBottomTabLayout() {
        return bottomTabLayout;
    }

    @Override
    public void initViewsValue() {
        super.initViewsValue();
    }

    @Override
    public void initViews() {
        super.initViews();
        bottomTabLayout = findViewById(R.id.bottom_tab_layout);
        // Runs during onPostCreate, after onCreate has set this layout, so the tab view exists and
        // generateTabs may use views bound earlier.
        bottomTabLayout.addTabs(generateTabs());
        bottomTabLayout.setOnTabClickListener(this);
    }


    protected abstract List<BottomTabModel> generateTabs();

}
