package com.quavanor.process.ui

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.event.H5RefreshNativePage

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/process/page/process_review_list")
class ReviewListActivity : BaseWorkListActivity() {
    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("我审核的流程")
        mTitleBar.showBottomLine(false)
    }

    override fun getWorkType(): Int {
        return 2
    }

    /**
     * Tab order sets the positions used by getCurrentPosition: the status 1 tab is at index 0 and
     * the status 2 tab at index 1.
     */
    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        val pagerItems = ArrayList<FragmentPagerItem>()
        pagerItems.add(
            FragmentPagerItem(
                "待审核",
                TodoFragment::class.java,
                getBundleByStatus(1)
            )
        )
        pagerItems.add(
            FragmentPagerItem(
                "已审核",
                TodoFragment::class.java,
                getBundleByStatus(2)
            )
        )
        return pagerItems
    }

    companion object{

        fun toHere(activity:Activity){
            activity.startActivity(Intent(activity,ReviewListActivity::class.java))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this exact pair triggers a refresh; for example a result code of Activity.RESULT_OK
        // (-1) with request code 1 does not.
        if (requestCode == 1 && resultCode == 200) {
            onRefresh()
        }
    }

    /**
     * Runs on the main thread so the fragment refresh touches views safely; any exception from the
     * lookup, the cast or onRefresh is caught and ignored, so the event then has no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun h5RefreshNativePage(event: H5RefreshNativePage) {
        try {
            ((getSpecificFragment(getCurrentPosition()) as TodoFragment)).onRefresh()
        } catch (e: Exception) {
            //ignore
        }
    }
}
