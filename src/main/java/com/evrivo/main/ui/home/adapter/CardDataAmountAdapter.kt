/*
 * Binds one metric cell of a data card's grid: label, value in the number font, unit and
 * percentage. Name, unit and percent fall back to empty strings when null.
 */
package com.evrivo.main.ui.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.mobile.utils.asNumberFont
import com.quavanor.nh.ddxf.pojo.report.Metric

/**
 * 数据卡片item数据
 *
 */
class CardDataAmountAdapter : BaseQuickAdapter<Metric, BaseViewHolder>(R.layout.main_lv_card_data_num_item) {

    override fun convert(helper: BaseViewHolder, item: Metric) {
        val itemView = helper.itemView

        itemView.findViewById<TextView>(R.id.tvDataLabel).text = item.name ?: ""
        // asNumberFont returns the TextView, so the value can be assigned in the same chain. The
        // value is set with no fallback.
        itemView.findViewById<TextView>(R.id.tvDataAmount).asNumberFont().text = item.value
        itemView.findViewById<TextView>(R.id.tvDataUnit).text = item.unit
                ?: ""
        itemView.findViewById<TextView>(R.id.tvDataPercent).text = item.percentStr
                ?: ""
    }
}
