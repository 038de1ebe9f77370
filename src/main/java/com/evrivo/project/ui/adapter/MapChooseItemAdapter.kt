/*
 * Binds FilterInfo rows for a single-choice list matched by showName. While no selection is
 * stored, it falls back to each item's own isSelected flag. Selected rows get a blue tick, and
 * taps on the text go to the child click listener.
 */
package com.evrivo.project.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.agent.R
import com.evrivo.agent.entity.FilterInfo
import com.quavanor.mobile.utils.StringUtils
import kotlinx.android.synthetic.main.map_cm_item_lv_choose_item.view.*

class MapChooseItemAdapter : BaseQuickAdapter<FilterInfo,BaseViewHolder> {
    private var selectVaule = ""
    private var isDefult:Boolean = true

    constructor(data:List<FilterInfo>):super(R.layout.map_cm_item_lv_choose_item,data){

    }

    override fun convert(helper: BaseViewHolder, item: FilterInfo) {
        helper.itemView.run {
            tvContent.text = item.showName
            // && binds tighter than ||. While isDefult is true and StringUtils.isNull(selectVaule)
            // holds, rows whose isSelected is true are ticked. After setSelectValue("Sale") only
            // the row named "Sale" is, and setDefult(false) turns the fallback off.
            tvContent.isSelected = item.showName == selectVaule || isDefult && StringUtils.isNull(selectVaule) && item.isSelected

            tvContent.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (tvContent.isSelected) R.drawable.cm_ic_selected_blue else 0,
                    0)
            helper.addOnClickListener(R.id.tvContent)
        }
    }

    fun setSelectValue(select:String){
        selectVaule = select
    }

    fun setDefult(isDefult:Boolean){
        this.isDefult = isDefult
    }

}
