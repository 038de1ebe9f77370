/*
 * Shows the receivable breakdown of one purchase order and launches the follow-up screens for
 * collecting, adjusting, invoicing and refunding it. All data comes from a
 * PurchaseOrderDetailOutput passed in the arguments: initExtras reads it and gives the order id to
 * the presenter, then initViewsValue fills the totals and calls showExtraAmountView. That method
 * fills the fixed customer section from type 1 rows and inflates one row per other receivable
 * type. Action clicks first store context in adjustType or appealInfo, then call checkAppeal, and
 * doAppeal reads that context when showAppealSubmitDialog routes the code back.
 */
package com.evrivo.order.ui.purchase_fragment

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.evrivo.order.R
import com.evrivo.order.dialog.EntryOrderDialog
import com.evrivo.order.income.ApplyInvoiceActivity
import com.evrivo.order.income.OfflineCollectionActivity
import com.evrivo.order.logic.IPurchaseOrderDetailContract
import com.evrivo.order.logic.OrderDetailModel
import com.evrivo.order.logic.PurchaseOrderDetailPresenter
import com.evrivo.order.ui.OrderDevRefundActivity
import com.evrivo.order.ui.OrderPayView
import com.evrivo.order.ui.PurchaseServerDevAmountDetailActivity
import com.evrivo.order.ui.RefundInvoiceActivity
import com.evrivo.order.ui.adjust_process.AdjustOtherReceivableActivity
import com.evrivo.order.ui.adjust_process.AdjustReceivableActivity
import com.evrivo.order.ui.adjust_process.BackPlanRecordListActivity
import com.evrivo.order.ui.refund.RefundRequestActivity
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.output.order.OrderReceivableSummary
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput
import com.quavanor.nh.ddxf.pojo.customer.Customer
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.ddxf.pojo.order.OrderContrib
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketResp
import kotlinx.android.synthetic.main.fragment_purchase_order_basic_trade_news.*

class PurchaseOrderBasicTradeNewsFragment : BaseFrameFragment<PurchaseOrderDetailPresenter, OrderDetailModel>(), IPurchaseOrderDetailContract.View {

    // Copied from the entity in initExtras and passed to the presenter and to every screen opened
    // from here.
    private var orderId: Long = 0

    // Created in initViewsValue and released in onDestroy; the online-receive dialog pays through
    // it, and the null-safe call makes a payment after destroy do nothing.
    private var mOrderPayView: OrderPayView? = null

    // Holds either the clicked OrderReceivableSummary row or an AdvanceReceiptTicketResp, set just
    // before checkAppeal; doAppeal picks the target screen by its runtime type, and each later
    // click overwrites it.
    private var appealInfo: Any? = null
    /**
     * 应收调整类型
     */
    var adjustType = 0

    // Assigned in initExtras, which must run before initViewsValue or any click, otherwise access
    // throws UninitializedPropertyAccessException.
    lateinit var mPurchaseOrderDetailOutput: PurchaseOrderDetailOutput

    override fun getViewById(): Int {
        return R.layout.fragment_purchase_order_basic_trade_news
    }

    override fun initExtras() {
        super.initExtras()
        // Fails with an exception if the fragment has no arguments or no "entity" entry of this
        // type.
        mPurchaseOrderDetailOutput = arguments!!.getSerializable("entity") as PurchaseOrderDetailOutput
        orderId = mPurchaseOrderDetailOutput.orderId
        // The presenter needs the id before any checkAppealEnable call.
        mPresenter.orderId = orderId
    }

    override fun initEvent() {
        super.initEvent()
        tvAddReceivable.setOnClickListener {
            showToast("下期内容")
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // Must exist before the online-receive dialog's create callback fires, since that callback
        // pays through it.
        mOrderPayView = OrderPayView(this, mPurchaseOrderDetailOutput as OrderDetailBase )
        // Null totals show as "0.00", e.g. a null receivableTotal gives "总应收: 0.00元,应收余额: …".
        tv_receive_amount.text = "总应收: ${mPurchaseOrderDetailOutput.receivableTotal?.let { it.toAmountString() }?:"0.00"}" +
                "元,应收余额: ${mPurchaseOrderDetailOutput.unReceiptAmountTotal?.let { it.toAmountString() }?:"0.00"}元"
        tv_finance_confirm_amount.text = "财务已确认应收: ${mPurchaseOrderDetailOutput.confirmAmountFormat ?: "0.00"}" + "元"
        showExtraAmountView(mPurchaseOrderDetailOutput.orderReceivableSummary)
    }

    override fun onDestroy() {
        super.onDestroy()
        mOrderPayView?.detachView()
        mOrderPayView = null
    }


    // Left empty because the screen is drawn from the arguments, not from this callback.
    override fun showOrderDetail(output: PurchaseOrderDetailOutput) {

    }

    /**
     * 显示各类型应收明细
     */
    private fun showExtraAmountView(orderReceivableSummary: List<OrderReceivableSummary>?) {
        // Returning here also skips clearing ll_dev_style_frame, so no per-type rows are built.
        if (orderReceivableSummary == null || orderReceivableSummary.isEmpty()) {
            ll_customer_module.isVisible(false)
            return
        }


        // Type 1 rows fill the fixed customer views; with several such rows each overwrites the
        // texts and listeners, so the last one wins.
        orderReceivableSummary.filter { it.receivableType?.toInt() == 1 }.forEach {
            if (orderReceivableSummary != null) {
                ll_customer_module.isVisible(true)
                tv_receive_status.isVisible(it.receiptOver?.toInt() == 1)
                tv_receive_status.text = if (it.receiptOver?.toInt() == 1) "收清" else ""
                nvReceivableCustAmount.text = it.receivableAmountFormat ?: "0.00"
                nvUnReceiptCustAmount.text = it.unReceiptAmountFormat?:"0.00"
                nvReceiptAmout.setValue("${it.receiptAmountFormat ?: "0.00"}元")
                nvInvoiceAmount.setValue("${it.invoiceAmountFormat ?: "0.00"}元")
                // Refund is offered only once something has been received.
                tvRequestRefund.isVisible(it.receiptAmount > 0)

                // With purchaseStatus 2 the operation row and change icon are hidden, but their
                // listeners are still attached below.
                if (mPurchaseOrderDetailOutput.purchaseStatus == 2) {
                    ll_cust_operate.isVisible(false)
                }

                // Captured per row so the detail click uses this row's formatted amount.
                val amount = it.receivableAmountFormat

                tv_cust_jump.setOnClickListener {
                    PurchaseServerDevAmountDetailActivity.toHere(activity!!, orderId, 1, 2, amount)
                }
                if (mPurchaseOrderDetailOutput.purchaseStatus == 2) {
                    tv_change.isVisible(false)
                }
                tv_change.setOnClickListener {
                    // Must be set before checkAppeal, because doAppeal reads it only after the
                    // presenter answers.
                    adjustType = 1
                    checkAppeal(100)
                }
                // The click parameter is named _ so that it inside this lambda still refers to the
                // summary row.
                tvOnlineReceive.setOnClickListener { _ ->
                    val entryOrderDialog = EntryOrderDialog()
                    var le: Long
                    var fax: Long
                    if (orderReceivableSummary != null) {
                        le = it.receivableAmount
                        fax = it.receiptAmount
                    } else {
                        le = mPurchaseOrderDetailOutput.receivableCustAmount
                        fax = mPurchaseOrderDetailOutput.receiptCustAmount
                    }
                    // Outstanding amount, e.g. 500000 receivable minus 200000 received gives
                    // 300000; at zero or below the dialog opens without a preset amount.
                    val money = le - fax
                    if (money > 0) {
                        entryOrderDialog.setMoneyShow(money.toAmountString())
                    }
                    // Here it is the dialog's callback value, shadowing the row, and is handed to
                    // doPayAction.
                    entryOrderDialog.setCreateEntryOrder {
                        entryOrderDialog.dismiss()
                        mOrderPayView?.run {
                            this.doPayAction(it)
                        }
                    }

                    entryOrderDialog.show(activity!!.supportFragmentManager, "orderPay")
                }

                // Invoice refund is offered only when something has been invoiced.
                tvRefundInvoice.isVisible(it.invoiceAmount > 0)
                tvRefundInvoice.setOnClickListener { _ ->
                    appealInfo = it
                    checkAppeal(101)
                }

                // Uses the same code 101 as invoice refund; doAppeal tells them apart by the type
                // stored in appealInfo.
                tvApplyInvoice.setOnClickListener { _ ->
                    val resp = AdvanceReceiptTicketResp()
                    resp.orderId = mPurchaseOrderDetailOutput.orderId
                    resp.estateName=mPurchaseOrderDetailOutput.estateName
                    resp.projectId = mPurchaseOrderDetailOutput.projectId
                    resp.estateId = mPurchaseOrderDetailOutput.estateId.toLong()
                    resp.receivableType = 1
                    // Amount still to invoice, e.g. 10000 receivable minus 3000 invoiced gives
                    // 7000.
                    resp.advanceReceiptAmount = it.receivableAmount - it.invoiceAmount
                    appealInfo = resp
                    checkAppeal(101)
                }

                tvOfflineReceive.setOnClickListener { _ ->
                    OfflineCollectionActivity.toHere(activity!!, mPurchaseOrderDetailOutput, it.unReceiptAmount)
                }

                tvRequestRefund.setOnClickListener {
                    // Code 6 uses the whole order rather than appealInfo.
                    checkAppeal(6)
                }
            } else {
                ll_customer_module.isVisible(false)
            }
        }

        // Clearing first keeps rows from stacking if this method runs again.
        ll_dev_style_frame.removeAllViews()

        if (orderReceivableSummary != null) {
            orderReceivableSummary.filter { it.receivableType?.toInt() != 1 }.forEach {
                // Inflating with a null parent drops the root's layout_ attributes; addView then
                // gives it the container's default layout params.
                val root = LayoutInflater.from(activity).inflate(R.layout.activity_purchase_order_detail_yongjin, null) as View
                val type = it.receivableType.toInt()
                root.findViewById<TextView>(R.id.tv_dev_amount).text = it.receivableTypeDesc
                // A null receiptOver counts as 0, so the row is not marked settled.
                root.findViewById<TextView>(R.id.tv_dev_status).isVisible(it.receiptOver?.toInt() ?: 0 == 1)
                root.findViewById<TextView>(R.id.tv_dev_status).text = if ((it.receiptOver?.toInt() ?: 0) == 1) "收清" else ""
                root.findViewById<TextView>(R.id.tv_dev_unsure).text = ""
                root.findViewById<TextView>(R.id.nvReceivableDevAmount).text = it.receivableAmountFormat ?: "0.00"
                root.findViewById<NameValueLayout>(R.id.nvReceiptDevAmout).setValue("${it.receiptAmountFormat ?: "0.00"}元")
                root.findViewById<NameValueLayout>(R.id.nvInvoiceDevAmount).setValue("${it.invoiceAmountFormat ?: "0.00"}元")
                root.findViewById<TextView>(R.id.nvReceiptDevAmountLast).text = it.unReceiptAmountFormat ?: "0.00"
                val amount = it.receivableAmountFormat

                // Only type 2 rows show the back plan section.
                if (type == 2) {
                    root.findViewById<LinearLayout>(R.id.ll_back_plan).isVisible(true)
                    root.findViewById<View>(R.id.v_back_plan).isVisible(true)
                }

                root.findViewById<TextView>(R.id.tv_dev_jump).setOnClickListener {
                    PurchaseServerDevAmountDetailActivity.toHere(activity!!, orderId, type, 2, amount)
                }

                if (mPurchaseOrderDetailOutput.purchaseStatus == 2) {
                    root.findViewById<TextView>(R.id.tvBackAmountPlan).isVisible(false)
                    root.findViewById<FontIconView>(R.id.tv_change).isVisible(false)
                }

                root.findViewById<TextView>(R.id.tvBackAmountPlan).setOnClickListener { _ ->
                    val day = if (it.receivableAmount > it.receiptAmount) DateUtils.getDaySpan(mPurchaseOrderDetailOutput.createDate, System.currentTimeMillis()) else null
                    BackPlanRecordListActivity.toHere(activity!!, orderId, type, amount, day)
                }

                root.findViewById<FontIconView>(R.id.tv_change).setOnClickListener { _ ->
                    adjustType = type
                    checkAppeal(100)
                }
                root.findViewById<FontIconView>(R.id.tvRefundDevInvoice).isVisible(it.invoiceAmount > 0)
                root.findViewById<FontIconView>(R.id.tvRefundDevInvoice).setOnClickListener { _ ->
                    appealInfo = it
                    checkAppeal(101)
                }
                root.findViewById<FontIconView>(R.id.tvRequestDevRefund).isVisible(it.receiptAmount > 0)

                root.findViewById<FontIconView>(R.id.tvRequestDevRefund).setOnClickListener { _ ->
                    appealInfo = it
                    // Code 102 opens the developer refund screen for this row.
                    checkAppeal(102)
                }
                ll_dev_style_frame.addView(root)
            }
        }
    }


    /**
     * 申诉的前置接口校验
     */
    private fun checkAppeal(appealType: Int) {
        // Only asks the presenter; navigation happens in doAppeal, reached through
        // showAppealSubmitDialog.
        mPresenter.checkAppealEnable(appealType)
    }

    /**
     * 显示提示
     *@param showDialog Boolean 是否需要确认提示,否则直接申诉
     */
    override fun showAppealSubmitDialog(appealType: Int, appealTypeDes: String, showDialog: Boolean) {
        // When no confirmation is needed the appeal runs immediately.
        if (showDialog) {
            val dialogBuild = ConfirmDialog.Builder(activity!!)
                    .setContent(appealTypeDes)
                    .setGravity(Gravity.LEFT)
                    .setOnConfirmListener {
                        doAppeal(appealType)
                    }
            val confirmDialog = dialogBuild.create()
            confirmDialog.show(activity!!.supportFragmentManager.beginTransaction(), "del_dynamic")
        } else {
            doAppeal(appealType)
        }
    }

    // Codes handled: 100 adjust, 101 invoice refund or apply, 102 developer refund, 6 refund
    // request; any other code does nothing.
    private fun doAppeal(appealType: Int) {
        when (appealType) {
            100 -> when (adjustType) {
                1, 2 -> AdjustReceivableActivity.toHere(activity!!, orderId, adjustType)
                else -> AdjustOtherReceivableActivity.toHere(activity!!, orderId, adjustType) //其他费用调整
            }

            101 -> {//发票申诉
                val obj = appealInfo
                // If appealInfo is neither type, neither screen opens.
                if (obj is OrderReceivableSummary) {
                    RefundInvoiceActivity.toHere(activity!!, obj)
                }
                if (obj is AdvanceReceiptTicketResp) {
                    ApplyInvoiceActivity.toHere(activity!!, obj)
                }
            }

            102 -> {
                val obj = appealInfo
                if (obj is OrderReceivableSummary) {
                    // House is built from the order's estate and project, with projectId narrowed
                    // to Int.
                    OrderDevRefundActivity.toHere(activity!!,
                            obj,
                            House(mPurchaseOrderDetailOutput.estateId, mPurchaseOrderDetailOutput.estateName, mPurchaseOrderDetailOutput.projectId.toInt())
                    )

                }
            }

            6 -> RefundRequestActivity.toHere(activity!!, mPurchaseOrderDetailOutput as OrderDetailBase)
        }
    }


    // The remaining contract callbacks have empty bodies, so calls to them leave this screen
    // unchanged.
    override fun updateRemark(isSuccess: Boolean) {

    }

    override fun updateCustomers(isSuccess: Boolean) {

    }

    override fun showCustomerInfo(customer: List<Customer>?, houseId: Int) {

    }

    override fun updateHouseResource(isSuccess: Boolean) {

    }

    override fun doOrderContribAppealing(hasSettlement: Boolean) {

    }

    override fun changePurchaseAgentStatusSuccess(isShow: Boolean) {

    }

    override fun showOrderContrib(orderContrib: OrderContrib?) {

    }


    override fun showOrderCommissionSatisfyResult(isSuccess: Boolean) {

    }


    override fun showImageMedias(medias: List<ImageMedia>) {

    }

    override fun handleReceivableRejectSuccess() {

    }

}
