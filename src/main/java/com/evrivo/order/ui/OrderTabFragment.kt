/*
 * Hosts two order-list pages, booking (预约) and subscription (认购), in a ViewPager under one title
 * bar, and keeps their queries in sync with the chosen project, branch, date range and filter
 * choices. Arguments from toHere fix the branch, dates and statuses, and decide whether the title
 * shows a project picker or a back button with a date subtitle. Tapping the selected tab toggles a
 * filter popup for that page, while tapping another tab switches pages. The chosen project,
 * EventBus events and filter selections all reach the pages through updateFragment, which merges
 * them into each page's parameter map and calls updateList.
 */
package com.evrivo.order.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evrivo.order.R
import com.evrivo.order.logic.IOrderListCallBack
import com.evrivo.order.ui.entry.EnterBookActivity
import com.evrivo.order.ui.entry.EnterSubscribeActivity
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.event.AllTabRefresh
import com.quavanor.mobile.event.OrderRefresh
import com.quavanor.mobile.fragment.BaseTabTitleBarFragment
import com.quavanor.mobile.pop.selectview.SelectDataUtil
import com.quavanor.mobile.pop.selectview.SelectMorePopupWindow
import com.quavanor.mobile.pop.selectview.SelectOption
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toDateString
import com.quavanor.nh.ddxf.constant.CustomerStatus
import com.quavanor.nh.ddxf.option.input.order.OrderListInput
import com.quavanor.nh.ddxf.pojo.house.House
import kotlinx.android.synthetic.main.layout_order_tab.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

/**
 * Tab container for the order lists; state here is shared by the tab click listeners, popup
 * callbacks and EventBus handlers.
 */
class OrderTabFragment: BaseTabTitleBarFragment() {
    /**
     * Current project; a houseId of 0 means all projects and a null houseName shows "我的全部项目".
     */
    private lateinit var mHouse: House
    /**
     * Last filter map applied from the booking popup; the popup is reset to it on dismiss.
     */
    private var selectBookOptions: Map<String, List<String>>? = null
    private var selectBookPopWindow: SelectMorePopupWindow? = null
    /**
     * Same as selectBookOptions, for the subscription popup.
     */
    private var selectSubscribeOptions: Map<String, List<String>>? = null
    private var selectSubscribePopWindow: SelectMorePopupWindow? = null
    /**
     * True while a filter popup is open; tab clicks read it to toggle, and dismiss listeners clear
     * it.
     */
    private var showPopwin: Boolean = false

    /**
     * Delays the first data load in onResume.
     */
    private val mLocalHandler = Handler()
    /**
     * Limits the initial load to the first resume; it is cleared inside the delayed runnable.
     */
    private var isFirst = true

    companion object {
        //前几个页面传递过来的数据参数
        val HOUSE_ORDER_PARAM = "house_order_param"
        /**
         * Matched in onActivityResult to recognise the project chooser's result.
         */
        val REQUEST_CODE = 1395

        /**
         * Wraps the input (null allowed) in the arguments bundle that initExtras reads back.
         */
        fun toHere(input: OrderListInput?) : Fragment {
            val fragment = OrderTabFragment()
            val bundle = Bundle()
            bundle.putSerializable(HOUSE_ORDER_PARAM, input)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var orderListInput: OrderListInput? = null
    private var mBranchId: Long = 0 // 用于过滤数据

    override fun getViewById() = R.layout.layout_order_tab

    override fun initExtras() {
        super.initExtras()

        // A missing argument gives null here, leaving the defaults below.
        orderListInput = arguments?.getSerializable(HOUSE_ORDER_PARAM) as OrderListInput?
        mHouse = House()
        if (orderListInput != null) {
            // A project from the input replaces the default House().
            mHouse = House(orderListInput!!.houseId, orderListInput!!.houseName)
        }
        // 0 means no branch filter, because updateFragment only adds branchId when it is above 0.
        mBranchId = orderListInput?.branchId ?: 0
    }

    override fun initViews() {
        super.initViews()

        // A positive startTime marks a dated drill-down: a back button and date subtitle replace
        // the project picker.
        if ((orderListInput?.startTime ?: 0) > 0) {
            showSecondaryTitle()
        } else {
            setHouseValue()
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // The right icon is only reapplied when it is shown, so the drill-down mode stays without
        // it.
        if (mTitleBar.rightTv.isVisible()) {
            mTitleBar.setRightIcon(R.string.icon_add)
        }
        // Switching pages resets every tab arrow to its closed state.
        updateTabView(false)
    }

    override fun onClickTitleTv() {
        super.onClickTitleTv()

        // The chosen project returns through onActivityResult with REQUEST_CODE.
        ARouterUtils.chooseProject(activity!!, REQUEST_CODE, true)
    }

    /**
     * The add button opens the entry screen for the visible page (0 booking, 1 subscription),
     * passing the current project.
     */
    override fun onClickRightTv() {
        when (currentPosition) {
            0 -> {
                showConfirmBookDialog()
            }
            1 -> {
                EnterSubscribeActivity.toHere(activity!!, mHouse)
            }
            else -> {
            }
        }
    }

    /**
     * 生成显示的tab
     */
    override fun generateTabs() =
        ArrayList<FragmentPagerItem>().apply {
            add(FragmentPagerItem("预约", BookOrderListFragment::class.java))
            add(FragmentPagerItem("认购", PurchaseOrderListFragment::class.java))
        }

    /**
     * 设置Tab显示与ViewPager绑定
     */
    override fun setSmartTabLayout() {
        // Keeps every page alive so refreshes reach pages that are not visible.
        viewPage.offscreenPageLimit = adapter.count
        viewPage.adapter = adapter
        viewPage.addOnPageChangeListener(this)
        smartTabLayout.setCustomTabView(R.layout.layout_tab_text, R.id.tv_tab, 16f)
        smartTabLayout.setViewPager(viewPage)

        updateTabView(false)

        val tabStrip = smartTabLayout

        val count = adapter.count
        // Replaces each tab's click handling so a tap on the current tab toggles its filter popup
        // instead of only selecting it.
        for (i in 0 until count) {
            val tabView = tabStrip.getTabAt(i)

            tabView?.setOnClickListener(object : View.OnClickListener {
                // Captures this tab's index for the listener.
                var pos = i
                override fun onClick(view: View) {
                    if (currentPosition == pos) {

                        if (showPopwin) {
                            updateTabView(false)
                            hideMorePopWin()

                        } else {

                            updateTabView(true)
                            showMorePopWin(pos, tabView)
                        }


                    } else {
                        // Cleared before switching so the first tap on the new tab opens its
                        // popup.
                        showPopwin = false
                        viewPage.currentItem = pos
                        updateTabView(false)
                        hideMorePopWin()
                    }
                }
            })

        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            // After 100 ms, dealStatus 2 reloads all pages with their own params; otherwise page 1
            // (认购) is selected and both pages reload, page 1 first.
            mLocalHandler.postDelayed(object : Runnable {
                override fun run() {
                    if (orderListInput != null && orderListInput!!.dealStatus == 2) {
                        onRefresh()
                    } else {
                        setCurrentItem(1)   //默认选中第二个fragment
                        refreshItem(1)
                        refreshItem(0)
                    }
                    isFirst = false
                }
            }, 100)
        }
    }

    override fun getViewPage(): ViewPager = viewPager

    private fun showConfirmBookDialog() {
        EnterBookActivity.toHere(activity!!, mHouse)
    }

    /**
     * Drill-down title: fixed text, back arrow that finishes the activity, and a subtitle built
     * from the date range and project.
     */
    private fun showSecondaryTitle() {
        mTitleBar.setTitleText("订单列表")
        mTitleBar.hideRightTv()
        mTitleBar.setLeftIcon(R.string.icon_back)
        mTitleBar.leftTv.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                activity!!.finish()
            }
        })
        mTitleBar.setTitleMargin(50)

        orderListInput?.let {
            if (it.startTime > 0) {
                var dateDes = it.startTime.toDateString()
                // The end date is appended only if it is later and formats to a different day,
                // e.g. a range within one day shows one date.
                if (it.endTime > it.startTime) {
                    val endDate = it.endTime.toDateString()
                    if (dateDes != endDate) {
                        dateDes += " — $endDate"
                    }
                }
                // A single date that equals today's formatted date becomes "今天"; a range with " —
                // " never matches.
                if (dateDes == System.currentTimeMillis().toDateString()) {
                    dateDes = "今天"
                }

                // Example: a same-day range today with no project name gives "今天, 我的全部项目".
                dateDes += ", "

                if (mHouse.houseName == null) {
                    dateDes += "我的全部项目"
                } else {
                    dateDes += mHouse.houseName
                }

                mTitleBar.setSecondaryTitleText(dateDes)
            }
        }
    }

    /**
     * Top-level title: no back button, project name with a dropdown arrow that opens the chooser,
     * and the add icon.
     */
    private fun setHouseValue() {
        mTitleBar.hideLeftTv()
        if (mHouse.houseName == null) {
            mTitleBar.setTitleText("我的全部项目")
        } else {
            mTitleBar.setTitleText(mHouse.houseName)
        }
        mTitleBar.setTitleDrawable(R.drawable.ic_arrow_down_white)
        mTitleBar.setRightIcon(R.string.icon_add)
    }

    /**
     * handle the request and result of an chooseProject activity
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the chooser's request code is handled, and the returned intent is expected to carry
        // extras; a non-House value is ignored.
        if (data != null && requestCode == REQUEST_CODE) {
            val obj = data.extras!!.getSerializable("house")
            if (obj is House) {
                mHouse = obj
                mTitleBar.setTitleText(if (mHouse.houseName == null)
                    "我的全部项目"
                else
                    mHouse.houseName)
                // All pages reload so the new estateId reaches both lists.
                onRefresh()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderList(refresh: OrderRefresh) {
        // BOOK status reloads page 0, SUBSCRIBE reloads page 1, and any other type reloads every
        // page.
        if (refresh.type == CustomerStatus.BOOK.status) {
            refreshItem(0)
        } else if (refresh.type == CustomerStatus.SUBSCRIBE.status) {
            refreshItem(1)
        } else {
            onRefresh()
        }
    }

    /**
     * 更新Tab显示
     *
     * @param showPop Tab的popWindow展示-收起时切换三角icon的状态
     */

    private fun updateTabView(showPop: Boolean) {

        // For each index, the selected tab gets an up arrow if its popup is open, or a down blue
        // arrow otherwise; all others get a gray down arrow.
        val count = adapter.count
        (0..count).forEach {
            Log.e("000", "$it")
            val b = currentPosition == it
            val tabView = smartTabLayout.getTabAt(it)?.findViewById<TextView>(R.id.tv_tab)
            tabView?.let { textView ->
                textView.isSelected = b
                val iconID = if (b && showPop) {
                    R.drawable.ic_arrow_up_blue
                } else {
                    if (b && !showPop) {
                        R.drawable.ic_arrow_down_blue
                    } else {
                        R.drawable.ic_arrow_down_gray
                    }
                }
                val drawable = ContextCompat.getDrawable(activity!!, iconID)
                // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set
                // first.
                drawable?.let { d -> d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight) }
                textView.setCompoundDrawables(null, null, drawable, null)
                textView.compoundDrawablePadding = AndroidUtils.dip2px(activity, 5f)
            }

        }
    }

    /**
     * 展示tab的popWindow
     */
    private fun showMorePopWin(pos: Int, view: View) {
        // Only pages 0 and 1 have filter popups; other positions show nothing.
        when (pos) {
            0 -> showSelectBookPopWindow(view)
            1 -> showSelectSubscribePopWindow(view)
            else -> {
            }
        }
    }

    /**
     * Closes whichever popup is open; the dismiss listeners then reset showPopwin and the arrows.
     */
    private fun hideMorePopWin() {
        selectSubscribePopWindow?.dismiss()
        selectBookPopWindow?.dismiss()
    }

    /**
     * 展示 认购界面-->Tab的popWindow
     */
    private fun showSelectSubscribePopWindow(view: View) {
        // Built once and reused, so its listeners are attached only once.
        if (selectSubscribePopWindow == null) {

            val options = SelectDataUtil.getSubscribeOrderSelectOptions()

            selectSubscribePopWindow = initMoreSelectPopWin(options)

            selectSubscribePopWindow?.run {
                setOnDismissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        // Puts the popup back to the last map reported through OnSelect and
                        // restores the closed-arrow state.
                        selectSubscribePopWindow!!.setSelectOptions(selectSubscribeOptions)
                        showPopwin = false
                        updateTabView(false)
                    }
                })

                setOnSelectListener(object : SelectMorePopupWindow.OnSelectListener {
                    override fun OnSelect(map: Map<String, List<String>>) {
                        // Stores the selection, converts it to request params and reloads page 1
                        // through updateFragment, which adds project, branch and date keys.
                        this@OrderTabFragment.selectSubscribeOptions = map
                        val orderListFragment = adapter.getItem(1)
                        if (orderListFragment is IOrderListCallBack) {
                            val paramMap = SelectDataUtil.getSelectMap(this@OrderTabFragment.selectSubscribeOptions)
                            updateFragment(orderListFragment, paramMap)
                        }
                    }
                })
            }

        }
        selectSubscribePopWindow?.show(view, 0, 0)
        showPopwin = true
    }

    /**
     * 展示 预约界面-->Tab的popWindow
     */
    private fun showSelectBookPopWindow(view: View) {
        // Built once and reused, like the subscription popup.
        if (selectBookPopWindow == null) {
            val options = SelectDataUtil.getBookOrderSelectOptions()

            selectBookPopWindow = initMoreSelectPopWin(options)

            selectBookPopWindow?.run {
                setOnDismissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        // Resets the popup to the last applied booking filter and restores the
                        // closed-arrow state.
                        selectBookPopWindow!!.setSelectOptions(selectBookOptions)
                        showPopwin = false
                        updateTabView(false)
                    }
                })

                setOnSelectListener(object : SelectMorePopupWindow.OnSelectListener {
                    override fun OnSelect(map: Map<String, List<String>>) {
                        // Stores the selection and reloads page 0 with it plus the context keys.
                        this@OrderTabFragment.selectBookOptions = map
                        val orderListFragment = adapter.getItem(0)
                        if (orderListFragment is IOrderListCallBack) {
                            val paramMap = SelectDataUtil.getSelectMap(this@OrderTabFragment.selectBookOptions)
                            updateFragment(orderListFragment, paramMap)
                        }
                    }
                })
            }
        }
        selectBookPopWindow?.show(view, 0, 0)
        showPopwin = true
    }

    /**
     * 初始化多条件筛选 popWindow
     */
    private fun initMoreSelectPopWin(moreSelectOptions: List<SelectOption>): SelectMorePopupWindow {
        // Shared setup for both filter popups; touches outside dismiss it and are consumed, which
        // runs the dismiss listener.
        val window = SelectMorePopupWindow(context, moreSelectOptions, null)
        window.isOutsideTouchable = true // 设置非PopupWindow区域可触摸
        window.isFocusable = true
        window.setTouchInterceptor(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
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
     * 根据指定Pos刷新订单列表
     */
    private fun refreshItem(pos: Int) {
        // Reloads one page with its own current paramMap merged with project, branch, dates and
        // statuses; pages not implementing IOrderListCallBack are skipped.
        val orderListBookFragment = adapter.getItem(pos)
        if (orderListBookFragment is IOrderListCallBack) {
            val paramMap = orderListBookFragment.paramMap as HashMap<String, String>
            updateFragment(orderListBookFragment, paramMap)
        }
    }

    /**
     * 按旧条件刷新选中项目的订单列表
     */
    fun onRefresh() {
        (0 until adapter.count).map { adapter.getItem(it) }.filterTo(ArrayList()) { it is IOrderListCallBack }.forEach { fragment ->
             val back = fragment as IOrderListCallBack
             // Each page keeps its own filter keys; only the context keys are rewritten.
             updateFragment(back, back.paramMap as HashMap<String, String>)
        }
    }

    /**
     * Merges context into a page's params: project 0 removes estateId, branchId is added only when
     * positive, and dates and statuses come from orderListInput.
     */
    private fun updateFragment(fragment: IOrderListCallBack, paramMap: HashMap<String, String>) {
        if (mHouse.houseId == 0) {
            paramMap.remove("estateId")
        } else {
            paramMap["estateId"] = "${mHouse.houseId}"
        }

        if (mBranchId > 0) {
            paramMap["branchId"] = "$mBranchId"
        }

        if (orderListInput != null) {
            if (orderListInput!!.startTime > 0) {
                // The key pair depends on the visible page: purchase time keys while page 1 is
                // shown, booking time keys otherwise.
                if (currentPosition == 1) {
                    paramMap["purchaseStartTime"] = orderListInput?.startTime.toString()
                    paramMap["purchaseEndTime"] = orderListInput?.endTime.toString()
                } else {
                    paramMap["bookingDateStartTime"] = orderListInput?.startTime.toString()
                    paramMap["bookingDateEndTime"] = orderListInput?.endTime.toString()
                }
            }
            // A negative status means unset; a status already in the map, e.g. one from a popup
            // filter, is kept.
            if (orderListInput!!.orderStatus >= 0) {
                if (!paramMap.containsKey("orderStatus")) {
                    paramMap["orderStatus"] = "${orderListInput?.orderStatus}"
                }
            }
            if (orderListInput!!.purchaseStatus >= 0) {
                if (!paramMap.containsKey("purchaseStatus")) {
                    paramMap["purchaseStatus"] = "${orderListInput?.purchaseStatus}"
                }
            }
        }

        // The page runs its query with the merged map.
        fragment.updateList(paramMap)
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * Resets to a fresh House(), meaning all projects, then reloads every page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(refresh: AllTabRefresh) {
        mHouse = House()
        // A null name from the fresh House() shows "我的全部项目".
        mTitleBar.setTitleText(if (mHouse.houseName == null)
            "我的全部项目"
        else
            mHouse.houseName)

        onRefresh()
    }

}
