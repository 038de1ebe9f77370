/*
 * Hosts two swipeable tabs, the sub-table list and the operation plan list, behind one title bar.
 * Both tabs get the same "house" argument. The route annotation lets the activity be opened by
 * path, and ARouter fills the Autowired fields from the Intent extras. The title bar's add icon
 * forwards to the current tab only when that tab implements IAddItemListener.
 */
package com.evrivo.project.businessplan.ui

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.R
import com.evrivo.project.iface.IAddItemListener
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.mobile.smartlayout.SmartTabLayout
import com.quavanor.nh.ddxf.pojo.house.House
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.pro_activity_tab.*

@Route(path = "/project/page/project_manager")
class ProjectPlanListActivity : BaseTabActivity() {
    @JvmField
    @Autowired(name = "branchName")
    var branchName = ""
    @JvmField
    @Autowired(name = "projectId")
    var projectId: Long = 0
    @JvmField
    @Autowired(name = "estateId")
    var estateId: Long = 0
    @JvmField
    @Autowired(name = "cityName")
    var cityName: String = ""
    @JvmField
    @Autowired(name = "estateName")
    var estateName: String = ""
    @JvmField
    @Autowired(name = "isExclusive")
    var isExclusive: Boolean = false
    @JvmField
    @Autowired(name = "cooperationStatus")
    var cooperationStatus: Int = 0
    @JvmField
    @Autowired(name = "instockType")
    var instockType: Int = 0
    @JvmField
    @Autowired(name = "marketingMode")
    var marketingMode: Int = 0
    @JvmField
    @Autowired(name = "teamId")
    var teamId: Long = 0
    private lateinit var mHouse: House

    override fun getViewById(): Int {
        return R.layout.pro_activity_tab
    }

    override fun initExtras() {
        // Fills the Autowired fields from the Intent before the base class's own extras setup
        // runs.
        ARouter.getInstance().inject(this)
        super.initExtras()
        // Without a "house" extra the activity uses an empty House, which the tabs then receive.
        mHouse = getExtras("house", House())
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setRightIcon(R.string.icon_add)
    }

    override fun onClickRightTv() {
        super.onClickRightTv()
        // Checks that the current index is a valid page. A tab that does not implement
        // IAddItemListener makes the click do nothing.
        if (adapter.count > currentPosition && adapter.count > 0) {
            (adapter.getItem(currentPosition) as? IAddItemListener)?.onAddEvent()
        }
    }

    override fun setSmartTabLayout() {
        // Keeps as many off-screen pages as there are tabs, so switching tabs keeps each list's
        // loaded data and filters.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(this)
        viewPagerTab.setCustomTabView(R.layout.layout_titlebar_tab_activity_tab, R.id.tv_tab, 14f)
        viewPagerTab.setViewPager(viewPager)
    }

    override fun getViewPage(): ViewPager {
        return viewPager
    }

    override fun getTabLayout(): SmartTabLayout {
        return viewPagerTab
    }

    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        val list = ArrayList<FragmentPagerItem>()
        // One Bundle holding the house is given to both tabs.
        val bundle = Bundle()
        bundle.putSerializable("house", mHouse ?: House())
        list.add(FragmentPagerItem("项目经营子表", ProjectManagerSubTableListFragment::class.java, bundle))
        list.add(FragmentPagerItem("项目经营计划", ProjectPlanListFragment::class.java, bundle))
        return list
    }

}
