package com.quavanor.process.ui

import android.app.Activity
import android.content.Intent

import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.event.H5RefreshNativePage

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReviewListFragment : BaseWorkListFragment() {

    override fun initViews() {
        super.initViews()
        StatisticUtil.onEvent(activity, "我审核的流程页")
    }

    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        val tabs = arrayListOf<FragmentPagerItem>()

        tabs.add(FragmentPagerItem("待审核", TodoFragment::class.java, this.getBundleByStatus(1)))
        tabs.add(FragmentPagerItem("已审核", TodoFragment::class.java, this.getBundleByStatus(2)))
        return tabs
    }

    companion object {
        fun toHere(activity: Activity) {
            // This fragment is a tab of ProcessListActivity, so the host is opened.
            activity.startActivity(Intent(activity, ProcessListActivity::class.java))
        }
    }

    override fun getWorkType(): Int {
        return 2
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun h5RefreshNativePage(event: H5RefreshNativePage) {
        // Refreshes only the visible tab; a failed cast or lookup is swallowed, so the event is
        // then ignored.
        try {
            (getSpecificFragment(currentPosition) as TodoFragment).onRefresh()
        } catch (e: Exception) {
        }
    }
}
