/*
 * Binds one branch row of a data card. It shows the organization name and then rebuilds one child
 * view per rank metric inside the llCardData container. Every bind clears that container first, so
 * a recycled row never keeps the previous item's metric views. Metric views are only inflated when
 * the row's context is an Activity. The metric at index 0 is coloured differently from the rest.
 */
package com.evrivo.main.ui.home.adapter

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.mobile.utils.getResColor
import com.quavanor.nh.ddxf.option.output.report.DataMetricMajorCardBlock

/**
 * 数据卡片分店数据
 *
 */
class BranchCardDataAdapter : BaseQuickAdapter<DataMetricMajorCardBlock, BaseViewHolder>(R.layout.main_lv_branch_data_item) {

    override fun convert(helper: BaseViewHolder, item: DataMetricMajorCardBlock) {
        val itemView = helper.itemView

        // Shows "--" when the item has no org or the org has no name.
        itemView.findViewById<TextView>(R.id.tvBranchName).text =
                item.org?.orgName ?: "--"

        //data
        itemView.findViewById<LinearLayout>(R.id.llCardData).removeAllViews()
        // When rankMetrics is null, the container stays empty after the clear above.
        item.rankMetrics?.forEachIndexed { i, metric ->
            val view = (itemView.context as? Activity)?.layoutInflater?.inflate(
                    R.layout.main_lv_branch_data_content_item,
                    itemView.findViewById(R.id.llCardData),
                    false)
            // The view is null when the row's context is not an Activity, and that metric is then
            // left out of the row.
            if (view != null) {
                itemView.findViewById<LinearLayout>(R.id.llCardData).addView(view)

                view.findViewById<TextView>(R.id.tvName).text = metric.name
                view.findViewById<TextView>(R.id.tvTarget).text = metric.target
                view.findViewById<TextView>(R.id.tvActual).text = metric.actual
                view.findViewById<TextView>(R.id.tvPercent).text = metric.percentStr

                arrayOf(
                        view.findViewById<TextView>(R.id.tvName),
                        view.findViewById<TextView>(R.id.tvTarget),
                        view.findViewById<TextView>(R.id.tvActual),
                        view.findViewById<TextView>(R.id.tvPercent)
                ).forEach {
                    // Index 0 gets cm_text_02 and every later index gets cm_text_01. The colour is
                    // set on all four texts, so each metric view is drawn in a single colour.
                    it.setTextColor(if (i == 0) itemView.context.getResColor(R.color.cm_text_02)
                    else itemView.context.getResColor(R.color.cm_text_01))
                }
            }
        }

    }

}
