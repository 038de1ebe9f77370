/*
 * Shows a paged list of projects and opens other screens through ARouter routes when a row or one
 * of its buttons is tapped, passing the row converted by toHouse. The fragment arguments set the
 * branch, the status and whether rows show their buttons. onChangeMap replaces the filter map and
 * the status. Refresh and load-more both call the presenter's getPMProjectList with the current
 * branch, status and map, and the last argument is true only for a refresh. Results come back
 * through showPMProjectList, and a refresh starts on resume only while the fragment is visible to
 * the user.
 */
package com.evrivo.main.ui.home

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.evrivo.main.R
import com.evrivo.main.callback.MapParamChangeCallback
import com.evrivo.main.callback.OnItemClickListener
import com.evrivo.main.logic.home.IProjectListContract
import com.evrivo.main.logic.home.ProjectListModel
import com.evrivo.main.logic.home.ProjectListPresenter
import com.evrivo.main.ui.home.adapter.ProjectAdapter
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.utils.toHouse
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectListEntity
import com.quavanor.nh.ddxf.option.output.user.OrgModel

class ProjectListFragment
    : BaseSmartFragment<ProjectListPresenter, ProjectListModel>(), IProjectListContract.View, MapParamChangeCallback {

    // Stays -1 when there is no status argument or no usable onlineStatus filter, and is passed
    // unchanged to the presenter.
    private var mStatus = -1
    private var mBranchId: Long = 0
    private var mShowOptBtns = false

    // onResume checks this together with visibility, and onChangeMap sets it when a filter change
    // arrives while the fragment is hidden.
    private var needRefresh = true
    private var selectMap: Map<String, String> = HashMap()

    // Reads mShowOptBtns at the moment it is called, so the button flag must already have been
    // read from the arguments.
    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return ProjectAdapter(mShowOptBtns)
    }

    override fun initExtras() {
        super.initExtras()
        // Missing arguments or keys leave the defaults: status -1, buttons hidden and branch 0.
        mStatus = arguments?.getInt("status", -1) ?: -1
        mShowOptBtns = arguments?.getBoolean("showOpt") ?: false
        // The branch must be an OrgModel. A missing value or a value of another type gives 0.
        mBranchId = (arguments?.getSerializable("branch") as? OrgModel)?.orgId ?: 0
    }

    override fun initViews() {
        super.initViews()
        mRecyclerView.addOnItemTouchListener(adapterClickListener)
    }

    override fun showProjectList(projectDetailOutputList: List<ProjectDetailOutput>?, isNew: Boolean) {

    }

    private val adapterClickListener = object : OnItemChildClickListener() {
        override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // A row that is not a ProjectListEntity, or for which toHouse returns null, ignores
            // the button tap.
            val house = (mBaseQuickAdapter.getItem(position) as? ProjectListEntity)?.toHouse()
            if (house != null) {
                when (view?.id) {
                    R.id.tvEnterPurchase -> {
                        ARouter.getInstance().build("/order/page/entry_subscribe")
                                .withSerializable("house", house)
                                .navigation(context)
                    }
                    R.id.tvLive -> {
                        onEvent("list_viewLive")
                        ARouter.getInstance().build("/project/page/live_list")
                                .withSerializable("house", house)
                                .navigation(context)
                    }
                    R.id.tvHouseCircle -> {
                        onEvent("list_viewDynamic")
                        ARouter.getInstance().build("/project/page/house_circle")
                                .withSerializable("house", house)
                                .navigation(context)
                    }
                    R.id.tvSaleJournal -> {
                        ARouter.getInstance().build("/project/page/sale_journal")
                                .withSerializable("house", house)
                                .navigation(context)
                    }
                }
            }
        }


        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            onEvent("list_viewProject")
            val house = (mBaseQuickAdapter.getItem(position) as? ProjectListEntity)?.toHouse()
            // A host activity that implements OnItemClickListener receives the house, which may be
            // null, and no navigation happens.
            val activity = activity
            if (activity is OnItemClickListener) {
                activity.onItemClick(house)
            } else if (house != null) {
                ARouter.getInstance().build("/project/page/project_detail")
                        .withSerializable("house", house)
                        .navigation(context)
            }
        }
    }

    override fun initViewsValue() {
        showLoading()
    }

    // Calling onResume here lets a page that becomes visible after it has already resumed refresh,
    // because the check in onResume needs the visible hint.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh && userVisibleHint) {
            onRefresh()
        }
    }

    override fun onRefresh() {
        mSwipeRefreshLayout.setNoMoreData(false)
        mPresenter.getPMProjectList(mBranchId, mStatus, selectMap, true)
    }

    override fun onChangeMap(paramMap: Map<String, String>?) {
        selectMap = paramMap ?: HashMap()
        // For example, onlineStatus "2" gives 2, while a missing value or "abc" gives -1.
        mStatus = selectMap["onlineStatus"]?.toIntOrNull() ?: -1
        // A hidden page does not query now; it marks itself for refresh on its next visible
        // resume.
        if (userVisibleHint){
            showLoading()
            onRefresh()
        }else{
            needRefresh = true
        }
    }

    override fun loadMore() {
        mPresenter?.getPMProjectList(mBranchId, mStatus, selectMap, false)
    }

    // When isNew is true the list is replaced, and otherwise the page is appended through the cast
    // to ProjectAdapter.
    override fun showPMProjectList(projectDetailOutputList: List<ProjectListEntity>?, isNew: Boolean) {
        if (isNew) {
            mBaseQuickAdapter.setNewData(projectDetailOutputList)
        } else {
            (mBaseQuickAdapter as ProjectAdapter).addData(projectDetailOutputList)
        }
    }

    override fun emptyProjectList() {
        showEmptyView("暂无项目数据")
    }

    override fun showProjectListComplete() {
        // The flag is true when fewer than 5 rows are loaded, so 3 rows give true and 12 give
        // false.
        mBaseQuickAdapter.loadMoreEnd(mBaseQuickAdapter.itemCount < 5)
    }

    override fun showProjectListFail() {
        mBaseQuickAdapter.loadMoreFail()
    }

    // Ends the pull-to-refresh indicator once each request finishes.
    override fun onComplete() {
        super.onComplete()
        onRefreshComplete()
    }
}
