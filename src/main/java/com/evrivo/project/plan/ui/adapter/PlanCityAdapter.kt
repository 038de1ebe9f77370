/*
 * Binds one city row of item_plan_city. The name comes from the nested city object when present,
 * otherwise from the item's own cityName, with -- for a missing name. confirmStatus picks the
 * status label and color, and clicks on the delete icon go to the adapter's child-click listener.
 */
package com.evrivo.project.plan.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.MarketACityListInfo
import com.quavanor.mobile.utils.isVisible
import kotlinx.android.synthetic.main.item_plan_city.view.*

/**
 * @description 城市Adapter
 */
class PlanCityAdapter(mData: List<MarketACityListInfo>) : BaseQuickAdapter<MarketACityListInfo, BaseViewHolder>(R.layout.item_plan_city, mData) {
    override fun convert(helper: BaseViewHolder, item: MarketACityListInfo) {
        helper.itemView.apply {
            // A non-null city wins even when its cityName is null, in which case -- is shown
            // rather than falling back to the item's own cityName.
            if (item.city != null) {
                cityName.text = item.city.cityName ?: "--"

            } else {
                cityName.text = item.cityName ?: "--"
            }
            // The container is shown first because rows are recycled. Status 1, 0 and 2 each set a
            // label and color, and any other code hides it again.
            linCity.isVisible(true)
            if (item.confirmStatus==1){
                cityStatus.text="同意"
                cityStatus.setTextColor(resources.getColor(R.color.cm_text_green))
            } else if (item.confirmStatus==0){
                cityStatus.text="审核中"
                cityStatus.setTextColor(resources.getColor(R.color.color_FF943E))
            } else if (item.confirmStatus==2){
                cityStatus.text="拒绝"
                cityStatus.setTextColor(resources.getColor(R.color.color_FF0000))
            } else {
                cityStatus.text=""
                linCity.isVisible(false)
                cityStatus.setTextColor(resources.getColor(R.color.color_212121))
            }

            helper.addOnClickListener(R.id.cityDelete)
        }
    }

}
