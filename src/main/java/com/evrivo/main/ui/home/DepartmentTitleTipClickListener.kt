package com.evrivo.main.ui.home

import android.view.View
import com.quavanor.mobile.utils.CommonDialogUtils

class DepartmentTitleTipClickListener(private val index: Int, private val fragment: OrgDataHomeFragment,private val tipLayoutArray: Array<Int>) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // The index must be within tipLayoutArray, and the fragment must still be attached, or
        // this throws.
        CommonDialogUtils.showTipDialog(
            fragment.activity!!,
            tipLayoutArray[index],
            "我知道了"
        )
    }
}
