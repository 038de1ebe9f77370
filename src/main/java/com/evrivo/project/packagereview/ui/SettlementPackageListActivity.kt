/*
 * Shows a house's settlement rules in a four-tab ViewPager, one tab per audit status. initExtras
 * reads the House from the intent, and the router fills the tab index. generateTabs then hands
 * each fragment a serialized PackageListInput with the project id and its status.
 * setSmartTabLayout wires the pager and opens the requested tab, while the title-bar add icon
 * leads to the add-rule page for the same house.
 */
package com.evrivo.project.packagereview.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.R
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.nh.ddxf.option.input.packages.PackageListInput
import com.quavanor.nh.ddxf.pojo.house.House

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_project_package_list.*

/**
 * @description :
 * 包场结算规则列表页
 *
 *
 */
@Route(path = "/project/page/settlement_rules")
class SettlementPackageListActivity : BaseTabActivity() {


    private lateinit var mHouse: House

    // Page index opened first, from 0 to 3 in the order built by generateTabs; it stays 0 when
    // toHere starts the page.
    @Autowired(name = "tab")
    @JvmField
    var tab = 0

    override fun getViewById(): Int {
        return R.layout.activity_project_package_list
    }

    override fun initExtras() {
        super.initExtras()
        mHouse = getExtras("house", House())
    }

    private var isFirstLoading = true
    override fun initViews() {
        // Runs before super.initViews so that tab already holds the intent value during the
        // base-class setup that follows.
        ARouter.getInstance().inject(this)
        super.initViews()
        isFirstLoading = false
        mTitleBar.setTitleText("结算规则")
        mTitleBar.showBottomLine(false)
        mTitleBar.setRightIcon(R.string.icon_add)

    }

    override fun onResume() {
        super.onResume()

    }

    override fun onClickRightTv() {
        super.onClickRightTv()
        /** 跳转到新增规则 */
        AddPackageRuleActivity.toHere(activity, mHouse)
    }

    override fun setSmartTabLayout() {

        // A limit equal to the page count keeps all four tab fragments alive, so switching tabs
        // does not recreate them.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(this)
        viewPagerTab.setViewPager(viewPager)
        // For example, tab = 2 opens the passed tab. ViewPager clamps out-of-range values to the
        // first or last page.
        viewPager.setCurrentItem(tab, true)
    }

    override fun getViewPage(): ViewPager? {
        return viewPager
    }

    // The passed tab uses PassedPackageListFragment, and the others share
    // SettlementPackageFragment. A null status marks the all-items tab.
    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        var adapter: ArrayList<FragmentPagerItem> = ArrayList()
        adapter.add(FragmentPagerItem("全部", SettlementPackageFragment::class.java, getBundleByStatus(null)))
        adapter.add(FragmentPagerItem("待审核", SettlementPackageFragment::class.java, getBundleByStatus(1)))
        adapter.add(FragmentPagerItem("已通过", PassedPackageListFragment::class.java, getBundleByStatus(2)))
        adapter.add(FragmentPagerItem("已拒绝", SettlementPackageFragment::class.java, getBundleByStatus(3)))
        return adapter
    }

    // Reads mHouse, so it must run after initExtras; before that the lateinit field throws.
    private fun getBundleByStatus(status: Int?): Bundle {
        val bundle = Bundle()
        val input = PackageListInput()
        input.auditStatus = status
        input.projectId = mHouse.projectId.toLong()
        bundle.putSerializable("packageListInput", input)
        return bundle
    }

    companion object {
        fun toHere(activity: Activity, house: House?) {
            val intent = Intent(activity, SettlementPackageListActivity::class.java)
            // Uses the "house" key that initExtras reads back.
            intent.putExtra("house", house)
            activity.startActivity(intent)
        }
    }
}
