/*
 * Shows a bottom sheet that offers to call, copy or text one phone number, or to cancel. The
 * Builder holds the number, and build() links it into the new dialog's b field, so each action
 * reads the number only when its button is tapped. Every button first dismisses the sheet,
 * allowing state loss, and then runs its action.
 */
package com.quavanor.mobile.dialog.call

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.quavanor.mobile.R
import com.quavanor.mobile.dialog.BaseBottomDialogFragment
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.ShareUtil

open class CallButtonDialog : BaseBottomDialogFragment() {
    internal var b: Builder? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_button_share
    }

    override fun initDialogViews(view: View?) {
        // The title area of the layout is hidden because this sheet shows only the action buttons.
        val layout = getView()!!.findViewById<FrameLayout>(R.id.flTitle)
        layout.visibility = View.GONE

        getView()!!.findViewById<TextView>(R.id.tvCall).setOnClickListener {
            dismissAllowingStateLoss()
            // With no Builder linked, b is null and null is passed in place of a number; with a
            // Builder whose number was never set, getPhone() gives an empty string.
            AndroidUtils.call(activity, b?.getPhone())
        }
        getView()!!.findViewById<TextView>(R.id.tvCopy).setOnClickListener {
            dismissAllowingStateLoss()
            ShareUtil.shareCopy(activity, b?.getPhone())
            Toast.makeText(activity, "已复制到剪切板", Toast.LENGTH_LONG).show()
        }

        getView()!!.findViewById<TextView>(R.id.tvSmg).setOnClickListener {
            dismissAllowingStateLoss()
            AndroidUtils.doSendSMSTo(activity, b?.getPhone(), "")
        }

        getView()!!.findViewById<TextView>(R.id.cancelShare).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    public class Builder(internal val context: FragmentActivity) {
        private var phone: String? = null

        fun getPhone(): String {
            return phone ?: ""
        }

        fun setPhone(phone: String): Builder {
            this.phone = phone
            return this
        }


        /**
         * The dialog is only created here, not shown, so the caller must show it.
         */
        fun build(): CallButtonDialog {
            val dialog = CallButtonDialog()
            dialog.b = this
            return dialog
        }
    }
}
