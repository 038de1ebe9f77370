/*
 * Shows the detail page for one transaction change (a POS payment moved from one order to
 * another), reached through a router path or the toHere helper. The change id travels in the
 * launching Intent; the refresh step asks the presenter for details by mBusinessId, and success is
 * this view's callback for the resulting OrderPosAppealDetailOutput. success fills the payment,
 * source-order, target-order and status views. It then passes the shared fields to
 * updateCommonData and the workflow node to the review log.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.order.R
import com.evrivo.order.logic.tochange.ChangeDetailPresenter
import com.evrivo.order.logic.tochange.GetServerChangeDetailModel
import com.evrivo.order.logic.tochange.IChangeDetailContract
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.review.ReviewLogLayout
import com.quavanor.nh.ddxf.option.order.OrderAppealBaseDetailOutput
import com.quavanor.nh.ddxf.option.output.neworder.OrderAppealAttachModel
import com.quavanor.nh.ddxf.option.output.order.OrderPosAppealDetailOutput

@Route(path = "/order/page/server_pay_detail")
class ServerChangeDetailActivity: BaseChangeOrderDetailActivity<ChangeDetailPresenter<OrderPosAppealDetailOutput>, GetServerChangeDetailModel>(),
        IChangeDetailContract.View<OrderPosAppealDetailOutput> {
    companion object {
        /**
         * Starts this screen from the given activity, putting changeId under the "businessId"
         * extra.
         */
        fun toHere(activity: Activity, changeId: Long) {
            Intent(activity, ServerChangeDetailActivity::class.java)
                    .also { it.putExtra("businessId", changeId) }
                    .apply(activity::startActivity)
        }
    }


    override fun getChangeViewById(): Int = R.layout.layout_server_change_detail

    override fun getComplaintType(): Int {
        return ComplaintTypeEnum.CHANGEPOSBIND.type
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("交易变更")
        // Uses mBusinessId, so the base class must have set it before initViews runs.
        findViewById<TextView>(R.id.tv_change_no).text = "变更单：$mBusinessId"
    }

    override fun success(output: OrderPosAppealDetailOutput) {
        // The payment block is skipped entirely when orderReceiptPosInfo is null, leaving those
        // views untouched.
        output.orderReceiptPosInfo?.also {
            findViewById<TextView>(R.id.tvDealId).text = it.thirdPartySerialNo ?: "--"
            findViewById<TextView>(R.id.tvChannel).text = it.receiptWayDesc ?: "--"
            // An empty or missing formatted amount still gets the currency suffix, giving "--元".
            findViewById<TextView>(R.id.tvAmount).text = "${if (it.receiptAmountFormat.notEmpty())
                it.receiptAmountFormat else "--"}元"
            findViewById<TextView>(R.id.tv_no).text = it.terminalId ?: "--"
            findViewById<TextView>(R.id.tv_date).text =
                    toFullDateString(it.paymentTime, "yyyy.MM.dd HH:mm:ss")
        }

        // Type 1 and type 2 get their own labels; null or any other value falls back to the
        // generic "ID：" label.
        findViewById<TextView>(R.id.tv_from).text = when (output.fromOrderType?.toInt()) {
            1 -> "预约单ID："
            2 -> "认购订单ID："
            else -> "ID："
        }

        findViewById<TextView>(R.id.tv_from_order).text = output.fromOrderId.toString()

        // The project id is appended only when positive. For example, fromProjectId 42 gives
        // "EstateName(42)", while null or 0 gives the estate name alone.
        val fromOrderState = (output.fromProjectId ?: 0L) > 0L
        val fromExtPrx = if (fromOrderState) "(${output.fromProjectId})" else ""

        findViewById<TextView>(R.id.tvProjectName).text = "${output.fromEstateName}$fromExtPrx"
        findViewById<TextView>(R.id.tvFromBroker).text = "${output.fromCustomerName} ${output.fromCustomerMobile}"

        findViewById<TextView>(R.id.tv_to).text = when (output.toOrderType?.toInt()) {
            1 -> "预约单ID："
            2 -> "认购订单ID："
            else -> "ID："
        }

        findViewById<TextView>(R.id.tv_to_order).text = "${output.toOrderId?:"--"}"

        val toOrderState = (output.toProjectId ?: 0L) > 0L
        val toExtPrx = if (toOrderState) "(${output.toProjectId})" else ""

        findViewById<TextView>(R.id.tvToProjectName).text = "${output.toEstateName ?: "--"}$toExtPrx"
        findViewById<TextView>(R.id.tvToBroker).text = "${output.toCustomerName ?: "--"} ${output.toCustomerMobile ?: ""}"

        // Colour and text both key off wfIsEnd. Code 1 has text but no colour case, so it shares
        // the default colour with null and unknown codes.
        findViewById<TextView>(R.id.tvStatus).setTextColor(getResColor(when (output.wfIsEnd?.toInt()){
            0 -> R.color.cm_text_orange
            2 -> R.color.cm_text_09
            3 -> R.color.cm_text_green
            4 -> R.color.cm_text_red
            else -> R.color.cm_text_09
        }))

        findViewById<TextView>(R.id.tvStatus).text = when (output.wfIsEnd?.toInt()){
            0 -> "审核中"
            1 -> "已结束"
            2 -> "已撤销"
            3 -> "审核通过"
            4 -> "审核拒绝"
            else -> "--"
        }


        // Copies the shared fields into the common model, defaulting a missing changeId and
        // canAudit to 0 and a missing wfIsEnd to -1. Each attachment is wrapped in
        // OrderAppealAttachModel.
        val baseDetail = OrderAppealBaseDetailOutput().also {
            it.changeId = output.changeId ?: 0L
            it.canAudit = output.canAudit ?: 0
            it.wfIsEnd = output.wfIsEnd ?: -1
            it.applyRemark = output.applyRemark
            it.appealAttaches = output.appealAttaches?.map { OrderAppealAttachModel(it) }
        }

        updateCommonData(baseDetail)

        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).fetchLog(output.wfNodeCode, output.wfNodeCodeName)
    }

    override fun onRefresh() {
        // Shows the loading state before the fetch, so the presenter's reply is expected to clear
        // it.
        mLoadingHelper.showLoading()
        mPresenter.getDetail(mBusinessId)
    }
}
