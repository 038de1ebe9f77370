/*
 * Searches one branch's business plans by project name and lists them under sticky month headers.
 * Each text change in the search widget goes to onSearchTextChanged, which puts the keyword into
 * selectMap and asks the presenter for the first page. The presenter answers through showPlanList,
 * finishLoading, showEmpty and loadFail. First-page and load-more requests share selectMap, so the
 * branch and status filters set in initExtras apply to every query. The sticky decoration caches
 * its headers, so that cache is cleared whenever the list data changes.
 */
package com.evrivo.project.businessplan.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.businessplan.adapter.CityProjectPlanAdapter
import com.evrivo.project.businessplan.logic.BusinessPlanListPresenter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IBusinessPlanListContract
import com.evrivo.project.entity.output.ProjectPlanListBaseOutput
import com.evrivo.project.event.PlanStatusEnum
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toListString
import com.quavanor.mobile.widget.BaseSearchWidget
import com.quavanor.mobile.widget.decoration.PowerGroupListener
import com.quavanor.mobile.widget.decoration.PowerfulStickyDecoration
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput
import com.quavanor.nh.ddxf.option.output.user.OrgModel

class SearchProjectPlanActivity : BaseSmartRefreshActivity<BusinessPlanListPresenter, BusinessPlanModel>(), IBusinessPlanListContract.View {

    private lateinit var mDecoration: PowerfulStickyDecoration

    /**
     * Null while the search box is empty; only non-empty keys are ever stored here.
     */
    private var searchKey: String? = null
    private lateinit var mBranch: OrgModel
    /**
     * Query parameters handed to the presenter: branch id, status list and, only while a key is
     * typed, "keyword".
     */
    private val selectMap = HashMap<String, Any>()
    /**
     * Stays -1 unless the user has review permission, in which case it holds the confirmed status
     * type.
     */
    private var sortStatus: Int = -1

    companion object {
        private const val PARAM_SORT_BRANCH = "branchId"
        private const val PARAM_SORT_STATUS = "statuses"

        /**
         * The branch travels as the "branch" extra, which initExtras reads back.
         */
        fun toHere(activity: Activity, branch: OrgModel) {
            val intent = Intent()
            intent.setClass(activity, SearchProjectPlanActivity::class.java)
            intent.putExtra("branch", branch)
            activity.startActivity(intent)
        }
    }

    override fun initExtras() {
        super.initExtras()

        // Falls back to a fresh OrgModel when the intent carries no branch.
        mBranch = getExtras("branch", OrgModel())

        // Without review permission, query every status except staging
        if (!ConfigData.getInstance().hasPermission(PermissionEnum.PLAN_CITY_PLAN_REVIEW)) {
            // The remaining status types are sent as one string built by toListString.
            val collection = PlanStatusEnum.values().filter { it != PlanStatusEnum.STAGING }
            selectMap.put(PARAM_SORT_STATUS, collection.map { it.type }.toListString())
        } else {
            // With review permission, the query asks for confirmed plans only.
            selectMap.put(PARAM_SORT_STATUS, "${PlanStatusEnum.CONFIRMED.type}")
            sortStatus = PlanStatusEnum.CONFIRMED.type
        }
        selectMap.put(PARAM_SORT_BRANCH, "${mBranch.orgId}")
    }

    override fun getViewById(): Int {
        return R.layout.pro_activity_search_list
    }

    override fun initViews() {
        super.initViews()

        initSearchView()


        mDecoration = PowerfulStickyDecoration.Builder.init(object : PowerGroupListener {
            override fun getGroupName(position: Int): String? {
                // Positions beyond the loaded data get no group name, so no header is drawn for
                // them.
                return if (mBaseQuickAdapter.data.size > position) {
                    val info = mBaseQuickAdapter.getItem(position) as ProjectPlanListBaseOutput
                    // Items with the same "yyyy.MM" month string fall into one group.
                    info.planMonth.toDateString("yyyy.MM")
                } else {
                    null
                }
            }

            override fun getGroupView(position: Int): View? {
                if (mBaseQuickAdapter.data.size > position) {
                    val view = layoutInflater.inflate(R.layout.lv_item_header_summary_plan, null, false)
                    val item = mBaseQuickAdapter.getItem(position) as ProjectPlanListBaseOutput
                    val tvMonth = view.findViewById<TextView>(R.id.tvMonth)
                    tvMonth.text = item.planMonth.toDateString("yyyy.MM")
                    // Counts only the loaded items with the header's month, so the total grows as
                    // pages arrive. For example, three loaded items in that month give "共3份".
                    val planNum = mBaseQuickAdapter.data.filter { (it as ProjectPlanListBaseOutput).planMonth.toDateString("yyyy.MM") == item.planMonth.toDateString("yyyy.MM") }.size
                    val tvPlanNum = view.findViewById<TextView>(R.id.tvPlanNum)
                    tvPlanNum.text = "共" + planNum + "份"
                    val tvOverView = view.findViewById<TextView>(R.id.tvOverView)
                    tvOverView.isVisible(false)
                    return view
                }
                return null
            }
        })
                .setCacheEnable(true)
                .setGroupHeight(AndroidUtils.dip2px(getActivity(), 44f))
                .build()

        mRecyclerView.addItemDecoration(mDecoration)
    }

    override fun initViewsValue() {

    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return CityProjectPlanAdapter()
    }


    private fun initSearchView() {
        BaseSearchWidget(activity as Activity)
                .setListener(object : BaseSearchWidget.OnTextChangeListener {
                    override fun OnChange(key: String, hasFocus: Boolean) {
                        onSearchTextChanged(key)
                    }
                })
                .setOnCannelListener(object : BaseSearchWidget.OnCannelListener {
                    override fun OnCannel() {
                        finish()
                    }
                })
                .setSearchHint("输入项目名称搜索项目经营计划")
                .attchView(findViewById<FrameLayout>(R.id.flSearch))

    }

    private fun onSearchTextChanged(key: String) {
        canLoadMore(true)
        // Cached headers would keep stale counts, so the cache is dropped before each new search.
        mDecoration.clearCache()
        if (key.notEmpty()) {
            searchKey = key
            pageStateLayout.showLoading()
            selectMap["keyword"] = searchKey.toString()
            // Each non-empty key restarts from the first page (true) with the keyword included.
            mPresenter.getPlanList(selectMap, true)
        } else {
            // An empty key cancels pending requests, removes the keyword and clears the list, so a
            // late response cannot refill it.
            mPresenter.cancelAll()
            searchKey = null
            selectMap.remove("keyword")
            canLoadMore(false)
            mBaseQuickAdapter.setNewData(null)
        }
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        when (val item = mBaseQuickAdapter.getItem(position)) {
            is ProjectPlanListBaseOutput -> {
                ReviewBusinessPlanDetailActivity.toHere(getActivity(), item.projectOperatePlanId)
            }
        }
    }

    override fun showBusinessPlan(detail: OperationPlanOutput) {

    }

    override fun finishLoading() {
        canLoadMore(false)
        // If fewer than 8 items are loaded, the adapter's end-of-list footer is hidden rather than
        // shown.
        mBaseQuickAdapter.loadMoreEnd(mBaseQuickAdapter.itemCount < 8)
    }

    override fun onRefresh() {
        // Pull-to-refresh reruns the current search. With no key, it clears the list instead.
        onSearchTextChanged(searchKey ?: "")
    }

    override fun loadMore() {
        // The next page reuses selectMap, so its keyword and filters match the first page.
        mPresenter.getPlanList(selectMap, false)
    }

    override fun showPlanList(planList: List<ProjectPlanListBaseOutput>, errorRefresh: Boolean) {
        // errorRefresh true replaces the list with a first page; otherwise the page is appended.
        if (errorRefresh) {
            mBaseQuickAdapter.setNewData(planList)
        } else {
            (mBaseQuickAdapter as? CityProjectPlanAdapter)?.addData(planList)
        }
        mDecoration.clearCache()
    }

    override fun showEmpty(emptyText: String) {
        // Ignores the presenter's text and always shows the fixed no-result message.
        showEmptyView("搜索无结果，试试其它关键字吧~")
    }

    override fun getEmptyViewId(): Int {
        return R.drawable.ic_empty_search_no_result
    }

    override fun loadFail() {
        mBaseQuickAdapter.loadMoreFail()
    }

}
