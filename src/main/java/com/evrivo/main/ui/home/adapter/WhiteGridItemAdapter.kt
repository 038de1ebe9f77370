/*
 * Binds one MoreItem per grid cell: its icon, its name and a message badge.
 */
package com.evrivo.main.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.mobile.entities.MoreItem

/**
 * The white shortcut row of the project manager's home (scan, reports, guides, purchase): icon,
 * name and a count badge for the items waiting.
 */
class WhiteGridItemAdapter : BaseQuickAdapter<MoreItem, BaseViewHolder>(R.layout.main_item_grid_white) {

    override fun convert(helper: BaseViewHolder, item: MoreItem) {
        helper.setImageResource(R.id.ivIcon, item.iconResId)
        helper.setText(R.id.tvName, item.name)
        // Counts above 99 show as "99+", so 150 gives "99+". A count of 0 or less still sets the
        // text but hides the badge.
        helper.setText(R.id.tvCount, if (item.msgNum > 99) "99+" else item.msgNum.toString())
        helper.setVisible(R.id.tvCount, item.msgNum > 0)
    }
}
