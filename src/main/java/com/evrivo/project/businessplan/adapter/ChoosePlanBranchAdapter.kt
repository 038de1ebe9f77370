/*
 * Lists organisations as single-choice chips, with the current choice kept in selectBranchIds.
 */
package com.evrivo.project.businessplan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import kotlinx.android.synthetic.main.lv_item_choose_plan_branch.view.*

class ChoosePlanBranchAdapter : BaseQuickAdapter<OrgModel, BaseViewHolder>(R.layout.lv_item_choose_plan_branch) {

    /**
     * 当前选择的公司
     */
    val selectBranchIds: ArrayList<OrgModel> = arrayListOf()

    override fun convert(holder: BaseViewHolder?, item: OrgModel) {
        val itemView = holder!!.itemView
        itemView.tvBranchName.text = item.orgName

        // Selection is matched by orgId rather than by object identity.
        itemView.tvBranchName.isSelected = selectBranchIds.firstOrNull { it.orgId == item.orgId } != null

        // Tapping an unselected chip replaces the selection and redraws every row. Tapping the
        // selected chip does nothing, so the selection cannot be cleared here.
        itemView.tvBranchName.setOnClickListener {
            if (!itemView.tvBranchName.isSelected) {
                selectBranchIds.clear()
                selectBranchIds.add(item)
                notifyDataSetChanged()
            }
        }
    }
}
