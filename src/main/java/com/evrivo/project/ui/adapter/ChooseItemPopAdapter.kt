/*
 * Binds KeyValue rows for a pop-up choice list. The row whose value equals the stored selection
 * marks both its text and its label as selected, and the tick is drawn on the label. No child
 * click is registered here.
 */
package com.evrivo.project.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.R
import com.quavanor.mobile.event.KeyValue
import kotlinx.android.synthetic.main.cm_item_lv_choose_pop_item.view.*

class ChooseItemPopAdapter : BaseQuickAdapter<KeyValue,BaseViewHolder> {
    // Starts at -1, so no row is selected until setSelectValue is called and the rows are bound
    // again, unless an item's value is -1.
    private var selectVaule:Int = -1

    constructor(data:List<KeyValue>):super(R.layout.cm_item_lv_choose_pop_item,data){

    }

    override fun convert(helper: BaseViewHolder, item: KeyValue) {
        helper.itemView.run {
            tvContent.text = item.key
            tvContent.isEnabled = item.isEnable
            tvContent.isSelected = item.value == selectVaule
            tvLabel.isSelected = tvContent.isSelected
            tvLabel.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (tvContent.isSelected) R.drawable.cm_ic_selected_blue else 0,
                    0)
        }
    }

    fun setSelectValue(select:Int){
        selectVaule = select
    }

}
