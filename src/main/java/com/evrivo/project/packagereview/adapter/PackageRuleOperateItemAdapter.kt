/*
 * Shows each rule item's name in a row and keeps the item's type on the row view.
 */
package com.evrivo.project.packagereview.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.MorePackageRuleItem
import kotlinx.android.synthetic.main.package_rule_operate_item.view.*

class PackageRuleOperateItemAdapter : BaseQuickAdapter<MorePackageRuleItem, BaseViewHolder>(R.layout.package_rule_operate_item) {

    override fun convert(helper: BaseViewHolder, item: MorePackageRuleItem) {
        helper.itemView.nvName.setName(item.name)
        // The tag is set on every bind, so a recycled row always carries the type of the item it
        // now shows.
        helper.itemView.tag = item.itemType

    }
}
