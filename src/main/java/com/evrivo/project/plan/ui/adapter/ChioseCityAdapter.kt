/*
 * Binds one row per province, showing the province name above a non-scrolling grid of that
 * province's cities. The grid gets its own HotCityAdapter, built from the item's city list.
 */
package com.evrivo.project.plan.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.MarketACityListInfo
import com.quavanor.mobile.widget.NoScrollGridView

class ChioseCityAdapter : BaseQuickAdapter<MarketACityListInfo, BaseViewHolder> {
    constructor(mData: MutableList<MarketACityListInfo>) : super(
        R.layout.item_chiose_city_grid, mData
    )

    override fun convert(helper: BaseViewHolder, item: MarketACityListInfo) {
        val itemView = helper.itemView;

        val provinceName: TextView = itemView.findViewById(R.id.provinceName)
        provinceName.text = item.provinceName

        // A new adapter is made on every bind, so a recycled row never keeps the previous
        // province's cities.
        val hotCityAdapter = HotCityAdapter(itemView.context, item.cities)
        val gridCity: NoScrollGridView = itemView.findViewById(R.id.gridCity)
        gridCity.adapter = hotCityAdapter
    }


}
