/*
 * Binds one row of a city project-plan list. The estate name and an online-status tag come from
 * projectOnlineStatus, where 1, 2 and 3 each get a label and color and other values hide the tag.
 * A divider shows only when the row's plan month matches the row above it. The plan status goes
 * through PlanStatusEnum to a second tag, which is never hidden.
 */
package com.evrivo.project.businessplan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.output.ProjectPlanListBaseOutput
import com.evrivo.project.event.PlanStatusEnum
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toFullDateString
import kotlinx.android.synthetic.main.lv_item_city_project_plan.view.*

class CityProjectPlanAdapter :
    BaseQuickAdapter<ProjectPlanListBaseOutput, BaseViewHolder>(R.layout.lv_item_city_project_plan) {


    override fun convert(helper: BaseViewHolder?, item: ProjectPlanListBaseOutput) {
        val v = helper!!.itemView
        v.tvBranchName.text = item.estateName ?: "--"
        // The tag is made visible again on each bind because the else branch hides it, and rows
        // are reused.
        v.tvTagStatus.isVisible(true)
        when (item.projectOnlineStatus) {
            1 -> {
                v.tvTagStatus.text = "未上线"
                v.tvTagStatus.setTextColor(mContext.getResColor(R.color.cm_status_orange))
                v.tvTagStatus.setBackgroundResource(R.drawable.btn_stroke_orange_r2)
            }
            2 -> {
                v.tvTagStatus.text = "在线"
                v.tvTagStatus.setTextColor(mContext.getResColor(R.color.cm_text_blue))
                v.tvTagStatus.setBackgroundResource(R.drawable.btn_stroke_blue_r2)
            }
            3 -> {
                v.tvTagStatus.text = "已下线"
                v.tvTagStatus.setTextColor(mContext.getResColor(R.color.cm_text_09))
                v.tvTagStatus.setBackgroundResource(R.drawable.btn_stroke_999_r2)
            }
            else -> {
                v.tvTagStatus.isVisible(false)
            }
        }
        // The divider compares this item's planMonth with the item one position earlier, and
        // position 0 never gets a divider. Example: plan months A, A, B at positions 0, 1 and 2
        // give a divider only at position 1, because position 0 has no predecessor and position 2
        // differs from position 1.
        val adapterPosition = helper.adapterPosition
        //分割线
        if (adapterPosition != 0 && DateUtils.isSameMonth(
                getItem(adapterPosition - 1)!!.planMonth,
                item.planMonth
            )
        ) {
            v.viewItemDiv.isVisible(true)
        } else {
            v.viewItemDiv.isVisible(false)
        }
        v.tvTime.text = item.lastTime.toFullDateString()
        // The branch name follows the manager name. A missing manager shows "--", and a missing
        // branch adds nothing.
        v.tvManager.text = "项目经理: ${item.projectManagerName ?: "--"} ${item.branchName ?: ""}"
        // Every mapped value other than the three named cases falls into else, which still shows
        // the tag with an orange style and its own label.
        when (PlanStatusEnum.get(item.status)) {
            PlanStatusEnum.CONFIRMED -> {
                v.tvBranchStatus.text = "已确认"
                v.tvBranchStatus.setTextColor(mContext.getResColor(R.color.cm_text_green))
                v.tvBranchStatus.setBackgroundResource(R.drawable.btn_stroke_green_r2)
            }
            PlanStatusEnum.TBC -> {
                v.tvBranchStatus.text = "待确认"
                v.tvBranchStatus.setTextColor(mContext.getResColor(R.color.cm_status_orange))
                v.tvBranchStatus.setBackgroundResource(R.drawable.btn_stroke_orange_r2)
            }
            PlanStatusEnum.REJECTED -> {
                v.tvBranchStatus.text = "已打回"
                v.tvBranchStatus.setTextColor(mContext.getResColor(R.color.cm_status_red))
                v.tvBranchStatus.setBackgroundResource(R.drawable.btn_stroke_red_r2)
            }
            else -> {
                v.tvBranchStatus.text = "待提交"
                v.tvBranchStatus.setTextColor(mContext.getResColor(R.color.cm_status_orange))
                v.tvBranchStatus.setBackgroundResource(R.drawable.btn_stroke_orange_r2)
            }
        }

    }

}
