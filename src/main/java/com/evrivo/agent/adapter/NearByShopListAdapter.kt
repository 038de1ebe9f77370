/*
 * Binds each nearby AgentStoreResp to a card: name, level, tags, distance, agent counts, manager,
 * address, last active time and four deal counters, with "--" for any missing value. The three
 * counter labels take their period prefix from dayTypeArray by matching dayType, so callers set
 * dayType and then refresh. Tapping the store info block reads a configured store detail URL, puts
 * the store id into it, and opens it through the webview route.
 */
package com.evrivo.agent.adapter

import android.widget.TextView
import android.view.LayoutInflater

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.agent.R
import com.evrivo.agent.entity.AgentStoreResp
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import kotlinx.android.synthetic.main.item_project_nearby_shop.view.*

class NearByShopListAdapter : BaseQuickAdapter<AgentStoreResp, BaseViewHolder>(R.layout.item_project_nearby_shop) {
    // 1, 2 and 3 map to 7, 30 and 90 days. Any other value finds no entry, so the labels lose
    // their prefix.
    var dayType: Int = 2
    private val dayTypeArray =
            arrayOf(
                    KeyValue("近7天", 1)
                    , KeyValue("近30天", 2)
                    , KeyValue("近90天", 3)
            )


    override fun convert(helper: BaseViewHolder, item: AgentStoreResp) {
        helper.itemView.apply {

            findViewById<TextView>(R.id.tvStoreName).text = item.agentStoreName ?: "--"
            displayText(tvStoreLevel, item.agentStoreLevel)
            // Rows are recycled, so old tag views are cleared first; otherwise tags from earlier
            // items would pile up.
            crTags.removeAllViews()
            crTags.setChildMargins(0, 0, AndroidUtils.dip2px(context, 5f), 0)
            crTags.setSingleLine(true)
            // A null tag list adds nothing, and blank tags are skipped.
            item.tags?.filter { it.notEmpty() }?.forEach {
                val tagView = LayoutInflater.from(context.applicationContext)
                        .inflate(R.layout.layout_item_tag_stroke, null)
                tagView?.findViewById<TextView>(R.id.tvTag)?.text = it
                crTags.addView(tagView)
            }
            // A null distance still gets the unit appended, showing "--km".
            tvDistance.text = "${item.targetProjectDistance ?: "--"}km"

            tvAgentNum.text = item.agentNum?.toString() ?: "--"
            tvActiveAgentNum.text = item.activeAgentNum?.toString() ?: "--"

            tvResponsible.text = item.agentStoreResponsible ?: "--"
            tvAddr.text = item.agentStoreAddress ?: "--"
            val activeTime = item.lastActiveTime.toDateString()
            // If the formatted time comes out empty, "--" is shown instead.
            tvLastActive.text = if (!activeTime.notEmpty()) "--" else activeTime

            tvReportCount.text = item.reportCount?.toString() ?: "--"
            tvGuideCount.text = item.guideCount?.toString() ?: "--"
            tvDealCount.text = item.dealCount?.toString() ?: "--"
            tvProjectDealCount.text = item.targetProjectDealCount?.toString() ?: "--"

            //时间类型
            val keyText: String = dayTypeArray.find { it.value == dayType }?.key
                    ?: ""

            lblReportCount.text = "${keyText}报备"
            lblGuideCount.text = "${keyText}带看"
            lblDealCount.text = "${keyText}成交"

            //门店详情
            llAgentStoreInfo.setOnClickListener {
                // When this config value is null or empty, the tap does nothing.
                val url = UserSpManager.getInstance(mContext).getDdxfConfig("storeDetailUrl")
                if (!url.isNullOrEmpty()) {
                    val loadUrl = url.run {
                        // For a URL ending in "/store/:storeId" and store id 42, every placeholder
                        // is replaced, giving "/store/42". A URL without the placeholder opens
                        // unchanged.
                        if (this.contains(":storeId"))
                            this.replace(":storeId", item.agentStoreId.toString())
                        else
                            this
                    }
                    ARouter.getInstance().build("/common/page/webview").withString("url", loadUrl).navigation()
                }
            }

        }
    }

}
