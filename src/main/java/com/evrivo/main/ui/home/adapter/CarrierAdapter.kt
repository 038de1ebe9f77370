/*
 * Binds carrier rows, showing the short name and full name with "--" when either is missing. The
 * row whose adapter position equals selectPos is marked selected on its container and on both
 * texts. Setting selectPos does not redraw anything, so the caller must notify the adapter
 * afterwards for the highlight to move.
 */
package com.evrivo.main.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.nh.ddxf.option.output.carrier.CarrierOutput
import kotlinx.android.synthetic.main.item_layout_carrier.view.*

class CarrierAdapter(dataList: List<CarrierOutput>, _selectPos: Int = -1) :
    BaseQuickAdapter<CarrierOutput, BaseViewHolder>(R.layout.item_layout_carrier, dataList) {

    // The default of -1 matches no adapter position, so no row starts highlighted.
    var selectPos: Int = _selectPos

    override fun convert(helper: BaseViewHolder, item: CarrierOutput) {
        helper.itemView.also {
            it.tvShortName.text = item.carrierShortName ?: "--"
            it.tvName.text = item.carrierName ?: "--"
            val isSelected = helper.adapterPosition == selectPos
            it.llItem.isSelected = isSelected
            it.tvShortName.isSelected = isSelected
            it.tvName.isSelected = isSelected
        }
    }
}
