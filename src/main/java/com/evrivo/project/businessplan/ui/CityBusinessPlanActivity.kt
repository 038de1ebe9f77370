/*
 * Tab screen for business plans with three pages built by generateTabs, in this order: a sub-table
 * list, a city plan page and a project plan list. onPageSelected changes the title bar's right
 * button to match the selected page, and onClickRightTv acts on the same position. On the city
 * plan page it forwards an add event, and on the project plan page it opens a project search
 * limited to the current branch. That branch arrives through updateParam and is kept in mBranch,
 * and refreshTab bolds the selected tab's title after each page change.
 */
package com.evrivo.project.businessplan.ui

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.project.R
import com.evrivo.project.event.IBusinessPlanRefreshCallback
import com.evrivo.project.iface.IAddItemListener
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.fragment.NoDataFragment
import com.quavanor.mobile.smartlayout.SmartTabLayout
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import kotlinx.android.synthetic.main.activity_city_business_plan.*

/**
 * 城市经营计划
 */
@Route(path = "/project/page/plan_business")
class CityBusinessPlanActivity : BaseTabActivity(),IBusinessPlanRefreshCallback {

    //管理公司
    private var mBranch: OrgModel = OrgModel()

    override fun getViewById(): Int {
        return R.layout.activity_city_business_plan
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.showBottomLine(false)
        mTitleBar.setTitleText("")
    }

    override fun onClickRightTv() {
        super.onClickRightTv()
        // The positions are fixed because generateTabs always returns exactly three tabs: 1 is the
        // city plan page and 2 is the project plan page.
        if(currentPosition == 2){
            SearchProjectPlanActivity.toHere(getActivity(),mBranch)
        }else if(currentPosition == 1){
            val item = adapter.getItem(currentPosition)
            // The add action is forwarded only when the fragment at this position implements
            // IAddItemListener; otherwise the tap does nothing.
            if(item is IAddItemListener){
                item.onAddEvent()
            }
        }
    }

    override fun setSmartTabLayout() {
        // The offscreen limit equals the tab count, so the ViewPager keeps every page fragment
        // alive when the user swipes between tabs.
        viewPager.setOffscreenPageLimit(adapter.count)
        viewPager.setAdapter(adapter)
        viewPager.addOnPageChangeListener(this)
        viewPagerTab.setCustomTabView(R.layout.pro_layout_project_list_tab,R.id.tv_tab,14f)
        viewPagerTab.setViewPager(viewPager)
    }

    override fun getTabLayout(): SmartTabLayout {
        return findViewById<SmartTabLayout>(R.id.viewPagerTab)
    }

    override fun getViewPage(): ViewPager {
        return findViewById(R.id.viewPager)
    }

    override fun generateTabs(): ArrayList<FragmentPagerItem> {
        val list = ArrayList<FragmentPagerItem>()
        list.add(FragmentPagerItem("经营子表", OperationProcessPlanRecyFragment::class.java))
        // Review permission takes precedence, so a user with both permissions gets
        // CityPlanRecyFragment. A user with neither permission still gets the tab, showing
        // NoDataFragment, so the tab positions stay the same.
        if(ConfigData.getInstance().hasPermission(PermissionEnum.PLAN_CITY_PLAN_REVIEW)){
            list.add(FragmentPagerItem("城市计划", CityPlanRecyFragment::class.java))
        }else if(ConfigData.getInstance().hasPermission(PermissionEnum.PLAN_CITY_PLAN)){
            list.add(FragmentPagerItem("城市计划", CityPlanAllRecyFragment::class.java))
        }else{
            list.add(FragmentPagerItem("城市计划", NoDataFragment::class.java))
        }
        list.add(FragmentPagerItem("项目计划", BusinessPlanRecyFragment::class.java))
        return list
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if(position == 0){
            mTitleBar.hideRightTv()
        }else if(position == 1){
            //城市计划
            if(!ConfigData.getInstance().hasPermission(PermissionEnum.PLAN_CITY_PLAN_REVIEW)){
                mTitleBar.setRightIcon(R.string.icon_add)
            }
        }else{
            //项目计划
            if(!ConfigData.getInstance().hasPermission(PermissionEnum.PLAN_CITY_PLAN_REVIEW)){
                mTitleBar.setRightIcon(R.string.icon_search)
            }
        }
        refreshTab()
    }

    override fun onFail(rspCode: Int, rspMsg: String?) {
        super.onFail(rspCode, rspMsg)
        onComplete()
    }

    override fun updateParam(branch: OrgModel?, planDate: Long) {
        // A null branch is replaced by an empty OrgModel, so the project search never receives
        // null; planDate is not stored.
        this.mBranch = branch ?: OrgModel()
    }

    /**
     * 刷新Tab，加粗选中项的标题
     */
    private fun refreshTab(){
        if(adapter.count >= 0){
            for (position in 0..adapter.count){
                val titleView = viewPagerTab.getTabAt(position)?.findViewById<View>(R.id.tv_title)
                if(titleView is TextView){
                    titleView.paint?.isFakeBoldText = currentPosition == position
                }
            }
        }
    }
}
