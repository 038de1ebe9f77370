/*
 * Toggles the order-log list of a PurchaseOrderBasicNewsFragment between all events and the first
 * LOG_ITEM_COUNT events when the footer is clicked. The tvExpand view's selected state records
 * which mode is showing: unselected means collapsed, so a click expands the list and selects it,
 * and a click while selected collapses it and clears the selection. The rvOrderLog list must
 * already have an OrderEventAdapter attached, because the cast fails otherwise.
 */
package com.evrivo.order.ui.purchase_fragment

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrivo.order.R
import com.evrivo.order.ui.adapter.OrderEventAdapter
import com.quavanor.nh.ddxf.option.output.order.NoticeLogResp

class LogFooterExpandListener(
        private val rootView: View, private val fragment: PurchaseOrderBasicNewsFragment, private val inlinedView: View,
        private val orderEvents: List<NoticeLogResp>) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!rootView.findViewById<TextView>(R.id.tvExpand).isSelected) {//非选中，点击展开
            fragment.requireView().findViewById<RecyclerView>(R.id.rvOrderLog).apply {
                (adapter as OrderEventAdapter).apply {
                    setNewData(orderEvents)
                }
            }
            rootView.findViewById<TextView>(R.id.tvExpand).text = "收起"
            rootView.findViewById<TextView>(R.id.tvExpand).isSelected = true
        } else {//选中 点击收起
            fragment.requireView().findViewById<RecyclerView>(R.id.rvOrderLog).apply {
                (adapter as OrderEventAdapter).apply {
                    // subList requires orderEvents to hold at least LOG_ITEM_COUNT entries; for
                    // example, with a count of 3, only the first three events stay visible.
                    setNewData(orderEvents.subList(0, fragment.LOG_ITEM_COUNT))
                }
            }
            rootView.findViewById<TextView>(R.id.tvExpand).text = "展开全部"
            rootView.findViewById<TextView>(R.id.tvExpand).isSelected = false
        }
    }
}
