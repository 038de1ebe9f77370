/*
 * Bottom dialog for free text with a length cap and a live character counter, configured through a
 * Builder whose create() attaches itself to a new dialog. initDialogViews reads the title, confirm
 * label, hint, cap and prefilled text from the builder. The counter's TextWatcher is registered
 * before the prefill, so the prefilled length appears at once. Submit hands the current text to
 * the confirm listener and closes the dialog only when autoDismiss is set. Closing notifies the
 * builder's dismiss listener before the base class handles it. Without a builder, no view is
 * configured and submit does nothing.
 */
package com.quavanor.mobile.dialog

import android.content.DialogInterface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quavanor.mobile.R
import com.quavanor.mobile.utils.notEmpty

class InputTextDialog : BaseBottomDialogFragment() {
    private var builder: Builder? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_input_text
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda.
     */
    fun interface OnSubmitClickListener {
        fun onSubmit(reason: String)
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    override fun initDialogViews(view: View?) {
        builder?.let {
            setTitle(it.title)
            setSubmitText(it.confirmText ?: "确定")
            requireView().findViewById<EditText>(R.id.etInput).hint = it.hint
            // Shows the cap as "/50" with the default length; tvTextNum supplies the count in
            // front of it.
            requireView().findViewById<TextView>(R.id.tvTextLimit).text = "/${it.maxLen}"
            // The length filter also applies to the setText below, so prefilled content of 60
            // characters under a 50 cap keeps only the first 50.
            requireView().findViewById<EditText>(R.id.etInput).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it.maxLen))
            requireView().findViewById<EditText>(R.id.etInput).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Recounts the whole field after each edit rather than tracking the changes.
                    requireView().findViewById<TextView>(R.id.tvTextNum).text = requireView().findViewById<EditText>(R.id.etInput).length().toString()
                }
            })
            // Runs after the watcher is added, so the counter reflects the prefilled text.
            requireView().findViewById<EditText>(R.id.etInput).setText(it.content)
            if (it.content.notEmpty()) {
                // Puts the cursor at the end of the text that the filter kept.
                requireView().findViewById<EditText>(R.id.etInput).setSelection(requireView().findViewById<EditText>(R.id.etInput).text.toString().length)
            }
        }
    }

    override fun onSubmitClick() {
        builder?.let {
            if (it.confirmListener != null) {
                it.confirmListener!!.onSubmit(requireView().findViewById<EditText>(R.id.etInput).text.toString())
            }
            // autoDismiss defaults to false, so without setAutoDismiss(true) the dialog stays open
            // after submit.
            if (it.autoDismiss) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        builder?.let {
            // The builder's listener runs before the base class finishes dismissing.
            if(it.mOnDismissListener != null){
                it.mOnDismissListener?.onDismiss()
            }
        }
        super.onDismiss(dialog)
    }


    class Builder {
        internal var title: String? = null
        internal var hint: String? = null
        internal var content: String? = null
        /**
         * setMaxLength ignores values of zero or less, so setMaxLength(0) keeps 50.
         */
        internal var maxLen: Int = 50
        internal var confirmText: String? = null
        internal var autoDismiss: Boolean = false
        internal var confirmListener: OnSubmitClickListener? = null
        internal var mOnDismissListener: OnDismissListener? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        fun setHint(hint: String?): Builder {
            this.hint = hint
            return this
        }

        fun setMaxLength(len: Int): Builder {
            if (len > 0) {
                maxLen = len

            }
            return this
        }

        fun setAutoDismiss(autoDismiss: Boolean): Builder {
            this.autoDismiss = autoDismiss
            return this
        }

        fun setOnConfirmListener(listener: OnSubmitClickListener): Builder {
            this.confirmListener = listener
            return this
        }

        fun setOnDismissListener(_onDismissListner: OnDismissListener): Builder {
            this.mOnDismissListener = _onDismissListner
            return this
        }

        fun setConfirmText(text: String): Builder {
            this.confirmText = text
            return this
        }

        fun create(): InputTextDialog {
            val dialog = InputTextDialog()
            // The dialog keeps a reference to this builder, so later changes take effect if they
            // happen before the views are built.
            dialog.builder = this
            return dialog
        }
    }
}
