/*
 * Lists advance receipt tickets that are still waiting for an invoice. Each row shows the id,
 * project, formatted amount and creation time, plus an apply-invoice button. The button is tagged
 * with IncomeOptEnum.ADD_INVOICE and registered as a child click, so the click handler can read
 * the intended operation from the tapped view's tag.
 */
package com.evrivo.order.income.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.ddxf.constant.IncomeOptEnum
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketResp
import kotlinx.android.synthetic.main.item_lv_un_invoice.view.*

// 待开票的预计回款单

class UnInvoiceAdapter : BaseQuickAdapter<AdvanceReceiptTicketResp, BaseViewHolder>(R.layout.item_lv_un_invoice) {

    override fun convert(helper: BaseViewHolder, item: AdvanceReceiptTicketResp) {
        with(helper.itemView) {
            nvId.apply {
                // A null ticket id falls back to 0.
                setName("预计回款单: ${item.ticketId ?: 0}")
            }
            nvProject.apply {
                setValue(item.estateName)
            }
            nvTicketAmount.apply {
                // A null formatted amount shows "0.00元".
                setValue("${item.advanceReceiptAmountFormat ?: "0.00"}元")
            }

            nvApplyDate.apply {
                setValue(item.createTime.toFullDateString())
            }


            tvApplyInvoice.apply {
                // The same constant tag is set on every row, so the tag marks the operation and
                // not the row.
                tag = IncomeOptEnum.ADD_INVOICE
            }

        }
        helper.addOnClickListener(R.id.tvApplyInvoice)
    }

}
