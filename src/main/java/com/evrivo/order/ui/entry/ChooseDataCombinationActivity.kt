/*
 * Shows five selectable groups and reports the user's pick to listeners through EventBus, then
 * closes. Tapping a group posts a DataCombinationEvent carrying that group's 1-based position.
 * Leaving without a pick posts an event carrying null from onDestroy. The isSelect flag, set in
 * the click handler and read in onDestroy, keeps a pick from being followed by the null event.
 */
package com.evrivo.order.ui.entry

import android.app.Activity
import android.content.Intent
import com.evrivo.order.R
import com.evrivo.order.event.DataCombinationEvent
import com.quavanor.mobile.base.BaseTitleBarActivity
import kotlinx.android.synthetic.main.activity_select_order_pics_conbom.*
import org.greenrobot.eventbus.EventBus

class ChooseDataCombinationActivity : BaseTitleBarActivity() {

    override fun getViewById(): Int = R.layout.activity_select_order_pics_conbom

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("选择组合")
        arrayOf(llGroup1, llGroup2, llGroup3, llGroup4, llGroup5).forEachIndexed { index, linearLayout ->
            linearLayout.setOnClickListener {
                // The list index is shifted to 1-based, so llGroup1 posts 1 and llGroup5 posts 5.
                EventBus.getDefault().post(DataCombinationEvent(index + 1))
                isSelect = true
                finish()
            }
        }
    }

    private var isSelect = false

    override fun onDestroy() {
        if(!isSelect){
            EventBus.getDefault().post(DataCombinationEvent(null))
        }
        super.onDestroy()
    }

    companion object {
        fun toHere(activity: Activity) {
            activity.startActivity(Intent(activity, ChooseDataCombinationActivity::class.java))
        }
    }

}
