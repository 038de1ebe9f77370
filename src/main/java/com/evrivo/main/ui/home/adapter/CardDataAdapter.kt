/*
 * Binds a data card: a title, a period line, and one inflated block per metric block. Each block
 * holds its own nested 4-column grid of metrics, filled by a CardDataAmountAdapter. Blocks, nested
 * adapters and layout managers are all recreated on every bind. The title gets a tip icon when the
 * card has a tip, and taps on it are passed to the adapter's child-click listener.
 */
package com.evrivo.main.ui.home.adapter

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.evrivo.main.isVisible
import com.evrivo.main.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.nh.ddxf.option.output.report.DataMetrticCardOutput

/**
 * 数据卡片
 *
 */
class CardDataAdapter : BaseQuickAdapter<DataMetrticCardOutput,
        BaseViewHolder>(R.layout.main_item_card_data) {

    override fun convert(helper: BaseViewHolder, item: DataMetrticCardOutput) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.tvDataTitle).text = item.cardName ?: ""
        // prompt takes priority. Only when it is null is timeDimension formatted as year and month
        // joined by a dot.
        itemView.findViewById<TextView>(R.id.tvDataMonth).text = item.prompt
                ?: item.timeDimension.toDateString("yyyy.MM")

        //data
        itemView.findViewById<LinearLayout>(R.id.llCardData).removeAllViews()
        item.dataMetricBlocks?.forEach {
            // Block views are only created with an Activity context. Otherwise that block is left
            // out of the card.
            val view = (itemView.context as? Activity)?.layoutInflater?.inflate(
                    R.layout.main_lv_card_data_item,
                    itemView.findViewById(R.id.llCardData),
                    false)
            if (view != null) {
                itemView.findViewById<LinearLayout>(R.id.llCardData).addView(view)
                // The title row is hidden when the block has no title, so blocks without one start
                // directly with their grid.
                view.findViewById<LinearLayout>(R.id.llItemTitle).isVisible(it.metricBlockTitle.notEmpty())
                view.findViewById<TextView>(R.id.tvItemTitle).text = it.metricBlockTitle

                val adapter = CardDataAmountAdapter()
                view.findViewById<RecyclerView>(R.id.rvDataItem).run {
                    // A span count of 4 places metrics four to a row. For example, 6 metrics give
                    // a row of 4 followed by a row of 2.
                    layoutManager = GridLayoutManager(itemView.context, 4)
                    this.adapter = adapter
                }

                // A null metrics list is replaced by an empty list, so the grid simply shows
                // nothing.
                adapter.setNewData(it.metrics ?: kotlin.collections.emptyList())
            }
        }

        // The third argument places the icon on the right. Passing 0 clears an icon a recycled
        // view may still carry from an earlier card.
        itemView.findViewById<TextView>(R.id.tvDataTitle).setCompoundDrawablesWithIntrinsicBounds(0, 0,
                if (item.tip.notEmpty()) R.drawable.ic_tips_gray else 0, 0)

        // Routes title taps to the adapter's child-click listener, where the tip can be handled.
        helper.addOnClickListener(R.id.tvDataTitle)
    }
}
