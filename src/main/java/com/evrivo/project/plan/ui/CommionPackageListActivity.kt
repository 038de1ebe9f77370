/*
 * Shows a project's commission packages as a tickable list and returns the choice by event. A
 * refresh loads the packages of projectId, re-ticks those whose ids came in as chiosePackageIds,
 * and passes the list to the presenter's initRulesInfo before redrawing. With chioseOne a tap
 * clears every other tick, so at most one package is selected; confirming then posts that package,
 * otherwise the list of ticked ids, and closes.
 */
package com.evrivo.project.plan.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.entity.ProjectPackageInfo
import com.evrivo.project.event.ChiosePackageEvent
import com.evrivo.project.plan.logic.IPlanContract
import com.evrivo.project.plan.logic.PlanModel
import com.evrivo.project.plan.logic.PlanPresenter
import com.evrivo.project.plan.ui.adapter.CommionPackageAdapter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.utils.EventHelper

@Route(path = "/project/page/plan_commion_package")
class CommionPackageListActivity : BaseSmartRefreshActivity<PlanPresenter, PlanModel>(), IPlanContract.View {

    private var mData: MutableList<ProjectPackageInfo> = ArrayList()
    /**
     * Single-select mode; it also decides which form of ChiosePackageEvent is posted.
     */
    private var chioseOne: Boolean = false
    private var projectId: Int = 0
    var chiosePackageIds: ArrayList<Long> = ArrayList()

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return CommionPackageAdapter(mData)
    }

    override fun onClickRightTv() {
        val data = ArrayList<Long>()
        // Ends as the last ticked package, or null when none is ticked; in single-select mode it
        // is the only one.
        var data2: ProjectPackageInfo? = null
        mData.forEach {
            if (it.isSelect) {
                data.add(it.packageId)
                data2 = it
            }
        }
        if (chioseOne) {
            val event = ChiosePackageEvent()
            event.info = data2
            EventHelper.postEvent(event)
        } else {
            // Posted even when nothing is ticked, so the caller receives an empty id list.
            EventHelper.postEvent(ChiosePackageEvent(data))
        }
        finish()
    }

    override fun initExtras() {
        projectId = intent.getIntExtra("projectId", 0)
        chioseOne = intent.getBooleanExtra("chioseOne", false)
        if (intent.hasExtra("chiosePackageIds")) {
            chiosePackageIds = intent.getSerializableExtra("chiosePackageIds") as ArrayList<Long>
        }
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("选择佣金套餐")
        mTitleBar.setRightText("确定")
    }

    override fun onClickRecyclerItem(position: Int) {

        if (chioseOne) {
            mData.forEach {
                // Compares each entry by equality with the tapped one; the tapped entry is then
                // toggled, so tapping it again unticks it and leaves none selected.
                if (it != mData[position] && it.isSelect)
                    it.isSelect = false
            }
        }
        mData[position].isSelect = !mData[position].isSelect
        mBaseQuickAdapter.notifyDataSetChanged()
    }

    override fun onRefresh() {
        mPresenter.queryProjectPackages(projectId)
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        // A null result keeps the current list; the empty view below still appears if that list is
        // empty.
        if (null != result) {

            mData.clear()
            mData.addAll(result as Collection<ProjectPackageInfo>)
            // An id with no matching package is ignored; ticks are only added here, never cleared.
            chiosePackageIds.forEach { packageId ->
                mData.forEach { info ->
                    if (packageId == info.packageId) {
                        info.isSelect = true
                    }

                }
            }
            mPresenter.initRulesInfo(mData)
            mBaseQuickAdapter.notifyDataSetChanged()
        }
        if (mData.size == 0) {
            showEmptyView("还没有佣金套餐，赶快去添加吧")
        }
    }

    override fun onComplete(requestCode: Int) {
        onRefreshComplete()
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        onFail(rspCode, rspMsg)

    }

    override fun isOnLoadMoreListener(): Boolean {
        return false
    }
}
