/*
 * Binds ticket rows with a title, content, formatted creation time and a status tag. The tag's
 * border and text take the ticket's status color, or a resource color when that string cannot be
 * parsed.
 */
package com.evrivo.main.ui.home.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.ddxf.option.output.ticket.TicketResp
import kotlinx.android.synthetic.main.item_layout_feedback.view.*

class FeedbackAdapter : BaseQuickAdapter<TicketResp, BaseViewHolder>(R.layout.item_layout_feedback) {

    override fun convert(helper: BaseViewHolder, item: TicketResp) {
        helper.itemView.also {
            it.tvTitle.text = item.title
            it.tvContent.text = item.content
            it.tvTime.text = item.createTime.toFullDateString()
            it.tvTag.displayText(item.statusDesc)

            try {
               // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a known color name.
               // Anything else throws, which lands in the catch below.
               val colorInt = Color.parseColor(item.statusColor)
                it.tvTag.setBorderColor(  colorInt)
                it.tvTag.setTextColor(  colorInt)
            }catch (e: java.lang.Exception){
                it.tvTag.setBorderColor(getResColor(mContext, R.color.cm_text_09))
                it.tvTag.setTextColor(getResColor(mContext, R.color.cm_text_09))
            }
        }
    }
}
