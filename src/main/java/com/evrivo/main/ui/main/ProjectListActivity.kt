/*
 * Hosts three tabs of FilterProjectListFragment, one per online status, under a title bar whose
 * right icon opens a project search. generateTabs reads mBranch through getBundleByStatus, so
 * initExtras must run first or the lateinit access throws. Page changes send analytics events. A
 * search result returned with code 512 opens the project detail route.
 */
package com.evrivo.main.ui.main

import android.content.Intent
import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.main.R
import com.evrivo.main.ui.home.FilterProjectListFragment
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.mobile.pop.ChooseItemPopWindow
import com.quavanor.mobile.smartlayout.SmartTabLayout
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House

import kotlinx.android.synthetic.main.main_activity_project_list.*

import java.io.Serializable

@Route(path = "/common/page/project_list_status")
class ProjectListActivity : BaseTabActivity() {

    /**
     * Reset to null on every page change.
     */
    private var mChooseSortDialog: ChooseItemPopWindow? = null
    private lateinit var mBranch: OrgModel

    override fun getViewById(): Int {
        return R.layout.main_activity_project_list
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.titleText = ""
        mTitleBar.setRightIcon(R.string.icon_search)
        mTitleBar.showBottomLine(false)
        StatisticUtil.onEvent(getActivity(), "项目运营页")
    }

    override fun onClickRightTv() {
        super.onClickRightTv()
        onEvent("list_search")
        // The search starts with a fresh OrgModel rather than mBranch. Its result comes back to
        // onActivityResult under REQUEST_CODE.
        SearchProjectActivity.toHere(getActivity(), OrgModel(), true, REQUEST_CODE)
        StatisticUtil.onEvent(getActivity(), "项目运营页_搜索点击")
    }

    override fun getTabLayout(): SmartTabLayout {
        return findViewById(R.id.viewPagerTab)
    }

    override fun initExtras() {
        super.initExtras()
        mBranch = getExtras("branch", OrgModel()) as OrgModel
    }

    override fun setSmartTabLayout() {
        // Setting the limit to the page count keeps all three fragments alive, so switching tabs
        // does not recreate them.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.addOnPageChangeListener(this)
        viewPager.adapter = adapter
        viewPagerTab.setCustomTabView(
            R.layout.common_layout_list_tab,
            R.id.tv_tab,
            14f
        )
        viewPagerTab.setViewPager(viewPager)
    }

    override fun getViewPage(): ViewPager {
        return findViewById(R.id.viewPager)
    }

    /**
     * Tab position and status value differ: positions 0, 1 and 2 carry statuses 1, 2 and 0. For
     * example, the third tab gets status 0.
     */
    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        val items = ArrayList<FragmentPagerItem>()
        items.add(
            FragmentPagerItem(
                "在线",
                FilterProjectListFragment::class.java,
                getBundleByStatus(1)
            )
        )
        items.add(
            FragmentPagerItem(
                "已下线",
                FilterProjectListFragment::class.java,
                getBundleByStatus(2)
            )
        )
        items.add(
            FragmentPagerItem(
                "未上线",
                FilterProjectListFragment::class.java,
                getBundleByStatus(0)
            )
        )
        return items
    }

    /**
     * Positions follow the tab order built in generateTabs, and any position outside 0 to 2 logs
     * nothing.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if (position == 0) {
            onEvent("list_online")
            StatisticUtil.onEventParams(getActivity(), "项目运营页_在线状态筛选", "onlineStatus", "1")
        } else if (position == 1) {
            onEvent("list_nostart")
            StatisticUtil.onEventParams(getActivity(), "项目运营页_在线状态筛选", "onlineStatus", "0")
        } else if (position == 2) {
            onEvent("list_offline")
            StatisticUtil.onEventParams(getActivity(), "项目运营页_在线状态筛选", "onlineStatus", "2")
        }
        mChooseSortDialog = null
    }

    /**
     * Each tab gets its own Bundle with showOpt true and the same branch. Only the status differs.
     */
    private fun getBundleByStatus(status: Int): Bundle {
        val args = Bundle()
        args.putInt("status", status)
        args.putBoolean("showOpt", true)
        args.putSerializable("branch", mBranch as Serializable)
        return args
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from this screen's search request with result code 512 are handled. Every
        // other request or result code is ignored.
        if (requestCode == REQUEST_CODE && resultCode == 512) {
            if (data == null) {
                return
            }
            // The !! throws if the returned Intent carries no extras.
            val extras = data.extras!!
            val model = extras.getSerializable("house")
            // The type check skips navigation when "house" is missing or is not a House.
            if (model is House) {
                ARouter.getInstance().build("/project/page/project_detail")
                    .withSerializable("house", model).navigation(this)
            }
        }
    }

    companion object {
        /**
         * Ties the search launched in onClickRightTv to its result in onActivityResult.
         */
        private const val REQUEST_CODE = 34
    }
}
