/*
 * Lists advance receipt tickets for which no payback has been applied yet. Each row shows the id,
 * project and two amount fields, plus an apply-receipt button. The button is tagged with
 * IncomeOptEnum.ADD_RECEIPT and registered as a child click, so the click handler can read the
 * intended operation from the view's tag.
 */
package com.evrivo.order.income.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.nh.ddxf.constant.IncomeOptEnum
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketResp
import kotlinx.android.synthetic.main.item_lv_un_apply_payback.view.*

// 未申请回款的预计回款单

class UnPaybackAdapter : BaseQuickAdapter<AdvanceReceiptTicketResp, BaseViewHolder>(R.layout.item_lv_un_apply_payback) {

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
                setValue("${item.advanceReceiptAmountFormat ?: "0.00"}元")
            }

            nvRecepitAmount.apply {
                // This reads the same advanceReceiptAmountFormat field as the line above, with the
                // same "0.00" fallback when it is null.
                setValue("${item.advanceReceiptAmountFormat ?: "0.00"}元")
            }


            tvApplyRecepit.apply {
                tag = IncomeOptEnum.ADD_RECEIPT
            }

        }
        // The row is identified through the child-click callback's position, because the tag holds
        // only the operation.
        helper.addOnClickListener(R.id.tvApplyRecepit)
    }

}
