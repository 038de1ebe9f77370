/*
 * Asks the backend to resend a customer's appointment code for one guide, either by SMS or by
 * voice call. Both buttons call resendSms with the same guideId and a channel flag of 0 or 1. Each
 * button also stores that flag in type, so onSuccess can choose the matching toast. Failures show
 * the server's message as is.
 */
package com.evrivo.customer.ui.guide

import android.app.Activity
import android.content.Intent
import android.view.View

import com.evrivo.customer.R
import com.evrivo.customer.logic.report.IReportContract
import com.evrivo.customer.logic.report.ReportModel
import com.evrivo.customer.logic.report.ReportPresenter
import com.quavanor.mobile.base.BaseFrameActivity
import kotlinx.android.synthetic.main.activity_finde_code.*

class FindCodeActivity : BaseFrameActivity<ReportPresenter, ReportModel>(), IReportContract.View {
    private var guideId: Long = 0

    var type: Int = 0

    override fun getViewById(): Int = R.layout.activity_finde_code

    override fun initExtras() {
        // Falls back to 0 when the intent lacks the extra; toHere always supplies it.
        guideId = getExtras(EXTRA_GUIDE_ID, 0L)
    }

    override fun initViews() {
        super.initViews()

        mTitleBar.setTitleText("找回预约码")
        tvSendSms.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // type must be set before the request is sent, because onSuccess reads whichever
                // value was stored by the last tap.
                type = 0
                mPresenter.resendSms(guideId, 0)
            }

        })
        tvVoice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                type = 1
                mPresenter.resendSms(guideId, 1)
            }

        })
    }

    companion object {
        val EXTRA_GUIDE_ID = "guideId"

        /**
         * Puts the id under EXTRA_GUIDE_ID, the same key that initExtras reads back.
         */
        fun toHere(activity: Activity, guideId: Long) {
            val intent = Intent()
            intent.setClass(activity, FindCodeActivity::class.java)
            intent.putExtra(EXTRA_GUIDE_ID, guideId)
            activity.startActivity(intent)
        }
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        // Any type other than 0 shows the voice-call message.
        if (type == 0) {
            toShowToast("预约码短信已重新发送到客户手机 请客户注意查收")
        } else {
            toShowToast("稍后将有电话语音告知客户预约码 请客户注意接听")
        }
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        toShowToast(rspMsg)
    }

    override fun onComplete(requestCode: Int) {
    }
}
