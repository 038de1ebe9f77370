/*
 * Binds each receivable-project row with a numbered estate name and its receivable total,
 * formatted by toBigAmountString and followed by the 万元 unit.
 */
package com.evrivo.main.ui.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.mobile.utils.toBigAmountString
import com.quavanor.nh.ddxf.option.output.report.RecvMonthProjectOutput
import kotlinx.android.synthetic.main.main_item_all_receive_project.view.*

class ReceiveProjectAdapter : BaseQuickAdapter<RecvMonthProjectOutput, BaseViewHolder>(R.layout.main_item_all_receive_project) {
    override fun convert(helper: BaseViewHolder, item: RecvMonthProjectOutput) {
        helper.itemView.run {
            // adapterPosition is zero-based, so the first row reads "1.<estateName>" and the
            // second "2.<estateName>".
            tvHouseName.text = "${helper.adapterPosition + 1}.${item.estateName}"
            tvHouseAmount.text = "${item.receivableTotalAmount.toBigAmountString()}万元"
        }
    }
}
