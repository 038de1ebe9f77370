/*
 * Open bottom dialog for entering an amount in a NameValueLayout whose inner edit field takes
 * focus when the views are built. Hint, content and name can be given before or after the view
 * exists: the setters store them in fields that initDialogViews applies, and they also push the
 * values to a view that is already there. Text reaches onSubmitClickListener from two places. The
 * keyboard's send action passes whatever was typed. The submit button passes only a non-empty
 * value and otherwise shows a message. Before text is handed on, and on dismiss, the field loses
 * focus and the soft keyboard is hidden.
 */
package com.quavanor.mobile.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.quavanor.mobile.R
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.InputTools
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.NameValueLayout

open class InputAmountDialog : BaseBottomDialogFragment() {
    /**
     * Assigned by the caller; while null, both submit paths drop the text.
     */
    var onSubmitClickListener: OnSubmitClickListener? = null
    /**
     * Null makes initDialogViews use a default label, but setHint(null) on a live view shows an
     * empty hint instead.
     */
    private var mHint: String? = ""
    private var mContent = ""
    private var mName: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.pro_dialog_input_amount
    }

    interface OnSubmitClickListener {
        fun onSubmit(msg: String)
    }

    override fun initDialogViews(view: View?) {
        setTitleVisible(true)
        setSubmitTextShow(0)
        val editNumber = requireView().findViewById<NameValueLayout>(R.id.nvAmount).etValue
        editNumber.requestFocus()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        InputTools.KeyBoard(requireView().findViewById<NameValueLayout>(R.id.nvAmount).etValue, "open")
        requireView().findViewById<NameValueLayout>(R.id.nvAmount).etValue.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the send action is consumed; returning false lets the field handle every
                // other action normally.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    requireView().findViewById<NameValueLayout>(R.id.nvAmount).etValue.clearFocus()
                    hideSoftInput()
                    val amount = onSubmitClickListener
                    if (amount != null) {
                        // Unlike the submit button, this path does not check for empty text.
                        amount.onSubmit(requireView().findViewById<NameValueLayout>(R.id.nvAmount).etValue?.text.toString())
                    }
                    return true
                }
                return false
            }
        })
        requireView().findViewById<NameValueLayout>(R.id.nvAmount)?.setDefaultValue(mHint
                ?: "输入金额")
        // mContent starts empty, so the field is blank unless setContent was called first.
        requireView().findViewById<NameValueLayout>(R.id.nvAmount).value = mContent
        requireView().findViewById<NameValueLayout>(R.id.nvAmount).setName(mName ?: "金额")
    }

    override fun onSubmitClick() {
        super.onSubmitClick()
        // When the value is empty, the message is shown, the listener is not called, and focus is
        // left on the field.
        if (requireView().findViewById<NameValueLayout>(R.id.nvAmount).value.notEmpty()) {
            requireView().findViewById<NameValueLayout>(R.id.nvAmount).etValue.clearFocus()
            hideSoftInput()
            onSubmitClickListener?.onSubmit(requireView().findViewById<NameValueLayout>(R.id.nvAmount).value)
        } else {
            AndroidUtils.showMsg(activity, "请输入金额")
        }
    }

    /**
     * Focus is cleared and the keyboard hidden before the base dismissal runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        requireView().findViewById<NameValueLayout>(R.id.nvAmount).etValue?.clearFocus()
        hideSoftInput()
        super.onDismiss(dialog)
        // Forwards the dismissal to the hosting activity when it implements
        // DialogInterface.OnDismissListener.
        if (activity is DialogInterface.OnDismissListener) {
            (activity as DialogInterface.OnDismissListener).onDismiss(dialog)
        }
    }

    private fun hideSoftInput() {
        val currentFocus = activity!!.currentFocus
        currentFocus?.let {
            // The keyboard can only be hidden through the window token of the focused view, so
            // nothing happens when none is attached.
            if (it.windowToken != null) {
                if (imm != null && imm!!.isActive) {
                    imm?.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
    }

    fun setHint(hint: String?) {
        mHint = hint
        // Unlike initDialogViews, a null hint here becomes an empty string rather than the default
        // label.
        view?.findViewById<NameValueLayout>(R.id.nvAmount)?.setDefaultValue(hint ?: "")
    }

    /**
     * These setters update the view only when it exists; otherwise the stored field is applied later.
     */
    fun setContent(content: String) {
        mContent = content
        view?.findViewById<NameValueLayout>(R.id.nvAmount)?.value = content
    }

    fun setName(name: String) {
        mName = name
        view?.findViewById<NameValueLayout>(R.id.nvAmount)?.setName(name)
    }

}
