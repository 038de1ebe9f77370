/*
 * Shows the subscription order list by putting a list fragment into the content container and
 * reloading it through the fragment's IOrderListCallBack. The house comes from the "house" extra
 * or from route parameters, and can later be replaced by the project chooser result. Project
 * choices, filter popup selections and BOOK-type OrderRefresh events all end in updateFragment. It
 * takes the fragment's own paramMap, adds estate, branch and time keys, and passes the map back
 * through updateList. The first onResume loads with orderStatus "0", and the popup's selection is
 * kept in selectOptions so it can be shown again each time the popup closes.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.order.R
import com.evrivo.order.logic.IOrderListCallBack
import com.evrivo.order.ui.entry.EnterSubscribeActivity
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.event.OrderRefresh
import com.quavanor.mobile.pop.selectview.SelectDataUtil
import com.quavanor.mobile.pop.selectview.SelectMorePopupWindow
import com.quavanor.mobile.pop.selectview.SelectOption
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.nh.ddxf.constant.CustomerStatus
import com.quavanor.nh.ddxf.option.input.order.OrderListInput
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House

import java.io.Serializable

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.order_activity_book_list.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 认购列表
 */
@Route(path = "/order/page/purchase_list")
class PurchaseOrderListActivity : BaseTitleBarActivity() {

    companion object {

        private val HOUSE_ORDER_PARAM = "house_order_param"
        /**
         * Request code sent to the project chooser; onActivityResult only handles results that
         * carry this code.
         */
        var REQUEST_CODE = 1397
            private set

        fun toHere(context: Activity) {
            val intent = Intent(context, PurchaseOrderListActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing instance instead of
         * opening another list on top of them.
         */
        fun toHereClearTop(activity: Activity, iOperate: Int) {
            val intent = Intent(activity, PurchaseOrderListActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

    var orderListFragment: Fragment? = null
    private var selectPopWindow: SelectMorePopupWindow? = null
    /**
     * Last selection applied from the filter popup, keyed by option name; it stays null until the
     * popup is first built, and is written back into the popup on dismiss.
     */
    private var selectOptions: MutableMap<String, List<String>>? = null
    private var orderFragmentUpdateCallback: IOrderListCallBack? = null
    private var orderListInput: OrderListInput? = null


    /**
     * Makes onResume do the initial orderStatus "0" load once, not on every return to the screen.
     */
    private var isFirst = true
    override fun getViewById(): Int {
        return R.layout.order_activity_book_list
    }

    /**
     * Route parameters filled in by ARouter.inject in initExtras; they are only used when no House
     * extra is supplied.
     */
    @Autowired(name = "projectId")
    @JvmField
    var mProjectId: Long = 0
    @Autowired(name = "estateId")
    @JvmField
    var mHouseId: Long = 0
    @Autowired(name = "estateName")
    @JvmField
    var mHouseName: String? = null
    @Autowired(name = "branchId")
    @JvmField
    var mBranchId: Long = 0
    private lateinit var mHouse: House
    private var mBranch: OrgModel? = null

    override fun initExtras() {
        super.initExtras()
        ARouter.getInstance().inject(this)
        // A missing extra gives an empty House whose houseId of 0 means "no specific house".
        mHouse = getExtras("house", House()) as House
        // 未传入房源时，用路由参数补全
        if (mHouse.houseId == 0 && mHouseId > 0) {
            mHouse.projectId = mProjectId.toInt()
            mHouse.branchId = mBranchId
            mHouse.houseId = mHouseId.toInt()
            mHouse.houseName = mHouseName
        }
    }

    override fun initViews() {
        super.initViews()
        onEvent("subscription_click")
        // The add icon appears only with this permission; its click opens EnterSubscribeActivity
        // for the current house.
        if (ConfigData.getInstance().hasPermission(PermissionEnum.HOME_ENTER_SUBSCRIBE)) {
            mTitleBar.setRightIcon(R.string.icon_add)
        }
        mTitleBar.setTitleText("认购成交")
        mTitleBar.showBottomLine(false)
        // A null name shows the all-projects label, and the label is marked selected only when a
        // real house (houseId > 0) is chosen.
        tvProjectName.text = if (mHouse.houseName == null)
            "我的全部项目"
        else
            mHouse.houseName
        tvProjectName.isSelected = mHouse.houseId > 0

        // Starts at 1 because the preset orderStatus "0" counts as an active filter, the same way
        // onSelect counts values that are not "-1".
        tvFilterOption.text = "筛选(1)"
        tvFilterOption.isSelected = true

        // After recreation the fragment manager has already restored the fragment, so it is reused
        // and only added when none exists, which avoids a second list.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.content_container)
        orderListFragment = restoredFragment ?: PurchaseOrderListFragment.toHere(true)
        orderFragmentUpdateCallback = orderListFragment as? IOrderListCallBack
        if (restoredFragment == null) supportFragmentManager.beginTransaction().run {
            add(R.id.content_container, orderListFragment!!)
            commitAllowingStateLoss()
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

    override fun onClickRightTv() {
        EnterSubscribeActivity.toHere(getActivity()!!, mHouse)
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            // The fragment's map is edited in place; orderStatus "0" matches the popup's preset so
            // the list and the filter label agree on the first load.
            val paramMap = orderFragmentUpdateCallback?.paramMap as HashMap<String, String>
            paramMap["orderStatus"] = "0"
            updateFragment(paramMap)
            isFirst = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The returned branch is stored even when no house comes back, but it only affects the
        // list on the next updateFragment call.
        if (data != null && requestCode == REQUEST_CODE) {
            mBranch = data.getSerializableExtra("branch") as? OrgModel
            val house: Serializable? = data.getSerializableExtra("house")
            if (house is House) {
                this.mHouse = house
                tvProjectName.text = if (mHouse.houseName == null)
                    "我的全部项目"
                else
                    mHouse.houseName
                tvProjectName.isSelected = mHouse.houseId > 0
                // Saves the chosen house in spManager.
                spManager.dealOrderHouse = house
                val paramMap = orderFragmentUpdateCallback?.paramMap as HashMap<String, String>
                updateFragment(paramMap)
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderList(refresh: OrderRefresh) {
        // Only refreshes of the BOOK status reload this list; other order types are ignored.
        if (refresh.type == CustomerStatus.BOOK.status) {
            val map = orderFragmentUpdateCallback?.paramMap as HashMap<String, String>
            updateFragment(map)
        }
    }

    /*******************************************************************
     * pop window 相关方法
     *******************************************************************/

    /**
     * 选取下拉箭头图标，未应用到视图
     *
     * @param showPop 是否显示pop window
     */
    private fun updateTabView(showPop: Boolean) {
        if (showPop) R.drawable.cm_ic_arrow_up_blue else R.drawable.cm_ic_arrow_down_blue
    }

    /**
     * 隐藏查询条件窗口
     */
    private fun hideMorePopWin() {
        selectPopWindow?.dismiss()
    }

    /**
     * 显示认购列表页面查询pop
     */
    private fun showSelectBookPopWindow(v: View) {
        // The popup and its listeners are created once and then reused on later clicks.
        if (selectPopWindow == null) {
            val selectOptions = SelectDataUtil.getSubscribeOrderSelectOptions()
            selectPopWindow = initMoreSelectPopWin(selectOptions)
            selectPopWindow!!.setOnDismissListener {
                selectPopWindow!!.setSelectOptions(this@PurchaseOrderListActivity.selectOptions)
                updateTabView(false)
            }
            selectPopWindow!!.setOnSelectListener(object : SelectMorePopupWindow.OnSelectListener {
                override fun OnSelect(params: Map<String, List<String>>) {
                    // Example: a map of orderStatus "0" and type "-1" gives count 1 and the label
                    // "筛选 (1)", because "-1" means the option is unset.
                    this@PurchaseOrderListActivity.selectOptions = params as MutableMap<String, List<String>>
                    val map = SelectDataUtil.getSelectMap(this@PurchaseOrderListActivity.selectOptions)
                    var count = 0
                    if (!map.isEmpty()) {
                        for (entry in map.entries) {
                            if (entry.value != "-1") {
                                count++
                            }
                        }
                    }
                    tvFilterOption.text = if (count == 0) "筛选" else "筛选 ($count)"
                    updateFragment(map)
                }
            })
            selectPopWindow!!.setAnchorView(flFilterOption)
        }
        selectPopWindow?.show(flFilterOption, 0, 0)

    }

    /**
     * 查询pop
     *
     * @param moreSelectOptions 查询参数配置
     */
    private fun initMoreSelectPopWin(moreSelectOptions: List<SelectOption>): SelectMorePopupWindow {

        // The initial selection presets orderStatus "0" to match the first load done in onResume.
        selectOptions = HashMap()

        selectOptions!!["orderStatus"] = arrayListOf("0")

        val window = SelectMorePopupWindow(this, moreSelectOptions, selectOptions)

        // 设置popwin消失的
        window.isOutsideTouchable = true
        window.isFocusable = true
        // Touches outside the popup close it and are consumed by returning true.
        window.setTouchInterceptor { view, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                window.dismiss()
                true
            } else {
                false
            }
        }
        return window
    }

    /********END******************************************************* */

    /**
     * 刷新列表
     *
     * @param paramMap
     */
    private fun updateFragment(paramMap: HashMap<String, String>) {
        // Any open popup is closed before the list reloads.
        updateTabView(false)
        hideMorePopWin()
        // The same map is reused between calls, so estateId is removed for "all projects" rather
        // than left over from an earlier house.
        if (mHouse.houseId == 0) {
            paramMap.remove("estateId")
        } else {
            paramMap["estateId"] = mHouse.houseId.toString() + ""
        }
        // A branch from the chooser takes precedence over the house's branchId; if neither is
        // positive, any branchId already in the map stays.
        if (mBranch != null && mBranch!!.orgId > 0) {
            paramMap["branchId"] = mBranch!!.orgId.toString() + ""
        } else {
            if (mHouse.branchId > 0) {
                paramMap["branchId"] = mHouse.branchId.toString() + ""
            }
        }
        if (null != orderListInput) {
            // The purchase time range is sent only when a start time has been set (startTime > 0).
            if (orderListInput!!.startTime > 0) {
                paramMap["purchaseStartTime"] =
                        orderListInput!!.startTime.toString() + ""
                paramMap["purchaseEndTime"] = orderListInput!!.endTime.toString() + ""
            }
        }

        orderFragmentUpdateCallback?.updateList(paramMap)
    }

    /**
     * A relaunch that reaches this instance refreshes the list; the cast requires the fragment to
     * be a PurchaseOrderListFragment.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        (orderListFragment as PurchaseOrderListFragment).onRefresh()
    }

    /**
     * Registers with EventBus so that refreshOrderList receives OrderRefresh events.
     */
    override fun isEventBusEnable(): Boolean {
        return true
    }
}
