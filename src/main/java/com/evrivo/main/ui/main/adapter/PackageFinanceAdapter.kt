/*
 * Binds each PackageDetail to a labeled row showing its title with a colon and its content, using
 * "--" for missing values, with a divider only on transactionType 2 rows that are not last.
 */
package com.evrivo.main.ui.main.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.layout.TextBasicItemLayout
import com.quavanor.nh.ddxf.pojo.packages.PackageDetail

/**
 * A null list is replaced by an empty one before it reaches the base adapter.
 */
class PackageFinanceAdapter(data: List<PackageDetail>?) : BaseQuickAdapter<PackageDetail, BaseViewHolder>(R.layout.item_lv_finance_package, data ?: emptyList()) {

    override fun convert(helper: BaseViewHolder, item: PackageDetail?) {
        with(helper.itemView) {
            val view = findViewById<TextBasicItemLayout>(R.id.tvFinance)
            view.setTitleText("${item?.contentTitle ?: "--"}:")
            findViewById<TextBasicItemLayout>(R.id.tvFinance).setRightText("${item?.content ?: "--"}")
            // Because adapterPosition is compared with itemCount - 1, the last row never shows a
            // divider, even when its type is 2.
            findViewById<View>(R.id.divider).isVisible( item?.transactionType == 2
                    && helper.adapterPosition != itemCount - 1)
        }
    }
}
