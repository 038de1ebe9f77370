/*
 * Shows a paged list of business plans under sticky month headers, filtered by branch, month and
 * status. All filter state lives in selectMap: initExtras seeds it, the three filter popups and
 * updateParam edit it, and onRefresh and loadMore pass it to the presenter. The presenter answers
 * through showPlanList, showEmpty, finishLoading and loadFail. When no branch is known yet,
 * onRefresh first fetches the user's permitted organizations, caches them in ConfigData and
 * selects the first one, which starts the refresh again. Branch changes are reported to the host
 * activity through IBusinessPlanRefreshCallback, and a BusinessPlanRefresh event from EventBus
 * reloads the page.
 */
package com.evrivo.project.businessplan.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.Type
import com.bigkoo.pickerview.listener.CustomListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.businessplan.adapter.CityProjectPlanAdapter
import com.evrivo.project.businessplan.logic.BusinessPlanListPresenter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IBusinessPlanListContract
import com.evrivo.project.entity.output.ProjectPlanListBaseOutput
import com.evrivo.project.event.BusinessPlanRefresh
import com.evrivo.project.event.IBusinessPlanRefreshCallback
import com.evrivo.project.event.PlanStatusEnum
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.entities.NewOrgPermissionVo
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.model.AbstractSuccessResult
import com.quavanor.mobile.model.PermissionModel
import com.quavanor.mobile.pop.ChooseItemPopWindow
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toListString
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.decoration.OnGroupClickListener
import com.quavanor.mobile.widget.decoration.PowerGroupListener
import com.quavanor.mobile.widget.decoration.PowerfulStickyDecoration
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput
import com.quavanor.nh.ddxf.option.output.user.OrgModel

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BusinessPlanRecyFragment : BaseSmartFragment<BusinessPlanListPresenter, BusinessPlanModel>(), IBusinessPlanListContract.View, IBusinessPlanRefreshCallback {
    override fun getViewById(): Int {
        return R.layout.pro_fragment_re_business_plan
    }

    /**
     * Built in initViews. onRefresh and showPlanList call clearCache on it, so neither may run
     * before initViews, or the lateinit access throws.
     */
    private lateinit var mDecoration: PowerfulStickyDecoration
    /**
     * Null means no branch has been chosen yet; onRefresh treats that as the signal to load the
     * organization list before querying plans.
     */
    private var mBranch : OrgModel? =null

    /**
     * Epoch millis of the selected month; 0 means no month filter. The value is also passed to the
     * host in updateParam calls.
     */
    var mPlanDate = 0L
    var timePickerView: TimePickerView? = null
    /**
     * -1 means all statuses and matches the value of the first entry in the status popup; it is
     * also forwarded to the month overview screen.
     */
    private var sortStatus = -1

    override fun initExtras() {
        super.initExtras()
        // The first cached organization for this permission becomes the default branch; with an
        // empty cache mBranch stays null.
        if (ConfigData.getInstance().getPermissionOrgModel(PermissionEnum.HOME_BUSINESS_PLAN.key).notEmpty()) {
            mBranch = ConfigData.getInstance().getPermissionOrgModel(PermissionEnum.HOME_BUSINESS_PLAN.key)[0]
        }

        (activity!! as? IBusinessPlanRefreshCallback)?.updateParam(mBranch, mPlanDate)
        // A null branch or an orgId of 0 or less adds no branch key, so the query is not limited
        // to a branch.
        if ((mBranch?.orgId ?: 0L) > 0) {
            selectMap[PARAM_SORT_BRANCH] = mBranch!!.orgId
        }
        // Users without the review permission start with every status except STAGING, joined by
        // toListString. Reviewers are fixed to CONFIRMED, and their status filter is hidden in
        // initViews.
        if (!ConfigData.getInstance().hasPermission(PermissionEnum.PLAN_CITY_PLAN_REVIEW)) {
            selectMap[PARAM_SORT_STATUS] = ((PlanStatusEnum.values().filter { it != PlanStatusEnum.STAGING }).map { it.type }).toListString()
        } else {
            selectMap[PARAM_SORT_STATUS] = PlanStatusEnum.CONFIRMED.type.toString()
            sortStatus = PlanStatusEnum.CONFIRMED.type
        }
    }

    override fun initViews() {
        super.initViews()
        // Shows the default branch name, or nothing when no branch was cached.
        view!!.findViewById<TextView>(R.id.tvFilterBranch).text = mBranch?.orgName
        view!!.findViewById<LinearLayout>(R.id.flFilterStatus)
                .isVisible(!ConfigData.getInstance().hasPermission(PermissionEnum.PLAN_CITY_PLAN_REVIEW))
        view!!.findViewById<LinearLayout>(R.id.flFilterBranch).setOnClickListener { showSortBranchDialog() }
        view!!.findViewById<LinearLayout>(R.id.flFilterDate).setOnClickListener { showTimePicker() }
        view!!.findViewById<LinearLayout>(R.id.flFilterStatus).setOnClickListener { showSortDialog() }

        // Builds the sticky headers that group rows by plan month; each row's group name decides
        // which header it falls under.
        mDecoration = PowerfulStickyDecoration.Builder
                .init(object : PowerGroupListener {

                    // Returns the row's month as yyyy.MM, or null for positions past the data,
                    // such as the load-more footer row.
                    override fun getGroupName(position: Int): String? {
                        return if (mBaseQuickAdapter.data.size > position) {
                            val planMonth = (mBaseQuickAdapter.getItem(position) as ProjectPlanListBaseOutput).planMonth
                            planMonth.toDateString("yyyy.MM")
                        } else null

                    }

                    override fun getGroupView(position: Int): View? {
                        if (mBaseQuickAdapter.data.size > position) {
                            // A new header view is inflated on each call, which works together
                            // with setCacheEnable(false) below.
                            val view = activity!!.layoutInflater.inflate(R.layout.lv_item_header_summary_plan, null, false)
                            val item = mBaseQuickAdapter.getItem(position) as ProjectPlanListBaseOutput
                            val planMonth = item.planMonth
                            view.findViewById<TextView>(R.id.tvMonth).text = planMonth.toDateString("yyyy.MM")
                            // count the plans that share this header's month
                            val filter = mBaseQuickAdapter.data.filter { (it as ProjectPlanListBaseOutput).planMonth.toDateString("yyyy.MM") == planMonth.toDateString("yyyy.MM") }
                            val size = filter.size
                            view.findViewById<TextView>(R.id.tvPlanNum).text = "共" + size + "份"
                            return view
                        }
                        return null
                    }
                })
                .setOnClickListener(object : OnGroupClickListener {
                    // i is the row position of the tapped group. This needs mBranch to be set,
                    // which onRefresh ensures before any list is loaded.
                    override fun onClick(i: Int, i1: Int) {
                        val item = mBaseQuickAdapter.getItem(i) as ProjectPlanListBaseOutput
                        ProjectPlanOverviewActivity.toHere(activity!! as Activity, item.planMonth, mBranch!!, sortStatus)
                    }
                })
                .setCacheEnable(false)
                .setGroupHeight(AndroidUtils.dip2px(activity, 44f)).build()
        mRecyclerView.addItemDecoration(mDecoration)
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return CityProjectPlanAdapter()
    }

    /**
     * Called by the host when the branch or month changes elsewhere. It updates selectMap and
     * reloads immediately.
     */
    override fun updateParam(branch: OrgModel, planDate: Long) {
        this.mBranch = branch
        this.mPlanDate = planDate
        // A value of 0 or less removes the key instead of storing it, so the backend receives no
        // filter for that field.
        if (branch.orgId > 0) selectMap[PARAM_SORT_BRANCH] = branch.orgId else selectMap.remove(PARAM_SORT_BRANCH)
        if (planDate > 0) selectMap[PARAM_SORT_DATE] = planDate else selectMap.remove(PARAM_SORT_DATE)
        // This calls onRefresh, not refreshPage, so the current rows stay visible and no loading
        // view is shown during the reload.
        onRefresh()
    }

    override fun onRefresh() {
        // Re-enables load-more, which finishLoading turned off on the previous last page.
        mSwipeRefreshLayout.setNoMoreData(false)
        mDecoration.clearCache()
        if (mBranch == null)
            // Fetches the permitted organizations and caches them as OrgModel. On success
            // onBranchChange selects the first one and calls refreshPage, which runs onRefresh
            // again, this time with mBranch set, so the plan query happens on that second pass. An
            // empty result loads nothing.
            PermissionModel()
                    .getUserOrgList(3, PermissionEnum.HOME_BUSINESS_PLAN.code, object : AbstractSuccessResult<List<NewOrgPermissionVo>>() {
                        override fun onSuccess(result: List<NewOrgPermissionVo>?) {
                            if (result.notEmpty()) {
                                val branch = result!!.map { OrgModel(it.orgId, it.orgName) }
                                ConfigData.getInstance().setPermissionOrgModel(PermissionEnum.HOME_BUSINESS_PLAN.key, branch)
                                onBranchChange(branch[0])
                            }
                        }

                        override fun onFail(rspCode: Int, rspMsg: String?) {
                            this@BusinessPlanRecyFragment.onFail(rspCode, rspMsg)
                        }
                    })
        else mPresenter.getPlanList(selectMap, true)
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        // Opens the detail screen for the tapped plan by its plan id.
        ReviewBusinessPlanDetailActivity.toHere(activity!! as Activity,
                (mBaseQuickAdapter.getItem(position) as ProjectPlanListBaseOutput).projectOperatePlanId)
    }

    override fun loadMore() {
        // false makes the presenter fetch the next page, which showPlanList then appends.
        mPresenter.getPlanList(selectMap, false)
    }

    override fun finishLoading() {
        mSwipeRefreshLayout.finishLoadMore()
        mSwipeRefreshLayout.setNoMoreData(true)
        // Hides the end footer for short lists. With 4 rows the argument is true and the footer is
        // hidden; with 10 rows it is false and the end footer stays visible.
        mBaseQuickAdapter.loadMoreEnd(mBaseQuickAdapter.itemCount < 6)
    }

    override fun showPlanList(planList: List<ProjectPlanListBaseOutput>, isRefresh: Boolean) {
        // A refresh replaces the data and a later page is appended. The cache is cleared after
        // both, because headers and their counts depend on the full data.
        if (isRefresh) mBaseQuickAdapter.setNewData(planList)
        else (mBaseQuickAdapter as CityProjectPlanAdapter).addData(planList)
        mDecoration.clearCache()
    }

    override fun showEmpty(msg: String) {
        // Empties the list before the empty view is shown, so no rows from an earlier filter stay
        // behind.
        mBaseQuickAdapter.setNewData(arrayListOf<Nothing>())
        showEmptyView(msg)
    }

    override fun loadFail() {
        // Leaves loaded rows in place and marks only the load-more footer as failed.
        mBaseQuickAdapter.loadMoreFail()
    }

    override fun showBusinessPlan(planDetail: OperationPlanOutput) {

    }

    /**
     * Limits choices to three months ahead. For example, when opened in November, the latest month
     * is February of the next year, and the year range stretches to that year.
     */
    private fun showTimePicker() {
        val now = Date()
        val calendar = GregorianCalendar()
        calendar.time = now
        calendar.add(Calendar.MONTH, 3)
        // The picker is built once and reused, so its range stays as computed on the first
        // opening.
        if (timePickerView == null) {
            // Runs on confirm: it stores the month, updates the label, sets the date filter and
            // reloads from the first page.
            timePickerView = TimePickerView.Builder(activity!!) { date, v ->
                mPlanDate = date.time
                requireView().findViewById<TextView>(R.id.tvFilterDate).text = mPlanDate.toDateString("yyyy.MM")
                selectMap[PARAM_SORT_DATE] = mPlanDate
                refreshPage()
            }
                    .setLayoutRes(R.layout.cm_pickerview_time, object : CustomListener {
                        override fun customLayout(v: View) {
                            val tvSubmit = v.findViewById<TextView>(R.id.btnCancel)
                            val tvCancel = v.findViewById<TextView>(R.id.btnSubmit)
                            tvSubmit.setOnClickListener { timePickerView?.dismiss() }
                            tvCancel.setOnClickListener { timePickerView?.returnData() }

                            // The all-dates option clears the date filter and resets mPlanDate to
                            // 0 before reloading.
                            v.findViewById<TextView>(R.id.tvAllDate).setOnClickListener {
                                requireView().findViewById<TextView>(R.id.tvFilterDate).text = "全部时间"
                                selectMap.remove(PARAM_SORT_DATE)
                                mPlanDate = 0L
                                refreshPage()
                                timePickerView?.dismiss()
                            }
                        }
                    })
                    .setDismissListener {
                        // After closing, the date label stays highlighted only while a month
                        // filter is active; the arrow icon is always reset.
                        requireView().findViewById<TextView>(R.id.tvFilterDate).isSelected = mPlanDate > 0
                        requireView().findViewById<FontIconView>(R.id.tvIconDate).isSelected = false
                    }
                    .setType(Type.YEAR_MONTH)
                    .setTitleText("选择时间")
                    .setTitleColor(activity!!.getResColor(R.color.cm_text_01))
                    .setSubmitColor(activity!!.getResColor(R.color.cm_text_blue))
                    .setRange(2018, calendar.get(Calendar.YEAR))
                    .setRangDate(null, calendar)
                    .setContentSize(18)
                    .setLabel("年", "月", "", "", "", "")
                    .isNear(true).isDialog(false)
                    .setCancelColor(activity!!.getResColor(R.color.cm_text_02))
                    .build()
        }
        // Highlights the date filter while the picker is open.
        requireView().findViewById<TextView>(R.id.tvFilterDate).isSelected = true
        requireView().findViewById<FontIconView>(R.id.tvIconDate).isSelected = true

        timePickerView?.show()

        // Preselects the current filter month. With no filter the picker keeps its previous
        // position.
        if (mPlanDate > 0) {
            timePickerView?.setDate(DateUtils.getDateToCalendar(Date(mPlanDate)))
        }
    }

    /**
     * Created on first use and kept, so the branch list shown is the ConfigData cache as it was on
     * the first opening.
     */
    private var mChooseSortBranchDialog: ChooseItemPopWindow? = null
    private fun showSortBranchDialog() {
        // Does nothing when no permitted organizations are cached.
        if (ConfigData.getInstance().getPermissionOrgModel(PermissionEnum.HOME_BUSINESS_PLAN.key).notEmpty()) {
            if (mChooseSortBranchDialog == null) {
                val branch = ConfigData.getInstance().getPermissionOrgModel(PermissionEnum.HOME_BUSINESS_PLAN.key)
                        .map { KeyValue(it.orgName, it.orgId.toInt()) }

                mChooseSortBranchDialog = ChooseItemPopWindow.Builder(activity!!)
                        .setKeyValues(branch)
                        .setSelectValue((mBranch?.orgId ?: 0L).toInt())
                        .setOnItemClickListener(object :
                                ChooseItemDialog.OnDialogItemClickListener {
                            override fun onItemSelect(keyValue: KeyValue) {
                                // Builds a new OrgModel from the selected key and value instead of
                                // reusing a cached instance.
                                mBranch = OrgModel(keyValue.value.toLong(), keyValue.key)
                                onBranchChange(mBranch!!)
                            }
                        }).build()

                mChooseSortBranchDialog?.anchorView = requireView().findViewById<LinearLayout>(R.id.flFilterBranch) as ViewGroup
            }
            mChooseSortBranchDialog!!.show(requireView().findViewById(R.id.divFilter), 0, 0)
        }
    }

    /**
     * The parameter has the same name as the property, so the field is assigned through this.
     */
    private fun onBranchChange(mBranch: OrgModel) {
        requireView().findViewById<TextView>(R.id.tvFilterBranch)?.text = mBranch.orgName
        this.mBranch = mBranch
        if (mBranch.orgId > 0) {
            selectMap[PARAM_SORT_BRANCH] = mBranch.orgId
        } else {
            selectMap.remove(PARAM_SORT_BRANCH)
        }
        (activity!! as? IBusinessPlanRefreshCallback)?.updateParam(mBranch, mPlanDate)
        refreshPage()
    }

    /**
     * Query filters keyed by the companion constants: the branch and date keys hold Long values,
     * and the status key holds a String of one or more types.
     */
    var selectMap = HashMap<String, Any>()

    private var mChooseSortDialog: ChooseItemPopWindow? = null
    private fun showSortDialog() {
        if (mChooseSortDialog == null) {
            // The first entry, with value -1, means all statuses; the rest are every status except
            // STAGING.
            val keyValues = arrayListOf(
                    KeyValue("全部状态", -1))
            keyValues.addAll(PlanStatusEnum.values().filter { it != PlanStatusEnum.STAGING }.map { KeyValue(it.desc, it.type) })
            mChooseSortDialog = ChooseItemPopWindow.Builder(activity!!)
                    .setTitle("选择状态")
                    .setKeyValues(keyValues)
                    .setSelectValue(sortStatus)
                    .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                        override fun onItemSelect(keyValue: KeyValue) {
                            sortStatus = keyValue.value
                            requireView().findViewById<TextView>(R.id.tvFilterStatus)?.text = keyValue.key
                            // A positive value filters on that single status. Choosing the -1
                            // entry stores the full list of non-STAGING types again, the same
                            // default initExtras sets.
                            if (sortStatus > 0)
                                selectMap[PARAM_SORT_STATUS] = keyValue.value.toString()
                            else selectMap[PARAM_SORT_STATUS] = (PlanStatusEnum.values().filter { it != PlanStatusEnum.STAGING }).map { it.type }.toListString()
                            refreshPage()
                        }
                    }).build()
            mChooseSortDialog?.anchorView = requireView().findViewById<LinearLayout>(R.id.flFilterStatus) as ViewGroup
        }
        mChooseSortDialog!!.show(requireView().findViewById(R.id.divFilter), 0, 0)
    }

    internal fun refreshPage() {
        // Clears the rows and shows loading before the first-page query. Filter changes and
        // refresh events use this path.
        showLoading()
        mBaseQuickAdapter.setNewData(null)
        onRefresh()
    }

    /**
     * Delivered on the main thread because the handler changes views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshList(event: BusinessPlanRefresh) {
        refreshPage()
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    companion object {
        /**
         * Keys of selectMap, sent as query parameter names.
         */
        private const val PARAM_SORT_BRANCH = "branchId"
        private const val REQUEST_CODE_BRANCH = 392
        private const val PARAM_SORT_DATE = "planMonth"
        private const val PARAM_SORT_STATUS = "statuses"
    }
}
