/*
 * Shows the receipt detail for one order and one receivable type, split into a confirmed list and
 * a pending list. toHere packs the order id, type, order type and amount into extras; initExtras
 * reads them back, and initViews builds the header and calls onRefresh, which asks the presenter
 * for the detail that comes back through success. Tapping a confirmed row runs onItemChangeOrder,
 * the presenter's appeal check, then showAppealSubmitDialog and doAppeal, with itemTemp carrying
 * the tapped row across those asynchronous steps. A CustomizePayment event closes the FddPay
 * cashier.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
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
import com.evrivo.order.ui.adapter.PurchaseMakeSureDealRemarkListAdapter
import com.evrivo.order.ui.adapter.PurchaseWaitingSureDealRemarkListAdapter
import com.quavanor.fddpay.sdk.FddPay
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.CollectionUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.BottomLineLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.order.ConfirmReceiptRefundDetailOutput
import com.quavanor.nh.ddxf.option.output.order.OrderReceiptRefundDetailOutput
import com.quavanor.nh.ddxf.option.output.order.UnConfirmReceiptRefundDetailOutput
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PurchaseServerDevAmountDetailActivity() : BaseFrameActivity<GetCustomerDevDetailPresenter, GetCustomerDevDetailModel>(), ICustomerDevAmountContract.View, PurchaseMakeSureDealRemarkListAdapter.OnItemChangeOrder {

    /**
     * Starts at 0, so a missing or non-positive id is caught by the check in initExtras.
     */
    private var mOrderId:Long = 0
    private lateinit var mBaseQuickAdapter: BaseQuickAdapter<ConfirmReceiptRefundDetailOutput, BaseViewHolder>
    private lateinit var mWaitingBaseQuickAdapter: BaseQuickAdapter<UnConfirmReceiptRefundDetailOutput, BaseViewHolder>
    /**
     * Set only by onItemChangeOrder and read by doAppeal. It stays null until a confirmed row has
     * been tapped.
     */
    var itemTemp: ConfirmReceiptRefundDetailOutput? = null
    /**
     * Receivable type. It picks the header label, gates posBindChangeFlag in success, is sent to
     * the presenter, and is passed on to ServerChangeActivity.
     */
    var type = 0
    var orderType = 0
    /**
     * Total receivable text, shown as given in the header. It is not parsed.
     */
    var amount = ""

    companion object {
        private val ORDERID_PARAM = "id"
        private val ORDER_TYPE_PARAM = "order_type"
        private val CHANNEL_TYPE_PARAM = "type"
        private val AMOUNT = "amount"
        @JvmStatic
        fun toHere(activity: Activity, orderId:Long, type: Int, orderType: Int, amount: String) {
            val intent = Intent(activity, PurchaseServerDevAmountDetailActivity::class.java)
            intent.putExtra(ORDERID_PARAM, orderId)
            intent.putExtra(CHANNEL_TYPE_PARAM, type)
            intent.putExtra(ORDER_TYPE_PARAM, orderType)
            intent.putExtra(AMOUNT, amount)
            activity.startActivity(intent)
        }

    }

    /**
     * Stores the row first because the presenter answers later through showAppealSubmitDialog, and
     * doAppeal needs the row then.
     */
    override fun onItemChangeOrder(item: ConfirmReceiptRefundDetailOutput) {
        itemTemp = item
        mPresenter.checkAppealEnable(orderType, mOrderId, 2)
    }

    /**
     * When showDialog is true, the user must confirm the appealTypeDes text before doAppeal runs.
     * Otherwise it runs at once.
     */
    override fun showAppealSubmitDialog(appealType: Int, appealTypeDes: String?, showDialog: Boolean) {
        if(showDialog){
            val dialog = ConfirmDialog.Builder(activity)
                    .setContent(appealTypeDes)
                    .setGravity(Gravity.LEFT)
                    .setOnConfirmListener { doAppeal(appealType) }
                    .create()
            dialog.show(activity.supportFragmentManager.beginTransaction(), "del_dynamic")
        }else{
            doAppeal(appealType)
        }

    }

    private fun doAppeal(appealType:Int){
        // Without a tapped row there is nothing to open, so an appeal check started through
        // checkAppeal alone does nothing here.
        if (null != itemTemp) {
            ServerChangeActivity.toHere(this, itemTemp!!, type)
        }
    }

    override fun getViewById(): Int {
        return R.layout.activity_customer_amount_detail_frame
    }

    override fun initExtras() {
        super.initExtras()
        mOrderId = getExtras<Long>(ORDERID_PARAM)
        type = getExtras<Int>(CHANNEL_TYPE_PARAM)
        orderType = getExtras<Int>(ORDER_TYPE_PARAM)
        amount = getExtras(AMOUNT)
        // finish() only asks for the activity to close. The rest of this method still runs.
        if (mOrderId < 1) {
            finish()
        }

    }
    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("交易明细")
        // Maps type 1 to 7 to fixed labels. For example, type 3 gives the third label, and any
        // other value, such as 0 or 8, gives the fallback label.
        val payChannelType: String = when (type) {
            1 -> "客户会员服务费"
            2 -> "开发商基本佣金"
            3 -> "开发商跳点佣金"
            4 -> "开发商月费"
            5 -> "开发商奖励"
            6 -> "预约金"
            7 -> "包销溢价"
            else -> "其他应收"
        }
        // With amount "1200", the header shows the chosen label followed by the total of 1200.
        findViewById<TextView>(R.id.tv_receive_amount_frame).text="$payChannelType: 总应收${amount}元"

        // Must be created before onRefresh, which calls showLoading on it. Its reload action calls
        // onRefresh again.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loading, mReloadAction)
        onRefresh()
    }

    override fun success(output: OrderReceiptRefundDetailOutput) {
        // Hidden at the start of every result and shown again only when more than one row arrives.
        findViewById<BottomLineLayout>(R.id.bottomView).isVisible(false)
        // A null or empty list counts as 0 rows.
        var size = 0
        if(CollectionUtils.isNotEmpty(output.receiptDetailList)){
            size = output.receiptDetailList.size
        }
        var size1 = 0
        if(CollectionUtils.isNotEmpty(output.applyReceiptDetailList)){
            size1 = output.applyReceiptDetailList.size
        }
        val count = size + size1
        // When both lists are empty, both sections are hidden and the empty case goes to onFail
        // with code 1006.
        if(count < 1){
            findViewById<LinearLayout>(R.id.ll_confirm).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_unConfirm).visibility = View.GONE
            onFail(1006, "暂无数据哦~")
            return
        }

        findViewById<TextView>(R.id.tv_receive_amount_frame).isVisible(true)

        if(size > 0){
            val manager = LinearLayoutManager(this)
            manager.isSmoothScrollbarEnabled = true
            manager.isAutoMeasureEnabled = true
            findViewById<RecyclerView>(R.id.rv_sure_List).layoutManager = manager
            // This activity registers as the row listener, so a change request on a row arrives in
            // onItemChangeOrder.
            mBaseQuickAdapter = PurchaseMakeSureDealRemarkListAdapter()
            (mBaseQuickAdapter as PurchaseMakeSureDealRemarkListAdapter).setOnItemChangeOrderListener(this)
            if(output.receiptDetailList != null){
                for (c in output.receiptDetailList){
                    // A row keeps its flag only if it was already true and type is 1. For example,
                    // with type 2 every row's flag becomes false.
                    c.posBindChangeFlag = c.posBindChangeFlag && type == 1
                }
            }
            mBaseQuickAdapter.setNewData(output.receiptDetailList)
            findViewById<RecyclerView>(R.id.rv_sure_List).adapter = mBaseQuickAdapter
            findViewById<RecyclerView>(R.id.rv_sure_List).setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.rv_sure_List).isNestedScrollingEnabled = false
            findViewById<RecyclerView>(R.id.rv_sure_List).addItemDecoration(LineItemDecoration(applicationContext, 10F, R.color.cm_transparent))
        }else{
            findViewById<LinearLayout>(R.id.ll_confirm).visibility = View.GONE
        }

        // The pending list has no row listener, so only confirmed rows can start an appeal.
        if(size1 > 0){
            val manager = LinearLayoutManager(this)
            manager.isSmoothScrollbarEnabled = true
            manager.isAutoMeasureEnabled = true
            findViewById<RecyclerView>(R.id.rv_unsure_list).layoutManager = manager
            mWaitingBaseQuickAdapter = PurchaseWaitingSureDealRemarkListAdapter()
            mWaitingBaseQuickAdapter.setNewData(output.applyReceiptDetailList)
            findViewById<RecyclerView>( R.id.rv_unsure_list ).adapter = mWaitingBaseQuickAdapter
            findViewById<RecyclerView>( R.id.rv_unsure_list ).setHasFixedSize(true)
            findViewById<RecyclerView>( R.id.rv_unsure_list ).isNestedScrollingEnabled = false
            findViewById<RecyclerView>(R.id.rv_unsure_list).addItemDecoration(LineItemDecoration(applicationContext, 10F, R.color.cm_transparent))
        }else{
            findViewById<LinearLayout>(R.id.ll_unConfirm).visibility = View.GONE
        }

        // For example, 1 confirmed row and 0 pending rows give a count of 1, so the bottom view
        // stays hidden. 1 and 1 give 2, so it shows.
        if(count > 1){
            findViewById<BottomLineLayout>(R.id.bottomView).isVisible(true)
        }

    }

    /**
     * Passed to LoadingHelper as its reload action, so a retry repeats the same request.
     */
    private val mReloadAction : Runnable = Runnable {
        onRefresh()
    }

    /**
     * Shows the loader before the request. closeProgressMsg hides it again.
     */
    private fun onRefresh() {
        mLoadingHelper.showLoading()
        // Note the argument order: order id, order type, then the receivable type.
        mPresenter.getReciptAmountDetail(mOrderId, orderType, type)
    }

    override fun closeProgressMsg() {
        super.closeProgressMsg()
        mLoadingHelper.hide()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onComplete() {
        super.onComplete()
        dismissPop()
    }

    /**
     * Returning true opts this screen into EventBus, which the subscriber below relies on.
     */
    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * Runs on the main thread because closing the cashier touches the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomizePaymentFinishEvent(customizePayment: CustomizePayment){
        FddPay.getInstance().closeCashier(activity)
    }

    /**
     * Sends the same check as onItemChangeOrder but leaves itemTemp unchanged.
     */
    fun checkAppeal() {
        mPresenter.checkAppealEnable(orderType, mOrderId, 2)
    }

}
