/*
 * Bottom sheet with a non-cyclic wheel listing payback periods of 1 to 24 months. Scrolling
 * records the selected index, and the base submit button hands that index to the listener and
 * closes the sheet.
 */
package com.evrivo.project.dialog

import android.view.View
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.lib.WheelView
import com.evrivo.project.R
import com.quavanor.mobile.dialog.BaseBottomDialogFragment

/**
 * @desc 选择回款周期
 */
class ChoosePayBackTypeDialog : BaseBottomDialogFragment() {

    private var onSubmitClickListener: OnSubmitClickListener? = null
    /**
     * Holds the zero-based wheel index, not a month count: index 0 is the 1个月 entry and index 23
     * is 24个月. It stays 0 if the wheel is never scrolled.
     */
    private var chioseValue = 0

    override fun getLayoutId(): Int {
        return R.layout.dialog_pay_back_type
    }

    override fun initDialogViews(view: View?) {
        setTitle("回款周期")
        setSubmitText("确定")
        requireView().findViewById<WheelView>(R.id.wheelView).setCyclic(false)
        val list = mutableListOf<String>()
        for (i in 1 until  25) {
            list.add("${i}个月")
        }
        val listAdapter = ArrayWheelAdapter(list)
        requireView().findViewById<WheelView>(R.id.wheelView).adapter = listAdapter
        requireView().findViewById<WheelView>(R.id.wheelView).setOnItemSelectedListener { index ->
            chioseValue = index
        }
    }

    override fun onSubmitClick(){
        onSubmitClickListener?.onSubmit(chioseValue)
        dismissAllowingStateLoss()
    }

    fun setOnSubmitClickListener(listener: OnSubmitClickListener) {
        this.onSubmitClickListener = listener
    }

    interface OnSubmitClickListener {
        fun onSubmit(value: Int)
    }
}
