package com.evrivo.project.husecircle.ui

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import com.evrivo.project.R
import com.quavanor.mobile.base.BaseTitleBarActivity

class BuildingRingMessageListActivity : BaseTitleBarActivity() {
    companion object {
        fun toHere(context: Activity) {
            context.startActivity(Intent(context, BuildingRingMessageListActivity::class.java))
        }
    }

    private var listFragment: Fragment? = null
    override fun getViewById(): Int {
        return R.layout.pro_activity_container
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("楼圈消息")
        // Opening this list resets the saved count of received building-ring messages to 0.
        spManager.spfReceiveBuildingMessageParam = 0
        listFragment = supportFragmentManager.findFragmentById(R.id.content_container)
        if (listFragment != null) return
        listFragment = BuildingRingDynamicFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.content_container, listFragment!!)
        // State-loss commit avoids a crash if the view is built after state was saved; the
        // fragment may then not be restored.
        transaction.commitAllowingStateLoss()
    }
}
