/*
 * Renders one row for each pending receipt or refund detail. The row shows the ticket id with its
 * label, the detail id, the type, the status, the formatted actual amount and the receipt way. It
 * also shows the creation time as a formatted date-time. Each field is read straight from the
 * item, and only the detail id gets its own null fallback.
 */
package com.evrivo.order.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.output.order.UnConfirmReceiptRefundDetailOutput

class WaitingSureDealRemarkListAdapter : BaseQuickAdapter<UnConfirmReceiptRefundDetailOutput,
        BaseViewHolder>(R.layout.item_unsure_deal_remark) {
    override fun convert(helper: BaseViewHolder, item: UnConfirmReceiptRefundDetailOutput) {
        val contentView = helper.itemView
        // The label prefix is built into the text, so a null ticketId appears as "null" after it.
        contentView.findViewById<TextView>(R.id.tv_order_id).text = "申请单号：${item.ticketId}"
        val remarkOrderId = contentView.findViewById<NameValueLayout>(R.id.nvOrderRemarkId)
        // A non-null id is turned into a string, for example 1024 becomes "1024". A null id shows
        // "--".
        remarkOrderId.setValue(if (item.ticketDetailId != null) "" + item.ticketDetailId else "--")
        val type = contentView.findViewById<NameValueLayout>(R.id.nvType)
        type.setValue(item.ticketTypeDesc)
        val status = contentView.findViewById<NameValueLayout>(R.id.nvStatus)
        status.setValue(item.statusName)
        val dealPayType = contentView.findViewById<NameValueLayout>(R.id.nvDealPayType)
        dealPayType.setValue(item.actualAmountFormat)
        val payType = contentView.findViewById<NameValueLayout>(R.id.nvPayType)
        payType.setValue(item.receiptWayName)
        val surePostDate = contentView.findViewById<NameValueLayout>(R.id.nvSurePostDate)
        // createTime is passed to DateUtils.getDateFromTimestamp with the same pattern the other
        // adapters use, "yyyy.MM.dd HH:mm:ss".
        surePostDate.setValue(DateUtils.getDateFromTimestamp(item.createTime, "yyyy.MM.dd HH:mm:ss"))
    }
}
