/*
 * Binds SortResp items to sort title rows, each showing its name, with the title marked selected
 * only when selected equals 1 so the layout can style the chosen sort differently.
 */
package com.evrivo.main.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.nh.ddxf.option.output.report.SortResp

import kotlinx.android.synthetic.main.main_item_sort_title.view.*

class SortTitleAdapter (data: List<SortResp>)
    : BaseQuickAdapter<SortResp, BaseViewHolder>(R.layout.main_item_sort_title, data) {

    override fun convert(helper: BaseViewHolder, item: SortResp) {
        with(helper.itemView) {
            tvTitle.text = item.name
            tvTitle.isSelected = item.selected == 1
        }
    }

}
