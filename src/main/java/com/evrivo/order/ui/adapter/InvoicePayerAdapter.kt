/*
 * Lists payer names and marks one row as selected, with a trailing check drawable. A row counts as
 * selected when its payerId equals the value stored by setSelectValue. With the default of -1, no
 * row is marked unless some payer actually has id -1.
 */
package com.evrivo.order.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.nh.trade.api.req.ReceiptInvoicePayerResponse

class InvoicePayerAdapter : BaseQuickAdapter<ReceiptInvoicePayerResponse, BaseViewHolder>(R.layout.item_lv_payer_item) {

    private var selectVaule: Long = -1

    override fun convert(helper: BaseViewHolder, item: ReceiptInvoicePayerResponse) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.tvContent).text = item.payerName
        // The selection is set on every bind, so a recycled row loses an earlier selection.
        itemView.findViewById<TextView>(R.id.tvContent).isSelected = item.payerId == selectVaule
        // The end drawable follows the selected state, and 0 clears it on rows that are not
        // selected.
        itemView.findViewById<TextView>(R.id.tvContent).setCompoundDrawablesWithIntrinsicBounds(0, 0, if (itemView.findViewById<TextView>(R.id.tvContent).isSelected) R.drawable.cm_ic_selected_blue else 0, 0)
    }

    /**
     * This only stores the id; rows already on screen change only when they are bound again.
     */
    fun setSelectValue(select: Long) {
        this.selectVaule = select
    }

}
