/*
 * Binds a project's channels to rows of a draggable list. Each row shows the channel name and a
 * delete icon whose colour depends on whether the channel may be deleted.
 */
package com.evrivo.project.journal.adapter

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.output.sales.ProjectChannelOutput
import kotlinx.android.synthetic.main.lv_project_channel.view.*

class ProjectChannelAdapter(mData: List<ProjectChannelOutput>) :
        BaseItemDraggableAdapter<ProjectChannelOutput, BaseViewHolder>(R.layout.lv_project_channel, mData) {

    override fun convert(helper: BaseViewHolder, item: ProjectChannelOutput) {
        helper.itemView.apply {
            tvName.text = item.channelName
            ivDelete.setImageResource(if (item.isCanBeDeleted == 1) R.drawable.ic_delete_red else R.drawable.ic_delete_gray)
            // Taps on the icon reach the adapter's item-child click listener, including when the
            // gray icon is shown.
            helper.addOnClickListener(R.id.ivDelete)
        }
    }

}
