/*
 * Lists stores around one project and lets the user switch the project or change filters. The
 * project, branch id and city id come from toHere's extras. initViews first copies the filter
 * layout's current selection into filterMap and then calls showProjectInfo, which draws the
 * project header and makes the first request. onRefresh and loadMore both call
 * getAgentMapStoreData with the city, the project and filterMap, and differ only in the final
 * flag. Tapping the project name fetches the projects for the branch and city, and showProjectList
 * turns them into a popup. Picking a project there redraws the header and reloads the list.
 */
package com.evrivo.agent.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.agent.R
import com.evrivo.agent.adapter.NearByShopListAdapter
import com.evrivo.agent.entity.AgentStoreResp
import com.evrivo.agent.entity.ProjectResp
import com.evrivo.agent.logic.INearbyShopListContract
import com.evrivo.agent.logic.NearbyShopListPresenter
import com.evrivo.agent.logic.ShopModel
import com.evrivo.agent.widget.ProjectFilterLayout
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.pop.ChooseItemPopWindow
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.RoundTextView
import kotlinx.android.synthetic.main.activity_project_nearby.*
import java.io.Serializable

class ProjectNearbyActivity : BaseSmartRefreshActivity<NearbyShopListPresenter, ShopModel>(), INearbyShopListContract.View {

    private var mBranchId: Long = 0
    private var mCityId: Int = 0
    private lateinit var mProjectInfo: ProjectResp
    /**
     * Filter selection sent with every store query; it is refilled from the filter layout rather
     * than edited key by key.
     */
    private val filterMap = hashMapOf<String, Int>()

    override fun getViewById(): Int = R.layout.activity_project_nearby

    override fun initExtras() {
        super.initExtras()
        // These keys must match the ones used in toHere; without the extras the defaults are an
        // empty project and ids of 0.
        mProjectInfo = getExtras("house", ProjectResp()) as ProjectResp
        mBranchId = getExtras("branchId", 0L) as Long
        mCityId = getExtras("id", 0) as Int
    }

    override fun initViews() {
        super.initViews()
        StatisticUtil.onEvent(applicationContext, "商户地图_项目周边_页面进入")
        mTitleBar.setTitleText("项目周边")
        // Filled before showProjectInfo runs at the end of initViews, so the first request already
        // carries the layout's default filters.
        filterMap.putAll(filterLayout.selectMap)
        filterLayout.setOnSelectListener(object : ProjectFilterLayout.OnSelectListener {
            override fun onSelect(result: HashMap<String, Int>) {
                // Clearing before putAll makes a key that is no longer selected drop out instead
                // of keeping its old value.
                filterMap.clear()
                filterMap.putAll(filterLayout.selectMap)
                (mBaseQuickAdapter as NearByShopListAdapter).dayType = filterMap["dayType"] ?: 2
                showLoading()
                onRefresh()
            }
        })
        tvProectName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The result comes back asynchronously through showProjectList.
                mPresenter.getAuthProjects(mBranchId, mCityId)
            }
        })
        mRecyclerView.addItemDecoration(LineItemDecoration(activity!!, 15f))
        // Must run after filterMap is filled, because showProjectInfo calls onRefresh.
        showProjectInfo(mProjectInfo)
    }

    override fun isAutoLoading(): Boolean = false

    override fun finishLoading() {
        // Only marks load-more as ended; no refresh indicator is ended here.
        mBaseQuickAdapter.loadMoreEnd()
    }

    override fun showEmpty() {
        showEmptyView("暂无数据哦～")
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return NearByShopListAdapter()
    }

    /**
     * Does not call super.onRefresh; the flag true asks the presenter for a fresh first page.
     */
    override fun onRefresh() {
        // 获取数据
        mPresenter.getAgentMapStoreData(mCityId, mProjectInfo, filterMap, true)
    }

    override fun loadMore() {
        // 获取数据更多
        mPresenter.getAgentMapStoreData(mCityId, mProjectInfo, filterMap, false)
    }

    /**
     * isNew true replaces the list and false appends a page, matching the flag given to
     * getAgentMapStoreData.
     */
    override fun showStoreList(storeResps: List<AgentStoreResp>, isNew: Boolean) {
        if (isNew) {
            mBaseQuickAdapter.setNewData(storeResps)
        } else {
            (mBaseQuickAdapter as NearByShopListAdapter).addData(storeResps)
        }
    }

    override fun showProjectList(projectResps: List<ProjectResp>) {
        // Project ids are narrowed to Int for the popup, and the current project is preselected;
        // for example, id 12L becomes value 12 and is matched back by comparing with 12.toLong().
        ChooseItemPopWindow.Builder(activity!!).setKeyValues(
                projectResps.map { KeyValue(it.projectName, it.projectId.toInt()) })
                .setSelectValue(mProjectInfo.projectId.toInt())
                .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                    override fun onItemSelect(keyValue: KeyValue) {
                        // If no project matches the picked value, the current project stays, but
                        // it is still redrawn and reloaded.
                        mProjectInfo = projectResps.firstOrNull { it.projectId == keyValue.value.toLong() } ?: mProjectInfo
                        showProjectInfo(mProjectInfo)
                        // Replaces the name that showProjectInfo just set with the popup key that
                        // was picked.
                        tvProectName.text = keyValue.key
                    }
                }).build().show(tvProectName, 0, 0)
    }

    private fun showProjectInfo(projectInfo: ProjectResp) {
        // Null fields are shown as "--" so old text from a previous project is never left behind.
        tvProectName.text = projectInfo.projectName ?: "--"
        tvDeveloperName.text = projectInfo.developerName ?: "--"
        tvProjectManagerName.text = projectInfo.projectManagerName ?: "--"
        tvAddr.text = projectInfo.address ?: "--"
        // Old tags are removed first, so switching projects does not stack the tag lists.
        crTags.removeAllViews()
        crTags.setChildMargins(0, AndroidUtils.dip2px(activity, 5f), AndroidUtils.dip2px(activity, 5f), 0)
        // Null tag lists are skipped, and empty tags get no chip.
        projectInfo.tags?.filter { notEmpty(it) }?.forEach { tag ->
            val view = activity.layoutInflater.inflate(R.layout.layout_item_tag_tv, null)
            view.findViewById<RoundTextView>(R.id.tv_tag_name)?.apply {
                text = tag
            }
            crTags.addView(view)
        }
        // Every time a project is shown, the list reloads with the loading indicator.
        showLoading()
        onRefresh()
    }

    override fun isAppThemeForceWhite(): Boolean {
        return true
    }

    companion object {
        fun toHere(activity: Activity, project: ProjectResp, branchId: Long, cityId: Int) {
            val intent = Intent(activity, ProjectNearbyActivity::class.java)
            // The keys match the ones read in initExtras, and the project must be Serializable to
            // go into the intent.
            intent.putExtra("house", project as Serializable)
            intent.putExtra("branchId", branchId)
            intent.putExtra("id", cityId)
            activity.startActivity(intent)
        }
    }
}
