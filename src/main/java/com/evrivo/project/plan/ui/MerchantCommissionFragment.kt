/*
 * Shows one tab's merchant commission list, filtered by the status and branch passed in its
 * arguments. On first display and on every pull-to-refresh it asks the presenter for the list for
 * that status and the branch's orgId. Results either replace the adapter data or show the empty
 * view. Load-more is turned off, and onComplete ends the refresh and progress state.
 */
package com.evrivo.project.plan.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.order.logic.customer.IMerchantCommissionContract
import com.evrivo.order.logic.customer.MerchantCommissionPresenter
import com.evrivo.project.entity.output.MerchantCommissionInfo
import com.evrivo.project.plan.logic.MerchantCommissionModel
import com.evrivo.project.plan.ui.adapter.MerchantCommissionAdapter
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.nh.ddxf.option.output.user.OrgModel

class MerchantCommissionFragment : BaseSmartFragment<MerchantCommissionPresenter, MerchantCommissionModel>(), IMerchantCommissionContract.View {

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> = MerchantCommissionAdapter()

    private var status: Int = 0
    private lateinit var orgModel: OrgModel

    override fun initExtras() {
        super.initExtras()
        // These keys match the bundles built in MerchantCommissionActivity.generateTabs.
        status = arguments!!.getInt("status")
        orgModel = arguments!!.getSerializable("branch") as OrgModel
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // The first load goes through the same path as a pull-to-refresh.
        onRefresh()
    }

    override fun onRefresh() {
        super.onRefresh()
        mPresenter.getMerchantCommissionList(status, orgModel.orgId)
    }

    /**
     * The whole list comes from a single request, so there is no paging and each successful load
     * replaces the data through setNewData.
     */
    override fun isOnLoadMoreListener(): Boolean = false

    override fun onSuccess(list: List<MerchantCommissionInfo>?) {
        // An empty result shows the empty view with a blank message.
        if (list!!.isEmpty()) {
            showEmptyView("")
        } else {
            mBaseQuickAdapter.setNewData(list)
        }
    }

    override fun onFail(rspCode: Int, rspMsg: String?) {
        super.onFail(rspCode, rspMsg)
        showToast(rspMsg)
        // The server message is used twice, once as the toast and once as the empty-view text.
        showEmptyView(rspMsg)
    }

    override fun onComplete() {
        super.onComplete()
        // Resetting the refresh indicator and the progress dialog is done only here, not in
        // onSuccess or onFail.
        onRefreshComplete()
        toCloseProgressMsg()
    }
}
