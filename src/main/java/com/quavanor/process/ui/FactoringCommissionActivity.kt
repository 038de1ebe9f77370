/*
 * Loads one 闪佣宝 admission record by business id, shows its order, commission, certificate and
 * attachment details, and lets the user either review it or cancel it. initExtras reads the intent
 * values; initViews sets up the attachment, review and review-log widgets and starts onRefresh,
 * which asks the presenter for the detail. The detail comes back through showDetail, which fills
 * every view and stores factoringId for the cancel dialog. Both a successful review and a
 * successful cancel post a WorkProcessRefreshEvent and finish the screen 200 ms later, and
 * mCanReview decides whether the review panel or the cancel panel can appear.
 */
package com.quavanor.process.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.event.WorkProcessRefreshEvent
import com.quavanor.mobile.utils.FileUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.BottomLineLayout
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.imagepicker.ImagePickerAdapter
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.mobile.widget.review.ReviewLayout
import com.quavanor.mobile.widget.review.ReviewLogLayout
import com.quavanor.nh.ddxf.option.output.process.FactoringCommissionOutput
import com.quavanor.nh.ddxf.pojo.CommonAttach
import com.quavanor.nh.ddxf.pojo.packages.ApproveNode
import com.quavanor.process.R
import com.quavanor.process.logic.FactoringCommissionPresenter
import com.quavanor.process.logic.IFactoringCommissionContract
import com.quavanor.process.logic.ProcessModel
import com.quavanor.process.toDateString
import com.quavanor.process.widget.ProcessAttachLayout

import org.greenrobot.eventbus.EventBus

/**
 * description: 闪佣宝准入详情
 */
@Route(path = "/process/page/process_factoring_commission")
class FactoringCommissionActivity : BaseFrameActivity<FactoringCommissionPresenter, ProcessModel>(),
    IFactoringCommissionContract.View, ReviewLayout.OnReviewSuccessListener {

    /**
     * 闪佣宝准入 id
     */
    var factoringId = 0L
    protected var mApplyId = 0L
    /**
     * 业务id
     */
    protected var mBusinessId = 0L
    /**
     * Read from the "canReview" extra; showReviewLayout uses it to choose between the review panel
     * and the cancel panel, and to decide when the review log is marked read.
     */
    private var mCanReview = false

    /**
     * Message id passed to ReviewLogLayout.readLog after a review succeeds, or when
     * showReviewLayout decides the log should be marked read.
     */
    private var msgId: Long = 0L

    override fun initExtras() {
        super.initExtras()
        // initViews hands mBusinessId to both review widgets and to the detail request, so it must
        // be read before initViews runs.
        mBusinessId = getExtras("businessId", 0L)!!
        mCanReview = getExtras("canReview", false)!!
        msgId = getExtras("msgId", 0L)!!
    }

    override fun getViewById(): Int {
        return R.layout.process_activity_commission_risk_control
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("闪佣宝准入详情")
        // mReloadAction is a property initialised when the activity is constructed, so it already
        // exists here; the helper's reload re-runs onRefresh.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loading, mReloadAction)
        mLoadingHelper.showLoading()
        findViewById<ProcessAttachLayout>(R.id.layoutOtherFiles).attachBaseView(this)
        findViewById<ProcessAttachLayout>(R.id.layoutProjectContract).attachBaseView(this)
        findViewById<ProcessAttachLayout>(R.id.layoutPermitForPresale).attachBaseView(this)
        findViewById<ReviewLayout>(R.id.reviewLayout).initView(
            this,
            ComplaintTypeEnum.FACTORING_COMMISSION.type,
            mBusinessId
        )
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).initView(
            this,
            ComplaintTypeEnum.FACTORING_COMMISSION.type,
            mBusinessId
        )
        // Without this listener onReviewSuccess would never be called, and the screen would stay
        // open after a review.
        findViewById<ReviewLayout>(R.id.reviewLayout).reviewSuccessListener = this
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            // The dialog text uses the enum's description for FACTORING_COMMISSION and falls back
            // to "流程" when ComplaintTypeEnum.get returns null.
            val dialog = ConfirmDialog.Builder(this)
                .setContent("确定要撤销此" + (ComplaintTypeEnum.get(ComplaintTypeEnum.FACTORING_COMMISSION.type)?.desc
                    ?: "流程") + "吗?")
                .setOnConfirmListener(View.OnClickListener {
                    // factoringId stays 0 until showDetail has run, so a confirm before the detail
                    // arrives sends 0 to the presenter.
                    mPresenter.cancelFactoringCommission(factoringId)
                }).create()
            dialog.show(supportFragmentManager, "pass")
        }
        // First load of the detail; the loading view stays up until closeProgressMsg or onComplete
        // hides it.
        onRefresh()
    }

    /**
     * 审核成功
     */
    override fun onReviewSuccess(auditStatus: Int) {
        // Other screens listening on EventBus are told to refresh, this screen's log entry is
        // marked read, and result code 200 is set before the delayed finish.
        EventBus.getDefault().post(WorkProcessRefreshEvent())
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).readLog(msgId)
        setResult(200)
        // The 200 ms delay goes through mLocalHandler, so finish runs later on that handler
        // instead of inside the review callback.
        mLocalHandler.postDelayed(
            {
                finish()
            }, 200L
        )
    }

    override fun closeProgressMsg() {
        super.closeProgressMsg()
        // Hiding the loading view here and in onComplete means the spinner is cleared whichever of
        // the two callbacks the base class fires.
        mLoadingHelper.hide()
    }

    override fun onComplete() {
        super.onComplete()
        mLoadingHelper.hide()
    }

    private val mReloadAction = Runnable {
        onRefresh()
    }

    private fun onRefresh() {
        mLoadingHelper?.showLoading()
        // Also used by the reload action, so a retry re-requests the same mBusinessId.
        mPresenter.getFactoringCommissionDetail(mBusinessId)
    }

    override fun showDetail(detailOutput: FactoringCommissionOutput) {
        findViewById<TextView>(R.id.tv_project_name).text = detailOutput.estateName ?: "--"
        findViewById<TextView>(R.id.tv_project_info1).text =
            "楼盘ID: ${detailOutput.estateId ?: 0} ${detailOutput.cityName ?: ""}"
        findViewById<TextView>(R.id.tv_project_info2).text =
            "项目ID: ${detailOutput.projectId ?: 0} ${detailOutput.branchName ?: ""}"

        // Kept in a field because the cancel dialog's confirm listener reads it later.
        factoringId = detailOutput.commissionFactoringId

        findViewById<NameValueLayout>(R.id.nvApplyId).setValue(detailOutput.applyId.toString())
        findViewById<NameValueLayout>(R.id.nvProposer).setValue(detailOutput.applyName)
        findViewById<NameValueLayout>(R.id.nvAppleTime).setValue(
            detailOutput.applyTime.toFullDateString("yyyy.MM.dd HH:mm:ss")
        )
        // A non-null currentNodeName always wins; the auditStatus mapping is used only when it is
        // null. For example, a null node name with auditStatus 2 shows 审核拒绝.
        findViewById<NameValueLayout>(R.id.nvReviewStatus).setValue(
            detailOutput.currentNodeName ?: when (detailOutput.auditStatus) {
                0.toByte() -> "审核中"
                1.toByte() -> "审核通过"
                2.toByte() -> "审核拒绝"
                3.toByte() -> "已失效"
                else -> "--"
            }
        )
        // The colour depends only on auditStatus, even when currentNodeName is shown. Status 3
        // (已失效) and any unknown value fall to cm_text_09, while 0, 1 and 2 get orange, green and
        // red.
        findViewById<NameValueLayout>(R.id.nvReviewStatus).setValueColor(
            getResColor(
                when (detailOutput.auditStatus) {
                    0.toByte() -> R.color.cm_status_orange
                    1.toByte() -> R.color.cm_status_green
                    2.toByte() -> R.color.cm_status_red
                    else -> R.color.cm_text_09
                }
            )
        )
        findViewById<NameValueLayout>(R.id.nvOrderId).setValue(detailOutput.orderId.toString())
        findViewById<NameValueLayout>(R.id.nvCustomer).setValue(
            "${detailOutput.customerName ?: "--"} ${detailOutput.customerMobile ?: ""}"
        )
        findViewById<NameValueLayout>(R.id.nvAgentShop).setValue(
            "${detailOutput.storeName ?: "--"} (${detailOutput.storeId ?: 0})"
        )

        findViewById<NameValueLayout>(R.id.nvTotalRecvAmount).setValue(detailOutput.orderCommissionSumAmountStr ?: "--")
        findViewById<NameValueLayout>(R.id.nvShouldRecvAmount).setValue(detailOutput.commissionAmountStr ?: "--")
        // discountPercent is printed as-is with a percent sign, so 5 becomes "5%".
        findViewById<NameValueLayout>(R.id.nvFlashCommissionRatio).setValue("${detailOutput.discountPercent}%")
        findViewById<NameValueLayout>(R.id.nvFlashCommissionAmount).setValue(detailOutput.discountAmountStr ?: "--")
        findViewById<NameValueLayout>(R.id.nvPurchaseDate).setValue(detailOutput.purchaseDate.toDateString())
        findViewById<NameValueLayout>(R.id.nvOrderPaybackDate).setValue(detailOutput.orderPaybackDate.toDateString())
        findViewById<NameValueLayout>(R.id.nvPredictDate).setValue(detailOutput.recvPaymentPredictTime.toDateString())
        findViewById<NameValueLayout>(R.id.nvPredictValue).setValue(detailOutput.expectDeveloperRepayAmountStr?: "--")
        findViewById<NameValueLayout>(R.id.nvOrderProfitRate).setValue(detailOutput.orderProfitRate)
        findViewById<NameValueLayout>(R.id.nvAuto).setValue(if (detailOutput.isAuto == 1.toByte()) "自动准入" else "非自动准入")
        findViewById<NameValueLayout>(R.id.nvRemark).setValue(detailOutput.note)

        // The certificate slots are index-aligned with tvNoCertificateArray and imagesArr: index 0
        // is slot 1, index 1 is slot 2, index 2 is slot 3 and index 3 is slot 5.
        val iplArray = arrayOf<ImagePickerLayout?>(
            findViewById<ImagePickerLayout>(R.id.iplCertificate1),
            findViewById<ImagePickerLayout>(R.id.iplCertificate2),
            findViewById<ImagePickerLayout?>(R.id.iplCertificate3),
            findViewById<ImagePickerLayout?>(R.id.iplCertificate5)
        )
        val tvNoCertificateArray = arrayOf(
            findViewById<TextView>(R.id.tvNoCertificate1),
            findViewById<TextView>(R.id.tvNoCertificate2),
            findViewById<TextView>(R.id.tvNoCertificate3),
            findViewById<TextView>(R.id.tvNoCertificate5)
        )

        // image urls per certificate slot, grouped by attachment type
        val imagesArr = arrayOf(
            detailOutput.orderAttachment?.orderAttachResponses?.filter { it.attachType == 6 }?.map { it.attachUrl },
            detailOutput.orderAttachment?.orderAttachResponses?.filter { it.attachType == 0 }?.map { it.attachUrl },
            detailOutput.orderAttachment?.orderAttachResponses?.filter { it.attachType == 7 }?.map { it.attachUrl },
            detailOutput.orderAttachment?.orderConfirmAttachUrls
        )

        // A null list counts as empty. With images, a slot shows its picker and hides its "no
        // certificate" text; without images, it does the opposite. For example, attachments with
        // attachType 0 fill index 1, which is iplCertificate2.
        for (i in imagesArr.indices) {
            val images = imagesArr[i] ?: emptyList<String>()
            val mediaList = arrayListOf<ImageMedia>()
            images.forEach { mediaList.add(ImageMedia(it)) }
            val isVisible = mediaList.notEmpty()
            iplArray[i]?.isVisible(isVisible)
            tvNoCertificateArray[i]?.isVisible(!isVisible)
            if (isVisible) {
                iplArray[i]?.medias = mediaList
                // Tapping an image previews that slot's whole media list from the tapped position;
                // the add action does nothing because the pickers here only display images.
                iplArray[i]?.setOnImageItemClickListener(object : ImagePickerAdapter.OnImageItemClickListener {

                    override fun onClickImage(position: Int) {
                        iplArray[i]?.run {
                            previewMedia(medias, position)
                        }
                    }

                    override fun onClickImageAdd() {
                    }

                })
            }
        }

        // Only the first project attachment group with attachmentType 1 is used for pre-sale
        // permits. A missing group or list gives an empty list.
        findViewById<ProcessAttachLayout>(R.id.layoutPermitForPresale).setValues(
            "预售许可证",
            detailOutput.projectAttachments?.find { it.attachmentType == 1 }
                ?.projectAttachmentList?.map {
                    CommonAttach(
                        it.attachName,
                        it.attachmentFile
                    )
                } ?: emptyList())

        // Same lookup as above, using attachmentType 99 for project contracts.
        findViewById<ProcessAttachLayout>(R.id.layoutProjectContract).setValues(
            "项目合同",
            detailOutput.projectAttachments?.find { it.attachmentType == 99 }
                ?.projectAttachmentList?.map {
                    CommonAttach(
                        it.attachName,
                        it.attachmentFile
                    )
                } ?: emptyList())

        // The other-files section is shown only if at least one URL is a Word/zip file or an
        // image. When it is shown, every attach is passed, with a null name, including any that
        // fail this check.
        if ((detailOutput.commissionFactoringAttaches ?: emptyList()).any {
                FileUtils.isWordFileOrZip(it.url) || FileUtils.isImage(it.url)
            }
        ) {
            findViewById<ProcessAttachLayout>(R.id.layoutOtherFiles).setValues(
                "其他资料",
                detailOutput.commissionFactoringAttaches?.map {
                    CommonAttach(
                        null,
                        it.url
                    )
                } ?: emptyList())
        } else {
            findViewById<ProcessAttachLayout>(R.id.layoutOtherFiles).isVisible(false)
        }


        // Each approve record becomes an ApproveNode. operateUserId is the record's creator, while
        // createBy is set to the applicant's id for every node.
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).updateApproveData(
            detailOutput.approveRecords?.map {
                ApproveNode().apply {
                    approveRemark = it.approveRemark
                    nodeName = it.nodeName
                    operateTime = it.createTime
                    operateUserId = it.createBy
                    operateUserName = it.createUserName
                    createBy = detailOutput.applyPersonId

                }
            }
        )

        // The audit and cancel flags count only when they equal 1. The review is treated as
        // finished for any auditStatus other than 0.
        showReviewLayout(
            detailOutput.auditFlag == 1,
            detailOutput.cancelFlag == 1,
            detailOutput.auditStatus != 0.toByte()
        )
    }

    /**
     * Same refresh-and-delayed-finish path as a review success, but no result code is set and no
     * log is marked read.
     */
    override fun cancelSuccess() {
        EventBus.getDefault().post(WorkProcessRefreshEvent())
        mLocalHandler.postDelayed(
            {
                finish()
            }, 200L
        )
    }

    /**
     * The review panel needs both mCanReview and canAudit, and the cancel panel shows only for
     * non-reviewers with canCancel, so the two panels are never visible together. The bottom bar
     * appears only when one of them is visible.
     */
    private fun showReviewLayout(canAudit: Boolean, canCancel: Boolean, finishReview: Boolean) {
        findViewById<FrameLayout>(R.id.flReview).isVisible(mCanReview && canAudit)
        findViewById<FrameLayout>(R.id.flCancel).isVisible(!mCanReview && canCancel)
        findViewById<BottomLineLayout>(R.id.bottomView).isVisible(findViewById<FrameLayout>(R.id.flReview).isVisible() || findViewById<FrameLayout>(
            R.id.flCancel
        ).isVisible())
        // The log is marked read when the review is finished or the user is not a reviewer. A
        // reviewer viewing a record with auditStatus 0 leaves it unread until onReviewSuccess.
        if (finishReview || !mCanReview) {
            findViewById<ReviewLogLayout>(R.id.layoutReviewLog).readLog(msgId)
        }
    }
}
