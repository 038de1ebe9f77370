/*
 * Shows the change requests filed for one order, chosen by the order id and type in the launch
 * intent. Each time the screen resumes, it clears the list, shows loading and asks the presenter
 * for the records. The results come back through showChangeContribList or showEmpty. Tapping a row
 * opens its detail screen by change id, and a cancel event for the same order closes this list.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.order.R
import com.evrivo.order.event.CancelOrderContribEvent
import com.evrivo.order.logic.ChangeContribListPresenter
import com.evrivo.order.logic.ChangeOrderModel
import com.evrivo.order.logic.IChangeContribListContract
import com.evrivo.order.ui.adapter.ContribChangeAdapter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.output.neworder.OrderContribAppealDetailOutput

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChangeContribListActivity: BaseSmartRefreshActivity<ChangeContribListPresenter, ChangeOrderModel>(), IChangeContribListContract.View {

    /**
     * Both default to zero when the extra is missing; they select which records load and which
     * cancel events close this screen.
     */
    private var mOrderId = 0L
    private var mOrderType = 0

    override fun isEventBusEnable(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onCancelContrib(event: CancelOrderContribEvent) {
        // Cancels on other orders are ignored; both the id and the type must match.
        if(event.orderId==mOrderId && event.orderType==mOrderType) {
            finish()
        }
    }

    override fun initExtras() {
        super.initExtras()
        mOrderId = getExtras(EXTRA_ORDER_ID, 0L)
        mOrderType = getExtras(EXTRA_ORDER_TYPE, 0)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("申请记录")
        addItemDecoration(LineItemDecoration(applicationContext, 10f,R.color.cm_transparent))
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here loads the list on first show and reloads it after returning from the
        // detail screen.
        onRefresh()
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return ContribChangeAdapter()
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        // While the list is empty the click does nothing; otherwise the row is cast to the appeal
        // output and its changeId opens the detail.
        if(mBaseQuickAdapter.data.notEmpty()){
            (mBaseQuickAdapter.getItem(position) as OrderContribAppealDetailOutput).apply {
                ChangeOrderContribDetailActivity.toHere(this@ChangeContribListActivity, changeId)
            }
        }
    }

    override fun showChangeContribList(result: MutableList<OrderContribAppealDetailOutput>?) {
        onRefreshComplete()
        mBaseQuickAdapter.setNewData(result)
        // The whole list arrives in one response, so load-more is ended with its footer hidden.
        mBaseQuickAdapter.loadMoreEnd(true)
    }

    override fun onRefresh() {
        super.onRefresh()
        // Clearing first keeps old rows from showing while the new request runs.
        mBaseQuickAdapter.setNewData(null)
        showLoading()
        mPresenter.getAppealContribList(mOrderType, mOrderId)
    }

    override fun showEmpty() {
        showEmptyView("暂无申请记录")
    }
    companion object {
        private val EXTRA_ORDER_ID = "orderId"
        private val EXTRA_ORDER_TYPE = "orderType"

        fun toHere(activity: Activity, orderId: Long, orderType: Int) {
            activity.startActivity(Intent(activity, ChangeContribListActivity::class.java).apply {
                putExtra(EXTRA_ORDER_ID, orderId)
                putExtra(EXTRA_ORDER_TYPE, orderType)
            })
        }
    }
}
