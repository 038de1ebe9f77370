/*
 * Binds each city operation plan into one list row: a title built from the plan month, the branch
 * names joined with "、", the distinct manager names across all branches, the last time and a
 * status badge. Whether the divider shows depends on the previous row's plan month, so each bind
 * reads its neighbouring item through getItem. Missing lists or names fall back to "--".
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
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.utils.toListString
import kotlinx.android.synthetic.main.lv_item_city_summary_plan.view.*

class SummaryCityPlanAdapter : BaseQuickAdapter<CityOperationPlanListOutput, BaseViewHolder>(R.layout.lv_item_city_summary_plan) {

    override fun convert(helper: BaseViewHolder?, item: CityOperationPlanListOutput) {
        helper!!.itemView.apply {
            tvTitle.text = "${item.planMonth.toDateString(format = "yyyy.MM")}城市经营计划"
            tvBranchNameInfo.text =
                "所属城市公司: ${item.branchList?.map { it.branchName }?.toListString("、").let { if (it.notEmpty()) it!! else "--" }}"
            run {
                // The divider is shown only when the previous item is in the same month
                helper.adapterPosition.takeIf { it != 0 }?.let {
                    getItem(it - 1).let { pre ->
                        viewItemDiv.isVisible(DateUtils.isSameMonth(pre.planMonth!!, item.planMonth!!))
                    }
                } ?: let {
                    viewItemDiv.isVisible(false)
                }
            }
            tvTime.text = item.lastTime.toFullDateString()

            var managerList = arrayListOf<String>()
            // Managers are collected from every branch into one flat list, so the same person can
            // appear more than once here.
            item.branchList?.forEach {
                it.branchManagerList.forEach { manager ->
                    managerList.add(manager.userName)
                }
            }
            tvManager.text =
                "分公司负责人: ${managerList.distinctBy { i -> i }.toListString("、").let { if (it.notEmpty()) it!! else "--" }}"

            tvStatus.text = item.statusDesc ?: "--"
            // The status enum picks the text colour and the stroke background together; CONFIRMED
            // is green, REJECTED is red, and any other or unmatched status is orange.
            val ps = PlanStatusEnum.get(item.status)
            tvStatus.setTextColor(
                mContext.getResColor(
                    when (ps) {
                        PlanStatusEnum.CONFIRMED -> R.color.cm_status_green
                        PlanStatusEnum.REJECTED -> R.color.cm_status_red
                        else -> R.color.cm_status_orange
                    }
                )
            )
            tvStatus.setBackgroundResource(
                when (ps) {
                    PlanStatusEnum.CONFIRMED -> R.drawable.btn_stroke_green_r2
                    PlanStatusEnum.REJECTED -> R.drawable.btn_stroke_red_r2
                    else -> R.drawable.btn_stroke_orange_r2
                }
            )
        }
    }
}
