/*
 * Tabbed screen of coupon exchanges built on BaseTabActivity. initExtras reads a house and a
 * branch, using empty objects when they are absent. generateTabs makes three CouponListFragment
 * pages, each given a status code together with the house id and branch id. setSmartTabLayout
 * connects the pager to the tab strip. generateTabs, initViews and onClickRightTv all dereference
 * mHouse and mBranch, so they depend on initExtras having run first.
 */
package com.quavanor.process.ui.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavanor.ddxf.R;
import com.quavanor.mobile.adapter.FragmentPagerItem;
import com.quavanor.mobile.base.BaseTabActivity;
import com.quavanor.mobile.smartlayout.SmartTabLayout;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.quavanor.nh.ddxf.pojo.house.House;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券兑换相关页面
 */
@Route(path = "/process/page/process_coupon")
public class CouponListActivity extends BaseTabActivity {

    @BindView(R.id.btnAddChannel)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.tvBranchName)
    ViewPager viewPager;

    List<House> mData;
    private OrgModel mBranch;
    private House mHouse;

    private static final int REQUEST_CODE = 1638;

    /**
     * Status codes passed to each fragment under "status" and sent in its request. The tabs appear
     * in the order 21, 23, 22, not in numeric order.
     */
    public static final int COOPERATE_CURRENT = 21;
    public static final int COOPERATE_HISTORY = 22;
    public static final int COOPERATE_FUTURE = 23;

    /**
     * No extras are added here, so the house and the branch fall back to the defaults in
     * initExtras.
     */
    public static void toHere(Activity activity) {
        Intent intent = new Intent(activity, CouponListActivity.class);

        activity.startActivity(intent);
    }

    @Override
    public int getViewById() {
        return com.quavanor.process.R.layout.activity_coupon_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setSmartTabLayout() {
        // With three tabs the offscreen limit is 3, so every page stays alive and switching tabs
        // does not recreate its fragment.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        smartTabLayout.setCustomTabView(com.quavanor.process.R.layout.process_layout_package_tab, com.quavanor.process.R.id.tv_tab);
        smartTabLayout.setViewPager(viewPager);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // When an extra is missing, the ids read later come from these newly built objects.
        mHouse = getExtras("house", new House());
        mBranch = getExtras("branch", new OrgModel());
    }


    @Override
    protected ViewPager getViewPage() {
        return viewPager;
    }

    @Override
    protected ArrayList<FragmentPagerItem> generateTabs() {
        ArrayList<FragmentPagerItem> tabs = new ArrayList<>();

        // Each tab gets its own Bundle, because the fragments read their arguments independently.
        Bundle currentBundle = new Bundle();
        currentBundle.putInt("status", COOPERATE_CURRENT);
        currentBundle.putInt("houseId", mHouse.getHouseId());
        currentBundle.putLong("branchId", mBranch.getOrgId());
        tabs.add(new FragmentPagerItem(getString(com.quavanor.process.R.string.txt_exchanging), CouponListFragment.class, currentBundle));
        Bundle futureBundle = new Bundle();
        futureBundle.putInt("status", COOPERATE_FUTURE);
        futureBundle.putInt("houseId", mHouse.getHouseId());
        futureBundle.putLong("branchId", mBranch.getOrgId());
        tabs.add(new FragmentPagerItem(getString(com.quavanor.process.R.string.txt_exchange_refused), CouponListFragment.class, futureBundle));
        Bundle historyBundle = new Bundle();
        historyBundle.putInt("status", COOPERATE_HISTORY);
        historyBundle.putInt("houseId", mHouse.getHouseId());
        historyBundle.putLong("branchId", mBranch.getOrgId());
        tabs.add(new FragmentPagerItem(getString(com.quavanor.process.R.string.txt_has_been_exchanged), CouponListFragment.class, historyBundle));

        return tabs;
    }

    @Override
    public void initViews() {
        super.initViews();

        // A null or empty house name falls back to the "all houses" title.
        if (!TextUtils.isEmpty(mHouse.getHouseName())) {
            mTitleBar.setTitleText(mHouse.getHouseName());
        } else {
            mTitleBar.setTitleText(com.quavanor.process.R.string.txt_all_house);
        }
        mTitleBar.setRightText(com.quavanor.process.R.string.txt_add);
        // This fixed title is applied after the house-based one above, so it is the last title
        // set.
        mTitleBar.setTitleText("优惠券兑换");
    }

    @Override
    public void onClickRightTv() {
        super.onClickRightTv();
        // Opens the query screen for the same house and branch that this list was opened with.
        CouponQueryActivity.toHere(getActivity(), mHouse.getHouseId(), mBranch.getOrgId());
    }

}
