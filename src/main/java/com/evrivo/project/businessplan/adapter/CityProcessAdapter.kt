/*
 * Binds one row of a city-level process list from an OperationPlanProcessListResp. The first line
 * combines the record's month, its data cutoff day and the project name, and the other lines show
 * the creation time and the creator. The processStatus code picks the text, color and outlined
 * background of a status tag, and any code other than 2, 3 or 4 hides the tag.
 */
package com.evrivo.project.businessplan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.ddxf.option.output.trade.OperationPlanProcessListResp
import kotlinx.android.synthetic.main.pro_lv_item_city_sub_table.view.*

class CityProcessAdapter :
    BaseQuickAdapter<OperationPlanProcessListResp, BaseViewHolder>(R.layout.pro_lv_item_city_sub_table) {
    // Runs on every bind of a recycled row, so each view written here has to be set on every call
    // or it keeps the previous item's value.
    override fun convert(helper: BaseViewHolder?, item: OperationPlanProcessListResp) {
        val v = helper!!.itemView
        // The month is formatted as yyyy.MM and the cutoff as MM.dd, and a null project name shows
        // as "--".
        v.tvProjectName.text =
            "${item.processMonth.toDateString("yyyy.MM")} (截止${item.dataEndTime.toDateString("MM.dd")}) ${item.projectName
                ?: "--"}"
        v.tvTime.text = item.createTime.toFullDateString()
        v.tvProjectManager.text = "项目经理: ${item.creatorName ?: "--"}"
        v.tvTime.isVisible(true)
        // The tag is made visible again on each bind because the else branch below hides it, and a
        // reused row would otherwise stay hidden.
        v.tvTagStatus.isVisible(true)
        when (item.processStatus) {
            2 -> {
                //待审核2
                v.tvTagStatus.text = "待确认"
                v.tvTagStatus.setTextColor(mContext.getResColor(R.color.cm_status_orange))
                v.tvTagStatus.setBackgroundResource(R.drawable.btn_stroke_orange_r2)
            }
            3 -> {
                //已通过3
                v.tvTagStatus.text = "已确认"
                v.tvTagStatus.setTextColor(mContext.getResColor(R.color.cm_status_green))
                v.tvTagStatus.setBackgroundResource(R.drawable.btn_stroke_green_r2)
            }
            4 -> {
                //已驳回4
                v.tvTagStatus.text = "已打回"
                v.tvTagStatus.setTextColor(mContext.getResColor(R.color.cm_status_red))
                v.tvTagStatus.setBackgroundResource(R.drawable.btn_stroke_red_r2)
            }
            else -> v.tvTagStatus.isVisible(false)
        }
    }
}
