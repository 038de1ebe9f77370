/*
 * Shows a project risk-control review screen for one business id passed in the extras. initViews
 * sets up the loading overlay and the review widgets, then onRefresh asks the presenter for the
 * detail. The presenter answers through showDetail, which fills the fields, the confirmation-way
 * chips, the attachments and the approval log, and then decides whether the bottom review bar
 * appears. When a review succeeds, the screen posts a refresh event, marks the message read, sets
 * the result and closes after a short delay.
 */
package com.quavanor.process.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.event.WorkProcessRefreshEvent
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.mobile.widget.review.ReviewLayout
import com.quavanor.nh.ddxf.option.output.process.FactoringDetailOutput
import com.quavanor.nh.ddxf.pojo.CommonAttach
import com.quavanor.nh.ddxf.pojo.packages.ApproveNode
import com.quavanor.process.R
import com.quavanor.process.logic.FactoringPresenter
import com.quavanor.process.logic.IFactoringContract
import com.quavanor.process.logic.ProcessModel
import kotlinx.android.synthetic.main.process_activity_factoring.*
import org.greenrobot.eventbus.EventBus

/**
 * 闪佣宝项目风控
 */
@Route(path = "/process/page/process_factoring")
class FactoringActivity : BaseFrameActivity<FactoringPresenter, ProcessModel>(), IFactoringContract.View,
    ReviewLayout.OnReviewSuccessListener {
    /** 业务ID */
    private var mBusinessId: Long = 0L
    /** 是否允许审核 */
    private var mCanReview: Boolean = false
    /** 消息id */
    private var msgId:Long = 0L

    /**
     * Missing extras fall back to 0 or false; with canReview false the review bar stays hidden
     * whatever the server returns.
     */
    override fun initExtras() {
        super.initExtras()
        mBusinessId = getExtras("businessId", 0L)
        mCanReview = getExtras("canReview", false)
        msgId = getExtras("msgId", 0L)
    }

    override fun getViewById(): Int {
        return R.layout.process_activity_factoring
    }

    /**
     * The loading helper must exist before onRefresh runs, because onRefresh calls showLoading on
     * it. mReloadAction is a property initializer, so it is already set when this runs even though
     * it is declared further down.
     */
    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("闪佣宝项目风控")
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loading, mReloadAction)
        mLoadingHelper.showLoading()
        reviewLayout.reviewSuccessListener = this
        reviewLayout.initView(this, ComplaintTypeEnum.FACTORING.type, mBusinessId)

        layoutReviewLog.initView(this, ComplaintTypeEnum.FACTORING.type, mBusinessId)
        layoutProjectContract.attachBaseView(this)
        onRefresh()
    }

    /**
     * 审核成功回调
     */
    override fun onReviewSuccess(auditStatus: Int) {
        //通知刷新流程列表
        EventBus.getDefault().post(WorkProcessRefreshEvent())
        //已读消息
        layoutReviewLog.readLog(msgId)
        // Result code 200 reaches the caller, and finish runs 200 ms later on mLocalHandler
        // through mFinishAction.
        setResult(200)
        //延迟0.2秒关闭页面
        mLocalHandler.postDelayed(mFinishAction, 200L)
    }

    private val mFinishAction = Runnable {
        finish()
    }

    /**
     * 重新加载
     */
    private val mReloadAction = Runnable {
        this.onRefresh()
    }

    /**
     * The overlay is hidden both here and in onComplete, so it goes away whichever of the two
     * signals ends the request.
     */
    override fun closeProgressMsg() {
        super.closeProgressMsg()
        mLoadingHelper.hide()
    }
    override fun onComplete() {
        super.onComplete()
        mLoadingHelper.hide()
    }

    /**
     * Shows the overlay again on each reload; the matching hide comes from closeProgressMsg or
     * onComplete.
     */
    private fun onRefresh() {
        mLoadingHelper.showLoading()
        mPresenter.getFactoringDetail(mBusinessId)
    }

    override fun showDetail(detailOutput: FactoringDetailOutput) {
        tv_project_name.text = detailOutput.estateName ?: "--"
        tv_project_info1.text = "楼盘ID: ${detailOutput.estateId} " + (detailOutput.cityName ?: "")
        tv_project_info2.text = "项目ID: ${detailOutput.projectId} " + (detailOutput.branchName ?: "")
        nvApplyId.setValue("${detailOutput.commissionFactoringProjectApplyId}")
        nvProposer.setValue(detailOutput.applyName ?: "--")
        nvAppleTime.setValue(toFullDateString(detailOutput.applyTime, "yyyy.MM.dd HH:mm:ss"))
        // Status 3 gets its own label but falls to the neutral colour, the same as any unknown
        // code.
        val status = detailOutput.auditStatus
        nvReviewStatus.setValue(when (status) {
            0.toByte() -> "审核中"
            1.toByte() -> "审核通过"
            2.toByte() -> "审核拒绝"
            3.toByte() -> "已取消"
            else -> "--"
        })
        nvReviewStatus.setValueColor(
            getResColor(
                this, when (status) {
                    0.toByte() -> R.color.cm_text_orange
                    1.toByte() -> R.color.cm_text_green
                    2.toByte() -> R.color.cm_text_red
                    else -> R.color.cm_text_09
                }
            )
        )

        nvExpectFactoringAmount.setValue(detailOutput.projectExpectFactoringAmount ?: "--")
        // Codes outside 1–3 pass null to setValue.
        nvCanConfirm.setValue(when (detailOutput.confirm) {
            3.toByte() -> "暂不能确定是否能出具业绩确认单"
            2.toByte() -> "项目经理确保开发商承诺能够出具业绩确认单"
            1.toByte() -> "合同或进场确认函中明确可出具业绩确认单"
            else -> null
        })
        nvConfirmType.setValue(when (detailOutput.confirmRemarkType) {
            5.toByte() -> "其他方式业绩确认"
            4.toByte() -> "全款到账业绩确认"
            3.toByte() -> "贷款审核通过业绩确认"
            2.toByte() -> "网签交齐首付业绩确认"
            1.toByte() -> "草签业绩确认"
            else -> null
        })
        nvConfirmRemark.setValue(detailOutput.confirmAdditionalRemark)
        val con1 = tvConfirmWay1
        val con2 = tvConfirmWay2
        val con3 = tvConfirmWay3
        val con4 = tvConfirmWay4
        val con5 = tvConfirmWay5
        val types = detailOutput.confirmType
        // A null confirmType list hides all five chips. For example, types [1,2,4] shows chips 1,
        // 2 and 4.
        isVisible(con1, types?.contains(1) == true)
        isVisible(con2, types?.contains(2) == true)
        isVisible(con3, types?.contains(3) == true)
        isVisible(con4, types?.contains(4) == true)
        isVisible(con5, types?.contains(5) == true)
        // 相邻两项都显示时才显示分隔线
        isVisible(divConfirmWay1, isVisible(con1) && isVisible(con2))
        isVisible(divConfirmWay2, isVisible(con2) && isVisible(con3))
        isVisible(divConfirmWay3, isVisible(con3) && isVisible(con4))
        isVisible(divConfirmWay4, isVisible(con4) && isVisible(con5))
        // The empty label shows when the list is null or has no items, which is exactly the case
        // in which every chip is hidden.
        isVisible(tvConfirmWayEmpty, isNullOrEmpty(detailOutput.confirmType))
        nvRemark.setValue(detailOutput.remark)

        layoutProjectContract.setValues("项目合作协议", detailOutput.projectAttachmentList?.map {
            CommonAttach(it.attachName, it.attachmentFile)
        })
        // Each record keeps its own author fields, but createBy is set to the applicant of the
        // whole detail, not to the record.
        layoutReviewLog.updateApproveData(detailOutput.approveRecords?.map {
            ApproveNode().apply {
                approveRemark = it.approveRemark
                nodeName = it.nodeName
                operateTime = it.createTime
                operateUserId = it.createBy
                operateUserName = it.createUserName
                createBy = detailOutput.applyPersonId
            }
        })
        // Permission means auditFlag equals 1. Any status other than 0, including unknown codes,
        // counts as finished.
        showReviewLayout(detailOutput.auditFlag == 1, status != 0.toByte())
    }

    /**
     * 底部审核操作按钮
     */
    private fun showReviewLayout(hasPermission: Boolean, reviewFinish: Boolean) {
        // The bar needs all three conditions. The if below is the exact negation, so whenever the
        // bar is hidden the message is marked read at once. For example, status 1 hides the bar
        // and calls readLog.
        val visible = !reviewFinish && mCanReview && hasPermission
        isVisible(flReview, visible)
        isVisible(bottomView, visible)
        if (reviewFinish || !hasPermission || !mCanReview) {
            //已读消息
            layoutReviewLog.readLog(msgId)
        }
    }
}
