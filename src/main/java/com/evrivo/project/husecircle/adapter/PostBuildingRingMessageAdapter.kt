/*
 * Binds building-circle message items into list rows showing the title, house name, abstract,
 * building image and creation time in year.month.day hour:minute:second form. The icon text and
 * the visibility of the comment line depend on messageType.
 */
package com.evrivo.project.husecircle.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.quavanor.mobile.utils.GlideUtils
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.ddxf.option.output.circle.MessageOutput

import kotlinx.android.synthetic.main.pro_item_building_ring_message.view.*

class PostBuildingRingMessageAdapter(mData: List<MessageOutput>) :
    BaseQuickAdapter<MessageOutput, BaseViewHolder>(R.layout.pro_item_building_ring_message, mData) {


    override fun convert(helper: BaseViewHolder, item: MessageOutput) {

        helper.itemView.apply {
            // The spacer view shows only above the first row.
            vTemp.visibility = if (helper.adapterPosition == 0) View.VISIBLE else View.GONE
            item.sourceUser?.maxRoleName
            item.sourceUser?.realName
            tv_describe.text = item.messageTitle
            // Type 1 gets the star icon string, and any other type, including 2, gets the other
            // icon.
            tv_message_type.text = resources.getString(if (item.messageType == 1) R.string.icon_star else R.string.icon_pinluan)
            // The comment line appears only for type 2 messages that carry non-empty content.
            tv_comment.visibility = if (item.messageType == 2 && !item.content.isNullOrEmpty())View.VISIBLE else View.GONE
            tv_comment.text = item.content
            tv_house_name.text = item.houseName
            tv_time.text = item.createTime.toFullDateString("yyyy.MM.dd HH:mm:ss")
            GlideUtils.displayImage(context, iv_building, item.image)
            tv_content.text = item.circleAbstract
        }

    }

}
