/*
 * Binds each ReportInfo into an item_guide_appointment_code row showing the customer, estate name,
 * referral time and agent. When the customer, estate, time or agent is missing, its fields are set
 * to blank. Taps open the customer detail route through ARouter or a call-confirmation dialog, and
 * a long press offers to copy the displayed number. Those dialogs cast the stored activity to
 * FragmentActivity, so the adapter must be built with one.
 */
package com.evrivo.customer.ui.report.view

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.customer.R
import com.evrivo.customer.entity.ReportInfo
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import kotlinx.android.synthetic.main.item_guide_appointment_code.view.*

/**
 * @description 导购约码列表
 */
class GuideAppointmentCodeAdapter(activity: Activity, data: List<ReportInfo>) :
    BaseQuickAdapter<ReportInfo, BaseViewHolder>(R.layout.item_guide_appointment_code, data) {
    private var mActivity: Activity = activity

    override fun convert(helper: BaseViewHolder, item: ReportInfo) {
        val view = helper.itemView
        // 客户信息
        item.apply {
            if (customer != null) {
                view.customName.text = customer!!.customerName
                view.customPhone.text = customer!!.displayCustomerMobile
                view.tvOrderStatus.text = ""

                // 打开客户详情页
                view.llCustomer.setOnClickListener {
                    // houseId falls back to 0 when the report has no estate.
                    ARouter.getInstance().build("/customer/page/customer_detail").withLong("customerId", customer!!.customerId)
                        .withString("custMobile", customer!!.customerMobile).withInt("houseId", estate?.estateId ?: 0).navigation()
                }

                // 电话状态：非隐号报备且为全号时，可以拨打电话
                view.customPhone.isEnabled = if (item.isHideMobileReferral || StringUtils.isNull(customer?.customerMobile) || customer?.customerMobile!!.indexOf("*") >= 0) {
                    view.hideNum.text = "隐号"
                    false
                } else {
                    view.customPhone.setOnClickListener { CommonDialogUtils.showConfirmToCallDialog(mActivity as FragmentActivity, customer!!.customerMobile, false) }
                    view.hideNum.text = "全号"
                    true
                }

                // 长按复制手机号
                view.customPhone.setOnLongClickListener {
                    // This copies the display number, which may be masked, and not the raw
                    // customerMobile used for calling.
                    CommonDialogUtils.showCopyTextDialog(mActivity as FragmentActivity, "复制客户号码", customer!!.displayCustomerMobile)
                }
            } else {
                view.customName.text = ""
                view.customPhone.text = ""
                view.hideNum.text = ""
            }

            // 房源信息
            if (estate != null) {
                view.tvHouseName.text = estate!!.estateName
            } else {
                view.tvHouseName.text = ""
            }
            // 报备时间
            if (referralTime > 0) {
                view.tvCreaTime.text = DateUtils.getDateFromTimestamp(referralTime, "yyyy.MM.dd HH:mm")
            } else {
                view.tvCreaTime.text = ""
            }
            // 置业顾问
            item.agent.let {
                if (it != null) {
                    view.tvAgentName.text = it.agentName
                    view.tvAgentPhone.text = it.mobile
                    view.tvAgentPhone.setOnClickListener {
                        // item.agent is read again when the tap happens, not captured when the row
                        // is bound.
                        CommonDialogUtils.showConfirmToCallDialog3(mActivity as FragmentActivity, item.agent!!.mobile)
                    }
                } else {
                    view.tvAgentName.text = ""
                    view.tvAgentPhone.text = ""
                }
            }

        }
    }
}
