/*
 * Offers two hidden-number formats and returns the text of the one tapped through a callback. The
 * current value, set with setSelections before the views are built, is compared with each option's
 * text. The matching option gets a visible check icon and blue text. Tapping either option reports
 * at once and dismisses, so there is no separate confirm step.
 */
package com.evrivo.project.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.evrivo.project.R
import com.quavanor.mobile.dialog.BaseBottomDialogFragment

/**
 * 隐号格式弹窗
 */
class ChooseHiddenMobileDialog : BaseBottomDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_hidden_mobile
    }

    private var chioseValue = ""
    override fun initDialogViews(view: View?) {
        setTitle("隐号格式")
        setSubmitText("")
        val hidden1 = requireView().findViewById<TextView>(R.id.hiddenMobile1)
        // The match is on exact text, so a current value that equals neither label leaves both
        // options unhighlighted.
        if(chioseValue==hidden1.text.toString()){
            requireView().findViewById<ImageView>(R.id.imgHidden1).visibility = View.VISIBLE
            hidden1.setTextColor(requireContext().resources.getColor(R.color.cm_blue_108EE9))
        }else{
            requireView().findViewById<ImageView>(R.id.imgHidden1).visibility = View.GONE
            hidden1.setTextColor(requireContext().resources.getColor(R.color.color_212121))
        }
        val hidden2 = requireView().findViewById<TextView>(R.id.hiddenMobile2)
        if(chioseValue==hidden2.text.toString()){
            requireView().findViewById<ImageView>(R.id.imgHidden2).visibility = View.VISIBLE
            hidden2.setTextColor(requireContext().resources.getColor(R.color.cm_blue_108EE9))
        }else{
            requireView().findViewById<ImageView>(R.id.imgHidden2).visibility = View.GONE
            hidden2.setTextColor(requireContext().resources.getColor(R.color.color_212121))
        }
        // The reported value is the label text itself, so the listener receives exactly what is
        // shown on screen.
        requireView().findViewById<TextView>(R.id.hiddenMobile1).setOnClickListener {
            onSubmitClickListener?.onSubmit(
                value = requireView().findViewById<TextView>(R.id.hiddenMobile1).text.toString()
            )
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.hiddenMobile2).setOnClickListener {
            onSubmitClickListener?.onSubmit(
                value = requireView().findViewById<TextView>(R.id.hiddenMobile2).text.toString()
            )
            dismissAllowingStateLoss()
        }
    }

    /**
     * Affects the highlight only if called before initDialogViews reads it.
     */
    fun setSelections(chioseValue: String) {
        this.chioseValue = chioseValue
    }

    private var onSubmitClickListener: OnSubmitClickListener? = null

    fun setOnSubmitClickListener(listener: OnSubmitClickListener) {
        onSubmitClickListener = listener
    }

    interface OnSubmitClickListener {
        fun onSubmit(value: String)
    }
}
