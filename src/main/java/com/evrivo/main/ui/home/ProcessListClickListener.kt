/*
 * Opens the process list route through ARouter on every tap, whichever view was tapped.
 */
package com.evrivo.main.ui.home

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object ProcessListClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        ARouter.getInstance()
                .build("/process/page/process_list")
                .navigation()
    }

}
