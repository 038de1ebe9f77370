/*
 * Shows a dialog that asks for a number prefix and suffix in two text fields and passes both to a
 * listener. A Builder holds the title, content, button labels, an optional replacement view, the
 * listener and the auto-dismiss flag. create() attaches that builder to a new fragment, and
 * onViewCreated reads it to fill the inflated layout. The submit button prompts with a toast for
 * the first empty field, and only calls the listener when both are filled. show() adds the
 * fragment in a transaction that tolerates state loss, and falls back to the base show if anything
 * throws.
 */
package com.quavanor.mobile.widget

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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quavanor.mobile.R
import com.quavanor.mobile.dialog.BaseDialogFragment
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty

/***
 * 使用 ReportDialog.Builder .setOnConfirmListener 设置回调
 */
class ReportDialog : BaseDialogFragment( ) {

    /**
     * Set only by Builder.create. When it is null, onViewCreated leaves the layout as inflated,
     * and submit dismisses without calling any listener.
     */
    private var reportBuilder:Builder ?= null

    override fun onCreateDialog( savedInstanceState:Bundle?):Dialog {
        // The style is set before the base dialog is built, so the dialog gets no title bar and
        // the given theme.
        super.setStyle( DialogFragment.STYLE_NO_TITLE , R.style.MaterialConfirmDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        // A touch outside the dialog does not close it; the cancel button still does.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView( inflater:LayoutInflater ,  container:ViewGroup? ,  savedInstanceState:Bundle?):View? {
        return inflater.inflate( R.layout.fragment_report_dialog, container, false)
    }

    override fun onViewCreated( view:View,  savedInstanceState:Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reportBuilder?.let {
            // Without a custom view, the builder's texts fill the default layout. A title or
            // content that notEmpty rejects hides its view, and null button labels fall back to
            // fixed defaults.
            if(it.customerView == null){
                requireView().findViewById<TextView>( R.id.tvTitle).text = reportBuilder!!.title
                requireView().findViewById<TextView>( R.id.tvTitle).isVisible(notEmpty(reportBuilder!!.title))
                requireView().findViewById<TextView>( R.id.tvContent).text = reportBuilder!!.content
                requireView().findViewById<TextView>( R.id.tvContent).isVisible(notEmpty(reportBuilder!!.content))
                requireView().findViewById<TextView>( R.id.btnCancel).text = reportBuilder!!.cancelText ?: "取消"
                requireView().findViewById<TextView>( R.id.btnSubmit).text = reportBuilder!!.submitText ?: "预览"
            } else {
                // Removing the children first means the custom view replaces the contents of
                // dialogContent instead of being appended. Title, content and labels are not
                // applied in this branch.
                requireView().findViewById<LinearLayout>( R.id.dialogContent).removeAllViews()
                requireView().findViewById<LinearLayout>( R.id.dialogContent).addView(
                        reportBuilder!!.customerView
                )
            }
        }

        // 添加点击事件
        view.findViewById<TextView>( R.id.btnSubmit).setOnClickListener {
            // The prefix is checked first. If both fields are empty, only the prefix toast
            // appears.
            if ( StringUtils.isNull( requireView().findViewById<EditText>( R.id.editNumber).text.toString())){
                Toast.makeText( context, "请输入编码前缀", Toast.LENGTH_SHORT).show()
            } else if ( StringUtils.isNull( requireView().findViewById<EditText>( R.id.editNumberSuffix).text.toString())){
                Toast.makeText( context, "请输入编号后缀", Toast.LENGTH_SHORT).show()
            }

            // The check is repeated so the callback runs only when both fields pass. In that case
            // no toast was shown above.
            if ( !StringUtils.isNull ( requireView().findViewById<EditText>( R.id.editNumber).text.toString())
                    && !StringUtils.isNull (requireView().findViewById<EditText>( R.id.editNumberSuffix).text.toString())) {
                reportBuilder?.confirmListener?.onConfirmClick( requireView().findViewById<EditText>(R.id.editNumber).text.toString(),
                        requireView().findViewById<EditText>(R.id.editNumberSuffix).text.toString())
                // If autoDismiss is false, the dialog stays open after the callback, so the
                // listener decides when to close it.
                if(reportBuilder == null || reportBuilder!!.autoDismiss) {
                    dismissAllowingStateLoss( )
                }
            }
        }

        requireView().findViewById<TextView>( R.id.btnCancel).setOnClickListener {
            dismissAllowingStateLoss( )
        }
    }

    interface DialogListener {

        /**
         * Gets the raw text of both fields. Each has already passed StringUtils.isNull.
         */
        fun onConfirmClick(reportNumber:String, reportNumberSuffix:String)
    }


    /**
     * The internal fields are read directly by the fragment. Setters return the builder so calls
     * can be chained.
     */
    open class Builder constructor(  internal var context:Context) {

        internal var title: String? = null
        internal var content: String? = null
        internal var hint: String? = null
        internal var gravity = Gravity.CENTER
        internal var confirmListener: ReportDialog.DialogListener? = null
        internal var customerView: View? = null
        internal var autoDismiss = true

        internal var cancelText: String? = null
        internal var submitText: String? = null

        fun setTitle( title:String?):ReportDialog.Builder {
            this.title = title
            return this
        }

        fun setContent( content:String?):ReportDialog.Builder {
            this.content = content
            return this
        }

        fun setGravity ( gravity:Int):ReportDialog.Builder {
            this.gravity = gravity
            return this
        }

        fun setHint( hint:String?):ReportDialog.Builder {
            this.hint = hint
            return this
        }

        fun setCustomerView( customerView:View?):ReportDialog.Builder {
            this.customerView = customerView
            return this
        }

        fun setOnConfirmListener( listener:ReportDialog.DialogListener):ReportDialog.Builder {
            this.confirmListener = listener
            return this
        }

        fun setAutoDismiss( autoDismiss:Boolean):ReportDialog.Builder {
            this.autoDismiss = autoDismiss
            return this
        }

        fun setCancelText( cancelText:String):ReportDialog.Builder {
            this.cancelText = cancelText
            return this
        }

        fun setSubmitText( submitText:String):ReportDialog.Builder {
            this.submitText = submitText
            return this
        }

        /**
         * The fragment keeps a reference to this builder, not a copy. Setter calls made on it
         * before the view is created are still seen in onViewCreated.
         */
        fun create():ReportDialog {
            val dialog = ReportDialog()
            dialog.reportBuilder = this@Builder
            return dialog
        }
    }

    override fun show( manager:FragmentManager,  tag:String?) {
        try {
            val dialogFragmentClass = Class.forName("androidx.fragment.app.DialogFragment")
            val dialogFragment = dialogFragmentClass.getConstructor().newInstance()

            var field = dialogFragmentClass.getDeclaredField("mDismissed")
            field!!.isAccessible = true
            field!!.set(dialogFragment, false)
            field = dialogFragmentClass.getDeclaredField("mShownByMe")
            field!!.isAccessible = true
            field!!.set(dialogFragment, false)
            // The fragment is added directly and committed allowing state loss. This avoids an
            // exception when the host's state is already saved, but the add may be lost if that
            // state is restored.
            val transaction = manager.beginTransaction()
            transaction.add( this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            super.show( manager, tag)
        }
    }
}
