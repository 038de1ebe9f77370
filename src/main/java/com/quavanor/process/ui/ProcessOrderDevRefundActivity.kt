/*
 * Shows the detail of a developer-refund approval ticket and lets it be reviewed.
 * showProcessDetail fills the refund number, receivable type, amounts, time and status from a
 * RefundDeveloperDetailResp. It then shows one of two sections chosen by ticketType, followed by
 * the remark, the attachment images and the approval log. It ends by setting up the review
 * controls. In the non-actual section, addTransformOrdersView adds one row for each linked order,
 * with dividers between rows.
 */
package com.quavanor.process.ui

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.phoneHide
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.constant.ReceivableTypeEnum
import com.quavanor.nh.ddxf.option.output.flow.RefundDeveloperDetailResp
import com.quavanor.nh.ddxf.pojo.flow.RefundDeveloperTicketDetailDto
import com.quavanor.process.R
import com.quavanor.process.logic.OrderDevRefundModel
import kotlinx.android.synthetic.main.process_layout_order_dev_refund.*

@Route(path = "/process/page/dev_refund")
class ProcessOrderDevRefundActivity : BaseProcessActivity<RefundDeveloperDetailResp, OrderDevRefundModel>() {
    override fun getBusinessType(): Int {
        return ComplaintTypeEnum.ORDER_DEV_REFUND.type
    }

    override fun getProcessDetailLayoutId(): Int {
        return R.layout.process_layout_order_dev_refund
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("退开发商款")
    }

    override fun showProcessDetail(detailOutput: RefundDeveloperDetailResp) {

        // A null ticketId is shown as "--".
        tvApplyId.text = "退款单号: ${detailOutput.ticketId ?: "--"}"
        // An unmatched receivableType makes findByValue return null, so a null description is
        // passed.
        nvRecvType.setValue(ReceivableTypeEnum.findByValue(detailOutput.receivableType)?.desc)
        nvReceivedAmount.setValue(detailOutput.receiptAmountFormat)
        nvRefundAmount.setValue(detailOutput.refundAmountFormat)
        nvApplyTime.setValue(detailOutput.createTime.toFullDateString())
        nvApplyStatus.setValue(detailOutput.approveStatusDesc)
        // Status 0 is orange, 3 is green, 4 is red and any other value uses the default text
        // color; for example, approveStatus 3 shows green text.
        nvApplyStatus.setValueColor(getResColor(when (detailOutput.approveStatus) {
            0.toByte() -> R.color.cm_text_orange
            3.toByte() -> R.color.cm_text_green
            4.toByte() -> R.color.cm_text_red
            else -> R.color.cm_text_09
        }))
        // This label stays only when ticketType is neither 0 nor 1, in which case both detail
        // sections stay hidden.
        tvRefundType.text = "其他"


        // Visibility is set from ticketType 0 and then read back, so the actual-refund fields are
        // filled only when their section is shown.
        llActualInfo.isVisible(detailOutput.ticketType == 0.toByte())
        if (llActualInfo.isVisible()) {
            tvRefundType.text = "实际退款"
            nvOrderId.setValue(detailOutput.refundOrderId?.toString())
            nvProjectName.setValue(detailOutput.estateName)
            // A null customer name becomes an empty string, and the mobile number is masked by
            // phoneHide.
            nvCustName.setValue("${detailOutput.customerName ?: ""} ${detailOutput.customerMobile.phoneHide()}")
            nvAccountNo.setValue(detailOutput.payeeAccountNo)
            nvAccountName.setValue(detailOutput.payeeName)
            nvBankName.setValue(detailOutput.payeeBankName)
            nvSubBankName.setValue(detailOutput.payeeBankBranchName)
        }


        // ticketType 1 selects the non-actual section, which replaces the label set above.
        llUnActualInfo.isVisible(detailOutput.ticketType == 1.toByte())
        if (llUnActualInfo.isVisible()) {
            tvRefundType.text = "非实际退款"
            nvUnActualOrderId.setValue(detailOutput.refundOrderId?.toString())
            nvUnActualProjectName.setValue(detailOutput.estateName)
            nvUnActualCustName.setValue("${detailOutput.customerName ?: ""} ${detailOutput.customerMobile.phoneHide()}")
            nvUnActualRefundAmount.setValue(detailOutput.refundAmountFormat)
            addTransformOrdersView(detailOutput.details)

        }


        // The !! is reached only after notEmpty has passed; a null or empty note shows "无".
        tvRefundRemark.text = if (detailOutput.ticketNote.notEmpty()) detailOutput.ticketNote!! else "无"
        // Blank attachment strings are dropped before they are wrapped as images, and a null list
        // is passed on as null.
        showCertificateView(iplCertificate, tvNoCertificate, detailOutput.attaches?.filter { it.notEmpty() }?.map { ImageMedia(it) })


        layoutReviewLog.setTitleSize(18f)
        layoutReviewLog.updateApproveData(detailOutput.approveNodes)
        // The first flag is true only when canAudit is 1; the second is true for every status
        // except 0.
        showReviewLayout(detailOutput.canAudit == 1, detailOutput.approveStatus != 0.toByte())

    }

    private fun addTransformOrdersView(details: List<RefundDeveloperTicketDetailDto>) {

        // Existing rows are cleared first, so calling this again does not add duplicate rows.
        llTransformOrders.removeAllViews()
        val inflater = LayoutInflater.from(activity)
        details.forEachIndexed { index, info ->
            val view = inflater.inflate(R.layout.layout_item_dev_refund_order_info, null)

            // Fields are looked up inside this row view, so each row's ids resolve to its own
            // NameValueLayouts.
            llTransformOrders.addView(view)
            view.findViewById<NameValueLayout>(R.id.nvOrderId).setValue(info.orderId?.toString())
            view.findViewById<NameValueLayout>(R.id.nvProjectName).setValue(info.estateName)
            view.findViewById<NameValueLayout>(R.id.nvCustName).setValue("${info.customerName ?: ""} ${info.customerMobile.phoneHide()}")
            view.findViewById<NameValueLayout>(R.id.nvAmount).setValue(info.refundAmountFormat)

            // A divider goes between rows but not after the last one; three details give three
            // rows and two dividers.
            if (index != details.size - 1) {
                llTransformOrders.addView(inflater.inflate(R.layout.divider_margin_15, llTransformOrders, false))
            }
        }
    }
}
