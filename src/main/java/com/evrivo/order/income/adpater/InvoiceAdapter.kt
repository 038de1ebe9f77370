/*
 * Shows invoice requests that have already been submitted, one per list row. For each row, convert
 * fills the text fields and turns invoiceStatus into a label and a colour through two separate
 * when blocks. It then sets which action buttons appear from operationFlag and the status. The
 * three buttons are registered as child clicks, so the adapter's item-child-click listener must
 * tell them apart by view id.
 */
package com.evrivo.order.income.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceListResp
import kotlinx.android.synthetic.main.item_lv_invoice.view.*

// 已申请的开票

class InvoiceAdapter : BaseQuickAdapter<ReceiptInvoiceListResp, BaseViewHolder>(R.layout.item_lv_invoice) {

    override fun convert(helper: BaseViewHolder, item: ReceiptInvoiceListResp) {

        with(helper.itemView) {
            nvId.apply {
                // A null id falls back to 0, giving "开票申请单: 0".
                setName("开票申请单: ${item.invoiceId ?: 0}")
            }
            nvProject.apply {
                setValue(item.estateName)
            }
            nvInvoiceAmount.apply {
                setValue("${item.invoiceAmountFormat ?: "0.00"}元")
            }

            nvApplyTime.apply {
                setValue(item.createTime.toFullDateString())
            }

            nvApplyStatus.apply {
                setValue(
                    when (item.invoiceStatus) {
                        1.toByte() -> {
                            "已申请开票"
                        }
                        2.toByte() -> {
                            "财务已开票"
                        }
                        3.toByte() -> {
                            "开票已驳回"
                        }
                        4.toByte() -> {
                            "已确认收到"
                        }
                        else -> {
                            // Any status outside 1 to 4 passes null as the displayed value.
                            null
                        }
                    }
                )

                // The colour map covers only statuses 1 to 3, so status 4 ("已确认收到") gets its label
                // but the default cm_text_01 colour.
                setValueColor(helper.itemView.context.getResColor(when (item.invoiceStatus) {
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
                        R.color.cm_text_01
                    }
                }))
            }
            // The option bar shows only when operationFlag is 1 and the status is 1 (applied) or 3
            // (rejected); for example, flag 1 with status 2 hides it.
            llOpts.isVisible(item.operationFlag == 1.toByte() &&
                    (item.invoiceStatus == 1.toByte() || item.invoiceStatus == 3.toByte()))


            // The buttons are toggled only when the bar is visible after the call above; when it
            // is hidden they keep whatever state the recycled view last had.
            if (llOpts.isVisible()) {
                // Status 1 offers only undo, while status 3 offers change and delete, so the two
                // button sets never show together.
                tvUndoApply.isVisible(item.invoiceStatus == 1.toByte())
                tvChangeApply.isVisible(item.invoiceStatus == 3.toByte())
                tvDelApply.isVisible(item.invoiceStatus == 3.toByte())
            }

        }
        // These registrations run on every bind, including rows whose buttons are hidden.
        helper.addOnClickListener(R.id.tvUndoApply)
        helper.addOnClickListener(R.id.tvChangeApply)
        helper.addOnClickListener(R.id.tvDelApply)
    }

}
