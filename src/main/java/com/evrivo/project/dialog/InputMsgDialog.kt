/*
 * Bottom input sheet for entering up to 200 characters of text. The IME send action and the submit
 * button both pass the current text to onSubmitClickListener without closing the sheet, so the
 * caller decides when to dismiss. The keyboard opens when the views are set up and closes on
 * dismiss, but only while mShowKeyBoard is true. onDismissListener is notified after the base
 * dismiss handling.
 */
package com.evrivo.project.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.evrivo.project.R
import com.quavanor.mobile.dialog.BaseBottomDialogFragment
import com.quavanor.mobile.utils.InputTools

/**
 * @desc 输入文字底部弹窗
 */
class InputMsgDialog : BaseBottomDialogFragment() {

    var onSubmitClickListener: OnSubmitClickListener? = null
    var onDismissListener: OnDismissListener? = null
    /**
     * Starts as an empty string, so the 评论 fallback in initDialogViews appears only after
     * setHint(null).
     */
    private var mHint: String? = ""
    private var mShowKeyBoard: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.pro_dialog_input_msg
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Clears the window background so that only the layout's own drawing shows.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return view
    }

    override fun initDialogViews(view: View?) {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
        if(mShowKeyBoard){
            InputTools.KeyBoard(requireView().findViewById<EditText>(R.id.etInput) ,"open")
        }
        setTitleVisible(false)
        requireView().findViewById<EditText>(R.id.etInput).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))

        // Returning true only for the send action consumes that action. Other actions fall through
        // to default handling.
        requireView().findViewById<EditText>(R.id.etInput).setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                onSubmitClickListener?.onSubmit(requireView().findViewById<EditText>(R.id.etInput)?.text.toString())
                handled = true
            }
            handled
        }

        requireView().findViewById<EditText>(R.id.etInput).hint = mHint ?: "评论"
        requireView().findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            onSubmitClickListener?.onSubmit(requireView().findViewById<EditText>(R.id.etInput)?.text.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow: Window = dialog!!.window!!
        val attributes: WindowManager.LayoutParams = dialogWindow.getAttributes()
        // Zero dim keeps the content behind the sheet fully visible.
        attributes.dimAmount = 0.0f
        dialogWindow.attributes = attributes
    }

    override fun onDismiss(dialog: DialogInterface) {
        if(mShowKeyBoard){
            InputTools.KeyBoard(requireView().findViewById<EditText>(R.id.etInput) ,"close")
        }
        super.onDismiss(dialog)
        onDismissListener?.onDismiss()
    }

    /**
     * Works before or after the view exists: the value is kept for initDialogViews, and an
     * existing field is updated at once. A null hint shows as an empty hint here.
     */
    fun setHint(hint: String?) {
        mHint = hint
        val editText = view?.findViewById<EditText>(R.id.etInput)
        editText?.hint = hint ?: ""
    }

    fun getHint(): String? = mHint

    fun showKeyBoard(show: Boolean) {
        mShowKeyBoard = show
    }

    interface OnSubmitClickListener {
        fun onSubmit(msg: String)
    }

    interface OnDismissListener {
        fun onDismiss()
    }

}
