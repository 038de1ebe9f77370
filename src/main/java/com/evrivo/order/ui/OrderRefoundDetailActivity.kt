/*
 * Shows the detail of a customer refund ticket for either a purchase order or a booking order.
 * toHere starts the screen with the ticket id under "businessId" and the order type under
 * "orderType". onRefresh shows loading and asks the presenter for the detail. success fills the
 * header, amounts, status colour, order fields and the optional bank refund log, then passes the
 * reason, attachments and audit state on through updateCommonData and loads the review log. An
 * orderType of 2 selects the purchase-order texts, complaint type and the extra receivable row;
 * every other value is treated as a booking order.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.order.R
import com.evrivo.order.logic.tochange.ChangeDetailPresenter
import com.evrivo.order.logic.tochange.IChangeDetailContract
import com.evrivo.order.logic.tochange.RefoundDetailModel
import com.evrivo.order.ui.adapter.RefoundBankLogAdapter
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.review.ReviewLogLayout
import com.quavanor.nh.ddxf.option.order.OrderAppealBaseDetailOutput
import com.quavanor.nh.ddxf.option.order.OrderCustomerRefundDetailOutput
import com.quavanor.nh.ddxf.option.order.RefundCustomerTicketDetailResponse
import com.quavanor.nh.ddxf.option.output.neworder.OrderAppealAttachModel

@Route(path = "/order/page/refound_detail")
class OrderRefoundDetailActivity :
    BaseChangeOrderDetailActivity<ChangeDetailPresenter<OrderCustomerRefundDetailOutput>, RefoundDetailModel>(),
    IChangeDetailContract.View<OrderCustomerRefundDetailOutput> {

    /**
     * Only the value 2 changes behaviour; 0, the default when the extra is missing, and any other
     * value get the booking-order wording.
     */
    private var mOrderType: Int = 0

    override fun getChangeViewById(): Int = R.layout.layout_book_refound_detail

    /**
     * For example, an order type of 2 gives PURCHASE_ORDER_REFUND, and 0 gives BOOK_ORDER_REFUND.
     */
    override fun getComplaintType(): Int = if (mOrderType == 2)
        ComplaintTypeEnum.PURCHASE_ORDER_REFUND.type else ComplaintTypeEnum.BOOK_ORDER_REFUND.type

    override fun initExtras() {
        super.initExtras()
        // Read here because the title, the complaint type and success all branch on it.
        mOrderType = getExtras<Int>("orderType", 0)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText(if (mOrderType == 2) "认购订单退款" else "预约单退款")
        // Replaces the section titles with refund wording, so the reason and attachment sections
        // read as refund reason and refund proof.
        findViewById<TextView>(R.id.tvReasonTitle).text = "退款原因和说明"
        findViewById<TextView>(R.id.tvCertificateTitle).text = "退款凭证"
    }

    override fun onRefresh() {
        mLoadingHelper.showLoading()
        mPresenter.getDetail(mBusinessId)
    }

    /**
     * Presenter callback with the loaded ticket. Amounts use the preformatted strings with a yuan
     * suffix, and the submit timestamp is shown to the second.
     */
    override fun success(result: OrderCustomerRefundDetailOutput) {
        findViewById<TextView>(R.id.tv_change_id).text = "退款单：${result.ticketId}"
        findViewById<TextView>(R.id.tvApplyChangeTime).text =
            DateUtils.getDateFromTimestamp(result.submitTime, "yyyy.MM.dd HH:mm:ss")
        findViewById<TextView>(R.id.tvReceiped).text = "${result.receiptAmountFormat}元"
        findViewById<TextView>(R.id.tvApplyBackAmount).text = "${result.refundAmountFormat}元"

        // Only purchase orders make the receivable row visible and relabel the received-amount
        // title as a member service fee; for other types these views are left untouched.
        if (mOrderType == 2) {
            findViewById<FrameLayout>(R.id.fl_cust_amount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_cust_receivable).text = "${result.receivableCustAmountFormat}元"
            findViewById<TextView>(R.id.tv_ReceivedTitle).text = "已收会员服务费"
        }

        // A refundWay of 2 is labelled as a refund through a non-original channel; any other value
        // is labelled as the original channel.
        findViewById<TextView>(R.id.tvBackType).text = if (result.refundWay == 2.toByte()) "非原渠道退款" else "原渠道退款"
        findViewById<TextView>(R.id.tvStatus).text = result.wfNodeName ?: "--"
        // The colour follows wfIsEnd: 1 gives cm_text_09, 0 and 2 give orange, 3 gives green, 4
        // gives red, and any other value gives cm_text_01.
        findViewById<TextView>(R.id.tvStatus).setTextColor(activity.getResColor(
            when {
                result.wfIsEnd == 1.toByte() -> R.color.cm_text_09
                result.wfIsEnd == 2.toByte() -> R.color.order_tag_orange
                result.wfIsEnd == 0.toByte() -> R.color.order_tag_orange
                result.wfIsEnd == 3.toByte() -> R.color.cm_text_green
                result.wfIsEnd == 4.toByte() -> R.color.cm_text_red
                else -> R.color.cm_text_01
            }
        ))

        findViewById<NameValueLayout>(R.id.nvOrderId).value = result.orderId.toString()
        findViewById<NameValueLayout>(R.id.nvOrderId).name = if (mOrderType == 2) "认购订单" else "预约单"
        findViewById<NameValueLayout>(R.id.nvProject).value = "${result.estateName}(${result.projectId})"
        findViewById<NameValueLayout>(R.id.nvCustomer).value = "${result.customerName} ${result.customerMobile}"

        // The bank refund log appears only when refundWay is 2 and the detail list is non-empty;
        // in every other case the section is hidden.
        if (result.refundWay == 2.toByte() && result.refundCustomerTicketDetailList?.notEmpty() == true) {
            showRefundLog(result.refundCustomerTicketDetailList)
        } else findViewById<LinearLayout>(R.id.ll_refound).visibility = View.GONE

        // Repackages the refund fields into the appeal detail shape that updateCommonData takes.
        // Attachments keep only their URLs, and the list stays null when the source list is null.
        OrderAppealBaseDetailOutput().apply {
            applyRemark = result.refundReason
            appealAttaches = result.refundCustomerTicketAttachList?.map {
                OrderAppealAttachModel(it.attachUrl)
            }
            canAudit = result.canAudit
            wfIsEnd = result.wfIsEnd
            changeId = result.ticketId
            updateCommonData(this)
        }
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).fetchLog(
            result.wfNodeCode,
            result.wfNodeName
        )
    }


    /**
     * Builds a new adapter on each call. Nested scrolling is turned off so the list scrolls with
     * its enclosing container instead of on its own.
     */
    private fun showRefundLog(orderEvents: List<RefundCustomerTicketDetailResponse>) {
        if (orderEvents.notEmpty()) {
            findViewById<LinearLayout>(R.id.ll_refound).visibility = View.VISIBLE

            val rvRefoundLog = findViewById<RecyclerView>(R.id.rvRefoundLog)
            rvRefoundLog.layoutManager = LinearLayoutManager(applicationContext)
            val adapter = RefoundBankLogAdapter()
            rvRefoundLog.adapter = adapter
            adapter.setNewData(orderEvents)
            rvRefoundLog.isVisible(true)
            rvRefoundLog.isNestedScrollingEnabled = false
        } else findViewById<LinearLayout>(R.id.ll_refound).visibility = View.GONE
    }


    companion object {
        /**
         * The keys must match the ones read when the screen starts. Pass 2 as orderType for
         * purchase orders; any other value shows the booking-order variant.
         */
        fun toHere(activity: Activity, ticketId: Long, orderType: Int) {
            activity.startActivity(
                Intent(activity, OrderRefoundDetailActivity::class.java).apply {
                    putExtra("businessId", ticketId)
                    putExtra("orderType", orderType)
                }
            )
        }
    }
}
