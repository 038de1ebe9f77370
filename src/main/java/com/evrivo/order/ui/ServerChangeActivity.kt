/*
 * Lets the user move a recorded POS payment, received as a ConfirmReceiptRefundDetailOutput extra,
 * onto another booking or subscription order. toHere packs the payment and an origin code into the
 * intent, initExtras reads them back, and initViews fills the payment fields and wires the type
 * toggles, search and submit. A search goes to the presenter, which answers through showBookOrder
 * or showPurchaseOrder. Those make llOrderInfo visible, and that visibility is the only marker
 * that a target order is chosen. Submit validates, uploads the images, then uploadImgSucceed
 * builds and sends the appeal, and success navigates according to mComeType.
 */
package com.evrivo.order.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.evrivo.order.R
import com.evrivo.order.logic.ChangeOrderModel
import com.evrivo.order.logic.ChangeOrderPresenter
import com.evrivo.order.logic.IChangeOrderContract
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.nh.ddxf.option.input.order.OrderPosAppealInput
import com.quavanor.nh.ddxf.option.output.order.BookingOrderOutput
import com.quavanor.nh.ddxf.option.output.order.ConfirmReceiptRefundDetailOutput
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderOutput
import kotlinx.android.synthetic.main.order_activity_change_order.*
import java.text.SimpleDateFormat
import java.util.Date

class ServerChangeActivity : BaseChangeOrderActivity<ChangeOrderPresenter, ChangeOrderModel>(), IChangeOrderContract.View {

    /**
     * Set in initExtras, so initExtras must run before initViews or any callback reads it.
     */
    private lateinit var refundDetailOutput: ConfirmReceiptRefundDetailOutput
    /**
     * Origin code from the caller; only the value 3 is checked, in success, to choose the detail
     * screen opened afterwards.
     */
    private var mComeType = 0
    // 1：预约单 2：认购订单
    private var orderType = 2
    override fun getViewById(): Int {
    return R.layout.order_activity_change_order
}

    override fun initExtras() {
        super.initExtras()
        // If the extra is missing, an empty output is used, so the display fields fall back to
        // "--".
        refundDetailOutput = getExtras(EXTRA_OUTPUT, ConfirmReceiptRefundDetailOutput()) as ConfirmReceiptRefundDetailOutput
        mComeType = getExtras(EXTRA_COME) as Int
        // A missing type gives 0. initViews then shows the booking toggle, but search matches
        // neither branch and does nothing until a toggle is tapped.
        orderType = refundDetailOutput.orderType?.type?.toInt()?:0
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("交易变更到其他订单")
        tvRelationId.text = "交易序列号：${refundDetailOutput.relationId}"
        nvTradeNo.value = refundDetailOutput.thirdPartySerialNo ?:"--"
        nvPayChannel.value = refundDetailOutput.receiptWayName ?:"--"
        nvAmount.value = refundDetailOutput.actualAmountFormat?:"--"
        nvTerminalNo.value = refundDetailOutput.posTerminalId ?:"--"
        // A null paymentTime shows the current time instead.
        nvTradeTime.value = SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(refundDetailOutput.paymentTime?: Date())
        // Any type other than 2, including 0, selects the booking toggle.
        if (orderType == 2){
            rbBook.isSelected = false
            rbSubscribe.isSelected = true
        } else {
            rbBook.isSelected = true
            rbSubscribe.isSelected = false
        }
        rbBook.setOnClickListener {
            rbBook.isSelected = true
            rbSubscribe.isSelected = false
            // Clearing the text fires onTextChanged, which hides the order panel even when the
            // type does not change.
            etOrderId.setText("")
            etOrderId.hint = "输入预约单ID搜索"
            // State is reset only on a real type switch; clearing nvOrderId makes a later submit
            // read toOrderId as 0.
            if ( orderType != 1){
                nvOrderId.value = ""
                orderType = 1
                llOrderInfo.isVisible(false)
            }
        }
        rbSubscribe.setOnClickListener {
            rbBook.isSelected = false
            rbSubscribe.isSelected = true
            etOrderId.setText("")
            etOrderId.hint = "输入认购订单ID搜索"
            if (orderType != 2){
                orderType = 2
                nvOrderId.value = ""
                llOrderInfo.isVisible(false)
            }
        }
        tvSearchOrder.setOnClickListener {
            // Hidden first so an earlier result never stays shown beside a new search.
            llOrderInfo.isVisible(false)
            if (etOrderId.text.isNullOrEmpty()){
                when(orderType){
                    1 -> showToast("请输入预约单ID搜索")
                    2 -> showToast("请输入认购订单ID搜索")
                }
            } else {
                val orderId = etOrderId.text.toString()
                when(orderType){
                    1 -> mPresenter.getBookOrder(orderId)
                    2 -> mPresenter.getPurchaseOrder(orderId)
                }
            }
        }
        btnSubmit.setOnClickListener {
            if (checkParam()){
                mPresenter.uploadImg(iplCertificate.medias)
            }
        }
        //订单ID输入框变化监听
        etOrderId.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }

            // Any edit hides the panel, which invalidates the last search, so submit requires a
            // fresh search for the typed ID.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                hideOrderInfo()
            }

            override fun afterTextChanged(p0: Editable?) { }

        })
    }

    override fun getImageLayout(): ImagePickerLayout? {
        return iplCertificate
    }

    override fun showPurchaseOrder(output: PurchaseOrderOutput?) {
        output?.let { purchaseOrderOutput ->
            orderType = 2
            llOrderInfo.isVisible(true)
            nvOrderId.name = "认购订单ID"
            nvOrderId.value = purchaseOrderOutput.orderId.toString()
            nvProject.value = purchaseOrderOutput.estateName + "(" + purchaseOrderOutput.projectId+ ")"
            nvCustomer.value = (purchaseOrderOutput.customerName?:"") + " " + (purchaseOrderOutput.customerMobile?:"--")
            nvReceivable.isVisible(true)
            nvReceivable.value = purchaseOrderOutput.receivableCustAmount.toAmountString("##0.00").toString()
            nvReceive.name = "已收"
            nvReceive.value = purchaseOrderOutput.receiptCustAmount.toAmountString("##0.00").toString()
        }
    }

    override fun showBookOrder(output: BookingOrderOutput) {
        llOrderInfo.isVisible(true)
        nvReceivable.isVisible(false)
        nvOrderId.name = "预约单ID"
        nvOrderId.value = output.orderId.toString()
        nvProject.value = output.estateName + "(" + output.projectId+ ")"
        nvCustomer.value = (output.customerName?:"") + " " + (output.customerMobile?:"--")
        nvReceive.name = "预约金"
        nvReceive.value = output.receiptAmount.toAmountString("##0.00").toString()
    }

    override fun hideOrderInfo() {
        llOrderInfo.isVisible(false)
    }

    /**
     * Called after the certificate images upload; imgs are the returned URLs. The source fields
     * come from the original payment and the target fields from the searched order.
     */
    override fun uploadImgSucceed(imgs: MutableList<String>) {
        val input = OrderPosAppealInput()
        input.receiptRelationId = refundDetailOutput.relationId
        input.thirdPartySerialNo = refundDetailOutput.thirdPartySerialNo
        input.orderId = refundDetailOutput.orderId
        input.orderType = refundDetailOutput.orderType.type
        // A value such as "12345" becomes 12345; an empty or non-numeric value becomes 0 and is
        // rejected below.
        input.toOrderId = nvOrderId.value.toLongOrNull() ?:0
        input.toOrderType = orderType.toByte()
        input.applyRemark = etChangeReason.text.toString()
        input.attachUrls = imgs
        // Rechecked because the panel may have been hidden while the upload ran.
        if (input.toOrderId > 0 && llOrderInfo.isVisible()){
            mPresenter.orderPosAppeal(input)
        } else {
            showToast("请选择新订单")
        }
    }

    private fun checkParam(): Boolean{
        // Checks run in order: a target order, then a non-blank reason, then at least one image;
        // the first failure shows a toast and blocks the upload.
        return if (!llOrderInfo.isVisible()){
            showToast("请选择新订单")
            false
        } else if (etChangeReason.text.trim().isEmpty()){
            showToast("请填写变更原因和说明")
            false
        } else if (iplCertificate.medias.isNullOrEmpty()){
            showToast("请上传变更凭证")
            false
        } else {
            true
        }
    }

    override fun success() {
        toShowToast("发起变更申诉成功")
        // Origin 3 opens the booking order detail; every other origin opens the subscription order
        // detail. This screen is closed either way.
        if (mComeType == 3){
            BookOrderDetailActivity.toHereClearTop(this,1)
        } else {
            //去认购订单详情
            PurchaseOrderNewDetailActivity.toHereClearTop(this, 11)
        }
        finish()
    }
    companion object {
        private const val EXTRA_OUTPUT = "output"
        private const val EXTRA_COME = "iCome"
        /**
         * putExtra stores output with the Intent Parcelable or Serializable overload, so
         * ConfirmReceiptRefundDetailOutput must be one of these for this call to compile.
         */
        fun toHere(activity: Activity,output: ConfirmReceiptRefundDetailOutput, iCome: Int){
            val intent = Intent(activity, ServerChangeActivity::class.java)
            intent.putExtra(EXTRA_OUTPUT,output)
            intent.putExtra(EXTRA_COME, iCome)
            activity.startActivity(intent)
        }
    }
}
