/*
 * Shows three GuideListFragment tabs and lets the user narrow them by branch, project and filter
 * options. Each tab gets the same time range, type and data source but a different status (0, 10
 * or 30). initExtras lets ARouter fill the p-prefixed fields from the intent, then copies them
 * into mHouse only where mHouse still holds zero or empty values. The current tab position sets
 * the status sent to the search screen and to the visible fragment when EventBus events arrive.
 * Destroying the screen posts RefreshHomeEvent.
 */
package com.evrivo.customer.ui.guide

import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.customer.R
import com.evrivo.customer.event.AddGuideEvent
import com.evrivo.customer.ui.CustomerBaseActivity
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.event.RefreshHomeEvent
import com.quavanor.mobile.event.UpdateConfirmStatusEvent
import com.quavanor.mobile.event.UpdateDataSourceEvent
import com.quavanor.mobile.pop.ChooseItemPopWindow
import com.quavanor.mobile.pop.selectview.SelectDataUtil
import com.quavanor.mobile.pop.selectview.SelectOption
import com.quavanor.nh.ddxf.constant.CustomerStatus
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/customer/page/guide_list")
public class GuideHandleActivity : CustomerBaseActivity() {
    private var mChooseSortDialog: ChooseItemPopWindow? = null

    /**
     * Each extra keeps its default (0 or empty) when the caller does not pass it, and a default
     * never replaces a value already in mHouse.
     */
    @Autowired(name = "branchId")
    @JvmField var pBranchId = 0L
    @Autowired(name = "houseId")
    @JvmField var pHouseId = 0
    @Autowired(name = "projectId")
    @JvmField var pProjectId = 0
    @Autowired(name = "houseName")
    @JvmField var pHouseName = ""
    @Autowired(name = "branchName")
    @JvmField var pBranchName = ""
    override fun isEventBusEnable(): Boolean{
        return true
    }
    /**
     * Options for the filter popup, replaced in initViews and on every tab change; the third tab
     * uses getReportGuideOptions(true) and the others use false.
     */
    var filterList : List<SelectOption> = arrayListOf()
    private var sortOrder = 10
    /**
     * Tab order fixes the position-to-status mapping used throughout: position 0 is status 0, 1 is
     * 10 and 2 is 30.
     */
    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        var list = arrayListOf<FragmentPagerItem>()
        list.add(FragmentPagerItem("待确认带看",GuideListFragment::class.java,getBundleByStatus(0)))
        list.add(FragmentPagerItem("带看有效",GuideListFragment::class.java,getBundleByStatus(10)))
        list.add(FragmentPagerItem("未进行带看",GuideListFragment::class.java,getBundleByStatus(30)))
        return list
    }

    override fun initViews() {
        // Assigned before super.initViews, so initFilterList returns these options instead of the
        // empty initial list if the base class reads it there.
        filterList = SelectDataUtil.getReportGuideOptions(false)
        super.initViews()
        findViewById<TextView>(R.id.tvLeft).text = "待确认带看"
        findViewById<TextView>(R.id.tvCenter).text = "带看有效"
        findViewById<TextView>(R.id.tvRight).text = "未进行带看"
        findViewById<TextView>(R.id.tvSearchHint).text = "输入客户/经纪人电话搜索"
        // Matches the status of tab position 0.
        mInputParam.status = 0

        mTitleBar.showRightTv()
        mTitleBar.setRightIcon(R.string.icon_add)
        mTitleBar.showBottomLine(false)

        // 公司名称
        findViewById<LinearLayout>(R.id.reCompanyName).setOnClickListener {
            StatisticUtil.onEvent(applicationContext, "1012_takeLookToConfirm_screenSelectBranch_click")
            // needResult and hasAllChoice are passed to the branch picker, and its reply comes
            // back under REQUEST_BRANCH_CODE.
            ARouter.getInstance().build("/common/page/app_branch_list")
                    .withBoolean("needResult", true).withBoolean("hasAllChoice", true).navigation(this, REQUEST_BRANCH_CODE)
        }
        // 项目名称
        findViewById<LinearLayout>(R.id.flProjectName).setOnClickListener {
            StatisticUtil.onEvent(applicationContext, "1012_takeLookToConfirm_screenSelectProject_click")
            // Scopes the project picker to the current branch through mOrgModel; its reply comes
            // back under REQUEST_HOUSE_CODE.
            ARouter.getInstance().build("/common/page/house_list_by_branch")
                    .withSerializable("branch", mOrgModel)
                    .withBoolean("needResult", true).withBoolean("hasAllChoice", true)
                    .navigation(this, REQUEST_HOUSE_CODE)
        }

        //更多分类
        findViewById<LinearLayout>(R.id.flFilterOption).setOnClickListener {
            StatisticUtil.onEvent(applicationContext, "1012_takeLookToConfirm_screenSelectCreationTime_click")
            showSelectOptionPopWindow()
        }

    }

    override fun initExtras() {
        // Injection must come before the fallbacks below, or the p-prefixed fields would still
        // hold their defaults.
        ARouter.getInstance().inject(this)
        super.initExtras()
        // Intent values only fill gaps. For example, if mHouse.houseId is 12 after
        // super.initExtras and the extra houseId is 5, 12 is kept.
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
        // Called once all five mHouse fields have their final values.
        refreshHouseInfo()
    }

    override fun initFilterList(): MutableList<SelectOption> {
        // Returns whichever list initViews or onPageSelected assigned last.
        return filterList as MutableList<SelectOption>
    }
    override fun onClickRightTv() {
        super.onClickRightTv()
        StatisticUtil.onEvent(applicationContext, "1012_takeLookToConfirm_listEntry_click")
        // Takes the house name and project id from the current screen state, unlike addGuideEvent,
        // which takes them from the event.
        ARouter.getInstance().build("/customer/page/guide_add").withSerializable("org", mOrgModel).withString("houseName", houseName).withInt("projectId", projectId).navigation(this)
    }

    /**
     * Only status differs between tabs; startTime and endTime are read once, when the tabs are
     * built.
     */
    private fun getBundleByStatus(status: Int) : Bundle{
        val bundle = Bundle()
        bundle.putLong("startTime", startTime)
        bundle.putLong("endTime", endTime)
        bundle.putInt("type", CustomerStatus.GUIDE.status)
        bundle.putInt("status", status)
        bundle.putInt("dataSource", 0)
        return bundle
    }


    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // Positions 0 and 1 share the same options, and position 2 asks for the variant with the
        // true flag.
        when(position){
            0->{
                StatisticUtil.onEvent(applicationContext, "1012_takeLookToConfirm_toBeConfirmed_click")
                filterList = SelectDataUtil.getReportGuideOptions(false)
            }
            1->{
                StatisticUtil.onEvent(applicationContext, "1012_takeLookToConfirm_ItWorks_click")
                filterList = SelectDataUtil.getReportGuideOptions(false)
            }
            2->{
                StatisticUtil.onEvent(applicationContext, "1012_takeLookToConfirm_daikanwuxiao_click")
                filterList = SelectDataUtil.getReportGuideOptions(true)
            }
        }

        findViewById<TextView>(R.id.tvFilterOption).isSelected = true
        // The label shows the option count; a list of 4 options gives 筛选(4).
        findViewById<TextView>(R.id.tvFilterOption).text = "筛选(${initFilterList().size})"

    }

    override fun initEvent() {
        super.initEvent()
        findViewById<FrameLayout>(R.id.flSearchContainer).setOnClickListener {
            mInputParam.houseId = houseId
            mInputParam.projectId = projectId
            // Same mapping as generateTabs: position 0 gives 0, 1 gives 10 and anything else gives
            // 30.
            mInputParam.confirmStatus = if (currentPosition == 0) 0 else if(currentPosition == 1) 10 else 30
            mInputParam.branchId = orgId
            mInputParam.dataSource = dataSource
            StatisticUtil.onEvent(activity, "1012_takeLookToConfirm_search_click")
            GuideSearchActivity.toHere(activity!!, mInputParam)
        }
    }
    override fun isShowPop2(): Boolean {
        // True only on position 2.
        return currentPosition != 0 && currentPosition != 1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDataSourceEvent(event: UpdateDataSourceEvent) {
        // Only the visible tab is updated; the cast holds because generateTabs builds every tab as
        // a GuideListFragment.
        val guideListFragment = getSpecificFragment(currentPosition) as GuideListFragment
        // Keeps the tab's own status and changes only the data source.
        guideListFragment.updateStatus(if (currentPosition == 0) 0 else  if(currentPosition == 1) 10 else 30 , event.dataSource)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateConfirmStatusEvent(event: UpdateConfirmStatusEvent) {
        val guideListFragment = getSpecificFragment(currentPosition) as GuideListFragment
        // Both values come from the event, so the visible fragment can be given a status that
        // differs from its tab's mapping.
        guideListFragment.updateStatus(event.confirmStatus, event.dataSource)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addGuideEvent(event: AddGuideEvent) {
        // Prefills the add screen with the customer and agent data carried by the event; projectId
        // is converted with toInt.
        ARouter.getInstance().build("/customer/page/guide_add")
                .withSerializable("org", mOrgModel)
                .withString("houseName", event.houseName)
                .withInt("projectId", event.projectId.toInt())
                .withString("agentMobile", event.agentMobile)
                .withString("customerName", event.customerName)
                .withString("customerMobile", event.customerMobile)
                .withInt("customerGender", event.customerGender)
                .navigation(this)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Posted after super.onDestroy, so RefreshHomeEvent subscribers are notified each time
        // this screen is destroyed.
        EventBus.getDefault().post( RefreshHomeEvent())
    }
}
