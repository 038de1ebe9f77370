/*
 * Shows an order's confirmed and pending receipt or refund detail lists, and lets the user start a
 * change on a confirmed item. toHere passes the order id, type and order type as extras.
 * initExtras reads them and finishes the page when the id is below 1. initViews sets the header
 * and title, creates the loading helper and calls onRefresh, which asks the presenter for the
 * details; success then fills the two lists or reports that there is no data. A change request
 * stores the item in itemTemp and asks the presenter whether an appeal is allowed;
 * showAppealSubmitDialog then confirms through a dialog or goes straight to ServerChangeActivity
 * with that stored item.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.order.R
import com.evrivo.order.event.CustomizePayment
import com.evrivo.order.logic.tochange.GetCustomerDevDetailModel
import com.evrivo.order.logic.tochange.GetCustomerDevDetailPresenter
import com.evrivo.order.logic.tochange.ICustomerDevAmountContract
import com.evrivo.order.ui.adapter.MakeSureDealRemarkListAdapter
import com.evrivo.order.ui.adapter.WaitingSureDealRemarkListAdapter
import com.quavanor.fddpay.sdk.FddPay
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.CollectionUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.order.ConfirmReceiptRefundDetailOutput
import com.quavanor.nh.ddxf.option.output.order.OrderReceiptRefundDetailOutput
import com.quavanor.nh.ddxf.option.output.order.UnConfirmReceiptRefundDetailOutput
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ServerDevAmountDetailActivity :
    BaseFrameActivity<GetCustomerDevDetailPresenter, GetCustomerDevDetailModel>(),
    ICustomerDevAmountContract.View, MakeSureDealRemarkListAdapter.OnItemChangeOrder {

    /**
     * Assigned only inside success when the confirmed list is non-empty; being lateinit, reading
     * it earlier throws.
     */
    private lateinit var mBaseQuickAdapter: BaseQuickAdapter<ConfirmReceiptRefundDetailOutput, BaseViewHolder>
    /**
     * Assigned only inside success when the pending list is non-empty.
     */
    private lateinit var mWaitingBaseQuickAdapter: BaseQuickAdapter<UnConfirmReceiptRefundDetailOutput, BaseViewHolder>
    /**
     * Stays 0 until initExtras runs; any value below 1 finishes the activity.
     */
    private var mOrderId: Long = 0
    /**
     * Given to LoadingHelper as its reload action, so a retry from the loading view reruns
     * onRefresh.
     */
    private val mReloadAction: Runnable = Runnable { onRefresh() }
    /**
     * Item chosen for a change, kept between the presenter check and doAppeal; while null,
     * doAppeal does nothing.
     */
    var itemTemp: ConfirmReceiptRefundDetailOutput? = null
    var orderType: Int = 0
    /**
     * Read from the "type" extra; it picks the title, makes 3 relabel the order-id row, and is
     * forwarded to ServerChangeActivity.
     */
    var type: Int = 0

    /**
     * Invoked by MakeSureDealRemarkListAdapter once success registers this activity; the item is
     * stored first because the presenter's answer arrives later through showAppealSubmitDialog,
     * which reads itemTemp.
     */
    override fun onItemChangeOrder(item: ConfirmReceiptRefundDetailOutput) {
        itemTemp = item
        mPresenter.checkAppealEnable(
            orderType, mOrderId,
            2
        )
    }

    companion object {
        private val ORDERID_PARAM = "id"
        private val ORDER_TYPE_PARAM = "order_type"

        /**
         * The keys must match those read in initExtras, which casts the values back to Long and
         * Int, so the argument types here matter; "type" is a literal key rather than a constant.
         */
        fun toHere(activity: Activity, orderId: Long, type: Int, orderType: Int) {
            val intent = Intent(activity, ServerDevAmountDetailActivity::class.java)
            intent.putExtra(ORDERID_PARAM, orderId)
            intent.putExtra("type", type)
            intent.putExtra(ORDER_TYPE_PARAM, orderType)
            activity.startActivity(intent)
        }
    }

    /**
     * Presenter callback: with showDialog true, appealTypeDes is shown and doAppeal runs only on
     * confirm; otherwise doAppeal runs at once.
     */
    override fun showAppealSubmitDialog(appealType: Int, appealTypeDes: String?, showDialog: Boolean) {
        if (showDialog) {
            ConfirmDialog.Builder(activity)
                .setContent(appealTypeDes)
                .setGravity(Gravity.LEFT)
                .setOnConfirmListener { doAppeal(appealType) }
                .create()
                .show(
                    activity.supportFragmentManager.beginTransaction(),
                    "del_dynamic"
                )
        } else {
            doAppeal(appealType)
        }

    }

    /**
     * Uses the item stored by onItemChangeOrder; with none stored, no page opens.
     */
    private fun doAppeal(appealType: Int) {
        itemTemp?.let {
            ServerChangeActivity.toHere(this, it, type)
        }
    }

    override fun getViewById(): Int {
        return R.layout.activity_customer_amount_detail_frame
    }

    /**
     * Needs mLoadingHelper from initViews, or the !! throws; whatever the type, the presenter
     * receives mOrderId and orderType.
     */
    private fun onRefresh() {
        mLoadingHelper!!.showLoading()
        if (type != 3) {
            mPresenter.getCustomerAmountDetail(mOrderId, orderType)
        } else {
            mPresenter.getCustomerAmountDetail(mOrderId, orderType)
        }
    }

    /**
     * The casts rely on the extras having been put as Long and Int, as toHere does.
     */
    override fun initExtras() {
        super.initExtras()
        mOrderId = getExtras(ORDERID_PARAM) as Long
        type = getExtras("type") as Int
        orderType = getExtras(ORDER_TYPE_PARAM) as Int
        if (mOrderId < 1) {
            finish()
        }
    }

    /**
     * The order-id row is filled before super.initViews; type 1 and any unknown type share the
     * same title, and the loading helper must exist before onRefresh.
     */
    override fun initViews() {
        findViewById<NameValueLayout>(R.id.nvOrderId).setValue("" + mOrderId)
        findViewById<NameValueLayout>(R.id.nvOrderId).setName(if (type == 3) " 预约单" else "认购订单")
        super.initViews()
        mTitleBar!!.setTitleText(
            when (type) {
                1 -> "会员服务费"
                2 -> "开发商佣金"
                3 -> "预约金"
                else -> "会员服务费"
            }
        )
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loading, mReloadAction)
        onRefresh()
    }

    /**
     * A null or empty list counts as 0; for example 2 confirmed and 0 pending builds only the
     * confirmed list and hides the pending section, while 0 and 0 hide both and report code 1006
     * through onFail.
     */
    override fun success(output: OrderReceiptRefundDetailOutput) {
        var confirmSize = if(CollectionUtils.isNotEmpty(output.receiptDetailList)) output.receiptDetailList.size else 0
        var unConfirmSize = if(CollectionUtils.isNotEmpty(output.applyReceiptDetailList)) output.applyReceiptDetailList.size else 0
        var size = confirmSize + unConfirmSize
        if (size < 1) {
            findViewById<LinearLayout>(R.id.ll_confirm).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_unConfirm).visibility = View.GONE
            onFail(1006, "暂无数据哦～")
        } else {
            findViewById<NameValueLayout>(R.id.nvOrderId).isVisible(true)
            if (confirmSize > 0) {
                val divider = R.color.cm_transparent
                val linearLayoutManager = LinearLayoutManager(this)
                linearLayoutManager.isSmoothScrollbarEnabled = true
                linearLayoutManager.isAutoMeasureEnabled = true
                findViewById<RecyclerView>(R.id.rv_sure_List).layoutManager = linearLayoutManager
                mBaseQuickAdapter = MakeSureDealRemarkListAdapter()
                (mBaseQuickAdapter as MakeSureDealRemarkListAdapter).setOnItemChangeOrderListener(this)
                mBaseQuickAdapter.setNewData(output.receiptDetailList)
                findViewById<RecyclerView>(R.id.rv_sure_List).adapter = mBaseQuickAdapter
                findViewById<RecyclerView>(R.id.rv_sure_List).setHasFixedSize(true)
                // Nested scrolling is off so the list scrolls together with its parent layout.
                findViewById<RecyclerView>(R.id.rv_sure_List).isNestedScrollingEnabled = false
                findViewById<RecyclerView>(R.id.rv_sure_List).addItemDecoration(
                    LineItemDecoration(
                        applicationContext,
                        10f,
                        divider
                    )
                )
            } else {
                findViewById<LinearLayout>(R.id.ll_confirm).visibility = View.GONE
            }

            if (unConfirmSize > 0) {
                val divider = R.color.cm_transparent
                val linearLayoutManager = LinearLayoutManager(this)
                linearLayoutManager.isSmoothScrollbarEnabled = true
                linearLayoutManager.isAutoMeasureEnabled = true
                findViewById<RecyclerView>(R.id.rv_unsure_list).layoutManager = linearLayoutManager
                mWaitingBaseQuickAdapter = WaitingSureDealRemarkListAdapter()
                mWaitingBaseQuickAdapter.setNewData(output.applyReceiptDetailList)
                findViewById<RecyclerView>(R.id.rv_unsure_list).adapter = mWaitingBaseQuickAdapter
                findViewById<RecyclerView>(R.id.rv_unsure_list).setHasFixedSize(true)
                findViewById<RecyclerView>(R.id.rv_unsure_list).isNestedScrollingEnabled = false
                findViewById<RecyclerView>(R.id.rv_unsure_list).addItemDecoration(
                    LineItemDecoration(
                        applicationContext,
                        10f,
                        divider
                    )
                )
            } else {
                findViewById<LinearLayout>(R.id.ll_unConfirm).visibility = View.GONE
            }
        }


    }

    /**
     * Hides the loading overlay as well as the base progress indicator.
     */
    override fun closeProgressMsg() {
        super.closeProgressMsg()
        mLoadingHelper!!.hide()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onComplete() {
        super.onComplete()
        dismissPop()
    }


/** fddpay支付相关 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomizePaymentFinishEvent(customizePayment : CustomizePayment){
        // Runs on the main thread when a CustomizePayment event is posted, closing the FddPay
        // cashier; delivery depends on isEventBusEnable returning true.
        FddPay.getInstance().closeCashier(activity)
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }


    /**
     * Makes the same presenter check as onItemChangeOrder but leaves itemTemp unchanged, so
     * doAppeal uses the last stored item.
     */
    fun checkAppeal() {
        mPresenter.checkAppealEnable(orderType, mOrderId, 2)
    }


}
