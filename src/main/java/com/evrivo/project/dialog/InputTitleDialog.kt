/*
 * Presents a bottom dialog with a single text field, capped at 15 characters, for entering a
 * title. The hint and starting text can be set before or after the view exists: they are kept in
 * fields and applied in initDialogViews, or written straight into the field if it is already
 * there. Pressing the keyboard's send action or the submit button clears focus, hides the
 * keyboard, hands the text to onSubmitClickListener and dismisses the dialog. Any dismissal also
 * hides the keyboard and is passed on to a host activity that listens for dismissals.
 */
package com.evrivo.project.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.evrivo.project.R
import com.quavanor.mobile.dialog.BaseBottomDialogFragment
import com.quavanor.mobile.utils.InputTools

open class InputTitleDialog : BaseBottomDialogFragment() {
    /**
     * Gets the field's text on both the send action and the submit button; the dialog dismisses
     * itself right after the call.
     */
    var onSubmitClickListener: OnSubmitClickListener? = null

    /**
     * Because this starts as an empty string, the fallback hint "请输入标题" appears only if
     * setHint(null) is called before the view exists.
     */
    private var mHint: String? = ""

    /**
     * Holds text set before the view exists so that initDialogViews can apply it.
     */
    private var mContent = ""

    override fun getLayoutId(): Int {
        return R.layout.pro_dialog_input_title
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 通过继承 BaseBottomDialogFragment 实现底部弹窗
        super.setStyle(DialogFragment.STYLE_NO_TITLE, com.quavanor.mobile.R.style.BaseDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            val window = dialog!!.window
            // A transparent window background leaves only the layout's own drawing visible.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun initDialogViews(view: View?) {
        setTitleVisible(false)
        this.view!!.findViewById<EditText>(R.id.etInput).requestFocus()
        val window = dialog!!.window
        // SOFT_INPUT_ADJUST_RESIZE makes the window resize when the keyboard appears, keeping the
        // field above it.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        InputTools.KeyBoard(this.view!!.findViewById<EditText>(R.id.etInput), "open")
        // The filter is installed before the setText call below, so preset content longer than 15
        // characters is cut to 15.
        this.view!!.findViewById<EditText>(R.id.etInput)?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
        this.view!!.findViewById<EditText>(R.id.etInput)?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {//点击发送键后
                this.view!!.findViewById<EditText>(R.id.etInput)?.clearFocus()
                // The keyboard is hidden before dismissing, while the activity's focused view
                // still has a window token.
                hideSoftInput()
                onSubmitClickListener?.onSubmit(this.view!!.findViewById<EditText>(R.id.etInput)?.text.toString())
                dismissAllowingStateLoss()
                return@setOnEditorActionListener true
            }
            false
        }
        this.view!!.findViewById<EditText>(R.id.etInput).hint = mHint ?: "请输入标题"
        this.view!!.findViewById<EditText>(R.id.etInput).setText(mContent)

        this.view!!.findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            this.view!!.findViewById<EditText>(R.id.etInput).clearFocus()
            hideSoftInput()
            onSubmitClickListener?.onSubmit(this.view!!.findViewById<EditText>(R.id.etInput)?.text.toString())
            dismissAllowingStateLoss()
        }

    }

    /**
     * Hides the keyboard first, then lets the base class dismiss, and finally passes the event on
     * if the host activity implements OnDismissListener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        view!!.findViewById<EditText>(R.id.etInput)?.clearFocus()
        hideSoftInput()
        super.onDismiss(dialog)
        if (activity is DialogInterface.OnDismissListener) {
            val listener = activity as DialogInterface.OnDismissListener
            listener.onDismiss(dialog)
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window!!.also {
            val windowParams = it.attributes
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            windowParams.dimAmount = 0.0f
            it.attributes = windowParams
        }
    }

    private fun hideSoftInput() {
        // Uses the activity's focused view, not this fragment's view, to get the window token, and
        // does nothing if there is no token or if imm is not active.
        val view = requireActivity().currentFocus
        if (view?.windowToken != null) {
            if (imm?.isActive == true) {
                imm?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    fun setHint(hint: String?) {
        mHint = hint
        // Unlike initDialogViews, a null hint here shows an empty hint rather than the default
        // text.
        view?.findViewById<EditText>(R.id.etInput)?.hint = hint ?: ""
    }

    fun setContent(content: String) {
        mContent = content
        // The value is also stored in mContent, so the text is applied later if the view does not
        // exist yet.
        view?.findViewById<EditText>(R.id.etInput)?.setText(content)
    }

    interface OnSubmitClickListener {
        fun onSubmit(msg: String)
    }

}
