/*
 * Shows a paged list of orders for one project at one alert level. The project id, the flag read
 * from "type", the alert level and an origin flag all come from the fragment arguments. onRefresh
 * and loadMore ask the presenter for the first or next page. The presenter answers through
 * showReceiptAlertOrders, where isNew decides between replacing and appending rows, and through
 * finishLoading once paging should stop. Tapping an order logs an analytics event chosen by
 * origin, then routes to the order detail page.
 */
package com.evrivo.project.warning

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.warning.adapter.OrderPaybackWarningAdapter
import com.evrivo.project.warning.logic.IOrderPaybackWarningContract
import com.evrivo.project.warning.logic.OrderPaybackWarningPresenter
import com.evrivo.project.warning.logic.WarningModel
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.utils.dip2px
import com.quavanor.nh.ddxf.option.output.alert.OrderReceiptAlertResp

class PaybackWarningOrderListFragment : BaseSmartFragment<OrderPaybackWarningPresenter, WarningModel>(), IOrderPaybackWarningContract.View {
    /**
     * Read from the "type" argument and passed to the presenter unchanged on every request.
     */
    private var mFactoringFlag = 0
    private var mProjectId: Long = 0

    private var alertLevel = 0

    private var mFromFlag = 0

    override fun initExtras() {
        super.initExtras()
        arguments?.let {
            mFactoringFlag = it.getInt("type")
            mProjectId = it.getLong("projectId")
            alertLevel = it.getInt("alertLevel")
        }
        // This is -1 only when there are no arguments at all; Bundle.getInt gives 0 for a missing
        // key, so a parent that omits "from" yields 0. Both -1 and 0 fall into the non-1 analytics
        // branch below.
        mFromFlag = arguments?.getInt("from") ?: -1
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return OrderPaybackWarningAdapter()
    }

    override fun initViews() {
        super.initViews()
        // Adds 200dp of bottom padding to the content view; activity!! throws if the fragment is
        // not attached.
        pageStateLayout.getContentView().setPadding(0, 0, 0, dip2px(activity!!, 200f))
    }

    override fun onRefresh() {
        super.onRefresh()
        // Re-enables paging, because finishLoading may have turned it off during an earlier pass.
        canLoadMore(true)
        // true marks a first-page request, so the reply replaces the adapter data instead of
        // appending to it.
        mPresenter.getReceiptAlertOrders(mProjectId, mFactoringFlag, alertLevel, true)
    }

    override fun loadMore() {
        super.loadMore()
        mPresenter.getReceiptAlertOrders(mProjectId, mFactoringFlag, alertLevel, false)
    }

    override fun showReceiptAlertOrders(alertResps: List<OrderReceiptAlertResp>, isNew: Boolean) {
        if (isNew) {
            mBaseQuickAdapter.setNewData(alertResps)
        } else {
            // Appends the next page after the rows already shown.
            mBaseQuickAdapter?.addData(alertResps)
        }
    }

    override fun finishLoading() {
        // Called by the presenter when no further page should be requested.
        canLoadMore(false)
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val item = mBaseQuickAdapter.getItem(position)
        // The type check skips any row that is not an order alert, including a null item.
        if (item is OrderReceiptAlertResp) {
            // Only an origin flag of exactly 1 selects the first event name.
            if (mFromFlag == 1) {
                StatisticUtil.onEvent(activity!!, "项目项目详情页-回款预警-订单详情页")
            } else {
                StatisticUtil.onEvent(activity!!, "多多新房首页-回款预警模块-订单详情页")
            }

            // Opens the order detail route with pageIndex 1 and the tapped row's order id.
            ARouter.getInstance().build("/order/page/subscribe_detail")
                    .withInt("pageIndex", 1)
                    .withLong("orderId", item.getOrderId())
                    .navigation(activity!!)
        }
    }

}
