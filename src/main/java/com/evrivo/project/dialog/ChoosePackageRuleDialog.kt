/*
 * Bottom sheet offering four package-rule options, each mapped to a fixed type code from 1 to 4.
 * Tapping an option stores its code in type and goes through onSubmitClick, which reports the code
 * to the registered listener and closes the sheet. Cancel only closes the sheet and reports
 * nothing.
 */
package com.evrivo.project.dialog

import android.view.View
import android.widget.TextView
import com.evrivo.project.R
import com.quavanor.mobile.dialog.BaseBottomDialogFragment

class ChoosePackageRuleDialog : BaseBottomDialogFragment() {

    private var onSubmitClickListener: OnSubmitTypeClickListener? = null
    /**
     * Stays 0 until an option is tapped. It is public, so callers can read the last reported code
     * after the sheet closes.
     */
    var type = 0

    override fun getLayoutId(): Int {
        return R.layout.pro_dialog_choose_package_rule
    }

    override fun initDialogViews(view: View?) {
        setTitleVisible(false)
        requireView().findViewById<TextView>(R.id.tvCustomerRule).setOnClickListener {
            type = 1
            onSubmitClick()
        }
        requireView().findViewById<TextView>(R.id.tvDevRule).setOnClickListener {
            type = 2
            onSubmitClick()
        }
        requireView().findViewById<TextView>(R.id.tvOtherCity).setOnClickListener {
            type = 3
            onSubmitClick()
        }
        requireView().findViewById<TextView>(R.id.tvAgentShow).setOnClickListener {
            type = 4
            onSubmitClick()
        }
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Runs the base submit behaviour first, then reports type. The sheet still dismisses when no
     * listener is registered.
     */
    override fun onSubmitClick() {
        super.onSubmitClick()
        onSubmitClickListener?.onSubmit(type)
        dismissAllowingStateLoss()
    }

    fun setSelections(supportMsm: Boolean, supportScan: Boolean, supportCertificate: Boolean) {

    }

    fun setOnSubmitClickListener(listener: OnSubmitTypeClickListener) {
        this.onSubmitClickListener = listener
    }

    interface OnSubmitTypeClickListener {
        fun onSubmit(type: Int)
    }
}
