/*
 * Binds each ReportInfo into one row of a report or guide list, filling in the estate name, tag
 * rows, the customer, agent, store and broker blocks, the time fields and the action buttons.
 * Every bind branches on two values from the constructor. mLayoutPosition is compared with
 * CustomerStatus.GUIDE.status to pick the guide layout or the report layout, and mType picks a
 * variant within each. Tag rows are built by initTags, which calls initTagView to fill two
 * containers and then shows one of them once layout has run. Some taps navigate directly through
 * ARouter routes, while others are registered as child clicks for the host to handle.
 */
package com.evrivo.customer.ui.report.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.customer.R
import com.evrivo.customer.entity.ReferralTag
import com.evrivo.customer.entity.ReportInfo
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.ddxf.constant.CustomerStatus

import kotlinx.android.synthetic.main.item_report_handle.view.*

class ReportHandleAdapter(
        activity: Activity,
        mData: List<ReportInfo>,
        layoutPosition: Int,
        type: Int) : BaseQuickAdapter<ReportInfo, BaseViewHolder>(R.layout.item_report_handle, mData) {

    // Chooses the variant inside each layout branch: 0, 30, 1 and 3 are tested directly, and any
    // other value falls into the default cases.
    private var mType: Int = type
    // Cast to FragmentActivity whenever a call or copy dialog is shown, so the adapter must be
    // built with a FragmentActivity.
    private var mActivity: Activity? = activity
    // Compared only against CustomerStatus.GUIDE.status; any other value selects the report
    // layout.
    private var mLayoutPosition: Int = layoutPosition

    override fun convert(helper: BaseViewHolder, item: ReportInfo) {
        helper.itemView.apply {
            // The divider is hidden only for the first data row (adapterPosition equal to the
            // header count) in the guide layout with mType 0; the guide branch below may change it
            // again.
            divView.isVisible(helper.adapterPosition != headerLayoutCount
                    || (mLayoutPosition != CustomerStatus.GUIDE.status
                    || mType != 0))

            // Rows are recycled and initTagView only appends views, so these four containers must
            // be emptied on every bind or tags from an earlier item would stay.
            llReportTag.removeAllViews()
            llTemp.removeAllViews()
            llCustomerTags.removeAllViews()
            llTempCustomer.removeAllViews()
            //房源
            if (item.estate != null) {
                tvHouseName.text = item.estate!!.estateName
            } else {
                tvHouseName.text = ""
            }

            // Posted so the widths are measured before use; the space left for tags is the row
            // width minus the estate name width, for example 300px − 120px = 180px.
            wrapLayout.post {
                if (mLayoutPosition != CustomerStatus.GUIDE.status) {
                    initTags(llReportTag, llTemp, item.referralTags, wrapLayout.measuredWidth - tvHouseName.measuredWidth, false)
                } else {
                    initTags(llReportTag, llTemp, item.guideTags, wrapLayout.measuredWidth - tvHouseName.measuredWidth, false)
                }
            }

            llCustomerTags.post {
                // Customer tags use the gap between tvPhoneType's right edge and tvOrderStatus's
                // left edge, minus 5dp, and are drawn filled (isSolid true).
                initTags(llCustomerTags, llTempCustomer, item.customerTags, tvOrderStatus.left - tvPhoneType.right - AndroidUtils.dip2px(mContext, 5.0f), true)
            }
            isNullOrEmpty(item.referralTags)
            //中间客户，经济人，门店，订单的Tab
            //客户信息
            if (item.customer != null) {
                tvCustName.text = item.customer!!.customerName
                tvCustPhone.text = item.customer!!.displayCustomerMobile
                tvOrderStatus.text = ""
                // Logs a statistics event keyed on the layout, then opens customer detail with the
                // customer id, the mobile and the estate id, which falls back to 0 when there is
                // no estate.
                llCustomer.setOnClickListener {
                    if (mLayoutPosition == CustomerStatus.GUIDE.status) {
                        StatisticUtil.onEvent(mContext, "1012_takeLookToConfirm_enterCustomerDetails_click")
                    } else {
                        StatisticUtil.onEvent(mContext, "1012_processingReport_EnterCustomerDetails_click")
                    }
                    ARouter.getInstance().build("/customer/page/customer_detail")
                            .withLong("customerId", item.customer!!.customerId)
                            .withString("custMobile", item.customer!!.customerMobile)
                            .withInt("houseId", item.estate?.estateId?:0)
                            .navigation()
                }
                // Calling is disabled when the report hides the mobile, when the mobile is empty,
                // or when it already contains '*'; the label beside it shows which of the two
                // cases applies.
                if (item.isHideMobileReferral || StringUtils.isNull(item.customer?.customerMobile) || item.customer?.customerMobile?.indexOf("*")!! >= 0) {
                    tvCustPhone.isEnabled = false
                    tvPhoneType.text = "隐号"
                } else {
                    tvCustPhone.setOnClickListener {
                        CommonDialogUtils.showConfirmToCallDialog(mActivity as FragmentActivity, item.customer!!.customerMobile, false)
                    }
                    tvCustPhone.isEnabled = true
                    tvPhoneType.text = "全号"
                }

                // Long-press copies displayedCustomerMobile whether or not calling is enabled.
                tvCustPhone.setOnLongClickListener {
                    CommonDialogUtils.showCopyTextDialog(mActivity as FragmentActivity, "复制客户号码", item.customer!!.displayCustomerMobile)
                }
            } else {
                tvCustName.text = ""
                tvCustPhone.text = ""
                tvPhoneType.text = ""
            }
            //经纪人的信息
            if (item.agent != null) {
                tvAgentName.text = item.agent!!.agentName
                tvAgentPhone.text = item.agent!!.mobile
                tvAgentPhone.setOnClickListener {
                    CommonDialogUtils.showConfirmToCallDialog3(mActivity as FragmentActivity, item.agent!!.mobile)
                }
            } else {
                tvAgentName.text = ""
                tvAgentPhone.text = ""
            }
            //门店的信息
            if (item.agentStore != null && !StringUtils.isNull(item.agentStore!!.storeName)) {
                // Two lines: the store name, then the city (blank when null) followed by "ID :"
                // and the store id; name "A", no city and id 7 give "A\n ID :7".
                storeName.text = "${item.agentStore!!.storeName}\n${if (StringUtils.isNull(item.agentStore!!.cityName)) "" else item.agentStore!!.cityName} ${"ID :"}${item.agentStore!!.storeId}"
            } else {
                storeName.text = ""
            }

            // The broker row appears when either the name or the mobile is non-empty; a missing
            // name shows "--".
            if (item.agentBroker != null && (item.agentBroker!!.brokerName.notEmpty() || item.agentBroker!!.brokerMobile.notEmpty())) {
                brokerName.text = item.agentBroker!!.brokerName?:"--"
                brokerPhone.text = item.agentBroker!!.brokerMobile?:""
                brokerPhone.setOnClickListener{
                    CommonDialogUtils.showConfirmToCallDialog3(mActivity as FragmentActivity, item.agentBroker!!.brokerMobile)
                }
                tab_brokerName.visibility = View.VISIBLE
            } else {
                brokerName.text = "--"
                brokerPhone.text = ""
                tab_brokerName.visibility = View.GONE
            }
            //协助跟进经纪人
            if (StringUtils.isNull(item.assignedSellers)) {
                tab_Sellers.visibility = View.GONE
            } else {
                assignedSellers.text = item.assignedSellers
                tab_Sellers.visibility = View.VISIBLE
            }
            //跟进经纪人声明
            if (StringUtils.isNull(item.remark)) {
                ll_remark.visibility = View.GONE
            } else {
                remark.text = item.remark
                ll_remark.visibility = View.VISIBLE
            }

            // Does the same as the customer block click, but the event is logged even when there
            // is no customer and only the navigation is skipped.
            tabReportInfo.setOnClickListener {
                if (mLayoutPosition == CustomerStatus.GUIDE.status) {
                    StatisticUtil.onEvent(mContext, "1012_takeLookToConfirm_enterCustomerDetails_click")
                } else {
                    StatisticUtil.onEvent( mContext, "1012_processingReport_EnterCustomerDetails_click")
                }
                if (item.customer != null) {
                    ARouter.getInstance().build("/customer/page/customer_detail")
                            .withLong("customerId", item.customer!!.customerId)
                            .withString("custMobile", item.customer!!.customerMobile)
                            .withInt("houseId", item.estate?.estateId?:0)
                            .navigation()
                }
            }
            // Guide layout: the share and referral-confirm buttons are hidden, and the expected
            // guide time row is shown only for mType 0 items flagged isUnGuide.
            if (mLayoutPosition == CustomerStatus.GUIDE.status) {
                llShareBatch.isVisible(false)
                llReferralConfirm.isVisible(false)
                trPredictGuideTime.isVisible(mType == 0 && item.isUnGuide)
                // Here and below, a null or empty formatted date falls back to "--".
                predictGuideTime.text = item.predictGuideTime.toFullDateString()?.takeIf { it.notEmpty() }
                        ?: "--"
                if (mType == 0) {
                    // Section titles: the first data row gets one title unless it is flagged
                    // isUnGuideFirst, and any row with isUnGuideFirst gets the other title; both
                    // cases hide the divider.
                    if ((helper.adapterPosition == headerLayoutCount)
                            && (!item.isUnGuideFirst)) {
                        divView.isVisible(false)

                        tvGuideTitle.isVisible(true)
                        tvGuideTitle.text = "主动发起带看"
                    } else if (item.isUnGuideFirst) {
                        divView.isVisible(false)
                        tvGuideTitle.isVisible(true)
                        tvGuideTitle.text = "未主动发起带看（不参与sop考核）"
                    } else {
                        divView.isVisible(true)
                        tvGuideTitle.isVisible(false)
                    }
                }
                // validHours takes precedence over protectivePeriodValidHours; a positive value
                // shows the hour count in a colored span, and zero or less shows the expired text.
                // For example, validHours 5 gives "5小时后过有效期" with "5小时" colored.
                tvValidHour.isVisible((item.validHours != null) || (item.protectivePeriodValidHours != null))
                if (item.validHours != null) {
                    if (item.validHours!! > 0) {
                        var text = Html.fromHtml("<font color='#FF943E'>${item.validHours}小时</font>后过有效期 ")
                        tvValidHour.setText(text)
                    } else {
                        tvValidHour.setText("已过有效期")
                    }

                } else if (item.protectivePeriodValidHours != null) {
                    if (item.protectivePeriodValidHours!! > 0) {
                        var text = Html.fromHtml("<font color='#FF943E'>${item.protectivePeriodValidHours}小时</font>后过保护期 ")
                        tvValidHour.setText(text)
                    } else {
                        tvValidHour.setText("已过保护期")
                    }

                }

                //按钮组
                if (mType == 0) {

                    // For mType 0, items that are not isUnGuide get the confirm button and their
                    // apply-guide time, and isUnGuide items get the add button and their referral
                    // time.
                    llConfirmGuide.isVisible(!item.isUnGuide)
                    llAddGuide.isVisible(item.isUnGuide)

                    referralTimeTitle.text = if (!item.isUnGuide) "创建时间" else "报备时间"
                    if (item.isUnGuide) {
                        referralTime.text = item.referralTime.toFullDateString()?.takeIf { it.notEmpty() } ?: "--"
                    } else {
                        referralTime.text = item.applyGuideTime.toFullDateString()?.takeIf { it.notEmpty() } ?: "--"
                    }
                } else {
                    llConfirmGuide.isVisible(false)
                    // Other guide variants hide the confirm button and show confirmGuideTime under
                    // the confirm title.
                    referralTimeTitle.text = "确认带看"
                    Log.e("-----", "${item.confirmGuideTime.toFullDateString()}  ${item.confirmGuideTime}")
                    referralTime.text = item.confirmGuideTime.toFullDateString()?.takeIf { it.notEmpty() } ?: "--"
                }

                //带看时间
                if (mType == 30) {
                    // mType 30 overwrites the title and time set just above with the referral
                    // time, and shows the guide-time row only when confirmGuideTime is greater
                    // than 0, titled by confirmStatus 20 or 30.
                    referralTimeTitle.text = "报备时间"
                    referralTime.text = item.referralTime.toFullDateString()?.takeIf { it.notEmpty() } ?: "--"
                    llGuideTime.isVisible(item.confirmGuideTime > 0)
                    if (item.confirmStatus == 20) {//处理带看
                        guideTimeTitle.text = "处理带看"
                        guideTime.text = item.confirmGuideTime.toFullDateString()?.takeIf { it.notEmpty() } ?: "--"
                    } else if (item.confirmStatus == 30) {//失效
                        guideTimeTitle.text = "失效时间"
                        guideTime.text = item.confirmGuideTime.toFullDateString()?.takeIf { it.notEmpty() } ?: "--"
                    }

                } else {
                    llGuideTime.isVisible(false)
                }
            } else {
                // Report layout: the referral and expected guide times are always written here,
                // each falling back to "--".
                referralTime.text = item.referralTime.toFullDateString()?.takeIf { it.notEmpty() } ?: "--"
                predictGuideTime.text = item.predictGuideTime.toFullDateString()?.takeIf { it.notEmpty() } ?: "--"

                selfHelpGuideProof.isVisible(true)
                selfHelpGuideProofStatus.text = if (item.isHasSelfHelpGuideProof) "已发送" else ""
                // Opens the self-help proof page with the referral id, estate name, customer and
                // agent; isQuery carries whether a proof has already been sent.
                selfHelpGuideProof.setOnClickListener {
                    ARouter.getInstance().build("/customer/page/guide_self_voucher")
                            .withLong("referralId", item.referralId)
                            .withString("houseName", item.estate?.estateName ?: "")
                            .withSerializable("customer", item.customer)
                            .withSerializable("agent", item.agent)
                            .withBoolean("isQuery", item.isHasSelfHelpGuideProof)
                            .navigation()
                }

                // Agent feedback appears for every mType except 0; only validHours is shown in
                // this layout, never the protection period.
                llAgentFeedback.isVisible(mType != 0)
                tvValidHour.isVisible(item.validHours != null)
                if (item.validHours != null) {
                    if (item.validHours!! > 0) {
                        tvValidHour.setText(Html.fromHtml("<font color='#FF943E'>${item.validHours}小时</font>后过有效期 "))
                    } else {
                        tvValidHour.setText("已过有效期")
                    }

                }

                when (mType) {
                    1 -> {//报备列表
                        llReferralConfirm.visibility = View.GONE
                    }
                    // Batch-confirm mode: the checkbox reflects item.isChecked, and the per-view
                    // listeners set earlier in this bind are cleared and the phone colors reset,
                    // so these views no longer call, copy or navigate.
                    3 -> {//报备批量确认
                        selfHelpGuideProof.isVisible(false)
                        checkBoxReport.visibility = View.VISIBLE
                        llBottom.visibility = View.GONE
                        checkBoxReport.isSelected = item.isChecked
                        checkBoxReport.setOnClickListener(null)
                        llCustomer.setOnClickListener(null)
                        tvCustPhone.setOnClickListener(null)
                        tvAgentPhone.setOnClickListener(null)
                        brokerPhone.setOnClickListener(null)
                        tvAgentPhone.setOnLongClickListener(null)
                        brokerPhone.setOnLongClickListener(null)
                        tabReportInfo.setOnClickListener(null)
                        tvCustPhone.setTextColor(resources.getColor(R.color.color_212121))
                        tvAgentPhone.setTextColor(resources.getColor(R.color.color_212121))
                        brokerPhone.setTextColor(resources.getColor(R.color.cm_text_02))
                        tvOrderStatus.setCompoundDrawables(null, null, null, null)
                    }
                    else -> {
                        // In the default case tvOrderStatus shows the suspected-duplicate label
                        // when repeatReferralIds is non-null and non-empty, and is cleared
                        // otherwise.
                        tvOrderStatus.setText(if (item.repeatReferralIds != null && item.repeatReferralIds.size > 0) "疑似重复报备" else "")
                    }
                }
            }

            // Chat is shown only when the user permission exists and its indexType is 1; a null
            // permission gives false.
            var isAgent: Boolean = ConfigData.getInstance().userPermission?.indexType == 1
            //聊天模块
            llChat.isVisible(isAgent)

            // Times of 0 or less count as absent. With both times present, both rows and the
            // divider show; with only the share time, only the share row; with only the feedback
            // time, only the feedback row; with neither, all three are hidden.
            if (item.feedbackAgentTime > 0 || item.referralToDevTime > 0) {
                if (item.feedbackAgentTime <= 0) {
                    tvShareTime.text = item.referralToDevTime.toFullDateString()?.takeIf { it.notEmpty() } ?: "--"
                    llFeedback.isVisible(false)
                    llShareInfo.isVisible(true)
                    diver_feedback.isVisible(false)
                } else {
                    tvFeedbackTime.text = item.feedbackAgentTime.toFullDateString()?.takeIf { it.notEmpty() } ?: "--"
                    if (item.referralToDevTime > 0) {
                        tvShareTime.text = item.referralToDevTime.toFullDateString()?.takeIf { it.notEmpty() } ?: "--"
                        llFeedback.isVisible(true)
                        llShareInfo.isVisible(true)
                        diver_feedback.isVisible(true)
                    } else {
                        llFeedback.isVisible(true)
                        llShareInfo.isVisible(false)
                        diver_feedback.isVisible(false)
                    }
                }
            } else {
                llFeedback.isVisible(false)
                llShareInfo.isVisible(false)
                diver_feedback.isVisible(false)
            }

            // These ids reach the host through BaseQuickAdapter's child click listener; they are
            // registered on every bind, even when the view is hidden.
            helper.addOnClickListener(R.id.llReferralConfirm)
            helper.addOnClickListener(R.id.llShareBatch)
            helper.addOnClickListener(R.id.llConfirmGuide)
            helper.addOnClickListener(R.id.llChat)
            helper.addOnClickListener(R.id.llAgentFeedback)
            helper.addOnClickListener(R.id.llAddGuide)

            // The coupon entry shows only when couponEnableExchange is non-null and true.
            if (item.couponEnableExchange == null) {
                llDealCoupon.visibility = View.GONE
            } else {
                llDealCoupon.isVisible(item.couponEnableExchange!!)
            }

            llDealCoupon.setOnClickListener {
                ARouter.getInstance().build("/customer/page/guide_detail")
                        .withLong("guideId", item.guideId)
                        .navigation()
            }

            //到访方式
            val visitType = item.visitWay
            // Way 1 shows the visitor count (null counts as 0) and a pickup row only when a pickup
            // location is present; values other than 0 and 1 hide both rows.
            when (visitType) {
                0 -> {
                    trVisitWay.isVisible(true)
                    tvVisitWay.text = "自驾"

                    trPickUpLocation.isVisible(false)
                }
                1 -> {
                    trVisitWay.isVisible(true)
                    tvVisitWay.text = "需派车接送(${item.visitorCount ?: 0}人)"

                    trPickUpLocation.isVisible(item.pickUpLocation.notEmpty())
                    tvPickUpLocation.text = item.pickUpLocation
                }
                else -> {
                    trVisitWay.isVisible(false)
                    trPickUpLocation.isVisible(false)
                }
            }
        }
    }

    // Does nothing for a null or empty list, which leaves both containers empty from the clear in
    // convert. Otherwise it fills both containers with the same tags and, after layout, keeps the
    // side row when its measured width is non-zero and below rightWidth minus 5dp, or when there
    // is only one tag. In every other case it makes the side row INVISIBLE and shows the bottom
    // row instead. Example: rightWidth 180px, 5dp = 15px and tags 150px wide gives 150 < 165, so
    // the side row is used.
    fun initTags(layout: LinearLayout, layoutBottom: LinearLayout, tagList: List<ReferralTag>?, rightWidth: Int, isSolid: Boolean) {
        if (isNullOrEmpty(tagList)) {
            return
        }
        initTagView(layout, tagList!!, isSolid)
        initTagView(layoutBottom, tagList, isSolid)
        layout.post {
            val rightSpace = AndroidUtils.dip2px(mContext, 5.0f)//预留边距
            //单行放得下时显示在右侧，否则显示在下方
            if ((layout.measuredWidth != 0 && layout.measuredWidth < rightWidth - rightSpace) || tagList.size <= 1) {
                layout.visibility = View.VISIBLE
                layoutBottom.visibility = View.GONE
            } else {
                layout.visibility = View.INVISIBLE
                layoutBottom.visibility = View.VISIBLE
            }

        }
    }

    // Appends one single-line TextView per tag. Filled tags use white text on a blue fill;
    // outlined tags use the tag's color for both text and stroke on white. If Color.parseColor
    // throws on a tag color, the catch block keeps the tag with whatever styling was applied
    // before the failure.
    private fun initTagView(layout: LinearLayout, tagList: List<ReferralTag>, isSolid: Boolean) {
        tagList.forEachIndexed { index, referralTag ->
            var tv = TextView(mContext)
            tv.text = referralTag.text
            try {
                if (isSolid) {
                    tv.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    tv.setTextColor(Color.parseColor(referralTag.color))
                }
                tv.textSize = 11f
                // mutate() gives each tag its own drawable state, so setting one tag's colors does
                // not change other views that use the same drawable.
                val item = mContext.resources.getDrawable(R.drawable.rect_stroke_1890ff_r2_solid_white).mutate()
                (item as GradientDrawable).apply {
                    if (isSolid) {
                        this.setColor(Color.parseColor("#1890FF"))
                        this.setStroke(AndroidUtils.dip2px(mContext, 0.5f), Color.parseColor("#1890FF"))
                    } else {
                        this.setColor(Color.parseColor("#FFFFFF"))
                        this.setStroke(AndroidUtils.dip2px(mContext, 0.5f), Color.parseColor(referralTag.color))
                    }
                }
                tv.setBackgroundDrawable(item)
                tv.setPadding(AndroidUtils.dip2px(mContext, 2f), 0, AndroidUtils.dip2px(mContext, 2f), 0)
                tv.setSingleLine()
            } catch (e: Exception) {
            }
            val item = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                // Tags after the first are spaced 5dp apart; the first one sits flush with the
                // container's start.
                this.setMargins(AndroidUtils.dip2px(mContext, if (index == 0) 0.0f else 5.0f), 0, 0, 0)
            }
            layout.addView(tv, item)
        }
    }

}
