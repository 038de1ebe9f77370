/*
 * Shows a dialog that collects a number prefix and a suffix from two text fields and hands both to
 * a listener. A Builder collects the texts, an optional custom view, the listener and an
 * auto-dismiss flag. create() attaches that Builder to a new dialog, and onViewCreated reads it
 * from there. A custom view replaces the children of the dialogContent layout; without one, the
 * title, content and button labels come from the Builder. Submit checks both fields before it
 * calls the listener and dismisses.
 */
package com.evrivo.customer.ui.report.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.evrivo.customer.R
import com.quavanor.mobile.dialog.BaseDialogFragment
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty

class ReportDialog : BaseDialogFragment() {
    /**
     * Set only by Builder.create(). When it is null, no texts are applied, submit calls no
     * listener, and the dialog still dismisses, because null != false holds.
     */
    private var b: Builder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog so that the dialog built there has no title
        // and uses the given theme.
        super.setStyle(STYLE_NO_TITLE, com.quavanor.mobile.R.style.MaterialConfirmDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        // A tap outside the dialog does not close it, so the buttons are the intended way out.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_report_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        b?.let {
            // Title and content views are shown only when notEmpty() holds for their text. Null
            // button texts fall back to the built-in labels.
            if (it.customerView == null) {
                requireView().findViewById<TextView>(R.id.tvTitle).text = it.title
                requireView().findViewById<TextView>(R.id.tvTitle).isVisible(it.title.notEmpty())
                requireView().findViewById<TextView>(R.id.tvContent).text = it.content
                requireView().findViewById<TextView>(R.id.tvContent).isVisible(it.content.notEmpty())
                requireView().findViewById<TextView>(R.id.btnCancel).text = it.cancelText ?: "取消"
                requireView().findViewById<TextView>(R.id.btnSubmit).text = it.submitText ?: "预览"
            } else {
                // Clearing first makes the custom view replace the layout's existing children
                // instead of being appended below them.
                requireView().findViewById<LinearLayout>(R.id.dialogContent).removeAllViews()
                requireView().findViewById<LinearLayout>(R.id.dialogContent).addView(it.customerView)
            }
        }

        requireView().findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            // This chain only shows a message for the first empty field, checking the prefix
            // before the suffix. The separate check below decides whether to proceed. For example,
            // prefix "A" with an empty suffix shows the suffix message and calls nothing.
            if (StringUtils.isNull(requireView().findViewById<EditText>(R.id.editNumber).text.toString())) {
                Toast.makeText(context, "请输入编码前缀", Toast.LENGTH_SHORT).show()
            } else if (StringUtils.isNull(requireView().findViewById<EditText>(R.id.editNumberSuffix).text.toString())) {
                Toast.makeText(context, "请输入编号后缀", Toast.LENGTH_SHORT).show()
            }
            if (!StringUtils.isNull(requireView().findViewById<EditText>(R.id.editNumber).text.toString()) &&
                    !StringUtils.isNull(requireView().findViewById<EditText>(R.id.editNumberSuffix).text.toString())) {
                b?.let { b ->
                    b.confirmListener?.onConfirmClick(requireView().findViewById<EditText>(R.id.editNumber).text.toString(), requireView().findViewById<EditText>(R.id.editNumberSuffix).text.toString())
                }
                // autoDismiss defaults to true. When it is false, the dialog stays open after the
                // listener runs, and closing it is left to the caller.
                if (b?.autoDismiss != false) {
                    dismissAllowingStateLoss()
                }
            }
        }
        // Cancel closes the dialog without notifying the listener.
        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Each setter stores one value and returns the same Builder so calls can be chained. Fields
     * are internal so the dialog reads them directly.
     */
    open class Builder(internal var context: Context) {
        internal var customerView: View? = null
        internal var title: String? = null
        internal var cancelText: String? = null
        internal var submitText: String? = null
        internal var content: String? = null
        internal var hint: String? = null
        internal var autoDismiss: Boolean = true
        internal var gravity = Gravity.CENTER
        internal var confirmListener: DialogListener? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        fun setGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun setHint(hint: String?): Builder {
            this.hint = hint
            return this
        }

        fun setCustomerView(customerView: View?): Builder {
            this.customerView = customerView
            return this
        }

        fun setOnConfirmListener(listener: DialogListener): Builder {
            this.confirmListener = listener
            return this
        }

        fun setAutoDismiss(autoDismiss: Boolean): Builder {
            this.autoDismiss = autoDismiss
            return this
        }

        fun setCancelText(cancelText: String): Builder {
            this.cancelText = cancelText
            return this
        }

        fun setSubmitText(submitText: String): Builder {
            this.submitText = submitText
            return this
        }

        /**
         * The dialog keeps this Builder by reference. Setter calls made after create() but before
         * the view is created still take effect.
         */
        fun create(): ReportDialog {
            val f = ReportDialog()
            f.b = this
            return f
        }
    }
    /**
     * Receives the raw, untrimmed text of the prefix and suffix fields, in that order.
     */
    interface DialogListener {
        fun onConfirmClick(reportNumber: String, reportNumberSuffix: String)
    }
}
