/*
 * Shows a project's operation-plan processes as a paged, pull-to-refresh list, filtered by month
 * and by process status. Both filters live in selectMap, which is sent unchanged to the presenter
 * on every refresh and load-more. The date picker and the status pop-up each update their filter
 * and then clear and reload the list through refreshPage. Results come back through the View
 * callbacks, which replace the list on refresh and append to it otherwise. An EventBus refresh
 * event reloads the list, and the add action opens a web page for the same project.
 */
package com.evrivo.project.businessplan.ui

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.Type
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.businessplan.adapter.ManagerSubTableAdapter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IOperationPlanProcessListContract
import com.evrivo.project.businessplan.logic.OperationPlanProcessListPresenter
import com.evrivo.project.iface.IAddItemListener
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.event.ManageSubTableRefresh
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.pop.ChooseItemPopWindow
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toWebView
import com.quavanor.nh.ddxf.option.output.trade.OperationPlanProcessListResp
import com.quavanor.nh.ddxf.pojo.house.House
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlinx.android.synthetic.main.pro_fragment_manager_sub_table_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProjectManagerSubTableListFragment : BaseSmartFragment<OperationPlanProcessListPresenter, BusinessPlanModel>(), IOperationPlanProcessListContract.View, IAddItemListener {

    /**
     * 查询条件
     */
    private var selectMap = HashMap<String, Any>()
    /**
     * 排序条件
     */
    private var sortStatus = -1
    /**
     * 时间条件
     */
    private var mPlanDate: Long = 0

    private var mProjectId: Long = 0
    private lateinit var mHouse: House

    private var isFinishLoading: Boolean = false

    private var mChooseSortDialog: ChooseItemPopWindow? = null

    override fun initExtras() {
        super.initExtras()
        // A missing or wrong-typed "house" argument falls back to an empty House, so mHouse is
        // always set before mProjectId is read from it.
        mHouse = arguments?.getSerializable("house") as? House ?: House()
        mProjectId = mHouse.projectId.toLong()
        selectMap[PARAM_PROJECT] = mProjectId
        // Defaults the month filter to the value from DateUtils.getTimesMonthmorning, so the first
        // load is already filtered by month.
        mPlanDate = DateUtils.getTimesMonthmorning().time
    }

    override fun getViewById(): Int {
        return R.layout.pro_fragment_manager_sub_table_list
    }

    override fun initViews() {
        super.initViews()
        if (mPlanDate > 0) {
            tvFilterDate.text = mPlanDate.toDateString("yyyy.MM")
        }
        flFilterDate.setOnClickListener{ showTimePicker() }
        flFilterStatus.setOnClickListener{ showSortDialog() }
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return ManagerSubTableAdapter()
    }

    override fun onRefresh() {
        super.onRefresh()
        isFinishLoading = false
        mSwipeRefreshLayout.setNoMoreData(false)
        //刷新列表  重新加载
        if (mPlanDate > 0) {
            selectMap[PARAM_SORT_DATE] = mPlanDate
        } else {
            selectMap.remove(PARAM_SORT_DATE)
        }
        mPresenter.getOperationPlanProcessList(selectMap, true)
    }

    override fun loadMore() {
        // Fewer items than PAGE_SIZE * PAGE_NO means the last page came back short. For example,
        // if that product is 40 and the adapter holds 35 rows, paging stops with no request; at 40
        // rows the next page is asked for.
        if ((mBaseQuickAdapter as BaseQuickAdapter<*, *>).itemCount < PAGE_SIZE * PAGE_NO) {
            mSwipeRefreshLayout.finishLoadMore()
            mSwipeRefreshLayout.setNoMoreData(true)
        } else {
            mPresenter.getOperationPlanProcessList(selectMap, false)
        }
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val resp = mBaseQuickAdapter.getItem(position) as? OperationPlanProcessListResp
        // A missing item or processId gives 0 and skips navigation, so the !! on resp below only
        // runs when resp is non-null.
        if ((resp?.processId ?: 0L) > 0) {
            ARouter.getInstance()
                    .build("/project/page/manage_sub_table")
                    .withLong("businessId", resp!!.processId)
                    .navigation(activity!!)
        }
    }

    override fun finishLoading() {
        // Passes true to loadMoreEnd when fewer than 7 rows are shown, for example 5 rows gives
        // true and 7 rows gives false.
        mBaseQuickAdapter.loadMoreEnd(mBaseQuickAdapter.itemCount < 7)
        isFinishLoading = true
    }

    override fun showOperationPlanProcessList(planList: List<OperationPlanProcessListResp>, refresh: Boolean) {
        when (refresh) {
            // A refresh replaces the rows, and any other load appends a page. The append needs the
            // ManagerSubTableAdapter created in getBaseQuickAdapter.
            true -> mBaseQuickAdapter.setNewData(planList)
            else -> (mBaseQuickAdapter as? ManagerSubTableAdapter)?.addData(planList)
        }
    }

    override fun showEmpty(message: String) {
        // The server message is ignored. A chosen status (above 0) wins first, then the text
        // depends on whether the filter month is the current month.
        when {
            sortStatus > 0 -> showEmptyView("暂无项目经营子表计划")
            DateUtils.isSameMonth(mPlanDate, System.currentTimeMillis()) -> showEmptyView("本月暂未添加项目经营子表计划")
            else -> showEmptyView("当月暂未添加项目经营子表计划")
        }
    }

    override fun loadFail() {
        mBaseQuickAdapter.loadMoreFail()
    }

    /**
     * 展示日期选择
     */
    private fun showTimePicker() {
        // The picker's upper limit is three months after today. Its year range runs from 2018 to
        // that limit's year, so in November the range reaches the next year.
        val endDate = GregorianCalendar()
        endDate.time = Date()
        endDate.add(Calendar.MONTH, 3)
        val timePicker = CommonDialogUtils.initTimePickDialog(activity, TimePickerView.OnTimeSelectListener { date, _ ->
            mPlanDate = date.time
            tvFilterDate.text = date.time.toDateString("yyyy.MM")
            //刷新列表  重新加载
            refreshPage()
        })
                .setType(Type.YEAR_MONTH)
                .setDismissListener { tvFilterDate.isSelected = mPlanDate > 0; tvIconDate.isSelected = false }
                .setTitleText("选择时间")
                .setRange(2018, endDate.get(Calendar.YEAR))
                .setRangDate(null, endDate)
                .build()
        timePicker.show()
        // The current filter month is preselected after show(), and only when a month filter is
        // set.
        if (mPlanDate > 0) {
            timePicker.setDate(DateUtils.getDateToCalendar(Date(mPlanDate)))
        }
    }

    /**
     * 展示排序选择
     */
    private fun showSortDialog() {
        // The pop-up is built once and reused, so its list and listener stay the same across
        // opens.
        if (null == mChooseSortDialog) {
            // A value of -1 means "all statuses" and gives no filter. Values 2 to 4 are sent as
            // the status filter.
            val list = arrayListOf(KeyValue("全部状态", -1),
                    KeyValue("待确认", 2),
                    KeyValue("已确认", 3),
                    KeyValue("已打回", 4)
            )
            mChooseSortDialog = ChooseItemPopWindow.Builder(activity!!)
                    .setTitle("排序")
                    .setKeyValues(list)
                    .setSelectValue(sortStatus)
                    .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                        override fun onItemSelect(keyValue: KeyValue) {
                            sortStatus = keyValue.value
                            tvFilterStatus.text = keyValue.key
                            //刷新列表  重新加载
                            if( sortStatus > 0) {
                                selectMap[PARAM_SORT_STATUS] = keyValue.value.toString()
                            } else {
                                selectMap.remove(PARAM_SORT_STATUS)
                            }
                            refreshPage()
                        }
                    })
                    .build()
            mChooseSortDialog?.anchorView = flFilterStatus
        }
        mChooseSortDialog!!.show(divFilter, 0, 0)
    }

    private fun refreshPage() {
        showLoading()
        // The old rows are cleared before reloading, so rows that no longer match the filters stop
        // showing while the request runs.
        mBaseQuickAdapter.setNewData(null)
        onRefresh()
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * Runs on the main thread because it changes the list and the loading view. It reloads with
     * the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshList(event: ManageSubTableRefresh) {
        showLoading()
        onRefresh()
    }

    override fun onAddEvent() {
        // Opens the web page named by the "projectIndicatorAddUrl" key, passing this house's
        // projectId.
        activity!!.toWebView("projectIndicatorAddUrl", mapOf("projectId" to mHouse.projectId))
    }

    companion object {
        private const val PARAM_PROJECT = "projectId"
        private const val PARAM_SORT_DATE = "month"
        private const val PARAM_SORT_STATUS = "processStatus"

        /**
         * Opens ProjectPlanListActivity, whose first tab is this list; it hands the "house" extra
         * to the tab as its argument.
         */
        fun toHere(activity: Activity, house: House) {
            val intent = Intent()
            intent.setClass(activity, ProjectPlanListActivity::class.java)
            intent.putExtra("house", house)
            activity.startActivity(intent)
        }
    }
}
