/*
 * Hosts two order lists in a view pager: tab 0 holds the subscription/purchase list and tab 1
 * holds the booking list, and each fragment is reached through IOrderListCallBack. The activity
 * shares one project (mHouse) and an optional branch (mBranch) across both tabs. The project comes
 * from the launch extras or from an OrderListInput, and later from the project chooser result.
 * Each tab has its own lazily built filter popup and its own stored selection map. Every filter
 * commit, chooser result or refresh event goes through updateFragment, which adds estate, branch
 * and date keys before passing the map to the current tab's fragment.
 */
package com.evrivo.order.ui

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.order.R
import com.evrivo.order.event.OrderSearchInput
import com.evrivo.order.logic.IOrderListCallBack
import com.evrivo.order.ui.entry.EnterBookActivity
import com.evrivo.order.ui.entry.EnterSubscribeActivity
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.event.OrderRefresh
import com.quavanor.mobile.pop.selectview.SelectDataUtil
import com.quavanor.mobile.pop.selectview.SelectMorePopupWindow
import com.quavanor.mobile.pop.selectview.SelectOption
import com.quavanor.mobile.smartlayout.SmartTabLayout
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.nh.ddxf.constant.CustomerStatus
import com.quavanor.nh.ddxf.option.input.order.OrderListInput
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House

import kotlinx.android.synthetic.main.activity_book_purchase.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Nearly every branch tests getCurrentPosition() == 0 to choose between purchase-side state and
 * booking-side state, so the tab order set in generateTabs is what gives that test its meaning.
 */
open class BookPurchaseActivity : BaseTabActivity() {

    /**
     * Each tab's popup is created on its first open and then reused, so its listeners are attached
     * only once.
     */
    private var selectPurchasePopWindow: SelectMorePopupWindow? = null
    /**
     * Holds the last committed selection for the purchase tab; initViews seeds it with orderStatus
     * set to "0".
     */
    private var selectPurchaseOptions: MutableMap<String, List<String>>? = null
    private var selectBookPopWindow: SelectMorePopupWindow? = null
    private var selectBookOptions: MutableMap<String, List<String>>? = null
    /**
     * Assigned in initExtras before any view code reads it; a houseId of 0 means no specific
     * project is chosen.
     */
    private lateinit var mHouse: House
    /**
     * Set only from the chooser result; when its orgId is above 0 it takes precedence over the
     * house's own branchId.
     */
    private var mBranch: OrgModel? = null

    companion object {
        /**
         * onActivityResult checks these codes to decide which stored house slot gets the chosen
         * project.
         */
        val PURCHASE_REQUEST_CODE = 0x575
        val BOOK_REQUEST_CODE = 0x578

        private var HOUSE_ORDER_PARAM = "house_order_param"
    }

    /**
     * Non-null only when the launch had no house extra; its startTime and endTime add a date range
     * in updateFragment.
     */
    private var orderListInput : OrderListInput? = null

    /**
     * A non-zero value makes setSmartTabLayout open on that tab instead of the first one.
     */
    var type = 0;

    override fun initExtras() {
        super.initExtras()
        mHouse = getExtras("house", House()) as House
        // Fallback path: when the house extra is missing or has id 0, a House is built from the
        // OrderListInput's houseId, houseName and projectId.
        if(mHouse.houseId == 0){
            orderListInput = getExtras(HOUSE_ORDER_PARAM) as OrderListInput?
            if(orderListInput != null){
                mHouse = House(orderListInput!!.houseId,orderListInput!!.houseName,orderListInput!!.projectId)
            }
        }
    }


    override fun getViewById(): Int {
        return R.layout.activity_book_purchase
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        mTitleBar.showBottomLine(false)

        // A null name shows the all-projects label; the selected state is turned on only for a
        // real project id.
        tvProjectName.text = mHouse.houseName ?: "我的全部项目"
        // The label starts with a count of one, matching the single orderStatus entry that both
        // option maps are seeded with below.
        tvProjectName.isSelected = mHouse.houseId > 0
        tvFilterOption.text = "筛选(1)"
        tvFilterOption.isSelected = true
        // Closes the current tab's popup before the project chooser opens; the chosen project
        // comes back through onActivityResult.
        flProjectName.setOnClickListener {
            hideMorePopWin()
            ARouterUtils.chooseProject(this, PurchaseOrderListActivity.REQUEST_CODE, true, true)
        }
        flFilterOption.setOnClickListener {

            showSelectBookPopWindow(tvFilterOption)
            updateTabView(true)
        }
        // Both maps are seeded here, before any popup is built, so initMoreSelectPopWin always has
        // a non-null preselection to pass.
        selectPurchaseOptions = HashMap()
        selectPurchaseOptions!!.put("orderStatus", arrayListOf("0"))

        selectBookOptions = HashMap()
        selectBookOptions!!.put("orderStatus", arrayListOf("0"))

        // The search screen gets type 2 for the purchase tab and type 1 for the booking tab, along
        // with the current fragment's parameter map.
        llSearch.setOnClickListener {
            if(getCurrentPosition() == 0){
                SearchOrderListActivity.toHere(activity!!, OrderSearchInput(2, getOrderFragmentUpdateCallback().getParamMap() as HashMap<String, String>))
            }else{
                SearchOrderListActivity.toHere(activity!!, OrderSearchInput(1, getOrderFragmentUpdateCallback().getParamMap() as HashMap<String, String>))
            }
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // The add icon appears only if the user holds the entry permission for the tab shown at
        // setup; an analytics event is also sent for that tab.
        if(getCurrentPosition() == 0){
            onEvent("subscription_click")
            if (ConfigData.getInstance().hasPermission(PermissionEnum.HOME_ENTER_SUBSCRIBE)) {
                mTitleBar.setRightIcon(R.string.icon_add)
            }
        }else{
            onEvent("deposit_click")
            if (ConfigData.getInstance().hasPermission(PermissionEnum.HOME_ENTER_BOOK)) {
                mTitleBar.setRightIcon(R.string.icon_add)
            }
        }
    }
    /**
     * The permission is checked again at click time, and the click returns silently without it.
     */
    override fun onClickRightTv() {
        if (getCurrentPosition() == 0) {
            if (!ConfigData.getInstance().hasPermission(PermissionEnum.HOME_ENTER_SUBSCRIBE)) return
            EnterSubscribeActivity.toHere(activity!!,mHouse)
            StatisticUtil.onEvent(activity!!, "认购成交页_新增点击")
        } else {
            if (!ConfigData.getInstance().hasPermission(PermissionEnum.HOME_ENTER_BOOK)) return
            showConfirmBookDialog()
            StatisticUtil.onEvent(activity!!, "预约认筹页_新增点击")
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The branch is read whenever this block runs, but the project, the stored house and the
        // reload change only when the result carries a House.
        if (data != null && requestCode == PURCHASE_REQUEST_CODE || (requestCode == BOOK_REQUEST_CODE)) {
            mBranch = data?.getSerializableExtra("branch")  as? OrgModel
            val paramHouse = data?.getSerializableExtra("house")
            if (paramHouse is House) {
                mHouse = paramHouse
                tvProjectName.text = (mHouse.houseName ?: "我的全部项目")
                tvProjectName.isSelected = (mHouse.houseId > 0)
                // The chosen house is saved to a separate preference slot for each request code,
                // so the purchase choice and the booking choice are stored independently.
                if (requestCode == PURCHASE_REQUEST_CODE) {
                    spManager.setDealOrderHouse(paramHouse)
                } else {
                    spManager.setBookOrderHouse(paramHouse)
                }
                // Reloads the current tab using its existing parameters merged with the new estate
                // and branch.
                updateFragment(getOrderFragmentUpdateCallback().getParamMap() as HashMap<String, String>)
            }
        }
    }

    /**
     * Delivered on the main thread; only a BOOK status refresh reloads the list, and it reloads
     * whichever tab is current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderList(refresh: OrderRefresh) {
        if (refresh.type == CustomerStatus.BOOK.status) {
            updateFragment(getOrderFragmentUpdateCallback().getParamMap() as HashMap<String, String>)
        }
    }

    private fun updateTabView(showPop: Boolean) {
        val tabView = if (showPop) {
            R.drawable.cm_ic_arrow_up_blue
        } else {
            R.drawable.cm_ic_arrow_down_blue
        }
    }

    /**
     * Only the current tab's popup is dismissed; the other tab's popup is left untouched.
     */
    private fun hideMorePopWin() {
        if (getCurrentPosition() == 0) {
            if (selectPurchasePopWindow != null) {
                selectPurchasePopWindow?.dismiss()
            }
        } else {
            if (selectBookPopWindow != null) {
                selectBookPopWindow?.dismiss()
            }
        }
    }

    /**
     * Builds the current tab's popup on the first call, attaches its dismiss and select listeners,
     * and then shows it anchored to flFilterOption.
     */
    private fun showSelectBookPopWindow(view: View) {
        var tempPopWindow: SelectMorePopupWindow?;
        if (getCurrentPosition() == 0) {
            if (selectPurchasePopWindow == null) {
                selectPurchasePopWindow = initMoreSelectPopWin(SelectDataUtil.getSubscribeOrderSelectOptions())
                selectPurchasePopWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        // On dismiss the popup is reset to the stored committed map, so choices
                        // made without confirming are not kept the next time it opens.
                        if (selectPurchasePopWindow != null) {
                            selectPurchasePopWindow?.setSelectOptions(if (getCurrentPosition() == 0) selectPurchaseOptions else selectBookOptions)
                        }
                        updateTabView(false)
                    }
                })
                selectPurchasePopWindow?.setOnSelectListener(object : SelectMorePopupWindow.OnSelectListener {
                    // A commit replaces the stored map, turns it into request parameters,
                    // refreshes the filter label and reloads the list.
                    override fun OnSelect(map: MutableMap<String, List<String>>) {
                        selectPurchaseOptions = map
                        val reqParams = SelectDataUtil.getSelectMap(selectPurchaseOptions)
                        updateFilterCount()
                        updateFragment(reqParams)
                    }
                })
                selectPurchasePopWindow?.setAnchorView(flFilterOption)
            }
            tempPopWindow = selectPurchasePopWindow
        } else {
            if (selectBookPopWindow == null) {
                selectBookPopWindow = initMoreSelectPopWin(SelectDataUtil.getBookOrderSelectOptions())
                selectBookPopWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        selectBookPopWindow?.setSelectOptions(selectBookOptions)
                        updateTabView(false)
                    }
                })
                selectBookPopWindow?.setOnSelectListener(object : SelectMorePopupWindow.OnSelectListener {
                    override fun OnSelect(map: MutableMap<String, List<String>>) {
                        selectBookOptions = map
                        var reqParams = SelectDataUtil.getSelectMap(selectBookOptions)
                        updateFilterCount()
                        updateFragment(reqParams)
                    }
                })
                selectBookPopWindow?.setAnchorView(flFilterOption)
            }
            tempPopWindow = selectBookPopWindow
        }
        tempPopWindow?.show(flFilterOption, 0, 0)
    }

    /**
     * Counts request entries whose value is not "-1". For example, a map with two entries where
     * one value is "-1" gives "筛选 (1)". An empty map, or a zero count, shows the plain label.
     */
    private fun updateFilterCount() {
        var selectOptions = if (getCurrentPosition() == 0) {
            selectPurchaseOptions
        } else {
            selectBookOptions
        }
        if (selectOptions == null) {
            tvFilterOption.text = "筛选 (1)"
        } else {
            var reqParams = SelectDataUtil.getSelectMap(selectOptions);
            tvFilterOption.text = if (reqParams.isEmpty()) {
                "筛选"
            } else {
                var count = 0;
                reqParams.forEach {
                    if (it.value != "-1") {
                        count++
                    }
                }
                if (count == 0) "筛选" else "筛选 (" + count + ")"
            }
        }
    }

    /**
     * The window starts with the current tab's stored options as its preselection; making it
     * focusable and outside-touchable lets it receive outside touches.
     */
    private fun initMoreSelectPopWin(moreSelectOptions: List<SelectOption>): SelectMorePopupWindow {
        var window = SelectMorePopupWindow(this, moreSelectOptions, if (getCurrentPosition() == 0) selectPurchaseOptions else selectBookOptions);
        window.isOutsideTouchable = true
        window.isFocusable = true;
        // Close the popup when a touch lands outside of it
        window.setTouchInterceptor(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // A touch outside the popup dismisses it and is consumed, so the touch does not
                // reach the view underneath.
                if (event.action == MotionEvent.ACTION_OUTSIDE) {
                    window.dismiss()
                    return true
                }
                return false
            }
        })
        return window
    }

    /**
     * Changes the given map in place. It first closes the popup, then adds estate, branch and date
     * keys, and finally passes the map to the current tab's fragment.
     */
    private fun updateFragment(paramMap: HashMap<String, String>) {
        updateTabView(false)
        hideMorePopWin()
        // An id of 0 removes estateId so the list is not narrowed to a single project.
        if(mHouse.houseId == 0){
            paramMap.remove("estateId")
        }else {
            paramMap.put("estateId", mHouse.houseId.toString())
        }

        // Branch precedence is the chooser's orgId if above 0, then the house's branchId if above
        // 0, and otherwise any existing branchId stays as it is. For example, orgId 12 with house
        // branchId 5 sends "12".
        if(mBranch?.orgId ?: 0 >0){
            paramMap.put("branchId",mBranch!!.orgId.toString())
        }else if(mHouse.branchId > 0){
            paramMap.put("branchId",mHouse.branchId.toString())
        }


        // The date range is added only when startTime is above 0, and the key names depend on
        // which tab is current.
        if (orderListInput != null) {
            if (orderListInput?.startTime!! > 0) {
                if (getCurrentPosition() == 0) {
                    paramMap.put("purchaseStartTime", orderListInput?.startTime.toString())
                    paramMap.put("purchaseEndTime", orderListInput?.endTime.toString())
                } else {
                    paramMap.put("bookingDateStartTime", orderListInput?.startTime.toString())
                    paramMap.put("bookingDateEndTime", orderListInput?.endTime.toString())
                }
            }
        }
        getOrderFragmentUpdateCallback().updateList(paramMap as Map<String, String>)
    }

    /**
     * Applies the same estate and branch rules as updateFragment, but adds no date range and does
     * not reload the list; it returns the same map it was given.
     */
    fun updateParamHouseInfo(paramMap : MutableMap<String, String>) : MutableMap<String, String> {
        if(mHouse.houseId == 0){
            paramMap.remove("estateId")
        }else {
            paramMap.put("estateId", mHouse.houseId.toString())
        }

        if(mBranch?.orgId ?: 0 >0){
            paramMap.put("branchId",mBranch!!.orgId.toString())
        }else if(mHouse.branchId > 0){
            paramMap.put("branchId",mHouse.branchId.toString())
        }

        return paramMap
    }

    /**
     * Maps the current tab index to the adapter item and casts it to the callback interface.
     */
    private fun getOrderFragmentUpdateCallback() : IOrderListCallBack {
        if (getCurrentPosition() == 0) {
            return adapter.getItem(0) as IOrderListCallBack
        }

        return adapter.getItem(1) as IOrderListCallBack
    }

    /**
     * A relaunch that reaches this existing activity refreshes only the current tab's fragment.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (getCurrentPosition() == 0) {
            (adapter.getItem(0) as AutoRefreshPurchaseOrderListFragment).onRefresh()
        } else {
            (adapter.getItem(1) as AutoRefreshBookOrderListFragment).onRefresh()
        }
    }

    private fun showConfirmBookDialog() {
        EnterBookActivity.toHere(activity!!,mHouse)
    }

    override fun setSmartTabLayout() {
        // Setting the offscreen limit to the page count keeps every tab's page alive while another
        // tab is shown.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = adapter.count
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        findViewById<SmartTabLayout>(R.id.viewPagerTab)
            .setCustomTabView(R.layout.layout_titlebar_tab_activity_tab, R.id.tv_tab, 14f)
        findViewById<SmartTabLayout>(R.id.viewPagerTab).setViewPager(findViewById<ViewPager>(R.id.viewPager))

        findViewById<SmartTabLayout>(R.id.smartTabLayout)
        // A non-zero type switches to that tab with a smooth scroll once the pager is set up.
        if(type != 0){
            findViewById<ViewPager>(R.id.viewPager).setCurrentItem(type,true)
        }
    }

    override fun getViewPage(): ViewPager {
        return findViewById(R.id.viewPager)
    }

    /**
     * The order of this list fixes what each position means throughout the class: 0 is purchase
     * and 1 is booking.
     */
    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        val tabs = ArrayList<FragmentPagerItem>()
        tabs.add(FragmentPagerItem("认购成交", AutoRefreshPurchaseOrderListFragment::class.java))
        tabs.add(FragmentPagerItem("预约认筹", AutoRefreshBookOrderListFragment::class.java))
        return tabs
    }

    /**
     * Switching tabs recomputes the filter label from the new tab's own map and redraws the tab
     * dividers.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        updateFilterCount()
        refreshTabDivider()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initTabBackground()
    }

    /**
     * The first tab gets a left-rounded background, the last a right-rounded one, and any middle
     * tab a transparent one; with two tabs, index 0 is left and index 1 is right.
     */
    private fun initTabBackground() {
        var tabCount = adapter.count
        for (index in 0..(tabCount - 1)) {
            val tabBgRes = findViewById<SmartTabLayout>(R.id.viewPagerTab).getTabAt(index).findViewById<View>(R.id.tv_tab) as? TextView
            var tabBgResId = if (index == 0) {
                R.drawable.cm_rect_blue_r4_left_selector
            } else if (index == adapter.count - 1) {
                R.drawable.cm_rect_blue_r4_right_selector
            } else {
                R.drawable.cm_rect_blue_transparent_selector
            }
            tabBgRes?.setBackgroundResource(tabBgResId)
        }

        refreshTabDivider()
    }

    /**
     * Returns early if the strip's child count differs from the page count. Otherwise the loop
     * runs over every tab except the last and puts a divider on the right, switching to a
     * transparent one for the tab just before the selected tab. With two tabs and tab 1 selected,
     * index 0 gets the transparent drawable.
     */
    private fun refreshTabDivider() {
        var viewPagerTab = findViewById<SmartTabLayout>(R.id.viewPagerTab)
        if (viewPagerTab != null && viewPagerTab?.tabStrip != null) {
            if(viewPagerTab?.tabStrip!!.childCount != adapter.count){
                return;
            }

            for (index in 0..(adapter.count - 1 - 1)) {
                var tabBgRes = findViewById<SmartTabLayout>(R.id.viewPagerTab).getTabAt(index).findViewById<View>(R.id.tv_tab) as? TextView
                var tabBgResId = R.drawable.cm_vline_blue_28dp
                if (index == adapter.count - 1 || index == getCurrentPosition() - 1) {
                    tabBgResId = R.drawable.cm_vline_transparent_12px
                }
                tabBgRes?.setCompoundDrawablesWithIntrinsicBounds(0,0, tabBgResId, 0)
            }
        }
    }
}
