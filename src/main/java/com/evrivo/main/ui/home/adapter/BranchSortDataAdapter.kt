/*
 * Binds a ranked branch row: organization name, manager, a 1-based position number, and one child
 * view per rank metric. Existing child views in llCardData are reused when their count matches the
 * metric list. The container is cleared and reinflated only when the counts differ. The public
 * sort field chooses which metric index is drawn in blue. convert reads it on every bind, so a
 * change shows only on rows bound after it.
 */
package com.evrivo.main.ui.home.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.mobile.utils.getResColor
import com.quavanor.nh.ddxf.option.output.report.DataMetricMajorCardBlock

/**
 * 数据卡片项目数据
 *
 */
class BranchSortDataAdapter : BaseQuickAdapter<DataMetricMajorCardBlock, BaseViewHolder>(R.layout.main_lv_branch_sort_item) {

    /**
     * 选中项
     */
    var sort = -1

    override fun convert(helper: BaseViewHolder, item: DataMetricMajorCardBlock) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.tvBranchName).text =
                item.org?.orgName ?: "--"
        // An empty string is used here where the branch name uses "--", so a missing manager
        // leaves the field blank.
        itemView.findViewById<TextView>(R.id.tvManager).text =
                item.org?.manager ?: ""
        // adapterPosition is 0-based, so the first row shows "1", the second "2", and so on.
        itemView.findViewById<TextView>(R.id.tvIndex).text = "${(helper.adapterPosition + 1)}"

        //data
        val childCount = itemView.findViewById<LinearLayout>(R.id.llCardData).childCount
        // A null rankMetrics gives a null size, which never equals childCount, so the container is
        // cleared. For example, 3 existing children with a null list are removed. 4 children with
        // 4 metrics are kept and rebound in place.
        if (childCount != item.rankMetrics?.size) {
            itemView.findViewById<LinearLayout>(R.id.llCardData).removeAllViews()
        }
        item.rankMetrics?.forEachIndexed { i, metric ->
            var view: View? = null
            // Reuses the child at index i if there is one. After a clear, every metric falls
            // through to inflation instead.
            if (itemView.findViewById<LinearLayout>(R.id.llCardData).childCount > i) {
                view = itemView.findViewById<LinearLayout>(R.id.llCardData).getChildAt(i)
            } else {
                // Without an Activity context, the inflater is taken from the row's own context.
                val activity = itemView.context as? Activity
                // Falls back to LayoutInflater.from on the row's context, so inflation does not
                // depend on an Activity as it does in BranchCardDataAdapter.
                val layoutInflater = activity?.layoutInflater ?: LayoutInflater.from(itemView.context)
                if (layoutInflater != null) {
                    view = layoutInflater.inflate(
                            R.layout.main_lv_branch_data_content_item,
                            itemView.findViewById(R.id.llCardData),
                            false)
                }
                itemView.findViewById<LinearLayout>(R.id.llCardData).addView(view)
            }

            if (view != null) {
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
                    // Branches are checked in order, so index 0 always gets cm_text_02, even when
                    // sort is 0. For example, with sort = 2, metric 0 gets cm_text_02, metric 2
                    // blue, and the others cm_text_01. The default of -1 matches no index, so
                    // nothing is blue.
                    when {
                        i == 0 -> it.setTextColor(itemView.context.getResColor(R.color.cm_text_02))
                        i == sort -> it.setTextColor(itemView.context.getResColor(R.color.cm_text_blue))
                        else -> it.setTextColor(itemView.context.getResColor(R.color.cm_text_01))
                    }
                }
            }
        }
    }
}
