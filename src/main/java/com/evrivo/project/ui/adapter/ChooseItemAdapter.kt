/*
 * Binds KeyValue rows for a single-choice list. A row shows as selected, with a blue tick on its
 * right, when its value equals the stored selection. Taps on its text go to the adapter's child
 * click listener.
 */
package com.evrivo.project.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.R
import com.quavanor.mobile.event.KeyValue
import kotlinx.android.synthetic.main.cm_item_lv_choose_item.view.*

class ChooseItemAdapter : BaseQuickAdapter<KeyValue,BaseViewHolder> {
    // At -1 no row is selected unless an item's value is -1; setSelectValue only stores the value,
    // so rows change when they are bound again.
    private var selectVaule:Int = -1

    constructor(data:List<KeyValue>):super(R.layout.cm_item_lv_choose_item,data){

    }

    override fun convert(helper: BaseViewHolder, item: KeyValue) {
        helper.itemView.run {
            tvContent.text = item.key
            tvContent.isEnabled = item.isEnable
            tvContent.isSelected = item.value == selectVaule
            tvContent.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (tvContent.isSelected) R.drawable.cm_ic_selected_blue else 0,
                    0)
            helper.addOnClickListener(R.id.tvContent)
        }
    }

    fun setSelectValue(select:Int){
        selectVaule = select
    }

}
