/*
 * Shows a paged list of operation plan process records, grouped under sticky month headers and
 * filtered by branch, month and status, and opens a detail page when a record is tapped. The
 * current filters live in selectMap, and every presenter request sends it. Each filter picker
 * edits selectMap and then calls refreshPage, which clears the list and runs onRefresh. When no
 * branch is known yet, onRefresh first fetches the permitted branches and reloads through
 * onBranchChange; otherwise it asks the presenter for the first page. A ManageSubTableRefresh
 * event received on the main thread also reloads the list.
 */
package com.evrivo.project.businessplan.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.Type
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.businessplan.adapter.CityProcessAdapter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IOperationPlanProcessListContract
import com.evrivo.project.businessplan.logic.OperationPlanProcessListPresenter
import com.evrivo.project.event.IBusinessPlanRefreshCallback
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.entities.NewOrgPermissionVo
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.event.ManageSubTableRefresh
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
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.decoration.PowerGroupListener
import com.quavanor.mobile.widget.decoration.PowerfulStickyDecoration
import com.quavanor.nh.ddxf.option.output.trade.OperationPlanProcessListResp
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Acts as the presenter's view and also receives branch and month values pushed from outside
 * through updateParam.
 */
class OperationProcessPlanRecyFragment : BaseSmartFragment<OperationPlanProcessListPresenter, BusinessPlanModel>(),
    IOperationPlanProcessListContract.View, IBusinessPlanRefreshCallback {

    /**
     * Built on first use and then reused, so its item list and initial selection are fixed when it
     * is first shown.
     */
    private var mChooseSortDialog: ChooseItemPopWindow? = null
    private var mChooseSortBranchDialog: ChooseItemPopWindow? = null
    private var mBranch: OrgModel? = null
    /**
     * Start of the chosen month in epoch milliseconds; 0 means no month filter, and every check
     * below treats only positive values as set.
     */
    internal var mPlanDate: Long = 0
    internal var timePickerView: TimePickerView? = null
    /**
     * Holds one of the status values offered in showSortDialog (-1, 2, 4 or 3). Only positive
     * values are written into selectMap.
     */
    private var sortStatus = -1//-1 全部 2.待确认 3已确认
    private lateinit var mDecoration: PowerfulStickyDecoration
    /**
     * Request filters keyed by the companion constants: the branch as an orgId Long, the status as
     * a String and the month as a millis Long. A missing key means no filter on that field.
     */
    internal var selectMap = HashMap<String, Any>()


    override fun getViewById(): Int {
        return R.layout.pro_fragment_re_business_plan
    }

    /**
     * Uses the first cached permitted organisation as the default branch and keeps mBranch null
     * when the cache is empty, which makes onRefresh fetch the list first.
     */
    override fun initExtras() {
        super.initExtras()
        if (ConfigData.getInstance()
                .getPermissionOrgModel(PermissionEnum.HOME_BUSINESS_PLAN.key).notEmpty()
        ) {
            mBranch = ConfigData.getInstance()
                .getPermissionOrgModel(PermissionEnum.HOME_BUSINESS_PLAN.key)[0]
        }
        // Tells the host activity the starting branch and month. The !! throws if the fragment is
        // not attached at this point.
        val call = activity!! as? IBusinessPlanRefreshCallback
        call?.updateParam(mBranch, mPlanDate)
        if ((mBranch?.orgId ?: 0) > 0) {
            selectMap[PARAM_SORT_BRANCH] = mBranch!!.orgId
        }
        // Reviewers start filtered to status 3. initViews hides the status filter for them, so
        // they cannot change it.
        if (ConfigData.getInstance().hasPermission(PermissionEnum.PLAN_CITY_PLAN_REVIEW)) {
            selectMap[PARAM_SORT_STATUS] = "3"
            sortStatus = 3
        }
    }

    override fun initViews() {
        super.initViews()
        // Shows the default branch name, or nothing when no branch is cached yet.
        view!!.findViewById<TextView>(R.id.tvFilterBranch).text = mBranch?.orgName
        view!!.findViewById<LinearLayout>(R.id.flFilterStatus).isVisible(
            !ConfigData.getInstance().hasPermission(PermissionEnum.PLAN_CITY_PLAN_REVIEW)
        )
        view!!.findViewById<LinearLayout>(R.id.flFilterBranch).setOnClickListener {
            showSortBranchDialog()
        }
        view!!.findViewById<LinearLayout>(R.id.flFilterDate).setOnClickListener {
            showTimePicker()
        }
        view!!.findViewById<LinearLayout>(R.id.flFilterStatus).setOnClickListener {
            showSortDialog()
        }
        // Builds sticky month headers. Caching is disabled and clearCache is called on refresh and
        // append, so header text and counts are rebuilt from the current adapter data.
        mDecoration =
            PowerfulStickyDecoration.Builder.init(
                object : PowerGroupListener {
                    // Formats the record's processMonth as yyyy.MM to name its group; positions
                    // past the loaded data get null.
                    override fun getGroupName(position: Int): String? {
                        if (mBaseQuickAdapter.data.size > position) {
                            val resp =
                                mBaseQuickAdapter.getItem(position) as OperationPlanProcessListResp
                            return resp.processMonth.toDateString("yyyy.MM")
                        } else {
                            return null
                        }
                    }

                    override fun getGroupView(position: Int): View? {
                        if (mBaseQuickAdapter.data.size > position) {
                            // Inflates a fresh header view on every call because the decoration
                            // cache is disabled.
                            val view = activity!!.layoutInflater.inflate(
                                R.layout.lv_item_header_summary_plan,
                                null, false
                            )
                            val resp =
                                mBaseQuickAdapter.getItem(position) as OperationPlanProcessListResp
                            view.findViewById<TextView>(R.id.tvMonth).text =
                                resp.processMonth.toDateString("yyyy.MM")
                                    .takeIf { it.notEmpty() } ?: "--"
                            // Counts every loaded record that has the same formatted month, so the
                            // count covers only the pages loaded so far. For example, three loaded
                            // records in one month show 共3份.
                            val size =
                                mBaseQuickAdapter.data.filter {
                                    (it as OperationPlanProcessListResp).processMonth.toDateString(
                                        "yyyy.MM"
                                    ) ==
                                            resp.processMonth.toDateString("yyyy.MM")
                                }
                            view.findViewById<TextView>(R.id.tvPlanNum).text =
                                "共${size.size}份"
                            view.findViewById<TextView>(R.id.tvOverView).isVisible(false)
                            return view
                        } else {
                            return null
                        }

                    }

                }).setOnClickListener { _, _ -> }
                .setCacheEnable(
                    false
                ).setGroupHeight(
                    AndroidUtils.dip2px(
                        activity, 44f
                    )
                ).build()
        mRecyclerView.addItemDecoration(mDecoration)

    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return CityProcessAdapter()
    }

    /**
     * Applies parameters pushed from outside and reloads. selectMap is updated to match, so the
     * request uses the new branch and month.
     */
    override fun updateParam(branch: OrgModel, planDate: Long) {
        mBranch = branch
        mPlanDate = planDate
        // An orgId or planDate of 0 or less removes that key, so the next request is not filtered
        // on that field.
        if (branch.orgId > 0) {
            selectMap[PARAM_SORT_BRANCH] = branch.orgId
        } else {
            selectMap.remove(PARAM_SORT_BRANCH)
        }
        if (planDate > 0) {
            selectMap[PARAM_SORT_DATE] = planDate
        } else {
            selectMap.remove(PARAM_SORT_DATE)
        }
        onRefresh()
    }


    /**
     * Clears the no-more-data flag so paging can resume, and drops cached headers before
     * reloading.
     */
    override fun onRefresh() {
        mSwipeRefreshLayout.setNoMoreData(false)
        mDecoration.clearCache()
        // Without a branch, the permitted organisations are fetched and cached, and the first one
        // is applied. onBranchChange then calls refreshPage, which comes back here with mBranch
        // set and requests the first page. If the fetch returns an empty list, no request is made.
        if (mBranch == null) {
            PermissionModel().getUserOrgList(
                3,
                PermissionEnum.HOME_BUSINESS_PLAN.code,
                object : AbstractSuccessResult<List<NewOrgPermissionVo>>() {
                    override fun onSuccess(result: List<NewOrgPermissionVo>?) {
                        if (result.notEmpty()) {
                            val permissionOrgModel =
                                result!!.map { OrgModel(it.orgId, it.orgName) }
                            ConfigData.getInstance().setPermissionOrgModel(
                                PermissionEnum.HOME_BUSINESS_PLAN.key,
                                permissionOrgModel
                            )
                            onBranchChange(permissionOrgModel[0])
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        // Sends the failure to the fragment's own onFail rather than recursing
                        // into this callback.
                        this@OperationProcessPlanRecyFragment.onFail(rspCode, rspMsg)
                    }
                })
        } else {
            (mPresenter as OperationPlanProcessListPresenter).getOperationPlanProcessList(
                selectMap,
                true
            )
        }
    }

    /**
     * Opens the detail page only for records with a positive processId, and always passes
     * canReview as true.
     */
    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val resp = mBaseQuickAdapter.getItem(position) as? OperationPlanProcessListResp
        if ((resp?.processId ?: 0) > 0) {
            ARouter.getInstance().build("/project/page/manage_sub_table")
                .withLong("businessId", resp!!.processId)
                .withBoolean("canReview", true)
                .navigation(activity!!)
        }
    }

    /**
     * Passes false, which showOperationPlanProcessList treats as an append rather than a replace.
     */
    override fun loadMore() {
        (mPresenter as OperationPlanProcessListPresenter).getOperationPlanProcessList(
            selectMap,
            false
        )
    }

    /**
     * Stops the load-more indicator and marks the end, so further loadMore calls wait until
     * onRefresh resets the flag.
     */
    override fun finishLoading() {
        mSwipeRefreshLayout.finishLoadMore()
        mSwipeRefreshLayout.setNoMoreData(true)
    }

    override fun showOperationPlanProcessList(
        planList: List<OperationPlanProcessListResp>,
        refresh: Boolean
    ) {
        // A refresh replaces the list. An appended page also clears the header cache so the
        // per-month counts include the new records.
        if (refresh) {
            mBaseQuickAdapter.setNewData(planList)
        } else {
            (mBaseQuickAdapter as? BaseQuickAdapter<OperationPlanProcessListResp, *>)?.addData(planList)
            mDecoration.clearCache()
        }
    }

    override fun showEmpty(errMsg: String) {
        // Empties the adapter before showing the message so that records from earlier filters are
        // not left behind.
        mBaseQuickAdapter.setNewData(ArrayList<Nothing>())
        showEmptyView(errMsg)
    }

    override fun loadFail() {
        mBaseQuickAdapter.loadMoreFail()
    }


    /**
     * The picker is built once. Its upper bound is three months from now, so if the current month
     * is November, the range ends in February and the allowed years run from 2018 into the next
     * year.
     */
    private fun showTimePicker() {
        val calendar = GregorianCalendar()
        calendar.time = Date()
        calendar.add(Calendar.MONTH, 3)
        if (timePickerView == null) {
            // The dismiss listener keeps the date label highlighted only while a month is set, and
            // always unhighlights the icon.
            timePickerView = TimePickerView.Builder(activity!!,
                TimePickerView.OnTimeSelectListener { date, _ ->
                    mPlanDate = date.time
                    view!!.findViewById<TextView>(R.id.tvFilterDate).text =
                        mPlanDate.toDateString("yyyy.MM")
                    selectMap[PARAM_SORT_DATE] = mPlanDate
                    refreshPage()
                })
                .setLayoutRes(R.layout.cm_pickerview_time) { v ->
                    v.findViewById<TextView>(R.id.btnCancel).setOnClickListener { timePickerView?.dismiss() }
                    v.findViewById<TextView>(R.id.btnSubmit)
                        .setOnClickListener { timePickerView?.returnData() }
                    // Clears the month filter (mPlanDate back to 0) and reloads without waiting
                    // for the submit button.
                    v.findViewById<TextView>(R.id.tvAllDate).let {
                        it.setOnClickListener {
                            (view!!.findViewById<TextView>(R.id.tvFilterDate)).text = "全部时间"
                            selectMap.remove(PARAM_SORT_DATE)
                            mPlanDate = 0
                            refreshPage()
                            timePickerView?.dismiss()
                        }
                    }
                }
                .setDismissListener {
                    (view!!.findViewById<TextView>(R.id.tvFilterDate)).isSelected = mPlanDate > 0
                    (view!!.findViewById<FontIconView>(R.id.tvIconDate)).isSelected = false
                }
                .setType(Type.YEAR_MONTH)
                .setTitleText("选择时间")
                .setTitleColor(getResColor(activity!!, R.color.cm_text_01))
                .setSubmitColor(getResColor(activity!!, R.color.cm_text_blue))//确定按钮文字颜色
                .setRange(2018, calendar.get(Calendar.YEAR))
                .setRangDate(null, calendar)
                .setContentSize(18)
                .setLabel("年", "月", "", "", "", "")
                .isNear(true).isDialog(false)
                .setCancelColor(getResColor(activity!!, R.color.cm_text_02))
                .build()
        }
        // Highlights the label and icon while the picker is open; the dismiss listener resets
        // them.
        view!!.findViewById<TextView>(R.id.tvFilterDate).isSelected = true
        (view!!.findViewById<FontIconView>(R.id.tvIconDate)).isSelected = true
        timePickerView?.show()
        // Moves the picker to the month already chosen. With no month set, it keeps its previous
        // position.
        if (mPlanDate>0) {
            timePickerView?.setDate(DateUtils.getDateToCalendar(Date(mPlanDate)))
        }

    }

    /**
     * Does nothing when there are no cached permitted organisations, which covers the case where
     * onRefresh's fetch has not finished or returned an empty list.
     */
    private fun showSortBranchDialog() {
        if (!ConfigData.getInstance().getPermissionOrgModel(PermissionEnum.HOME_BUSINESS_PLAN.key)
                .notEmpty()
        ) {
            return
        }
        if (mChooseSortBranchDialog == null) {
            val list = ArrayList<KeyValue>()
            val permissionOrgModel =
                ConfigData.getInstance()
                    .getPermissionOrgModel(PermissionEnum.HOME_BUSINESS_PLAN.key)
            permissionOrgModel.forEach {
                list.add(KeyValue(it.orgName, it.orgId.toInt()))
            }
            // The initial selection is the current branch id, or 0 when none is set.
            mChooseSortBranchDialog = ChooseItemPopWindow.Builder(activity!!)
                .setKeyValues(list)
                .setSelectValue((mBranch?.orgId ?: 0).toInt())
                .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                    override fun onItemSelect(keyValue: KeyValue) {
                        // Rebuilds the branch from the pair, with the name as key and the id as
                        // value, then applies it.
                        mBranch = OrgModel(keyValue.value.toLong(), keyValue.key)
                        onBranchChange(mBranch!!)
                    }
                }).build()
            mChooseSortBranchDialog?.anchorView = view!!.findViewById<LinearLayout>(R.id.flFilterBranch)
        }
        mChooseSortBranchDialog!!.show(view!!.findViewById<View>(R.id.divFilter), 0, 0)
    }

    /**
     * Shared by the branch popup and the first-load fetch: it updates the label and selectMap,
     * passes the branch and current month to the host activity, and reloads.
     */
    private fun onBranchChange(branch: OrgModel) {
        view!!.findViewById<TextView>(R.id.tvFilterBranch)?.text = branch.orgName
        mBranch = branch
        if (branch.orgId > 0) {
            selectMap[PARAM_SORT_BRANCH] = branch.orgId
        } else {
            selectMap.remove(PARAM_SORT_BRANCH)
        }
        val call = activity as? IBusinessPlanRefreshCallback
        call?.updateParam(branch, mPlanDate)
        refreshPage()
    }

    /**
     * Status choices: -1 means all, and the others are sent as their numbers in string form.
     */
    private fun showSortDialog() {
        if (mChooseSortDialog == null) {
            var list = arrayListOf(
                KeyValue("全部状态", -1),
                KeyValue("待确认", 2), KeyValue("已打回", 4), KeyValue("已确认", 3)
            )
            mChooseSortDialog = ChooseItemPopWindow.Builder(activity!!)
                .setTitle("排序")
                .setKeyValues(list)
                .setSelectValue(sortStatus)
                .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                    override fun onItemSelect(keyValue: KeyValue) {
                        sortStatus = keyValue.value
                        (view!!.findViewById<TextView>(R.id.tvFilterStatus)).text = keyValue.key
                        // For example, choosing 待确认 stores "2" in selectMap, while 全部状态 (-1)
                        // removes the key.
                        if (sortStatus > 0) {
                            selectMap[PARAM_SORT_STATUS] = keyValue.value.toString()
                        } else {
                            selectMap.remove(PARAM_SORT_STATUS)
                        }
                        refreshPage()
                    }
                }).build()
            mChooseSortDialog?.anchorView = view!!.findViewById<LinearLayout>(R.id.flFilterStatus)
        }
        mChooseSortDialog!!.show(view!!.findViewById<View>(R.id.divFilter), 0, 0)
    }

    /**
     * Shows loading and clears the adapter first, so the old records and headers disappear before
     * onRefresh requests new data.
     */
    internal fun refreshPage() {
        showLoading()
        mBaseQuickAdapter
            .setNewData(null)
        onRefresh()
    }

    /**
     * Any ManageSubTableRefresh event reloads from the first page with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshList(event: ManageSubTableRefresh) {
        refreshPage()
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * These keys become the request parameter names in selectMap.
     */
    companion object {
        private const val PARAM_SORT_BRANCH = "branchId"
        private const val PARAM_SORT_STATUS = "processStatus"
        private const val PARAM_SORT_DATE = "month"
        private const val REQUEST_CODE_BRANCH = 392
    }
}
