/*
 * Fills one item_common_order row from a CommonEntityOutput with change id, appeal type, formatted
 * creation time and status. The status text is wrapped in an HTML font tag whose color is chosen
 * by wfIsEnd, and setRightTextWithColor receives that markup. When StringUtils.isNull reports
 * appealStatusDesc as absent, a plain "--" is shown instead.
 */
package com.evrivo.order.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.layout.TextBasicItemLayout
import com.quavanor.nh.ddxf.option.output.order.CommonEntityOutput

class CommonRecordAdapter : BaseQuickAdapter<CommonEntityOutput, BaseViewHolder>(R.layout.item_common_order) {
    override fun convert(helper: BaseViewHolder, item: CommonEntityOutput) {
        val itemView = helper.itemView
        // The empty-string prefix turns changeId into text; string concatenation in Kotlin would
        // also print a null id as "null".
        itemView.findViewById<TextBasicItemLayout>(R.id.til_order_id).setRightText("" + item.changeId)
        itemView.findViewById<TextBasicItemLayout>(R.id.til_type).setRightText(item.appealTypeDesc)
        itemView.findViewById<TextBasicItemLayout>(R.id.til_time).setRightText(item.createTime.toDateString())
        if (!StringUtils.isNull(item.appealStatusDesc)) {

            // wfIsEnd is compared with Byte literals; values 0 and 2 share a color, and any value
            // outside 0–4, such as 7, gets the default wrapper.
            itemView.findViewById<TextBasicItemLayout>(R.id.til_status).setRightTextWithColor(when (item.wfIsEnd) {
                0.toByte() -> "<font color='#FE9859'>" + item.appealStatusDesc + "</font>"
                1.toByte() -> "<font color='#999999'>" + item.appealStatusDesc + "</font>"
                2.toByte() -> "<font color='#FE9859'>" + item.appealStatusDesc + "</font>"
                3.toByte() -> "<font color='#09BB07'>" + item.appealStatusDesc + "</font>"
                4.toByte() -> "<font color='#FF3B30'>" + item.appealStatusDesc + "</font>"
                else -> "<font color='#000000'>" + item.appealStatusDesc + "</font>"
            })
        } else {
            // The placeholder is passed without a font tag, so it takes the view's default color.
            itemView.findViewById<TextBasicItemLayout>(R.id.til_status).setRightTextWithColor("--")
        }
    }
}
