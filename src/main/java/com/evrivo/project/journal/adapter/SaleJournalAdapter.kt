/*
 * Renders a paged list of daily sales records. A month header appears only on the row where a new
 * calendar month begins. Each row shows the record date and its volume figures, formatted with
 * toPositiveString.
 */
package com.evrivo.project.journal.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.output.sales.SalesDailyPageOutput
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toPositiveString
import kotlinx.android.synthetic.main.lv_sale_journal.view.*

class SaleJournalAdapter : BaseQuickAdapter<SalesDailyPageOutput, BaseViewHolder>(R.layout.lv_sale_journal) {

    override fun convert(helper: BaseViewHolder, item: SalesDailyPageOutput) {
        helper.itemView.apply {
            // The header depends on the previous item's recordTime. At position 0, or an unknown
            // position of -1, timestamp 0 stands in for a previous item. Grouping works only if
            // records of one month sit next to each other in the list.
            val lastDate = if (helper.adapterPosition <= 0) 0L else getItem(helper.adapterPosition - 1).recordTime
            val thisDate = item.recordTime
            if (!DateUtils.isSameMonth(lastDate, thisDate)) {
                llMonth.isVisible(true)
                // The current month gets its own label. Other months in the current year show only
                // the month, and earlier years show year and month.
                tvMonth.text = if (DateUtils.isThisYear(thisDate)) {
                    if (DateUtils.isThisMonth(thisDate)) "本月"
                    else DateUtils.getDateFromTimestamp(thisDate, "M月")
                } else {
                    DateUtils.getDateFromTimestamp(thisDate, "yyyy年M月")
                }
            } else {
                // The header must be hidden explicitly because a recycled view may still show one
                // from an earlier binding.
                llMonth.isVisible(false)
            }

            tvDate.text = DateUtils.getDateFromTimestamp(thisDate)

            tvDealNum.text = "总成交: ${item.totalTradeVolume.toPositiveString()}"
            tvFddNum.text = "房多多: ${item.quavanorTradeVolume.toPositiveString()}"
            tvOtherChannelNum.text = "其他渠道: ${item.otherTradeVolume.toPositiveString()}"
            tvNoChannelNum.text = "非渠道: ${item.nonTradeVolume.toPositiveString()}"
            tvTotalRemainResource.text = "剩余总房源: ${item.totalRemainingVolume.toPositiveString()}"
            // The quavanor remaining line is hidden when its value is null. Its text is still set so
            // a recycled view never shows stale numbers.
            tvFddRemainResource.isVisible(item.quavanorRemainingVolume != null)
            tvFddRemainResource.text = "房多多剩余房源: ${item.quavanorRemainingVolume.toPositiveString()}"
        }
    }

}
