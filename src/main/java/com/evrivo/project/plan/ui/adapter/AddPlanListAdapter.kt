/*
 * Binds each ProjectMarketInfo from the list passed to the constructor into item_plan_add_list.
 * Each row shows only the market title with "模板" appended to it.
 */
package com.evrivo.project.plan.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.ProjectMarketInfo

class AddPlanListAdapter : BaseQuickAdapter<ProjectMarketInfo, BaseViewHolder> {
    constructor(mData: MutableList<ProjectMarketInfo>) : super(
        R.layout.item_plan_add_list, mData
    )

    override fun convert(helper: BaseViewHolder, item: ProjectMarketInfo) {
        val itemVeiw = helper.itemView
        val copyMarketTitle:TextView = itemVeiw.findViewById(R.id.copyMarketTitle)
        copyMarketTitle.text = item.marketTitle+"模板"

    }

}
