/*
 * Hosts tabbed operation data for one branch: receivables, paybacks, and two placeholder tabs for
 * cost and profit. The branch comes from the "branch" extra, or a default OrgModel when that extra
 * is absent. The right title icon opens a branch list for a result. A returned OrgModel replaces
 * mBranch and retitles the page. onRefresh then pushes mBranch to every pager page implementing
 * OnBranchChangeListener. The first push waits 100 ms after the first resume, and canScroll ties
 * the shadow view to the pages' scroll state.
 */
package com.evrivo.main.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.main.R
import com.evrivo.main.callback.OnBranchChangeListener
import com.evrivo.main.callback.OnScrollStateListener
import com.evrivo.main.isVisible
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.fragment.NoDataFragment
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import kotlinx.android.synthetic.main.main_activity_tab.*
import java.io.Serializable

/**
 * @description 财务数据
 */

@Route(path = "/common/page/data_operation")
class FinanceDataActivity:BaseTabActivity(), OnScrollStateListener {

    override fun initExtras() {
        super.initExtras()
        // mBranch is lateinit, so it must be assigned here before initViews, onClickRightTv or
        // onRefresh read it.
        mBranch = getExtras("branch", OrgModel())
    }

    override fun getViewById(): Int {
        return R.layout.main_activity_tab
    }

    private var isFirst = true

    override fun initViews() {
        super.initViews()

        // A null orgName falls back to "分公司", giving "分公司运营数据".
        mTitleBar.setTitleText("${mBranch.orgName?:"分公司"}运营数据")
        mTitleBar.getTitleTv().setTextSize(16f)
        mTitleBar.setRightIcon(R.string.icon_switch);
    }

    override fun initViewsValue() {
        super.initViewsValue()
    }

    /**
     * Matches the branch-list result in onActivityResult to the request made by onClickRightTv.
     */
    private val REQUEST_CODE_BRANCH = 4098

    override fun setSmartTabLayout() {
        // Keeps every tab's page alive once created, instead of letting the pager drop pages
        // beyond the default one-page distance.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.addOnPageChangeListener(this)
        viewPager.adapter = adapter
        viewPagerTab.setViewPager(viewPager)
    }

    override fun getViewPage(): ViewPager {
        return viewPager
    }

    /**
     * Builds four tabs in order. Only the first two hold data fragments; cost and profit show
     * NoDataFragment with a "hint" string in its arguments.
     */
    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        val itemList = ArrayList<FragmentPagerItem>()
        itemList.add(FragmentPagerItem("应收", ReceiveDataFragment::class.java))
        itemList.add(FragmentPagerItem("回款", PaybackDataFragment::class.java))

        itemList.add(
                FragmentPagerItem("成本", NoDataFragment::class.java,
                        Bundle().apply { putString("hint", "成本数据建设中，敬请期待") })
        )

        itemList.add(
                FragmentPagerItem("利润", NoDataFragment::class.java,
                        Bundle().apply { putString("hint", "利润数据建设中，敬请期待") })
        )

        return itemList
    }

    override fun onClickRightTv() {
        super.onClickRightTv()
        // Sends a new OrgModel carrying only orgId, plus the operation-data permission key; the
        // chosen branch comes back through onActivityResult under REQUEST_CODE_BRANCH.
        ARouter.getInstance()
            .build("/common/page/app_branch_list")
            .withSerializable("branch", OrgModel(mBranch.orgId) as Serializable)
            .withString("permissionUrl", PermissionEnum.OPERATION_DATA.key)
            .navigation(this, REQUEST_CODE_BRANCH)
    }

    override fun onResume() {
        super.onResume()
        // The first refresh runs 100 ms after the first resume. isFirst is only cleared inside the
        // posted block, so another resume within those 100 ms posts a second refresh.
        if (isFirst) {
            mLocalHandler.postDelayed({
                onRefresh()
                isFirst = false
            }, 100)
        }
    }

    override fun canScroll(canScroll: Boolean) {
        // The shadow is shown while the page content reports it can scroll.
        shadowView.isVisible(canScroll)
    }

    private lateinit var mBranch: OrgModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request code and a non-null Intent are checked. If the "branch" extra is not an
        // OrgModel, the branch, title and pages stay unchanged.
        if (null != data && requestCode == REQUEST_CODE_BRANCH) {
            val branch = data.extras.getSerializable("branch")
            if (branch is OrgModel) {
                mBranch = branch
                mTitleBar.setTitleText("${mBranch.orgName?:"分公司"}运营数据")
                onRefresh()
            }
        }
    }

    private fun onRefresh() {
        // Walks every adapter position and keeps only the items implementing
        // OnBranchChangeListener. Pages that don't implement it never receive the branch.
        adapter.let { itemAdapter ->

            (0 until itemAdapter.count)
                    .map { index -> itemAdapter.getItem(index) }
                    .mapNotNull { item ->
                        when (item) {
                            is OnBranchChangeListener -> item
                            else -> null
                        }
                    }
                    .forEach {
                        it.onChange(mBranch)
                    }
        }
    }


    companion object {
        /**
         * Starts the activity without a "branch" extra, so initExtras falls back to a default
         * OrgModel.
         */
        fun toHere(context: Activity) {
            context.startActivity(Intent(context,FinanceDataActivity::class.java))
        }
    }

}
