/*
 * Fills five text columns of a row, from a layout chosen by the caller, with one
 * MarketingOperationEntity each. The three integer counts go through parseData, and the two income
 * and profit strings are shown as they are. Any missing value is shown as "--".
 */
package com.evrivo.main.ui.home.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.evrivo.main.entity.MarketingOperationEntity
import com.quavanor.mobile.utils.StringUtils

/**
 * The layout id comes from the constructor, so any layout used with this adapter must contain the
 * views tv_value1 to tv_value5.
 */
class MarketOperationDataAdapter(layoutResId: Int, data: List<MarketingOperationEntity>) : BaseQuickAdapter<MarketingOperationEntity, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: MarketingOperationEntity) {
        val tv_value1 = helper.getView<TextView>(R.id.tv_value1)
        val tv_value2 = helper.getView<TextView>(R.id.tv_value2)
        val tv_value3 = helper.getView<TextView>(R.id.tv_value3)
        val tv_value4 = helper.getView<TextView>(R.id.tv_value4)
        val tv_value5 = helper.getView<TextView>(R.id.tv_value5)

        tv_value1.text = parseData(item.recordNum)
        tv_value2.text = parseData(item.guideNum)
        tv_value3.text = parseData(item.dealNum)
        // Income and profit pass through unchanged unless StringUtils.isNull reports them as null,
        // in which case "--" is shown.
        tv_value4.text = if (StringUtils.isNull(item.realIncome)) "--" else item.realIncome
        tv_value5.text = if (StringUtils.isNull(item.realProfit)) "--" else item.realProfit

    }

    /**
     * Maps a count to text, e.g. 12 gives "12" and null gives "--".
     */
    private fun parseData(data: Int?): String = data?.toString() ?: "--"
}
