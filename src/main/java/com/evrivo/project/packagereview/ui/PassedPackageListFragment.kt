/*
 * Shows two tab pages, both of them SettlementPackageFragment: status 1 ("已启用") and status 0
 * ("已停用"). Each page gets its own copy of this fragment's PackageListInput filter, with only
 * status overridden. The input comes from arguments under INPUT_PARAM; if it is missing, an empty
 * PackageListInput is used. setSmartTabLayout connects the pager, its adapter and the tab strip.
 * toHere does not open this fragment directly but starts SettlementPackageListActivity with tab 2.
 */
package com.evrivo.project.packagereview.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.evrivo.project.R
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.fragment.BaseTabFragment
import com.quavanor.mobile.smartlayout.SmartTabLayout
import com.quavanor.nh.ddxf.option.input.packages.PackageListInput

class PassedPackageListFragment : BaseTabFragment() {
    private lateinit var packageListInput: PackageListInput
    override fun getViewById(): Int {
        return R.layout.pro_package_fragment_passed
    }

    override fun initExtras() {
        super.initExtras()
        // Missing arguments or a missing key fall back to an empty input, so the lateinit field is
        // always set before generateTabs reads it.
        packageListInput = arguments?.getSerializable(INPUT_PARAM) as PackageListInput? ?: PackageListInput()
    }

    override fun setSmartTabLayout() {
        // An offscreen limit equal to the page count keeps both tab pages alive, so switching tabs
        // does not destroy a page and reload its list.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = adapter.count
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        requireView().findViewById<SmartTabLayout>(R.id.viewPagerTab).setViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
    }

    override fun getViewPage(): ViewPager? {
        return requireView().findViewById<ViewPager>(R.id.viewPager)
    }

    override fun generateTabs(): ArrayList<FragmentPagerItem> {
        val list = ArrayList<FragmentPagerItem>()
        list.add(FragmentPagerItem("已启用", SettlementPackageFragment::class.java, getBundleByStatus(1)))
        list.add(FragmentPagerItem("已停用", SettlementPackageFragment::class.java, getBundleByStatus(0)))
        return list
    }

    /**
     * A new input is built for each tab so the two pages never share one mutable filter object.
     * Only branchId, projectId and auditStatus are copied, and then status is replaced.
     */
    private fun getBundleByStatus(status: Int?): Bundle {
        val bundle = Bundle()
        val input = PackageListInput()
        input.branchId = packageListInput.branchId
        input.projectId = packageListInput.projectId
        input.auditStatus = packageListInput.auditStatus
        input.status = status
        bundle.putSerializable(INPUT_PARAM, input)
        return bundle
    }

    companion object {
        /**
         * SettlementPackageFragment reads its arguments with the same string, so the two keys must
         * stay equal.
         */
        val INPUT_PARAM = "packageListInput"
        fun toHere(activity: Activity) {
            activity.startActivity(Intent(activity, SettlementPackageListActivity::class.java).putExtra("tab", 2))
        }
    }

}
