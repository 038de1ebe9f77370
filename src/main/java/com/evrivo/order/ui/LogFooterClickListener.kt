/*
 * Toggles the order log list between every event and only the first LOG_ITEM_COUNT events, using
 * the footer's tvExpand selected state to remember which view is shown.
 */
package com.evrivo.order.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrivo.order.R
import com.evrivo.order.ui.adapter.OrderEventAdapter

internal class LogFooterClickListener(
        private val footerView: View,
        private val activity: BookOrderDetailActivity,
        private val inlinedView: View,
        private val orderEvents: List<*>
) : View.OnClickListener {

    /**
     * The unchecked casts to List<Nothing> let the untyped event list be passed to the adapter's
     * setNewData.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // Not selected means the list is collapsed, so this branch shows every event and selects
        // the footer so the next click collapses it.
        if (!footerView.findViewById<TextView>(R.id.tvExpand).isSelected) {
            // 展开
            (activity.findViewById<RecyclerView>(R.id.rvOrderLog).adapter as OrderEventAdapter).setNewData(orderEvents as List<Nothing>)
            footerView.findViewById<TextView>(R.id.tvExpand).text = "收起全部"
            footerView.findViewById<TextView>(R.id.tvExpand).isSelected = true
        } else {
            // 收起
            (activity.findViewById<RecyclerView>(R.id.rvOrderLog).adapter as OrderEventAdapter).setNewData(orderEvents.subList(0, BookOrderDetailActivity.LOG_ITEM_COUNT) as List<Nothing>)
            footerView.findViewById<TextView>(R.id.tvExpand).text = "展开全部"
            footerView.findViewById<TextView>(R.id.tvExpand).isSelected = false
        }
    }
}
