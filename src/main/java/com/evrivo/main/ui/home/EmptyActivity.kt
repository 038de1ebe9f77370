/*
 * Shows a placeholder screen with a fixed "under construction" hint under a caller-supplied title.
 * It can be opened by route or through toHere.
 */
package com.evrivo.main.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.main.R
import com.quavanor.mobile.base.BaseTitleBarActivity

@Route(path = "/common/page/app_empty")
class EmptyActivity : BaseTitleBarActivity() {

    companion object {

        var PARAM_TITLE = "title"
            private set

        /**
         * Sets the title extra that initViews reads back under the same key.
         */
        fun toHere(activity: Activity, title: String) {
            val intent = Intent(activity, EmptyActivity::class.java)
            intent.putExtra(PARAM_TITLE, title)
            activity.startActivity(intent)
        }
    }

    override fun getViewById(): Int {
        return R.layout.main_activity_no_data
    }

    override fun initViews() {
        super.initViews()
        // The default title is used when no title extra is supplied, for example when the screen
        // is opened by route without one.
        val title = getExtras(PARAM_TITLE, "多多新房")
        mTitleBar.setTitleText(title)

        (findViewById<View>(R.id.tvHint) as TextView).text = "该模块正在建设中，敬请期待"
    }
}
