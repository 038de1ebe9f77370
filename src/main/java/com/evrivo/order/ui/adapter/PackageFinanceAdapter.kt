/*
 * Lists a package's finance lines as title/value pairs. A missing item or field shows "--".
 * Dividers appear only under rows of transactionType 2 and never under the last row.
 */
package com.evrivo.order.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.pojo.packages.PackageDetail
import kotlinx.android.synthetic.main.item_lv_finance_package.view.*

/**
 * @desc：套餐财务信息
 */
class PackageFinanceAdapter(data: List<PackageDetail>?) : BaseQuickAdapter<PackageDetail, BaseViewHolder>(R.layout.item_lv_finance_package, data ?: listOf()) {
    override fun convert(helper: BaseViewHolder, item: PackageDetail?) {
        helper.itemView.run {
            // A colon is always appended, so a missing title shows "--:".
            tvFinance.setTitleText("${item?.contentTitle?:"--"}:")
            tvFinance.setRightText(item?.content?:"--")
            // With three rows, the row at position 2 equals itemCount - 1, so it gets no divider
            // even when its transactionType is 2.
            divider.isVisible(item != null &&
                    item.transactionType == 2 && helper.adapterPosition != itemCount - 1)
        }
    }
}
