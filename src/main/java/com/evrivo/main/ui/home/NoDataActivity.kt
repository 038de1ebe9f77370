/*
 * Placeholder screen for modules that are not open yet. It can be reached by its route or by
 * toHere and shows a hint text taken from the intent.
 */
package com.evrivo.main.ui.home

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.main.R
import com.quavanor.mobile.base.BaseTitleBarActivity

/**
 * @desc 空页面（暂未开放）
 */
@Route(path = "/common/page/app_no_data")
class NoDataActivity : BaseTitleBarActivity(){

    companion object {
        /**
         * The extra key shared by toHere when writing the hint and by initViews when reading it.
         */
        val PARAM_HINT = "hint"

        fun toHere(activity: Activity, hint: String) {
            val intent = Intent(activity, NoDataActivity::class.java)
            intent.putExtra(PARAM_HINT, hint)
            activity.startActivity(intent)
        }
    }

    override fun getViewById(): Int {
        return R.layout.main_activity_no_data
    }

    override fun initViews() {
        super.initViews()
        // The built-in message is used when the intent carries no hint, for example when the
        // screen is opened by route without parameters.
        val hint = getExtras(PARAM_HINT, "该模块正在建设中，敬请期待")
        findViewById<TextView>(R.id.tvHint).text = hint
        // The title is fixed and does not change with the hint.
        mTitleBar.setTitleText("经纪商户")
    }
}
