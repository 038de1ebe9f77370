/*
 * Shows a paged list of projects that have receipt alerts, filtered by the "orderType" argument
 * when one is given. onRefresh requests the first page and re-enables paging, and loadMore
 * requests the next one. The presenter answers through showReceiptAlertProjects, where isNew
 * decides between replace and append, and calls finishLoading when paging should stop. Tapping a
 * project opens the project payback warning route.
 */
package com.evrivo.project.warning

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.warning.adapter.ProjectPaybackWarningAdapter
import com.evrivo.project.warning.logic.IPaybackWarningContract
import com.evrivo.project.warning.logic.PaybackWarningPresenter
import com.evrivo.project.warning.logic.WarningModel
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.nh.ddxf.option.output.alert.ProjectReceiptAlertResp

class PaybackWarningProjectListFragment : BaseSmartFragment<PaybackWarningPresenter, WarningModel>(), IPaybackWarningContract.View {

    /**
     * Stays null when the fragment has no arguments, and that null is passed to the presenter as
     * is.
     */
    private var mFactoringFlag: Int? = null

    override fun initExtras() {
        super.initExtras()
        mFactoringFlag = arguments?.getInt("orderType")
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return ProjectPaybackWarningAdapter()
    }

    override fun onRefresh() {
        super.onRefresh()
        canLoadMore(true)
        // true makes the reply replace the current rows.
        mPresenter.getProjectReceiptAlerts(mFactoringFlag, true)
    }

    override fun loadMore() {
        super.loadMore()
        mPresenter.getProjectReceiptAlerts(mFactoringFlag, false)
    }

    override fun showReceiptAlertProjects(alertResps: List<ProjectReceiptAlertResp>, isNew: Boolean) {
        if (isNew) {
            mBaseQuickAdapter.setNewData(alertResps)
        } else {
            mBaseQuickAdapter?.addData(alertResps)
        }
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val item = mBaseQuickAdapter.getItem(position)
        // Rows of any other type, or null, are ignored.
        if (item is ProjectReceiptAlertResp) {
            ARouter.getInstance().build("/project/page/project_payback_warning")
                    .withLong("projectId", item.getProjectId())
                    .withInt("type", item.getFactoringFlag().toInt())
                    .navigation(activity!!)
        }
    }

    override fun finishLoading() {
        // Stops further load-more requests until the next refresh turns paging back on.
        canLoadMore(false)
    }
}
