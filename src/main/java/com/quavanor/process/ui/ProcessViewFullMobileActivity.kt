/*
 * Shows the detail of a request to view a full phone number, on the same BaseProcessActivity flow,
 * typed with ViewFullMobileAppealDetailOutput and FullMobileModel. showProcessDetail writes the
 * staff data, roles and three yes/no switches into labeled rows. It colors the status by wfIsEnd,
 * shows the reason and the approval log, and ends by passing the audit flags to showReviewLayout.
 */
package com.quavanor.process.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.utils.toListString
import com.quavanor.nh.ddxf.option.order.ViewFullMobileAppealDetailOutput
import com.quavanor.process.R
import com.quavanor.process.logic.FullMobileModel
import kotlinx.android.synthetic.main.process_layout_view_full_mobile.*

@Route(path = "/process/page/view_full_mobile")
class ProcessViewFullMobileActivity :
    BaseProcessActivity<ViewFullMobileAppealDetailOutput, FullMobileModel>() {
    override fun getBusinessType(): Int {
        return ComplaintTypeEnum.FULL_MOBILE.type
    }

    override fun getProcessDetailLayoutId(): Int {
        return R.layout.process_layout_view_full_mobile
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("查看全号")
    }

    override fun showProcessDetail(detailOutput: ViewFullMobileAppealDetailOutput) {
        tvApplyId.text = "申请单号: ${detailOutput.id}"
        nvStaffName.setValue(detailOutput.fullName)
        nvPhone.setValue(detailOutput.mobile)
        nvEmail.setValue(detailOutput.email)
        nvProjectName.setValue(detailOutput.estateName)
        // Role names are mapped and joined by toListString; a null roleResps list passes null to
        // setValue.
        nvRole.setValue(detailOutput.roleResps?.map { it.roleName }?.toListString())
        // Each of these three switches shows the first label only when its byte equals 1; 0 and
        // every other value show the second label.
        nvAgentShow.setValue(if (detailOutput.isShowAgent == 1.toByte()) "是" else "否")
        nvCustShow.setValue(if (detailOutput.isShowClient == 1.toByte()) "是" else "否")
        nvViewPhoneStatus.setValue(if (detailOutput.isShowNumber == 1.toByte()) "是" else "否")
        nvApplyTime.setValue(detailOutput.createTime.toFullDateString("yyyy.MM.dd HH:mm:ss"))
        nvApplyStatus.setValue(detailOutput.approveStatusDesc)
        // Status text color by workflow state
        nvApplyStatus.setValueColor(
            getResColor(
                this, when (detailOutput.wfIsEnd.toInt()) {
                    // Same wfIsEnd-to-color table as the other detail screens: 0 and 2 orange, 1
                    // cm_text_09, 3 green, 4 red, anything else cm_text_01.
                    0 -> R.color.cm_status_orange
                    1 -> R.color.cm_text_09
                    2 -> R.color.cm_status_orange
                    3 -> R.color.cm_status_green
                    4 -> R.color.cm_status_red
                    else -> R.color.cm_text_01
                }
            )
        )
        // A null applyRemark shows a fixed placeholder text instead of an empty field.
        tvReason.text = detailOutput.applyRemark ?: "暂无"
        layoutReviewLog.setTitleSize(18F)
        layoutReviewLog.isVisible(notEmpty(detailOutput.approveNodes))
        layoutReviewLog.updateApproveData(detailOutput.approveNodes)
        // canAudit must equal 1 to enable auditing, and any non-zero wfIsEnd sets the second flag.
        showReviewLayout(detailOutput.canAudit == 1, detailOutput.wfIsEnd != 0.toByte())
    }
}
