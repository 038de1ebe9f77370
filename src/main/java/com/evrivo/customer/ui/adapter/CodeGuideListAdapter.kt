/*
 * Binds one row of the scan-code guide list for each CustomerListOutput, showing the customer, the
 * house, the agent and the guide apply time. BaseQuickAdapter calls convert for each bound row.
 * convert reads item.customer and item.customerDynamic.agent and falls back to "--" or empty text
 * where a value is null. It also sets click and long-click handlers on both phone views, to call
 * or to copy the number.
 */
package com.evrivo.customer.ui.adapter

import android.app.Activity
import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.customer.R
import com.evrivo.customer.getAgentPhone
import com.evrivo.customer.getHidePhone
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput
import kotlinx.android.synthetic.main.item_code_customer_guide.view.*

/**
 *@ 扫码指引
 */
class CodeGuideListAdapter(data: List<CustomerListOutput>) : BaseQuickAdapter<CustomerListOutput, BaseViewHolder>(R.layout.item_code_customer_guide, data) {

    override fun convert(helper: BaseViewHolder?, item: CustomerListOutput?) {
        val itemView = helper!!.itemView
        val customerDynamic = item?.customerDynamic
        val agent = customerDynamic?.agent
        itemView.apply {
            tvCustName.text = item?.customer?.custName
            tvCustPhone.text = item?.customer?.getHidePhone()
            // The customer phone view is enabled unless hideMobileFlag equals 1, and this flag
            // also covers a null customer.
            tvCustPhone.isEnabled = item?.customer?.hideMobileFlag != 1
            tvHouseName.text = customerDynamic?.houseName
            tvAgentName.text = agent?.agentName ?: "--"
            tvAgentPhone.text = agent?.agentMobile ?: ""
            // The agent phone view is enabled or disabled by RegexUtils.isPhoneContains10 on the
            // raw agentMobile, not on the text shown.
            tvAgentPhone.isEnabled = RegexUtils.isPhoneContains10(agent?.agentMobile)
            // City and store are joined by a space, so with both null the text is a single space
            // rather than "--".
            tvStore.text = "${agent?.cityName ?: ""} ${agent?.storeName ?: ""}"
            tvGuideTime.text = customerDynamic?.applyGuideTime.toFullDateString()

            // Listeners are set again on each bind, so a recycled view acts on its current item;
            // the long-click lambda returns showCopyDialog's result as the handled flag.
            tvAgentPhone.setOnLongClickListener {
                CommonDialogUtils.showCopyDialog(itemView.context as Activity, item?.customerDynamic?.getAgentPhone())
            }
            tvCustPhone.setOnLongClickListener {
                CommonDialogUtils.showCopyDialog(itemView.context as Activity, item?.customer?.custMobile)
            }
            tvAgentPhone.setOnClickListener {
                AndroidUtils.call(itemView.context as Activity, item?.customerDynamic?.getAgentPhone())

            }
            tvCustPhone.setOnClickListener {
                // The safe cast means a tap does nothing when the context is not a
                // FragmentActivity.
                val fragmentActivity = itemView.context as? FragmentActivity
                if (null != fragmentActivity) {
                    CommonDialogUtils.showConfirmToCallDialog(fragmentActivity, item?.customer?.custMobile, false)
                }
            }
        }
    }
}
