/*
 * Shows report records in three tabs, each a ReporthandledListFragment with its own status and
 * referralStatus pair, and puts branch, project and filter pickers above them. initExtras uses the
 * ARouter-injected route extras only to fill house fields in mHouse that are still zero or empty.
 * The search box copies the current filters and the tab's referral and deal status into
 * mInputParam before it opens the search screen. An UpdateDataSourceEvent pushes its dataSource to
 * all three fragments, and closing the screen posts RefreshHomeEvent.
 */
package com.evrivo.customer.ui.report

import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.customer.R
import com.evrivo.customer.ui.CustomerBaseActivity
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.event.RefreshHomeEvent
import com.quavanor.mobile.event.UpdateDataSourceEvent
import com.quavanor.mobile.pop.selectview.SelectDataUtil
import com.quavanor.mobile.pop.selectview.SelectOption
import com.quavanor.nh.ddxf.constant.CustomerStatus
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/customer/page/record_list")
class ReportHandleActivity : CustomerBaseActivity() {

    /**
     * The generated injector fills these from the extras of the same names, and the defaults stay
     * when an extra is absent.
     */
    @Autowired(name = "branchId")
    @JvmField var pBranchId = 0L
    @Autowired(name = "houseId")
    @JvmField var pHouseId = 0
    @Autowired(name = "projectId")
    @JvmField
    var pProjectId: Int = 0
    @Autowired(name = "houseName")
    @JvmField var pHouseName = ""
    @Autowired(name = "branchName")
    @JvmField var pBranchName = ""

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.tvLeft).text = "待确认报备"
        findViewById<TextView>(R.id.tvCenter).text = "报备已接收"
        findViewById<TextView>(R.id.tvRight).text = "报备无效"
        findViewById<TextView>(R.id.tvSearchHint).text = "输入客户/经纪人电话搜索"
        // Starts at 0 to match tab position 0, and onPageSelected later sets it to whichever
        // position is selected.
        mInputParam.status = 0
        mTitleBar.showRightTv()
        mTitleBar.setRightIcon(R.string.icon_referral_template)
        mTitleBar.showBottomLine(false)

        findViewById<LinearLayout>(R.id.reCompanyName).setOnClickListener {
            StatisticUtil.onEvent(activity,"1012_processingReport_screenSelectBranch_click")
            ARouter.getInstance().build("/common/page/app_branch_list")
                    .withBoolean("needResult", true)
                    .withBoolean("hasAllChoice", true)
                    .navigation(this, REQUEST_BRANCH_CODE)
        }
        findViewById<LinearLayout>(R.id.flProjectName).setOnClickListener {
            StatisticUtil.onEvent(activity,"1012_processingReport_screenSelectProject_click")
            // Passes the current mOrgModel as the branch extra and waits for a result under
            // REQUEST_HOUSE_CODE.
            ARouter.getInstance().build("/common/page/house_list_by_branch")
                    .withSerializable("branch", mOrgModel)
                    .withBoolean("needResult", true)
                    .withBoolean("hasAllChoice", true)
                    .navigation(this, REQUEST_HOUSE_CODE)
        }

        findViewById<LinearLayout>(R.id.flFilterOption).setOnClickListener {
            StatisticUtil.onEvent(activity,"1012_processingReport_screenScreen_click")
            showSelectOptionPopWindow()
        }
    }

    override fun initExtras() {
        // Injection has to come before the fallbacks below; otherwise the p fields would still
        // hold their defaults when they are copied.
        ARouter.getInstance().inject(this);
        super.initExtras()

        // Each field keeps any value mHouse already has and takes the route extra only when the
        // field is 0 or empty. For example, houseId 0 with extra houseId 15 becomes 15, but
        // houseId 7 stays 7.
        if (mHouse.houseId == 0) {
            mHouse.houseId = pHouseId
        }

        if (TextUtils.isEmpty(mHouse.houseName)) {
            mHouse.houseName = pHouseName
        }

        if (mHouse.projectId == 0) {
            mHouse.projectId = pProjectId
        }

        if (mHouse.branchId == 0L) {
            mHouse.branchId = pBranchId
        }

        if (TextUtils.isEmpty(mHouse.branchName)) {
            mHouse.branchName = pBranchName
        }
        refreshHouseInfo()
    }

    override fun initFilterList(): MutableList<SelectOption> {
        return SelectDataUtil.getReportGuideOptions(false)
    }

    override fun onClickRightTv() {
        super.onClickRightTv()
        StatisticUtil.onEvent(activity,"1012_processingReport_ReportTemplate_click")
        ARouter.getInstance().build("/setting/page/report_setting").navigation(this)
    }

    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        var tabs = ArrayList<FragmentPagerItem>()

        // Tab 0 gets status 0 and referralStatus 0, tab 1 gets 1 and 10, and tab 2 gets 1 and 20.
        // The search click maps the same tab indexes to referralStatus 0, 10 and 20 and dealStatus
        // 0, 1 and 1.
        tabs.add(FragmentPagerItem("待确认报备", ReporthandledListFragment::class.java, getBundleByStatus(0, 0)))
        tabs.add(FragmentPagerItem("报备已接收", ReporthandledListFragment::class.java, getBundleByStatus(1, 10)))
        tabs.add(FragmentPagerItem("报备无效", ReporthandledListFragment::class.java, getBundleByStatus(1, 20)))

        return tabs
    }

    /**
     * startTime and endTime are read when the bundle is built, so each fragment starts with the
     * range set at that moment. dataSource always starts at 0.
     */
    private fun getBundleByStatus(status: Int, referralStatus: Int): Bundle {
        var bundle = Bundle()
        bundle.putLong("startTime", startTime)
        bundle.putLong("endTime", endTime)
        bundle.putInt("type", CustomerStatus.RECORD.getStatus())
        bundle.putInt("status", status)
        bundle.putInt("referralStatus", referralStatus)
        bundle.putInt("dataSource", 0)
        return bundle
    }

    /**
     * Only positions 1 and 2 send a statistics event; selecting position 0 sends none.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        when (position) {
            1 -> StatisticUtil.onEvent(activity,"1012_reportForConfirmation_reportProcessed_click")
            2 -> StatisticUtil.onEvent(activity,"1012_reportForConfirmation_invalidReport_click")
        }
        mInputParam.status = position
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<FrameLayout>(R.id.flSearchContainer).setOnClickListener {
            // Filters are copied at click time, so the search screen gets whatever branch, project
            // and data source are selected then.
            mInputParam.houseId = houseId
            mInputParam.projectId = projectId
            mInputParam.branchId = orgId
            mInputParam.dataSource = dataSource
            // Any position other than 0 or 1 takes the last branch, which holds the same values as
            // the third tab.
            if (curPosition == 0) {
                mInputParam.referralStatus = 0
                mInputParam.dealStatus = 0
            } else if (curPosition == 1) {
                mInputParam.referralStatus = 10
                mInputParam.dealStatus = 1
            } else {
                mInputParam.referralStatus = 20
                mInputParam.dealStatus = 1
            }
            StatisticUtil.onEvent(activity,"1012_processingReport_Search_click")
            ReporthandledSearchActivity.toHere(activity!!, mInputParam)
        }
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * A read-only alias for currentPosition, which the search click uses to pick the referral and
     * deal status.
     */
    val curPosition: Int
        get(){
            return currentPosition
        }

    override fun onDestroy() {
        super.onDestroy()
        // Posted after super.onDestroy on every destroy of this activity.
        EventBus.getDefault().post(RefreshHomeEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDataSourceEvent(event: UpdateDataSourceEvent) {
        // The casts expect a ReporthandledListFragment at indexes 0 to 2, as generateTabs builds
        // them. A null or any other fragment makes the cast throw.
        val fragment = getSpecificFragment(0) as ReporthandledListFragment
        val fragment1 = getSpecificFragment(1) as ReporthandledListFragment
        val fragment2 = getSpecificFragment(2) as ReporthandledListFragment

        // dataSource改变后需刷新所有列表
        fragment.updateStatus(event.dataSource)
        fragment1.updateStatus(event.dataSource)
        fragment2.updateStatus(event.dataSource)
    }

    override fun isShowPop2(): Boolean {
        return false
    }
}
