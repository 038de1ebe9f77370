/*
 * Lets the user choose which confirmation methods are supported and returns the choices through a
 * callback. The caller sets the starting flags with setSelections before the views are built.
 * initDialogViews copies those flags into each option's selected state, and each tap toggles that
 * state. onSubmitClick reads the three views' selected states, passes them to the listener and
 * then dismisses.
 */
package com.evrivo.project.dialog

import android.view.View
import android.widget.TextView

import com.evrivo.project.R
import com.quavanor.mobile.dialog.BaseBottomDialogFragment

/**
 * 带看确认方式弹窗
 */
class ChooseConfirmMethodDialog : BaseBottomDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.pro_dialog_choose_confirm_method
    }

    /**
     * Starting state for the SMS option. It is read only once, in initDialogViews, so changing it
     * after the views exist has no effect on screen.
     */
    private var supportMsm = false
    private var supportScan = false //是否支持扫码
    private var supportCertificate = false

    override fun initDialogViews(view: View?) {
        setTitle("带看确认方式")
        setSubmitText("确定")
        requireView().findViewById<TextView>(R.id.tvMsm).isSelected = supportMsm
        requireView().findViewById<TextView>(R.id.tvScan).isSelected = supportScan
        requireView().findViewById<TextView>(R.id.tvCertificate).isSelected = true
        //证件方式是固定选项, 始终选中且不可修改
        requireView().findViewById<TextView>(R.id.tvCertificate).isEnabled = false
        requireView().findViewById<TextView>(R.id.tvMsm).setOnClickListener {
            with(requireView().findViewById<TextView>(R.id.tvMsm)) {
                isSelected = !isSelected
            }
        }
        requireView().findViewById<TextView>(R.id.tvScan).setOnClickListener {
            with(requireView().findViewById<TextView>(R.id.tvScan)) {
                isSelected = !isSelected
            }
        }
        requireView().findViewById<TextView>(R.id.tvCertificate).setOnClickListener {
            with(requireView().findViewById<TextView>(R.id.tvCertificate)) {
                isSelected = !isSelected
            }
        }
    }

    /**
     * The reported values are read from the views, not from the fields, so they reflect the user's
     * toggles rather than the flags supplied through setSelections.
     */
    override fun onSubmitClick() {
        super.onSubmitClick()
        onSubmitClickListener?.onSubmit(
            supportMsm = requireView().findViewById<TextView>(R.id.tvMsm).isSelected,
            supportScan = requireView().findViewById<TextView>(R.id.tvScan).isSelected,
            supportCertificate = requireView().findViewById<TextView>(R.id.tvCertificate).isSelected
        )
        dismissAllowingStateLoss()
    }

    /**
     * Takes effect only if called before initDialogViews runs.
     */
    fun setSelections(supportMsm: Boolean, supportScan: Boolean, supportCertificate: Boolean) {
        this.supportMsm = supportMsm
        this.supportScan = supportScan
        this.supportCertificate = supportCertificate
    }

    /**
     * Optional; if no listener is set, submitting just dismisses without reporting anything.
     */
    private var onSubmitClickListener: OnSubmitClickListener? = null

    fun setOnSubmitClickListener(listener: OnSubmitClickListener) {
        onSubmitClickListener = listener
    }

    interface OnSubmitClickListener {
        fun onSubmit(supportMsm: Boolean, supportScan: Boolean, supportCertificate: Boolean)
    }
}
