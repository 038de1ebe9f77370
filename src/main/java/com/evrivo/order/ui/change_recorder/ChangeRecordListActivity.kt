/*
 * Shows the change application records for one order. toHere puts the order id and type into the
 * intent, and initExtras reads them back. Each onResume calls onRefresh, which clears the list and
 * asks the presenter for appeal records by type and id. The presenter replies through
 * showChangeContribList, which fills the adapter as a single page, or through showEmpty. A
 * matching CancelOrderContribEvent from the event bus closes the screen.
 */
package com.evrivo.order.ui.change_recorder

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.order.R
import com.evrivo.order.event.CancelOrderContribEvent
import com.evrivo.order.logic.ChangeContribListPresenter
import com.evrivo.order.logic.ChangeOrderModel
import com.evrivo.order.logic.IChangeContribListContract
import com.evrivo.order.ui.ChangeContractPriceActivity
import com.evrivo.order.ui.ChangeOrderContribActivity
import com.evrivo.order.ui.ChangeOrderMobileActivity
import com.evrivo.order.ui.ChangePurchaseDateActivity
import com.evrivo.order.ui.adapter.ContribChangeAdapter
import com.quavanor.mobile.base.BaseRecyclerActivity
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toListString
import com.quavanor.nh.ddxf.option.output.neworder.OrderContribAppealDetailOutput
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput
import com.quavanor.nh.ddxf.pojo.customer.Customer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChangeRecordListActivity : BaseRecyclerActivity<ChangeContribListPresenter,ChangeOrderModel>(), IChangeContribListContract.View {

    /**
     * Both fields default to 0 when the intent lacks the extra. Together they pick which records
     * are loaded and which cancel events close this screen.
     */
    private var mOrderId=0L
    private var mOrderType=0
    var detailOutput:PurchaseOrderDetailOutput?=null

    override fun initExtras() {
        super.initExtras()
        val orderId: Long = getExtras(EXTRA_ORDER_ID, 0L)
        mOrderId = orderId
        val orderType: Int = getExtras(EXTRA_ORDER_TYPE, 0)
        mOrderType = orderType
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("申请记录")
        addItemDecoration(LineItemDecoration(applicationContext, 10f, R.color.cm_transparent))
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<TextView>(R.id.tv_record_jump).setOnClickListener {
            // Each tap starts four activities one after another. Every read of detailOutput uses
            // !!, so it must be non-null before the button is pressed, or the click throws.
            ChangePurchaseDateActivity.toHere(activity,1,detailOutput!!.purchaseDate)
            ChangeOrderMobileActivity.toHere(activity,2,detailOutput!!.orderId, detailOutput!!.customers[0])
            ChangeContractPriceActivity.toHere(activity,111,"10000")
            ChangeOrderContribActivity.toHere(activity,111,detailOutput!!.estateId.toLong(),2,detailOutput!!.orderContrib?.personnelMobile,
                detailOutput!!.customers.map { it.custMobile }.toListString(),111)
        }
    }

    companion object {
        private var EXTRA_ORDER_ID = "orderId"
        private var EXTRA_ORDER_TYPE = "orderType"

        /**
         * Starts the screen for one order. The extra keys used here are the same ones initExtras
         * reads back.
         */
        fun toHere(activity: Activity, orderId: Long, orderType: Int) {
            val intent = Intent(activity, ChangeRecordListActivity::class.java)
                    .apply {
                        putExtra(EXTRA_ORDER_ID, orderId)
                        putExtra(EXTRA_ORDER_TYPE, orderType)
                    }
            activity.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the list each time the screen comes back to the front, for
        // example after one of the change screens closes.
        onRefresh()
    }

    override fun getViewById(): Int{
        return R.layout.activity_change_record_list
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*,*> {
        return ContribChangeAdapter()
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        if(mBaseQuickAdapter.data.notEmpty()){
            val item=mBaseQuickAdapter.getItem(position) as OrderContribAppealDetailOutput
            item.changeId
        }
    }

    override fun showChangeContribList(result: MutableList<OrderContribAppealDetailOutput>?) {
        onRefreshComplete()
        mBaseQuickAdapter.setNewData(result)
        // The whole list arrives in one call, so paging ends at once. Passing true hides the
        // load-more footer.
        mBaseQuickAdapter.loadMoreEnd(true)
    }

    override fun onRefresh() {
        super.onRefresh()
        // Loading runs only when dataLoading exists. The old rows are cleared first so stale
        // records are not shown while the request is running.
        if (dataLoading != null) {
            mBaseQuickAdapter.setNewData(null)
            showLoading()
            mPresenter.getAppealContribList(mOrderType,mOrderId)
        }
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun showEmpty() {
        showEmptyView("暂无申请记录")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelContrib(event: CancelOrderContribEvent){
        // Both id and type must match, so a cancel for a different order leaves this screen open.
        if(event.orderId==mOrderId&&event.orderType==mOrderType) finish()
    }
}
