/*
 * Runs a tab page: a ViewPager fills with fragments from generateTabs, through a
 * FragmentPagerItemAdapter, and is tied to an optional SmartTabLayout. initViews builds the tabs
 * unless autoInitTab is turned off. The tab backgrounds and the dividers between tabs are
 * re-applied on resume, on window attach and on page change, because the tab views may not exist
 * yet when the adapter is made. A fragment that implements ILazyLoad starts loading when its page
 * is selected.
 */
package com.quavanor.mobile.base;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quavanor.mobile.R;
import com.quavanor.mobile.adapter.FragmentPagerItem;
import com.quavanor.mobile.adapter.FragmentPagerItemAdapter;
import com.quavanor.mobile.iface.ILazyLoad;
import com.quavanor.mobile.smartlayout.SmartTabLayout;

import java.util.ArrayList;

/**
 * 统一TAB框架的处理
 */
public abstract class BaseTabActivity extends BaseTitleBarActivity implements
        ViewPager.OnPageChangeListener {

    /**
     * Stays null until initTab runs. The background and divider methods skip their work while it
     * is null.
     */
    protected FragmentPagerItemAdapter adapter;


    /**
     * 生成TAB页列表
     */
    protected abstract ArrayList<? extends FragmentPagerItem> generateTabs();

    /**
     * 获取视图层
     */
    protected abstract ViewPager getViewPage();

    /**
     * Called by initTab right after the adapter is made, so the subclass can bind its pager and
     * tab layout to that adapter.
     */
    protected abstract void setSmartTabLayout();

    /**
     * Returning null skips all tab background and divider styling.
     */
    protected SmartTabLayout getTabLayout() {
        return null;
    }


    protected int getTabCount() {
        return adapter.getCount();
    }

    @Override
    public void initViews() {
        super.initViews();
        // A subclass returns false from autoInitTab to call initTab later, for example once its
        // tab data is ready.
        if (autoInitTab()) {
            initTab();
        }
    }

    protected void initTab() {
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                generateTabs());
        setSmartTabLayout();
        initTabBackground();
    }

    protected boolean autoInitTab() {
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    /**
     * A fragment that implements ILazyLoad loads its data only when its page is selected. The
     * dividers are then redrawn around the new current tab.
     */
    @Override
    public void onPageSelected(int position) {
        Log.d("", "-------------------------------onPageSelected:" + position);
        Fragment fragment = adapter.getItem(position);
        if (fragment instanceof ILazyLoad) {
            ((ILazyLoad) fragment).onLazyLoad();
        }
        refreshTabDivider();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied here because the tab strip may have had no children when initTab ran. The
        // count check inside makes the call do nothing until the strip has one view per page.
        initTabBackground();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initTabBackground();
    }

    /**
     * Negative positions and a missing pager are ignored. Otherwise the pager scrolls smoothly to
     * the page.
     */
    protected void setCurrentItem(int position) {
        Log.d("", "-------------------------------setCurrentItem:" + position);
        if (getViewPage() == null) {
            return;
        }
        if (position < 0) {
            return;
        }
        getViewPage().setCurrentItem(position, true);
    }

    protected Fragment getSpecificFragment(int position) {
        if (position < 0) {
            return null;
        }
        return adapter.getItem(position);
    }

    /**
     * Returns 0 when there is no pager, so the divider logic then treats the first tab as current.
     */
    protected int getCurrentPosition() {
        if (getViewPage() == null) {
            return 0;
        }
        return getViewPage().getCurrentItem();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rounds the outer ends of the tab row. With 3 tabs, tab 0 gets the left-rounded background,
     * tab 1 the transparent one and tab 2 the right-rounded one. With a single tab, only the i ==
     * 0 branch runs.
     */
    private void initTabBackground() {
        SmartTabLayout tabLayout = getTabLayout();
        if (tabLayout != null && adapter != null) {
            if (tabLayout.getTabStrip().getChildCount() != adapter.getCount()) {
                return;
            }
            TextView textView;
            for (int i = 0; i < adapter.getCount(); i++) {
                textView = tabLayout.getTabAt(i).findViewById(R.id.tv_tab);
                if (i == 0) {
                    textView.setBackgroundResource(R.drawable.cm_rect_blue_r4_left_selector);
                } else if (i == adapter.getCount() - 1) {
                    textView.setBackgroundResource(R.drawable.cm_rect_blue_r4_right_selector);
                } else {
                    textView.setBackgroundResource(R.drawable.cm_rect_blue_transparent_selector);
                }
            }
            refreshTabDivider();
        }
    }

    /**
     * Sets a right-hand divider on each tab but the last, which the loop never reaches. The tab
     * just before the current one gets the transparent line, so no blue line appears on the left
     * of the selected tab. With 4 tabs and the current tab at 2, tabs 0 and 2 get the blue line,
     * tab 1 the transparent one, and tab 3 is untouched.
     */
    private void refreshTabDivider() {
        SmartTabLayout tabLayout = getTabLayout();
        if (tabLayout != null && adapter != null) {
            ViewGroup tabStrip = tabLayout.getTabStrip();
            if (tabStrip.getChildCount() != adapter.getCount()) {
                return;
            }

            TextView textView;
            for (int i = 0; i < adapter.getCount() - 1; i++) {
                textView = tabLayout.getTabAt(i).findViewById(R.id.tv_tab);
                if (i == adapter.getCount() - 1 || i == getCurrentPosition() - 1) {  //到达头和尾要否则分割线
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cm_vline_transparent_12px, 0);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cm_vline_blue_28dp, 0);
                }
            }
        }
    }


}
