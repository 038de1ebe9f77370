/*
 * Shows a pageable, filterable list of projects and sends taps on a row or on its buttons to other
 * pages through ARouter. initExtras reads the status, the option-button flag and the branch from
 * the arguments. onRefresh and loadMore then ask the presenter for a page, passing the branch id,
 * the status and the shared selectMap. The presenter answers through showPMProjectList,
 * emptyProjectList, showProjectListComplete or showProjectListFail. Three pop-ups (filter options,
 * data period and sort) each write into selectMap and call updatePage, which reloads from the
 * first page.
 */
package com.evrivo.main.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.evrivo.main.R
import com.evrivo.main.callback.OnItemClickListener
import com.evrivo.main.isVisible
import com.evrivo.main.logic.home.IProjectListContract
import com.evrivo.main.logic.home.ProjectListModel
import com.evrivo.main.logic.home.ProjectListPresenter
import com.evrivo.main.ui.home.adapter.ProjectAdapter
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.pop.ChooseItemPopWindow
import com.quavanor.mobile.pop.selectview.SelectDataUtil
import com.quavanor.mobile.pop.selectview.SelectMorePopupWindow
import com.quavanor.mobile.utils.toHouse
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectListEntity
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House

/**
 * Acts as the view side of the project list contract, and the base fragment supplies mPresenter,
 * mRecyclerView and mBaseQuickAdapter.
 */
class FilterProjectListFragment : BaseSmartFragment<ProjectListPresenter, ProjectListModel>(), IProjectListContract.View {
    private var mChooseSortDialog: ChooseItemPopWindow? = null
    private var mChooseDataPeriodDialog: ChooseItemPopWindow? = null
    /**
     * -1 means no status was passed in: the filter bar is hidden, and the sort dialog offers only
     * its three base options.
     */
    private var mStatus = -1
    /**
     * Handed to ProjectAdapter in getBaseQuickAdapter, so it must be set before the adapter is
     * created.
     */
    private var mShowOptBtns = false
    /**
     * Stays 0 when the arguments hold no OrgModel under "branch".
     */
    private var mBranchId :Long = 0
    private var selectOptionWindow: SelectMorePopupWindow? = null
    /**
     * The last selection confirmed in the filter pop-up, pushed back into the window whenever it
     * is dismissed.
     */
    private var selectOptions: Map<String, List<String>>? = null
    private var showPopwin = false

    /**
     * Holds the request parameters shared by every load. The filter pop-up replaces the whole map,
     * so read this field at each use rather than keeping a reference to an old map.
     */
    private var selectMap: MutableMap<String, String> = HashMap()

    override fun getViewById() = R.layout.pro_fragment_project_list_filter

    override fun initExtras() {
        super.initExtras()
        // These defaults match sortOrder = 3, dateSortType = 3 and the setDefaultValue(3) of both
        // choice dialogs, so the first request agrees with what the dialogs show.
        selectMap[PARAM_DATA_TYPE] = "3"
        selectMap[PARAM_SORT_TYPE] = "3"
        mStatus = arguments?.getInt("status", -1) ?: -1
        mShowOptBtns = arguments?.getBoolean("showOpt") ?: false
        // The as? cast gives null for a missing value or a value of another type, and the id then
        // falls back to 0L.
        mBranchId = (arguments?.getSerializable("branch") as? OrgModel)?.orgId ?: 0L
    }

    /**
     * requireView throws when no view exists, so call this only while the fragment's view is
     * alive.
     */
    private fun <T : View> requiredView(id: Int): T = requireView().findViewById(id)

    override fun initViews() {
        super.initViews()
        // With no status the filter bar and its divider are hidden, but their click listeners are
        // still attached.
        if (mStatus == -1) {
            requiredView<LinearLayout>(R.id.flFilter).isVisible(false)
            requiredView<View>(R.id.divFilter).isVisible(false)
        }
        // A single listener handles both whole-row taps (onItemClick) and taps on views inside a
        // row (onSimpleItemChildClick).
        mRecyclerView.addOnItemTouchListener(adapterClickListener)
        requiredView<LinearLayout>(R.id.flFilterOption).setOnClickListener {
            this@FilterProjectListFragment.showSelectOptionPopWindow(it)
        }
        requiredView<LinearLayout>(R.id.flFilterDataPeriod).setOnClickListener {
            showDataPeriodDialog()
        }
        requiredView<LinearLayout>(R.id.flFilterSort).setOnClickListener {
            showSortDialog()
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // true asks for a fresh first page, and loadMore passes false to ask for the next one.
        // Both pass the current selectMap.
        mPresenter.getPMProjectList(mBranchId, mStatus, selectMap, true)
    }

    override fun loadMore() {
        super.loadMore()
        mPresenter.getPMProjectList(mBranchId, mStatus, selectMap, false)
    }

    override fun showPMProjectList(projectListEntityList: List<ProjectListEntity>?, isNew: Boolean) {
        (mBaseQuickAdapter as ProjectAdapter).apply {
            setDateType(dateSortType)
        }.run{
            if (isNew) {
                setNewData(projectListEntityList)
            } else {
                addData(projectListEntityList)
            }
        }
    }

    override fun emptyProjectList() {
        showEmptyView("暂无项目数据")
    }

    override fun showProjectList(projectDetailOutputList: MutableList<ProjectDetailOutput>?, isNew: Boolean) {}

    override fun showProjectListComplete() {
        // The flag hides the load-more footer when the list holds fewer than 5 items. For example,
        // 3 items call loadMoreEnd(true), while 12 items call loadMoreEnd(false).
        mBaseQuickAdapter.loadMoreEnd(mBaseQuickAdapter.itemCount < 5)
    }

    override fun showProjectListFail() {
        mBaseQuickAdapter.loadMoreFail()
    }

    override fun onComplete() {
        super.onComplete()
        // Ends the pull-to-refresh state once a request finishes, whatever its result.
        onRefreshComplete()
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return ProjectAdapter(mShowOptBtns)
    }

    private val adapterClickListener = object : OnItemChildClickListener() {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            onEvent("list_viewProject")
            // as? gives null for an item that is not a ProjectListEntity, so house is null. A host
            // activity that implements the listener still receives onItemClick(null).
            val projectListEntity = mBaseQuickAdapter.getItem(position) as? ProjectListEntity

            val house = projectListEntity?.toHouse()
            // A host activity that implements OnItemClickListener takes over the tap. Otherwise
            // the project detail page is opened, but only when house is not null.
            if (activity is OnItemClickListener) {
                (activity as OnItemClickListener).onItemClick(house)
            } else {
                house?.apply {
                    ARouter.getInstance().build("/project/page/project_detail")
                            .withSerializable("house", house)
                            .navigation(context)
                }
            }
            // The statistics event is sent only when a House could be built.
            house?.let {
                StatisticUtil.onEventParams(activity, "项目运营页_项目详情点击",
                        "houseId", it.projectId.toString())
            }

        }

        override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val projectListEntity = mBaseQuickAdapter.getItem(position) as? ProjectListEntity

            val house = projectListEntity?.toHouse()

            // Returns when the item gives no House. Past this line projectListEntity is not null,
            // so the !! uses below cannot throw.
            val peek = house?:return
            when (view?.id) {
                R.id.tvSaleJournal -> {
                    ARouter.getInstance().build("/project/page/sale_journal").withSerializable("house", house).navigation(context)
                    StatisticUtil.onEventParams(activity, "项目运营页_销售日报点击",
                            "houseId", peek.projectId.toString())
                }
                R.id.tvLive -> {
                    onEvent("list_viewLive")
                    ARouter.getInstance().build("/project/page/live_list").withSerializable("house", peek).navigation(context)
                }
                R.id.tvHouseCircle -> {
                    onEvent("list_viewDynamic")
                    ARouter.getInstance().build("/project/page/house_circle").withSerializable("house", peek).navigation(context)
                    StatisticUtil.onEventParams(activity, "项目运营页_楼圈动态点击",
                            "houseId", peek.projectId.toString())
                }
                R.id.tvPushEstate -> {
                    val reqParam = HashMap<String, String>()
                    reqParam["shareSource"] = "1"
                    // The share info for the project is requested with shareSource "1", and the
                    // presenter handles the reply.
                    mPresenter.queryShareInfoByAct(projectListEntity!!.projectId.toInt(), reqParam)

                    StatisticUtil.onEventParams(activity, "项目运营页_推广楼盘点击",
                            "houseId", peek.projectId.toString())
                }
                R.id.tvProjectData -> {
                    // When estateInfo is null, toHouse keeps its default fields and only the
                    // branch is filled, so the statistics event sends the default projectId.
                    val toHouse = House()
                    val toBranch = OrgModel()
                    if(projectListEntity!!.estateInfo!=null){
                        toHouse.houseId = projectListEntity!!.estateInfo!!.estateId
                        toHouse.houseName = projectListEntity!!.estateInfo!!.estateName
                        toHouse.projectId = projectListEntity!!.projectId.toInt()
                        toHouse.branchId = projectListEntity!!.branchId
                    }
                    toBranch.orgId = projectListEntity!!.branchId
                    toBranch.orgName = projectListEntity!!.branchName
                    ARouter.getInstance()
                            .build("/common/page/data_project_detail")
                            .withSerializable("house", toHouse)
                            .withSerializable("branch", toBranch)
                            .withBoolean(HouseDetailActivity.EXTRA_CAN_SWITCH, false)
                            .navigation()
                    StatisticUtil.onEventParams(activity, "项目运营页_单个项目数据点击",
                            "houseId", toHouse.projectId.toString())
                }
                // Opens the settlement rules page on tab 2, with the estate fields copied only
                // when estateInfo is present.
                R.id.rlCommission->{
                    val toHouse = House()
                    toHouse.projectId = projectListEntity!!.projectId.toInt()
                    toHouse.branchName = projectListEntity.branchName
                    if(projectListEntity.estateInfo!=null) {
                        toHouse.houseId = projectListEntity.estateInfo!!.estateId
                        toHouse.cityName = projectListEntity.estateInfo!!.cityName
                        toHouse.houseName = projectListEntity.estateInfo!!.estateName
                    }
                    ARouter.getInstance().build("/project/page/settlement_rules")
                            .withSerializable("house", toHouse)
                            .withInt("tab", 2)
                            .navigation()
                    StatisticUtil.onEventParams(activity, "项目运营页_结算规则点击",
                            "houseId", toHouse.projectId.toString())
                }
                R.id.tvEnterPurchase->{
                    ARouter.getInstance().build("/order/page/entry_subscribe").withSerializable("house", house).navigation(context)
                }
                R.id.rlSopInfo -> {
                    // Returns silently if the config key is absent. Each placeholder is replaced
                    // by its id, or by an empty string when the id is null. For example,
                    // "…/:estateId/p" with estateId 12 becomes "…/12/p".
                    var url = UserSpManager.getInstance(activity).getDdxfConfig("projectSopDetailUrl") ?: return
                    if (!url.isNullOrEmpty()) {
                        if (url.contains(":estateId")) {
                            url = url.replace(":estateId", projectListEntity?.estateInfo?.estateId?.toString().orEmpty())
                        }
                        if (url.contains(":projectId")) {
                            url = url.replace(":projectId", projectListEntity?.projectId?.toString().orEmpty())
                        }
                        ARouter.getInstance()
                                .build("/common/page/webview")
                                .withString("url", url)
                                .navigation()
                    }
                }

            }
        }
    }

    private fun showSelectOptionPopWindow(view: View) {
        // The window is built once and reused, and its listeners write to this fragment's fields.
        if (selectOptionWindow == null) {
            selectOptionWindow = SelectMorePopupWindow(activity, SelectDataUtil.getProjectOptions(), null, true)
            selectOptionWindow?.apply {
                setOnDismissListener {
                    // On dismiss, the last confirmed selection is pushed back into the window, and
                    // the pop-up flag is cleared.
                    setSelectOptions(this@FilterProjectListFragment.selectOptions)
                    this@FilterProjectListFragment.showPopwin = false
                }
                isShowSelectNum(true)
                setOnSelectListener { oMap ->
                    this@FilterProjectListFragment.selectOptions = oMap
                    if (!oMap.isNullOrEmpty())
                        // The label counts the entries in oMap; a map with 2 groups shows "筛选(2)".
                        requiredView<TextView>(R.id.tvFilterOption).text = "筛选(${oMap?.size})"
                    else
                        requiredView<TextView>(R.id.tvFilterOption).text = "筛选"
                    // The sort and data-type values are saved before getSelectMap replaces
                    // selectMap, then written back. This keeps the filter pop-up from resetting
                    // them. If dataType had been removed for full data, it stays absent.
                    val sortType = selectMap[PARAM_SORT_TYPE]
                    val dataType = selectMap[PARAM_DATA_TYPE]
                    selectMap = SelectDataUtil.getSelectMap(this@FilterProjectListFragment.selectOptions)
                    sortType?.apply {
                        selectMap[PARAM_SORT_TYPE] = this
                    }
                    dataType?.apply {
                        selectMap[PARAM_DATA_TYPE] = this
                    }
                    updatePage()
                }
            }
        }
        selectOptionWindow?.apply {
            setAnchorView(requiredView<ViewGroup>(R.id.flFilterOption))
        }?.show(requiredView(R.id.flFilterOption),0,0)
        showPopwin = true
    }

    /**
     * The current choices are read by setSelectValue only when each dialog is first built, and
     * later changes are made by the dialogs' own callbacks.
     */
    private var sortOrder = 3
    private var dateSortType = 3//日期类型
    private fun showDataPeriodDialog() {
        if (mChooseDataPeriodDialog == null) {
            mChooseDataPeriodDialog = ChooseItemPopWindow.Builder(requireActivity())
                    .setKeyValues(arrayListOf(
                            KeyValue("日数据", 1),
                            KeyValue("月数据", 3),
                            KeyValue("全量数据", -1)
                    ))
                    .setSelectValue(dateSortType)
                    .setDefaultValue(3)
                    .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                        override fun onItemSelect(keyValue: KeyValue) {
                            requiredView<TextView>(R.id.tvFilterDataPeriod).text = keyValue.key
                            dateSortType = keyValue.value
                            // -1 (full data) removes dataType so the request has no period, while
                            // 1 or 3 are stored as the strings "1" or "3".
                            if (keyValue.value>0) {
                                selectMap[PARAM_DATA_TYPE] = "${keyValue.value}"
                            } else {
                                selectMap.remove(PARAM_DATA_TYPE)
                            }
                            updatePage()
                        }
                    })
                    .build()
                    .apply {
                        anchorView = requiredView<ViewGroup>(R.id.flFilterDataPeriod)
                    }
        }
        // The anchorView is the button, but the window is shown at the divider below the filter
        // bar.
        mChooseDataPeriodDialog?.show(requiredView(R.id.divFilter),0,0)
    }

    private fun showSortDialog() {
        if (mChooseSortDialog == null) {
            mChooseSortDialog = ArrayList<KeyValue>().apply {
                add(KeyValue("认购量", 1))
                add(KeyValue("带看量", 2))
                add(KeyValue("报备量", 3))
                // Status 1 and statuses 0 or 2 each add a differently labelled option with value
                // 4, and any other status adds none. The dialog is built only once, so the status
                // at the first open fixes this list.
                when (mStatus) {
                    1 -> add(KeyValue("上线时间", 4))
                    0, 2 -> add(KeyValue("更新时间", 4))
                }
            }.run {
                ChooseItemPopWindow.Builder(requireActivity())
                        .setTitle("排序")
                        .setKeyValues(this)
                        .setSelectValue(sortOrder)
                        .setDefaultValue(3)
                        .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                            override fun onItemSelect(keyValue: KeyValue) {
                                sortOrder = keyValue.value
                                requiredView<TextView>(R.id.tvFilterSort).text = keyValue.key
                                selectMap[PARAM_SORT_TYPE] = "${keyValue.value}"
                                updatePage()
                            }
                        })
                        .build()
            }.apply {
                anchorView = requiredView<ViewGroup>(R.id.flFilterSort)
            }
        }
        mChooseSortDialog?.show(requiredView(R.id.divFilter),0,0)
    }

    private fun updatePage() {
        // Every filter change shows loading, reloads from the first page and logs the full
        // selectMap.
        showLoading()
        onRefresh()
        StatisticUtil.onEvent(activity, "项目运营页_通用筛选", selectMap)
    }

    companion object {
        /**
         * The key names sent in selectMap for the sort order and the data period.
         */
        private const val PARAM_SORT_TYPE = "sortOrder"
        private const val PARAM_DATA_TYPE = "dataType"
    }

}
