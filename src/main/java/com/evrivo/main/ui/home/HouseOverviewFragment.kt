/*
 * Shows a paged list of project deal summaries below a header that holds totals and a date
 * chooser. A single ReportCommonInput carries the house, project, branch and time range.
 * initExtras fills it from the fragment arguments, and project switches, date picks and
 * UpdateHouseId events rewrite it before the next request. onRefresh asks the presenter for a
 * first page and loadMore for the following one. The presenter answers through showProjectData,
 * showEmptyView or finishLoading, which fill the header built in initViews.
 */
package com.evrivo.main.ui.home

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.main.R
import com.evrivo.main.callback.OnProjectChangeListener
import com.evrivo.main.isVisible
import com.evrivo.main.logic.home.HouseDataModel
import com.evrivo.main.logic.home.HouseOverviewPresenter
import com.evrivo.main.logic.home.IHouseOverviewContract
import com.quavanor.mobile.utils.toAmountString
import com.evrivo.main.ui.home.adapter.HouseOverviewAdapter
import com.quavanor.mobile.entities.PageEnum
import com.quavanor.mobile.event.UpdateHouseId
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.widget.TimeChooseLayout
import com.quavanor.nh.ddxf.option.input.report.ReportCommonInput
import com.quavanor.nh.ddxf.option.output.report.ProjectDealSummary
import com.quavanor.nh.ddxf.option.output.report.ProjectSummaryOutput
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House
import kotlinx.android.synthetic.main.fragment_house_overview_list.view.*
import kotlinx.android.synthetic.main.lv_header_house_overview.view.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HouseOverviewFragment : BaseSmartFragment<HouseOverviewPresenter, HouseDataModel>(), IHouseOverviewContract.View, TimeChooseLayout.IDayChooseEvent, OnProjectChangeListener {

    private lateinit var mHouse: House
    private var mBranchId: Long = 0
    private var headerView: View? = null

    private val commonInput = ReportCommonInput()

    override fun getViewById(): Int {
        return R.layout.fragment_house_overview_list
    }

    override fun initExtras() {
        super.initExtras()

        // `as?` turns a missing argument, or one that is not a House, into null, so an empty House
        // is used instead.
        mHouse = arguments?.getSerializable("house") as? House ?: House()
        mBranchId = arguments?.getLong("branchId", 0) ?: 0
        commonInput.houseId = mHouse.houseId
        commonInput.projectId = mHouse.projectId
        // Start and end are both set to the current time until the date chooser supplies a range.
        commonInput.startTime = System.currentTimeMillis()
        commonInput.endTime = System.currentTimeMillis()
        commonInput.branchId = mBranchId
    }

    override fun initViews() {
        super.initViews()

        // The header must exist before any results arrive, because showEmptyView and
        // showProjectData dereference headerView with `!!`.
        headerView = getHeaderView()

        mRecyclerView.addItemDecoration(LineItemDecoration(activity, 10f, R.color.transparent))
        mBaseQuickAdapter.addHeaderView(headerView)

        mRecyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // canScrollVertically(-1) is true once the list has moved away from the top,
                    // so the shadow shows only while scrolled.
                    view!!.shadowView.isVisible(recyclerView.canScrollVertically(-1))
                }
            }
        })
    }

    override fun initViewsValue() {
    }

    /**
     * 设置加载的adapter
     */
    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return HouseOverviewAdapter()
    }

    /**
     * 刷新
     */
    override fun onRefresh() {
        super.onRefresh()

        //加载更多
        canLoadMore(true)

        // true marks a first page, so showProjectData replaces the header totals and the list.
        mPresenter.getProjectData(commonInput, true)
    }

    /**
     * 加载更多
     */
    override fun loadMore() {
        super.loadMore()
        // false makes showProjectData append the rows and leave the header totals unchanged.
        mPresenter.getProjectData(commonInput, false)
    }

    override fun setDayChooseEventRefresh(output: TimeChooseLayout.DateChooseOutput) {
        commonInput.startTime = output.startTime
        commonInput.endTime = output.endTime
        // The new range sits in commonInput for the next request. Loading starts through the swipe
        // layout instead of a direct presenter call.
        view!!.swipeLayout.autoRefresh()
    }

    /**
     * Unlike onChange, this only retargets the request and the header's date chooser. It starts no
     * load, and the existing time range is kept.
     */
    override fun initConfig(orgModel: OrgModel, house: House, dayType: Int, dateIndex: Int) {
        mRecyclerView.scrollTo(0, 0)
        mHouse = house
        mBranchId = orgModel.orgId
        commonInput.houseId = mHouse.houseId
        commonInput.projectId = mHouse.projectId
        commonInput.branchId = mBranchId
        // If the header has not been built yet, the chooser update is skipped.
        headerView?.dayChooseLayout?.setTime(dayType, dateIndex)
    }

    override fun onChange(orgModel: OrgModel, house: House) {
        mRecyclerView.scrollTo(0, 0)
        mHouse = house
        mBranchId = orgModel.orgId
        commonInput.houseId = mHouse.houseId
        commonInput.projectId = mHouse.projectId
        commonInput.branchId = mBranchId
        onRefresh()
    }

    override fun finishLoading() {
        // Ends paging until the next onRefresh calls canLoadMore(true) again.
        mBaseQuickAdapter.loadMoreEnd()
        canLoadMore(false)
    }

    override fun showEmptyView() {
        headerView!!.tvTotalReceiveNum.text = "0"
        headerView!!.tvTotalDealNum.text = "0"
        headerView!!.tvCoopProjectNum.text = "0"
        mBaseQuickAdapter.setNewData(mutableListOf<ProjectDealSummary>())
    }

    override fun showProjectData(output: ProjectSummaryOutput?, isNew: Boolean) {
        // A null output leaves the current header and list unchanged.
        if (output == null || mRecyclerView == null) {
            return
        }

        if (isNew) {
            val dealCount = output.dealTotal

            headerView!!.tvTotalReceiveNum.text = toAmountString(output.shouldReceiveAmount)
            headerView!!.tvTotalDealNum.text = dealCount.toString()
            headerView!!.tvCoopProjectNum.text = output.cooperateProjectTotal.toString()
            (mBaseQuickAdapter as HouseOverviewAdapter).setNewData(output.projectDealSummarys ?: emptyList())

        } else {
            (mBaseQuickAdapter as HouseOverviewAdapter).addData(output.projectDealSummarys ?: emptyList())
        }

        // With fewer than 4 items as counted by the adapter, paging is ended. Otherwise the
        // load-more state is reset so a later scroll can request another page.
        if (mBaseQuickAdapter.itemCount < 4) mBaseQuickAdapter.loadMoreEnd(true) else mBaseQuickAdapter.loadMoreComplete()
    }

    /**
     * Reacts only to events tagged with the HOME_HOUSE_DATA page index. Unlike onChange, it keeps
     * the branch and does not scroll to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateHouseId(event: UpdateHouseId) {

        if (event.pageEnum == PageEnum.HOME_HOUSE_DATA.index) {
            mHouse = event.house
            commonInput.houseId = mHouse.houseId
            commonInput.projectId = event.house.projectId
            onRefresh()
        }
    }

    private fun getHeaderView(): View {
        // The view is inflated against the list's parent for layout params but not attached,
        // because the adapter adds it as a header.
        val view = activity!!.layoutInflater.inflate(R.layout.lv_header_house_overview, mRecyclerView.parent as ViewGroup, false)

        view.ivTips.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                CommonDialogUtils.showTipDialog(activity, R.layout.main_layout_tip_overview_data, "我知道了")
            }
        })
        view.dayChooseLayout.setActivity(activity!!)
        // Dates picked in the chooser come back through setDayChooseEventRefresh.
        view.dayChooseLayout.setDayChooseEvent(this@HouseOverviewFragment)

        return view
    }
}
