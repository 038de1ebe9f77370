/*
 * Subclasses supply the work type and the adapter's pages. getBundleByStatus gives each page its
 * audit status and the work type, and onRefresh tells every page to reload.
 */
package com.quavanor.process.ui

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.mobile.smartlayout.SmartTabLayout
import com.quavanor.process.R
import com.quavanor.process.callback.IWorkListCallback

/**
 * One work list (the processes the user started, or those to review) as a screen of its own, a
 * tab per audit status; the activity counterpart of BaseWorkListFragment.
 */
abstract class BaseWorkListActivity : BaseTabActivity() {

    override fun getViewById(): Int = R.layout.process_activity_work_list

    override fun isEventBusEnable(): Boolean = true

    abstract fun getWorkType(): Int

    override fun setSmartTabLayout() {
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        // The limit equals the page count, so no page is destroyed when switching tabs.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(this)
        findViewById<SmartTabLayout>(R.id.viewPagerTab).setViewPager(viewPager)
    }

    override fun getViewPage(): ViewPager = findViewById(R.id.viewPager)

    protected fun getBundleByStatus(status: Int): Bundle {
        val bundle = Bundle()
        bundle.putInt("auditStatus", status)
        bundle.putInt("workType", getWorkType())
        return bundle
    }

    fun onRefresh() {
        // Pages not implementing IWorkListCallback are skipped by the safe cast; the rest get
        // updateList(0, 0).
        for (index in 0 until adapter.count) {
            (adapter.getItem(index) as? IWorkListCallback)?.updateList(0, 0)
        }
    }
}
