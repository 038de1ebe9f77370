/*
 * Shows a full-screen guide overlay that closes when it is tapped.
 */
package com.evrivo.project.husecircle.ui

import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout

import com.evrivo.project.R
import com.quavanor.mobile.base.BaseActivity

class HouseCircleGuideActivity : BaseActivity() {

    /**
     * requestWindowFeature only takes effect before the content view is set, so it belongs in this
     * early hook.
     */
    override fun initInject() {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun getViewById(): Int {
        return R.layout.activity_guide_house_corcle
    }

    override fun initViews() {
        super.initViews()
    }

    override fun initViewsValue() {
        val corcleGuide: RelativeLayout = findViewById(R.id.corcleGuide)
        corcleGuide.setOnClickListener {
            finish()
        }
    }
}
