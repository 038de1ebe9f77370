/*
 * Binds one OrderReceiptAlertResp to each order payback warning row of a BaseQuickAdapter list.
 * For each row, convert first writes every text and amount field, then shows or hides the date and
 * remaining-day views depending on which fields are present.
 */
package com.evrivo.project.warning.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.output.alert.OrderReceiptAlertResp

class OrderPaybackWarningAdapter : BaseQuickAdapter<OrderReceiptAlertResp, BaseViewHolder>(R.layout.pro_item_order_payback_warning) {

    override fun convert(helper: BaseViewHolder, item: OrderReceiptAlertResp) {
        val itemView = helper.itemView
        // A null orderId shows as "--" instead of the word null.
        itemView.findViewById<TextView>(R.id.tvOrderId).text = "订单ID: ${item.orderId?:"--"}"

        itemView.findViewById<TextView>(R.id.tvRemainDay).text = "${item.remainDay}天"
        itemView.findViewById<NameValueLayout>(R.id.nvReceivableAmount).setValue(item.develReceivableAmount.toAmountString())
        itemView.findViewById<NameValueLayout>(R.id.nvUnReceiptAmount).setValue(item.develUnReceiptAmount.toAmountString())

        itemView.findViewById<NameValueLayout>(R.id.nvReceivableAge).setValue(item.receivableAge?.toString())

        itemView.findViewById<NameValueLayout>(R.id.nvReceivableDate).setValue(item.paybackDate.toDateString())

        // Elvis binds tighter than the comparison, so a null paybackDate counts as 0 and hides the
        // date row; only a positive value shows it.
        itemView.findViewById<NameValueLayout>(R.id.nvReceivableDate).isVisible(item.paybackDate?:0>0)
        itemView.findViewById<TextView>(R.id.tvRemainDay).isVisible(item.remainDay != null)
        // Reads back the visibility set one line up, so the label follows its value and these two
        // lines must stay in this order.
        itemView.findViewById<TextView>(R.id.lblRemainDay).isVisible(itemView.findViewById<TextView>(R.id.tvRemainDay).isVisible())
    }
}
