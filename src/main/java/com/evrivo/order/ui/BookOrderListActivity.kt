/*
 * Hosts a booking order list fragment and builds the string query map that filters it. A house
 * comes from the "house" extra, then from an OrderListInput extra, then from the stored
 * preference. updateFragment adds estate, branch and booking-date keys to the fragment's own
 * paramMap in place and passes it back through IOrderListCallBack.updateList. Reloads run on the
 * first resume, after the project chooser returns, on book-type OrderRefresh events and on filter
 * popup selection, so initViews must attach the fragment and set the callback before onResume
 * runs.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.order.R
import com.evrivo.order.logic.IOrderListCallBack
import com.evrivo.order.ui.entry.EnterBookActivity
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.event.OrderRefresh
import com.quavanor.mobile.pop.selectview.SelectDataUtil
import com.quavanor.mobile.pop.selectview.SelectMorePopupWindow
import com.quavanor.mobile.pop.selectview.SelectOption
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.CustomerStatus
import com.quavanor.nh.ddxf.option.input.order.OrderListInput
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House
import kotlinx.android.synthetic.main.order_activity_book_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/order/page/book_list")
class BookOrderListActivity : BaseTitleBarActivity() {

    companion object {

        /**
         * Extras key for an OrderListInput, read only when no house with a nonzero id was passed.
         */
        private var HOUSE_ORDER_PARAM = "house_order_param"
        /**
         * Sent to the project chooser and matched in onActivityResult.
         */
        var REQUEST_CODE = 1400

        fun toHere(context: Activity) {
            val intent = Intent(context, BookOrderListActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance of this page in the
         * task.
         */
        fun toHereClearTop(activity: Activity, iOperate: Int) {
            val intent = Intent(activity, BookOrderListActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(intent)
        }
    }

    /**
     * Branch returned by the project chooser; a positive orgId from it takes priority over the
     * house's branchId in updateFragment.
     */
    private var mBranch: OrgModel? = null
    /**
     * Stays null unless opened with HOUSE_ORDER_PARAM; when present it supplies the house and the
     * booking date range.
     */
    private var orderListInput: OrderListInput? = null
    private lateinit var mHouse: House
    private var selectBookPopWindow: SelectMorePopupWindow? = null
    /**
     * Last confirmed popup selection, keyed by option; it is pushed back into the popup each time
     * the popup closes.
     */
    private var selectBookOptions: MutableMap<String, List<String>>? = null
    private var orderFragmentUpdateCallback: IOrderListCallBack? = null
    private var showPopwin = false

    var orderListFragment: Fragment? = null

    override fun getViewById(): Int {
        return R.layout.order_activity_book_list
    }

    override fun initExtras() {
        super.initExtras()
        mHouse = getExtras("house", House()) as House

        // A houseId of 0 means no usable house came in, so the input extra is tried and then the
        // house saved by an earlier project choice.
        if (mHouse.houseId == 0) {
            orderListInput = getExtras(HOUSE_ORDER_PARAM) as OrderListInput?
            if (orderListInput == null) {
                val spManager = getSpManager()
                mHouse = spManager.getBookOrderHouse() ?: House()
            } else {
                mHouse = House(orderListInput!!.houseId, orderListInput!!.houseName, orderListInput!!.projectId)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        onEvent("deposit_click")
        if (ConfigData.getInstance().hasPermission(PermissionEnum.HOME_ENTER_BOOK)) {
            mTitleBar.setRightIcon(R.string.icon_add)
        }
        mTitleBar.setTitleText("预约认筹")
        mTitleBar.showBottomLine(false)
        // The label is marked selected only for a specific project, that is, a houseId above 0.
        tvProjectName.text = if (mHouse.houseName.notEmpty()) mHouse.houseName else "我的全部项目"
        tvProjectName.isSelected = mHouse.houseId > 0
        // Matches the single default filter, orderStatus "0", applied in onResume and preselected
        // in initMoreSelectPopWin.
        tvFilterOption.text = "筛选(1)"
        tvFilterOption.isSelected = true

        // After recreation the fragment is restored by the manager, so it is reused instead of
        // adding a second copy.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.content_container)
        orderListFragment = restoredFragment ?: BookOrderListFragment.toHere(true)
        // If the fragment does not implement the interface this stays null, and every updateList
        // call becomes a no-op.
        orderFragmentUpdateCallback = orderListFragment as? IOrderListCallBack
        if (restoredFragment == null) {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.content_container, orderListFragment!!)
            transaction.commitAllowingStateLoss()
        }

        flProjectName.setOnClickListener {
            hideMorePopWin()
            ARouterUtils.chooseProject(this, REQUEST_CODE, true, true)
        }

        flFilterOption.setOnClickListener {
            showSelectBookPopWindow(tvFilterOption)
            updateTabView(true)
        }
    }

    /**
     * Guards the first load so that later resumes do not reload the list.
     */
    private var isFirst = true

    override fun onClickRightTv() {
        showConfirmBookDialog()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            // Starts from the fragment's own map and adds the default order status before the
            // first query.
            var paramMap: HashMap<String, String> = orderFragmentUpdateCallback?.paramMap as HashMap<String, String>
            paramMap.put("orderStatus", "0")
            updateFragment(paramMap)
            isFirst = false
        }
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    private fun showConfirmBookDialog() {
        EnterBookActivity.toHere(activity!!, mHouse)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results carrying data for this request code are handled, and only when the "house"
        // extra is a House.
        if (data != null && requestCode == REQUEST_CODE) {
            val temp = data.extras!!.getSerializable("house")
            if (temp is House) {
                mHouse = temp
                mBranch = data.extras!!.getSerializable("branch") as OrgModel?
                tvProjectName.text = mHouse.houseName ?: "我的全部项目"
                tvProjectName.isSelected = mHouse.houseId > 0
                val spManager = getSpManager()
                // Persisting the choice lets a later launch without extras restore it in
                // initExtras.
                spManager.setBookOrderHouse(temp)
                val paramMap = orderFragmentUpdateCallback?.paramMap
                updateFragment(paramMap as HashMap<String, String>)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderList(refresh: OrderRefresh) {
        // Only refresh events of the book type reload the list, with the fragment's current
        // parameters.
        if (refresh.type == CustomerStatus.BOOK.status) {
            var paramMap: HashMap<String, String> = orderFragmentUpdateCallback?.paramMap as HashMap<String, String>
            updateFragment(paramMap)
        }
    }

    private fun updateTabView(showPop: Boolean) {
        var resId: Int
        if (showPop) {
            resId = R.drawable.cm_ic_arrow_up_blue
        } else {
            resId = R.drawable.cm_ic_arrow_down_blue
        }
    }

    private fun hideMorePopWin() {
        selectBookPopWindow?.dismiss()
    }

    private fun showSelectBookPopWindow(anchorView: View) {
        // The popup and its listeners are created once and reused for later opens.
        if (selectBookPopWindow == null) {
            val completeSelectOptions = SelectDataUtil.getBookOrderSelectOptions()
            selectBookPopWindow = initMoreSelectPopWin(completeSelectOptions)
            selectBookPopWindow!!.setOnDismissListener {
                // Reapplies the last confirmed options, so a closed popup reopens showing what was
                // last selected.
                selectBookPopWindow!!.setSelectOptions(selectBookOptions)
                showPopwin = false
                updateTabView(false)
            }
            selectBookPopWindow!!.setOnSelectListener {
                selectBookOptions = it
                val selectMap = SelectDataUtil.getSelectMap(selectBookOptions)

                // Counts options whose value is not "-1". For example, orderStatus "0" plus one
                // option at "-1" gives 1, and the label shows a count of (1).
                var count = 0
                for (it in selectMap.entries) {
                    if ("-1" != it.value) {
                        count++
                    }
                }

                tvFilterOption.text = if (count == 0) "筛选" else "筛选 (${count})"
                updateFragment(selectMap)

            }
            selectBookPopWindow!!.setAnchorView(flFilterOption)
        }

        selectBookPopWindow?.show(flFilterOption, 0, 0)
        showPopwin = true
    }

    private fun initMoreSelectPopWin(moreSelectOptions: List<SelectOption>): SelectMorePopupWindow {
        // Preselects orderStatus "0" to match the filter applied on first resume.
        selectBookOptions = HashMap();
        selectBookOptions!!.put("orderStatus", arrayListOf("0"))
        var window = SelectMorePopupWindow(this, moreSelectOptions, selectBookOptions)
        window.setOutsideTouchable(true);
        window.setFocusable(true)
        // 点击弹框外时关闭弹框
        window.setTouchInterceptor { v, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                // A touch outside closes the popup and consumes the event.
                window.dismiss()
                true
            } else {
                false
            }
        }
        return window
    }

    /**
     * Mutates the given map in place, so keys added here persist in the fragment's map for later
     * calls.
     */
    private fun updateFragment(paramMap: HashMap<String, String>) {
        updateTabView(false)
        hideMorePopWin()
        // With houseId 0, estateId is removed so all projects are listed; houseId 12 sets estateId
        // to "12".
        if (mHouse.houseId == 0) {
            paramMap.remove("estateId")
        } else {
            paramMap.put("estateId", mHouse.houseId.toString())
        }
        // A chooser branch with a positive orgId wins; otherwise house.branchId is used only when
        // positive. An existing branchId key is never removed.
        if (mBranch?.orgId ?: 0L > 0) {
            paramMap.put("branchId", mBranch?.orgId.toString())
        } else {
            if (mHouse.branchId > 0) {
                paramMap.put("branchId", mHouse.branchId.toString())
            }
        }

        if (orderListInput != null) {
            // The date range is added only when startTime is above 0; endTime is copied as it is.
            if (orderListInput!!.startTime > 0) {
                paramMap.put("bookingDateStartTime", orderListInput?.startTime.toString())
                paramMap.put("bookingDateEndTime", orderListInput?.endTime.toString())
            }
        }

        orderFragmentUpdateCallback?.updateList(paramMap)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Refreshes the existing fragment when the page receives a new intent.
        if (orderListFragment != null) {
            (orderListFragment as BookOrderListFragment).onRefresh()
        }
    }

    private fun onRefresh() {}
}
