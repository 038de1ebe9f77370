/*
 * Binds a ranked list of projects showing a 1-based rank, the estate name, and the receivable
 * total formatted by toBigAmountString with a unit suffix appended.
 */
package com.evrivo.main.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.mobile.utils.toBigAmountString
import com.quavanor.nh.ddxf.option.output.report.RecvMonthProjectOutput
import kotlinx.android.synthetic.main.main_item_finance_project.view.*

class FinanceProjectAdapter : BaseQuickAdapter<RecvMonthProjectOutput, BaseViewHolder>(R.layout.main_item_finance_project) {

    override fun convert(helper: BaseViewHolder, item: RecvMonthProjectOutput) {
        helper.itemView.also {
            // The rank is the adapter position plus one, so position 0 shows 1.
            it.tvIndex.text = (helper.adapterPosition + 1).toString()
            // Enabled only for positions 0 to 2 and disabled for every other row, which also
            // resets recycled views.
            it.tvIndex.isEnabled = helper.adapterPosition < 3
            it.tvHouseName.text = item.estateName
            it.tvHouseAmount.text = "${item.receivableTotalAmount.toBigAmountString()}万元"
        }
    }
}
