/*
 * Shows the detail page of one advance receipt ticket by filling labelled rows from an
 * AdvanceReceiptTicketDetailResp. It plugs into BaseProcessActivity by giving a business type and
 * a detail layout id, and overrides initViews and showProcessDetail. initViews binds the
 * attachment layout to this activity before showProcessDetail fills it. showProcessDetail turns
 * byte codes into labels and colours and picks which rows to show from the apportion flag. It ends
 * by passing the audit and status checks to showReviewLayout.
 */
package com.quavanor.process.ui

import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.review.ReviewLogLayout
import com.quavanor.nh.ddxf.constant.ReceivableTypeEnum
import com.quavanor.nh.ddxf.pojo.CommonAttach
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketDetailResp
import com.quavanor.process.R
import com.quavanor.process.logic.AdvanceReceiptModel
import com.quavanor.process.widget.ProcessAttachLayout

/**
 * 预计回款详情
 */
@Route(path = "/process/page/advance_receipt")
class ProcessAdvancedReceiptActivity : BaseProcessActivity<AdvanceReceiptTicketDetailResp, AdvanceReceiptModel>() {
    override fun getBusinessType(): Int = ComplaintTypeEnum.ADVANCE_RECEIPT.type
    override fun getProcessDetailLayoutId(): Int = R.layout.process_layout_advanced_receipt
    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("预计回款")
        // The attachment layout is bound to this activity here, once, so the later setValues call
        // in showProcessDetail has a host view to work with.
        findViewById<ProcessAttachLayout>(R.id.layoutCertificate).attachBaseView(this)
    }

    override fun showProcessDetail(detailOutput: AdvanceReceiptTicketDetailResp) {
        // A null ticket id is shown as "--", so the heading is never left without a value.
        findViewById<TextView>(R.id.tvApplyId).text = "预计回款单号: ${detailOutput.ticketId ?: "--"}"
        findViewById<NameValueLayout>(R.id.nvBranchName).setValue(detailOutput.branchName)
        findViewById<NameValueLayout>(R.id.nvProjectName).setValue(detailOutput.estateName)
        findViewById<NameValueLayout>(R.id.nvAdvancedReceiptAmount).setValue(detailOutput.advanceReceiptAmountFormat)
        // Only codes 1 and 2 have their own labels, and every other code falls back to the normal
        // developer receipt label. An unknown receipt type therefore still shows a value instead
        // of a blank row.
        findViewById<NameValueLayout>(R.id.nvReceiptType).setValue(when (detailOutput.receiptType) {
            1.toByte() -> "以房抵佣"
            2.toByte() -> "银行承兑汇票"
            else -> "开发商正常回款"
        })
        findViewById<NameValueLayout>(R.id.nvApplyTime).setValue(detailOutput.createTime.toFullDateString())
        findViewById<NameValueLayout>(R.id.nvApplyStatus).setValue(detailOutput.approveStatusDesc)
        // 审批状态颜色：0 待处理，3 通过，4 驳回
        findViewById<NameValueLayout>(R.id.nvApplyStatus).setValueColor(getResColor(when (detailOutput.approveStatus) {
            0.toByte() -> R.color.cm_text_orange
            3.toByte() -> R.color.cm_text_green
            4.toByte() -> R.color.cm_text_red
            else -> R.color.cm_text_09
        }))

        // Flag 0 shows the receivable type row, and flag 1 shows an order count row that can be
        // tapped. Any other value hides the apportion label and both rows.
        when (detailOutput.apportionFlag) {
            0.toByte() -> {
                //未分摊到订单
                findViewById<TextView>(R.id.tvApportionType).text = "不分摊到订单"
                findViewById<NameValueLayout>(R.id.nvRecvType).isVisible(true)
                // Only the first detail's receivable type is shown. An empty detail list, or a
                // code that findByValue does not match, leaves the value null.
                findViewById<NameValueLayout>(R.id.nvRecvType).setValue(
                        if (detailOutput.details.notEmpty()) ReceivableTypeEnum.findByValue(detailOutput.details[0].receivableType)?.desc else null)
                findViewById<NameValueLayout>(R.id.nvApportionOrderInfo).isVisible(false)
            }
            1.toByte() -> {
                //已分摊到订单
                findViewById<TextView>(R.id.tvApportionType).text = "分摊到订单"
                findViewById<NameValueLayout>(R.id.nvRecvType).isVisible(false)
                findViewById<NameValueLayout>(R.id.nvApportionOrderInfo).isVisible(true)
                // A null detail list is counted as 0 orders, for example "分摊到 0 笔订单".
                findViewById<NameValueLayout>(R.id.nvApportionOrderInfo).setValue("分摊到 ${detailOutput.details?.size ?: 0} 笔订单")
                findViewById<NameValueLayout>(R.id.nvApportionOrderInfo).setOnClickListener {
                    // The whole response is passed on, so the next page reads the order details
                    // from it.
                    ApportionDetailInfoActivity.toHere(activity, detailOutput)
                }
            }
            else -> {
                //未设置
                findViewById<TextView>(R.id.tvApportionType).isVisible(false)
                findViewById<NameValueLayout>(R.id.nvRecvType).isVisible(false)
                findViewById<NameValueLayout>(R.id.nvApportionOrderInfo).isVisible(false)
            }
        }

        findViewById<ProcessAttachLayout>(R.id.layoutCertificate).isVisible(detailOutput.attaches.notEmpty())
        // Entries that fail notEmpty are dropped before each one is wrapped as a CommonAttach with
        // a null first argument.
        findViewById<ProcessAttachLayout>(R.id.layoutCertificate).setValues("回款凭证", detailOutput.attaches?.filter { it.notEmpty() }?.map { CommonAttach(null, it) })
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).setTitleSize(18f)
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).updateApproveData(detailOutput.approveNodes)
        // The first flag is true only when canAudit equals 1. The second is false only while
        // approveStatus is 0, the pending state shown in orange above.
        showReviewLayout(detailOutput.canAudit == 1, detailOutput.approveStatus != 0.toByte())
    }
}
