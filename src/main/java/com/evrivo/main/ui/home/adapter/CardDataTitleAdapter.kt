/*
 * Binds a row of card title tabs from a list of strings. The tab whose position equals selectPos
 * is marked as selected, made fake bold and given a coloured underline. isWhite chooses between a
 * white scheme, where every title is white and only the underline shows the selection, and a
 * default scheme, where the selected title and its underline are blue. Both fields are read at
 * bind time, so changes show only on rows rebound afterwards.
 */
package com.evrivo.main.ui.home.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.mobile.utils.getResColor

/**
 * 数据卡片标题
 *
 */
class CardDataTitleAdapter(data: ArrayList<String>, selectIndex: Int = 0) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.main_item_card_data_title, data) {

    /**
     * Starts at the constructor's selectIndex, which defaults to 0, the first tab.
     */
    var selectPos = selectIndex
    var isWhite = false

    override fun convert(helper: BaseViewHolder, item: String) {
        val itemView = helper.itemView

        itemView.findViewById<TextView>(R.id.tvCardTitle).text = item
        // For example, with selectPos = 2 the third tab is selected. A value outside the list
        // selects no tab.
        val select = helper.adapterPosition == selectPos
        itemView.findViewById<TextView>(R.id.tvCardTitle).isSelected = select
        // Fake bold thickens the paint's strokes, so the selected tab is emphasised without
        // switching typeface.
        itemView.findViewById<TextView>(R.id.tvCardTitle).paint.isFakeBoldText = select
        // In both schemes the underline of an unselected tab is transparent, so only the selected
        // tab shows a line.
        if (isWhite) {
            itemView.findViewById<View>(R.id.vTabLine)
                    .setBackgroundColor(if (select) itemView.context.getResColor(R.color.cm_white)
                    else itemView.context.getResColor(R.color.cm_transparent))

            itemView.findViewById<TextView>(R.id.tvCardTitle)
                    .setTextColor(itemView.context.getResColor(R.color.cm_white))
        } else {
            itemView.findViewById<View>(R.id.vTabLine)
                    .setBackgroundColor(if (select) itemView.context.getResColor(R.color.cm_text_blue)
                    else itemView.context.getResColor(R.color.cm_transparent))

            itemView.findViewById<TextView>(R.id.tvCardTitle)
                    .setTextColor(if (select) itemView.context.getResColor(R.color.cm_text_blue)
                    else itemView.context.getResColor(R.color.cm_text_01))
        }
    }
}
