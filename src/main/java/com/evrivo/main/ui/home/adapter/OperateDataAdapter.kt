/*
 * Binds IndexOutput items to item_operate_data rows, though convert writes nothing into the row.
 */
package com.evrivo.main.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.nh.ddxf.option.output.index.IndexOutput

class OperateDataAdapter : BaseQuickAdapter<IndexOutput, BaseViewHolder>(R.layout.item_operate_data) {

    override fun convert(helper: BaseViewHolder, item: IndexOutput) {
    }
}
