/*
 * Lets the user submit a developer refund for one receivable order, either as a transfer of its
 * amount onto other orders or as an actual payout to a payee bank account. The order and house
 * come in as intent extras. initViews fills the summary rows, asks the presenter for bank data and
 * wires a two-way mode toggle that swaps the submit handler. Bank picks and chosen orders come
 * back through EventBus: BankInfo events and RefundOrderEvent, each order adding a row to
 * llOrderInfo. Both submit paths check the screen fields, build a RefundDeveloperAddReq and hand
 * it with the certificate images to the presenter, whose success() closes the screen.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.evrivo.order.R
import com.evrivo.order.event.RefundOrderEvent
import com.evrivo.order.logic.DevRefundPresenter
import com.evrivo.order.logic.IDevRefundContract
import com.evrivo.order.logic.OrderTradeModel
import com.evrivo.order.ui.refund.RefundBankListActivity
import com.evrivo.order.ui.refund.RefundSubBankListActivity
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toAmountStringWithNull
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.nh.ddxf.option.output.order.OrderReceivableSummary
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderOutput
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.ddxf.pojo.order.BankInfo
import com.quavanor.nh.trade.api.req.RefundDeveloperAddReq
import com.quavanor.nh.trade.api.req.RefundDeveloperDetailAddReq
import com.quavanor.nh.trade.api.resp.ReceiptTicketListResp
import kotlinx.android.synthetic.main.activity_dev_refund.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类的描述:    开发商退款
 */
class OrderDevRefundActivity : BaseFrameActivity<DevRefundPresenter, OrderTradeModel>(), IDevRefundContract.View {

    /**
     * Assigned in initExtras before initViews reads them; a missing extra yields an empty default
     * object rather than an unset property.
     */
    private lateinit var mOrderInfo: OrderReceivableSummary
    private lateinit var mHouse: House

    /**
     * Bank name and branch used to open the bank pickers. It is set from showBankInfo and replaced
     * by a selectBankEvent whose position is 0.
     */
    private var mPayeeBankInfo: BankInfo? = null

    companion object {
        /**
         * The extra keys "detail" and "house" must match the keys read in initExtras.
         */
        fun toHere(activity: Activity, order: OrderReceivableSummary, house: House) {
            val intent = Intent(activity, OrderDevRefundActivity::class.java)
            intent.putExtra("detail", order)
            intent.putExtra("house", house)
            activity.startActivity(intent)
        }
    }

    override fun initExtras() {
        super.initExtras()
        mOrderInfo = getExtras("detail", OrderReceivableSummary())
        mHouse = getExtras("house", House())
    }

    override fun getViewById(): Int {
        return R.layout.activity_dev_refund
    }

    override fun initImagePickerHelper(): ImagePickerHelper {
        // iplCertificate is the only picker, and both submit paths require at least one media in
        // it.
        return ImagePickerHelper(arrayListOf(iplCertificate))
    }

    override fun initViews() {
        super.initViews()

        mTitleBar.setTitleText("申请退款")
        mTitleBar.setLeftText("取消")

        // The result arrives asynchronously in showBankInfo, which fills the payee rows shown in
        // actual-refund mode.
        mPresenter.getBankInfo(mOrderInfo.orderId)

        nvOrderId.text = "认购订单: ${mOrderInfo.orderId}"
        nvProject.value = mHouse.houseName
        nvPaybackType.value = mOrderInfo.receivableTypeDesc
        nvPaybackAmount.value = "${mOrderInfo.receiptAmount.toAmountString()}元"
        nvRefundAmount.value = "-${mOrderInfo.receiptAmount.toAmountString()}元"


        tvNotActualRefund.isSelected = true
        tvActualRefund.setOnClickListener {
            tvActualRefund.isSelected = true
            tvNotActualRefund.isSelected = false
            llActualRefund.isVisible(true)
            llNoActualRefund.isVisible(false)
            // Entering actual mode drops every added order row, so switching back to transfer mode
            // starts from an empty list.
            llOrderInfo.removeAllViews()
            llExtraInfo.isVisible(true)
            llBottomBtn.isVisible(true)
            // Each toggle rebinds tvSubmit, so only the handler of the currently selected mode
            // runs.
            tvSubmit.setOnClickListener {
                applyActualRedund()
            }
        }
        tvSubmit.setOnClickListener { applyNotActualRedund() }
        tvNotActualRefund.setOnClickListener {
            tvActualRefund.isSelected = false
            tvNotActualRefund.isSelected = true
            llActualRefund.isVisible(false)
            llNoActualRefund.isVisible(true)
            // In transfer mode the extra info and submit button stay hidden until addOrderView
            // adds a row.
            llExtraInfo.isVisible(false)
            llBottomBtn.isVisible(false)
            tvSubmit.setOnClickListener {
                applyNotActualRedund()
            }
        }

        nvPayeeBank.setOnClickListener {
            // Position 0 tags this request, and selectBankEvent accepts only results carrying
            // position 0.
            RefundBankListActivity.toHere(activity, 0, mPayeeBankInfo?.bankName ?: "")
        }

        nvPayeeSubBank.setOnClickListener {
            // Branch lookup needs a chosen bank name, so without one only a toast is shown.
            if (mPayeeBankInfo?.bankName.notEmpty()) {
                RefundSubBankListActivity.toHere(activity, 0, mPayeeBankInfo?.bankName ?: "", mPayeeBankInfo?.bankBranchName ?: "")
            } else {
                showToast("请先选择收款方开户银行")
            }
        }

        tvAddOrder.setOnClickListener {
            val orderIds = arrayListOf<Long>()
            // Gathers the order ids stored as row tags and passes them to the add screen. A tag
            // that is not a Long becomes -1.
            for (index in 0 until llOrderInfo.childCount) {
                orderIds.add((llOrderInfo.getChildAt(index)?.tag as? Long) ?: -1)
            }
            AddRefundOrderActivity.toHere(activity, mHouse, orderIds)
        }

    }

    override fun showBankInfo(resp: ReceiptTicketListResp?) {
        nvPayeeAccount.value = resp?.payerAccountNo
        nvPayeeName.value = resp?.payerName
        nvPayeeBank.value = resp?.payerBankName
        nvPayeeSubBank.value = resp?.payerBankBranchName

        // When resp is null the bank info holds null name and branch, so the branch picker is
        // refused until a bank is chosen.
        mPayeeBankInfo = BankInfo(resp?.payerBankName, resp?.payerBankBranchName)
    }

    override fun success() {
        finish()
    }

    // 申请使用退款
    private fun applyNotActualRedund() {

        // Checks run in a fixed order and stop at the first failure: rows present, each amount
        // positive, sum matches, certificate, remark.
        if (llOrderInfo.childCount == 0) {
            showToast("请添加订单")
            return
        }

        val orderList = mutableListOf<RefundDeveloperDetailAddReq>()
        var totalAmount: Long = 0
        for (index in 0 until llOrderInfo.childCount) {
            // 每个订单的退款金额
            val amount = llOrderInfo.getChildAt(index)?.findViewById<NameValueLayout>(R.id.nvOrderAmount)?.value?.toAmountLong() ?: 0L
            if (amount <= 0) {
                showToast("请完善转移到该订单金额")
                return
            }
            totalAmount+=amount
            orderList.add(
                RefundDeveloperDetailAddReq(llOrderInfo.getChildAt(index)?.tag as? Long, amount)
            )
        }
        // Example: with receiptAmount 10000, rows of 6000 and 4000 pass, while rows of 6000 and
        // 3000 are rejected.
        if (totalAmount != mOrderInfo.receiptAmount) {
            showToast("申请退款金额必须等于多个订单转移金额总和")
            return
        }

        if (iplCertificate.medias.isNullOrEmpty()) {
            showToast("请上传退款凭证")
            return
        }

        if (etRemark.getText().isNullOrEmpty()) {
            showToast("请填写退款说明")
            return
        }

        val req = RefundDeveloperAddReq()
        req.estateId = mHouse.houseId.toLong()
        req.projectId = mHouse.projectId.toLong()
        // ticketType is 1 here and 0 in applyActualRedund. The two paths also differ in payload:
        // only this one sets details.
        req.ticketType = 1
        req.receivableType = mOrderInfo.receivableType
        req.refundAmount = mOrderInfo.receiptAmount
        req.refundOrderId = mOrderInfo.orderId
        req.details = orderList
        req.ticketNote = etRemark.getText()
        mPresenter.applyDevRefund(req, iplCertificate.medias)
    }

    // 申请实际退款
    private fun applyActualRedund() {
        // Checks the four payee rows in order. The toast prefixes the first empty row's
        // defaultValue, so that default text serves as the prompt.
        for (layout in listOf(nvPayeeAccount, nvPayeeName, nvPayeeBank, nvPayeeSubBank)) {
            if (layout.isValueEmpty()) {
                showToast("请${layout.defaultValue}")
                return
            }
        }
        if (iplCertificate.medias.isNullOrEmpty()) {
            showToast("请上传退款凭证")
            return
        }

        if (etRemark.getText().isNullOrEmpty()) {
            showToast("请填写退款说明")
            return
        }
        val req = RefundDeveloperAddReq()
        req.estateId = mHouse.houseId.toLong()
        req.projectId = mHouse.projectId.toLong()
        // Only this path fills the payee fields, taken from the rows, which may hold server data
        // or a user bank pick.
        req.ticketType = 0
        req.receivableType = mOrderInfo.receivableType
        req.refundAmount = mOrderInfo.receiptAmount
        req.refundOrderId = mOrderInfo.orderId
        req.payeeName = nvPayeeName.value
        req.payeeAccountNo = nvPayeeAccount.value
        req.payeeBankName = nvPayeeBank.value
        req.payeeBankBranchName = nvPayeeSubBank.value
        req.ticketNote = etRemark.getText()
        mPresenter.applyDevRefund(req, iplCertificate.medias)
    }

    // 添加订单
    private fun addOrderView(orderOutput: PurchaseOrderOutput, amount: Long?) {

        // Any added row makes the remark area and submit button visible, even if they were hidden
        // in transfer mode.
        llExtraInfo.isVisible(true)
        llBottomBtn.isVisible(true)

        // Inflated without a parent, so the row's root layout params from XML are not applied
        // before addView.
        val orderInfoView = activity!!.layoutInflater.inflate(R.layout.item_refund_order, null)
        orderInfoView.findViewById<FontIconView>(R.id.tvDel).setOnClickListener {
            ConfirmDialog.Builder(activity)
                .setContent("是否要删除该订单?")
                .setOnConfirmListener {
                    // Removing the last row hides the extra info and submit button again, matching
                    // the initial transfer-mode state.
                    llOrderInfo.removeView(orderInfoView)
                    llExtraInfo.isVisible(llOrderInfo.childCount > 0)
                    llBottomBtn.isVisible(llOrderInfo.childCount > 0)
                }.create().show(supportFragmentManager, "del")
        }
        // The orderId tag is read back both when submitting details and when listing existing ids
        // for AddRefundOrderActivity.
        orderInfoView.tag = orderOutput.orderId

        orderInfoView.findViewById<TextView>(R.id.tvOrderId).text = "认购订单: ${orderOutput.orderId}"
        orderInfoView.findViewById<NameValueLayout>(R.id.nvSearchProject).value = orderOutput.estateName
        orderInfoView.findViewById<NameValueLayout>(R.id.nvSearchCust).value = "${orderOutput.customerName ?: ""} ${StringUtils.phoneHide(orderOutput.customerMobile)}"
        orderInfoView.findViewById<NameValueLayout>(R.id.nvSearchOrderReceivable).value = "${orderOutput.receivableDevelAmount.toAmountString()}元"
        orderInfoView.findViewById<NameValueLayout>(R.id.nvSearchOrderReceipt).value = "${orderOutput.receiptDevelAmount.toAmountString()}元"
        // The prefilled transfer amount may be null and is formatted with at most two decimals.
        orderInfoView.findViewById<NameValueLayout>(R.id.nvOrderAmount).value = amount.toAmountStringWithNull("###.##")
        llOrderInfo.addView(orderInfoView)
    }

    /**
     * Turns on EventBus registration so the two subscriber methods below receive events.
     */
    override fun isEventBusEnable(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectBankEvent(bankInfo: BankInfo?) {
        // Ignores null events and results from pickers opened with another position. On a match,
        // both bank and branch are overwritten.
        if (bankInfo?.position == 0) {
            mPayeeBankInfo = bankInfo
            nvPayeeBank.value = bankInfo.bankName
            nvPayeeSubBank.value = bankInfo.bankBranchName
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectOrderEvent(refundOrder: RefundOrderEvent) {
        // Each event appends exactly one row through addOrderView on the main thread.
        addOrderView(refundOrder.order, refundOrder.amount)
    }

}
