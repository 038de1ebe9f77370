/*
 * Binds one org name per row and marks the row whose adapter position equals selectIndex. It gives
 * that row the selected state, its column's background colour and, when showIcon is set, a
 * trailing check icon.
 */
package com.evrivo.main.dialog

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.nh.data.resp.OrgTreeResp
import kotlinx.android.synthetic.main.main_item_select_org_1.view.*

class SelectOrgAdapter(
    dataList: List<OrgTreeResp>,
    _selectIndex: Int = 0,
    layoutId: Int,
    _selectBgColor: Int = R.color.cm_transparent,
    _showIcon: Boolean = false
) : BaseQuickAdapter<OrgTreeResp, BaseViewHolder>(R.layout.main_item_select_org_1, dataList) {

    // Row position drawn as selected. Callers must refresh the adapter after changing it, as the
    // dialog does with notifyDataSetChanged.
    var selectIndex = 0
    var showIcon = false
    var selectBgColor: Int = R.color.cm_transparent

    init {
        selectIndex = _selectIndex
        showIcon = _showIcon
        selectBgColor = _selectBgColor
    }

    override fun convert(helper: BaseViewHolder, item: OrgTreeResp) {
        helper.itemView.run {
            tvName.text = item.orgName
            // Unselected rows always get a transparent background, whatever selectBgColor is.
            val selected = helper.adapterPosition == selectIndex
            tvName.isSelected = selected
            // Without showIcon the compound drawables are never touched.
            if (showIcon) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    if (selected) R.drawable.cm_ic_selected_blue else 0, 0
                )
            }
            tvName.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (selected) selectBgColor else R.color.cm_transparent
                )
            )
        }
    }
}
