/*
 * Tab screen opened through the ARouter route that lists one project's invoicing items in two
 * tabs. initExtras injects the route's projectId, estateId and branchId and copies them into a
 * House. generateTabs serializes that House into a bundle, with type 2, that both tab fragments
 * receive. setSmartTabLayout wires the pager to the tab strip, and once the window is attached the
 * tabs get position-based backgrounds.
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
import com.quavanor.nh.ddxf.pojo.house.House

import kotlinx.android.synthetic.main.order_activity_tab.*

import java.io.Serializable

import kotlin.jvm.JvmField

@Route(path = "/order/page/receivable_developer_ticket")
class InvoiceListAcitivity : BaseTabActivity() {

    /**
     * These three fields are filled by ARouter.inject in initExtras and stay 0 when the route
     * omits a key.
     */
    @JvmField
    @Autowired(name = "projectId")
    var mProjectId: Long = 0

    @JvmField
    @Autowired(name = "estateId")
    var mHouseId: Long = 0

    @JvmField
    @Autowired(name = "branchId")
    var mBranchId: Long = 0

    //所在的楼盘
    private val mHouse = House()

    override fun initExtras() {
        super.initExtras()

        // Injection must come before the House is built, or the House would receive the default
        // zeros.
        ARouter.getInstance().inject(this)

        // House takes project and house ids as Int here, so the Long values are narrowed with
        // toInt, while the branch id stays Long.
        mHouse.setProjectId(mProjectId.toInt())
        mHouse.setBranchId(mBranchId)
        mHouse.setHouseId(mHouseId.toInt())

    }

    override fun getViewById(): Int {
        return R.layout.order_activity_tab
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.showBottomLine(false)
    }

    override fun setSmartTabLayout() {
        // A limit equal to the tab count keeps every page alive, so switching tabs does not
        // recreate either fragment.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.addOnPageChangeListener(this)
        viewPager.adapter = adapter
        viewPagerTab.setCustomTabView(R.layout.common_layout_list_tab, R.id.tv_tab, 14f)
        viewPagerTab.setViewPager(viewPager)
    }

    override fun getViewPage(): ViewPager {
        return viewPager
    }

    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        val list = ArrayList<FragmentPagerItem>()
        val bundle = Bundle()
        // The same Bundle instance is handed to both tabs, so both get the same house and type.
        bundle.putSerializable("house", mHouse as Serializable)

        bundle.putInt("type", 2)
        //未申请开票
        list.add(FragmentPagerItem("未申请开票", PredictPaybackListFragment::class.java, bundle))
        //已申请开票
        list.add(FragmentPagerItem("已申请开票", InvoiceListFragment::class.java, bundle))

        return list
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Backgrounds are applied after attachment, once the tab views exist.
        initTabBackground()
    }

    private fun initTabBackground() {
        val count = adapter.count
        for (i in 0 until count) {
            // Tabs without a TextView under tv_tab are skipped.
            val view = viewPagerTab.getTabAt(i).findViewById<View>(R.id.tv_tab) as? TextView
            if (view != null) {
                // The first tab is rounded on the left, the last on the right, and middle tabs are
                // transparent. With two tabs, index 0 gets the left drawable and index 1 the right
                // one. With a single tab, the first branch wins.
                val background = when (i) {
                    0 -> R.drawable.cm_rect_blue_r4_left_selector
                    adapter.count - 1 -> R.drawable.cm_rect_blue_r4_right_selector
                    else -> R.drawable.cm_rect_blue_transparent_selector
                }
                view.setBackgroundResource(background)
            }
        }
    }
}
