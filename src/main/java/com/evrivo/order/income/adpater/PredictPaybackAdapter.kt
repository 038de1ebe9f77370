/*
 * Binds each AdvanceReceiptTicketResp row into the item_lv_predict_payback layout. It fills the
 * header fields and a payback-method label from receiptType, and shows an approval-status line
 * only for receiptType 1 or 2. It then picks up to three action buttons from ticketStatus. Each
 * button gets a text and an IncomeOptEnum tag, and child-click listeners are registered on all
 * three ids, so the host's item-child click handler can read the tag to choose the action.
 */
package com.evrivo.order.income.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.ddxf.constant.IncomeOptEnum
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketResp
import kotlinx.android.synthetic.main.item_lv_predict_payback.view.*

class PredictPaybackAdapter : BaseQuickAdapter<AdvanceReceiptTicketResp, BaseViewHolder>(R.layout.item_lv_predict_payback) {
    // Runs on every bind of a recycled row, so each field it touches is written again from the
    // current item.
    override  fun convert(helper: BaseViewHolder, item: AdvanceReceiptTicketResp) {
        with(helper.itemView) {
            with(item) {
                // A null ticketId is shown as 0.
                nvId.setName("预计回款单: ${ticketId ?: 0}")
                nvProject.setValue(estateName)
                // A null formatted amount falls back to "0.00", and the yuan suffix is always
                // appended.
                nvTicketAmount.setValue("${advanceReceiptAmountFormat ?: "0.00"}元")
                nvApplyDate.setValue(createTime.toFullDateString())
                // Only byte values 1 and 2 have their own labels; null or any other value gets the
                // normal developer payback label.
                nvTicketWay.setValue(when (receiptType) {
                    1.toByte() -> "以房抵佣"
                    2.toByte() -> "银行承兑汇票"
                    else -> "开发商正常回款"
                })
                // The approval row exists only for receiptType 1 or 2. The next line reads that
                // visibility back, so the approval branch is skipped for other types.
                nvApplyStatus.isVisible(receiptType == 1.toByte() || receiptType == 2.toByte())
                if (nvApplyStatus.isVisible()) {
                    // Codes 0, 4, 3 and 2 each get a label and a status colour. A null or unlisted
                    // code shows "--" in the cm_text_01 colour.
                    when (approveStatus?.toInt()) {
                        0 -> {
                            nvApplyStatus.setValue("审核中")
                            nvApplyStatus.setValueColor(mContext.getResColor(R.color.cm_status_orange))
                        }
                        4 -> {
                            nvApplyStatus.setValue("审核驳回")
                            nvApplyStatus.setValueColor(mContext.getResColor(R.color.cm_status_red))
                        }
                        3  -> {
                            nvApplyStatus.setValue("审核通过")
                            nvApplyStatus.setValueColor(mContext.getResColor(R.color.cm_status_green))
                        }
                        2 -> {
                            nvApplyStatus.setValue("已撤销")
                            nvApplyStatus.setValueColor(mContext.getResColor(R.color.cm_text_09))
                        }
                        else -> {
                            nvApplyStatus.setValue("--")
                            nvApplyStatus.setValueColor(mContext.getResColor(R.color.cm_text_01))
                        }
                    }
                }
                // Each listed status sets the visibility of all three buttons. A null or unlisted
                // status matches no branch and changes no button.
                when (ticketStatus?.toInt()) {
                    0 -> {
                        nvTicketStatus.setValue("流程审批中")
                        run {
                            // Delete and change are offered here only when ticketId is positive,
                            // receiptType is 1 or 2, and approveStatus is 4. For example, type 2
                            // with approveStatus 4 and id 10 shows them, while type 0 with any
                            // approval gives false.
                            tvOpt1.isVisible((ticketId ?: 0L) > 0L && (receiptType == 1.toByte() || receiptType == 2.toByte()).let {
                                if (it) {
                                    approveStatus == 4.toByte()
                                } else {
                                    false
                                }
                            })
                            // The change button always follows the delete button's visibility.
                            tvOpt2.isVisible(tvOpt1.isVisible())
                            tvOpt3.isVisible(false)
                        }
                        // Text and tags are set even when the buttons end up hidden.
                        tvOpt1.text = "删除"
                        tvOpt2.text = "修改"
                        tvOpt1.tag = IncomeOptEnum.DEL_ADVANCED_RECEIPT
                        tvOpt2.tag = IncomeOptEnum.CHANGE_ADVANCED_RECEIPT
                    }
                    1 -> {
                        nvTicketStatus.setValue("未开票")
                        // Delete and change are only offered for normal developer payback
                        val normalReceipt = receiptType != 1.toByte() && receiptType != 2.toByte()
                        // Example: receiptType 1 with ticketId 5 hides delete and change, while
                        // receiptType 0 with ticketId 5 shows both.
                        tvOpt1.isVisible(normalReceipt && (ticketId ?: 0L) > 0L)
                        tvOpt2.isVisible(normalReceipt && (ticketId ?: 0L) > 0L)
                        // Applying for an invoice depends only on a positive ticketId, for every
                        // receipt type.
                        tvOpt3.isVisible((ticketId ?: 0L) > 0L)
                        tvOpt1.text = "删除"
                        tvOpt2.text = "修改"
                        tvOpt3.text = "申请开票"
                        tvOpt1.tag = IncomeOptEnum.DEL_ADVANCED_RECEIPT
                        tvOpt2.tag = IncomeOptEnum.CHANGE_ADVANCED_RECEIPT
                        tvOpt3.tag = IncomeOptEnum.ADD_INVOICE
                    }
                    2 -> {
                        nvTicketStatus.setValue("开票中")
                        run {
                            // From this status on, visibility is keyed to invoiceId,
                            // receiptTicketId or refundInvoiceId instead of ticketId.
                            tvOpt1.isVisible((invoiceId ?: 0L) > 0L)
                            tvOpt2.isVisible(false)
                            tvOpt3.isVisible(false)
                        }
                        tvOpt1.text = "撤销开票"
                        tvOpt1.tag = IncomeOptEnum.DEL_INVOICE
                    }
                    4 -> {
                        nvTicketStatus.setValue("已开票未回款")
                        val hasInvoice = (invoiceId ?: 0L) > 0L
                        tvOpt1.isVisible(hasInvoice)
                        tvOpt2.isVisible(hasInvoice)
                        run {
                            // Refund is offered only when an invoice exists and apportionFlag is
                            // exactly 1.
                            tvOpt3.isVisible(hasInvoice && apportionFlag == 1.toByte())
                        }
                        tvOpt1.text = "查看开票"
                        tvOpt2.text = "申请回款"
                        tvOpt3.text = "申请退票"
                        tvOpt1.tag = IncomeOptEnum.CHECK_INVOICE
                        tvOpt2.tag = IncomeOptEnum.ADD_RECEIPT
                        tvOpt3.tag = IncomeOptEnum.REFUND_INVOICE
                    }
                    3 -> {
                        nvTicketStatus.setValue("开票已驳回")
                        // Both actions on a rejected invoice need a positive invoiceId.
                        tvOpt1.isVisible((invoiceId ?: 0L) > 0L)
                        tvOpt2.isVisible((invoiceId ?: 0L) > 0L)
                        tvOpt3.isVisible(false)
                        tvOpt1.text = "修改开票"
                        tvOpt1.tag = IncomeOptEnum.CHANGE_INVOICE
                        tvOpt2.text = "删除开票"
                        tvOpt2.tag = IncomeOptEnum.DEL_INVOICE
                    }
                    5 -> {
                        nvTicketStatus.setValue("回款中")
                        // Statuses 5, 7 and 6 act on the receipt, so they check receiptTicketId.
                        tvOpt1.isVisible((receiptTicketId ?: 0L) > 0L)
                        tvOpt2.isVisible(false)
                        tvOpt3.isVisible(false)
                        tvOpt1.text = "撤销回款"
                        tvOpt1.tag = IncomeOptEnum.DEL_RECEIPT
                    }
                    7 -> {
                        nvTicketStatus.setValue("已回款")
                        tvOpt1.isVisible((receiptTicketId ?: 0L) > 0L)
                        tvOpt2.isVisible(false)
                        tvOpt3.isVisible(false)
                        tvOpt1.text = "查看回款"
                        tvOpt1.tag = IncomeOptEnum.CHECK_RECEIPT
                    }
                    6 -> {
                        nvTicketStatus.setValue("回款已驳回")
                        tvOpt1.isVisible((receiptTicketId ?: 0L) > 0L)
                        tvOpt2.isVisible((receiptTicketId ?: 0L) > 0L)
                        tvOpt3.isVisible(false)
                        tvOpt1.text = "修改回款"
                        tvOpt2.text = "删除回款"
                        tvOpt1.tag = IncomeOptEnum.CHANGE_RECEIPT
                        tvOpt2.tag = IncomeOptEnum.DEL_RECEIPT
                    }
                    8 -> {
                        nvTicketStatus.setValue("退票中")
                        // Statuses 8 and 9 act on the refund, so they check refundInvoiceId.
                        tvOpt1.isVisible((refundInvoiceId ?: 0L) > 0L)
                        tvOpt2.isVisible(false)
                        tvOpt3.isVisible(false)
                        tvOpt1.text = "查看退票"
                        tvOpt1.tag = IncomeOptEnum.CHECK_REFUND_INVOICE
                    }
                    9 -> {
                        nvTicketStatus.setValue("退票驳回")
                        tvOpt1.isVisible((refundInvoiceId ?: 0L) > 0L)
                        tvOpt2.isVisible((refundInvoiceId ?: 0L) > 0L)
                        tvOpt3.isVisible(false)
                        tvOpt1.text = "查看退票"
                        tvOpt1.tag = IncomeOptEnum.CHECK_REFUND_INVOICE
                        tvOpt2.text = "删除退票"
                        tvOpt2.tag = IncomeOptEnum.DEL_REFUND_INVOICE
                    }
                }
                // The llOpts button bar is hidden when none of the three buttons is visible, so a
                // row with no actions takes no space for it.
                tvOpt1.isVisible().or(tvOpt2.isVisible()).or(tvOpt3.isVisible()).let { llOpts.isVisible(it) }
            }
            // Listeners are added on every bind. The adapter routes taps on these ids to its
            // item-child click callback.
            helper.addOnClickListener(R.id.tvOpt1)
            helper.addOnClickListener(R.id.tvOpt2)
            helper.addOnClickListener(R.id.tvOpt3)
        }
    }
}
