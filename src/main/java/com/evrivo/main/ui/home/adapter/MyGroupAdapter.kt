/*
 * Shows each OrgModel as a row with its full organisation path and the user's role name, using
 * "--" when either is null.
 */
package com.evrivo.main.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import kotlinx.android.synthetic.main.item_lv_group.view.*

class MyGroupAdapter : BaseQuickAdapter<OrgModel, BaseViewHolder>(R.layout.item_lv_group) {


    override fun convert(helper: BaseViewHolder, item: OrgModel) {
        with(helper.itemView) {
            tvGroupName.text = item.orgFullPath ?: "--"
            // The role line keeps its fixed prefix even when roleName is null, e.g. "我的角色: --".
            tvRole.text = "我的角色: ${item.roleName ?: "--"}"
        }
    }
}
