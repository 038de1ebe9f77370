/*
 * Renders customer activity records, choosing whose details to show from the event type and then
 * the customer source. Events whose type is above 2 show only the operator. Otherwise source 1
 * shows an agent with place and an optional broker row, source 2 shows a staff member, and any
 * other source shows a fixed label. Phone fields dial on click and offer a copy dialog on long
 * press. The accept and reject buttons are hidden here but still registered as child-click targets
 * on the adapter.
 */
package com.evrivo.customer.ui.adapter

import android.app.Activity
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
import kotlinx.android.synthetic.main.item_cutomer_record.view.*

class RecordListAdapter : BaseQuickAdapter<CustomerDynamic, BaseViewHolder>(R.layout.item_cutomer_record) {

    override fun convert(helper: BaseViewHolder?, item: CustomerDynamic?) {
        // helper is force-unwrapped, so a null holder throws here.
        val view = helper!!.itemView
        with(view) {
            tvHouseName.text = item?.houseName
            tvTime.text = item?.eventTime?.toDateString("yyyy.MM.dd HH:mm")
            // A null item or source becomes 0, which falls to the else branch below.
            val customerSource = item?.customerSource ?: 0
            // Row views are reused, so visibility is reset on each bind before the branches below
            // hide what they don't need.
            tvAgentName.isVisible(true)
            tvAgentPhone.isVisible(true)
            llBrokerInfo.isVisible(false)
            // A null event type counts as 0, so such items go through the customer-source
            // branches.
            if ((item?.eventType ?: 0) > 2) {//只显示操作人
                tvAgentRole.displayText(item?.operatorName)
                tvAgentName.isVisible(false)
                tvAgentPhone.isVisible(false)
                tvPlace.isVisible(false)
            } else {
                when (customerSource) {
                    1 -> {//经纪人
                        val agent = item?.agent
                        tvAgentRole.text = "经纪人:  "
                        tvAgentName.text = agent?.agentName ?: ""
                        tvAgentPhone.text = agent?.agentMobile ?: ""
                        // The ":" separator is added only when company and store are both
                        // non-empty. For example, city A, company B and store C give "A B: C",
                        // while an empty store gives "A B  ", which is trimmed to "A B".
                        val div = if ((agent?.companyName.notEmpty() && agent?.storeName.notEmpty())) ":" else ""
                        val place = "${agent?.cityName ?: ""} ${agent?.companyName ?: ""}$div ${agent?.storeName ?: ""} ".trim()
                        tvPlace.displayText(place)
                        // The broker row is shown only when a broker name is present.
                        llBrokerInfo.isVisible(agent?.brokerName.notEmpty())
                        tvBrokerName.text = agent?.brokerName ?: ""
                        tvBrokerPhone.text = agent?.brokerMobile ?: ""
                        // Long press copies the place text as displayed. The cast requires the
                        // row's context to be an Activity.
                        tvPlace.setOnLongClickListener {
                            CommonDialogUtils.showCopyTextDialog(context as Activity, "复制经纪门店信息", tvPlace.text.toString())
                        }
                    }
                    2 -> {//员工
                        val staff = item?.staff
                        tvAgentRole.text = "买家顾问:  "
                        tvAgentName.text = staff?.staffName
                        tvAgentPhone.text = staff?.staffMobile ?: ""
                        tvPlace.displayText(staff?.cityName ?: "")
                    }
                    else -> {
                        tvAgentRole.displayText("自然来客")
                        tvAgentName.isVisible(false)
                        tvAgentPhone.isVisible(false)
                        tvPlace.isVisible(false)
                    }
                }
            }
            item?.developerReceiptType
            btnAccept.isVisible(false)
            btnReject.isVisible(false)
            val pos = helper.adapterPosition
            // Only the row at adapter position 0 gets the enabled state on its status dot.
            dotStatus.isEnabled = pos == 0
            tvAgentOpt.text = item?.eventTypeDesc
            // These listeners capture the item from this bind, so they act on the record currently
            // shown in the reused row.
            tvAgentPhone.setOnLongClickListener { CommonDialogUtils.showCopyDialog(context as Activity, item?.getAgentPhone()) }
            tvBrokerPhone.setOnLongClickListener { CommonDialogUtils.showCopyDialog(context as Activity, item?.agent?.brokerMobile) }
            tvAgentPhone.setOnClickListener { AndroidUtils.call(context as Activity, item?.getAgentPhone()) }
            tvBrokerPhone.setOnClickListener { AndroidUtils.call(context as Activity, item?.agent?.brokerMobile) }
        }
        // Registering both buttons lets the adapter's child-click listener receive their taps
        // whenever they are made visible.
        helper.addOnClickListener(R.id.btnAccept)
        helper.addOnClickListener(R.id.btnReject)
    }
}
