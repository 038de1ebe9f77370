/*
 * Binds each EventInfo into one row of a vertical timeline: name, formatted time, a status dot,
 * top and bottom connecting lines, and an optional link. The row at adapter position 0 gets the
 * enabled dot and an orange title, and every other row gets the disabled dot and a dark title.
 * Tapping the link opens a detail page for the first positive id among bookOrderId, orderId and
 * guideId. If only referralId is positive, the tap instead posts an EventToMyselfEvent carrying
 * parentPosition. showLine and parentPosition are set at construction and only read here.
 */
package com.evrivo.customer.ui.customer.view

import android.app.Activity
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.customer.R
import com.evrivo.customer.entity.EventInfo
import com.evrivo.customer.event.EventToMyselfEvent
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toDateString
import kotlinx.android.synthetic.main.item_customer_foolow.view.*

import org.greenrobot.eventbus.EventBus

/**
 * parentPosition plays no part in layout; it is only passed on inside the referral event.
 */
class CustomerEventAdapter(activity: Activity, mData: List<EventInfo>, private val showLine: Boolean, private var parentPosition: Int) : BaseQuickAdapter<EventInfo, BaseViewHolder>(R.layout.item_customer_foolow, mData) {

    /**
     * The activity is held only to resolve color resources in convert, which dereferences it with
     * !!.
     */
    private var mActivity: Activity? = activity

    override fun convert(helper: BaseViewHolder, item: EventInfo) {
        helper.itemView.foolowName.text = item.eventDesc
        helper.itemView.foolowTime.text = item.eventTime.toDateString("yyyy.MM.dd HH:mm")
        if (item.eventParam != null) {
            helper.itemView.foolowStatus.text = item.eventParam.boundLinkText
            // The link is only shown when the event points to an order, a guide or a referral
            helper.itemView.foolowStatus.isVisible(item.eventParam.orderId > 0 || item.eventParam.bookOrderId > 0 || item.eventParam.guideId > 0 || item.eventParam.referralId > 0)
            // The container follows the same rule as the link, so a row whose params hold no
            // positive id shows neither.
            helper.itemView.llFoolowStatus.isVisible(item.eventParam.orderId > 0 || item.eventParam.bookOrderId > 0 || item.eventParam.guideId > 0 || item.eventParam.referralId > 0)
        } else {
            helper.itemView.foolowStatus.isVisible(false)
            helper.itemView.llFoolowStatus.isVisible(false)
        }
        // Both branches set the dot and the color explicitly because row views are recycled, and a
        // stale highlight would otherwise carry over to another position.
        if (helper.adapterPosition == 0) {
            helper.itemView.dotStatus.isEnabled = true
            helper.itemView.foolowName.setTextColor(mActivity!!.resources.getColor(R.color.cm_chart_orange))
        } else {
            helper.itemView.dotStatus.isEnabled = false
            helper.itemView.foolowName.setTextColor(mActivity!!.resources.getColor(R.color.color_212121))
        }
        if (showLine) {
            helper.itemView.dotLine.isVisible(false)
        } else {
            // With 3 items, positions 0 and 1 show the bottom line and position 2 hides it; with a
            // single item the line shows because size <= 1 holds.
            helper.itemView.dotLine.isVisible(helper.adapterPosition != mData.size - 1 || mData.size <= 1)
        }
        // INVISIBLE rather than GONE keeps the top line's space on the first row, so the dots stay
        // aligned across rows.
        helper.itemView.dotLineTop.visibility = if (helper.adapterPosition == 0) View.INVISIBLE else View.VISIBLE

        // The listener is replaced on every bind so a recycled view acts on the current item. The
        // checks run in the order bookOrderId, orderId, guideId, referralId and return at the
        // first match, so with bookOrderId 5 and orderId 7 only book_detail opens, with 5.
        helper.itemView.foolowStatus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (item.eventParam.bookOrderId > 0) {
                    ARouter.getInstance().build("/order/page/book_detail")
                            .withLong("orderId", item.eventParam.bookOrderId)
                            .navigation()
                    return
                }
                if (item.eventParam.orderId > 0) {
                    ARouter.getInstance().build("/order/page/subscribe_detail")
                            .withLong("orderId", item.eventParam.orderId)
                            .navigation()
                    return
                }
                if (item.eventParam.guideId > 0) {
                    ARouter.getInstance().build("/customer/page/guide_detail")
                            .withLong("guideId", item.eventParam.guideId)
                            .navigation()
                    return
                }
                if (item.eventParam.referralId > 0) {
                    // A referral does not navigate from here; it is handed off through the default
                    // EventBus.
                    EventBus.getDefault().post(EventToMyselfEvent(item.eventParam.referralId, parentPosition))
                    return
                }
            }
        })
    }
}
