package com.quavanor.process.ui

import android.app.Activity
import android.content.Intent
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.event.H5RefreshNativePage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyProcessListFragment : BaseWorkListFragment() {

    companion object {
        fun toHere(activity: Activity) {
            // This fragment is a tab of ProcessListActivity, so the host is opened.
            val intent = Intent(activity, ProcessListActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun getWorkType(): Int {
        return 1
    }

    override fun initViews() {
        super.initViews()
        StatisticUtil.onEvent(activity, "我发起的流程页")
    }

    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        val tabs = ArrayList<FragmentPagerItem>()
        // Tab positions 0 to 3 map to statuses 0, 2, 1 and 3, so position 1 shows status 2, not
        // status 1.
        tabs.add(FragmentPagerItem("审核中", TodoFragment::class.java, getBundleByStatus(0)))
        tabs.add(FragmentPagerItem("已拒绝", TodoFragment::class.java, getBundleByStatus(2)))
        tabs.add(FragmentPagerItem("已通过", TodoFragment::class.java, getBundleByStatus(1)))
        tabs.add(FragmentPagerItem("已撤销", TodoFragment::class.java, getBundleByStatus(3)))
        return tabs
    }

    //接收从H5发送的过来的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun h5RefreshNativePage(event: H5RefreshNativePage) {
        try {
            val fragment = getSpecificFragment(getCurrentPosition())
            (fragment as TodoFragment).onRefresh()
        } catch (e: Exception) {
        }
    }
}
