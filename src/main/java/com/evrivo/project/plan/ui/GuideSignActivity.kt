/*
 * Displays the guide sign rule layout under a fixed title and reads no intent extras.
 */
package com.evrivo.project.plan.ui

import com.evrivo.project.R
import com.quavanor.mobile.base.BaseTitleBarActivity

/**
 * 带看签到方式
 */
class GuideSignActivity : BaseTitleBarActivity() {
    override fun getViewById() = R.layout.activity_guide_rule_sign

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("带看签到方式")
    }

    override fun initExtras() {

    }
}
