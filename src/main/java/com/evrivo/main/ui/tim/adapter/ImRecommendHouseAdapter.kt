/*
 * Binds a recommended estate row with its name, distance and manager label, and gives the linked
 * estate id as the selection key for the base adapter's toggling.
 */
package com.evrivo.main.ui.tim.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.nh.ddxf.option.output.house.RecommendHouseOutput
import kotlinx.android.synthetic.main.item_im_recommend_house.view.*

class ImRecommendHouseAdapter : BaseImRecommendAdapter<RecommendHouseOutput>(R.layout.item_im_recommend_house) {
    override fun initItemView(helper: BaseViewHolder, item: RecommendHouseOutput) {
        helper.itemView.run {
            tvHouseName.text = item.linkEstateName ?: "--"
            tvDistance.text = item.distance
            // The label prefix always stays; only the name falls back to a dash when the manager
            // or its real name is null.
            tvManager.text = "项目经理:${item.projectManager?.realName ?: "--"}"
        }
    }

    override fun getSelectView(helper: BaseViewHolder): View {
        return helper.itemView.ivSelect
    }

    override fun getId(item: RecommendHouseOutput): Long {
        return item.linkEstateId
    }

}
