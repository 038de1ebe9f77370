/*
 * Binds a sectioned list of HouseResourceWrapper items, where header rows show a section name and
 * body rows show one house's picture, name with area, and building number. Each body row checks
 * the item after it to choose its bottom separator: a solid line when the next item is a header or
 * there is none, and a dash line when the next row is in the same section.
 */
package com.evrivo.customer.ui.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.customer.R
import com.evrivo.customer.entity.HouseResourceWrapper
import com.quavanor.mobile.utils.displayImage
import com.quavanor.mobile.utils.isVisible
import kotlinx.android.synthetic.main.item_intent_house.view.*
import kotlinx.android.synthetic.main.item_intent_house_section.view.divider
import kotlinx.android.synthetic.main.item_intent_house_section.view.tvHouseName

class IntentHouseAdapter(data: List<HouseResourceWrapper>) : BaseSectionQuickAdapter<HouseResourceWrapper, BaseViewHolder>(R.layout.item_intent_house, R.layout.item_intent_house_section, data) {

    override fun convertHead(helper: BaseViewHolder, item: HouseResourceWrapper?) {
        val view = helper.itemView
        view.tvHouseName.text = item?.header
        // The top divider is hidden only at position 0, so the list does not open with a separator
        // above its first section.
        view.divider.isVisible(helper.adapterPosition > 0)
    }

    override fun convert(helper: BaseViewHolder, item: HouseResourceWrapper) {
        val view = helper.itemView
        view.ivPic.displayImage(item.t.flatPic)
        val house = item.t
        view.tvStandardInfo.text = "${house.flatName} ${house.area}m²"
        // A null building number is shown as "--", so the text becomes "--栋".
        view.tvPlace.text = "${house.buildingNo ?: "--"}栋"
        val pos = helper.adapterPosition
        // With itemCount 5, the row at position 4 has no next item and takes the else branch,
        // which draws the solid line as the end of the section.
        if (pos + 1 < itemCount) {
            val nextItem = this.getItem(pos + 1)
            view.dividerLine.isVisible(nextItem.isHeader)
            view.tvDashLine.isVisible(!nextItem.isHeader)
        } else {
            view.dividerLine.isVisible(true)
            view.tvDashLine.isVisible(false)
        }

    }

}
