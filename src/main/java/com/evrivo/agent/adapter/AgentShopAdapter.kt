/*
 * Binds each StoreInfo to one row of the agent_item_shop layout: name, city and district, agent
 * count, address, distance, and three activity counts. The three count labels are prefixed with
 * activeType, a period phrase chosen by update. convert reads that field when a row is bound, and
 * update does not refresh the list, so call update before rows bind or notify afterwards.
 */
package com.evrivo.agent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.agent.R
import com.quavanor.nh.ddxf.option.output.business.StoreInfo
import kotlinx.android.synthetic.main.agent_item_shop.view.*

/**
 * Description：门店
 */
class AgentShopAdapter : BaseQuickAdapter<StoreInfo, BaseViewHolder>(R.layout.agent_item_shop) {

    override fun convert(helper: BaseViewHolder, item: StoreInfo) {
        with(helper.itemView) {
            tvShopName.text = item.name
            // A null city shows "--" and a null district shows nothing, so city "X" with no
            // district gives "X " with a trailing space.
            tvSection.text = ((item.cityName?:"--") + " " + (item.districtName?:""))
            tvAgentNum.text = "经纪人: ${item.userCount}"
            tvAddr.text = item.address ?: "--"
            tv_referralsLast1y_value.text = "${item.referrals}"
            tv_referralsLast1y_title.text = "${activeType}报备"
            tv_guidesLast1y_value.text = "${item.guides}"
            tv_guidesLast1y_title.text = "${activeType}带看"
            tv_signsLast1y_value.text = "${item.signs}"
            tv_signsLast1y_title.text = "${activeType}成交"

            tvDistance.text = item.distance
        }
    }

    // Stays empty until update runs, so the labels read just "报备", "带看" and "成交".
    private var activeType: String = ""

    // With no argument the default 2 gives "近6个月". Codes 0 to 3 map to one, three, six and twelve
    // months, and any other value gives "近期活跃".
    fun update(activeType: Int = 2) {
        this.activeType = when(activeType) {
            0 -> "近1个月"
            1 -> "近3个月"
            2 -> "近6个月"
            3 -> "近1年"
            else ->  "近期活跃"
        }
    }


}
