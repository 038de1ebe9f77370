/*
 * Binds each ProjectDealSummary to an item_lv_house_overview row, showing the house name, the deal
 * total and the amount due.
 */
package com.evrivo.main.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.evrivo.main.toAmountString
import com.quavanor.nh.ddxf.option.output.report.ProjectDealSummary
import kotlinx.android.synthetic.main.item_lv_house_overview.view.*

class HouseOverviewAdapter : BaseQuickAdapter<ProjectDealSummary, BaseViewHolder>(R.layout.item_lv_house_overview) {


    override fun convert(helper: BaseViewHolder, item: ProjectDealSummary) {
        with(helper.itemView) {
            tvHouseName.text = item.houseName
            tvDealNum.text = item.dealTotal.toString()
            // The amount is formatted through toAmountString rather than shown as raw toString
            // output.
            tvReceiveNum.text = item.shouldReceiveAmount.toAmountString()
        }
    }
}
