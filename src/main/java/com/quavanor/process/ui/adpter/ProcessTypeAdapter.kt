/*
 * Binds KeyValue items to a single-choice list. Each row shows the item's key, is enabled
 * according to the item, and is marked with a blue check drawable when its value equals the stored
 * selection. A tap only forwards the item to the registered listener and does not change the
 * selection; the caller does that through setSelectValue, which redraws every row.
 */
package com.quavanor.process.ui.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.event.KeyValue
import com.quavanor.process.R
import kotlinx.android.synthetic.main.pro_lv_item_process_type.view.*

/**
 * 选择结算分类
 */
class ProcessTypeAdapter : BaseQuickAdapter<KeyValue, BaseViewHolder>(R.layout.pro_lv_item_process_type) {

    private var mOnItemClickListener: OnItemClickListener? = null
    // -1 means no row is selected until setSelectValue is called, unless an item's value is itself
    // -1.
    private var selectVaule = -1

    override fun convert(helper: BaseViewHolder, item: KeyValue) {
        val itemView = helper.itemView
        itemView.tvContent.text = item.key
        itemView.tvContent.isEnabled = item.isEnable
        itemView.tvContent.isSelected = item.value == selectVaule
        itemView.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                 if (item.value == selectVaule) R.drawable.cm_ic_selected_blue else 0, 0)
        itemView.tvContent.setOnClickListener {
            mOnItemClickListener?.onItemClick(item)
        }
    }

    fun setSelectValue(select: Int) {
        selectVaule = select
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(item: KeyValue)
    }
}
