/*
 * Binds DictChannelOutput entries to lv_channel rows, showing each channel name with its selected
 * and enabled state.
 */
package com.evrivo.project.journal.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.output.sales.DictChannelOutput
import kotlinx.android.synthetic.main.lv_channel.view.*

class ChannelAdapter : BaseQuickAdapter<DictChannelOutput, BaseViewHolder>(R.layout.lv_channel) {

    override fun convert(helper: BaseViewHolder, item: DictChannelOutput) {
        helper.itemView.apply {
            tvName.text = item.channelName
            // Channels already on the project (isProjectChannel 1) always show as selected and are
            // disabled, so the user cannot toggle them off.
            tvName.isSelected = item.isSelected || item.isProjectChannel == 1
            tvName.isEnabled = item.isProjectChannel != 1
        }
    }
}
