/*
 * Binds calendar day entries to pro_lv_cal cells. Each cell shows the entry's recordTime formatted
 * with the pattern "d", and is styled by whether the day is in the shown month and whether it may
 * be chosen.
 */
package com.evrivo.project.dialog.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.CalDailyEntity
import com.quavanor.mobile.utils.DateUtils

class CalAdapter : BaseQuickAdapter<CalDailyEntity, BaseViewHolder>(R.layout.pro_lv_cal) {

    override fun convert(helper: BaseViewHolder, item: CalDailyEntity) {
        val view = helper.itemView
        view.findViewById<TextView>(R.id.tvDate).text =
            DateUtils.getDateFromTimestamp(item.recordTime, "d")
        view.findViewById<TextView>(R.id.tvDate).setTextColor(
            ContextCompat.getColor(
                mContext,
                when {
                    item.isThisMonth.not() -> R.color.cm_text_06
                    item.isDisallowChoose -> R.color.cm_text_09
                    else -> R.color.cm_text_01
                }
            )
        )
        // The status icon appears only for selectable days inside the shown month.
        view.findViewById<View>(R.id.ivStatus).visibility =
            if (item.isDisallowChoose.not() && item.isThisMonth) View.VISIBLE else View.GONE
    }
}
