/*
 * Hosts the pass and refuse buttons of an approval screen, confirms the choice in a dialog and
 * sends an AuditInput to the presenter. Callers must call initView to supply the BaseView used for
 * progress and toast output, plus the process type and business id sent with each audit. Until
 * then, those view calls are dropped and the ids stay 0. A reason set beforehand skips the refusal
 * text prompt. When the host activity's intent has a non-negative isPress extra, the first audit
 * also logs an analytics event.
 */
package com.quavanor.mobile.widget.review

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.quavanor.mobile.R
import com.quavanor.mobile.analytics.FddAnalytics
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.dialog.InputTextDialog
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.iface.BaseView
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.input.working.AuditInput

import java.util.HashMap

class ReviewLayout  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), IReviewContract.View {
    private val mPresenter: IReviewContract.Presenter = ReviewPresenter(this)
    var reason: String? = null
    private var businessId: Long = 0L
    private var baseView: BaseView? = null
    private var fddAnalytics: FddAnalytics? = null
    private var processType: Int = 0
    /**
     * -1 means there was no isPress extra; 0 and 1 choose which analytics event is logged.
     */
    private var fromPushType = -1

    var reviewSuccessListener: OnReviewSuccessListener? = null

    interface OnReviewSuccessListener {
        fun onReviewSuccess(auditStatus: Int)
    }

    init {
        inflate(context, R.layout.cm_layout_review, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The extra is read only when the view's context is an Activity; otherwise fromPushType
        // stays -1 and no analytics is sent.
        if (context is Activity) {
            fromPushType = (context as Activity).intent.getIntExtra("isPress", -1)
        }
        findViewById<TextView>(R.id.btnRefuse).setOnClickListener {
            doRefuse()
        }
        findViewById<TextView>(R.id.btnPass).setOnClickListener {
            doPass()
        }
    }

    fun initView(baseView: BaseView, processType: Int, businessId: Long) {
        this.baseView = baseView
        this.processType = processType
        this.businessId = businessId
    }

    /**
     * Nothing happens unless the context is a FragmentActivity, because both dialogs need its
     * fragment manager.
     */
    private fun doRefuse() {
        val context = context
        if (!reason.notEmpty()) {
            if (context is FragmentActivity) {
                val fragment = context.supportFragmentManager.findFragmentByTag("refuse")
                // Prevents a second input dialog from opening while one tagged "refuse" is already
                // shown.
                if (fragment !is DialogFragment) {
                    val dialog = InputTextDialog.Builder()
                        .setTitle("拒绝理由")
                        .setMaxLength(200)
                        .setHint("请输入拒绝的理由或意见")
                        .setOnConfirmListener(object : InputTextDialog.OnSubmitClickListener {
                            override fun onSubmit(desc: String) {
                                // A blank submission does not audit; it asks for an opinion
                                // through showToast instead.
                                if (desc.notEmpty()) {
                                    doReview(0, desc)
                                } else {
                                    showToast("请填写审核意见")
                                }
                            }
                        })
                        .create()
                    dialog.show(context.supportFragmentManager, "refuse")
                }
            }
        } else {
            // With a preset reason, refusing only needs a confirmation, and doReview falls back to
            // that reason as the remark.
            if (context is FragmentActivity) {
                val dialog: ConfirmDialog = ConfirmDialog.Builder(context)
                    .setContent("确定要拒绝此${ComplaintTypeEnum.get(processType)?.desc ?: "流程"}吗?")
                    .setOnConfirmListener {
                        doReview(0)
                    }
                    .create()
                dialog.show(context.supportFragmentManager, "reject")
            }
        }
    }

    private fun doPass() {
        val context = context
        if (context is FragmentActivity) {
            val dialog: ConfirmDialog = ConfirmDialog.Builder(context)
                .setContent("确定要通过此${ComplaintTypeEnum.get(processType)?.desc ?: "流程"}吗?")
                .setOnConfirmListener {
                    doReview(1)
                }
                .create()
            dialog.show(context.supportFragmentManager, "pass")
        }
    }

    private fun doReview(reviewType: Int, desc: String? = "") {
        // Analytics is created and logged once per layout, on the first audit, because
        // fddAnalytics is non-null after that.
        if (fromPushType >= 0 && fddAnalytics == null) {
            fddAnalytics = FddAnalytics(
                context, AndroidUtils.getPlatformNum(),
                AndroidUtils.getDeviceId(context), 0L
            )
            val map = HashMap<String, String>()
            map["auditType"] = reviewType.toString()
            map["processType"] = processType.toString()
            if (fromPushType == 0) {
                Log.e("tag", "workFlow_audit")
                fddAnalytics?.onEvent("workFlow_audit",map)
            } else if (fromPushType == 1) {
                fddAnalytics?.onEvent("workPress_audit",map)
            }
        }
        val input = AuditInput()
        // Pass maps to action 1 and refuse maps to 2.
        input.approveAction = if(reviewType == 1) 1 else 2
        // Typed text comes first, then the preset reason, then an empty remark. For example,
        // refusing with "late" typed sends "late" even when reason is set.
        input.remark = if (desc.notEmpty() && desc != null) desc else reason ?: ""
        input.businessId = businessId
        input.businessType = processType
        mPresenter.auditWorkFlow(input)
    }

    /**
     * Passes the contract callback's status on to the listener waiting for a finished review.
     */
    override fun reviewSuccess(auditStatus: Int) {
        reviewSuccessListener?.onReviewSuccess(auditStatus)
    }

    /**
     * This and the next two calls do nothing until initView has set baseView.
     */
    override fun closeProgressMsg() {
        baseView?.closeProgressMsg()
    }

    override fun showToast(msg: String?) {
        baseView?.showToast(msg)
    }

    override fun showProgressMsg(msg: String?) {
        baseView?.showProgressMsg(msg)
    }
}
