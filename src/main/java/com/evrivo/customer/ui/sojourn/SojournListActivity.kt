/*
 * Shows the sojourn customer list as three swipeable tabs over one pager, each tab a
 * SojournTypeListFragment that is told which list to show by its "type" argument. The title bar's
 * right icon opens the search screen, and a matching activity result that carries an order id
 * opens that order's detail.
 */
package com.evrivo.customer.ui.sojourn

import android.content.Intent
import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.customer.R
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.mobile.smartlayout.SmartTabLayout

@Route(path = "/customer/page/sojourn")
class SojournListActivity : BaseTabActivity() {

    override fun getViewById(): Int {
        return R.layout.activity_sojourn_list
    }

    override fun setSmartTabLayout() {
        // Keeping as many off-screen pages as there are tabs leaves all three fragments alive
        // while swiping, so none is rebuilt.
        findViewById<ViewPager>(R.id.viewpager12).offscreenPageLimit = adapter.count
        findViewById<ViewPager>(R.id.viewpager12).adapter = adapter
        findViewById<ViewPager>(R.id.viewpager12).addOnPageChangeListener(this)
        findViewById<SmartTabLayout>(R.id.viewpagertab).setCustomTabView(R.layout.layout_tab_text, R.id.tv_tab)
        findViewById<SmartTabLayout>(R.id.viewpagertab).setViewPager(findViewById<ViewPager>(R.id.viewpager12))
    }

    override fun getViewPage(): ViewPager = findViewById<ViewPager>(R.id.viewpager12)

    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        val fragmentPagerItems = ArrayList<FragmentPagerItem>()

        // Each tab gets its own Bundle, holding type 0, 1 or 2 in tab order.
        var bundle = Bundle()
        bundle.putInt("type", 0)
        fragmentPagerItems.add(FragmentPagerItem(
                "待接待", SojournTypeListFragment::class.java, bundle))

        bundle = Bundle()
        bundle.putInt("type", 1)
        fragmentPagerItems.add(FragmentPagerItem(
                "接待中", SojournTypeListFragment::class.java, bundle))

        bundle = Bundle()
        bundle.putInt("type", 2)
        fragmentPagerItems.add(FragmentPagerItem(
                "已结束", SojournTypeListFragment::class.java, bundle))

        return fragmentPagerItems
    }

    override fun initViews() {
        super.initViews()

        mTitleBar.setTitleText("旅居客户")
        mTitleBar.setRightIcon(R.string.icon_search)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 819 && resultCode == 512) {
            // A missing extra reads as 0, which the check below treats as no order, so nothing
            // opens.
            val travelOrderId = data?.getLongExtra("businessId", 0L) ?: 0L
            if( travelOrderId > 0){
                //旅居订单详情页面
                SojournDetailActivity.toHere(getActivity(), travelOrderId)
            }
        }
    }

    override fun onClickRightTv() {
        // Opens the search screen, which starts with an empty key.
        SearchSojournActivity.toHere(getActivity())
    }
}
