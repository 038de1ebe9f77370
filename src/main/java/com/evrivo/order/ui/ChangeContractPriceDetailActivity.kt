/*
 * Shows one contract-total change record. onRefresh asks the presenter for the detail by
 * mBusinessId, and success receives it as an OrderContractAppealDetailOutput. success fills the
 * header, status, order fields, commission summary and review log. It then copies the shared
 * fields into an OrderAppealBaseDetailOutput for the inherited updateCommonData.
 */
package com.evrivo.order.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.order.R
import com.evrivo.order.logic.tochange.ChangeAmountDetailModel
import com.evrivo.order.logic.tochange.ChangeDetailPresenter
import com.evrivo.order.logic.tochange.IChangeDetailContract
import com.evrivo.order.widget.CommissionChangeReviewLayout
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.review.ReviewLogLayout
import com.quavanor.nh.ddxf.option.order.OrderAppealBaseDetailOutput
import com.quavanor.nh.ddxf.option.output.neworder.OrderAppealAttachModel
import com.quavanor.nh.ddxf.option.output.order.OrderContractAppealDetailOutput

/**
 * Registered with ARouter under this path, so it can be opened by route as well as through toHere.
 */
@Route(path = "/order/page/change_contract_price")
class ChangeContractPriceDetailActivity :
    BaseChangeOrderDetailActivity<ChangeDetailPresenter<OrderContractAppealDetailOutput>, ChangeAmountDetailModel>(),
    IChangeDetailContract.View<OrderContractAppealDetailOutput> {

    override fun getChangeViewById(): Int {
        return R.layout.order_layout_change_contract_price_content
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("合同总价变更")
    }

    /**
     * Reloads the record for mBusinessId; success receives the result and fills the whole screen
     * again.
     */
    override fun onRefresh() {
        mPresenter.getDetail(mBusinessId)
    }

    override fun getComplaintType(): Int {
        return ComplaintTypeEnum.CHANGE_ORDER_CONTRACT_PRICE.type
    }

    @SuppressLint("SetTextI18n")
    override fun success(result: OrderContractAppealDetailOutput) {
        findViewById<TextView>(R.id.tv_change_id).text = "变更单：${result.changeId}"
        findViewById<TextView>(R.id.tvApplyChangeTime).text =
            DateUtils.getDateFromTimestamp(result.createTime, "yyyy.MM.dd HH:mm:ss")
        // Status text from wfIsEnd: 0 in review, 1 ended, 3 approved, 4 rejected; 2 and any other
        // value show "--".
        findViewById<TextView>(R.id.tvStatus).text = when (result.wfIsEnd.toInt()) {
            0 -> "审核中"
            1 -> "已结束"
            3 -> "审核通过"
            4 -> "审核拒绝"
            else -> "--"
        }

        // The color map also covers 2, so that state shows "--" in orange; unlisted values fall
        // back to cm_text_01.
        val color = when (result.wfIsEnd.toInt()) {
            0 -> R.color.order_tag_orange
            1 -> R.color.cm_text_09
            2 -> R.color.order_tag_orange
            3 -> R.color.cm_text_green
            4 -> R.color.cm_text_red
            else -> R.color.cm_text_01
        }

        findViewById<TextView>(R.id.tvStatus).setTextColor(ContextCompat.getColor(activity, color))

        findViewById<NameValueLayout>(R.id.nvOrderId).value = "" + result.orderId
        findViewById<NameValueLayout>(R.id.nvProject).value = result.estateName + "(" + result.projectId + ")"
        findViewById<NameValueLayout>(R.id.nvCustomer).value = result.customerName + " " + result.customerMobile
        // Old and new totals come from the preformatted strings in the result, with no local
        // formatting.
        findViewById<TextView>(R.id.nvOldContractAmount).text = result.fromContractAmountFormat
        findViewById<TextView>(R.id.nvChangeContractAmount).text = result.toContractAmountFormat

        // The commission summary and the review log both come from this result; the log is fetched
        // by workflow node code and name.
        findViewById<CommissionChangeReviewLayout>(R.id.layoutCommissionChangeReview)
            .updateView(result.calculateOrderReceivableSettleableSummaryResp)
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).fetchLog(result.wfNodeCode, result.wfNodeCodeName)

        // Copies the shared fields for updateCommonData, mapping each attachment to an
        // OrderAppealAttachModel; a null attachment list stays null.
        val orderAppealBaseDetailOutput = OrderAppealBaseDetailOutput()
        orderAppealBaseDetailOutput.changeId = result.changeId
        orderAppealBaseDetailOutput.applyRemark = result.applyRemark
        orderAppealBaseDetailOutput.canAudit = result.canAudit
        orderAppealBaseDetailOutput.wfIsEnd = result.wfIsEnd

        orderAppealBaseDetailOutput.appealAttaches = result.appealAttaches?.map {
            OrderAppealAttachModel(it)
        }

        updateCommonData(orderAppealBaseDetailOutput)
    }

    companion object {
        /**
         * Passes the change id under the "businessId" extra.
         */
        fun toHere(activity: Activity, changeId: Long) {
            val intent = Intent(activity, ChangeContractPriceDetailActivity::class.java)
            intent.putExtra("businessId", changeId)
            activity.startActivity(intent)
        }

    }
}
