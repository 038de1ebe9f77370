/*
 * Serves as the routed entry page for receipt alerts and shows three tabs of project lists built
 * from the same fragment class. The tabs differ only in the "orderType" argument: none for the
 * first, 2 for the second and 1 for the third. initViews logs an analytics event and blanks the
 * title. setSmartTabLayout attaches the pager adapter, a custom tab view and the tab strip to the
 * pager.
 */
package com.evrivo.project.warning

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.project.R
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.mobile.smartlayout.SmartTabLayout

/**
 * 回款预警页
 *
 */
@Route(path = "/project/page/payback_warning")
class PaybackWarningTabActivity : BaseTabActivity() {

    override fun getViewById(): Int {
        return R.layout.pro_activity_payback_warning
    }

    override fun initViews() {
        super.initViews()
        // Logs the entry event each time initViews runs.
        StatisticUtil.onEvent(activity!!, "多多新房首页-回款预警模块")
        mTitleBar.setTitleText("")
    }

    override fun setSmartTabLayout() {
        // Keeping every page offscreen means each tab loads once and keeps its list while the user
        // switches tabs.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = adapter.count
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        // Each tab uses the custom tab layout, whose text view is R.id.tv_tab.
        findViewById<SmartTabLayout>(R.id.viewPagerTab).setCustomTabView(R.layout.pro_layout_project_list_tab, R.id.tv_tab, 14F)
        findViewById<SmartTabLayout>(R.id.viewPagerTab).setViewPager(findViewById<ViewPager>(R.id.viewPager))
    }

    override fun getTabLayout(): SmartTabLayout {
        return findViewById(R.id.viewPagerTab)
    }

    override fun getViewPage(): ViewPager? {
        return findViewById(R.id.viewPager)
    }

    override fun generateTabs(): ArrayList<out FragmentPagerItem>? {
        val fragmentPagerItems = arrayListOf<FragmentPagerItem>()
        // No bundle is given, so the child's filter stays null when it gets no arguments.
        fragmentPagerItems.add(FragmentPagerItem("全部", PaybackWarningProjectListFragment::class.java))
        fragmentPagerItems.add(FragmentPagerItem("闪佣", PaybackWarningProjectListFragment::class.java, getTypeBundle(2)))
        fragmentPagerItems.add(FragmentPagerItem("普通", PaybackWarningProjectListFragment::class.java, getTypeBundle(1)))
        return fragmentPagerItems
    }

    private fun getTypeBundle(type: Int): Bundle {
        return Bundle().apply {
            // Read by PaybackWarningProjectListFragment as its filter flag.
            putInt("orderType", type)
        }
    }
}
