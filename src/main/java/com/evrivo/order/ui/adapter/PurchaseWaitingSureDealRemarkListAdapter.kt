/*
 * Binds one record into a row of name/value fields, writing every field on each bind of a reused
 * row. The two timestamps share a minute-level "yyyy.MM.dd HH:mm" pattern, and missing optional
 * values are replaced by "--".
 */
package com.evrivo.order.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.layout.TextBasicItemLayout
import com.quavanor.nh.ddxf.option.output.order.UnConfirmReceiptRefundDetailOutput

/**
 * 待确认成交流水
 */
class PurchaseWaitingSureDealRemarkListAdapter : BaseQuickAdapter<UnConfirmReceiptRefundDetailOutput, BaseViewHolder>(R.layout.item_purchase_unsure_deal_remark) {
    override fun convert(helper: BaseViewHolder, item: UnConfirmReceiptRefundDetailOutput) {
        val itemView = helper.itemView
        // Prefixing "" turns ticketId into text for the value.
        itemView.findViewById<NameValueLayout>(R.id.tv_order_id).value = "" + item.ticketId
        // When StringUtils.isNull reports the serial number as empty, the row shows "--".
        itemView.findViewById<NameValueLayout>(R.id.nvOrderPgId).value = if (StringUtils.isNull(item.thirdPartySerialNo)) "--" else item.thirdPartySerialNo
        itemView.findViewById<NameValueLayout>(R.id.nvType).value = item.ticketTypeDesc
        // The amount is shown as the already-formatted string from the record, with no local
        // formatting.
        itemView.findViewById<NameValueLayout>(R.id.nvDealPayType).value = item.actualAmountFormat
        itemView.findViewById<NameValueLayout>(R.id.nvPayType).value = item.receiptWayName
        itemView.findViewById<NameValueLayout>(R.id.nvSurePostDate).value = DateUtils.getDateFromTimestamp(item.createTime, "yyyy.MM.dd HH:mm")
        // The value is copied to a local so the null check below smart-casts it for the Long
        // comparison.
        val paymentTime = item.paymentTime
        // A null or non-positive paymentTime counts as no payment time, and this field shows
        // "--" on that bind.
        if (paymentTime != null && paymentTime > 0L) {
            itemView.findViewById<NameValueLayout>(R.id.nvSureDate).value = DateUtils.getDateFromTimestamp(paymentTime, "yyyy.MM.dd HH:mm")
        } else {
            itemView.findViewById<NameValueLayout>(R.id.nvSureDate).value = "--"
        }
        // A null or empty ticketNote shows "--" as the right-hand text.
        itemView.findViewById<TextBasicItemLayout>(R.id.nvRemark1).setRightText(if (item.ticketNote.isNullOrEmpty()) "--" else item.ticketNote)
    }
}
