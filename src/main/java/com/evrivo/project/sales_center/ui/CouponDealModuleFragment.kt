/*
 * Shows one project's coupons of a single type as a tabbed pager of CouponDealFragment pages, with
 * one tab per coupon status. initExtras reads couponType, projectId and tabInnerIndex from the
 * arguments. generateTabs then builds the tab set for that type, giving each page a bundle with
 * the type, the project and a status code, and setSmartTabLayout attaches the pager and picks the
 * starting tab. couponType must be set before generateTabs runs, or the tabs for the default type
 * 1 are built. Tapping the query frame opens the query screen, and page changes either log
 * analytics events (type 3) or refresh the page (type 2).
 */
package com.evrivo.project.sales_center.ui

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.R
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.fragment.BaseTabFragment
import com.quavanor.mobile.utils.AndroidUtils
import kotlinx.android.synthetic.main.activity_coupon_deal_module.*

class CouponDealModuleFragment : BaseTabFragment() {

    // Copied into every tab bundle, every analytics event and the query route; stays 0 when the
    // argument is missing.
    var projectId: Long = 0
    // Assigned in initViews and used by initEvent, so initViews must run first or access throws
    // UninitializedPropertyAccessException.
    lateinit var ll_query_frame: LinearLayout

    // Chooses the tab set, the analytics branch and the refresh branch; any value other than 2 or
    // 3 falls into the else tab set.
    var couponType = 1 // 1 导购券 2 成交券 3 分享券

    override fun getViewById(): Int = R.layout.activity_coupon_deal_module

    // Index of the tab shown first, read from the arguments.
    var tabInnerIndex: Int = 0

    override fun setSmartTabLayout() {
        // Keeps every tab page alive so switching tabs does not recreate pages; type 2 has 8 tabs,
        // so the limit is 8.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.addOnPageChangeListener(this)
        viewPager.adapter = adapter
        viewPagerTab.setViewPager(viewPager)
        // Posting delays the selection until the pager has handled its adapter; ViewPager clamps
        // an index past the last tab to the last tab.
        viewPager.post {
            viewPager.currentItem = tabInnerIndex
        }
    }

    override fun getViewPage(): ViewPager = viewPager

    // The first argument of each item is the status code sent to the page, and the second is the
    // tab title; tab order sets the positions that onPageSelected relies on.
    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        val list = ArrayList<FragmentPagerItem>()
        //导购券状态 3、待兑换 0、待审核 4、已兑换 8、已拒绝
        when (couponType) {
            // Type 2 uses named status codes rather than numbers.
            2 -> {
                list.add(iniFragmentPagerItem("GAINED", "\u5df2\u9886\u53d6"))
                list.add(iniFragmentPagerItem("ACTIVE", "\u5df2\u6fc0\u6d3b"))
                list.add(iniFragmentPagerItem("WAITING_PAYED", "\u5f85\u5151\u6362"))
                list.add(iniFragmentPagerItem("EXCHANGING", "\u5151\u6362\u4e2d"))
                list.add(iniFragmentPagerItem("WAITING_CASHED", "\u5f85\u63d0\u73b0"))
                list.add(iniFragmentPagerItem("PAYED", "\u5df2\u63d0\u73b0"))
                list.add(iniFragmentPagerItem("REJECT_PAYED", "\u5df2\u62d2\u7edd"))
                list.add(iniFragmentPagerItem("INVALID", "\u5df2\u5931\u6548"))
            }
            3 -> {
                // Type 3 uses codes 1, 3, 4, 5 at positions 0 to 3, matching the four analytics
                // cases in onPageSelected.
                list.add(iniFragmentPagerItem("1", "\u5df2\u9886\u5238"))
                list.add(iniFragmentPagerItem("3", "\u5f85\u5151\u6362"))
                list.add(iniFragmentPagerItem("4", "\u5df2\u5151\u6362"))
                list.add(iniFragmentPagerItem("5", "\u5df2\u8fc7\u671f"))
            }
            else -> {
                // The default set uses codes 3, 0, 4, 8 in that order.
                list.add(iniFragmentPagerItem("3", "\u5f85\u5151\u6362"))
                list.add(iniFragmentPagerItem("0", "\u5f85\u5ba1\u6838"))
                list.add(iniFragmentPagerItem("4", "\u5df2\u5151\u6362"))
                list.add(iniFragmentPagerItem("8", "\u5df2\u62d2\u7edd"))
            }
        }
        return list
    }

    // Reads the current couponType and projectId, so it gives correct bundles only after
    // initExtras; couponUI is always 1.
    private fun iniFragmentPagerItem(couponCodeType: String, title: String): FragmentPagerItem {
        val bundle = Bundle()
        bundle.putInt("couponType", couponType)
        bundle.putLong("projectId", projectId)
        bundle.putString("couponCodeType", couponCodeType)
        bundle.putInt("couponUI", 1)
        return FragmentPagerItem(title, CouponDealFragment::class.java, bundle)
    }

    override fun initExtras() {
        super.initExtras()
        // arguments!! throws NullPointerException if the fragment was created without arguments.
        couponType = arguments!!.getInt("couponType", 1)
        projectId = arguments!!.getLong("projectId", 0L)
        tabInnerIndex = arguments!!.getInt("tabInnerIndex", 0)
    }

    override fun initViews() {
        super.initViews()
        ll_query_frame = findViewById(R.id.ll_query_frame) as LinearLayout
        //分享券埋点
        if (couponType == 3) {
            // Logs once on view creation because tab 0 is already showing; this is the same event
            // onPageSelected logs for position 0.
            StatisticUtil.onEventParams(activity, "\u5206\u4eab\u5238\u9875_\u5956\u5238\u5151\u6362_\u5df2\u9886\u5238", "houseId", projectId.toString())
        }
        if (couponType == 1
            || couponType == 3
        ) {
            // Types 1 and 3 get the extra bottom margin; type 2 keeps the layout's margin.
            initMarginBottom()
        }
    }

    override fun initEvent() {
        super.initEvent()
        // For type 3 the click logs an event before navigating; the query screen gets the same
        // type and project.
        ll_query_frame.setOnClickListener {
            //分享券埋点
            if (couponType == 3) {
                StatisticUtil.onEventParams(activity, "\u5206\u4eab\u5238\u9875_\u5956\u5238\u5151\u6362_\u641c\u7d22", "houseId", projectId.toString())
            }
            ARouter.getInstance().build("/project/sale_center/query_goupon")
                .withInt("couponType", couponType)
                .withLong("projectId", projectId)
                .navigation()
        }
    }


    // For type 3 each position maps to the event for that tab, and positions beyond 3 log nothing;
    // for type 2 the selected page reloads on every selection. The cast throws ClassCastException
    // if the page is not a CouponDealFragment.
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if (couponType == 3) {
            //分享券埋点
            when (position) {
                0 -> StatisticUtil.onEventParams(activity, "\u5206\u4eab\u5238\u9875_\u5956\u5238\u5151\u6362_\u5df2\u9886\u5238", "houseId", projectId.toString())
                1 -> StatisticUtil.onEventParams(activity, "\u5206\u4eab\u5238\u9875_\u5956\u5238\u5151\u6362_\u5f85\u5151\u6362", "houseId", projectId.toString())
                2 -> {
                    StatisticUtil.onEventParams(activity, "\u5206\u4eab\u5238\u9875_\u5956\u5238\u5151\u6362_\u5df2\u5151\u6362", "houseId", projectId.toString())
                }
                3 -> StatisticUtil.onEventParams(activity, "\u5206\u4eab\u5238\u9875_\u5956\u5238\u5151\u6362_\u5df2\u8fc7\u671f", "houseId", projectId.toString())
            }
        }else if (couponType == 2) {
            val fragment : CouponDealFragment= getSpecificFragment(position) as CouponDealFragment
            fragment.onRefresh()
        }
    }

    private fun initMarginBottom() {
        // Setting layoutParams again is what makes the new 74dp margin (converted to pixels by
        // AndroidUtils.dip2px) take effect.
        val layoutParams = li_content.layoutParams as LinearLayout.LayoutParams
        layoutParams.bottomMargin = AndroidUtils.dip2px(activity, 74f)
        li_content.layoutParams = layoutParams
    }

}
