/*
 * Shows payback (receipt) requests that have already been submitted, one per list row. For each
 * row, convert fills the text fields and maps ticketStatus to a label and a colour in two separate
 * when blocks. It then decides which action buttons appear from operationFlag and the status. The
 * buttons are registered as child clicks, so the listener on the adapter must tell them apart by
 * view id.
 */
package com.evrivo.order.income.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.trade.api.resp.ReceiptTicketListResp
import kotlinx.android.synthetic.main.item_lv_apply_payback.view.*

// 已申请的回款

class PaybackAdapter : BaseQuickAdapter<ReceiptTicketListResp, BaseViewHolder>(R.layout.item_lv_apply_payback) {

    override fun convert(helper: BaseViewHolder, item: ReceiptTicketListResp) {
        with(helper.itemView) {
            nvId.apply {
                // A null ticket id falls back to 0.
                setName("回款申请单: ${item.ticketId ?: 0}")
            }
            nvProject.apply {
                setValue(item.estateName)
            }
            nvPaybackAmount.apply {
                setValue("${item.receiptAmountFormat ?: "0.00"}元")
            }

            nvApplyTime.apply {
                setValue(item.createTime.toFullDateString())
            }

            nvPaybackStatus.apply {
                setValue(
                    when (item.ticketStatus) {
                        1.toByte() -> {
                            "待确认"
                        }
                        2.toByte() -> {
                            "已确认"
                        }
                        3.toByte() -> {
                            "已驳回"
                        }
                        5.toByte() -> {
                            "已取消"
                        }
                        else -> {
                            // Statuses 1, 2, 3 and 5 have labels; status 4 or any other value
                            // passes null.
                            null
                        }
                    }
                )

                // Only statuses 1 to 3 get a status colour, so status 5 ("已取消") shows its label in
                // the default cm_text_09 colour.
                setValueColor(helper.itemView.context.getResColor(when (item.ticketStatus) {

                    1.toByte() -> {
                        R.color.cm_status_orange
                    }
                    2.toByte() -> {
                        R.color.cm_status_green
                    }
                    3.toByte() -> {
                        R.color.cm_status_red
                    }

                    else -> {
                        R.color.cm_text_09
                    }

                }))
            }
            // The bar appears only for operationFlag 1 with status 1 (pending) or 3 (rejected); a
            // cancelled ticket (5) never shows it.
            llOpts.isVisible(item.operationFlag == 1.toByte() &&
                    (item.ticketStatus == 1.toByte() || item.ticketStatus == 3.toByte()))

            // When the bar is hidden, the buttons keep whatever visibility the recycled view last
            // had.
            if (llOpts.isVisible()) {
                // Pending tickets offer only undo, and rejected ones offer change and delete.
                tvUndoApply.isVisible(item.ticketStatus == 1.toByte())
                tvChangeApply.isVisible(item.ticketStatus == 3.toByte())
                tvDelApply.isVisible(item.ticketStatus == 3.toByte())
            }

        }

        // These run on every bind, even when the buttons are hidden.
        helper.addOnClickListener(R.id.tvUndoApply)
        helper.addOnClickListener(R.id.tvChangeApply)
        helper.addOnClickListener(R.id.tvDelApply)
    }

}
