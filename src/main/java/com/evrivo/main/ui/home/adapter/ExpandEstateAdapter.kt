/*
 * Binds expansion statistics rows for a branch or user. Each row has four metrics with an actual
 * value and an objective, plus two metrics without objectives. Whether objectives are shown is
 * decided once in init from the user's role and the team flag, and convert reads that flag for
 * every row. When objectives are shown, each actual value is colored green if it reaches its
 * objective and orange otherwise. Clicks on six content blocks are forwarded to onItemClick with
 * the block index and the item.
 */
package com.evrivo.main.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.evrivo.main.displayText
import com.evrivo.main.entity.ExpandEstateEntity
import com.evrivo.main.isVisible
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.utils.getResColor
import kotlinx.android.synthetic.main.item_expand_estate.view.*

class ExpandEstateAdapter(layoutResId: Int,
                          data: List<ExpandEstateEntity>,
                          isTeamExpand: Boolean = false) :
    BaseQuickAdapter<ExpandEstateEntity, BaseViewHolder>(layoutResId, data) {

    // The default is overwritten in init. Because it is a var, a later change only affects rows
    // bound after it.
    var showObjective = true

    init {
        // Team view shows objectives only to carrier market managers; otherwise marketing managers don't see them
        val info = ConfigData.getInstance().userRoleInfo
        // Null role info makes both checks false, so objectives are hidden in team view and shown
        // otherwise.
        val isMarketManager = "MarketingManager" == info?.maxRoleKey
        val isCarrierMarketManager = "CarrierMarketManager" == info?.maxRoleKey
        showObjective = if (isTeamExpand) {
            isCarrierMarketManager
        } else {
            !isMarketManager
        }
    }

    override fun convert(helper: BaseViewHolder, item: ExpandEstateEntity) {
        val view = helper.itemView
        view.run {
            // The branch name takes precedence over the user name.
            tv_expand_user_name.displayText(item.branchName ?: item.userName)
            tv_value1.text = item.estateSignedIncrement?.toString() ?: "--"
            tv_total_value1.text = item.estateSignedIncrementObjective?.toString() ?: "--"
            tv_value2.text = item.houseIncrement?.toString() ?: "--"
            tv_total_value2.text = item.houseIncrementObjective?.toString() ?: "--"
            tv_value3.text = item.exclusiveHouseIncrement?.toString() ?: "--"
            tv_total_value3.text = item.exclusiveHouseIncrementObjective?.toString() ?: "--"
            tv_value4.text = item.anticipatedRevenueIncrement?.toString() ?: "--"
            tv_total_value4.text = item.anticipatedRevenueIncrementObjective?.toString() ?: "--"

            tv_value5.text = item.followingEstateIncrement?.toString() ?: "--"
            tv_value6.text = item.businessNegotiationIncrement?.toString() ?: "--"

            // The parallel arrays below are indexed together by i, so their orders must match: 0
            // is signed estates, 1 houses, 2 exclusive houses, 3 anticipated revenue.
            val tvValues = arrayOf(tv_value1, tv_value2, tv_value3, tv_value4)
            val tvTotalValues = arrayOf(tv_total_value1, tv_total_value2, tv_total_value3, tv_total_value4)
            val tvCustomerTabs = arrayOf(viewSpan1, viewSpan2, viewSpan3, viewSpan4)
            val tvValueList = arrayOf(
                item.estateSignedIncrement, item.houseIncrement, item.exclusiveHouseIncrement,
                item.anticipatedRevenueIncrement
            )
            val tvTotalValueList = arrayOf(
                item.estateSignedIncrementObjective, item.houseIncrementObjective,
                item.exclusiveHouseIncrementObjective, item.anticipatedRevenueIncrementObjective
            )
            // Click positions follow this order, from 0 to 5.
            val llLayouts = arrayOf(
                view.llContent1, view.llContent2, view.llContent3,
                view.llContent4, view.llContent5, view.llContent6
            )

            for (i in tvValues.indices) {
                tvCustomerTabs[i].isVisible(showObjective)
                tvTotalValues[i].isVisible(showObjective)
                tvValues[i].text = tvValueList[i]?.toString() ?: "--"
                tvTotalValues[i].text = tvTotalValueList[i]?.toString() ?: "--"

                tvValues[i].apply {
                    // A missing value or objective counts as 0, so 3 against 5 is orange and 5
                    // against 5 is green. When objectives are hidden the color is not set, and the
                    // view keeps whatever color it had.
                    if (showObjective) tvValues[i].setTextColor(
                        getResColor(mContext,
                            if ((tvValueList[i]?.toFloat()
                                    ?: 0f) >= (tvTotalValueList[i]?.toFloat()
                                    ?: 0f)) R.color.cm_text_green
                            else R.color.cm_text_orange
                        )
                    )
                }
            }

            llLayouts.forEachIndexed { pos, ll ->
                ll.setOnClickListener {
                    // The listener is set again on every bind, so it captures the current item. A
                    // click does nothing while onItemClick is null.
                    onItemClick?.onItemClick(pos, item)
                }
            }
        }
    }

    // The pos it receives is the block index, not the row position.
    var onItemClick: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(pos: Int, item: ExpandEstateEntity)
    }
}
