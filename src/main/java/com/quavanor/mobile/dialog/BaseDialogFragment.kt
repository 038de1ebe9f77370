/*
 * Provides a base for centered dialogs that use the MaterialConfirmDialog style and cancel on an
 * outside touch. It forwards dismissal to an optional listener after the framework's own handling.
 * It also offers helpers that show and hide a single SimpleProgressDialog over the host activity,
 * and access to UserSpManager through the application context. show adds the fragment through a
 * transaction that tolerates state loss.
 */
package com.quavanor.mobile.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.quavanor.fddpay.common.widget.SimpleProgressDialog
import com.quavanor.mobile.R
import com.quavanor.mobile.app.UserSpManager

/**
 * @desc:  DialogFragment基类
 */
open class BaseDialogFragment : DialogFragment() {

    /**
     * Set per instance from the runtime class, so each subclass logs under its own simple name.
     */
    var TAG: String = this.javaClass.simpleName;
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e(TAG, "onCreate")
        super.onCreate(savedInstanceState)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.setStyle(STYLE_NO_TITLE, R.style.MaterialConfirmDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    /**
     * Holds the listener given to setOnDismissListener; while it is null, onDismiss only runs the
     * base handling.
     */
    private var mOnClickListener: DialogInterface.OnDismissListener? = null
    override fun onDismiss(dialog: DialogInterface) {
        // The base dismissal runs first, and only then is the listener told.
        super.onDismiss(dialog)
        if (null != mOnClickListener) {
            mOnClickListener!!.onDismiss(dialog)
        }
    }

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    internal var progressDialog: SimpleProgressDialog? = null

    /**
     * 显示进度dialog
     */
    protected fun toShowSimpleProgressMsg() {
        // Returns early while a progress dialog is showing, so repeated calls never stack a second
        // one; a dismissed one is replaced by a new instance.
        if (progressDialog != null && progressDialog!!.isShowing()) {
            return
        }
        progressDialog = SimpleProgressDialog(activity)
        progressDialog!!.show()
    }

    /**
     * 隐藏进度dialog
     */
    protected fun toCloseSimpleProgressMsg() {
        // Does nothing if no progress dialog was ever shown or it is already hidden; the instance
        // is kept either way.
        if (progressDialog != null) {
            if (progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }
        }
    }

    fun getSpManager(): UserSpManager{
        // Needs the fragment to be attached to an activity; otherwise the !! throws.
        return UserSpManager.getInstance(activity!!.applicationContext)
    }

    open fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        mOnClickListener = listener
    }

    /**
     * Commits the add with state loss allowed; on any exception it prints the trace and falls back
     * to the standard show.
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


}
