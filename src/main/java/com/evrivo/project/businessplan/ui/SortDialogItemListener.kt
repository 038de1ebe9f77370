/*
 * Dialog item listener that writes the chosen key and value into a NameValueLayout and then tells
 * an optional OnSelectListener.
 */
package com.evrivo.project.businessplan.ui

import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.widget.NameValueLayout

class SortDialogItemListener internal constructor(
    private val attachView: NameValueLayout,
    private val onSelectListener: AddProjectManagerSubTableActivity.OnSelectListener?
) : ChooseItemDialog.OnDialogItemClickListener {

    override fun onItemSelect(keyValue: KeyValue) {
        // 改变布局中的值
        attachView.setValue(keyValue.key)
        // The tag is set before onSelect runs, so a listener can overwrite it, as
        // CostBelongClickListener does.
        attachView.tag = keyValue.value
        if (onSelectListener != null) {
            onSelectListener.onSelect(keyValue)
        }
    }
}
