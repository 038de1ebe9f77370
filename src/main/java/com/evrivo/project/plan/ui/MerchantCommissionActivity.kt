/*
 * Shows a merchant commission list split into three tabs, each backed by a
 * MerchantCommissionFragment that gets its own status code and the same OrgModel read from the
 * "branch" extra. The tabs are built by generateTabs, so initExtras has to have filled orgModel
 * before that runs, since every tab bundle stores it. Once the window is attached, each tab's
 * TextView gets a rounded or plain background selector by its position. The vertical dividers
 * between tabs are recomputed at that point and again on every page change.
 */
package com.evrivo.project.plan.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.project.R
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.nh.ddxf.option.output.user.OrgModel

import kotlinx.android.synthetic.main.activity_merchant_commission.*

/**
 * Describe：商户结佣
 */
@Route(path = "/project/page/merchant_commission")
class MerchantCommissionActivity : BaseTabActivity() {

    // Holds the branch serialized into every tab bundle, so it must be assigned before
    // generateTabs.
    private lateinit var orgModel: OrgModel

    override fun getViewById(): Int = R.layout.activity_merchant_commission

    override fun initViews() {
        super.initViews()
        mTitleBar.showBottomLine(false)
        mTitleBar.hideRightTv()
        StatisticUtil.onEvent(getActivity(), "商户结佣页")
    }

    override fun initExtras() {
        super.initExtras()
        orgModel = getExtras<OrgModel>("branch", null)
    }

    override fun setSmartTabLayout() {
        // With the limit equal to the tab count (three here), the pager keeps all tab pages alive
        // instead of destroying the ones that are off screen.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
        // This activity's onPageSelected override is what keeps the dividers in step with the
        // selected tab.
        viewPager.addOnPageChangeListener(this)
        // R.id.tv_tab is the TextView that initTabBackground and refreshTabDivider later fetch
        // from each tab.
        viewPagerTab.setCustomTabView(R.layout.layout_titlebar_tab_activity_tab, R.id.tv_tab, 14f)
        viewPagerTab.setViewPager(viewPager)
    }

    override fun getViewPage(): ViewPager = viewPager

    // Each bundle's "status" and "branch" keys are what MerchantCommissionFragment.initExtras
    // reads back; the status follows tab order, 0, 1 and 2.
    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        var list = ArrayList<FragmentPagerItem>()
        list.add(FragmentPagerItem("全部", MerchantCommissionFragment::class.java, Bundle().apply {
            putInt("status", 0)
            putSerializable("branch", orgModel)
        }))
        list.add(FragmentPagerItem("在线", MerchantCommissionFragment::class.java, Bundle().apply {
            putInt("status", 1)
            putSerializable("branch", orgModel)
        }))
        list.add(FragmentPagerItem("已下线", MerchantCommissionFragment::class.java, Bundle().apply {
            putInt("status", 2)
            putSerializable("branch", orgModel)
        }))
        return list
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        refreshTabDivider()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initTabBackground()
    }

    private fun initTabBackground() {
        //设置左右边框背景
        (0 until adapter.count).forEach {
            val textView = viewPagerTab.getTabAt(it).findViewById<View>(R.id.tv_tab) as? TextView
            // With three tabs, tab 0 gets the left rounded selector, tab 2 the right rounded one
            // and tab 1 the transparent one. With a single tab, index 0 hits the first branch and
            // gets only the left one.
            textView?.setBackgroundResource(when (it) {
                0 -> R.drawable.cm_rect_blue_r4_left_selector
                adapter.count - 1 -> R.drawable.cm_rect_blue_r4_right_selector
                else -> R.drawable.cm_rect_blue_transparent_selector
            })
        }
        //设置分隔线
        refreshTabDivider()
    }

    private fun refreshTabDivider() {
        if (viewPagerTab != null) {
            // Runs only when the strip holds one child view per page, so every getTabAt index
            // below refers to a built tab.
            if (viewPagerTab.tabStrip?.childCount == adapter.count) {
                (0 until adapter.count - 1).forEach {
                    val textView = viewPagerTab.getTabAt(it).findViewById<View>(R.id.tv_tab) as? TextView
                    // The last tab is never drawn a divider. The loop stops before it. Example
                    // with three tabs and currentPosition 1: index 0 equals 1 - 1 and gets the
                    // transparent line, while index 1 gets the blue line. With currentPosition 0,
                    // both index 0 and index 1 get blue lines.
                    if (it == adapter.count - 1 || it == currentPosition - 1) {
                        textView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cm_vline_transparent_12px, 0);
                    } else {
                        textView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cm_vline_blue_28dp, 0);
                    }
                }
            }
        }
    }
}
