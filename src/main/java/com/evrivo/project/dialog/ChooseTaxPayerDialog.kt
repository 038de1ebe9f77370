/*
 * Bottom sheet for choosing which party bears the tax. The initial highlight of the two options
 * comes from flags passed to setSelections, so that call must come before view creation to take
 * effect. Each tap swaps the highlight, stores the payer code in checkPayer and reports it at
 * once. The sheet stays open until the base submit button dismisses it.
 */
package com.evrivo.project.dialog

import android.view.View
import android.widget.TextView
import com.evrivo.project.R
import com.quavanor.mobile.dialog.BaseBottomDialogFragment

/**
 * @desc 选择纳税方
 */
class ChooseTaxPayerDialog : BaseBottomDialogFragment() {

    private var onSubmitClickListener: OnSubmitClickListener? = null
    /**
     * Payer code: 2 when tvAgentPayer is tapped, 1 when tvProjectPayer is tapped. It starts at 1
     * even if neither option is highlighted.
     */
    var checkPayer = 1
    private var supportCertificate = false
    private var supportMsm = false
    private var supportScan = false

    override fun getLayoutId(): Int {
        return R.layout.pro_dialog_choose_taxpayer
    }

    override fun initDialogViews(view: View?) {
        setTitle("选择税费承担方")
        requireView().findViewById<TextView>(R.id.tvAgentPayer).isSelected = supportMsm
        requireView().findViewById<TextView>(R.id.tvProjectPayer).isSelected = supportScan

        requireView().findViewById<TextView>(R.id.tvAgentPayer).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvAgentPayer).isSelected = true
            requireView().findViewById<TextView>(R.id.tvProjectPayer).isSelected = false
            checkPayer = 2
            onSubmitClickListener?.onSubmit(checkPayer)
        }
        requireView().findViewById<TextView>(R.id.tvProjectPayer).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvProjectPayer).isSelected = true
            requireView().findViewById<TextView>(R.id.tvAgentPayer).isSelected = false
            checkPayer = 1
            onSubmitClickListener?.onSubmit(checkPayer)
        }
    }

    /**
     * Only closes the sheet, because the option taps have already reported the choice.
     */
    override fun onSubmitClick() {
        super.onSubmitClick()
        dismissAllowingStateLoss()
    }

    fun setSelections(supportMsm: Boolean, supportScan: Boolean, supportCertificate: Boolean) {
        this.supportMsm = supportMsm
        this.supportScan = supportScan
        this.supportCertificate = supportCertificate

    }

    fun setOnSubmitClickListener(listener: OnSubmitClickListener) {
        this.onSubmitClickListener = listener
    }

    interface OnSubmitClickListener {
        fun onSubmit(checkType: Int)
    }

}
