/*
 * Base screen for customer lists with three paged tabs, a header for picking branch and house, and
 * a filter popup. Subclasses supply the filter options and choose, through isShowPop2, which of
 * two popups opens. initExtras hands the incoming house and filter input to refreshHouseInfo,
 * which writes them into spManager; initViews reads branch and house back from spManager into the
 * fields, so those values appear only if they were stored first. Picks from the routed branch and
 * house screens come back through onActivityResult, which updates the fields and spManager,
 * redraws the header and posts UpdateReoirtFilterEvent. Popup choices are posted as
 * UpdateDataSourceEvent or UpdateConfirmStatusEvent, so pages react through EventBus rather than
 * direct calls.
 */
package com.evrivo.customer.ui

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.customer.R
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.mobile.event.UpdateConfirmStatusEvent
import com.quavanor.mobile.event.UpdateDataSourceEvent
import com.quavanor.mobile.event.UpdateReoirtFilterEvent
import com.quavanor.mobile.pop.selectview.SelectMorePopupWindow
import com.quavanor.mobile.pop.selectview.SelectOption
import com.quavanor.mobile.smartlayout.SmartTabLayout
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.toDateString
import com.quavanor.nh.ddxf.option.input.customer.CustomerListInOption
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House

import org.greenrobot.eventbus.EventBus

abstract class CustomerBaseActivity : BaseTabActivity() {

    /**
     * Zero means no branch is chosen; initFilerView marks the branch label selected only when this
     * is above zero.
     */
    var orgId = 0L
    var orgName = "全部分公司"
    /**
     * Zero means no house is chosen, with the same rule for the house label as orgId has for the
     * branch label.
     */
    var houseId = 0
    var houseName = "全部项目"
    lateinit var mHouse: House
    /**
     * Passed to the house picker as "branch". It stays null until a branch is read from spManager
     * or returned by the branch picker.
     */
    var mOrgModel: OrgModel? = null
    /**
     * startTime, endTime and timeStr are set only from the "input" extra. initViews uses them to
     * replace the header with a date label.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    var timeStr = ""
    var projectId = 0
    var dataSource = 0
    /**
     * 10 is the value used when no confirm status is selected. Both the empty map and the missing
     * key fall back to it.
     */
    var confirmStatus = 10
    var mInputParam = CustomerListInOption()
    /**
     * Created lazily on first use and then reused. selectOptions holds the last map its OnSelect
     * delivered.
     */
    var selectOptionWindow: SelectMorePopupWindow? = null
    var selectOptions: MutableMap<String, List<String>>? = null

    /**
     * Second popup, used when isShowPop2 is true. It keeps its own selection in selectOptions2, so
     * the two popups never share choices.
     */
    var selectOptionWindow2: SelectMorePopupWindow? = null
    var selectOptions2: MutableMap<String, List<String>>? = null

    //筛选项
    abstract fun initFilterList(): List<SelectOption>

    abstract fun isShowPop2(): Boolean

    companion object {
        /**
         * Request codes that onActivityResult uses to tell a branch result from a house result.
         */
        var REQUEST_BRANCH_CODE = 0x3001
            private set
        var REQUEST_HOUSE_CODE = 0x3002
            private set
    }

    override fun getViewById(): Int {
        return R.layout.activity_report_guide
    }

    /**
     * 主要做顶部过滤条件判断
     * 1：有时间参数则显示时间+楼盘名称，并隐藏顶部过滤栏
     * 2：公司和项目从sp中读取，没有则为默认全部
     */
    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.tvLeft).isSelected = true
        findViewById<TextView>(R.id.tvFilterOption).isSelected = true
        // The count shown is the number of filter groups from initFilterList, not the number of
        // chosen values.
        findViewById<TextView>(R.id.tvFilterOption).text = "筛选(${initFilterList().size})"
        //公司 从sp中读取
        if (spManager.customerCompanyId > 0L) {
            orgId = spManager.customerCompanyId
            // A stored id above zero with a null name falls back to the default branch label.
            orgName = spManager.customerCompanyName ?: "全部分公司"
            // Rebuilt so that the house picker opened from flProjectName receives the stored
            // branch.
            mOrgModel = OrgModel().apply {
                this.orgId = this@CustomerBaseActivity.orgId
                this.orgName = this@CustomerBaseActivity.orgName
            }
        }
        if (spManager.customerHouseId > 0) {
            houseId = spManager.customerHouseId
            houseName = spManager.customerHouseName ?: "全部项目"
            projectId = spManager.customerProjectId
        }
        // Runs after both spManager reads so the labels show the loaded names and selected states.
        initFilerView()

        findViewById<LinearLayout>(R.id.reCompanyName)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ARouter.getInstance()
                        .build("/common/page/app_branch_list")
                        .withBoolean("needResult", true)
                        .withBoolean("hasAllChoice", true)
                        .navigation(this@CustomerBaseActivity, REQUEST_BRANCH_CODE)
                }
            })
        findViewById<LinearLayout>(R.id.flProjectName)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Sends mOrgModel as "branch", which may be null when no branch has been
                    // chosen.
                    ARouter.getInstance().build("/common/page/house_list_by_branch")
                        .withSerializable("branch", mOrgModel)
                        .withBoolean("needResult", true)
                        .withBoolean("hasAllChoice", true)
                        .navigation(this@CustomerBaseActivity, REQUEST_HOUSE_CODE)
                }
            })
        findViewById<LinearLayout>(R.id.flFilterOption)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showSelectOptionPopWindow()
                }
            })

        // A given timeStr takes precedence over startTime and endTime. Either case hides the
        // picker bar, so branch and house can no longer be changed here.
        if (!StringUtils.isNull(timeStr)) {
            findViewById<TextView>(R.id.tvitleSecondary).text = "$timeStr, $houseName"
            findViewById<LinearLayout>(R.id.reportGuideTop).visibility = View.GONE
            findViewById<TextView>(R.id.tvitleSecondary).visibility = View.VISIBLE
        } else if (endTime > 0) {
            findViewById<LinearLayout>(R.id.reportGuideTop).visibility = View.GONE
            findViewById<TextView>(R.id.tvitleSecondary).visibility = View.VISIBLE
            // The label starts from startTime. endTime is appended only when it is later and falls
            // on a different date. For example, start 1 Mar and end 5 Mar give "1 Mar — 5 Mar",
            // while the same day gives one date.
            var startTimeStr = startTime.toDateString()
            if (endTime > startTime) {
                val endTimeStr = endTime.toDateString()
                if (startTimeStr != endTimeStr) {
                    startTimeStr += " — $endTimeStr"
                }
            }
            // Only a single-date label can match today's date string, because a range adds " — "
            // and the end date. For example, a start and end on today's date show the today label.
            findViewById<TextView>(R.id.tvitleSecondary).text =
                "${if (startTimeStr == System.currentTimeMillis().toDateString()) "今天" else startTimeStr}, $houseName"
        }
    }


    override fun initEvent() {
        super.initEvent()
        findViewById<TextView>(R.id.tvLeft).setOnClickListener { setCurrentItem(0) }
        findViewById<TextView>(R.id.tvCenter).setOnClickListener { setCurrentItem(1) }
        findViewById<TextView>(R.id.tvRight).setOnClickListener { setCurrentItem(2) }
        mTitleBar.showBottomLine(false)
    }

    override fun setSmartTabLayout() {
        // Keeps every page of the adapter alive off screen, so switching tabs does not recreate
        // them.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = adapter.count
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        findViewById<SmartTabLayout>(R.id.viewPagerTab).setCustomTabView(
            R.layout.layout_tab_text,
            R.id.tv_tab,
            15.0f
        )
        findViewById<SmartTabLayout>(R.id.viewPagerTab)
            .setViewPager(findViewById(R.id.viewPager))
    }

    override fun getViewPage(): ViewPager {
        return findViewById(R.id.viewPager)
    }

    /**
     * Keeps the three header labels in step with paging. A position above 2 leaves all three
     * unselected.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        findViewById<TextView>(R.id.tvLeft).isSelected = position == 0
        findViewById<TextView>(R.id.tvCenter).isSelected = position == 1
        findViewById<TextView>(R.id.tvRight).isSelected = position == 2
    }

    /**
     *根据分公司和项目  设置UI显示
     */

    fun initFilerView() {
        findViewById<TextView>(R.id.tvProjectName).text = this.houseName
        findViewById<TextView>(R.id.tvCompanyName).text = this.orgName
        // Selected state marks a specific choice. For example, houseId 0 leaves the label
        // unselected, as it does after a branch change.
        findViewById<TextView>(R.id.tvProjectName).isSelected = this.houseId > 0
        findViewById<TextView>(R.id.tvCompanyName).isSelected = this.orgId > 0
    }

    override fun initExtras() {
        super.initExtras()
        // The value read here is not stored.
        getExtras("type", -1)
        // mHouse is lateinit; refreshHouseInfo reads it, so it must be assigned before that call.
        mHouse = getExtras("house", House()) as House
        refreshHouseInfo()
    }

    //把传入的楼盘和筛选参数存入sp
    fun refreshHouseInfo() {
        // Each part of the house is stored only when its id is above zero, so a default House()
        // leaves spManager unchanged.
        if (mHouse.houseId > 0) {
            spManager.customerHouseId = mHouse.houseId
            spManager.customerHouseName = mHouse.houseName
        }
        if (mHouse.projectId > 0) {
            spManager.customerProjectId = mHouse.projectId
        }
        if (mHouse.branchId > 0) {
            spManager.customerCompanyId = mHouse.branchId
            spManager.customerCompanyName = mHouse.branchName ?: "全部分公司"
        }
        // The input option is stored only when its branchId is above zero. It then overwrites
        // whatever mHouse stored. The time fields are copied only in that case and otherwise keep
        // their defaults.
        mInputParam = getExtras("input", CustomerListInOption()) as CustomerListInOption
        if (mInputParam.branchId > 0) {
            spManager.customerHouseId = mInputParam.houseId
            spManager.customerHouseName = mInputParam.houseName ?: "全部项目"
            spManager.customerCompanyId = mInputParam.branchId
            spManager.customerCompanyName = mInputParam.orgName ?: "全部分公司"
            spManager.customerProjectId = mInputParam.projectId
            startTime = mInputParam.startTime
            endTime = mInputParam.endTime
            timeStr = mInputParam.timeStr
        }
    }

    //根据isShowPop2选择弹出的筛选窗口
    fun showSelectOptionPopWindow() {
        if (isShowPop2()) {
            initFilterPop2()
        } else {
            initFilterPop1()
        }
    }

    private fun initFilterPop1() {
        if (selectOptionWindow == null) {
            // Window and listeners are built once. Later calls only reposition and show the
            // existing window.
            selectOptionWindow = SelectMorePopupWindow(getActivity(), initFilterList(), null, true)
            selectOptionWindow!!.setOnDismissListener {
                // When the window is dismissed, it is given back the last map from OnSelect.
                selectOptionWindow!!.setSelectOptions(this@CustomerBaseActivity.selectOptions)
            }
            selectOptionWindow!!.isShowSelectNum(true)
            selectOptionWindow!!.setOnSelectListener(object : SelectMorePopupWindow.OnSelectListener {
                override fun OnSelect(selectOptions: MutableMap<String, List<String>>) {
                    this@CustomerBaseActivity.selectOptions = selectOptions
                    if (selectOptions.isNotEmpty()) {
                        findViewById<TextView>(R.id.tvFilterOption).text =
                            "筛选(${initFilterList().size})"
                        // A map that is not empty but has no "dataSource" keeps the previous
                        // dataSource. Only an empty map resets it to 0. The first value must parse
                        // as an Int, or toInt throws.
                        if (selectOptions["dataSource"] != null && selectOptions["dataSource"]!!.size > 0) {
                            dataSource = selectOptions["dataSource"]!![0].toInt()
                        }
                    } else {
                        findViewById<TextView>(R.id.tvFilterOption).text =
                            "筛选(${initFilterList().size})"
                        findViewById<TextView>(R.id.tvFilterOption).isSelected = true
                        dataSource = 0
                    }
                    // Posted on every selection, even when dataSource did not change.
                    EventBus.getDefault().post(UpdateDataSourceEvent(dataSource))
                }
            })
        }
        selectOptionWindow?.setAnchorView(findViewById<LinearLayout>(R.id.flFilterOption))
        selectOptionWindow?.show(findViewById<LinearLayout>(R.id.flFilterOption), 0, 0)
    }

    private fun initFilterPop2() {
        if (selectOptionWindow2 == null) {
            selectOptionWindow2 = SelectMorePopupWindow(getActivity(), initFilterList(), null, true)
            selectOptionWindow2!!.setOnDismissListener {
                selectOptionWindow2!!.setSelectOptions(this@CustomerBaseActivity.selectOptions2)
            }
            selectOptionWindow2!!.isShowSelectNum(true)
            selectOptionWindow2!!.setOnSelectListener(object : SelectMorePopupWindow.OnSelectListener {
                override fun OnSelect(selectOptions: MutableMap<String, List<String>>) {
                    this@CustomerBaseActivity.selectOptions2 = selectOptions
                    if (selectOptions.isNotEmpty()) {
                        findViewById<TextView>(R.id.tvFilterOption).text =
                            "筛选(${initFilterList().size})"
                        if (selectOptions["dataSource"] != null && selectOptions["dataSource"]!!.size > 0) {
                            // Unlike the first popup, a missing "dataSource" resets it to 0 here.
                            // For example, {"confirmStatus": ["2"]} gives dataSource 0 and
                            // confirmStatus 2.
                            dataSource = selectOptions["dataSource"]!![0].toInt()
                        } else {
                            dataSource = 0
                        }
                        confirmStatus = if (selectOptions["confirmStatus"] != null && selectOptions["confirmStatus"]!!.size > 0) {
                            selectOptions["confirmStatus"]!![0].toInt()
                        } else {
                            10
                        }
                    } else {
                        findViewById<TextView>(R.id.tvFilterOption).text =
                            "筛选(${initFilterList().size})"
                        findViewById<TextView>(R.id.tvFilterOption).isSelected = true
                        dataSource = 0
                        confirmStatus = 10
                    }
                    // One event carries both values, so receivers always get the pair together.
                    EventBus.getDefault().post(UpdateConfirmStatusEvent(confirmStatus, dataSource))
                }
            })
        }
        selectOptionWindow2?.setAnchorView(findViewById<LinearLayout>(R.id.flFilterOption))
        selectOptionWindow2?.show(findViewById<LinearLayout>(R.id.flFilterOption), 0, 0)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked; a result counts only when data is present and the request
        // code matches.
        if (data != null && requestCode == REQUEST_BRANCH_CODE) {
            mOrgModel =
                data.extras?.getSerializable("branch") as? OrgModel
                    ?: return
            val oldOrg = this.orgId
            // Changing branch clears the in-memory house, so a house from the old branch is not
            // kept with the new one.
            if (oldOrg != mOrgModel?.orgId) {
                this.houseName = "全部项目"
                houseId = 0
            }
            this.orgId = mOrgModel!!.orgId
            this.orgName = mOrgModel!!.orgName
            spManager.customerCompanyId = this.orgId
            spManager.customerCompanyName = this.orgName
            // The stored house is cleared on every branch result, even when the branch is
            // unchanged.
            spManager.customerHouseId = 0
            spManager.customerHouseName = null
            initFilerView()
            EventBus.getDefault().post(
                UpdateReoirtFilterEvent(
                    orgId = this.orgId,
                    orgName = this.orgName,
                    houseId = this.houseId,
                    houseName = this.houseName,
                    projectId = 0
                )
            )
        } else if (data != null && requestCode == REQUEST_HOUSE_CODE) {
            // A result that does not cast to House returns with nothing changed.
            val house: House = data.extras!!.getSerializable("house") as? House ?: return
            // A null house name becomes an empty label rather than the default project label.
            this.houseName = house.houseName ?: ""
            this.houseId = house.houseId
            this.projectId = house.projectId
            spManager.customerHouseId = house.houseId
            spManager.customerHouseName = house.houseName ?: ""
            spManager.customerProjectId = house.projectId
            initFilerView()
            EventBus.getDefault().post(
                UpdateReoirtFilterEvent(
                    orgId = this.orgId,
                    orgName = this.orgName,
                    houseId = this.houseId,
                    houseName = this.houseName,
                    projectId = this.projectId
                )
            )
        }
    }
}
