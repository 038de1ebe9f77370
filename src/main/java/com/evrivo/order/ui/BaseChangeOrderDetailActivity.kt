/*
 * Base detail screen for a change order. It reads the business id, review flag and message id from
 * extras, inflates the subclass's layout into a shared container, and shows loading while the
 * subclass's onRefresh fetches data. Subclasses then pass the result to updateCommonData, which
 * fills the apply reason, attachments and one of two logs, then picks which bottom control to
 * show. A successful review posts a refresh event, marks the message log read, sets result 200 and
 * finishes after 200 ms.
 */
package com.evrivo.order.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrivo.order.R
import com.evrivo.order.ui.adapter.ChangeContribEventAdapter
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.event.WorkProcessRefreshEvent
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.imagepicker.ImagePickerAdapter
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.mobile.widget.review.ReviewLayout
import com.quavanor.nh.ddxf.option.order.OrderAppealBaseDetailOutput
import com.quavanor.nh.ddxf.option.output.neworder.AppealEventOutput
import com.quavanor.nh.ddxf.option.output.neworder.OrderAppealAttachModel
import kotlinx.android.synthetic.main.order_activity_base_change_detail.*
import org.greenrobot.eventbus.EventBus

abstract class BaseChangeOrderDetailActivity<P : BasePresenter<*, *>, M : BaseModel> : BaseFrameActivity<P, M>(), ReviewLayout.OnReviewSuccessListener {

    protected var mBusinessId: Long = 0
    /**
     * 是否可以撤销
     */
    protected var mCanCancel = false
    private var mCanReview: Boolean = false
    /**
     * Defaults to 0 when the extra is absent; passed to readLog once the review no longer needs
     * this user's action.
     */
    private var msgId: Long = 0

    override fun initExtras() {
        super.initExtras()
        mBusinessId = getExtras("businessId", 0L)
        mCanReview = getExtras("canReview", false)
        msgId = getExtras("msgId", 0L)
    }

    override fun getViewById(): Int = R.layout.order_activity_base_change_detail

    override fun initViews() {
        super.initViews()

        // mReloadAction is a property initializer, so it is already set when this runs.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loading, mReloadAction)
        // A layout id of 0 or less skips inflation, leaving llChangeContent empty.
        if (getChangeViewById() > 0) {
            View.inflate(activity, getChangeViewById(), llChangeContent)
        }
        reviewLayout.reviewSuccessListener = this
        // Exactly one control is shown: the review panel if mCanReview, else cancel if mCanCancel,
        // else the bottom view.
        reviewLayout.isVisible(mCanReview)
        flCancel.isVisible(!mCanReview && mCanCancel)
        bottomView.isVisible(!mCanReview && !mCanCancel)
        reviewLayout.initView(this, getComplaintType(), mBusinessId)
        layoutReviewLog.initView(this, getComplaintType(), mBusinessId)
        // Loading stays up until closeProgressMsg or onComplete hides it.
        mLoadingHelper.showLoading()
        onRefresh()
    }

    abstract fun getComplaintType(): Int

    abstract fun onRefresh()

    abstract fun getChangeViewById(): Int

    private val mReloadAction = Runnable {
        mLoadingHelper?.showLoading()
        onRefresh()
    }

    /**
     * Posting the event first lets other screens refresh before this one closes after the 200 ms
     * delay.
     */
    override fun onReviewSuccess(auditStatus: Int) {
        EventBus.getDefault().post(WorkProcessRefreshEvent())
        layoutReviewLog.readLog(msgId)
        setResult(200)
        mLocalHandler.postDelayed({
            finish()
        }, 200)
    }

    override fun closeProgressMsg() {
        super.closeProgressMsg()
        mLoadingHelper.hide()
    }

    override fun onComplete() {
        super.onComplete()
        mLoadingHelper.hide()
    }

    protected fun updateCommonData(output: OrderAppealBaseDetailOutput) {
        // A changeId of 0 or less is treated as a failed load.
        if (output.changeId > 0) {
            //申请原因
            tvChangeReason.text = if (output.applyRemark.notEmpty()) output.applyRemark else "无"
            showImageMedias(output.appealAttaches)
            if (output.approveNodes.notEmpty()) {
                layoutReviewLog.isVisible(true)
                llOldLog.isVisible(false)
                layoutReviewLog.updateApproveData(output.approveNodes)
                // The last node's operator id, or -1 when missing, must equal spManager.userId;
                // e.g. ids 5 and 5 keep cancel allowed. This runs before showReviewLayout, so the
                // cancel button uses the narrowed value.
                mCanCancel = mCanCancel && (output.approveNodes.last()?.operateUserId
                        ?: -1L) == spManager.userId
            } else {
                // Without approve nodes the older event log is used; if that is also empty, the
                // approval log stays visible with no data.
                if (output.appealEvents.notEmpty()) {
                    layoutReviewLog.isVisible(false)
                    llOldLog.isVisible(true)
                    showOrderEvents(output.appealEvents)
                } else {
                    layoutReviewLog.isVisible(true)
                    llOldLog.isVisible(false)
                }
            }
            showReviewLayout(output.canAudit == 1, output.wfIsEnd > 0)
        } else {
            onFail(-1, "加载失败")
        }
    }

    private fun updateBottomData(applyRemark: String?, mediaModels: List<OrderAppealAttachModel>?, orderEvents: List<AppealEventOutput>) {
        tvChangeReason.text = when (applyRemark.notEmpty()) {
            true -> applyRemark
            else -> "无"
        }
        showImageMedias(mediaModels)
        showOrderEvents(orderEvents)
    }

    private fun showReviewLayout(canReview: Boolean, finishReview: Boolean) {
        // A finished workflow shows only the bottom view. Otherwise review needs both the extra
        // flag and the server's canAudit, cancel appears only when review is hidden, and the
        // bottom view only when both are hidden.
        if (finishReview) {
            flCancel.isVisible(false)
            reviewLayout.isVisible(false)
            bottomView.isVisible(true)
        } else {
            reviewLayout.isVisible(mCanReview && canReview)
            flCancel.isVisible(!reviewLayout.isVisible() && mCanCancel)
            bottomView.isVisible(!flCancel.isVisible() && !reviewLayout.isVisible())
        }
        // The log is marked read now unless a review is still offered; in that case
        // onReviewSuccess marks it read.
        if (!finishReview && canReview && mCanReview) {
        } else
            layoutReviewLog.readLog(msgId)
    }

    private fun showImageMedias(mediaModels: List<OrderAppealAttachModel>?) {
        val medias = arrayListOf<ImageMedia>()
        // A null or empty list yields no medias and shows tvNoCertificate instead.
        mediaModels?.forEach { medias.add(ImageMedia(it.attachUrl)) }
        val hasMedias = medias.notEmpty()
        iplCertificate.isVisible(hasMedias)
        tvNoCertificate.isVisible(!hasMedias)
        if (hasMedias) {
            iplCertificate.setMedias(medias)
            iplCertificate.setOnImageItemClickListener(object : ImagePickerAdapter.OnImageItemClickListener {
                override fun onClickImageAdd() {
                }

                // Add clicks are ignored; image clicks preview the picker's current medias from
                // the tapped position.
                override fun onClickImage(position: Int) {
                    previewMedia(iplCertificate.medias, position)
                }
            })
        }
    }

    private fun showOrderEvents(orderEvents: List<AppealEventOutput>) {
        // Each call builds a fresh layout manager and adapter rather than reusing earlier ones.
        if (orderEvents.notEmpty()) {
            rvEventLog.layoutManager = LinearLayoutManager(applicationContext)
            val logAdapter = ChangeContribEventAdapter()
            rvEventLog.adapter = logAdapter
            logAdapter.setNewData(orderEvents)
            rvEventLog.isVisible(true)
            tvNoLog.isVisible(false)

            rvEventLog.isNestedScrollingEnabled = false
        } else {
            tvNoLog.isVisible(true)
            rvEventLog.isVisible(false)
        }
    }
}
