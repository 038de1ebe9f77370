/*
 * Fills the same item_common_order row as CommonRecordAdapter, but from an
 * OrderContribAppealDetailOutput. The creation time is formatted through DateUtils with an
 * explicit pattern. The status is always wrapped in a font tag. A null appealStatusDesc becomes
 * "--" inside the tag, while an empty string is kept as it is.
 */
package com.evrivo.order.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.widget.layout.TextBasicItemLayout
import com.quavanor.nh.ddxf.option.output.neworder.OrderContribAppealDetailOutput

class ContribChangeAdapter : BaseQuickAdapter<OrderContribAppealDetailOutput, BaseViewHolder>(R.layout.item_common_order) {
    override fun convert(helper: BaseViewHolder, item: OrderContribAppealDetailOutput) {
        val itemView = helper.itemView
        itemView.findViewById<TextBasicItemLayout>(R.id.til_order_id).setRightText("" + item.changeId)
        itemView.findViewById<TextBasicItemLayout>(R.id.til_type).setRightText(item.appealTypeDesc)
        // The pattern gives a dot-separated date followed by 24-hour time with seconds.
        itemView.findViewById<TextBasicItemLayout>(R.id.til_time).setRightText(DateUtils.getDateFromTimestamp(item.createTime, "yyyy.MM.dd HH:mm:ss"))
        itemView.findViewById<TextBasicItemLayout>(R.id.til_status).setRightTextWithColor(
                when (item.wfIsEnd) {
                    0.toByte() -> "<font color='#FE9859'>" + (item.appealStatusDesc ?: "--") + "</font>"
                    1.toByte() -> "<font color='#999999'>" + (item.appealStatusDesc ?: "--") + "</font>"
                    2.toByte() -> "<font color='#FE9859'>" + (item.appealStatusDesc ?: "--") + "</font>"
                    3.toByte() -> "<font color='#09BB07'>" + (item.appealStatusDesc ?: "--") + "</font>"
                    4.toByte() -> "<font color='#FF3B30'>" + (item.appealStatusDesc ?: "--") + "</font>"
                    else -> "<font color='#000000'>" + (item.appealStatusDesc ?: "--") + "</font>"
                }
        )
    }
}
