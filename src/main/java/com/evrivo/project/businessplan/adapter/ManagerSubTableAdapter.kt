/*
 * Binds one row of a manager sub-table list. It uses the same record type and status colors as the
 * city process list, but the first line ends with a fixed sub-table title instead of a project
 * name. processStatus 2, 3 and 4 set the tag's label, color and outlined background, and any other
 * value hides the tag.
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
import kotlinx.android.synthetic.main.pro_lv_item_manager_sub_table.view.*

class ManagerSubTableAdapter :
    BaseQuickAdapter<OperationPlanProcessListResp, BaseViewHolder>(R.layout.pro_lv_item_manager_sub_table) {
    override fun convert(helper: BaseViewHolder?, item: OperationPlanProcessListResp) {
        val v = helper!!.itemView
        // Each row reads as the month (yyyy.MM), then the cutoff (MM.dd) in parentheses, then the
        // fixed title. No field of the item besides the two dates goes into this line.
        v.tvProjectName.text = "${item.processMonth.toDateString("yyyy.MM")} (截止${item.dataEndTime.toDateString("MM.dd")}) 项目经营子表"
        v.tvTime.text = item.createTime.toFullDateString()
        v.tvProjectManager.text = "项目经理: ${item.creatorName ?: "--"}"
        v.tvTime.isVisible(true)
        // The tag is made visible again on each bind because the else branch hides it and rows are
        // reused.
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
