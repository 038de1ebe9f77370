/*
 * Shows a paged list of city operation plans for one branch and lets the user switch branch, open
 * a plan or start a new monthly plan. Branches come from the permission orgs cached in ConfigData;
 * when that cache is empty, initBranchList fetches them through PermissionModel, stores them back
 * and picks the first. The presenter loads pages with getPlanList(orgId, clear) and answers
 * through showPlanList, showEmpty, finishLoading or loadFail. Item taps and the add flow ask the
 * presenter for a plan, and it answers through showBusinessPlan, which opens the editor. mBranch
 * is the shared state that every load reads and that updateParam, the popup and the fetch callback
 * replace.
 */
package com.evrivo.project.businessplan.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.Type
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.businessplan.adapter.CityPlanAdapter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.CityPlanListPresenter
import com.evrivo.project.businessplan.logic.ICityPlanListContract
import com.evrivo.project.entity.CityOperationPlan
import com.evrivo.project.entity.output.CityOperatePlanBranchResp
import com.evrivo.project.entity.output.CityOperationPlanListOutput
import com.evrivo.project.event.CityPlanRefresh
import com.evrivo.project.event.IBusinessPlanRefreshCallback
import com.evrivo.project.event.PlanStatusEnum
import com.evrivo.project.iface.IAddItemListener
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.entities.NewOrgPermissionVo
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.model.AbstractSuccessResult
import com.quavanor.mobile.model.PermissionModel
import com.quavanor.mobile.pop.ChooseItemPopWindow
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.output.user.OrgModel

import java.util.Date
import java.util.GregorianCalendar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CityPlanAllRecyFragment : BaseSmartFragment<CityPlanListPresenter, BusinessPlanModel>(),
    ICityPlanListContract.View, IBusinessPlanRefreshCallback, IAddItemListener {

    /**
     * Starts as the orgId 0 placeholder; onAddEvent refuses to add while orgId is not above 0, and
     * initBranchList replaces it only while orgId is still 0.
     */
    private var mBranch = OrgModel(0, "全部分公司")

    /**
     * Built lazily on the first showSortBranchDialog and reused afterwards; its key-value list and
     * initial selection are taken when it is built.
     */
    private var mChooseSortBranchDialog: ChooseItemPopWindow? = null

    override fun getViewById(): Int {
        return R.layout.pro_fragment_re_city_plan
    }

    override fun initExtras() {
        super.initExtras()
        val permissionOrgModel: List<OrgModel>? =
            ConfigData.getInstance().getPermissionOrgModel(PermissionEnum.PLAN_CITY_PLAN.key)
        // With no cached orgs the fetch is asynchronous, so mBranch stays the placeholder until
        // its callback runs; otherwise the first cached org becomes the default branch.
        if (permissionOrgModel.isNullOrEmpty()) {
            initBranchList()
        } else {
            mBranch = permissionOrgModel.first()
        }
    }

    override fun initViews() {
        super.initViews()
        val tvFilterBranch: TextView = requireView().findViewById(R.id.tvFilterBranch)
        tvFilterBranch.text = mBranch.orgName

        // The cache is checked again on each click because the first fetch may have failed; with
        // it still empty, the fetch runs with showDialog set so the popup opens once data arrives.
        requireView().findViewById<LinearLayout>(R.id.flFilterBranch).setOnClickListener {
            if (ConfigData.getInstance().getPermissionOrgModel(PermissionEnum.PLAN_CITY_PLAN.key)
                    .isNullOrEmpty()
            ) {
                initBranchList(true)
            } else {
                showSortBranchDialog()
            }
        }
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return CityPlanAdapter()
    }

    /**
     * planDate is not used here; only the branch and its label change before the reload.
     */
    override fun updateParam(branch: OrgModel, planDate: Long) {
        this.mBranch = branch

        val tvFilterBranch: TextView = requireView().findViewById(R.id.tvFilterBranch)
        tvFilterBranch.text = mBranch.orgName

        onRefresh()
    }

    override fun onRefresh() {
        // Clears the no-more-data flag that finishLoading sets, so paging can resume after a
        // refresh.
        mSwipeRefreshLayout.setNoMoreData(false)
        mPresenter.getPlanList(mBranch.orgId, true)
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val item: CityOperationPlanListOutput =
            mBaseQuickAdapter.getItem(position) as CityOperationPlanListOutput
        // Staging plans are fetched in full and come back through showBusinessPlan into the
        // editor; every other status opens the detail screen by id.
        if (item.status == PlanStatusEnum.STAGING.type) {
            mPresenter.getBusinessPlan(item.cityOperatePlanId!!)
        } else {
            CityBusinessPlanDetailActivity.toHere(
                activity!!,
                item.cityOperatePlanId,
                true
            )
        }
    }

    override fun loadMore() {
        mPresenter.getPlanList(mBranch.orgId, false)
    }

    override fun finishLoading() {
        mSwipeRefreshLayout.finishLoadMore()
        mSwipeRefreshLayout.setNoMoreData(true)
        // loadMoreEnd gets true when fewer than 6 rows are shown, e.g. 4 rows gives true and 10
        // rows gives false.
        mBaseQuickAdapter.loadMoreEnd(mBaseQuickAdapter.itemCount < 6)
    }

    override fun showPlanList(planList: List<CityOperationPlanListOutput>, clear: Boolean) {
        if (clear) {
            mBaseQuickAdapter.setNewData(planList)
        } else {
            (mBaseQuickAdapter as CityPlanAdapter).addData(planList)
        }
    }

    override fun showEmpty(emptyMsg: String) {
        mBaseQuickAdapter.setNewData(ArrayList<Nothing>())
        // With cached orgs the presenter's message is shown; without them a fixed no-data text is
        // shown instead.
        if (!ConfigData.getInstance().getPermissionOrgModel(PermissionEnum.PLAN_CITY_PLAN.key)
                .isNullOrEmpty()
        ) {
            showEmptyView(emptyMsg)
        } else {
            showEmptyView("暂无数据")
        }
    }

    override fun loadFail() {
        mBaseQuickAdapter.loadMoreFail()
    }

    override fun showBusinessPlan(detail: CityOperationPlan) {
        // A plan whose id is null or 0 and that has no branches counts as new, so it is given the
        // current branch as its only branch and branch id; a null id becomes 0L through the elvis.
        if ((detail.cityOperatePlanId ?: 0L) == 0L && detail.branchList.isNullOrEmpty()) {
            val branch = CityOperatePlanBranchResp()
            branch.branchId = mBranch.orgId
            branch.branchName = mBranch.orgName

            detail.branchList = arrayListOf(branch)
            detail.branchIds = arrayListOf(branch.branchId)
        }
        AddCityBusinessPlanActivity.toHere(activity!!, detail)
    }

    /**
     * Delivered on the main thread; outstanding presenter requests are cancelled before the list
     * is cleared and reloaded from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshList(event: CityPlanRefresh) {
        mPresenter.cancelAll()
        refreshPage()
    }

    /**
     * Turns on the EventBus subscription that refreshList relies on.
     */
    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun onAddEvent() {
        // A new plan needs a specific branch, so the orgId 0 placeholder is rejected.
        if (mBranch.orgId > 0) {
            showTimePicker()
        } else {
            showToast("请先选择分公司")
        }
    }

    private fun showSortBranchDialog() {
        if (mChooseSortBranchDialog == null) {
            val orgList =
                ConfigData.getInstance().getPermissionOrgModel(PermissionEnum.PLAN_CITY_PLAN.key)
                    .map {
                        // orgId is narrowed to Int here and widened back to Long in onItemSelect,
                        // so an id round-trips only if it fits in an Int.
                        KeyValue(
                            it.orgName,
                            it.orgId.toInt()
                        )
                    }
            mChooseSortBranchDialog = ChooseItemPopWindow.Builder(activity!!)
                .setKeyValues(orgList)
                .setSelectValue(mBranch.orgId.toInt())
                .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                    override fun onItemSelect(keyValue: KeyValue) {
                        // The popup gives only key and value, so a fresh OrgModel is built from
                        // them rather than reusing a cached one.
                        mBranch = OrgModel(keyValue.value.toLong(), keyValue.key)
                        val tvFilterBranch: TextView =
                            requireView().findViewById(R.id.tvFilterBranch)
                        tvFilterBranch.text = keyValue.key
                        refreshPage()
                    }
                })
                .build()
            mChooseSortBranchDialog?.anchorView = requireView().findViewById(R.id.flFilterBranch)
        }
        mChooseSortBranchDialog!!.show(requireView().findViewById(R.id.divFilter), 0, 0)
    }

    private fun refreshPage() {
        showLoading()
        // Clearing the rows first means the one-plan-per-month check in showTimePicker sees only
        // rows from the new load.
        mBaseQuickAdapter.setNewData(null)
        onRefresh()
    }

    private fun showTimePicker() {
        val now = GregorianCalendar()
        now.time = Date()
        // The latest pickable month is three months ahead; for example, in November the end bound
        // falls in February of the next year, and the year range passed to setRange grows to
        // match.
        now.add(GregorianCalendar.MONTH, 3)
        val pvTime = CommonDialogUtils.initTimePickDialog(
            activity,
            object : TimePickerView.OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {
                    // Only one plan per month is allowed
                    val log = this@CityPlanAllRecyFragment.mBaseQuickAdapter.data.find {
                        DateUtils.isSameMonth(date.time, (it as CityOperationPlanListOutput).planMonth)
                    }
                    if (log != null) {
                        showToast("该月已经新增经营计划")
                    } else {
                        mPresenter.getBusinessPlan(mBranch.orgId, date.time)
                    }
                }
            }
        )
            .setType(Type.YEAR_MONTH)
            .setTitleText("选择时间")
            .setRange(2018, now.get(GregorianCalendar.YEAR))
            .setRangDate(null, now)
            .isNear(true)
            .isDialog(false)
            .build()
        pvTime.show()
        // Preselects the month that DateUtils.getCalendarToMonth derives from the current time
        // with an offset of 1.
        var date = Date(DateUtils.getCalendarToMonth(System.currentTimeMillis(), 1))
        pvTime.setDate(DateUtils.getDateToCalendar(date))
    }

    private fun initBranchList(showDialog: Boolean = false) {
        showProgressMsg("加载分公司列表...")
        PermissionModel().getUserOrgList(3, PermissionEnum.PLAN_CITY_PLAN.code,
            object : AbstractSuccessResult<List<NewOrgPermissionVo>>() {
                override fun onSuccess(result: List<NewOrgPermissionVo>?) {
                    if (result.notEmpty()) {
                        val newList = result!!.map {
                            OrgModel(it.orgId, it.orgName)
                        }
                        ConfigData.getInstance()
                            .setPermissionOrgModel(PermissionEnum.PLAN_CITY_PLAN.key, newList)
                        if (showDialog) {
                            // The callback can arrive after the view is gone, so the popup and
                            // updateParam, which both call requireView, run only while a view
                            // exists.
                            if (view != null) {
                                showSortBranchDialog()
                            }
                        } else if (mBranch.orgId == 0L) {
                            mBranch = newList[0]
                            if (view != null) {
                                updateParam(mBranch, 0)
                            }
                        }
                    }
                    // Runs on every success, including an empty result, which leaves mBranch and
                    // the cache unchanged.
                    closeProgressDialog()
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    showToast("加载分公司列表失败...")
                    // On failure the cache stays empty, so the next branch-filter click tries the
                    // fetch again.
                    closeProgressDialog()
                }
            })
    }

    companion object {
        private const val PARAM_SORT_BRANCH = "branchIds"
    }

}
