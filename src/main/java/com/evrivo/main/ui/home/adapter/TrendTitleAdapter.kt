/*
 * Draws a row of trend titles from the list given at construction, where selected == 1 marks the
 * active entry. The active title is set selected and fake-bold, and its underline turns blue,
 * while every other underline stays transparent.
 */
package com.evrivo.main.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.mobile.utils.getResColor
import com.quavanor.nh.data.resp.SortTitleEntity
import kotlinx.android.synthetic.main.main_item_trend_title.view.*

class TrendTitleAdapter constructor(data: List<SortTitleEntity>) : BaseQuickAdapter<SortTitleEntity, BaseViewHolder>(R.layout.main_item_trend_title, data) {

    override fun convert(helper: BaseViewHolder, item: SortTitleEntity) {
        // Keeps this holder out of the recycle pool, so each position binds its own view instead
        // of reusing another title's.
        helper.setIsRecyclable(false)
        with(helper.itemView) {
            tvTitle.text = item.name
            // Any value other than 1 counts as unselected.
            val selected = item.selected == 1
            tvTitle.isSelected = selected
            tvTitle.paint.isFakeBoldText = selected
            vTabLine.setBackgroundColor(context.getResColor(if (selected) R.color.cm_text_blue else R.color.cm_transparent))
        }
    }
}
