/*
 * Binds a customer record row that holds a nested list, rvRecordList. Each bind gives that list a
 * new LinearLayoutManager and a new empty RecordListAdapter.
 */
package com.evrivo.customer.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.customer.R
import com.quavanor.mobile.entities.TestVo
import kotlinx.android.synthetic.main.item_lv_customer_record.view.*

class CustomerRecordAdapter : BaseQuickAdapter<TestVo, BaseViewHolder>(R.layout.item_lv_customer_record) {

    override fun convert(helper: BaseViewHolder, item: TestVo) {
        helper.itemView.run {
            // The layout manager is built from the row view's context.
            rvRecordList.layoutManager = LinearLayoutManager(context)
            rvRecordList.adapter = RecordListAdapter()
        }
    }
}
