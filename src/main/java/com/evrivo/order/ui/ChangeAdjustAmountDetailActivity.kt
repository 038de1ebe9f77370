/*
 * Shows the detail of one receivable and settleable adjustment ticket on top of the shared
 * change-order detail screen. The activity supplies the base class with a complaint type, a
 * content layout and a title. A refresh asks the presenter for the detail of `mBusinessId`, and
 * the loaded response arrives in `success`. `success` fills the ticket-specific rows and amount
 * blocks, then passes approval nodes, note and attachments to the base class through
 * `updateCommonData`. `toHere` opens it directly with the ticket id.
 */
package com.evrivo.order.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.order.R
import com.evrivo.order.logic.tochange.AdjustAmountDetailModel
import com.evrivo.order.logic.tochange.ChangeDetailPresenter
import com.evrivo.order.logic.tochange.IChangeDetailContract
import com.evrivo.order.widget.CommissionChangeReviewLayout
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.order.OrderAppealBaseDetailOutput
import com.quavanor.nh.ddxf.option.output.neworder.OrderAppealAttachModel
import com.quavanor.nh.ddxf.option.output.order.ReceivableSettleableTicketDetailResp

/**
 * ARouter registers the screen under this path, so it can be opened by path as well as through
 * `toHere`.
 */
@Route(path = "/order/page/adjust_contract_price")
class ChangeAdjustAmountDetailActivity : BaseChangeOrderDetailActivity<ChangeDetailPresenter<ReceivableSettleableTicketDetailResp>,
        AdjustAmountDetailModel>(), IChangeDetailContract.View<ReceivableSettleableTicketDetailResp> {

    override fun getComplaintType(): Int {
        return ComplaintTypeEnum.BP_ORDER_RECEIVABLE_COMMISSION_CHANGE.type
    }

    override fun getChangeViewById(): Int {
        return R.layout.order_layout_adjust_amount_content
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("调整应收应结")
    }

    /**
     * Each refresh reloads the whole ticket, so `success` must be able to run again over views
     * that are already filled.
     */
    override fun onRefresh() {
        mPresenter.getDetail(mBusinessId)
    }

    override fun success(result: ReceivableSettleableTicketDetailResp) {
        findViewById<TextView>(R.id.tv_change_id).text = "调整单：${result.ticketId}"
        findViewById<TextView>(R.id.tvApplyChangeTime).text = DateUtils.getDateFromTimestamp(result.createTime, "yyyy.MM.dd HH:mm:ss")
        findViewById<TextView>(R.id.tvStatus).text = result.appealStatusDesc
        // `wfIsEnd` picks the status colour: 0 and 2 give orange, 1 gives `cm_text_09`, 3 gives
        // green and 4 gives red. Any other value, including null, falls back to `cm_text_01`. The
        // colour is applied further down, after the type row is set.
        val statusColor = when (result.wfIsEnd) {
            0.toByte() -> R.color.order_tag_orange
            1.toByte() -> R.color.cm_text_09
            2.toByte() -> R.color.order_tag_orange
            3.toByte() -> R.color.cm_text_green
            4.toByte() -> R.color.cm_text_red
            else -> R.color.cm_text_01
        }
        // A null `adjustType` is replaced by 9 on the response itself. 9 has no branch below, so
        // it shows the "other receivable" label, as do 4, 6 and 8.
        if (result.adjustType == null) {
            result.adjustType = 9
        }
        findViewById<NameValueLayout>(R.id.nvChangableType).also {
            it.setValue(when (result.adjustType) {
                1.toByte() -> "客户会员服务费"
                2.toByte() -> "开发商基本佣金"
                3.toByte() -> "开发商跳点佣金"
                5.toByte() -> "开发商奖励"
                7.toByte() -> "包销溢价"
                else -> "其他应收"
            })
        }
        findViewById<TextView>(R.id.tvStatus).setTextColor(ContextCompat.getColor(activity, statusColor))
        findViewById<NameValueLayout>(R.id.nvOrderId).also {
            it.setValue("${result.orderId}")
        }
        findViewById<NameValueLayout>(R.id.nvProject).also {
            it.setValue("${result.estateName}(${result.projectId})")
        }
        findViewById<NameValueLayout>(R.id.nvCustomer).also {
            it.setValue("${result.customerName} ${result.customerMobile}")
        }
        // `ticketType` decides which amount blocks are filled. For any type other than 1, 2 or 3,
        // nothing is written and the layout defaults stay.
        when (result.ticketType) {
            // With type 1, only the receivable amounts are written. They are skipped when
            // `StringUtils.isNull` holds for both the source and the target text.
            1.toByte() -> {
                if (!StringUtils.isNull(result.sourceReceivableAmountFormat) || !StringUtils.isNull(result.targetReceivableAmountFormat)) {
                    findViewById<TextView>(R.id.nvOldContractAmount).text = result.sourceReceivableAmountFormat
                    findViewById<TextView>(R.id.nvChangeContractAmount).text = result.targetReceivableAmountFormat
                }
            }
            // With type 2, the pay block is shown and the receive block is hidden. Both happen
            // only when at least one settleable amount passes the same null check.
            2.toByte() -> {
                if (!StringUtils.isNull(result.sourceSettleableAmountFormat) || !StringUtils.isNull(result.targetSettleableAmountFormat)) {
                    findViewById<LinearLayout>(R.id.ll_pay_module).isVisible(true)
                    findViewById<LinearLayout>(R.id.ll_receive_amount).isVisible(false)
                    findViewById<TextView>(R.id.nvPayAmount).text = result.sourceSettleableAmountFormat
                    findViewById<TextView>(R.id.nvAdjustPayAmount).text = result.targetSettleableAmountFormat
                }
            }
            // With type 3, both blocks are filled with no null check, and the `v_pay_ready` view
            // is also made visible.
            3.toByte() -> {
                findViewById<TextView>(R.id.nvOldContractAmount).text = result.sourceReceivableAmountFormat
                findViewById<TextView>(R.id.nvChangeContractAmount).text = result.targetReceivableAmountFormat
                findViewById<LinearLayout>(R.id.ll_pay_module).isVisible(true)
                findViewById<View>(R.id.v_pay_ready).isVisible(true)
                findViewById<TextView>(R.id.nvPayAmount).text = result.sourceSettleableAmountFormat
                findViewById<TextView>(R.id.nvAdjustPayAmount).text = result.targetSettleableAmountFormat
            }
        }
        // The receivable and settleable summary goes to the review widget, whatever the ticket
        // type.
        findViewById<CommissionChangeReviewLayout>(R.id.layoutCommissionChangeReview)
                .updateView(result.calculateOrderReceivableSettleableSummaryResp)
        // Ticket fields are copied into the generic appeal-detail shape that `updateCommonData`
        // accepts. For example, `ticketId` becomes `changeId` and `ticketNote` becomes
        // `applyRemark`.
        val base = OrderAppealBaseDetailOutput()
        base.changeId = result.ticketId
        base.approveNodes = result.approveNodes
        base.appealStatusDesc = result.appealStatusDesc
        base.applyRemark = result.ticketNote
        base.canAudit = result.canAudit
        base.wfIsEnd = result.wfIsEnd
        val attachs = mutableListOf<OrderAppealAttachModel>()
        // Each attachment URL is wrapped in its own attach model, keeping the original order. An
        // empty list still passes an empty, non-null list to the base class.
        if (result.ticketAttaches.isNotEmpty()) {
            for (i in 0 until result.ticketAttaches.size) {
                val orderAppealAttachModel = OrderAppealAttachModel()
                orderAppealAttachModel.attachUrl = result.ticketAttaches[i]
                attachs.add(orderAppealAttachModel)
            }
        }
        base.appealAttaches = attachs
        updateCommonData(base)
    }

    companion object {
        /**
         * The id is stored under the `"businessId"` extra key. Any `Context` can start the screen
         * this way.
         */
        fun toHere(activity: Context, changeId: Long) {
            val intent = Intent(activity, ChangeAdjustAmountDetailActivity::class.java)
            intent.putExtra("businessId", changeId)
            activity.startActivity(intent)
        }
    }
}
