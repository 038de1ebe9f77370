/*
 * Provides the shared frame for approval-process detail screens, where subclasses supply an inner
 * layout, a complaint type and onRefresh, and this class wires the review, cancel and review-log
 * widgets around them. Launch extras make the first choice between three mutually exclusive bottom
 * areas: the review panel, the cancel button and the plain bottom line. After a subclass loads its
 * data it calls updateCommonData, which narrows that choice using the server's audit flags. A
 * successful review broadcasts WorkProcessRefreshEvent, marks the message log read, sets result
 * 200 and closes the screen after a short delay. The loading overlay is shown before the first
 * onRefresh and is hidden by onComplete or closeProgressMsg.
 */
package com.evrivo.project.plan.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evrivo.project.R
import com.evrivo.project.plan.ui.adapter.PlanContribEventAdapter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.event.WorkProcessRefreshEvent
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.BottomLineLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.mobile.widget.review.ReviewLayout
import com.quavanor.mobile.widget.review.ReviewLogLayout
import com.quavanor.nh.ddxf.option.output.neworder.AppealEventOutput
import com.quavanor.nh.ddxf.option.output.neworder.OrderAppealAttachModel
import com.quavanor.nh.ddxf.pojo.packages.ApproveNode

import org.greenrobot.eventbus.EventBus

abstract class BaseProcessDetailDetailActivity<P : BasePresenter<*, *>, M : BaseModel> : BaseFrameActivity<P, M>(), ReviewLayout.OnReviewSuccessListener {

    protected var mBusinessId = 0L                              // 单据id
    /**
     * Launch permission to review; it is combined with the server's canAudit flag and is not
     * changed after initExtras.
     */
    private var mCanReview = false                              // 是否可审核
    /**
     * In this class it is only ever narrowed: updateCommonData can turn it from true to false but
     * not back.
     */
    protected var mCanCancel = false                            // 是否可作废
    private var msgId = 0L
    protected var complaint_type: Int = -1

    override fun initExtras() {
        super.initExtras()
        mBusinessId = getExtras("businessId", 0L).toLong()
        mCanReview = getExtras("canReview", false)
        msgId = getExtras("msgId", 0L).toLong()
        complaint_type = getExtras("complaint_type", -1).toInt()
    }

    override fun getViewById(): Int {
        return R.layout.activity_base_process_detail
    }

    override fun initViews() {
        super.initViews()
        // The reload action re-runs onRefresh, so a retry from the loading overlay repeats the
        // subclass's own load.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loading, mReloadAction)
        // A value of 0 or less means the subclass adds no content to llChangeContent.
        if (getChangeViewById() > 0) {
            View.inflate(getActivity(), getChangeViewById(), findViewById<LinearLayout>(R.id.llChangeContent))
        }
        findViewById<ReviewLayout>(R.id.reviewLayout).reviewSuccessListener = this
        // This first choice uses the extras alone. For example, canReview false with mCanCancel
        // true shows only flCancel, and both false shows only bottomView.
        findViewById<ReviewLayout>(R.id.reviewLayout).isVisible(mCanReview)
        findViewById<FrameLayout>(R.id.flCancel).isVisible(!mCanReview && mCanCancel)
        findViewById<BottomLineLayout>(R.id.bottomView).isVisible(!mCanReview && !mCanCancel)
        // Both widgets receive the same complaint type and business id, so review actions and the
        // log refer to one document.
        findViewById<ReviewLayout>(R.id.reviewLayout).initView(this, getComplaintType(), mBusinessId)
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).initView(this, getComplaintType(), mBusinessId)
        mLoadingHelper.showLoading()
        // onRefresh runs after showLoading so the overlay covers the first load; it is hidden
        // again in onComplete or closeProgressMsg.
        onRefresh()
    }

    abstract fun getChangeViewById(): Int

    abstract fun getComplaintType(): Int

    override fun onReviewSuccess(auditStatus: Int) {
        EventBus.getDefault().post(WorkProcessRefreshEvent())
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).readLog(msgId)
        // Result code 200 tells the calling screen that a review was made; finish itself is posted
        // 200 ms later.
        setResult(200)
        mLocalHandler.postDelayed({ finish() }, 200)
    }

    override fun closeProgressMsg() {
        super.closeProgressMsg()
        mLoadingHelper.hide()
    }

    override fun onComplete() {
        super.onComplete()
        mLoadingHelper.hide()
    }

    protected fun updateCommonData(output: List<ApproveNode>, canAudit: Int, wfIsEnd: Int) {
        // An empty node list leaves the log widget and the cancel permission untouched, but the
        // bottom areas are still updated below.
        if (notEmpty(output)) {
            findViewById<ReviewLogLayout>(R.id.layoutReviewLog).isVisible(true)
            findViewById<LinearLayout>(R.id.llOldLog).isVisible(false)
            findViewById<ReviewLogLayout>(R.id.layoutReviewLog).updateApproveData(output)
            if (mCanCancel) {
                // only the operator of the last approval node may still cancel
                mCanCancel = (output.last()?.operateUserId ?: -1L) == spManager.ocUserId
            }
        }
        // For example, canAudit 1 with wfIsEnd 0 keeps the review panel only if the launch also
        // allowed review, while any wfIsEnd above 0 forces the plain bottom line.
        showReviewLayout(canAudit == 1, wfIsEnd > 0)
    }

    private fun updateBottomData(applyRemark: String?, mediaModels: List<OrderAppealAttachModel>, orderEvents: List<AppealEventOutput>) {
        showOrderEvents(orderEvents)
    }

    private fun showReviewLayout(canReview: Boolean, finishReview: Boolean) {
        if (finishReview) {
            findViewById<FrameLayout>(R.id.flCancel).isVisible(false)
            findViewById<ReviewLayout>(R.id.reviewLayout).isVisible(false)
            findViewById<BottomLineLayout>(R.id.bottomView).isVisible(true)
        } else {
            findViewById<ReviewLayout>(R.id.reviewLayout).isVisible(mCanReview && canReview)
            // These reads depend on the visibility just set on the line above, so the three
            // assignments must keep this order.
            findViewById<FrameLayout>(R.id.flCancel).isVisible(!findViewById<ReviewLayout>(R.id.reviewLayout).isVisible() && mCanCancel)
            findViewById<BottomLineLayout>(R.id.bottomView).isVisible(!findViewById<FrameLayout>(R.id.flCancel).isVisible() && !findViewById<ReviewLayout>(R.id.reviewLayout).isVisible())
        }
        // Whenever this user cannot act on the document now, the message is marked read at once
        // rather than after a review.
        if (finishReview || !canReview || !mCanReview) {
            findViewById<ReviewLogLayout>(R.id.layoutReviewLog).readLog(msgId)
        }
    }

    private fun showOrderEvents(orderEvents: List<AppealEventOutput>) {
        if (notEmpty(orderEvents)) {
            // A fresh layout manager and adapter are attached on each call, replacing any earlier
            // rows.
            findViewById<RecyclerView>(R.id.rvEventLog).let {
                it.layoutManager = LinearLayoutManager(applicationContext)
                val workAdapter = PlanContribEventAdapter()
                findViewById<RecyclerView>(R.id.rvEventLog).adapter = workAdapter
                workAdapter.setNewData(orderEvents)
                it.isVisible(true)
                findViewById<TextView>(R.id.tvNoLog).isVisible(false)
                it.isNestedScrollingEnabled = false
            }
        } else {
            findViewById<TextView>(R.id.tvNoLog).isVisible(true)
            findViewById<RecyclerView>(R.id.rvEventLog).isVisible(false)
        }
    }

    abstract fun onRefresh()

    /**
     * Initialised when the object is constructed, so it is ready when initViews hands it to
     * LoadingHelper even though it is declared last.
     */
    private val mReloadAction: Runnable = Runnable { onRefresh() }
}
