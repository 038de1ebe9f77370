/*
 * Bottom dialog for entering a monthly receivable target as a whole number. initDialogViews sets
 * the title, the submit label and a hint built from the current year and month. It also prefills
 * the field with defaultValue, so setDefaultValue must run before the views are initialized to
 * have any effect. onSubmitClick passes the text to the listener and dismisses only when it is
 * non-empty and passes StringUtils.isDigital. Otherwise it shows a message and stays open.
 */
package com.evrivo.main.dialog

import android.text.InputType
import android.view.View
import android.widget.EditText

import com.evrivo.main.R
import com.evrivo.main.notEmpty
import com.evrivo.main.toAmountString
import com.quavanor.mobile.dialog.BaseBottomDialogFragment
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.StringUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EntryMonthTargetDialog : BaseBottomDialogFragment() {
    interface OnSubmitClickListener {
        fun onSubmit(target: String)
    }

    private var mListener: OnSubmitClickListener? = null
    private var defaultValue = ""

    override fun getLayoutId(): Int {
        return R.layout.entry_target_dialog
    }

    override fun initDialogViews(view: View?) {
        setTitle("设置月应收目标")
        setSubmitText("确定")
        // The pattern gives the year and month of the current date, in the device's default
        // locale.
        val format = SimpleDateFormat("yyyy年MM月", Locale.getDefault())
        val time = format.format(Date())
        val etTarget = requireView().findViewById<EditText>(R.id.etTarget)
        etTarget.hint = "输入${time}应收目标"
        etTarget.setText(defaultValue)
        // The cursor is placed after the prefilled text so typing appends to it.
        etTarget.setSelection(defaultValue.length)
        // The number input type offers a keyboard without a decimal point.
        etTarget.inputType = InputType.TYPE_CLASS_NUMBER
    }

    override fun onSubmitClick() {
        super.onSubmitClick()
        val etTarget = requireView().findViewById<EditText>(R.id.etTarget)
        val target = etTarget.text.toString()
        if (target.notEmpty()) {
            if (StringUtils.isDigital(target)) {
                // The listener gets the unparsed text and does its own conversion.
                mListener?.onSubmit(etTarget.text.toString())
                dismissAllowingStateLoss()
            } else {
                AndroidUtils.showMsg(context, "输入格式不正确")
            }
        } else {
            AndroidUtils.showMsg(context, "请输入本月应收目标")
        }
    }

    fun setDefaultValue(value: Long) {
        // Zero or a negative value leaves the previous default unchanged.
        if (value > 0) {
            defaultValue = value.toAmountString("###.##")
        }
    }

    fun setOnSubmitClickListener(listener: OnSubmitClickListener) {
        mListener = listener
    }
}
