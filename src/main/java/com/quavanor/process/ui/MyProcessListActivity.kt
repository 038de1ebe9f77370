package com.quavanor.process.ui

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.event.H5RefreshNativePage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我发起的流程
 */
@Route(path = "/process/page/process_my_process_list")
class MyProcessListActivity : BaseWorkListActivity() {

    companion object {
        fun toHere(activity: Activity) {
            val intent = Intent(activity, MyProcessListActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("我发起的流程")
        mTitleBar.showBottomLine(false)
    }

    override fun getWorkType(): Int {
        return 1
    }

    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        val tabs = ArrayList<FragmentPagerItem>()
        // Tab order is not status order. Positions 0 to 3 carry statuses 0, 2, 1 and 3, so the
        // second tab, "已拒绝", asks for status 2.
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
