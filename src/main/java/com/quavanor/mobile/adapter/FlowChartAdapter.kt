/*
 * Binds each step-name string into a cm_item_flow_chart row through BaseQuickAdapter.
 */
package com.quavanor.mobile.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.R
import com.quavanor.mobile.utils.isVisible

/**
 * The steps of an approval flow, top to bottom, joined by a line.
 */
class FlowChartAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.cm_item_flow_chart, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvNodeName, item)
        // isVisible gets false only on the last row: with three steps, rows 0 and 1 get true and
        // row 2 gets false.
        helper.getView<View>(R.id.lineVertical).isVisible(helper.adapterPosition != itemCount - 1)
    }
}
