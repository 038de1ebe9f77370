/*
 * Shows a confirm dialog with a title, text content or a caller-supplied custom view, a submit
 * button and an optional cancel button. Builder gathers every option and create() attaches it to a
 * new TipDialog. The dialog then reads those options in onCreateDialog, for outside-touch
 * cancelling, and in onViewCreated, where it fills the views and wires the buttons. The submit
 * click goes to the view listener, then to the dialog-aware listener, and the dialog is dismissed
 * only when confirmDismissByParent allows it. Any dismissal also reaches the optional
 * OnDismissListener.
 */
package com.quavanor.mobile.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.quavanor.mobile.R
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty

class TipDialog : BaseDialogFragment() {

    /**
     * Null unless the dialog came from Builder.create(). Every read falls back to a default:
     * outside cancel on, LEFT gravity, submit dismisses, and no cancel button shown.
     */
    private var builder: Builder? = null

    class Builder(internal var context: Context) {

        internal var title: String? = null
        internal var content: CharSequence? = null
        internal var customerView: View? = null
        internal var onSubmitListener: View.OnClickListener? = null
        internal var onCancelListener: View.OnClickListener? = null
        internal var submitText: String? = null
        internal var cancelText: String? = null
        internal var gravity: Int = Gravity.LEFT
        internal var noMargin: Boolean = false
        /**
         * False by default, so the cancel button and its separator stay hidden unless this is set
         * to true.
         */
        internal var showCancel : Boolean = false
        internal var cancelOutside: Boolean = true
        internal var mOnDismissListener: OnDismissListener? = null
        /**
         * When false, a submit click runs the listeners but leaves the dialog open. A
         * submitWithDialogListener can then dismiss it through the dialog it receives.
         */
        internal var confirmDismissByParent : Boolean = true
        internal var submitWithDialogListener : onSubmitWithDialogListener? = null

        /**
         * 设置标题
         */
        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        /**
         * 设置弹窗内容
         */
        fun setContent(content: CharSequence?): Builder {
            this.content = content
            return this
        }

        fun setOnDismissListener(_onDismissListner: OnDismissListener): Builder {
            this.mOnDismissListener = _onDismissListner
            return this
        }

        /**
         * 设置自定义布局
         */
        fun setCustomerView(customerView: View?): Builder {
            this.customerView = customerView
            return this
        }

        /**
         * 提交（确定）按钮监听事件
         */
        fun setOnSubmitListener(listener: View.OnClickListener?): Builder {
            onSubmitListener = listener
            return this
        }

        /**
         * 提交按钮文本
         */
        fun setSubmitText(text: String): Builder {
            submitText = text
            return this
        }

        /**
         * 取消按钮文本
         */
        fun setCancelText(text: String): Builder {
            cancelText = text
            return this
        }

        fun setGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun noMargin(): Builder {
            this.noMargin = true
            return this
        }

        fun showCancel(show: Boolean): Builder {
            showCancel = show
            return this
        }

        fun cancelOutside(cancel: Boolean): Builder {
            cancelOutside = cancel
            return this
        }

        /**
         * 取消按钮监听事件
         */
        fun setOnCancelListener(listener: View.OnClickListener?): Builder {
            onCancelListener = listener
            return this
        }

        /**
         * 设置点击确定按钮后是否关闭dialog
         * 如果是 true 则关闭 false 不关闭
         * 默认是 true
         */
        fun setConfirmDismissByParent (dismiss : Boolean): Builder {
            confirmDismissByParent = dismiss
            return this
        }

        /**
         * 自定义dialog监听事件
         */
        fun setOnSubmitWithDialogListener (listener : onSubmitWithDialogListener?) : Builder {
            submitWithDialogListener = listener
            return this
        }

        /**
         * Only the builder reference is stored, so options changed on the builder after create()
         * still apply if they are set before the view is built.
         */
        fun create(): TipDialog {
            val dialog = TipDialog()
            dialog.builder = this
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog so that the created dialog uses it.
        setStyle(STYLE_NO_TITLE, R.style.MaterialConfirmDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(builder?.cancelOutside ?: true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tip_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = builder
        // The margins are changed in place on the existing params. This takes effect because it
        // runs before the first layout pass.
        if (b?.noMargin == true) {
            val content = requireView().findViewById<LinearLayout>(R.id.dialogContent)
            val layoutParams = content.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
        }
        // Title and content are used only when there is no custom view. With a custom view, the
        // layout's own title and content views are left as the layout defines them.
        if (b?.customerView == null) {
            val tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = b?.title
            tvTitle.isVisible(b?.title.notEmpty())

            val tvContent = requireView().findViewById<TextView>(R.id.tvContent)
            tvContent.text = b?.content
            tvContent.isVisible(!b?.content.isNullOrEmpty())
            tvContent.gravity = b?.gravity ?: Gravity.LEFT
            // The listener is never removed, so it checks on every draw. If the content wraps to
            // one line it forces CENTER, overriding the chosen gravity. For example, one-line text
            // set to RIGHT is drawn centred, while text of two or more lines keeps RIGHT.
            tvContent.viewTreeObserver.addOnPreDrawListener (object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    val tv = requireView().findViewById<TextView>(R.id.tvContent)
                    if (tv.lineCount == 1) {
                        tv.gravity = Gravity.CENTER
                    }

                    return true
                }
            })

        } else {
            val parent = b?.customerView?.parent
            // The custom view is inserted only if it has no parent. A view already attached
            // elsewhere is not added, and the dialogContent children are left as they are.
            if (parent == null) {
                requireView().findViewById<LinearLayout>(R.id.dialogContent).removeAllViews()
                requireView().findViewById<LinearLayout>(R.id.dialogContent).addView(b?.customerView)
            }
        }
        // The button labels are replaced only for non-empty text. Otherwise the labels from the
        // layout remain.
        if (b?.submitText.notEmpty()) {
            val btnSubmit = requireView().findViewById<TextView>(R.id.btnSubmit)
            btnSubmit.text = b?.submitText
        }
        if (b?.cancelText.notEmpty()) {
            val btnCancel = requireView().findViewById<TextView>(R.id.btnCancel)
            btnCancel.text = b?.cancelText
        }

        requireView().findViewById<TextView>(R.id.btnSubmit).setOnClickListener {

            // The listener receives the dialog's root view, not the clicked button.
            b?.onSubmitListener?.onClick(view)

            /**
             * dialog 监听
             */
            b?.submitWithDialogListener?.onSubmit(this@TipDialog)

            // A null builder counts as true, so the dialog is dismissed.
            if (b?.confirmDismissByParent ?: true) {
                dismissAllowingStateLoss()
            }
        }

        val btnCancel = requireView().findViewById<TextView>(R.id.btnCancel)
        // The nullable value from a null builder is passed straight to isVisible, the same as the
        // cancel flag.
        btnCancel.isVisible(b?.showCancel)

        val bottomSeparator = requireView().findViewById<View>(R.id.bottomSeparator)
        bottomSeparator.isVisible(b?.showCancel)

        // The cancel listener runs first, and the dialog is then always dismissed, whatever that
        // listener does.
        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener{
            b?.onCancelListener?.onClick(view)
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener runs before super.onDismiss, whether the dialog closed through a button, a
        // back press or an outside touch.
        builder?.takeIf {
            it.mOnDismissListener != null
        }?.let {
                builder?.mOnDismissListener?.onDismissListener()
        }
        super.onDismiss(dialog)
    }

    interface OnDismissListener {
        fun onDismissListener()
    }

    /**
     * The dialog is passed in so that the listener can close it itself, which matters when
     * confirmDismissByParent is false.
     */
    interface onSubmitWithDialogListener {
        fun onSubmit(dialog : BaseDialogFragment)
    }
}
