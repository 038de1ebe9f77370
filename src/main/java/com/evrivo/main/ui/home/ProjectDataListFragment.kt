/*
 * Shows a paged list of per-house report summaries for one branch over a chosen date range, and
 * turns taps on a row's counters into customer-list or order-list screens. initExtras sets up
 * mBranch and the shared commonInput before anything else reads them. The day chooser and the
 * branch switch screen write into that shared state and then trigger a refresh. onRefresh and
 * loadMore set PAGE_NO and call setRequestParam, which asks the presenter for data. The reply
 * comes back through getHouseOverViewList, which fills houseAllSummaryList, the same list the
 * adapter was built on.
 */
package com.evrivo.main.ui.home

import android.animation.AnimatorInflater
import android.content.Intent
import android.os.Build
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.main.R
import com.evrivo.main.entity.HouseAllSummary
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.HomePresenter
import com.evrivo.main.logic.home.IHomeContract
import com.evrivo.main.ui.home.adapter.HomeMultiTypeAdapter
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.event.RefreshTitle
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.iface.IResultFragment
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
import androidx.recyclerview.widget.RecyclerView

/**
 * 项目数据列表
 */
@Route(path = "/common/page/data_project_list_fragment")
class ProjectDataListFragment : BaseSmartFragment<HomePresenter, HomeModel>(), IHomeContract.View, TimeChooseLayout.IDayChooseEvent, IResultFragment {

    /**
     * The branch whose data is shown. It is replaced when the branch list returns a pick, and
     * every later request and navigation reads the current value.
     */
    private lateinit var mBranch: OrgModel
    /**
     * Shared request filter. The day chooser sets its time range, and setRequestParam sets the
     * page and branch before each request.
     */
    private lateinit var commonInput : ReportCommonInput
    /**
     * The adapter's backing list. Rows are appended page by page, and the list is cleared when
     * page 0 arrives, so a refresh replaces the old rows.
     */
    private val houseAllSummaryList: MutableList<HouseAllSummary> = mutableListOf()
    /**
     * Request code that handleResult matches to recognise the branch list's reply.
     */
    private val REQUEST_CODE_BRANCH = 0x1001

    override fun getViewById(): Int {
        return R.layout.main_activity_project_data_list
    }

    override fun initExtras() {
        super.initExtras()
        // Falls back to a new OrgModel when the "branch" argument is missing or is not an
        // OrgModel, so the lateinit is always set before initViews reads it.
        mBranch = if (arguments?.getSerializable("branch", ) is OrgModel) arguments!!.getSerializable("branch",) as OrgModel else OrgModel()
        commonInput = ReportCommonInput()
        // Start and end are both the current time until the day chooser reports a range through
        // setDayChooseEventRefresh.
        commonInput.setStartTime(System.currentTimeMillis())
        commonInput.setEndTime(System.currentTimeMillis())
        commonInput.setBranchId(mBranch.getOrgId())
    }

    override fun onClickRecyclerItem(position: Int) {

    }

    override fun initViews() {
        super.initViews()
        // The title uses the branch name, or "分公司" when the name is null; handleResult repeats
        // this after a switch.
        title_bar.setTitleText("${if (mBranch.getOrgName() != null) mBranch.getOrgName() else "分公司"}项目数据")
        title_bar.hideLeftTv()
        title_bar.titleTv.textSize = 16f
        val configData = ConfigData.getInstance()
        val total = configData.orgModelList.size
        // The switch icon is shown unless the config holds exactly one org, so zero orgs still
        // show it.
        if (total != 1) {
            title_bar.setRightIcon(R.string.icon_switch)
            title_bar.rightTv.setOnClickListener {
                // Opens the branch list for a result under REQUEST_CODE_BRANCH, passing an
                // OrgModel built from the current org id. The pick returns through handleResult.
                ARouter.getInstance()
                        .build("/common/page/app_branch_list")
                        .withSerializable("branch", OrgModel(mBranch.getOrgId()))
                        .navigation(activity, REQUEST_CODE_BRANCH)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            barLayout.elevation = 1f
            barLayout.targetElevation = 1F
        }

        dayChooseLayout.setActivity(activity!!)

        dayChooseLayout.setDayChooseEvent(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Swaps the app bar's animator by scroll position: once the list can still scroll up,
            // the content has left the top and the elevated animator is used; at the top the flat
            // one is used.
            mRecyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (recyclerView.canScrollVertically(-1)) {
                            barLayout.stateListAnimator = AnimatorInflater.loadStateListAnimator(activity, R.animator.appbar_elevation)
                        } else {
                            barLayout.stateListAnimator = AnimatorInflater.loadStateListAnimator(activity, R.animator.appbar_no_elevation)
                        }
                    }
                }
            })
        }

    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return HomeMultiTypeAdapter(houseAllSummaryList)
    }

    override fun initViewsValue() {
        dayChooseLayout.setTime(3, 0)

        // The first load starts on its own only when the "autoRefresh" argument was true.
        // Otherwise the list waits for a pull or a date choice.
        if (isAutoRefresh) {
            mSwipeRefreshLayout.autoRefresh()
        }
    }

    override fun onClickItemChild(view: View, position: Int) {
        super.onClickItemChild(view, position)
        val houseIdList = mutableListOf<String>()
        var num: Int
        // Reads the tapped row's summary. Rows without one ignore all child clicks.
        val houseSummary = (mBaseQuickAdapter.data[position] as HouseAllSummary).getHouseSummary()
        if (houseSummary != null) {
            // num is the counter behind the tapped view. A tap on the house name goes straight to
            // house detail, with the last chooser output, and returns. Unknown ids give 0.
            num = when (view.id) {
                R.id.tv_house_name -> {
                    val house = House(houseSummary.houseId, houseSummary.houseName)
                    house.maxRoleKey = houseSummary.maxRoleKey
                    house.projectId = houseSummary.projectId
                    HouseDetailActivity.toHere(activity!!, house, mBranch, dateOutput)
                    return
                }
                R.id.ll_report -> {
                    houseIdList.add("10,11,12")
                    houseSummary.recordNum
                }
                R.id.ll_guide -> {
                    houseIdList.add("21")
                    houseSummary.guideNum
                }
                R.id.ll_ubscription -> {
                    houseSummary.subscribeNum
                }
                R.id.ll_identification -> {
                    houseSummary.bookNum
                }
                else -> 0
            }
            // A counter of zero or less opens nothing; for example, a report count of 0 ignores
            // the tap.
            if (num <= 0) {
                return
            }
            val houseId = houseSummary.houseId
            // Report and guide taps open customer lists. Subscription and identification taps open
            // order lists.
            if (view.id == R.id.ll_guide || view.id == R.id.ll_report) {
                val input = CustomerListInOption()
                input.setHouseId(houseSummary.houseId)
                input.setHouseName(houseSummary.houseName)
                input.setProjectId(houseSummary.projectId)
                input.setStartTime(commonInput.getStartTime())
                input.setEndTime(commonInput.getEndTime())
                input.setBranchId(mBranch.getOrgId())
                input.setOrgName(mBranch.getOrgName())
                // Passes the chooser's displayed text so the target screen can label the same
                // period.
                input.setTimeStr(dayChooseLayout.getText())
                input.setShowBtn(false)
                if (view.id == R.id.ll_guide) {
                    //引导
                    input.setType(CustomerStatus.GUIDE.getStatus())
                    input.setStatus(1)
                    ARouter.getInstance()
                            .build("/customer/page/guide_list")
                            .withSerializable("input", input).navigation(activity)
                } else {
                    //报备
                    input.setType(CustomerStatus.RECORD.getStatus())
                    input.setStatus(3)
                    ARouter.getInstance()
                            .build("/customer/page/record_list")
                            .withSerializable("input", input).navigation()
                }
            } else {
                //是订单
                val param = OrderListInput()
                param.setStartTime(commonInput.getStartTime())
                param.setEndTime(commonInput.getEndTime())
                param.setHouseId(houseId)
                param.setHouseName(houseSummary.houseName)
                param.setBranchId(mBranch.getOrgId())
                param.setOrderStatus(0)
                param.setTimeStr(dayChooseLayout.getText())
                // An identification tap opens the booking result list with purchase status 0. A
                // subscription tap opens the purchase result list.
                if (view.id == R.id.ll_identification) {
                    param.setPurchaseStatus(0)
                    ARouter.getInstance()
                            .build("/order/page/book_reslut_list")
                            .withSerializable("house_order_param", param)
                            .navigation(activity)
                } else {
                    ARouter.getInstance()
                            .build("/order/page/purchase_reslut_list")
                            .withSerializable("house_order_param", param)
                            .navigation(activity)
                }
            }
        }
    }


    /**
     * Filled from the "autoRefresh" router argument by the injector class below.
     */
    @Autowired(name = "autoRefresh")
    @JvmField
    var isAutoRefresh = false

    override fun onRefresh() {
        super.onRefresh()
        // Clears the adapter's end-of-list state before reloading from page 0, so paging can
        // resume after an earlier end.
        mBaseQuickAdapter.loadMoreEnd(false)
        PAGE_NO = 0
        setRequestParam()
    }

    override fun loadMore() {
        super.loadMore()
        // Moves to the next page from the current PAGE_NO; a refresh resets it to 0.
        ++PAGE_NO
        setRequestParam()
    }

    override fun onComplete() {
        super.onComplete()
        toCloseProgressMsg()
    }

    /**
     * Only the branch list's result is handled. It swaps the branch, retitles the page and reloads
     * from page 0, and setRequestParam then copies the new branch id.
     */
    override fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            if (requestCode == REQUEST_CODE_BRANCH) {
                val branch = data.extras.getSerializable("branch")
                if (branch is OrgModel) {
                    mBranch = branch
                    title_bar.setTitleText("${if (mBranch.getOrgName() != null) mBranch.getOrgName() else "分公司"}项目数据")
                    refreshStyle()
                }

            }
        }
    }

    private fun refreshStyle() {
        onRefresh()
    }


    /**
     * 项目数据列表
     */
    override fun getHouseOverViewList(houseOverViewOutOptionList: List<HouseSummary>?, count: Int) {
        onRefreshComplete()
        // On page 0, an empty or null reply shows the empty view and keeps the old rows. Otherwise
        // the list is rebuilt from scratch.
        if (PAGE_NO == 0) {
            if (houseOverViewOutOptionList.isNullOrEmpty()) {
                showEmptyView("")
            } else {
                val houseSummary = houseOverViewOutOptionList!![0]
                // When the first row has houseId 0 and a name, that name is saved as the house
                // list default and a RefreshTitle event is posted. The same row gets type 0 in
                // setAllHouseSummary.
                if (houseSummary.houseId == 0) {
                    if (houseSummary.houseName.notEmpty()) {
                        spManager.setHouseListDefaultValue(houseSummary.houseName)
                        EventBus.getDefault().post(RefreshTitle())
                    }
                }
                setAllHouseSummary(houseOverViewOutOptionList, PAGE_NO)
                mBaseQuickAdapter.setNewData(houseAllSummaryList)
            }
        } else {
            // Later pages that come back empty leave the list unchanged.
            if (houseOverViewOutOptionList.notEmpty()) {
                setAllHouseSummary(houseOverViewOutOptionList!!, PAGE_NO)
                mBaseQuickAdapter.setNewData(houseAllSummaryList)
            }
        }

        // A null reply or one shorter than PAGE_SIZE ends load-more. For example, if PAGE_SIZE
        // were 20, a 7-row page stops paging and a 20-row page keeps it open.
        if (houseOverViewOutOptionList?.size ?: 0 < PAGE_SIZE) {
            mBaseQuickAdapter.loadMoreEnd(true)
        }
    }

    /**
     * The last chooser output; it is passed on to house detail.
     */
    private var dateOutput = TimeChooseLayout.DateChooseOutput()


    /**
     * Called by the chooser. It stores the new range, then auto refresh reaches onRefresh and
     * reloads page 0 with it.
     */
    override fun setDayChooseEventRefresh(output: TimeChooseLayout.DateChooseOutput) {
        commonInput.setStartTime(output.startTime)
        commonInput.setEndTime(output.endTime)
        dateOutput = output
        mSwipeRefreshLayout.autoRefresh()
    }

    /**
     * Wraps each summary as a HouseAllSummary, with type 0 when houseId is 0 and type 1 otherwise.
     * Page 0 clears the list first, so two refreshes never double the rows.
     */
    private fun setAllHouseSummary(houseOverViewOutOptionList: List<HouseSummary>, page: Int) {
        if (page == 0) {
            houseAllSummaryList.clear()
        }
        for (houseSummary in houseOverViewOutOptionList) {
            houseAllSummaryList.add(HouseAllSummary(houseSummary, if (houseSummary.houseId == 0) 0 else 1))
        }
    }

    private fun setRequestParam() {
        // Page, size and branch are copied on every request, so a branch switch takes effect on
        // the very next call.
        commonInput.setPageNo(PAGE_NO)
        commonInput.setPageSize(PAGE_SIZE)
        commonInput.setBranchId(mBranch.getOrgId())
        mPresenter.getHouseOverViewList(commonInput)
    }

}
