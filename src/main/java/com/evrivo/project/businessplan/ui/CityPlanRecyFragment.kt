/*
 * Shows a paged list of city operation plans, grouped under sticky month headers and filtered by
 * branch, month and status. Each filter control writes its own key into selectMap and then calls
 * refreshPage, which empties the list and asks the presenter for the first page. Scrolling calls
 * loadMore for later pages, and the presenter reports back through showPlanList, showEmpty,
 * loadFail and finishLoading. The branch choices are cached in ConfigData under the review
 * permission key and fetched when that cache is empty. A host can set branch and month together
 * through updateParam, and a CityPlanRefresh event also reloads the list.
 */
package com.evrivo.project.businessplan.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.Type
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.businessplan.adapter.SummaryCityPlanAdapter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.CityPlanListPresenter
import com.evrivo.project.businessplan.logic.ICityPlanListContract
import com.evrivo.project.entity.CityOperationPlan
import com.evrivo.project.entity.output.CityOperationPlanListOutput
import com.evrivo.project.event.CityPlanRefresh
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
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.decoration.PowerGroupListener
import com.quavanor.mobile.widget.decoration.PowerfulStickyDecoration
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CityPlanRecyFragment : BaseSmartFragment<CityPlanListPresenter, BusinessPlanModel>(), ICityPlanListContract.View, IBusinessPlanRefreshCallback {

    /**
     * Keys of selectMap: the branch ID goes under branchId, a comma-joined status string under
     * statuses, and the chosen month as epoch milliseconds under planMonth.
     */
    private val PARAM_SORT_BRANCH = "branchId"
    private val PARAM_SORT_STATUS = "statuses"
    private val PARAM_SORT_DATE = "planMonth"

    /**
     * Both popups are built on first open and then reused, so their item lists come from the data
     * available at that first build.
     */
    private var mChooseSortDialog: ChooseItemPopWindow? = null
    private var mChooseSortBranchDialog: ChooseItemPopWindow? = null
    private var lastPos: Int = 0
    /**
     * 0 means no month filter; a positive value is the epoch milliseconds of the picked month and
     * drives both the query key and the label.
     */
    private var mPlanDate: Long = 0
    /**
     * orgId 0 stands for all branches, the same value as the first entry added to the branch
     * popup.
     */
    private var mBranch: OrgModel = OrgModel(0, "全部分公司")
    /**
     * -1 means all statuses, matching the "全部状态" entry and the popup's default value.
     */
    private var sortStatus = -1

    override fun initExtras() {
        super.initExtras()
        // The first request already filters on the TBC, CONFIRMED and REJECTED types joined with
        // commas, so the list starts with all three statuses.
        val status = PlanStatusEnum.TBC.type.toString() + "," +
                PlanStatusEnum.CONFIRMED.type + "," +
                PlanStatusEnum.REJECTED.type
        selectMap[PARAM_SORT_STATUS] = status
    }

    override fun getViewById(): Int {
        return R.layout.pro_fragment_re_business_plan
    }

    override fun initViews() {
        super.initViews()

        val tvFilterBranch = requireView().findViewById<TextView>(R.id.tvFilterBranch)
        tvFilterBranch.text = mBranch.orgName
        val flFilterBranch = requireView().findViewById<LinearLayout>(R.id.flFilterBranch)
        // If no branch list is cached yet, it is fetched first and the popup opens from the
        // success callback; otherwise the popup opens at once.
        flFilterBranch.setOnClickListener {
            val orgModel = ConfigData.getInstance().getPermissionOrgModel(PermissionEnum.PLAN_CITY_PLAN_REVIEW.key)
            if (orgModel.isNullOrEmpty()) {
                initBranchList(true)
            } else {
                showSortBranchDialog()
            }
        }
        val flFilterDate = requireView().findViewById<LinearLayout>(R.id.flFilterDate)
        flFilterDate.setOnClickListener {
            showTimePicker()
        }
        val flFilterStatus = requireView().findViewById<LinearLayout>(R.id.flFilterStatus)
        flFilterStatus.setOnClickListener {
            showSortDialog()
        }

        // Fetches the branch list in advance, without opening the popup, so the first tap on the
        // branch filter can usually open it directly.
        val orgModel = ConfigData.getInstance().getPermissionOrgModel(PermissionEnum.PLAN_CITY_PLAN_REVIEW.key)
        if (orgModel.isNullOrEmpty()) {
            initBranchList()
        }

        // The decoration groups rows by this name: neighbouring items whose planMonth formats to
        // the same year.month string share one header.
        val decoration = PowerfulStickyDecoration.Builder.init(object : PowerGroupListener {
            override fun getGroupName(position: Int): String? {
                // Positions past the data, such as the load-more footer, get null and so no
                // header.
                if (mBaseQuickAdapter.data.size > position) {
                    val data = mBaseQuickAdapter.getItem(position) as CityOperationPlanListOutput

                    val month = data.planMonth.toDateString("yyyy.MM")
                    return month
                }
                return null
            }

            override fun getGroupView(position: Int): View? {
                if (mBaseQuickAdapter.data.size > position) {
                    // Header views are cached because of setCacheEnable(true), which is why
                    // onRefresh clears the cache before new data arrives.
                    val inflate = requireActivity().layoutInflater.inflate(R.layout.lv_item_header_summary_plan, null, false)
                    val item = mBaseQuickAdapter.getItem(position) as CityOperationPlanListOutput

                    val tvMonth = inflate.findViewById<TextView>(R.id.tvMonth)
                    tvMonth.text = item.planMonth.toDateString("yyyy.MM")
                    val tvOverView = inflate.findViewById<TextView>(R.id.tvOverView)
                    tvOverView.text = ""
                    return inflate
                }
                return null
            }
        }).setCacheEnable(true)
                .setGroupHeight(AndroidUtils.dip2px(activity, 44F)).build()


        mDecoration = decoration
        mRecyclerView.addItemDecoration(mDecoration)
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return SummaryCityPlanAdapter()
    }

    /**
     * A non-positive branch ID or month removes its key, so the query is left unfiltered on that
     * field. The labels are updated through the nullable view, and the list is then reloaded.
     */
    override fun updateParam(branch: OrgModel, planDate: Long) {
        mBranch = branch
        mPlanDate = planDate
        if (mBranch.orgId > 0) {
            selectMap[PARAM_SORT_BRANCH] = mBranch.orgId
        } else {
            selectMap.remove(PARAM_SORT_BRANCH)
        }
        if (mPlanDate > 0) {
            selectMap[PARAM_SORT_DATE] = mPlanDate
        } else {
            selectMap.remove(PARAM_SORT_DATE)
        }
        view?.findViewById<TextView>(R.id.tvFilterBranch)?.text = mBranch.orgName
        view?.findViewById<TextView>(R.id.tvFilterDate)?.text =
                if (mPlanDate > 0) mPlanDate.toDateString("yyyy.MM") else "全部时间"
        onRefresh()
    }

    /**
     * Set in initViews; onRefresh uses it, so onRefresh needs initViews to have run first.
     */
    private lateinit var mDecoration: PowerfulStickyDecoration

    /**
     * Clears the cached month headers so they are rebuilt from the new rows, then requests the
     * first page (true) with the current filters.
     */
    override fun onRefresh() {
        super.onRefresh()
        mDecoration.clearCache()
        mPresenter.getPlanList(selectMap, true)
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)

        // Only items with a positive status open the detail screen; a tap on any other item does
        // nothing beyond the base handling.
        val item = mBaseQuickAdapter.getItem(position) as CityOperationPlanListOutput
        if (item.status > 0) {
            CityBusinessPlanDetailActivity.toHere(requireActivity(), item.cityOperatePlanId)
        }
    }

    /**
     * Built on the first showTimePicker call and reused after that.
     */
    var timePickerView: TimePickerView? = null
    /**
     * Requests the next page (false) with the same selectMap that was used for the first page.
     */
    override fun loadMore() {
        super.loadMore()
        mPresenter.getPlanList(selectMap, false)
    }

    override fun finishLoading() {
        // Passes true to loadMoreEnd when the adapter holds fewer than six items in total, and
        // false otherwise.
        mBaseQuickAdapter.loadMoreEnd(mBaseQuickAdapter.itemCount < 6)
    }

    override fun showPlanList(planList: List<CityOperationPlanListOutput>, isFirstPage: Boolean) {

        // The first page replaces the adapter data; later pages are appended after the rows
        // already shown.
        if (isFirstPage) {
            mBaseQuickAdapter.setNewData(planList)
        } else {
            (mBaseQuickAdapter as SummaryCityPlanAdapter).addData(planList)
        }

    }

    /**
     * Clears the rows. If no branch list is cached, the generic "暂无数据" text is shown; otherwise
     * the code from the presenter is shown.
     */
    override fun showEmpty(code: String) {
        mBaseQuickAdapter.setNewData(ArrayList<CityOperationPlanListOutput>())
        val permission = ConfigData.getInstance().getPermissionOrgModel(PermissionEnum.PLAN_CITY_PLAN_REVIEW.key)
        if (permission.isNullOrEmpty()) {
            showEmptyView("暂无数据")
        } else {
            showEmptyView(code)
        }
    }

    /**
     * Shared by every filter and by both paging calls. Each filter only sets or removes its own
     * key.
     */
    var selectMap = HashMap<String, Any>()
    override fun loadFail() {
        mBaseQuickAdapter.loadMoreFail()
    }

    private fun showTimePicker() {
        // The upper bound is today plus three months. The picker's years run from 2018 to that
        // bound's year, and setRangDate caps the months at the same point.
        val selectedDate = GregorianCalendar()
        selectedDate.time = Date()
        selectedDate.add(Calendar.MONTH, 3)

        if (timePickerView == null) {
            // 时间选择器
            val pvTime = TimePickerView.Builder(activity, TimePickerView.OnTimeSelectListener { date, _ ->//选中事件回调
                mPlanDate = date.time
                val tvFilterDate = requireView().findViewById<TextView>(R.id.tvFilterDate)
                tvFilterDate.text = mPlanDate.toDateString("yyyy.MM")

                selectMap[PARAM_SORT_DATE] = mPlanDate
                refreshPage()
            }).setLayoutRes(R.layout.cm_pickerview_time, object : com.bigkoo.pickerview.listener.CustomListener {
                override fun customLayout(v: View) {
                    var btnCancel = v.findViewById<TextView>(R.id.btnCancel)
                    var submitTv = v.findViewById<TextView>(R.id.btnSubmit)

                    // The custom layout's submit button calls returnData, which fires the select
                    // listener above; cancel only dismisses.
                    btnCancel.setOnClickListener { timePickerView?.dismiss() }
                    submitTv.setOnClickListener { timePickerView?.returnData() }

                    var tvAllDate = v.findViewById<TextView>(R.id.tvAllDate)
                    // "全部时间" removes the month key and reloads directly, without going through the
                    // select listener.
                    tvAllDate.setOnClickListener {
                        val tvDate = requireView().findViewById<TextView>(R.id.tvFilterDate)
                        tvDate.text = "全部时间"

                        selectMap.remove(PARAM_SORT_DATE)
                        refreshPage()
                        timePickerView?.dismiss()
                    }
                }
            })
                    .setDismissListener {
                        // On dismiss the icon loses its highlight, and the label stays highlighted
                        // only while mPlanDate is positive.
                        val iconView = requireView().findViewById<FontIconView>(R.id.tvIconDate)
                        iconView.isSelected = false
                        val textView = requireView().findViewById<TextView>(R.id.tvFilterDate)
                        textView.isSelected = mPlanDate > 0
                    }
                    .setType(Type.YEAR_MONTH)
                    .setTitleText("选择时间")
                    .setTitleColor(getResColor(requireActivity(), R.color.cm_text_01))
                    .setSubmitColor(getResColor(requireActivity(), R.color.cm_text_blue))
                    .setRange(2018, selectedDate.get(Calendar.YEAR))
                    .setRangDate(null, selectedDate)
                    .setContentSize(18)
                    .setLabel("年", "月", "", "", "", "")
                    .isNear(true)
                    .isDialog(false)
                    .setCancelColor(getResColor(requireActivity(), R.color.cm_text_02))
                    .build()
            timePickerView = pvTime
        }
        // The icon and label are highlighted while the picker is open.
        val iconView = requireView().findViewById<FontIconView>(R.id.tvIconDate)
        iconView.isSelected = true
        val textView = requireView().findViewById<TextView>(R.id.tvFilterDate)
        textView.isSelected = true
        timePickerView?.show()
        // The stored month is preselected after show, so reopening starts from the current filter.
        if (mPlanDate > 0) {
            timePickerView?.setDate(DateUtils.getDateToCalendar(Date(mPlanDate)))
        }
    }

    private fun showSortBranchDialog() {
        // Built from the cached branch list, with "全部分公司" (value 0) inserted at the front.
        if (mChooseSortBranchDialog == null) {
            val orgModel = ConfigData.getInstance().getPermissionOrgModel(PermissionEnum.PLAN_CITY_PLAN_REVIEW.key)
            val list = ArrayList<KeyValue>()
            orgModel.forEach { orgModel ->
                list.add(KeyValue(orgModel.orgName, orgModel.orgId.toInt()))
            }

            list.add(0, KeyValue("全部分公司", 0))
            mChooseSortBranchDialog = ChooseItemPopWindow
                    .Builder(requireActivity())
                    .setKeyValues(list)
                    .setSelectValue(mBranch.orgId.toInt())
                    .setDefaultValue(0)
                    .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                        override fun onItemSelect(keyValue: KeyValue) {
                            // The picked entry becomes mBranch. Value 0 removes the branch key,
                            // and any other value filters on that ID.
                            mBranch = OrgModel(keyValue.value.toLong(), keyValue.key)
                            val tvDate = requireView().findViewById<TextView>(R.id.tvFilterBranch)
                            tvDate.text = keyValue.key
                            if (mBranch.orgId > 0) {
                                selectMap[PARAM_SORT_BRANCH] = mBranch.orgId
                            } else {
                                selectMap.remove(PARAM_SORT_BRANCH)
                            }
                            refreshPage()
                        }
                    }).build()
            mChooseSortBranchDialog?.anchorView = requireView().findViewById<LinearLayout>(R.id.flFilterBranch)
        }
        val tvDate = requireView().findViewById<TextView>(R.id.tvFilterBranch)
        tvDate.isSelected = true

        // The non-null assertion holds because the block above always assigns the popup on first
        // use.
        mChooseSortBranchDialog!!.show(requireView().findViewById(R.id.divFilter), 0, 0)
    }

    private fun showSortDialog() {
        if (mChooseSortDialog == null) {
            // The list is "all" (-1) followed by the three plan statuses, each mapped to its enum
            // type.
            val statusTbc = PlanStatusEnum.TBC.type
            val statusReject = PlanStatusEnum.REJECTED.type
            val statusOk = PlanStatusEnum.CONFIRMED.type
            val list = arrayListOf(
                    KeyValue("全部状态", -1),
                    KeyValue("待确认", statusTbc),
                    KeyValue("已打回", statusReject),
                    KeyValue("已确认", statusOk)
            )
            mChooseSortDialog = ChooseItemPopWindow
                    .Builder(requireActivity())
                    .setTitle("排序")
                    .setKeyValues(list)
                    .setSelectValue(sortStatus)
                    .setDefaultValue(-1)
                    .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                        override fun onItemSelect(keyValue: KeyValue) {
                            sortStatus = keyValue.value
                            val tvDate = requireView().findViewById<TextView>(R.id.tvFilterStatus)
                            tvDate.text = keyValue.key
                            // A positive value filters on that single status. The "all" entry (-1)
                            // restores the combined three-status string.
                            if (sortStatus > 0) {
                                selectMap[PARAM_SORT_STATUS] = keyValue.value.toString()
                            } else {
                                val status = PlanStatusEnum.TBC.type.toString() + "," +
                                        PlanStatusEnum.REJECTED.type + "," +
                                        PlanStatusEnum.CONFIRMED.type
                                selectMap[PARAM_SORT_STATUS] = status
                            }
                            refreshPage()
                        }
                    }).build()
            mChooseSortDialog?.anchorView = requireView().findViewById<LinearLayout>(R.id.flFilterStatus)
        }
        mChooseSortDialog!!.show(requireView().findViewById(R.id.divFilter), 0, 0)
    }

    /**
     * Shows the loading state, empties the adapter so stale rows and headers vanish, then reloads
     * the first page. Every filter change and the refresh event go through here.
     */
    fun refreshPage() {
        showLoading()
        mBaseQuickAdapter.setNewData(null)
        onRefresh()
    }

    companion object {

    }

    /**
     * Fetches the user's organisations with the review permission code. A non-empty result is
     * converted to OrgModel and cached under the review key, and the popup opens if asked. An
     * empty result leaves the cache empty, so the next tap fetches again. The progress dialog
     * closes on success and on failure.
     */
    private fun initBranchList(showDialog: Boolean = false) {
        showProgressMsg("加载分公司列表...")
        PermissionModel().getUserOrgList(3, PermissionEnum.PLAN_CITY_PLAN_REVIEW.code, object : AbstractSuccessResult<List<NewOrgPermissionVo>>() {
            override fun onSuccess(result: List<NewOrgPermissionVo>?) {
                if (notEmpty(result)) {
                    val newList = ArrayList<OrgModel>(result!!.size)
                    result.forEach { model ->
                        newList.add(OrgModel(model.orgId, model.orgName))
                    }
                    ConfigData.getInstance().setPermissionOrgModel(PermissionEnum.PLAN_CITY_PLAN_REVIEW.key, newList)
                    if (showDialog) {
                        showSortBranchDialog()
                    }
                }
                closeProgressDialog()
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                showToast("加载分公司列表失败...")
                closeProgressDialog()
            }

        })
    }

    /**
     * Runs on the main thread when a CityPlanRefresh event is posted and reloads the list with the
     * current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshList(callback: CityPlanRefresh) {
        refreshPage()
    }

    /**
     * Returning true enables EventBus use for this fragment, which the refreshList subscriber
     * depends on.
     */
    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun showBusinessPlan(data: CityOperationPlan) {

    }
}
