/*
 * Fills each pro_lv_week row with one weekday label from the list passed to the constructor.
 */
package com.evrivo.project.dialog.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R

class WeekAdapter(mData: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.pro_lv_week, mData) {


    override fun convert(helper: BaseViewHolder?, item: String?) {
        // A null holder throws here, while a null item just clears the label.
        val view = helper!!.itemView
        view.findViewById<TextView>(R.id.tvWeekday).text = item
    }
}
