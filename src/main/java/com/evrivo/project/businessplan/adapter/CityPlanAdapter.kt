/*
 * Renders each monthly city operation plan as a list row, with a year header only where the year
 * changes from the row above. The row also shows the city companies, their managers, the last
 * operation time and a colour-coded status badge. Each bind resets the manager text, colour and
 * time visibility, so a recycled row never keeps a draft's look.
 */
package com.evrivo.project.businessplan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.output.CityOperationPlanListOutput
import com.evrivo.project.event.PlanStatusEnum
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.utils.toListString
import kotlinx.android.synthetic.main.lv_item_city_plan.view.*

/**
 *<br/> describe 城市经营计划
 */
class CityPlanAdapter : BaseQuickAdapter<CityOperationPlanListOutput, BaseViewHolder>(R.layout.lv_item_city_plan) {

    override fun convert(holder: BaseViewHolder?, item: CityOperationPlanListOutput) {
        val itemView = holder!!.itemView

        itemView.tvProjectName.text = "${item.planMonth.toDateString("yyyy.MM")} 城市经营计划"
        itemView.tvYear.text = item.planMonth.toDateString("yyyy")

        // This works only if items are ordered so that months of the same year are adjacent. For
        // example, three rows whose first two months share a year give a header on row 0, a
        // divider on row 1 and a header on row 2.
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
         * 所属城市公司
         */
        itemView.tvBranchNameInfo.text = "所属城市公司: ${item.branchList.map { it.branchName }.toListString("、")}"

        /**
         * 分公司负责人
         */
        val branchManagerList = mutableListOf<String>()
        // Flattens every branch's manager names into one list.
        item.branchList.forEach {
            it.branchManagerList.forEach { user ->
                branchManagerList.add(user.userName)
            }
        }

        // Names are de-duplicated because one person can manage several branches. Branches with
        // managers A and B, and with B alone, give "A、B".
        itemView.tvManager.text = "分公司负责人: ${branchManagerList.distinct().toListString("、")}"
        // This and the next visibility call undo what the draft branch below may have set on a
        // recycled view.
        itemView.tvManager.setTextColor(getResColor(mContext, R.color.cm_text_01))

        itemView.tvTime.isVisible(true)
        itemView.tvBranchStatus.text = item.statusDesc ?: "--"

        /**
         * 计划状态
         */
        val status = PlanStatusEnum.get(item.status) ?: PlanStatusEnum.STAGING
        // An unrecognised status has already been mapped to STAGING, so it gets the
        // unfinished-entry prompt, a hidden time and an orange badge.
        if (status == PlanStatusEnum.STAGING) {
            itemView.tvManager.text = "还未录完，请继续录入并提交"
            itemView.tvManager.setTextColor(getResColor(mContext, R.color.cm_text_09))
            itemView.tvTime.isVisible(false)
        }
        // CONFIRMED is green and REJECTED is red. Every other status is orange, and the border
        // below follows the same mapping.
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
