/*
 * Hosts two pages in a tabbed view pager, one listing processes the user started and one listing
 * processes the user reviews. setSmartTabLayout connects the pager to the tab strip, and the tabs
 * are styled as one segmented control once the window is attached. The separators between tabs are
 * redrawn on every page change. Results from other screens reach the list fragments by request
 * code: a chosen branch goes to both pages, and request code 1 with result 200 reloads the review
 * page.
 */
package com.quavanor.process.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.process.R
import kotlinx.android.synthetic.main.activity_process_list.*

@Route(path = "/process/page/process_list")
class ProcessListActivity : BaseTabActivity() {

    // Request code matched in onActivityResult, where the chosen branch is read from the "branch"
    // extra.
    private val REQUEST_CODE_BRANCH = 2324

    override fun getViewById(): Int {
        return R.layout.activity_process_list
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.showBottomLine(false)
    }

    override fun setSmartTabLayout() {
        // With the limit equal to the page count, every page stays retained, so switching tabs
        // does not rebuild the list fragments.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(this)
        // The custom tab layout must hold a TextView with id tv_tab, because both tab-styling
        // methods look up the label by that id.
        viewPagerTab.setCustomTabView(R.layout.layout_titlebar_tab_activity_tab, R.id.tv_tab, 14f)
        viewPagerTab.setViewPager(viewPager)
    }

    override fun getViewPage(): ViewPager {
        return viewPager
    }


    override fun generateTabs(): ArrayList<FragmentPagerItem> {
        val result = arrayListOf<FragmentPagerItem>()
        // Order matters: onActivityResult takes index 0 as the started-process list and index 1 as
        // the review list.
        result.add(FragmentPagerItem("我发起的流程", MyProcessListFragment::class.java))
        result.add(FragmentPagerItem("我审核的流程", ReviewListFragment::class.java))

        return result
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
        for (index in 0 until adapter.count) {
            val tvTab = viewPagerTab.getTabAt(index).findViewById<View>(R.id.tv_tab) as? TextView
            tvTab?.let {
                // The first tab gets a left-rounded background and the last gets a right-rounded
                // one; with only these two tabs, the transparent middle style is never used.
                val drawableId = if (index == 0) {
                    R.drawable.cm_rect_blue_r4_left_selector
                } else {
                    if (index == adapter.count - 1) {
                        R.drawable.cm_rect_blue_r4_right_selector
                    } else {
                        R.drawable.cm_rect_blue_transparent_selector
                    }
                }

                tvTab.setBackgroundResource(drawableId)
            }

        }

        refreshTabDivider()
    }

    private fun refreshTabDivider() {
        if (viewPagerTab != null) {
            // A missing tab strip counts as zero tabs, so nothing is drawn until the strip holds
            // one view per page.
            val tabCount = viewPagerTab.tabStrip?.childCount ?: 0
            if (tabCount == adapter.count) {
                // Each tab except the last gets a line on its right. With 2 tabs, current 0 gives
                // tab 0 a blue line, and current 1 gives it a transparent one.
                for (index in 0 until adapter.count - 1) {
                    val tab = viewPagerTab.getTabAt(index)
                    val tvTab = tab.findViewById<View>(R.id.tv_tab) as? TextView
                    if (index == (adapter.count - 1) || index == currentPosition - 1) {
                        tvTab?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cm_vline_transparent_12px, 0);
                    } else {
                        tvTab?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cm_vline_blue_28dp, 0);
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (null != data) {
            if (requestCode == REQUEST_CODE_BRANCH) {
                // The extras bundle must be present; a result intent without extras throws here.
                val any = data.extras!!.getSerializable("branch")
                if (any is OrgModel) {
                    // Both casts rely on the two pages built in generateTabs being
                    // BaseWorkListFragment instances.
                    val myProcessListFragment = getSpecificFragment(0) as BaseWorkListFragment
                    val reviewListFragment = getSpecificFragment(1) as BaseWorkListFragment
                    myProcessListFragment.refreshBranchInfo(any)
                    reviewListFragment.refreshBranchInfo(any)


                }
            } else if (requestCode == 1) {
                // Any other result code for request 1 leaves the review list unchanged.
                if (resultCode == 200) {
                    val pagerReviewListFragment = getSpecificFragment(1) as BaseWorkListFragment
                    pagerReviewListFragment.onRefresh()
                }
            }
        }

    }
}
