/*
 * Payback application screen, opened by route path, with two tabs: applications not yet submitted
 * and applications already submitted. Route injection fills three id fields, which are copied into
 * one House. That House is serialized into a single Bundle shared by both tab fragments. Once the
 * window is attached, each tab label gets a rounded-corner or plain background based on its
 * position.
 */
package com.evrivo.order.income

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.order.R
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.mobile.smartlayout.SmartTabLayout
import com.quavanor.nh.ddxf.pojo.house.House

/**
 * 回款申请单（未申请回款 & 已申请回款 Tab）
 */
@Route(path = "/order/page/receivable_developer_payback")
class RecepitTicketAcitivity : BaseTabActivity() {

    /**
     * Filled by ARouter injection in initExtras; stays 0 when the intent lacks the extra.
     */
    @JvmField
    @Autowired(name = "branchId")
    var mBranchId: Long = 0

    @JvmField
    @Autowired(name = "estateId")
    var mHouseId: Long = 0

    @JvmField
    @Autowired(name = "projectId")
    var mProjectId: Long = 0

    /**
     * One instance, filled in initExtras, that must hold its ids before generateTabs serializes it
     * into the tab arguments.
     */
    private val mHouse : House = House()

    override fun initExtras() {
        super.initExtras()
        // Injection has to come before the copies below, or they would read the default zeros.
        ARouter.getInstance().inject(this)

        // projectId and houseId are stored as Int by toInt, while branchId keeps its Long value.
        mHouse.projectId = mProjectId.toInt()
        mHouse.branchId = mBranchId
        mHouse.houseId = mHouseId.toInt()
    }

    override fun getViewById(): Int {
        return R.layout.order_activity_tab
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.showBottomLine(false)
    }

    override fun setSmartTabLayout() {
        // The offscreen limit equals the tab count, so both list fragments stay alive when
        // switching tabs.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = adapter.count
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<SmartTabLayout>(R.id.viewPagerTab).setCustomTabView(R.layout.common_layout_list_tab, R.id.tv_tab, 14f)
        findViewById<SmartTabLayout>(R.id.viewPagerTab).setViewPager(findViewById(R.id.viewPager))
    }

    override fun getViewPage(): ViewPager {
        return findViewById(R.id.viewPager)
    }

    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        val tabs = ArrayList<FragmentPagerItem>()

        // One Bundle is shared by both tabs, so RecepitListFragment also receives the type entry
        // even though it only reads house.
        val arguments = Bundle()
        arguments.putSerializable("house", mHouse)
        arguments.putInt("type", 3)
        tabs.add(FragmentPagerItem("未申请回款", PredictPaybackListFragment::class.java, arguments))

        tabs.add(FragmentPagerItem("已申请回款", RecepitListFragment::class.java, arguments))
        return tabs
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs after attachment so that the tab views created by setViewPager can be looked up.
        initTabBackground()
    }

    /**
     * Tab 背景
     */
    private fun initTabBackground() {
        val count = adapter.count
        for (index in 0 until count) {
            val itemView = findViewById<SmartTabLayout>(R.id.viewPagerTab).getTabAt(index)
            // A tab whose tv_tab is missing or not a TextView is skipped.
            val textView = itemView.findViewById<View>(R.id.tv_tab) as? TextView
            textView?.run {
                // With the two tabs here, index 0 gets the left-rounded selector and index 1 the
                // right-rounded one; the transparent selector only applies when there are three or
                // more tabs.
                val background = when {
                    index == 0 -> R.drawable.cm_rect_blue_r4_left_selector

                    index == adapter.count - 1 -> R.drawable.cm_rect_blue_r4_right_selector

                    else -> R.drawable.cm_rect_blue_transparent_selector
                }
                setBackgroundResource(background)
            }
        }
    }
}
