/*
 * Shows the detail of a purchase-date change request on top of BaseProcessActivity, typed with
 * OrderDateAppealDetailOutput and ChangePurchaseDateModel. The overrides give the business type,
 * the detail layout and the title, and showProcessDetail fills the rows from one loaded output
 * object. It does this in order: the labeled values, the status color, the old and new dates, the
 * attachment images, the approval log, and then the audit flags passed to showReviewLayout.
 */
package com.quavanor.process.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.phoneHide
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.ddxf.option.order.OrderDateAppealDetailOutput
import com.quavanor.process.R
import com.quavanor.process.logic.ChangePurchaseDateModel
import kotlinx.android.synthetic.main.process_layout_change_purchase_order_date.*

@Route(path = "/process/page/change_date_detail")
class ProcessPurchaseDateOrderActivity :
    BaseProcessActivity<OrderDateAppealDetailOutput, ChangePurchaseDateModel>() {
    override fun getBusinessType(): Int {
        return ComplaintTypeEnum.CHANGEORDERTIME.type
    }

    override fun getProcessDetailLayoutId(): Int {
        return R.layout.process_layout_change_purchase_order_date
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("认购日期变更")
    }

    override fun showProcessDetail(detailOutput: OrderDateAppealDetailOutput) {
        tvApplyId.text = "变更单号: ${detailOutput.changeId}"
        nvBranchName.setValue(detailOutput.branchName)
        nvOrderId.setValue("${detailOutput.orderId}")
        // A null estateName becomes an empty string, so the project id is still shown in
        // parentheses, for example estateName "A" with projectId 7 gives "A(7)", and a null name
        // gives "(7)".
        nvProjectName.setValue("${detailOutput.estateName ?: ""}(${detailOutput.projectId})")
        // The name falls back to empty, then a space, then the mobile number as masked by
        // phoneHide.
        nvCustName.setValue("${detailOutput.customerName ?: ""} ${detailOutput.customerMobile.phoneHide()}")
        nvApplyTime.setValue(detailOutput.createTime.toFullDateString("yyyy.MM.dd HH:mm:ss"))
        nvApplyStatus.setValue(detailOutput.approveStatusDesc)
        // Status text color by workflow state
        nvApplyStatus.setValueColor(
            getResColor(
                this, when (detailOutput.wfIsEnd.toInt()) {
                    // wfIsEnd is a byte widened to Int: 0 and 2 share orange, 1 uses cm_text_09, 3
                    // is green, 4 is red, and any other value, negatives included, falls to
                    // cm_text_01.
                    0 -> R.color.cm_status_orange
                    1 -> R.color.cm_text_09
                    2 -> R.color.cm_status_orange
                    3 -> R.color.cm_status_green
                    4 -> R.color.cm_status_red
                    else -> R.color.cm_text_01
                }
            )
        )
        nvOldDate.setValue(detailOutput.purchaseDate.toDateString())
        nvNewDate.setValue(detailOutput.toPurchaseDate.toDateString())
        // Attachments with an empty attachUrl are dropped before wrapping in ImageMedia; a null
        // appealAttaches list passes null on instead of an empty list.
        showCertificateView(
            iplCertificate,
            tvNoCertificate,
            detailOutput.appealAttaches?.filter { notEmpty(it.attachUrl) }
                ?.map { ImageMedia(it.attachUrl) }
        )
        layoutReviewLog.setTitleSize(18F)
        // The review log is hidden whenever approveNodes fails notEmpty, but it is still given the
        // same nodes on the next line.
        layoutReviewLog.isVisible(notEmpty(detailOutput.approveNodes))
        layoutReviewLog.updateApproveData(detailOutput.approveNodes)
        // The first flag is true only when canAudit is exactly 1; the second is true for any
        // wfIsEnd except 0, so 3 gives true and 0 gives false.
        showReviewLayout(detailOutput.canAudit == 1, detailOutput.wfIsEnd != 0.toByte())
    }
}
