/*
 * Global search screen: a search box with selectable key types sits above four tabs, each a
 * GlobalSearchFragment for one result type, 1 to 4. The activity holds the current key and key
 * type. A search or type change pushes them into every tab through refreshParam, but only the
 * visible tab reloads. Switching tabs pushes them again and reloads the selected tab. The box's
 * type index is translated by parseSearchType before any fragment sees it.
 */
package com.evrivo.main.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrivo.main.R;
import com.quavanor.mobile.adapter.FragmentPagerItem;
import com.quavanor.mobile.base.BaseTabActivity;
import com.quavanor.mobile.smartlayout.SmartTabLayout;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.InputTools;
import com.quavanor.mobile.widget.BaseSearchWidget;
import com.quavanor.mobile.widget.search.SearchChooseLayout;
import com.quavanor.mobile.widget.search.SearchItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * Descreption：全局搜索界面
 **/
@Route(path = "/common/page/global_search")
public class GlobalSearchActivity extends BaseTabActivity{

    private SmartTabLayout mSmartTabLayout;

    private ViewPager mViewPager;

    /**
     * Starts at 1, which parseSearchType turns into key type 2.
     */
    private int mSearchTypeIndex = 1;

    private String mSearchKey = "";


    @Override
    public int getViewById() {
        return R.layout.activity_global_search;
    }

    @Override
    public void initViews() {
        // Both fields are set before super.initViews(), so setSmartTabLayout, which dereferences
        // them, finds them assigned whenever a base-class step calls it.
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mSmartTabLayout = (SmartTabLayout) findViewById(R.id.viewPagerTab);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtils.dip2px(this, getResources().getDimension(R.dimen.search_height)));
        SearchChooseLayout searchChooseLayout = initSearchArea();
        FrameLayout frameLayoutContainer = (FrameLayout) findViewById(R.id.search);
        frameLayoutContainer.addView(searchChooseLayout.getView(), layoutParams);

        super.initViews();
    }


    private SearchChooseLayout initSearchArea(){

        List<SearchItemData> searchItemDataList = new ArrayList<>();
        SearchItemData searchItemData = new SearchItemData("客户", "输入客户姓名/电话", 1);
        SearchItemData searchItemData1 = new SearchItemData("经纪人", "输入经纪人姓名/电话", 1);
        SearchItemData searchItemData2 = new SearchItemData("订单号", "输入订单号", 2);
        searchItemDataList.add(searchItemData);
        searchItemDataList.add(searchItemData1);
        searchItemDataList.add(searchItemData2);
        SearchChooseLayout searchArea = new SearchChooseLayout(this, searchItemDataList);
        searchArea.setDefaultSearchType(mSearchTypeIndex);
        searchArea.setListener(new BaseSearchWidget.OnTextChangeListener() {
            @Override
            public void OnChange(String key, boolean isPerformSearch) {
                mSearchKey = key;
                if (isPerformSearch) {
                    InputTools.hideInput(GlobalSearchActivity.this);
                    if(TextUtils.isEmpty(key)){
                        showToast("请输入搜索条件");
                    }
                    refreshParam();
                }
            }
        });

        searchArea.setOnTypeSelectListener(new SearchChooseLayout.OnTypeSelectListener() {
            @Override
            public void onTypeSelect(int typeIndex) {
                mSearchTypeIndex = typeIndex;
                mSearchKey = "";
                refreshParam();
            }
        });

        searchArea.setOnCannelListener(new BaseSearchWidget.OnCannelListener() {
            @Override
            public void OnCannel() {
                hideKeyboard();
                finish();
            }
        });
        return searchArea;
    }

    /**
     * Every tab gets the new type and key, but only the current tab reloads now. The others reload
     * with the stored values when onPageSelected selects them.
     */
    private void refreshParam() {
        for (int i = 0; i < adapter.getCount(); i++) {
            GlobalSearchFragment myFragment = (GlobalSearchFragment)getSpecificFragment(i);
            myFragment.updateSearchInfo(parseSearchType(), mSearchKey);
            if (i == getCurrentPosition()) {
                myFragment.animateRefresh();
            }
        }
    }

    @Override
    protected void setSmartTabLayout() {
        // A limit equal to the tab count keeps every tab's fragment alive while off screen, so
        // refreshParam can update each one.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(adapter);

        mSmartTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected ViewPager getViewPage() {
        return (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected ArrayList<? extends FragmentPagerItem> generateTabs() {
        ArrayList<FragmentPagerItem> tabList = new ArrayList<>();
        tabList.add(new FragmentPagerItem("报备", GlobalSearchFragment.class, initBundle(1)));
        tabList.add(new FragmentPagerItem("带看", GlobalSearchFragment.class, initBundle(2)));
        tabList.add(new FragmentPagerItem("预约", GlobalSearchFragment.class, initBundle(3)));
        tabList.add(new FragmentPagerItem("认购", GlobalSearchFragment.class, initBundle(4)));
        return tabList;
    }

    private Bundle initBundle(int searchResultType) {
        Bundle bundle = new Bundle();
        // The key type is read when the tabs are generated, so each tab starts with the current
        // translated type: 2 for the default index.
        bundle.putInt("searchKeyType", parseSearchType());
        bundle.putInt("searchResultType", searchResultType);
        return bundle;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Hidden tabs received the key in refreshParam but did not reload, so the newly selected
        // tab reloads here.
        GlobalSearchFragment myFragment = (GlobalSearchFragment) getSpecificFragment(position);
        myFragment.updateSearchInfo(parseSearchType(), mSearchKey);
        myFragment.animateRefresh();
    }

    private int parseSearchType() {
        // Swaps indices 1 and 2 and passes any other index through. For example, 1 becomes 2, 2
        // becomes 1, and 3 stays 3.
        switch (mSearchTypeIndex) {
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return mSearchTypeIndex;
        }
    }
}
