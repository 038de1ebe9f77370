/*
 * Provides a base for bottom-anchored dialogs: a shared shell layout with title, cancel and submit
 * controls, into which each subclass inflates its own content layout. The dialog is built with the
 * bottom dialog style and cancels on an outside touch. onCreateView then pins the window
 * full-width to the screen bottom, and onViewCreated inflates the layout from getLayoutId into the
 * dialogContent container before calling initDialogViews. The title is kept in mDialogTitle so it
 * can be set before the view exists and applied once it is built. Cancel dismisses by default,
 * while submit does nothing unless a subclass overrides onSubmitClick.
 */
package com.quavanor.mobile.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.quavanor.mobile.R
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.isVisible

abstract class BaseBottomDialogFragment : DialogFragment() {


    /**
     * Obtained from the host activity in onCreateView; stays null until then.
     */
    var imm: InputMethodManager? = null
    var mDialogTitle: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog builds the dialog, because the base
        // class reads the theme at that point.
        super.setStyle(STYLE_NO_TITLE, R.style.dialog_bottom)
        val alertDialog = super.onCreateDialog(savedInstanceState)
        alertDialog.setCanceledOnTouchOutside(true)
        return alertDialog
    }

    /**
     * Kept so onViewCreated can inflate the subclass layout with the same inflater.
     */
    var inflater: LayoutInflater? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_base_bottom, container, false)
        this.inflater = inflater
        //固定Dialog位置到底部
        val params = WindowManager.LayoutParams()
        // Needs the dialog to exist already, which DialogFragment ensures before onCreateView when
        // it shows as a dialog; otherwise the !! throws.
        val dialogWindow = dialog!!.window!!
        params.copyFrom(dialogWindow.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        dialogWindow.attributes = params

        val window = dialog?.window
        // Resizes the window when the soft keyboard opens, so the bottom content is pushed above
        // it.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        imm = activity!!.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passing dialogContent as parent with attachToRoot false gives the subclass root that
        // container's layout params; the explicit addView below attaches it.
        val dialogContentView = inflater!!.inflate(
            getLayoutId(),
            requireView().findViewById(R.id.dialogContent),
            false
        )
        requireView().findViewById<LinearLayout>(R.id.dialogContent).addView(dialogContentView)
        initDialogViews(dialogContentView)

        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onCancelClick()
        }
        requireView().findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            onSubmitClick()
        }
        val tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
        // A title set before the view existed is applied here, and null shows as empty text.
        tvTitle.text = if (mDialogTitle == null) "" else mDialogTitle
    }

    /**
     * Uses requireView, so a call before onCreateView returns throws IllegalStateException;
     * setSubmitText and setSubmitTextShow share this precondition.
     */
    fun setTitleVisible(visible: Boolean) {
        val flTitle = requireView().findViewById<FrameLayout>(R.id.flTitle)
        flTitle.isVisible(visible)
    }

    /**
     * Works before the view exists: the value is stored for onViewCreated, and view?. skips the
     * immediate update.
     */
    open fun setTitle(title: String?) {
        this.mDialogTitle = title;
        val tvTitle = view?.findViewById<TextView>(R.id.tvTitle)
        tvTitle?.text = title
    }

    fun setSubmitText(text: String?) {
        val tvSubmit = requireView().findViewById<TextView>(R.id.tvSubmit)
        tvSubmit?.displayText(text)
    }

    /**
     * b is a View visibility constant such as View.GONE and is assigned as is.
     */
    fun setSubmitTextShow(b: Int) {
        val tvSubmit = requireView().findViewById<TextView>(R.id.tvSubmit)
        tvSubmit?.visibility = b
    }

    open fun onSubmitClick() {
    }

    open fun onCancelClick() {
        dismissAllowingStateLoss()
    }


    /**
     * Adds this fragment under tag and commits with state loss allowed, so showing after the host
     * saved its state does not throw; if any step throws, the trace is printed and the standard
     * show is used instead.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // you need to call constructor and set mDismissed and mShownByMe field to value false
            val clz: Class<*> = Class.forName("androidx.fragment.app.DialogFragment")
            val objDialog: Any = clz.getConstructor().newInstance()
            var fld = clz.getDeclaredField("mDismissed")    //获取field
            fld.isAccessible = true //设置是否使用权限(私有，默认false)
            fld.set(objDialog, false)    //把objDialog设为false
            fld = clz.getDeclaredField("mShownByMe")
            fld.isAccessible = true
            fld.set(objDialog, false)
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            super.show(manager, tag)
        }
    }

    protected abstract fun getLayoutId(): Int

    protected abstract fun initDialogViews(dialogContentView: View?)
}
