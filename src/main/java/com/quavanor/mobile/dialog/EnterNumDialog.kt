/*
 * Bottom dialog that asks for a whole number: a Builder collects title, hint, unit, prefilled
 * text, submit label and listener, and create() attaches that builder to a new dialog. Once the
 * view exists, initDialogViews copies those values into the layout. On submit, the typed text is
 * parsed to an Int and sent to the listener, and then the dialog closes.
 */
package com.quavanor.mobile.dialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quavanor.mobile.R
import com.quavanor.mobile.utils.notEmpty

class EnterNumDialog : BaseBottomDialogFragment() {
    /**
     * Set only by Builder.create(); when null, initDialogViews leaves the layout as inflated.
     */
    private var builder: Builder? = null
    /**
     * Can be set directly through setOnSubmitClickListener, or taken from the builder when the
     * views are built.
     */
    private var mListener: OnSubmitClickListener? = null
    private var defaultValue: String = ""
    override fun getLayoutId(): Int {
        return R.layout.entry_num_dialog
    }

    override fun initDialogViews(view: View?) {
        builder?.let {
            setTitle(it.title)
            // Uses a fixed label when the builder supplied none.
            setSubmitText(it.submitText ?: "确定")
            requireView().findViewById<EditText>(R.id.etInput).hint = (it.hint ?: "")
            requireView().findViewById<TextView>(R.id.tvUnit).text = (it.unit ?: "")
            // A listener from the builder replaces one set directly; without one, the directly set
            // listener is kept.
            mListener = it.confirmListener ?: mListener
            if (it.content.notEmpty()) {
                requireView().findViewById<EditText>(R.id.etInput).setText(it.content)
                // Moves the cursor after the prefilled text, so content "12" puts it at index 2.
                requireView().findViewById<EditText>(R.id.etInput).setSelection(it.content!!.length)
            }
        }
    }

    override fun onSubmitClick() {
        super.onSubmitClick()
        val num = requireView().findViewById<EditText>(R.id.etInput).text.toString()
        mListener?.let {
            // Text that does not parse as an Int is reported as -1, e.g. empty input, "1.5" or a
            // value beyond Int range.
            it.onSubmit(num.toIntOrNull() ?: -1)
        }
        // Closes even when no listener is set; the state-loss variant does not throw if the host
        // has already saved its state.
        dismissAllowingStateLoss()
    }

    class Builder {
        internal var title: String? = null
        internal var hint: String? = null
        internal var submitText: String? = null
        internal var content: String? = null
        internal var unit: String? = null
        internal var confirmListener: OnSubmitClickListener? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setHint(hint: String?): Builder {
            this.hint = hint
            return this
        }

        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        fun setUnit(unit: String?): Builder {
            this.unit = unit
            return this
        }

        fun setOnSubmitClickListener(listener: OnSubmitClickListener): Builder {
            this.confirmListener = listener
            return this
        }

        fun setSubmitText(submitText: String): Builder {
            this.submitText = submitText
            return this
        }

        fun create(): EnterNumDialog {
            val dialog = EnterNumDialog()
            // The dialog keeps a reference to this builder, so builder changes made before the
            // views are built still appear.
            dialog.builder = this
            return dialog
        }
    }

    interface OnSubmitClickListener {
        fun onSubmit(num: Int)
    }

    fun setDefaultValue(value: String) {
        defaultValue = value
    }

    /**
     * Overridden during initDialogViews if the builder carries its own confirmListener.
     */
    fun setOnSubmitClickListener(listener: OnSubmitClickListener) {
        mListener = listener
    }
}
