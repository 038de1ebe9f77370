/*
 * Binds each CustomerDynamic record into one row of a list of visit events, through
 * BaseQuickAdapter's convert callback for every row drawn. Each row first resets the agent name,
 * phone and broker block, then chooses what to show: events above type 2 show the operator, and
 * other events show agent and broker details, staff details or no contact, depending on
 * customerSource. It then sets the action text, status dot and button visibility, and wires
 * tap-to-call and long-press-to-copy on the phone fields.
 */
package com.evrivo.customer.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.customer.R
import com.evrivo.customer.getAgentPhone
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.nh.ddxf.pojo.customer.CustomerDynamic

class GuideListAdapter : BaseQuickAdapter<CustomerDynamic, BaseViewHolder>(R.layout.item_cutomer_guide) {
    override fun convert(helper: BaseViewHolder?, item: CustomerDynamic?) {
        // helper is force-unwrapped; inside this block, findViewById and context resolve against
        // the row's itemView.
        with(helper!!.itemView) {
            findViewById<TextView>(R.id.tvHouseName).text = item?.houseName
            findViewById<TextView>(R.id.tvTime).displayText(item?.eventTime?.toDateString("yyyy.MM.dd HH:mm"))

            // A null source becomes 0 and so falls into the else branch below.
            val customerSource = item?.customerSource ?: 0
            // Rows are recycled, so these resets undo hiding left from an earlier bind; each
            // branch below hides again only what it doesn't use.
            findViewById<TextView>(R.id.tvAgentName).isVisible(true)
            findViewById<TextView>(R.id.tvAgentPhone).isVisible(true)
            findViewById<LinearLayout>(R.id.llBrokerInfo).isVisible(false)

            // A null eventType counts as 0 and takes the source branch; for example, eventType 3
            // shows operatorName and hides all contact fields.
            if ((item?.eventType ?: 0) > 2) {
                findViewById<TextView>(R.id.tvAgentRole).displayText(item?.operatorName)
                findViewById<TextView>(R.id.tvAgentName).isVisible(false)
                findViewById<TextView>(R.id.tvAgentPhone).isVisible(false)
                findViewById<TextView>(R.id.tvPlace).isVisible(false)
            } else {
                when (customerSource) {
                    1 -> { //经纪人
                        val agent = item?.agent
                        findViewById<TextView>(R.id.tvAgentRole).text = "经纪人:  "
                        findViewById<TextView>(R.id.tvAgentName).text = agent?.agentName ?: ""
                        findViewById<TextView>(R.id.tvAgentPhone).text = agent?.agentMobile ?: ""

                        // The colon goes in only when both company and store are present: city
                        // "A", company "B", store "C" gives "A B: C" after trim. If all three
                        // fields are missing, the three spaces trim to an empty string.
                        val flag = if (agent?.companyName.notEmpty() && agent?.storeName.notEmpty()) {
                            ":"
                        } else {
                            ""
                        }
                        var place = ""
                        place += "${agent?.cityName ?: ""} "
                        place += "${agent?.companyName ?: ""}$flag "
                        place += "${agent?.storeName ?: ""} "
                        findViewById<TextView>(R.id.tvPlace).displayText(place.trim())

                        // The broker block was hidden at the start and reappears only when
                        // brokerName is not empty.
                        findViewById<LinearLayout>(R.id.llBrokerInfo).isVisible(agent?.brokerName.notEmpty())
                        findViewById<TextView>(R.id.tvBrokerName).text = agent?.brokerName ?: ""
                        findViewById<TextView>(R.id.tvBrokerPhone).text = agent?.brokerMobile ?: ""

                        findViewById<TextView>(R.id.tvPlace).setOnLongClickListener {
                            com.quavanor.mobile.utils.CommonDialogUtils.showCopyTextDialog(context as Activity, "复制经纪门店信息", findViewById<TextView>(R.id.tvPlace).text.toString())
                        }
                    }
                    2 -> { //顾问
                        val staff = item?.staff
                        findViewById<TextView>(R.id.tvAgentRole).text = "买家顾问:  "
                        findViewById<TextView>(R.id.tvAgentName).text = staff?.staffName
                        findViewById<TextView>(R.id.tvAgentPhone).text = staff?.staffMobile ?: ""
                        findViewById<TextView>(R.id.tvPlace).displayText(staff?.cityName ?: "")
                    }
                    else -> { //自然来客
                        findViewById<TextView>(R.id.tvAgentRole).displayText("自然来客")
                        findViewById<TextView>(R.id.tvAgentName).isVisible(false)
                        findViewById<TextView>(R.id.tvAgentPhone).isVisible(false)
                        findViewById<TextView>(R.id.tvPlace).isVisible(false)
                    }
                }
            }

            val dynamicStatus = item?.dynamicStatus
            findViewById<TextView>(R.id.btnGuide).isVisible(dynamicStatus == 0)
            // Only the row at adapter position 0 gets an enabled dot; every other row's dot is
            // disabled.
            findViewById<View>(R.id.dotStatus).isEnabled = helper.adapterPosition == 0
            // This uses the same eventType > 2 test as the operator branch, so the order icon
            // appears exactly on those rows.
            findViewById<TextView>(R.id.ivGuideOrder).isVisible((item?.eventType ?: 0) > 2)

            // For event types 3 and 6, the text is a confirmation-method prefix plus a pass or
            // reject suffix. A confirmWay other than 5, 6 or 7 leaves only the suffix. All other
            // events use eventTypeDesc.
            val agentOpt = if (null != item && (item.eventType == 3 || item.eventType == 6)) {
                // confirmWay: how the visit was confirmed
                val type = when (item.confirmWay) {
                    5 -> "凭证确认"
                    6 -> "二维码确认"
                    7 -> "预约码确认"
                    else -> ""
                }
                if (item.eventType == 3) {
                    "${type}带看通过"
                } else {
                    "${type}拒绝带看"
                }
            } else {
                item?.eventTypeDesc ?: ""
            }
            findViewById<TextView>(R.id.tvAgentOpt).text = agentOpt

            // Listeners are set again on every bind and replace the previous ones, so each
            // listener uses the item now bound to the row.
            findViewById<TextView>(R.id.tvAgentPhone).setOnLongClickListener {
                CommonDialogUtils.showCopyDialog(context as Activity, item?.getAgentPhone())
            }
            findViewById<TextView>(R.id.tvBrokerPhone).setOnLongClickListener {
                CommonDialogUtils.showCopyDialog(context as Activity, item?.agent?.brokerMobile)
            }

            findViewById<TextView>(R.id.tvAgentPhone).setOnClickListener {
                AndroidUtils.call(context as Activity, item?.getAgentPhone())
            }
            findViewById<TextView>(R.id.tvBrokerPhone).setOnClickListener {
                AndroidUtils.call(context as Activity, item?.agent?.brokerMobile)
            }

        }

        // These child ids are registered with the adapter, so clicks on them reach the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.btnGuide)
        helper.addOnClickListener(R.id.ivGuideOrder)
    }
}
