/*
 * Binds change-record entries of type CommonEntityOutput to rows of item_change_record, with
 * BaseQuickAdapter calling convert once for each row it shows.
 */
package com.evrivo.order.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.quavanor.nh.ddxf.option.output.order.CommonEntityOutput
import kotlinx.android.synthetic.main.item_change_record.view.*

/**
 * 修改记录
 */
class CommonChangeRecordAdapter : BaseQuickAdapter<CommonEntityOutput, BaseViewHolder>(R.layout.item_change_record) {
    override fun convert(helper: BaseViewHolder, item: CommonEntityOutput) {
        helper.itemView.tv_common_content.text = ""
    }
}
