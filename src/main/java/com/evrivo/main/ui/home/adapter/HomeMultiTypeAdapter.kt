/*
 * Binds HouseAllSummary items into item_home rows, where the item's view type decides only how the
 * labels read. convert writes the four counts and labels from houseSummary, then registers child
 * views so taps reach the adapter's item-child click listener.
 */
package com.evrivo.main.ui.home.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.evrivo.main.entity.HouseAllSummary
import com.quavanor.mobile.utils.notEmpty
import kotlinx.android.synthetic.main.item_home.view.*

class  HomeMultiTypeAdapter constructor(houseSummaries: List<HouseAllSummary>
):BaseMultiItemQuickAdapter<HouseAllSummary,BaseViewHolder>(houseSummaries){

    init {
        // Both view types inflate the same layout, so type 1 differs from type 0 only in the empty
        // label prefix chosen in convert.
        addItemType(0,R.layout.item_home)
        addItemType(1,R.layout.item_home)
    }

    override fun convert(helper: BaseViewHolder, item: HouseAllSummary) {
        with(helper.itemView){
           // Type 0 gets the 总 prefix, so for example the report label becomes 总报备, while type 1
           // shows plain 报备.
           val prefix= if (helper.itemViewType == 0) "总" else ""

            // Counts and labels are written only when houseSummary is non-null.
            item.houseSummary?.let {
                tv_house_name.text = if(it.houseName.notEmpty()) it.houseName!! else  "--"
                tv_report_count.text=it.recordNum.toString()
                tv_guide_count.text=it.guideNum.toString()
                tv_subscription_count.text=it.subscribeNum.toString()
                tv_identification_count.text=it.bookNum.toString()

                tv_report.text=prefix+"报备"
                tv_guide.text=prefix+"带看"
                tv_subscription.text=prefix+"认购"
                tv_identification.text=prefix+"预约"
            }
        }

        // Registered on every bind; ll_ubscription is the click target for the subscription block.
        helper.addOnClickListener(R.id.ll_report)
        helper.addOnClickListener(R.id.ll_guide)
        helper.addOnClickListener(R.id.ll_identification)
        helper.addOnClickListener(R.id.ll_ubscription)
        helper.addOnClickListener(R.id.tv_house_name)
    }

}
