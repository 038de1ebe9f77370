/*
 * Shows a refreshable, single-page list of income entries for one branch. initExtras reads the
 * branch from the "branch" extra. Each refresh asks the presenter for that branch's list by orgId.
 * The presenter answers through onSuccess or onFail, and onComplete then stops the refresh
 * indicator.
 */
package com.evrivo.project.income.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.order.logic.customer.IIncomeManageContract
import com.evrivo.order.logic.customer.IncomeManagePresenter
import com.evrivo.project.entity.output.IncomeManageInfo
import com.evrivo.project.income.adapter.IncomeManageAdapter
import com.evrivo.project.plan.logic.IncomeManageModel
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.nh.ddxf.option.output.user.OrgModel

@Route(path = "/project/page/income_manage_list")
class IncomeManageActivity : BaseSmartRefreshActivity<IncomeManagePresenter, IncomeManageModel>(),IIncomeManageContract.View {
    /**
     * Set in initExtras, and its orgId is sent with every list request, so initExtras must have
     * run before the first onRefresh.
     */
    private lateinit var orgModel: OrgModel
    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> = IncomeManageAdapter()

    override fun initViews() {
        super.initViews()
        mTitleBar.showBottomLine(false)
        mTitleBar.setTitleText("收入管理")
        mTitleBar.hideRightTv()
        StatisticUtil.onEvent(activity, "收入管理页")
    }

    override fun initExtras() {
        super.initExtras()
        orgModel = getExtras<OrgModel>("branch", null)
    }

    /**
     * Reloads the whole list for the branch on every refresh, because load-more is switched off
     * and nothing is appended.
     */
    override fun onRefresh() {
        super.onRefresh()
        mPresenter.getIncomeManageList(orgModel.orgId)
    }

    /**
     * A null list is handled like an empty list: both show the empty view.
     */
    override fun onSuccess(list: List<IncomeManageInfo>?) {
        if (list == null) {
            showEmptyView("")
            return
        }
        if(list.isEmpty()){
            showEmptyView("")
        }else{
            mBaseQuickAdapter.setNewData(list)
        }
    }

    /**
     * The server message is shown twice: briefly as a toast, and as the text of the empty view
     * left in place of the list.
     */
    override fun onFail(rspCode: Int, rspMsg: String?) {
        super.onFail(rspCode, rspMsg)
        showToast(rspMsg)
        showEmptyView(rspMsg)
    }

    override fun isAutoLoading() = true

    override fun onComplete() {
        super.onComplete()
        onRefreshComplete()
    }

    override fun isOnLoadMoreListener() = false

}
