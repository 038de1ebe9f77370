/*
 * Shows the user's organization groups in a pull-to-refresh list. onRefresh resets PAGE_NO and
 * asks the presenter for the groups. The presenter replies through getGroupList with the data or
 * through emptyShow. The adapter comes from getBaseQuickAdapter and is held by the base class as
 * mBaseQuickAdapter.
 */
package com.evrivo.main.ui.home

import android.app.Activity
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.main.R
import com.evrivo.main.logic.home.GroupLogicModel
import com.evrivo.main.logic.home.GroupLogicPresenter
import com.evrivo.main.logic.home.IGroupContract
import com.evrivo.main.ui.home.adapter.MyGroupAdapter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.nh.ddxf.option.output.user.OrgModel

class MyGroupActivity: BaseSmartRefreshActivity<GroupLogicPresenter, GroupLogicModel>(), IGroupContract.View {

    /**
     * The whole result replaces the adapter data in one step and load-more is switched off, so
     * this list is never paged.
     */
    override fun getGroupList(houseSummaries: MutableList<OrgModel>?) {
        mBaseQuickAdapter.setNewData(houseSummaries)
        onRefreshComplete()
        canLoadMore(false)
    }

    override fun emptyShow() {
        showEmptyView("暂无数据哦～")
    }

    companion object {
         fun toHere(activity: Activity) {
            val intent = Intent()
            intent.setClass(activity, MyGroupActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun getViewById(): Int {
        return R.layout.activity_common_list
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("我的组织架构")
    }

    override fun onRefresh() {
        super.onRefresh()
        // The page counter lives in the base class and is reset before each new request.
        PAGE_NO = 0
        mPresenter.getGroupList()
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return MyGroupAdapter()
    }

    override fun onComplete() {
        super.onComplete()
        // Runs after the base class's own completion handling so the progress dialog is closed.
        closeProgressDialog()
    }
}
