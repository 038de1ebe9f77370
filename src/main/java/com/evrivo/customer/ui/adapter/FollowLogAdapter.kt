/*
 * Renders follow-up records as a timeline with the remark, the formatted event time and the
 * operator's name. Only the first row's dot is enabled, and every row except the last draws the
 * vertical connector.
 */
package com.evrivo.customer.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.customer.R
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.ddxf.option.output.customer.CustomerFollowLogOutput
import kotlinx.android.synthetic.main.item_lv_follow_log.view.*

/**
 * @description:  跟进记录适配器
 **/
class FollowLogAdapter : BaseQuickAdapter<CustomerFollowLogOutput, BaseViewHolder>(R.layout.item_lv_follow_log) {
    override fun convert(helper: BaseViewHolder, item: CustomerFollowLogOutput) {
        helper.itemView.run {
            tvDesc.text = item.remark
            tvTime.displayText(item.eventTime.toFullDateString())
            tvName.text = "操作人: ${item.createUserName}"
            dotStatus.isEnabled = helper.adapterPosition == 0
            // With 3 items, positions 0 and 1 show the connector and position 2 hides it, so the
            // line ends at the last entry.
            lineVertical.isVisible(helper.adapterPosition < itemCount - 1)
        }
    }

}
