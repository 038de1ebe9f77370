/*
 * Shows the data of one project, or of all projects in a branch, as four tab pages, and lets the
 * user switch to another project. initExtras fills the house, branch and date fields from the
 * launching intent. The first resume then sends them to each enabled page through
 * OnProjectChangeListener.initConfig. A project picked from the routed list comes back in
 * onActivityResult, which replaces house and branch and calls updatePage so the pages get
 * onChange. refreshTab runs before both loops because it decides which tabs take part.
 */
package com.evrivo.main.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.main.R
import com.evrivo.main.callback.OnProjectChangeListener
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.TimeChooseLayout
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House
import kotlinx.android.synthetic.main.main_activity_house_data_detail.*

/**
 *@Description 项目维度详情，包括了客户数据，财务数据，渠道数据，项目汇总
 *@param branch 必须参数
 */
@Route(path = "/common/page/data_project_detail")
class HouseDetailActivity: BaseTabActivity(){


    private lateinit var mHouse: House
    private lateinit var branch: OrgModel
    private var dateIndex = 0
    // Title of the last selected tab, used to find the same tab again when the tabs are rebuilt;
    // it starts empty, so no tab matches on the first build.
    private var selectTitle = ""
    private var selectIndex = 0
    // Makes onResume post the first configuration only once; it is cleared only when the posted
    // task runs.
    private var isFirst = true
    private val REQUEST_CODE_HOUSE = 1042
    // One flag per tab, in generateTabs order; index 3 is the overview tab, and refreshTab
    // rewrites it.
    private var tabEnableArray = arrayListOf(true, true, true, true)
    // initExtras replaces this value and falls back to 3, not 1, when the extra is absent.
    private var dateType = 1
    private var canChangeProject = true

    companion object {
        val EXTRA_DATE_TYPE = "dateType"
        val EXTRA_DATE_INDEX = "dateIndex"
        val EXTRA_CAN_SWITCH = "canChangeProject"

        /**
         * Does not put EXTRA_CAN_SWITCH, so an activity opened here always allows switching
         * project.
         */
        fun toHere(activity: Activity, house: House, branch: OrgModel, dateOutput: TimeChooseLayout.DateChooseOutput){
            val intent = Intent(activity, HouseDetailActivity::class.java)
            intent.putExtra("house", house)
            intent.putExtra("branch", branch)
            intent.putExtra(EXTRA_DATE_TYPE, dateOutput.dateType)
            intent.putExtra(EXTRA_DATE_INDEX, dateOutput.dayIndex)
            activity.startActivity(intent)
        }
    }

    override fun getViewById(): Int = R.layout.main_activity_house_data_detail

    override fun initExtras() {
        super.initExtras()
        mHouse = getExtras("house", House())
        branch = getExtras("branch", OrgModel())
        dateIndex = getExtras(EXTRA_DATE_INDEX, 0)
        dateType = getExtras(EXTRA_DATE_TYPE, 3)
        canChangeProject = getExtras(EXTRA_CAN_SWITCH, true)
    }

    override fun initViews() {
        super.initViews()
        // A houseId of 0 or below means all projects, and so does a null name.
        mTitleBar.setTitleText(if (mHouse.houseId <= 0) "全部项目" else (mHouse.houseName ?: "全部项目"))
        if (canChangeProject){
            mTitleBar.setRightIcon(R.string.icon_switch)
        }
    }

    override fun onClickRightTv() {
        // The list opens on the current houseId and offers an all-projects choice; its result
        // comes back with REQUEST_CODE_HOUSE.
        ARouter.getInstance().build("/common/page/house_list_by_branch")
                .withInt("houseId", mHouse.houseId)
                .withString("title", "项目")
                .withBoolean("hasAllChoice", true)
                .withSerializable("branch", branch)
                .navigation(this, REQUEST_CODE_HOUSE)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked, so any result that carries data for this request is read.
        if (data == null || requestCode != REQUEST_CODE_HOUSE){
            return
        }
        data.extras!!.run {
            val house = getSerializable("house")
            val branch = getSerializable("branch") as OrgModel?
            if (house is House && branch is OrgModel){
                mHouse = house
                // Here the name, not the id, decides whether the all-projects title is shown.
                mTitleBar.setTitleText(if (house.houseName.notEmpty()) house.houseName!! else "全部项目")
                this@HouseDetailActivity.branch = branch
                updatePage()
            }
        }
    }

    override fun setSmartTabLayout() {
        // Setting the offscreen limit to the page count keeps every page alive when it is
        // off-screen, so each page keeps the configuration sent to it.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.addOnPageChangeListener(this)
        viewPager.adapter = adapter
        viewPagerTab.setViewPager(viewPager)
    }

    override fun getViewPage(): ViewPager = viewPager

    override fun generateTabs(): ArrayList<out FragmentPagerItem>? {
        return arrayListOf<FragmentPagerItem>().apply {
            add(FragmentPagerItem("业务数据", HouseCustomerDataFragment::class.java))
            add(FragmentPagerItem("财务数据", HouseFinanceDataFragment::class.java))
            add(FragmentPagerItem("渠道数据", HouseChannelDataFragment::class.java))
            add(FragmentPagerItem("项目汇总", HouseOverviewFragment::class.java))
            // indexOfFirst returns -1 when selectTitle matches no tab, as on the first build.
            selectIndex = indexOfFirst { it.title == selectTitle }
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        selectTitle = adapter.getPagerItem(position).title.toString()
        selectIndex = position
    }

    override fun onResume() {
        super.onResume()
        if (isFirst){
            // The 100 ms delay holds back configuration until after this first onResume has
            // returned.
            mLocalHandler.postDelayed({
                initPage()
                isFirst = false
            }, 100)
        }
    }

    private fun initPage(){
        refreshTab()
        (0 until adapter.count).forEach {
            // Disabled tabs are skipped, so with a specific house the overview page gets no
            // config.
            if (adapter.getItem(it) is OnProjectChangeListener && tabEnableArray[it]){
                (adapter.getItem(it) as OnProjectChangeListener).initConfig(branch, mHouse, dateType, dateIndex)
            }
        }
        // Index 0 is the default page and -1 means no match, so only a later tab is restored, 150
        // ms later and without animation.
        if (selectIndex > 0){
            Handler().postDelayed({
                viewPage.setCurrentItem(selectIndex, false)
            }, 150)
        }
    }

    // Unlike initPage, this passes only branch and house, so each page keeps its earlier date type
    // and index.
    private fun updatePage(){
        refreshTab()
        (0 until adapter.count).forEach {
            if (adapter.getItem(it) is OnProjectChangeListener && tabEnableArray[it]){
                (adapter.getItem(it) as OnProjectChangeListener).onChange(branch, mHouse)
            }
        }
        if (selectIndex > 0){
            Handler().postDelayed({
                viewPage.setCurrentItem(selectIndex, false)
            }, 150)
        }
    }

    // Sets the overview flag from the current house: a houseId of 0 or -1 shows the tab, and 42
    // hides it.
    private fun refreshTab(){
        // 项目汇总只在全部项目时显示
        tabEnableArray[3] = mHouse.houseId <= 0
        (0..adapter.count).forEach {
            // Only the title view of each tab is hidden; the page itself stays in the adapter.
            viewPagerTab.getTabAt(it)?.run {
                findViewById<TextView>(R.id.tv_title)?.run {
                    this.isVisible(tabEnableArray[it])
                }
            }
        }
    }


}
