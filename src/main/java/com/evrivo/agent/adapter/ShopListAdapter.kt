/*
 * Renders a list of StoreInfo rows showing each store name, and marks at most one row as selected
 * by comparing its storeId with a stored id. Calling setSelectId replaces that id and redraws the
 * rows, so the check mark moves.
 */
package com.evrivo.agent.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.agent.R
import com.quavanor.nh.ddxf.option.output.business.StoreInfo

class ShopListAdapter : BaseQuickAdapter<StoreInfo,BaseViewHolder>(R.layout.agent_item_select) {

    /**
     * Starts at -1, so no row is marked until setSelectId is called, unless a storeId is itself
     * -1.
     */
    private var selectId = -1
    override fun convert(helper: BaseViewHolder, item: StoreInfo) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.tvName).text = item.name
        val storeId = item.storeId
        // A null storeId never matches, so such rows always get the plain state.
        if (storeId != null && storeId == selectId) {
            itemView.findViewById<TextView>(R.id.tvName)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cm_ic_selected_blue, 0)
            itemView.findViewById<TextView>(R.id.tvName).isSelected = true
        } else {
            // Rows are recycled, so the check mark and selected flag must be cleared here too or a
            // reused view would keep them.
            itemView.findViewById<TextView>(R.id.tvName)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            itemView.findViewById<TextView>(R.id.tvName).isSelected = false
        }
    }

    fun setSelectId(select: Int) {
        selectId = select
        // Refreshes the whole list so both the old and the new selected row redraw.
        notifyDataSetChanged()
    }
}
