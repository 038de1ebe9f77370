/*
 * Lets the user look up projects of one branch by name and hand a chosen project back to the
 * screen that opened it. A caller starts it through toHere with a branch and a showOpt flag, which
 * initExtras reads back. Saved search history is shown as tappable labels until the user types.
 * Each text change asks SearchProjectPresenter for the first page, and the presenter answers
 * through showProjectList, emptyProjectList, showProjectListFail and showProjectListComplete. A
 * tap on a row or on a history label goes through searchProject, which updates the saved history,
 * returns the House with result code 512 and closes; the buttons inside a row open other pages
 * instead.
 */
package com.evrivo.main.ui.main

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.evrivo.main.R
import com.evrivo.main.isVisible
import com.evrivo.main.logic.home.ISearchProjectContract
import com.evrivo.main.logic.home.ProjectListModel
import com.evrivo.main.logic.home.SearchProjectPresenter
import com.evrivo.main.notEmpty
import com.evrivo.main.ui.home.HouseDetailActivity
import com.evrivo.main.ui.home.adapter.ProjectAdapter
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.toHouse
import com.quavanor.mobile.widget.BaseSearchWidget
import com.quavanor.mobile.widget.ComposeRelativeLayout
import com.quavanor.nh.ddxf.option.output.project.ProjectListEntity
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House

/**
 *@描述          搜索项目
 */
class SearchProjectActivity : BaseSmartRefreshActivity<SearchProjectPresenter, ProjectListModel>(), ISearchProjectContract.View {

    /**
     * Read from the "branch" extra, or a fresh OrgModel when it is absent; being lateinit, its
     * orgId can only be read by searches after initExtras has assigned it.
     */
    private lateinit var mBranch: OrgModel
    /**
     * Last text typed, reused by onRefresh and loadMore; it stays null until the search box first
     * reports a change.
     */
    private var searchKey: String? = null
    /**
     * Passed only to ProjectAdapter when the base class asks for the adapter.
     */
    private var showOpt: Boolean = false

    /**
     * In-memory copy of the persisted history, newest first, with at most one entry per houseId as
     * kept by searchProject.
     */
    private val projectSearchHistory = mutableListOf<House>()


    override fun initExtras() {
        super.initExtras()
        mBranch = getExtras("branch", OrgModel())
        showOpt = getExtras("showOpt", false)
    }

    override fun getViewById(): Int {
        return R.layout.activity_search_project
    }

    override fun initViews() {
        super.initViews()
        initSearchView()

        findViewById<ComposeRelativeLayout>(R.id.rlSearchHistory).setChildMargins(0, AndroidUtils.dip2px(this, 10f), AndroidUtils.dip2px(this, 10f), 0)
        // A null stored history is treated as empty.
        projectSearchHistory.addAll(ConfigData.getInstance().projectSearchHistory ?: emptyList())
        projectSearchHistory.forEach { house ->
            if (house.houseName.notEmpty()) {
                val labelView = createLabelView(house.houseName)
                labelView.setOnClickListener {
                    // A history tap returns that House at once without running a search.
                    searchProject(house)
                }
                findViewById<ComposeRelativeLayout>(R.id.rlSearchHistory).addView(labelView)
            }
        }
        // Starts in history mode, with the results area hidden.
        showHistoryView()
    }

    override fun initViewsValue() {
        // Row and child taps arrive through a touch listener on the RecyclerView, not through
        // listeners set on the adapter.
        findViewById<RecyclerView>(R.id.rv_list).addOnItemTouchListener(adapterClickListener)
    }

    /**头部搜索控件*/
    private fun initSearchView() {
        val searchView = BaseSearchWidget(activity)
        searchView.setListener(object : BaseSearchWidget.OnTextChangeListener {
            // isCompose is ignored, so every change of text fires a new request.
            override fun OnChange(editable: String, isCompose: Boolean) {
                onSearchTextChanged(editable)
            }
        })
        searchView.setOnCannelListener(object : BaseSearchWidget.OnCannelListener {
            override fun OnCannel() {
                // Cancelling closes the screen without setting a result.
                finish()
            }
        }).setSearchHint("输入项目名称搜索").attchView(findViewById(R.id.flSearch))
    }

    private fun onSearchTextChanged(key: String) {
        searchKey = key
        // A non-empty key hides the history, shows loading and asks for page one; true marks the
        // result as a new list, so typing "a" then "ab" sends two fresh requests.
        if (searchKey.notEmpty()) {
            showHistoryView(false)
            pageStateLayout.showLoading()
            mPresenter.searchProjectList(mBranch.orgId, searchKey!!, true)
        } else {
            // Clearing the box cancels pending requests, empties the list and brings the history
            // back.
            mPresenter.cancelAll()
            mBaseQuickAdapter.setNewData(null)
            showHistoryView()
        }
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return ProjectAdapter(showOpt)
    }

    override fun showProjectList(houses: MutableList<ProjectListEntity>?, isNew: Boolean, total: Int) {
        findViewById<View>(R.id.content).isVisible(true)
        findViewById<ComposeRelativeLayout>(R.id.rlSearchHistory).isVisible(false)
        findViewById<TextView>(R.id.tvHint).isVisible(true)
        findViewById<View>(R.id.divHint).isVisible(true)

        // isNew replaces the rows; otherwise the page is appended for load-more.
        if (isNew) {
            mBaseQuickAdapter.setNewData(houses)
        } else {
            (mBaseQuickAdapter as ProjectAdapter).addData(houses)
        }
        // A positive total from the server wins; with total 0 and 7 rows loaded the hint reads 7.
        findViewById<TextView>(R.id.tvHint).text = "找到" + (if (total > 0) total else mBaseQuickAdapter.itemCount) + "个相关项目"
    }

    override fun emptyProjectList() {
        showEmptyView("搜索无结果，试试其它关键字吧~")
    }

    override fun getEmptyViewId(): Int {
        return R.drawable.ic_empty_search_no_result
    }


    override fun showProjectListFail() {
        mBaseQuickAdapter.loadMoreFail()
    }

    override fun showProjectListComplete() {
        // Passes true when fewer than 15 rows are loaded in total.
        mBaseQuickAdapter.loadMoreEnd(mBaseQuickAdapter.itemCount < 15)
    }

    override fun onRefresh() {
        // Re-enables load-more, then reruns the current key; an empty or null key falls into the
        // clearing branch.
        mSwipeRefreshLayout.setNoMoreData(false)
        onSearchTextChanged(searchKey ?: "")
    }

    override fun loadMore() {
        // Fewer rows than SIZE times pageNo means the last page came back short; with a SIZE of 10
        // and pageNo 2, 17 rows stop paging.
        if (mBaseQuickAdapter.itemCount < mPresenter.SIZE * mPresenter.pageNo) {
            mSwipeRefreshLayout.setNoMoreData(true)
        } else {
            // false appends the next page; searchKey!! relies on a search having run before.
            mPresenter.searchProjectList(mBranch.orgId, searchKey!!, false)
        }
    }

    private val adapterClickListener = object : OnItemChildClickListener() {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // Only ProjectListEntity rows are acted on; any other item is ignored.
            val projectListEntity = mBaseQuickAdapter.getItem(position)
            if (projectListEntity is ProjectListEntity) {
                searchProject(projectListEntity.toHouse())
            }
        }

        override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

            // Stops when the item is not a ProjectListEntity or cannot be turned into a House.
            val projectListEntity = adapter?.getItem(position) as? ProjectListEntity
            val house = projectListEntity?.toHouse()
            if (house == null || projectListEntity == null) {
                return
            }
            // Most buttons send the converted House to a routed page; the data, commission and SOP
            // buttons build their own values.
            when (view?.id) {
                R.id.tvLive -> {
                    onEvent("index_viewLive")
                    ARouter.getInstance().build("/project/page/live_list")
                            .withSerializable("house", house)
                            .navigation(activity)
                }

                R.id.tvEnterPurchase -> {
                    ARouter.getInstance().build("/order/page/entry_subscribe")
                            .withSerializable("house", house)
                            .navigation(activity)

                }

                R.id.tvHouseCircle -> {
                    onEvent("index_viewDynamic")
                    ARouter.getInstance().build("/project/page/house_circle")
                            .withSerializable("house", house)
                            .navigation(activity)
                }

                R.id.tvSaleJournal -> {
                    ARouter.getInstance().build("/project/page/sale_journal")
                            .withSerializable("house", house)
                            .navigation(activity)
                }

                R.id.tvProjectData -> {
                    // Builds a new House from estateInfo instead of using toHouse; without
                    // estateInfo the House stays empty while the branch below is still filled.
                    val houseNew = House()
                    val branch = OrgModel()
                    if (projectListEntity.estateInfo != null) {
                        houseNew.houseId = projectListEntity.estateInfo.estateId
                        houseNew.houseName = projectListEntity.estateInfo.estateName
                        houseNew.projectId = projectListEntity.projectId.toInt()
                        houseNew.branchId = projectListEntity.branchId
                    }
                    branch.orgId = projectListEntity.branchId
                    branch.orgName = projectListEntity.branchName
                    ARouter.getInstance().build("/common/page/data_project_detail")
                            .withSerializable("house", houseNew)
                            .withSerializable("branch", branch)
                            .withBoolean(HouseDetailActivity.EXTRA_CAN_SWITCH, false)
                            .navigation()
                }

                R.id.tvPushEstate -> {
                    // Asks the presenter for share data with shareSource set to "1".
                    var params: HashMap<String, String> = HashMap<String, String>()
                    params.put("shareSource", "1");
                    mPresenter.queryShareInfoByAct(activity, projectListEntity.projectId.toInt(), params);
                }
                R.id.rlCommission -> {
                    // projectId and branchName are always set; the estate id, city and name only
                    // when estateInfo exists. The page opens on tab 2.
                    var house = House()
                    house.projectId = projectListEntity.projectId.toInt()
                    house.branchName = projectListEntity.branchName
                    if (projectListEntity.estateInfo != null) {
                        house.houseId = projectListEntity.estateInfo.estateId
                        house.cityName = projectListEntity.estateInfo?.cityName
                        house.houseName = projectListEntity.estateInfo?.estateName
                    }
                    ARouter.getInstance().build("/project/page/settlement_rules")
                            .withSerializable("house", house)
                            .withInt("tab", 2)
                            .navigation()
                }
                R.id.rlSopInfo -> {
                    //项目SOP详情
                    var url =
                            UserSpManager.getInstance(getActivity()).getDdxfConfig("projectSopDetailUrl")
                    // Without the configured SOP url nothing opens.
                    if (url.isNullOrEmpty()) {
                        return
                    }
                    // The url is a template whose ":estateId" and ":projectId" placeholders are
                    // replaced with the row's ids before it is opened; ":estateId" stays when the
                    // row has no estate info.
                    if (url?.contains(":estateId") == true && projectListEntity.estateInfo != null) {
                        url = url?.replace(":estateId", projectListEntity.estateInfo.estateId.toString())
                    }
                    if (url?.contains(":projectId") == true) {
                        url = url?.replace(":projectId", projectListEntity.projectId.toString())
                    }
                    ARouter.getInstance().build("/common/page/webview")
                            .withString("url", url)
                            .navigation()
                }
            }
        }
    }

    /**
     * 搜索项目
     */
    fun searchProject(house: House) {
        // Moves the chosen house to the front, dropping an older entry with the same houseId:
        // history [A, B, C] with B chosen becomes [B, A, C].
        projectSearchHistory.firstOrNull { it.houseId == house.houseId }?.let { projectSearchHistory.remove(it) }
        projectSearchHistory.add(0, house)
        // The whole reordered list is stored, so the next launch shows the new order.
        ConfigData.getInstance().projectSearchHistory = projectSearchHistory

        val intent = Intent().apply {
            putExtra("house", house)
        }
        // The caller receives the House under "house" with result code 512.
        setResult(512, intent)
        finish()
    }

    /**
     * 是否展示搜索历史
     */
    private fun showHistoryView(showHistory: Boolean = true) {
        // Checks the list, not the labels, so nameless entries still count.
        val hisotry = projectSearchHistory.notEmpty()
        findViewById<ComposeRelativeLayout>(R.id.rlSearchHistory).isVisible(hisotry && showHistory)
        findViewById<View>(R.id.divHint).isVisible(hisotry && showHistory)
        findViewById<TextView>(R.id.tvHint).isVisible(hisotry && showHistory)
        // Results show exactly when history is not wanted; history parts show only when both
        // showHistory is true and the list has entries, so an empty history leaves both areas
        // hidden.
        findViewById<View>(R.id.content).isVisible(!showHistory)
    }

    /**
     * 创建一个简单的TextView，默认设置了常用的边距和样式
     */
    private fun createLabelView(text: String): View {
        // Pill-shaped label with padding of 10dp by 4dp, 12sp text, used for each history entry.
        val labelView = TextView(this)
        labelView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        labelView.setPadding(AndroidUtils.dip2px(this, 10f), AndroidUtils.dip2px(this, 4f), AndroidUtils.dip2px(this, 10f), AndroidUtils.dip2px(this, 4f))
        labelView.gravity = Gravity.CENTER
        labelView.text = text
        labelView.textSize = 12f
        labelView.setTextColor(ContextCompat.getColor(this, R.color.cm_text_01))
        labelView.setBackgroundResource(R.drawable.rect_stroke_ccc_r13)
        return labelView
    }

    companion object {
        /**
         * Opens this screen for a result; requestCode lets the caller match the 512 result that
         * searchProject sends back.
         */
        fun toHere(activity: Activity, branch: OrgModel, showOpt: Boolean, requestCode: Int) {
            val intent = Intent().apply {
                setClass(activity, SearchProjectActivity::class.java)
                putExtra("branch", branch)
                putExtra("showOpt", showOpt)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun isAppThemeForceWhite(): Boolean {
        return true
    }

}
