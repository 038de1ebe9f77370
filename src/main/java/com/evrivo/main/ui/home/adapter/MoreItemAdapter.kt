package com.evrivo.main.ui.home.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.mobile.entities.MoreItem

/**
 * Function grid of the home pages and "more": icon and name per entry; entries the user has no
 * permission for are dimmed, and padding cells (no name) stay empty.
 */
class MoreItemAdapter(layoutResId: Int = R.layout.main_item_grid_more) :
    BaseQuickAdapter<MoreItem, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: MoreItem) {
        val placeholder = item.name == null
        helper.itemView.visibility = if (placeholder) View.INVISIBLE else View.VISIBLE
        if (placeholder) return
        helper.setImageResource(R.id.ivIcon, item.iconResId)
        helper.setText(R.id.tvName, item.name)
        helper.itemView.alpha = if (item.isAvailable) 1f else 0.4f
    }
}
