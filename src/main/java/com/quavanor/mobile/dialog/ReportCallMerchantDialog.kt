/*
 * Shows a bottom sheet with three actions for contacting an agent: call, in-app message and
 * cancel. The dialog is made through Builder.build(), which stores the phone number, the agent and
 * project ids and the two optional listeners in the field b. When a view is clicked,
 * initDialogViews reads those values back from b. Every action dismisses the sheet first. Call
 * then also dials the stored number, and message only passes the ids to its listener.
 */
package com.quavanor.mobile.dialog

import android.view.View
import android.widget.TextView
import com.quavanor.mobile.R
import com.quavanor.mobile.utils.AndroidUtils

class ReportCallMerchantDialog : BaseBottomDialogFragment() {

    /**
     * Set only by Builder.build() and kept in memory, not in fragment arguments, so an instance
     * made any other way has b null and the click handlers pass nulls or skip the listeners.
     */
    internal var b : Builder?= null

    class Builder {
        /**
         * Ids and phone keep 0 and "" until set, and those defaults are passed on unchanged.
         */
        private var agentId: Long = 0
        private var projectId: Long = 0
        private var phoneNum: String = ""

        private var callListener: OnClickCallListener? = null
        private var imListener: OnClickImListener? = null

        fun setAgentId(agentId : Long) : Builder {
            this.agentId = agentId
            return this
        }

        fun getAgentId() : Long {
            return this.agentId
        }

        fun setProjectId(projectId : Long) : Builder {
            this.projectId = projectId
            return this
        }

        fun getProjectId() : Long {
            return this.projectId
        }

        fun setPhoneNum(phoneNum : String) : Builder {
            this.phoneNum = phoneNum
            return this
        }

        fun getPhoneNum() : String {
            return this.phoneNum
        }

        fun setOnClickCallListener(listener: OnClickCallListener) : Builder {
            callListener = listener
            return this
        }

        fun getOnClickCallListener() : OnClickCallListener? {
            return callListener
        }

        fun setOnClickImListener(listener : OnClickImListener) : Builder {
            imListener = listener
            return this
        }

        fun getOnClickImListener() : OnClickImListener? {
            return imListener
        }

        /**
         * Each call creates a new dialog that shares this same Builder, so changing the builder
         * later changes what an already-built dialog reads when clicked.
         */
        fun build() : ReportCallMerchantDialog {
            val dialog = ReportCallMerchantDialog()
            dialog.b = this
            return dialog
        }
    }

    interface OnClickCallListener {
        fun onClickCall(phone: String?)
    }

    interface OnClickImListener {
        fun onClickIm(agentId: Long?, projectId: Long?)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_button_contact
    }

    override fun initDialogViews(view: View?) {

        setTitleVisible(false)

        // The dialog is dismissed before dialing, and the call listener is notified after the dial
        // request, with the same number read again from b.
        requireView().findViewById<TextView>(R.id.tvCall).setOnClickListener {
            dismissAllowingStateLoss()
            val phone = b?.getPhoneNum()
            AndroidUtils.call(activity, phone)
            b?.getOnClickCallListener()?.onClickCall(b?.getPhoneNum())
        }

        requireView().findViewById<TextView>(R.id.tvIm).setOnClickListener {
            dismissAllowingStateLoss()
            // The ids are boxed as nullable Long because b may be null, in which case no listener
            // runs and only the dismiss happens.
            b?.getOnClickImListener()?.onClickIm(b?.getAgentId(), b?.getProjectId())
        }

        requireView().findViewById<TextView>(R.id.tvBottomCancel).setOnClickListener {
            dismissAllowingStateLoss()
        }

    }

}
