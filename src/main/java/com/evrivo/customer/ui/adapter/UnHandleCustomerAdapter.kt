/*
 * Fills one item_report row per CustomerListOutput with the customer's name, gender and masked
 * phone, then the house, a time line and whichever of agent, staff or plain description the
 * customer dynamic carries. The type passed in picks which timestamp and event label build the
 * time line, and which status sections, tags and buttons appear. Phone views dial or offer a copy
 * dialog, and the customer and detail areas route to the customer detail page. Button ids are
 * registered with addOnClickListener so the owner's child-click handler receives them. Rows are
 * recycled, so each bind sets every visibility again.
 */
package com.evrivo.customer.ui.adapter

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.customer.R
import com.evrivo.customer.getAgentPhone
import com.evrivo.customer.getHidePhone
import com.evrivo.customer.ui.RejectCustomerActivity
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.RoundTextView
import com.quavanor.nh.ddxf.constant.CustomerStatus
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput

/**
 * type is compared against CustomerStatus.RECORD and CustomerStatus.GUIDE statuses, and canAccept
 * only matters when showBtn is true.
 */
class UnHandleCustomerAdapter(activity: Activity, mData: List<CustomerListOutput>, type: Int, showBtn: Boolean = true, canAccept: Boolean = false)
    : BaseQuickAdapter<CustomerListOutput, BaseViewHolder>(R.layout.item_report, mData) {

    private var mActivity: Activity? = null
    private var mShowBtn: Boolean = showBtn
    private var mType: Int = type
    /**
     * Folding showBtn in here means accept and reject can never show while the operation bar is
     * hidden.
     */
    private var mCanAccept: Boolean = canAccept && showBtn

    init {
        mActivity = activity
    }

    /**
     * Runs on every bind of a recycled holder, so any view a branch may show is also set or hidden
     * in the other branches or afterwards.
     */
    override fun convert(helper: BaseViewHolder, item: CustomerListOutput) {
        val view = helper.itemView

        view.findViewById<TextView>(R.id.tvCustName).text = item.customer?.custName
        view.findViewById<TextView>(R.id.tvCustGender).text = item.customer?.genderStr
        view.findViewById<TextView>(R.id.tvCustPhone).text = item.customer?.getHidePhone()

        // Only a hideMobileFlag of 1 counts as hidden-number; any other value, or a null customer,
        // takes the full-number label. Disabling the view stops touch clicks from reaching the
        // call listener set further down.
        if (item.customer?.hideMobileFlag == 1) {
            view.findViewById<TextView>(R.id.tvPhoneType).text = "隐号报备"
            view.findViewById<TextView>(R.id.tvCustPhone).isEnabled = false
        } else {
            view.findViewById<TextView>(R.id.tvPhoneType).text = "全号报备"
            view.findViewById<TextView>(R.id.tvCustPhone).isEnabled = true
        }


        val data = item.customerDynamic

        view.findViewById<TextView>(R.id.tvHouseName).text = data?.houseName
        // In RECORD mode the record time is formatted, otherwise the apply-guide time; a missing
        // dynamic passes 0L.
        val time = if (mType == CustomerStatus.RECORD.status) DateUtils.getDateFromTimestamp(data?.recordTime
                ?: 0L, "yyyy.MM.dd HH:mm") else DateUtils.getDateFromTimestamp(data?.applyGuideTime
                ?: 0L, "yyyy.MM.dd HH:mm")
        // RECORD with an agent gives the agent-report label, RECORD without one gives the plain
        // report label, and every other type gives the apply label.
        val eventStr = if (mType == CustomerStatus.RECORD.status) if (data?.agent != null) "经纪人报备" else "报备" else "申请"
        // The broker row is hidden first because only the agent branch turns it back on.
        view.findViewById<LinearLayout>(R.id.llBrokerInfo).isVisible(false)
        // An agent wins over staff, and staff wins over the description fallback.
        if (data?.agent != null) {  //经纪人
            view.findViewById<LinearLayout>(R.id.llAgentInfo).isVisible(true)
            val agent = data.agent
            view.findViewById<TextView>(R.id.tvAgentRole).text = "经纪人:"
            view.findViewById<TextView>(R.id.tvAgentName).text = agent?.agentName ?: ""
            view.findViewById<TextView>(R.id.tvAgentPhone).text = agent?.agentMobile ?: ""
            // The colon is added only when both company and store are non-empty. With city "A",
            // company "B" and store "C" this gives "A B: C". With an empty store it gives "A B ",
            // which the trim turns into "A B".
            val separator = if (agent?.companyName.notEmpty() && agent?.storeName.notEmpty()) ":" else ""
            val place = "" + (agent?.cityName
                    ?: "") + " " + (agent?.companyName ?: "") + "" + separator + " " + (agent?.storeName ?: "")


            view.findViewById<TextView>(R.id.tvTime).isVisible(true)
            view.findViewById<TextView>(R.id.tvPlace).text = place.trim()
            // The broker row shows only when the agent has a broker name.
            view.findViewById<LinearLayout>(R.id.llBrokerInfo).isVisible(agent.brokerName.notEmpty())
            view.findViewById<TextView>(R.id.tvBrokerName).text = agent.brokerName ?: ""
            view.findViewById<TextView>(R.id.tvBrokerPhone).text = agent.brokerMobile ?: ""
            // Copies the place text as it is displayed, after trimming.
            view.findViewById<TextView>(R.id.tvPlace).setOnLongClickListener {
                CommonDialogUtils.showCopyTextDialog(mActivity!!, "复制经纪门店信息", view.findViewById<TextView>(R.id.tvPlace).text.toString())
            }
        } else if (data?.staff != null) { //买家顾问
            view.findViewById<LinearLayout>(R.id.llAgentInfo).isVisible(true)
            val staff = data.staff
            view.findViewById<TextView>(R.id.tvAgentRole).text = "买家顾问:"
            view.findViewById<TextView>(R.id.tvAgentName).text = staff?.staffName
            view.findViewById<TextView>(R.id.tvAgentPhone).text = staff?.staffMobile ?: ""
            val place = "" + (staff?.cityName ?: "")
            view.findViewById<TextView>(R.id.tvPlace).displayText(place)
        } else {
            view.findViewById<LinearLayout>(R.id.llAgentInfo).isVisible(false)
            // With neither agent nor staff, the place line shows the dynamic's description, or
            // nothing.
            view.findViewById<TextView>(R.id.tvPlace).text = data?.desc ?: ""
            view.findViewById<TextView>(R.id.tvTime).isVisible(false)
        }
        // A positive predicted guide time appends the predicted-guide segment, e.g. "<time>
        // <event> | 预计<date>带看". The check also proves data is non-null for the smart cast.
        if ((data?.predictGuideTime ?: 0L) > 0L)
            view.findViewById<TextView>(R.id.tvTime).text = "" + time + " " + eventStr + " | 预计" + toFullDateString(data.predictGuideTime) + "带看"
        else
            view.findViewById<TextView>(R.id.tvTime).text = "" + time + " " + eventStr
        // This overrides the visibility set in the branches above. The time line shows whenever
        // the formatted time is non-empty or a predicted time exists.
        view.findViewById<TextView>(R.id.tvTime).isVisible(time.notEmpty() || (data?.predictGuideTime ?: 0L) > 0L)

        // The tag is reset for every row; only GUIDE rows may re-show it. Receipt type 1 gets the
        // blue accept tag, 2 the red reject tag, and anything else stays hidden.
        view.findViewById<RoundTextView>(R.id.tvTag).isVisible(false)
        if (mType == CustomerStatus.GUIDE.status) {
            when (data?.developerReceiptType) {
                1 -> {
                    view.findViewById<RoundTextView>(R.id.tvTag).isVisible(true)
                    view.findViewById<RoundTextView>(R.id.tvTag).text = "接"
                    view.findViewById<RoundTextView>(R.id.tvTag).setRoundBackgroundColor(R.color.cust_bg_tag_blue)
                }
                2 -> {
                    view.findViewById<RoundTextView>(R.id.tvTag).isVisible(true)
                    view.findViewById<RoundTextView>(R.id.tvTag).text = "拒"
                    view.findViewById<RoundTextView>(R.id.tvTag).setRoundBackgroundColor(R.color.cust_bg_tag_red)
                }
                else -> {
                    view.findViewById<RoundTextView>(R.id.tvTag).isVisible(false)
                }
            }
        }

        // The proof tag needs uploadedProof exactly 1.
        view.findViewById<RoundTextView>(R.id.tvTagCertificate).isVisible(data != null && data.uploadedProof == 1)

        //显示分享信息

        view.findViewById<LinearLayout>(R.id.llShareInfo).isVisible((data?.recordToDevTime ?: 0L) > 0L)
        // Set even while the share section is hidden; visibility alone depends on a positive send
        // time.
        view.findViewById<TextView>(R.id.tvShareTime).text = toFullDateString(data?.recordToDevTime)

        //显示接拒信息
        val isShowRecordInfo = (data?.developerReceiptTime ?: 0L) > 0L && (data?.developerReceiptType ?: 0) > 0
        // Needs both a positive receipt time and a positive receipt type.
        view.findViewById<LinearLayout>(R.id.llRecordInfo).isVisible(isShowRecordInfo)
        if (isShowRecordInfo) {
            view.findViewById<TextView>(R.id.tvRecordStatus).text = when (data?.developerReceiptType) {
                1 -> "接收"
                2 -> "拒收"
                else -> ""
            }
            view.findViewById<TextView>(R.id.tvRecordTime).text = toFullDateString(data?.developerReceiptTime)
            // Re-hides the section when the type is not 1 or 2, e.g. type 3 maps to empty text.
            view.findViewById<LinearLayout>(R.id.llRecordInfo).isVisible(view.findViewById<TextView>(R.id.tvRecordStatus).text.isNotEmpty())

        }

        //显示带看信息
        val isShowGuideInfo = mType == CustomerStatus.GUIDE.status && (data?.confirmTime ?: 0L) > 0L
        // Only GUIDE rows with a positive confirm time show guide info.
        view.findViewById<LinearLayout>(R.id.llGuideInfo).isVisible(isShowGuideInfo)
        if (isShowGuideInfo) {
            view.findViewById<TextView>(R.id.tvGuideStatus).text = when (data?.eventType) {
                3 ->
                    "确认带看"
                6 -> "拒绝带看"
                else -> ""
            }
            // data is smart-cast non-null here because isShowGuideInfo required a positive confirm
            // time.
            view.findViewById<TextView>(R.id.tvGuideTime).text = toFullDateString(data.confirmTime)
            // Event types other than 3 or 6 leave the status empty, which hides the section again.
            view.findViewById<LinearLayout>(R.id.llGuideInfo).isVisible(view.findViewById<TextView>(R.id.tvGuideStatus).text.isNotEmpty())

        }


        // The call dialog needs a FragmentActivity host; with any other activity the tap does
        // nothing.
        view.findViewById<TextView>(R.id.tvCustPhone).setOnClickListener {
            if (mActivity is FragmentActivity) {
                CommonDialogUtils.showConfirmToCallDialog((mActivity as FragmentActivity), item.customer.custMobile, false)
            }
        }
        view.findViewById<TextView>(R.id.tvAgentPhone).setOnClickListener {
            // The number comes from the getAgentPhone extension on the customer dynamic.
            AndroidUtils.call(mActivity, item.customerDynamic.getAgentPhone())
        }
        view.findViewById<TextView>(R.id.tvBrokerPhone).setOnClickListener {
            AndroidUtils.call(mActivity, item.customerDynamic.agent.brokerMobile)
        }

        // The customer area and the detail area open the same route, with houseId 0 when there is
        // no dynamic.
        view.findViewById<LinearLayout>(R.id.llCustomer).setOnClickListener {
            ARouter.getInstance().build("/customer/page/customer_detail").withString("custMobile", item.customer?.custMobile)
                    .withInt("houseId", item.customerDynamic?.houseId ?: 0).navigation()
        }

        view.findViewById<LinearLayout>(R.id.llDetail).setOnClickListener {
            ARouter.getInstance().build("/customer/page/customer_detail").withString("custMobile", item.customer?.custMobile)
                    .withInt("houseId", item.customerDynamic?.houseId ?: 0).navigation()
        }

        view.findViewById<TextView>(R.id.tvAgentPhone).setOnLongClickListener {
            CommonDialogUtils.showCopyDialog(mActivity!!, item.customerDynamic.getAgentPhone())
        }

        view.findViewById<TextView>(R.id.tvBrokerPhone).setOnLongClickListener {
            CommonDialogUtils.showCopyDialog(mActivity, item.customerDynamic.agent.brokerMobile)

        }

        // The whole operation bar follows the showBtn flag.
        view.findViewById<LinearLayout>(R.id.llOpt).isVisible(mShowBtn)

        if (mShowBtn) {
            // Accept and reject show only when accepting is allowed, the type is RECORD, and the
            // dynamic is finished (isFinish 1) with receipt type 0. For example, isFinish 1 with
            // receipt type 1 hides both.
            val showAccept = mCanAccept && mType == CustomerStatus.RECORD.status && data != null
                    && data.isFinish == 1 && data.developerReceiptType == 0
            //已完成，未接收
            view.findViewById<TextView>(R.id.tvAccept).isVisible(showAccept)
            view.findViewById<TextView>(R.id.tvReject).isVisible(showAccept)
            // Handle shows for RECORD rows that have no dynamic or are not finished, so it never
            // appears together with accept and reject.
            view.findViewById<TextView>(R.id.tvHandle).isVisible(mType == CustomerStatus.RECORD.status && (data == null || data.isFinish != 1))
            view.findViewById<TextView>(R.id.ivShare).isVisible(mType == CustomerStatus.RECORD.status)
            // Submit-look shows only for GUIDE rows whose event type is 2.
            view.findViewById<TextView>(R.id.tvSubmitLook).isVisible(mType == CustomerStatus.GUIDE.status && data != null && data.eventType == 2)

            view.findViewById<TextView>(R.id.tvReject).setOnClickListener {
                RejectCustomerActivity.toHere(mActivity!!, mType, item)
            }
            // These ids reach the owner's OnItemChildClickListener with the row position; the
            // owner decides what each button does.
            helper.addOnClickListener(R.id.tvAccept)
            helper.addOnClickListener(R.id.tvSubmitLook)
            helper.addOnClickListener(R.id.ivShare)
            helper.addOnClickListener(R.id.tvReject)
            helper.addOnClickListener(R.id.tvHandle)
        }

        // Reads the visibilities set earlier in this same bind, so it has to stay last. The bottom
        // area and divider show only when a status section or the submit or share button is
        // visible.
        val hasOtherInfo = view.findViewById<LinearLayout>(R.id.llGuideInfo).isVisible() || view.findViewById<LinearLayout>(R.id.llRecordInfo).isVisible() ||
                view.findViewById<LinearLayout>(R.id.llShareInfo).isVisible() || (mShowBtn && (view.findViewById<TextView>(R.id.tvSubmitLook).isVisible() || view.findViewById<TextView>(R.id.ivShare).isVisible()))
        view.findViewById<LinearLayout>(R.id.llBottom).isVisible(hasOtherInfo)
        view.findViewById<View>(R.id.viewDivider).isVisible(hasOtherInfo)
    }


}
