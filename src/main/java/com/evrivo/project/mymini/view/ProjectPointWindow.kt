/*
 * Shows a bottom dialog that prefills its edit field with a stored string and, on submit, closes
 * itself and hands the edited text to the listener. The text must be set through setContent before
 * the dialog's views are initialised, because the field is filled only then.
 */
package com.evrivo.project.mymini.view

import android.view.View
import com.evrivo.project.R
import com.quavanor.mobile.dialog.BaseBottomDialogFragment
import kotlinx.android.synthetic.main.layout_project_point_dialog.view.*

class ProjectPointWindow : BaseBottomDialogFragment() {
    var listener: OnSubmitSelectDistrictListener? = null

    var valuse: String? = ""

    override fun getLayoutId(): Int = R.layout.layout_project_point_dialog

    override fun initDialogViews(view: View?) {

        setSubmitTextShow(View.VISIBLE)

        // Reads valuse once, so a setContent call made after the views exist does not change the
        // field.
        requireView().etChangePoint.setText(valuse)

    }

    override fun onSubmitClick() {
        dismiss()
        // The text is read after dismiss, straight from the edit field, and passed on as a string,
        // which may be empty.
        listener?.onSubmitMenuListener(requireView().etChangePoint.text.toString())
    }

    /**
     * 设置监听器
     */
    fun setOnSubmitSelectDistrictListener(mOnSelectListener: OnSubmitSelectDistrictListener) {
        listener = mOnSelectListener
    }

    fun setContent(content: String?){
        this.valuse =content
    }

    interface OnSubmitSelectDistrictListener {
        /**
         * 提交时回调输入的内容
         */
        fun onSubmitMenuListener(context: String?)

    }
}
