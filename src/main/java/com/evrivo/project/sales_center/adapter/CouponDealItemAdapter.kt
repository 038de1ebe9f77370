/*
 * Binds each coupon code record into one list row and adjusts which rows and labels are shown
 * based on couponType. convert resets the shared row views, then fills the fields every type has,
 * then applies per-type titles and exchange-status text. When couponType is 2 it hands off to
 * updateDealCouponUi, which overrides the agent, status and title rows with deal-specific values.
 * Row taps open detail pages through ARouter, and the three exchange buttons report to
 * selectListener with an exchangeWay code and the row's position.
 */
package com.evrivo.project.sales_center.adapter

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.output.CouponCodeInfoResp
import com.evrivo.project.entity.output.DealCouponCodeInfo
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountDynamicString
import com.quavanor.mobile.utils.toFullDateString
import kotlinx.android.synthetic.main.item_goupon_deal.view.*

class CouponDealItemAdapter(mData: List<CouponCodeInfoResp>) :
    BaseQuickAdapter<CouponCodeInfoResp, BaseViewHolder>(R.layout.item_goupon_deal, mData) {

    // Receives exchange button taps; while it is null, taps on those buttons do nothing.
    var selectListener: OnCouponCodeSelectListener? = null
    // Only decides whether the top spacer v_temp can appear; it does not affect any other field.
    var uiType: Int = 1 //1:优惠券列表--->直接列表， 2：优惠券详情列表--->fragment
    // With value 2, every item must be a DealCouponCodeInfo, because convert and the fill-id click
    // handler cast to it unconditionally.
    var couponType: Int = 1// 1：待兑换  2:已兑换 3:待领取
    // Spacer inserted between paired values such as a name and a mobile number, and between a
    // status and its time.
    var temp = "   "
    // Recycled holders keep the previous row's visibility and text, so the toggles below first
    // reset them to hidden or empty before the item is applied.
    override fun convert(helper: BaseViewHolder, item: CouponCodeInfoResp) {


        helper.itemView.apply {
            //1:优惠券列表--->直接列表，只在第一项显示顶部间隔
            isVisible(v_temp, false)
            if (uiType == 1) {
                isVisible(v_temp, helper.adapterPosition == 0)
            }

            isVisible(til_reject_reason, false)
            isVisible(ll_deal_frame, false)
            isVisible(fiv_deal_status_arrow, false)
            til_deal_status.setRightText("")

            tv_house_name.text = item.project?.name
            // Already-exchanged coupons show couponAmount as-is; other types format it with
            // toAmountDynamicString, and the taxPayer value follows in parentheses.
            til_coupon_amount.setRightText("${if (couponType == 2) "" + item.couponAmount else "" + item.couponAmount.toAmountDynamicString()}元 (${item.taxPayer})")
            isVisible(til_costPayer, !TextUtils.isEmpty(item.costPayer))
            til_costPayer.setRightText(item.costPayer)
            til_data_valid.setRightText("${item.startTime?.toFullDateString("yyyy.MM.dd")}-${item.expireTime?.toFullDateString("yyyy.MM.dd")}")

            // The store name is shown only when a realtor exists; without one, type 3 rows show a
            // highlighted store placeholder and other types show "--".
            if (item.realtor != null) {
                til_agent.setRightText("${item.realtor?.name}$temp${item.realtor?.mobile}")
                til_store.setRightText(item.store?.name)
            } else {
                til_agent.setRightText("--")
                if (couponType == 3) {
                    til_store.setRightTextWithColor("<font color='#FF3B30'>未绑定门店</font>")
                } else {
                    til_store.setRightText("--")
                }
            }
            //1:待兑换  2:已兑换 3:待领取
            if (couponType == 1) {
                til_data_valid.setTitleText("带看期限")
                til_fill_id.setTitleText("带看单号")
                val s = "${item.businessBillInfo?.businessId}$temp <font color='#586C94'>查看带看单</font>"
                til_fill_id.setRightTextWithColor(s)
                til_data_happen.setTitleText("带看确认")
            } else if (couponType == 3) {
                til_data_valid.setTitleText("活动时间")
                til_data_happen.setTitleText("领券时间")
                til_customer_number.setRightText("${item.businessBillInfo?.customerNum}人")


            }
            // For type 3 the order-number row is swapped for a customer-count row.
            isVisible(til_fill_id, couponType != 3)
            isVisible(til_customer_number, couponType == 3)


            if (couponType == 3) {
                til_data_happen.setRightText(item.obtainTime?.toFullDateString())
            } else {
                til_data_happen.setRightText(item.businessBillInfo?.businessDate?.toFullDateString())
            }

            // Exchange codes 1 to 6 map to colored labels; 0, null and unknown codes give an empty
            // label.
            if (couponType != 2) {
                val couponStatus = when (item.couponExchangeStatus) {
                    1 -> "<font color='#EF3929'>已拒绝</font>"
                    2 -> "<font color='#0BB03D'>经纪人已提现</font>"
                    3 -> "<font color='#0BB03D'>已线下兑换</font>"
                    4 -> "<font color='#FF943E'>待数据专员审核</font>"
                    5 -> "<font color='#EF3929'>数据专员审核拒绝</font>"
                    6 -> "<font color='#FF943E'>待经纪人提现</font>"
                    else -> ""
                }
                //兑换状态  待兑换、数据专员拒绝需要显示
                if (item.couponExchangeStatus == 0 || item.couponExchangeStatus == 5) {
                    // Codes 0 and 5 show the action buttons for type 1 only. For example, code 5
                    // shows the buttons, the red status label with operationTime, and the reject
                    // reason.
                    isVisible(ll_deal_frame, couponType != 3)

                }
                // The null check comes first so the comparison runs only on a present code; 0 or
                // null hides the status row entirely.
                if (item.couponExchangeStatus != null && item.couponExchangeStatus!! > 0) {
                    isVisible(ll_deal_status, true)
                    til_deal_status.setRightTextWithColor("$couponStatus${temp}${item.operationTime?.toFullDateString() ?: ""}")
                    // Codes 1 and 5 are the two rejection outcomes, so they are the only ones that
                    // reveal the reject reason, with "--" when refuseReason is null.
                    if (item.couponExchangeStatus == 1 || item.couponExchangeStatus == 5) {
                        isVisible(til_reject_reason, true)
                        til_reject_reason.setRightText(item.refuseReason ?: "--")
                    }
                } else {
                    isVisible(ll_deal_status, false)
                    til_deal_status.setRightText("")
                }
            }
            // This runs last so that its deal-specific values replace those written above for the
            // agent, store, status and title rows.
            if (couponType == 2) {
                updateDealCouponUi(helper, item as DealCouponCodeInfo)

            }

            // A new listener is attached on every bind, so it always captures the item currently
            // bound to the row.
            til_fill_id.setOnClickListener {
                //已兑换的时候点击，要跳转的是成交单 , 否则： 若带看单的BellId>0，则跳转带看单详情
                //待领取状态不可点击
                if (couponType == 2) {
                    ARouter.getInstance()
                        .build("/order/page/subscribe_detail") //成交单页
                        .withLong("orderId", (item as DealCouponCodeInfo).orderId)
                        .navigation()
                } else {
                    // The elvis operator binds tighter than ">", so a null businessId counts as 0
                    // and the tap is ignored; only a positive id navigates.
                    if (item.businessBillInfo != null && item.businessBillInfo?.businessId ?: 0 > 0) {
                        val businessId = item.businessBillInfo?.businessId
                        // With type 1 the id is a viewing-record id; any other type that reaches
                        // here treats it as an order id.
                        if (couponType == 1) {
                            ARouter.getInstance()
                                .build("/customer/page/guide_detail") //带看详情
                                .withLong("guideId", businessId!!)
                                .navigation()
                        } else {
                            ARouter.getInstance()
                                .build("/order/page/subscribe_detail") //成交单页
                                .withLong("orderId", businessId!!)
                                .navigation()
                        }
                    }
                }
            }
            // adapterPosition is read when the button is tapped, not when the row is bound, so it
            // gives the row's current position.
            tv_reject_deal.setOnClickListener {
                //拒绝兑换
                selectListener?.exchange(
                    item.couponCodeId,
                    0,
                    helper.adapterPosition
                )
            }
            tv_online_deal.setOnClickListener {
                //线上兑换
                selectListener?.exchange(
                    item.couponCodeId,
                    1,
                    helper.adapterPosition
                )
            }
            tv_onoff_deal.setOnClickListener {
                //线下兑换
                selectListener?.exchange(
                    item.couponCodeId,
                    2,
                    helper.adapterPosition
                )
            }

        }


    }

    // Called only from convert when couponType is 2, after the common binding, so each value set
    // here wins.
    private fun updateDealCouponUi(helper: BaseViewHolder, item: DealCouponCodeInfo) {
        helper.itemView.apply {
            isVisible(til_deal_node, true)
            til_deal_node.setRightText(item.exchangeNode)
            // Here the agent's mobile is colored and the row dials it on tap; mContext must be an
            // Activity for that cast.
            if (item.realtor != null) {
                val s = "${item.realtor?.name}$temp <font color='#586C94'>${item.realtor?.mobile}</font>"
                til_agent.setRightTextWithColor(s)
                til_store.setRightText(item.store?.name)
                til_agent.setOnClickListener {
                    AndroidUtils.call(mContext as Activity, item.realtor?.mobile)
                }
            } else {
                til_agent.setRightText("--")
                if (couponType == 3) {
                    til_store.setRightTextWithColor("<font color='#FF3B30'>未绑定门店</font>")
                } else {
                    til_store.setRightText("--")
                }
            }
            // The staff row is shown for deal coupons only; without staff it shows "--" and keeps
            // whatever click listener it had before.
            isVisible(til_staff, true)
            if (item.staff == null) {
                til_staff.setRightText("--")
            } else {
                val s = "${item.staff!!.staffName}$temp <font color='#586C94'>${item.staff!!.staffMobile}</font>"
                til_staff.setRightTextWithColor(s)
                til_staff.setOnClickListener {
                    AndroidUtils.call(mContext as Activity, item.staff?.staffMobile)
                }
            }
            // The color depends on the status code, but the text comes from statusDesc; an
            // unrecognized status gives an empty label.
            var status = when (item.status) {
                //INVALID待兑换、INVALID已失效、PAYED已兑换、REJECT_PAYED已拒绝、WAITING_PAYED待数据专员审核、ACTIVE
                //新的领取类型 ACTIVE：未领取，WAITING_CASHED 已领取待经纪人  PAYED已兑换  EXCHANGING兑换中，  INVALID已失效 REJECT_PAYED已拒绝
                "INVALID" -> "<font color='#FF3B30'>${item.statusDesc}</font>"
                "WAITING_PAYED" -> "<font color='#FF943E'>${item.statusDesc}</font>"
                "PAYED" -> "<font color='#0BB03D'>${item.statusDesc}</font>"
                "WAITING_CASHED" -> "<font color='#FF943E'>${item.statusDesc}</font>"
                "EXCHANGING" -> "<font color='#FF943E'>${item.statusDesc}</font>"
                "REJECT_PAYED" -> "<font color='#FF3B30'>${item.statusDesc}</font>"
                "ACTIVE" -> "<font color='#FF943E'>${item.statusDesc}</font>"
                "GAINED" -> "<font color='#FF943E'>${item.statusDesc}</font>"
                else -> ""
            }

            // Adds a left padding of 15 dp, converted to pixels for the current screen density.
            til_deal_status.contentView.setPadding(AndroidUtils.dip2px(mContext, 15f), 0, 0, 0)

            // The arrow is shown only for REJECT_PAYED, which matches the only case where tapping
            // the status row does anything.
            isVisible(fiv_deal_status_arrow, "REJECT_PAYED" == item.status)
            isVisible(ll_deal_status, true)
            til_deal_status.setRightTextWithColor("$status$temp${if (item.operationTime != null) item.operationTime!!.toFullDateString() else ""}")
            // For REJECT_PAYED, a tap opens a tip dialog showing remark; the dialog needs mContext
            // to be a FragmentActivity.
            ll_deal_status.setOnClickListener {
                when {
                    "REJECT_PAYED" == item.status -> {
                        //已拒绝
                        CommonDialogUtils.showTipDialog(
                            mContext as FragmentActivity,
                            "拒绝兑换",
                            item.remark,
                            "rejectDialog"
                        )
                    }
                    "INVALID" == item.status -> {
                        //已失效

                    }
                    else -> {
                        //其他样式
                    }
                }
            }

            // Buttons appear only while the status is WAITING_PAYED. The online button is
            // relabeled as the single confirm action and the offline one is hidden, so only
            // exchangeWay 0 or 1 can be sent.
            isVisible(ll_deal_frame, "WAITING_PAYED" == item.status)
            tv_online_deal.text = "确认兑换"
            isVisible(tv_onoff_deal, false)


            til_data_valid.setTitleText("活动期限")
            til_fill_id.setTitleText("成交单号")
            val s = "${item.orderId}$temp <font color='#586C94'>查看成交单</font>"
            til_fill_id.setRightTextWithColor(s)
            til_data_happen.setTitleText("成交时间")
            // The order-number row needs a positive orderId, and the time row needs a positive
            // dealTime.
            isVisible(til_fill_id, item.orderId > 0)
            isVisible(til_data_happen, item.dealTime > 0 || false)
            // Since the caller passes only couponType 2, the date-only "yyyy.MM.dd" format is the
            // one applied here.
            if (couponType == 2) {
                til_data_happen.setRightText(item.dealTime.toFullDateString("yyyy.MM.dd"))
            } else {
                til_data_happen.setRightText(item.dealTime.toFullDateString())

            }
        }
    }


    // Implemented by the hosting screen to carry out an exchange for couponCodeId and then refresh
    // row p.
    interface OnCouponCodeSelectListener {
        fun exchange(couponCodeId: Long, exchangeWay: Int, p: Int)//exchangeWay 0:拒绝兑换 1：线上兑换，2：线下兑换
    }

    // Same effect as assigning selectListener directly; a later call replaces the earlier
    // listener.
    fun setOnSelectListener(onSelectListener: OnCouponCodeSelectListener) {
        this.selectListener = onSelectListener
    }
}
