/*
 * Binds chat messages into list rows, showing the sender name followed by the message text with
 * only the name part colored. Rows whose content is empty are hidden but keep their space.
 */
package com.evrivo.project.live.adpater

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.LiveImMsg
import com.quavanor.mobile.utils.StringUtils
import kotlinx.android.synthetic.main.item_live_im_list.view.*

class LiveImAdapter(mData: MutableList<LiveImMsg>) : BaseQuickAdapter<LiveImMsg, BaseViewHolder>(R.layout.item_live_im_list, mData) {

    override fun convert(helper: BaseViewHolder, info: LiveImMsg) {
        val itemView = helper.itemView
        // INVISIBLE rather than GONE, so an empty message still takes up its row height in the
        // layout.
        if (StringUtils.isNull(info.conent)) {
            itemView.liveImMsg.visibility = View.INVISIBLE
        } else {
            // The span runs from 0 to the name length, so only the name prefix is colored. For
            // example, name "Ann" plus "hi" colors characters 0 to 3.
            itemView.liveImMsg.text = this.getSpannableString(info.userName + info.conent, 0, info.userName.length)
            itemView.liveImMsg.visibility = View.VISIBLE
        }
    }

    private fun getSpannableString(value: String, start: Int, end: Int): SpannableString {
        val spnnablestring: SpannableString
        spnnablestring = SpannableString(value)
        spnnablestring.setSpan(ForegroundColorSpan(Color.parseColor("#FF9900")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spnnablestring
    }

}
