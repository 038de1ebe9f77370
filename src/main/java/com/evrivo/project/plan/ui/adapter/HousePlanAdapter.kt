/*
 * Binds a marketing plan row. The row shows the plan title, a default tag, the promoted cities
 * joined with "、", and text colours that depend on marketStatus. Every visibility and text is set
 * in both branches, so recycled rows do not carry over the previous item's state.
 */
package com.evrivo.project.plan.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.ProjectMarketInfo

/**
 描述:  房源方案列表适配器
 */
class HousePlanAdapter :
    BaseQuickAdapter<ProjectMarketInfo, BaseViewHolder> {
    constructor(mData: MutableList<ProjectMarketInfo>) : super(
        R.layout.item_house_plan, mData
    )

    override fun convert(helper: BaseViewHolder, item: ProjectMarketInfo) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.tvMarketTitle).text = item.marketTitle
        if (item.isDefault) {
            itemView.findViewById<TextView>(R.id.tvIsDefault).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.tvIsDefault).visibility = View.GONE
        }
        // A null or empty city list shows the "暂无" placeholder.
        if (item.cities != null && item.cities.size > 0) {
            val sb = StringBuffer()
            // Null city entries are skipped, and each name is followed by "、".
            for (tempProjectCity in item.cities) {
                if (tempProjectCity != null) {
                    sb.append(tempProjectCity.cityName).append("、")
                }
            }
            // The trailing separator is cut off, so cities A and B give "A、B、" and then "A、B". If
            // every entry was null, the buffer is empty and the placeholder is shown instead.
            if (sb.length > 1) {
                itemView.findViewById<TextView>(R.id.tvPlanCity).setText(
                    "推广城市：" + sb.toString().substring(
                        0,
                        sb.length - 1
                    )
                )
            } else {
                itemView.findViewById<TextView>(R.id.tvPlanCity).setText("推广城市：暂无")
            }
        } else {
            itemView.findViewById<TextView>(R.id.tvPlanCity).setText("推广城市：暂无")
        }
        // A marketStatus of 1 colours the title and cities with color_212121, and any other status
        // uses cm_text_09.
        if (item.marketStatus == 1) {
            itemView.findViewById<TextView>(R.id.tvMarketTitle)
                .setTextColor(itemView.resources.getColor(R.color.color_212121))
            itemView.findViewById<TextView>(R.id.tvPlanCity)
                .setTextColor(itemView.resources.getColor(R.color.color_212121))
        } else {
            itemView.findViewById<TextView>(R.id.tvMarketTitle)
                .setTextColor(itemView.resources.getColor(R.color.cm_text_09))
            itemView.findViewById<TextView>(R.id.tvPlanCity)
                .setTextColor(itemView.resources.getColor(R.color.cm_text_09))
        }
    }

}
