/*
 * Shows an organization's coupons in three tabs, one per coupon type, styled as a segmented
 * control. initExtras reads the "branch" extra, and generateTabs passes it to every tab's
 * fragment, so it must be loaded before the tabs are generated. Once the activity is attached to
 * the window, the tabs get their rounded-end backgrounds, and each page change redraws the
 * vertical separators between them.
 */
package com.evrivo.project.plan.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.project.R
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import kotlinx.android.synthetic.main.activity_project_coupon.*

/**
 * 带看券、现金券、分享券
 */
@Route(path = "/project/page/project_coupon")
class ProjectCouponActivity : BaseTabActivity() {


    private lateinit var orgModel: OrgModel
    override fun getViewById(): Int {
        return R.layout.activity_project_coupon
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.showBottomLine(false)
        mTitleBar.hideRightTv()
    }

    override fun initExtras() {
        super.initExtras()
        // The non-null cast requires the launch extras to carry "branch"; a missing or null value
        // makes this cast throw.
        orgModel = getExtras("branch", null) as OrgModel
    }

    override fun setSmartTabLayout() {
        // Keeps all three coupon fragments alive while the user swipes.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(this)
        viewPagerTab.setCustomTabView(
            R.layout.layout_titlebar_tab_activity_tab,
            R.id.tv_tab, 14f
        )
        viewPagerTab.setViewPager(viewPager)
    }

    override fun getViewPage(): ViewPager {
        return viewPager
    }

    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        val tabLists = arrayListOf<FragmentPagerItem>()
        val args1 = Bundle()// 带看券
        val args2 = Bundle()// 现金券
        val args3 = Bundle()// 分享券

        args1.putInt("type", 1)
        // Each tab gets the same branch and a type of 1, 2 or 3, matching the tab order below.
        args1.putSerializable("branch", orgModel)

        args2.putInt("type", 2)
        args2.putSerializable("branch", orgModel)

        args3.putInt("type", 3)
        args3.putSerializable("branch", orgModel)

        tabLists.add(FragmentPagerItem("带看券", ProjectCouponFragment::class.java, args1))
        tabLists.add(FragmentPagerItem("现金券", ProjectCouponFragment::class.java, args2))
        tabLists.add(FragmentPagerItem("分享券", ProjectCouponFragment::class.java, args3))

        return tabLists
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        refreshTabDivider()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Tab backgrounds and separators are first applied once the activity is attached to its
        // window.
        initTabBackground()
    }

    private fun initTabBackground() {
        val count = adapter.count
        for (i in 0 until count) {
            val tabView =
                viewPagerTab.getTabAt(i).findViewById<View>(R.id.tv_tab) as? TextView
            if (tabView != null) {
                @DrawableRes
                val resources: Int = when (i) {
                    0 -> {
                        R.drawable.cm_rect_blue_r4_left_selector
                    }
                    adapter.count - 1 -> {
                        R.drawable.cm_rect_blue_r4_right_selector
                    }
                    else -> {
                        R.drawable.cm_rect_blue_transparent_selector
                    }
                }
                tabView.setBackgroundResource(resources)
            }
        }
        refreshTabDivider()
    }

    private fun refreshTabDivider() {
        if (viewPagerTab == null) return
        val tabStrip = viewPagerTab.tabStrip ?: return
        val childCount = tabStrip.childCount
        // Returns early unless the strip has exactly one child per tab, so getTabAt is only called
        // for tabs that exist.
        if (childCount != adapter.count) return
        val count = adapter.count - 1
        // The loop covers tabs 0 to count-2, so the last tab's drawable is never set here.
        for (i in 0 until count) {
            val tabView =
                viewPagerTab.getTabAt(i).findViewById<View>(R.id.tv_tab) as? TextView
            // The separator is hidden on the tab just left of the selected one so it doesn't cut
            // into the highlight. With three tabs and page 2 selected, tab 1 gets the transparent
            // line and tab 0 the blue one; with page 0 selected, both get the blue line.
            if (i == adapter.count - 1 || i == currentPosition - 1) {
                tabView?.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.cm_vline_transparent_12px, 0
                )
            } else {
                tabView?.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.cm_vline_blue_28dp, 0
                )
            }
        }
    }

}
