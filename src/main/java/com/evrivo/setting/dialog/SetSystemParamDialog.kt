/*
 * Shows a list of RecordTemplateOutput parameters as rows the user can toggle, and posts the
 * edited list on the EventBus when the user confirms. The Builder collects the data, and create()
 * gives the new dialog a reference to the builder itself rather than a copy. onViewCreated reads
 * that builder's list and adds one row per parameter, preselecting rows whose check is 1.
 * initViewEvent then wires the buttons: submit copies each row's selected state back into the
 * parameter at the same index, and cancel only dismisses.
 */
package com.evrivo.setting.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evrivo.setting.R
import com.quavanor.mobile.dialog.BaseDialogFragment
import com.quavanor.nh.ddxf.option.output.customer.RecordTemplateOutput
import org.greenrobot.eventbus.EventBus

class SetSystemParamDialog : BaseDialogFragment() {

    /**
     * Set only by Builder.create(); when it is null, onViewCreated adds no rows but still wires
     * both buttons.
     */
    private var builder: Builder? = null
    /**
     * After onViewCreated this is the builder's own list, whose items are the caller's objects, so
     * the check values written on submit change the caller's RecordTemplateOutput instances.
     */
    private var mDataDialog : List<RecordTemplateOutput> = mutableListOf()


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog so that the created dialog has no
        // title and uses the confirm theme.
        super.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MaterialConfirmDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touching outside dismisses like cancel, so nothing is posted.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.set_system_param_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (builder != null) {
            if (builder?.mData == null) {
                dismissAllowingStateLoss()
            } else {
                (builder?.mData ?: throw NullPointerException()).run {
                    mDataDialog = this
                    for (parameter in mDataDialog) {
                        // Inflated without a parent, so the row gets default layout params when it
                        // is added to the container; the layout root must be a TextView or the
                        // cast throws.
                        val itemRow = activity!!.layoutInflater.inflate(R.layout.item_set_system_layout, null, false) as TextView
                        itemRow.text = parameter.paramName

                        // Only the value 1 preselects a row; any other value leaves it unselected.
                        if (parameter.check == 1) {
                            itemRow.isSelected = true
                        }

                        itemRow.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // Only the view state flips here; the parameter's check changes on
                                // submit.
                                itemRow.isSelected = !itemRow.isSelected
                            }

                        })

                        (requireView().findViewById<LinearLayout>(R.id.ll_item_container))
                                .addView(itemRow)
                    }

                }
            }
        }
        initViewEvent()
    }

    private fun initViewEvent() {
        requireView().findViewById<TextView>(R.id.btnSubmit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var mGroup = requireView().findViewById<LinearLayout>(R.id.ll_item_container)
                val childCount: Int = mGroup.childCount
                // The i-th child is paired with mDataDialog[i], so the container must hold exactly
                // the rows added in onViewCreated, in the same order; e.g. checks 1,0,0 with the
                // second row tapped become 1,1,0.
                if (childCount - 1 >= 0) {
                    for (i in 0..childCount - 1) {
                        var param = mDataDialog[i]
                        val row = requireView().findViewById<LinearLayout>(R.id.ll_item_container).getChildAt(i)

                        param.check = if (row.isSelected) 1 else 0
                    }
                }

                // Posts the whole list object, so subscribers get the same items with their
                // updated check values.
                EventBus.getDefault().post(mDataDialog)

                dismissAllowingStateLoss()
            }

        })
        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismissAllowingStateLoss()
            }

        })
    }

    interface DialogListener {
        fun onCancelClick()
        fun onConfirmClick()
    }

    /**
     * Builder methods return this so calls can be chained before create().
     */
    class Builder(internal var context: Context) {

        internal var title: String? = null
        internal var mData: MutableList<RecordTemplateOutput> = mutableListOf()

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        /**
         * Appends rather than replaces, so calling it twice concatenates both lists.
         */
        fun setDataList(data: List<RecordTemplateOutput>): Builder {
            mData.addAll(data)
            return this
        }

        fun create(): SetSystemParamDialog {
            val dialog = SetSystemParamDialog()
            dialog.builder = this
            return dialog
        }
    }

}
