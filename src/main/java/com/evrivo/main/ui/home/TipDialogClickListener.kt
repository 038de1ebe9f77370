/*
 * On click, shows a tip dialog for the fixed index given at construction, passing that entry of
 * tipLayoutArray and a confirm label.
 */
package com.evrivo.main.ui.home

import android.view.View
import com.quavanor.mobile.utils.CommonDialogUtils

internal class TipDialogClickListener(private val index: Int, private val fragment: DepartmentDataHomeFragment, private val tipLayoutArray: Array<Int>) : View.OnClickListener {

    override fun onClick(v: View) {
        CommonDialogUtils.showTipDialog(fragment.getActivity()!!, tipLayoutArray[index], "我知道了")
    }
}
