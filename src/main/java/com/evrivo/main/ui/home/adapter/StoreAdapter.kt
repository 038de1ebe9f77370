/*
 * Binds each agent store summary to one item_lv_store row. It fills in the store name, location,
 * the agent totals for registration, report, guided viewing and deal, and the broker's name and
 * phone. Tapping the phone text dials the broker through AndroidUtils.call.
 */
package com.evrivo.main.ui.home.adapter

import android.app.Activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.nh.ddxf.option.output.report.AgentStoreSummaryOutput
import kotlinx.android.synthetic.main.item_lv_store.view.*

class StoreAdapter : BaseQuickAdapter<AgentStoreSummaryOutput, BaseViewHolder>(R.layout.item_lv_store) {
    override fun convert(helper: BaseViewHolder, item: AgentStoreSummaryOutput) {
        with(helper.itemView) {
            // A null store name falls back to a fixed placeholder label.
            tvStoreName.text = item.storeName ?: "经纪门店"

            tvTotalAgent.text = "注册经纪人: ${item.registerAgentTotal}"
            // A null city or district becomes empty, so a row missing both still shows the two
            // separating spaces.
            tvLoc.text = "${item.cityName ?: ""}  ${item.districtName ?: ""}"
            tvRecordAgent.text = "报备: ${item.recordAgentTotal}"
            tvGuideAgent.text = "带看: ${item.guideAgentTotal}"
            tvDealAgent.text = "成交: ${item.dealAgentTotal}"
            tvAgentBroker.text = "商服专员: ${item.brokerName ?: "--"}"
            tvAgentPhone.text = item.brokerMobile ?: ""

            tvAgentPhone.setOnClickListener {
                // The cast expects the row's context to be an Activity, and any other context type
                // throws here. The number passed is the raw, possibly null brokerMobile, not the
                // displayed text.
                AndroidUtils.call(context as Activity, item.brokerMobile)
            }
        }
    }
}
