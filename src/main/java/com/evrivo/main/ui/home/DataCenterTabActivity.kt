/*
 * Shows the data center as a swipeable set of tabs behind an ARouter route. generateTabs decides
 * which pages exist from the user's role. setSmartTabLayout then connects the ViewPager, its
 * adapter and the tab strip.
 */
package com.evrivo.main.ui.home

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.main.R
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.mobile.smartlayout.SmartTabLayout

@Route(path = "/common/page/app_data_center_tab")
class DataCenterTabActivity : BaseTabActivity() {
    override fun getViewById(): Int {
        return R.layout.activity_data_center_tab
    }

    override fun getViewPage(): ViewPager {
        return findViewById(R.id.viewPager)
    }

    override fun getTabLayout(): SmartTabLayout {
        return findViewById(R.id.viewPagerTab)
    }

    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        val tabs = ArrayList<FragmentPagerItem>()
        val configData = ConfigData.getInstance()
        val userRoleInfo = configData.getUserRoleInfo()
        // Only a maxRoleKey of exactly this string adds the department tab, and it goes first.
        // Null role info skips it, so there are two or three tabs.
        if (userRoleInfo?.maxRoleKey == "ProjectOperationDirector") {
            tabs.add(FragmentPagerItem("部门看板", DepartmentDataHomeFragment::class.java, null))
        }
        tabs.add(FragmentPagerItem("经营数据", OperateDataFragment::class.java, null))
        // This flag makes the embedded DataCenterFragment hide its own title bar.
        val bundle = Bundle()
        bundle.putBoolean("showTitleBar", false)
        tabs.add(FragmentPagerItem("项目数据", DataCenterFragment::class.java, bundle))
        return tabs
    }

    override fun setSmartTabLayout() {
        // The offscreen limit equals the page count, so every tab's fragment stays alive while
        // swiping. The tab strip is bound last, after the pager already has its adapter.
        findViewById<ViewPager>(R.id.viewPager).setOffscreenPageLimit(adapter.getCount())
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        findViewById<ViewPager>(R.id.viewPager).setAdapter(adapter)

        findViewById<SmartTabLayout>(R.id.viewPagerTab).setCustomTabView(R.layout.common_layout_list_tab,  R.id.tv_tab, 14f)
        findViewById<SmartTabLayout>(R.id.viewPagerTab).setViewPager(findViewById(R.id.viewPager))
    }

}
