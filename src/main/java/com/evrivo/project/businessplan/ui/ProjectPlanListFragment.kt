/*
 * Shows one project's business plans as a paged, pull-to-refresh list and sends taps to adding or
 * reviewing a plan. The House read from the arguments gives the project id used in every presenter
 * request. Its team id decides whether adding is allowed. The presenter replies through the view
 * callbacks: showPlanList fills the list, finishLoading closes paging, and showBusinessPlan opens
 * the add screen for a chosen month. A BusinessPlanRefresh event reloads the list from the first
 * page.
 */
package com.evrivo.project.businessplan.ui

import android.app.Activity
import android.content.Intent

import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.Type
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.businessplan.adapter.BusinessPlanAdapter
import com.evrivo.project.businessplan.logic.BusinessPlanListPresenter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IBusinessPlanListContract
import com.evrivo.project.entity.output.ProjectPlanListBaseOutput
import com.evrivo.project.event.BusinessPlanRefresh
import com.evrivo.project.event.PlanStatusEnum
import com.evrivo.project.iface.IAddItemListener
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput
import com.quavanor.nh.ddxf.pojo.house.House

import java.util.Date
import java.util.GregorianCalendar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProjectPlanListFragment : BaseSmartFragment<BusinessPlanListPresenter, BusinessPlanModel>(), IBusinessPlanListContract.View, IAddItemListener {

    private lateinit var mHouse: House
    private var mProjectId: Long = 0

    override fun initExtras() {
        super.initExtras()
        // If the argument is missing or is not a House, a new House is used, and its projectId
        // still sets mProjectId.
        mHouse = arguments?.getSerializable("house") as? House ?: House()
        mProjectId = mHouse.projectId.toLong()
    }

    override fun getViewById(): Int = R.layout.fragment_project_plan_list

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> = BusinessPlanAdapter()

    override fun onRefresh() {
        super.onRefresh()
        // This clears the no-more-data flag that finishLoading sets, so paging works again after a
        // refresh. Passing true asks for the first page.
        mSwipeRefreshLayout.setNoMoreData(false)
        mPresenter.getProjectBusinessPlanList(mProjectId, true)
    }

    override fun loadMore() {
        mPresenter.getProjectBusinessPlanList(mProjectId, false)
    }

    //列表item点击 直接添加或者只是查看
    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val planListItem = mBaseQuickAdapter.getItem(position) as ProjectPlanListBaseOutput
        // A staging item has no saved plan yet, so it opens the add screen, but only when the
        // house has a nonzero team id.
        if (planListItem.status == PlanStatusEnum.STAGING.type) {
            if ((mHouse.teamId ?: 0L) == 0L){
                showToast("没有关联部门团队的项目，无法新增项目经营计划")
                return
            }
            AddProjectBusinessPlanActivity.toHere(activity!!, planListItem as OperationPlanOutput)
        } else {
            // Other statuses open the review screen only for a positive plan id, and pass whether
            // a team is linked.
            if ((planListItem.projectOperatePlanId ?: 0) > 0) {
                ReviewBusinessPlanDetailActivity.toHere(activity!!, planListItem.projectOperatePlanId!!, true, (mHouse.teamId ?: 0L) != 0L)
            }
        }
    }

    override fun finishLoading() {
        mSwipeRefreshLayout.finishLoadMore()
        mSwipeRefreshLayout.setNoMoreData(true)
        // The argument is true when fewer than 7 items are shown: 5 items gives true, 7 gives
        // false.
        mBaseQuickAdapter.loadMoreEnd(mBaseQuickAdapter.itemCount < 7)
    }

    override fun showPlanList(planList: List<ProjectPlanListBaseOutput>, isRefresh: Boolean) {
        if (isRefresh) {
            // A refresh replaces the data, while a load more appends the page to the list.
            mBaseQuickAdapter.setNewData(planList)
        } else {
            (mBaseQuickAdapter as? BusinessPlanAdapter)?.addData(planList)
        }
    }

    override fun showEmpty(s: String) {
        // The message passed in is ignored, and a fixed text is shown instead.
        showEmptyView("暂无项目经营计划")
    }

    override fun loadFail() {
        mBaseQuickAdapter.loadMoreFail()
    }

    //显示具体每个月的计划
    override fun showBusinessPlan(detail: OperationPlanOutput) {
        // A saved plan opens with its own data. Otherwise a positive planMonth opens the form for
        // that month of this house, and if neither holds nothing happens.
        if ((detail.projectOperatePlanId ?: 0) > 0L) {
            AddProjectBusinessPlanActivity.toHere(activity!!, detail)
        } else {
            if ((detail.planMonth ?: 0) > 0L) {
                AddProjectBusinessPlanActivity.toHere(activity!!, mHouse, detail.planMonth!!)
            }
        }
    }

    //新增
    override fun onAddEvent() {
        if ((mHouse.teamId ?: 0L) == 0L){
            showToast("没有关联部门团队的项目，无法新增项目经营计划")
            return
        }
        showTimePicker()
    }

    private fun showTimePicker() {
        // The latest month that can be picked is three months from now. Adding to MONTH rolls over
        // the year, so November gives February of the next year.
        val maxCalendar = GregorianCalendar()
        var nowMills = Date()
        maxCalendar.time = nowMills
        //加上三个月
        maxCalendar.add(GregorianCalendar.MONTH, 3)

        // Only months already loaded into the adapter are checked for duplicates. A new month
        // makes the presenter request that month's plan.
        val timePicker = CommonDialogUtils.initTimePickDialog(activity, TimePickerView.OnTimeSelectListener { date, v ->
            var itemData =
                    mBaseQuickAdapter.data.find { DateUtils.isSameMonth(date.time, (it as ProjectPlanListBaseOutput).planMonth) }
            if (itemData != null) {
                showToast("该月已经新增经营计划")
            } else {
                mPresenter.getBusinessPlan(mProjectId, date.time, true)
            }
        }).setType(Type.YEAR_MONTH)
                .setTitleText("选择时间")
                .setRange(2018, maxCalendar.get(GregorianCalendar.YEAR))
                .setRangDate(null, maxCalendar)
                .build()
        timePicker.show()
        timePicker.setDate(DateUtils.getDateToCalendar(Date(DateUtils.getCalendarToMonth(System.currentTimeMillis(), 1))))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshList(event: BusinessPlanRefresh) {
        // Shows the loading state, then reloads from the first page; the handler runs on the main
        // thread.
        showLoading()
        onRefresh()
    }


    override fun isEventBusEnable(): Boolean = true

    ///////////////////////////////////////////////////////////////////////////
    // companion
    ///////////////////////////////////////////////////////////////////////////
    companion object {
        /**
         * Opens ProjectPlanListActivity, whose second tab is this list.
         */
        fun toHere(activity: Activity, house: House) {
            // The house goes in as an extra under "house", the same key initExtras looks up in
            // this fragment's arguments.
            val intent = Intent()
            intent.setClass(activity, ProjectPlanListActivity::class.java)
            intent.putExtra("house", house)
            activity.startActivity(intent)
        }
    }

}
