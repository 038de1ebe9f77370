/*
 * Renders each monthly project plan as a list row, showing a year header only where the year
 * changes from the row above. The row also shows the manager, the last operation time and a status
 * badge whose text colour and border come from the plan status. Every bind sets the manager text,
 * colour and time visibility again, so a recycled row never keeps a previous plan's look.
 */
package com.evrivo.project.businessplan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.output.ProjectPlanListBaseOutput
import com.evrivo.project.event.PlanStatusEnum
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toFullDateString
import kotlinx.android.synthetic.main.lv_item_business_plan.view.*

/**
 *<br/> describe 项目运营计划
 */
class BusinessPlanAdapter : BaseQuickAdapter<ProjectPlanListBaseOutput, BaseViewHolder>(R.layout.lv_item_business_plan) {

    override fun convert(holder: BaseViewHolder?, item: ProjectPlanListBaseOutput) {
        val itemView = holder!!.itemView

        itemView.tvProjectName.text = "${item.planMonth.toDateString("yyyy.MM")} 项目经营计划"

        itemView.tvYear.text = item.planMonth.toDateString("yyyy")

        // The header depends on the previous item, so the list must be sorted with each year's
        // months next to each other. For three rows whose first two months share a year, row 0
        // shows the header, row 1 shows only the divider, and row 2 shows the header again.
        val position = holder.adapterPosition
        if (position != 0) {
            val isSame = DateUtils.isSameYear(getItem(position - 1).planMonth, item.planMonth)
            itemView.llYear.isVisible(!isSame)
            itemView.viewItemDiv.isVisible(isSame)
        } else {
            itemView.llYear.isVisible(true)
            itemView.viewItemDiv.isVisible(false)
        }

        /**
         * 操作时间
         */
        itemView.tvTime.text = item.lastTime.toFullDateString()

        /**
         * 项目经理
         */
        itemView.tvManager.text = "项目经理: ${item.projectManagerName ?: "--"}"
        // Restores the normal colour and time visibility, because an earlier unfinished plan may
        // have changed them on this recycled view.
        itemView.tvManager.setTextColor(getResColor(mContext, R.color.cm_text_01))
        itemView.tvTime.isVisible(true)

        val status = PlanStatusEnum.get(item.status)

        itemView.tvBranchStatus.displayText(item.statusDesc)
        // A status that PlanStatusEnum.get does not recognise is treated like a draft. The manager
        // line becomes a prompt to finish entry, and the operation time is hidden.
        if (status == null || status == PlanStatusEnum.STAGING) {
            itemView.tvManager.text = "还未录完，请继续录入并提交"
            itemView.tvManager.setTextColor(getResColor(mContext, R.color.cm_text_09))
            itemView.tvTime.isVisible(false)
        }
        // CONFIRMED is green and REJECTED is red. Every other case, including null and STAGING,
        // falls to orange, and the border below uses the same mapping.
        val greenColor = when (status) {
            PlanStatusEnum.CONFIRMED -> {
                R.color.cm_status_green
            }
            PlanStatusEnum.REJECTED -> {
                R.color.cm_status_red
            }
            else -> {
                R.color.cm_status_orange
            }
        }
        itemView.tvBranchStatus.setTextColor(getResColor(mContext, greenColor))
        val greenBg = when (status) {
            PlanStatusEnum.CONFIRMED -> {
                R.drawable.btn_stroke_green_r2
            }
            PlanStatusEnum.REJECTED -> {
                R.drawable.btn_stroke_red_r2
            }
            else -> {
                R.drawable.btn_stroke_orange_r2
            }
        }
        itemView.tvBranchStatus.setBackgroundResource(greenBg)

    }

}
