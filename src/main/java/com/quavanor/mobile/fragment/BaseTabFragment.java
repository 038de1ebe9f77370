/*
 * Hosts a ViewPager of tab pages. initViews builds a FragmentPagerItemAdapter on the child
 * fragment manager from the pages returned by generateTabs, then calls setSmartTabLayout, where
 * subclasses attach the adapter and tab strip to the pager they return from getViewPage. When
 * registered as the page listener, every page selection calls onLazyLoad on that page's fragment
 * if it implements ILazyLoad.
 */
package com.quavanor.mobile.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quavanor.mobile.R;
import com.quavanor.mobile.adapter.FragmentPagerItem;
import com.quavanor.mobile.adapter.FragmentPagerItemAdapter;
import com.quavanor.mobile.iface.ILazyLoad;

import java.util.ArrayList;

public abstract class BaseTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    protected FragmentPagerItemAdapter adapter;

    @Override
    public int getViewById() {
        return R.layout.cm_fragment_customer;
    }

    /**
     * Reads the adapter, so it is valid only after initViews has run.
     */
    protected int getTabCount() {
        return adapter.getCount();
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), generateTabs());
        setSmartTabLayout();
    }

    /**
     * 生成各个Tab页
     */
    protected abstract ArrayList<? extends FragmentPagerItem> generateTabs();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    protected abstract ViewPager getViewPage();

    @Override
    public void onPageSelected(int position) {
        Fragment fragment = adapter.getItem(position);
        if (fragment instanceof ILazyLoad) {
            ((ILazyLoad) fragment).onLazyLoad();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Negative positions are ignored. Otherwise the pager scrolls smoothly to the page.
     */
    protected void setCurrentItem(int position) {
        if (position < 0) {
            return;
        }
        getViewPage().setCurrentItem(position, true);
    }

    protected abstract void setSmartTabLayout();

    protected Fragment getSpecificFragment(int position) {
        if (position < 0) {
            return null;
        }
        return adapter.getItem(position);
    }

    /**
     * Returns 0 while the subclass has no pager available yet.
     */
    protected int getCurrentPosition() {
        if (getViewPage() == null) {
            return 0;
        }
        return getViewPage().getCurrentItem();
    }

}
