/*
 * Shows a confirmation dialog whose texts, optional custom body, button listeners and dismissal
 * rules come from a Builder. The Builder only collects settings, and create() hands the new dialog
 * a reference to it in b, so settings are read when the dialog and its view are created, not
 * copied at create() time. onCreateDialog applies the theme and outside-touch rule. onViewCreated
 * fills either the standard title, content and hint views or a caller-supplied view, then wires
 * both buttons and the back key. With b null, outside touches cancel, the back key works and both
 * buttons just dismiss.
 */
package com.quavanor.mobile.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.quavanor.mobile.R
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.MyLinkMovementBg

/**
 * 确认弹窗
 */
class ConfirmDialog : BaseDialogFragment() {

    /**
     * Set only by Builder.create(); when null, no texts are filled and the defaults described for
     * the buttons and touch rules apply.
     */
    private var b: Builder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog so the created Dialog uses the
        // MaterialConfirmDialog theme without a title.
        super.setStyle(DialogFragment.STYLE_NO_TITLE, com.quavanor.mobile.R.style.MaterialConfirmDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Uses the Builder's touchOutside, or true when no Builder is attached.
        b?.let {
            dialog?.setCanceledOnTouchOutside(it.touchOutside)
        } ?: let {
            dialog?.setCanceledOnTouchOutside(true)
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.quavanor.mobile.R.layout.fragment_confirm_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        b?.let {
            if (it.customerView == null) {

                requireView().findViewById<TextView>(com.quavanor.mobile.R.id.tvTitle).text = it.title
                requireView().findViewById<TextView>(com.quavanor.mobile.R.id.tvTitle).isVisible(it.title.notEmpty())
                // When StringUtils.isNull rejects the spannable's string form, that content wins
                // over plain content and gets MyLinkMovementBg as its movement method; only the
                // plain branch changes visibility, hiding the view when content is null or empty.
                if (!StringUtils.isNull("${it.contentSpanneble}")) {
                    requireView().findViewById<TextView>(com.quavanor.mobile.R.id.tvContent).text = it.contentSpanneble
                    requireView().findViewById<TextView>(com.quavanor.mobile.R.id.tvContent).movementMethod = MyLinkMovementBg()
                } else {
                    requireView().findViewById<TextView>(com.quavanor.mobile.R.id.tvContent).text = it.content
                    requireView().findViewById<TextView>(com.quavanor.mobile.R.id.tvContent).isVisible(it.content?.isNotEmpty() == true)
                }
                // Gravity applies in both branches and is Gravity.CENTER unless setGravity was
                // called.
                requireView().findViewById<TextView>(com.quavanor.mobile.R.id.tvContent).gravity = it.gravity

                requireView().findViewById<TextView>(com.quavanor.mobile.R.id.tvHint).text = it.hint
                requireView().findViewById<TextView>(com.quavanor.mobile.R.id.tvHint).isVisible(it.hint.notEmpty())

            } else {
                // A custom view replaces every child of dialogContent, so title, content and hint
                // stay unfilled, while the button texts below are still set.
                requireView().findViewById<LinearLayout>(com.quavanor.mobile.R.id.dialogContent).removeAllViews()
                requireView().findViewById<LinearLayout>(com.quavanor.mobile.R.id.dialogContent).addView(it.customerView)
            }

            // Null button texts fall back to "取消" and "确定".
            requireView().findViewById<TextView>(com.quavanor.mobile.R.id.btnCancel).text = it.cancelText ?: "取消"
            requireView().findViewById<TextView>(com.quavanor.mobile.R.id.btnSubmit).text = it.submitText ?: "确定"

        }

        requireView().findViewById<TextView>(com.quavanor.mobile.R.id.btnSubmit).setOnClickListener {
            b?.confirmListener?.onClick(requireView().findViewById<TextView>(com.quavanor.mobile.R.id.btnSubmit))
            // Confirm closes the dialog only with no Builder or with autoDismiss true; with
            // autoDismiss false the confirm listener has to dismiss.
            if (b == null || b!!.autoDismiss)
            {
                dismissAllowingStateLoss()
            }
        }
        requireView().findViewById<TextView>(com.quavanor.mobile.R.id.btnCancel).setOnClickListener {
            b?.cancelListener?.onClick(requireView().findViewById<TextView>(com.quavanor.mobile.R.id.btnCancel))
            // 不自动关闭且设置了取消监听时，由调用方自行关闭
            if (b == null || b!!.autoDismiss || b!!.cancelListener == null)
            {
                // Example: with autoDismiss false and no cancel listener, cancel still closes the
                // dialog while confirm does not.
                dismissAllowingStateLoss()
            }
        }

        // The back key is consumed only when a Builder exists and touchOutside is false, so
        // settouchOutside(false) blocks both outside taps and back-key dismissal; returning false
        // keeps normal back handling.
        this.dialog?.setOnKeyListener { di, i, event ->
            if (i == KeyEvent.KEYCODE_BACK && b?.touchOutside == false) {
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }
    }

    interface DialogListener {
        fun onConfirmClick()
        fun onCancelClick()
    }

    /**
     * Each setter stores one value and returns the same Builder for chaining; the fields are
     * internal so ConfirmDialog reads them directly.
     */
    class Builder(internal var context: Context) {
        internal var title: String? = null
        internal var content: CharSequence? = null
        internal var contentSpanneble: SpannableStringBuilder? = null
        internal var hint: String? = null
        internal var customerView: View? = null
        internal var confirmListener: View.OnClickListener? = null
        internal var cancelListener: View.OnClickListener? = null
        internal var autoDismiss: Boolean = true
        internal var submitText: String? = null
        internal var cancelText: String? = null

        internal var gravity = Gravity.CENTER

        internal var touchOutside = true


        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setContentSpanneble(contentSpanneble: SpannableStringBuilder?): Builder {
            this.contentSpanneble = contentSpanneble
            return this
        }

        fun setContent(content: CharSequence?): Builder {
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

        fun setOnConfirmListener(listener: View.OnClickListener): Builder {
            this.confirmListener = listener
            return this
        }

        fun setOnCancelListener(listener: View.OnClickListener): Builder {
            this.cancelListener = listener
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
         * Each call returns a new dialog sharing this Builder, so later Builder changes still
         * reach any dialog whose view has not yet been created.
         */
        fun create(): ConfirmDialog {
            val dialog = ConfirmDialog()
            dialog.b = this
            return dialog
        }

        fun settouchOutside(touchOutside: Boolean): Builder {
            this.touchOutside = touchOutside
            return this
        }

    }

}
