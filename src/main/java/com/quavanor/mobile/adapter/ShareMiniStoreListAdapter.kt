/*
 * Binds project summaries into the share-list rows: name, cover image, on-sale count, location,
 * price, room and area descriptions, and colored label tags. Rows are recycled, so each optional
 * view is first reset to visible and then hidden when its value is missing. The tag container is
 * emptied before tags are added. createLabelView builds one tag view per Label from a small layout
 * and tints it with the label's hex colors.
 */
package com.quavanor.mobile.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.R
import com.quavanor.mobile.utils.displayImage
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.option.myminiprogram.ProjectBriefDetailResp
import com.quavanor.nh.ddxf.pojo.Label
import kotlinx.android.synthetic.main.item_share_mini_store.view.*

class ShareMiniStoreListAdapter : BaseQuickAdapter<ProjectBriefDetailResp, BaseViewHolder>(R.layout.item_share_mini_store) {
    override fun convert(helper: BaseViewHolder, item: ProjectBriefDetailResp) {
        helper.itemView.tv_house_name.text=item.estateName
        helper.itemView.iv_house_icon.displayImage(item.albumCoverImageUrl, R.drawable.cm_ic_default_house, R.mipmap.commom_icon_default_pic)

        // The count is reset first because a recycled row may have hidden it; a null count and a
        // zero count both hide it.
        helper.itemView.tv_house_sale_count.isVisible(true)

        if (item.onSaleHouseholdNum != null  && item.onSaleHouseholdNum!=0) {
            helper.itemView.tv_house_sale_count.text = item.onSaleHouseholdNum.toString()+"套在售"
        }else{
            helper.itemView.tv_house_sale_count.isVisible(false)
        }

        // Joins the parts that are present with two spaces and skips the missing ones. For
        // example, city A and district B with no section give "A  B  ".
        val builder = StringBuilder()
        if (!item.cityName.isNullOrEmpty())
            builder.append("${item.cityName}").append("  ")
        if (!item.districtName.isNullOrEmpty())
            builder.append("${item.districtName}").append("  ")
        if (!item.sectionName.isNullOrEmpty())
            builder.append("${item.sectionName}")
        helper.itemView.tv_address.text = builder.toString()
        // A null or zero price shows the pending-price text instead of 0.
        if (item.price != null && item.price != 0L) {
            helper.itemView.tv_price.text = item.price.toString() + "元/㎡"
        } else {
            helper.itemView.tv_price.text = "售价待定"
        }

        // Each separator line goes with the field after it: v_line_price hides with the room text,
        // and v_line_room hides with the area text.
        helper.itemView.tv_room.visibility = View.VISIBLE
        helper.itemView.v_line_price.visibility = View.VISIBLE
        helper.itemView.v_line_room.visibility = View.VISIBLE
        helper.itemView.tv_area.visibility = View.VISIBLE
        if (item.bedroomsDescription.isNullOrEmpty()) {
            helper.itemView.v_line_price.visibility = View.GONE
            helper.itemView.tv_room.visibility = View.GONE
        } else {
            helper.itemView.tv_room.setText("" + item.bedroomsDescription)
        }
        if (item.areaDescription.isNullOrEmpty()) {
            helper.itemView.v_line_room.visibility = View.GONE
            helper.itemView.tv_area.visibility = View.GONE
        } else {
            helper.itemView.tv_area.setText("" + item.areaDescription)
        }
        // Clears the tags from the row's previous item before this item's labels are added.
        helper.itemView.ll_tags.removeAllViews()
        if (!item.labels.isNullOrEmpty()) {
            for (i in 0 until item.labels!!.size) {
                helper.itemView.ll_tags.addView(createLabelView(item.labels!![i]))
            }
        }

        // Hides the divider under the last row only.
        helper.itemView.v_temp.isVisible(helper.adapterPosition != itemCount - 1)
    }
    private fun createLabelView(s: Label): View {
        // The view is inflated with a null parent, so the tag layout's root layout params are not
        // applied; addView in convert gives it defaults.
        val tag = LayoutInflater.from(mContext).inflate(R.layout.eeee_bbbb_tag, null)
        val tagName= tag.findViewById<TextView>(R.id.tv_tag)
        if (!s.backgroundColor.isNullOrEmpty()) {
            val background = tagName.background
            val drawable = background as GradientDrawable
            // The stored colors have no '#', so it is added here, and Color.parseColor throws
            // IllegalArgumentException on a malformed value. The stroke and the fill use the same
            // color.
            drawable.setStroke(1, Color.parseColor("#${s.backgroundColor}"))
            drawable.setColor(Color.parseColor("#${s.backgroundColor}"))
        }
        if (!s.textColor.isNullOrEmpty()) {
            tagName.setTextColor(Color.parseColor("#${s.textColor}"))
        }
        tagName.text = s.text
        return tag
    }
}
