/*
 * Shows a branch's per-house report summaries in a paged, pull-to-refresh list filtered by a
 * chosen time range. Every reload takes the same path: a branch switch or a date choice calls
 * setRefreshStyle, which shows loading and restarts at page 0. setRequestParam then copies page,
 * size and branch into the shared commonInput and asks the presenter. The presenter answers
 * through getHouseOverViewList, which rebuilds or extends houseAllSummaryList for the adapter.
 * commonInput, mBranch and dateOutput feed both the reload and the child-click navigation, so each
 * is updated before the refresh it should affect starts.
 */
package com.evrivo.main.ui.home

import android.animation.AnimatorInflater
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.main.R
import com.evrivo.main.entity.HouseAllSummary
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.HomePresenter
import com.evrivo.main.logic.home.IHomeContract
import com.evrivo.main.ui.home.adapter.HomeMultiTypeAdapter
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.event.RefreshTitle
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.TimeChooseLayout
import com.quavanor.nh.ddxf.constant.CustomerStatus
import com.quavanor.nh.ddxf.option.input.customer.CustomerListInOption
import com.quavanor.nh.ddxf.option.input.order.OrderListInput
import com.quavanor.nh.ddxf.option.input.report.ReportCommonInput
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.ddxf.pojo.report.HouseSummary
import kotlinx.android.synthetic.main.main_activity_project_data_list.*
import org.greenrobot.eventbus.EventBus

/**
 * 功能：总体项目列表页面
 */
@Route(path = "/common/page/data_project_list")
class ProjectDataListActivity : BaseSmartRefreshActivity<HomePresenter, HomeModel>(), IHomeContract.View, TimeChooseLayout.IDayChooseEvent {

    /**
     * Request kept for the page's lifetime: the day chooser sets its time range, each request
     * overwrites its branch and paging, and the click handlers read its times to filter the lists
     * they open.
     */
    private lateinit var commonInput: ReportCommonInput
    private lateinit var mBranch: OrgModel

    /**
     * The same instance is given to the adapter and passed again to setNewData; page 0 clears it
     * and later pages append to it.
     */
    private var houseAllSummaryList: MutableList<HouseAllSummary> = ArrayList()

    private val REQUEST_CODE_BRANCH = 0x1001

    /**
     * Last range picked in the day chooser, passed unchanged to HouseDetailActivity.
     */
    private var dateOutput: TimeChooseLayout.DateChooseOutput = TimeChooseLayout.DateChooseOutput()

    override fun getViewById(): Int {
        return R.layout.main_activity_project_data_list
    }

    override fun initExtras() {
        super.initExtras()
        // Falls back to a new OrgModel when no branch extra is passed, in which case the title
        // shows the fallback 分公司 before 项目数据.
        mBranch = getExtras<OrgModel>("branch", OrgModel()) as OrgModel
        commonInput = ReportCommonInput()
        // Start and end both hold the current time until the day chooser reports a range.
        commonInput.startTime = System.currentTimeMillis()
        commonInput.endTime = System.currentTimeMillis()
        commonInput.branchId = mBranch.orgId
    }

    override fun initViews() {
        super.initViews()

        StatisticUtil.onEvent(getActivity(), "总体项目数据页")

        mTitleBar.setTitleText((mBranch.orgName ?: "分公司") + "项目数据")
        mTitleBar.setRightIcon(R.string.icon_switch)
        val titleTv = mTitleBar.titleTv
        titleTv.textSize = 16f

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            barLayout.elevation = 1f
            barLayout.targetElevation = 1f
        }
        dayChooseLayout.setActivity(getActivity())
        dayChooseLayout.setDayChooseEvent(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mRecyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // canScrollVertically(-1) is true once the list has moved off its top, so
                        // the bar gets the elevated animator while scrolled and the flat one back
                        // at the top.
                        if (recyclerView.canScrollVertically(-1)) {
                            barLayout.stateListAnimator = AnimatorInflater.loadStateListAnimator(getActivity(), R.animator.appbar_elevation)
                        } else {
                            barLayout.stateListAnimator = AnimatorInflater.loadStateListAnimator(getActivity(), R.animator.appbar_no_elevation)
                        }
                    }
                }
            })
        }
    }

    override fun onClickRightTv() {
        super.onClickRightTv()

        // Sends the current branch id to the picker; the chosen branch comes back in
        // onActivityResult under REQUEST_CODE_BRANCH.
        ARouter.getInstance().build("/common/page/app_branch_list")
                .withSerializable("branch", OrgModel(mBranch.orgId))
                .navigation(this, REQUEST_CODE_BRANCH)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a non-null result for the branch request is read; an OrgModel replaces mBranch,
        // retitles the page and reloads from page 0, where setRequestParam picks up the new orgId.
        data?.let {
            if (requestCode == REQUEST_CODE_BRANCH) {
                val serializable = it.extras!!.getSerializable("branch")
                if (serializable is OrgModel) {
                    mBranch = serializable
                    mTitleBar.setTitleText((mBranch.orgName ?: "分公司") + "项目数据")
                    setRefreshStyle()
                }
            }
        }
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return HomeMultiTypeAdapter(houseAllSummaryList)
    }

    override fun initViewsValue() {
        dayChooseLayout.setTime(3,0)
    }

    override fun onClickItemChild(view: View, position: Int) {
        super.onClickItemChild(view, position)

        val list = ArrayList<String>()

        val data = mBaseQuickAdapter.data[position] as HouseAllSummary
        val summary = data.houseSummary ?: return

        // The house-name tap opens the detail page and returns early; each count cell yields its
        // count, and any other view yields 0 so nothing opens.
        val num = when (view.id) {
            R.id.tv_house_name -> {
                val house = House(summary.houseId, summary.houseName).apply {
                    maxRoleKey = summary.maxRoleKey
                    projectId = summary.projectId
                }
                HouseDetailActivity.toHere(getActivity(), house, mBranch, dateOutput)

                // houseId 0 marks the all-projects row, which is logged under its own analytics
                // event.
                if (summary.houseId == 0) {
                    //全部项目数据
                    StatisticUtil.onEvent(getActivity(), "总体项目数据页_全部项目数据详情点击")
                } else {
                    //单项目项目数据
                    StatisticUtil.onEvent(getActivity(), "总体项目数据页_单项目数据详情点击")
                }

                return
            }
            R.id.ll_report -> {//报备
                list.add("10,11,12")
                summary.recordNum
            }
            R.id.ll_guide -> {//跟进
                list.add("21")
                summary.guideNum
            }
            R.id.ll_ubscription -> {//认购
                summary.subscribeNum
            }
            R.id.ll_identification -> {//认筹
                summary.bookNum
            }
            else -> {
                0
            }
        }

        // A count of zero or less opens nothing; for example, a house with guideNum 0 ignores taps
        // on its follow-up cell.
        if (num > 0) {
            val projectId = summary.houseId
            // Report and follow-up cells open customer lists, while subscription and pledge cells
            // open order lists; both carry the page's time range, branch and the chooser's label
            // text.
            if (view.id == R.id.ll_guide || view.id == R.id.ll_report) {
                //报备列表 跟进列表
                val option = CustomerListInOption()
                option.houseId = summary.houseId
                option.houseName = summary.houseName
                option.projectId = summary.projectId
                option.startTime = commonInput.startTime
                option.endTime = commonInput.endTime
                option.branchId = mBranch.orgId
                option.orgName = mBranch.orgName
                option.timeStr = dayChooseLayout.getText()
                option.setShowBtn(false)
                if (view.id == R.id.ll_guide) {
                    // The follow-up list gets GUIDE type with status 33, and the report list below
                    // gets RECORD type with status 3.
                    option.type = CustomerStatus.GUIDE.status
                    option.status = 33
                    ARouter.getInstance().build("/customer/page/guide_list").withSerializable("input", option).navigation(this)
                } else {
                    option.type = CustomerStatus.RECORD.status
                    option.status = 3
                    ARouter.getInstance().build("/customer/page/record_list").withSerializable("input", option).navigation()
                }
            } else {
                val input = OrderListInput()
                input.startTime = commonInput.startTime
                input.endTime = commonInput.endTime
                input.houseId = projectId
                input.houseName = summary.houseName
                input.branchId = mBranch.orgId
                input.orderStatus = 0
                input.timeStr = dayChooseLayout.getText()
                // The pledge cell sets purchaseStatus 0 and opens the book result list; the
                // subscription cell leaves purchaseStatus untouched and opens the purchase result
                // list.
                if (view.id == R.id.ll_identification) {
                    input.purchaseStatus = 0
                    ARouter.getInstance().build("/order/page/book_reslut_list").withSerializable("house_order_param", input).navigation(this)
                } else {
                    ARouter.getInstance().build("/order/page/purchase_reslut_list").withSerializable("house_order_param", input).navigation(this)
                }
            }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Restarting at page 0 makes getHouseOverViewList clear the list instead of appending.
        PAGE_NO = 0
        setRequestParam()
    }

    override fun loadMore() {
        super.loadMore()
        // PAGE_NO advances before the request, so the response is appended because the page is no
        // longer 0.
        PAGE_NO += 1
        setRequestParam()
    }

    override fun onComplete() {
        super.onComplete()
        toCloseProgressMsg()
    }

    /**
     * Presenter callback for every page request; the count argument is not read here.
     */
    override fun getHouseOverViewList(houseOverViewOutOptionList: List<HouseSummary>?, count: Int) {
        onRefreshComplete()
        if (PAGE_NO == 0) {
            // An empty first page shows the empty view, while an empty later page leaves the
            // current rows in place.
            if (houseOverViewOutOptionList.isNullOrEmpty()) {
                showEmptyView("")
            } else {
                val summary = houseOverViewOutOptionList!![0]
                // When the first row is the all-projects entry with a name, that name is saved as
                // the house list default and a RefreshTitle event is posted for subscribers.
                if (summary.houseId == 0 && summary.houseName.notEmpty()) {
                    spManager.setHouseListDefaultValue(summary.houseName)
                    EventBus.getDefault().post(RefreshTitle())
                }
                setAllHouseSummary(houseOverViewOutOptionList, PAGE_NO)
                mBaseQuickAdapter.setNewData(houseAllSummaryList)
            }
        } else if (houseOverViewOutOptionList.notEmpty()) {
            setAllHouseSummary(houseOverViewOutOptionList, PAGE_NO)
            mBaseQuickAdapter.setNewData(houseAllSummaryList)
        }
        val houseOverViewOutOptionListSize = if (houseOverViewOutOptionList == null) 0 else houseOverViewOutOptionList.size
        // A short page stops paging: if PAGE_SIZE were 10, a page of 7 rows, or a null list
        // counted as 0, would disable load-more.
        if (houseOverViewOutOptionListSize < PAGE_SIZE) {
            canLoadMore(false)
        }
    }

    override fun onClickRecyclerItem(position: Int) {

    }

    /**
     * Stores the range in commonInput for requests and in dateOutput for the detail page, then
     * reloads from page 0 and logs the dateType.
     */
    override fun setDayChooseEventRefresh(output: TimeChooseLayout.DateChooseOutput) {
        commonInput.startTime = output.startTime
        commonInput.endTime = output.endTime
        dateOutput = output
        setRefreshStyle()
        StatisticUtil.onEventParams(getActivity(), "总体项目数据页_时间维度筛选", "dateType", output.dateType.toString())
    }

    private fun setAllHouseSummary(houseOverViewOutOptionList: List<HouseSummary>?, page: Int) {
        if (page == 0) {
            houseAllSummaryList.clear()
        }
        houseOverViewOutOptionList?.forEach {
            // Rows with houseId 0 are wrapped with 0 and all others with 1, and
            // HomeMultiTypeAdapter receives that value with each row.
            houseAllSummaryList.add(HouseAllSummary(it, if (it.houseId == 0) 0 else 1))
        }
    }

    private fun setRequestParam() {
        commonInput.pageNo = PAGE_NO
        commonInput.pageSize = PAGE_SIZE
        // branchId is reapplied on every request because mBranch can change after a branch switch.
        commonInput.branchId = mBranch.orgId

        mPresenter.getHouseOverViewList(commonInput)
    }

    private fun setRefreshStyle() {
        // Shows the loading state before reloading; onComplete closes the progress message
        // afterwards.
        showLoading()
        onRefresh()
    }

}
