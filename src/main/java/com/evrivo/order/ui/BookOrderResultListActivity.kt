/*
 * Hosts the booking order list fragment under a title bar and feeds it filters from the
 * OrderListInput extra. initViews sets the title, using a dated secondary title when startTime is
 * positive. It then reuses a restored fragment or adds a new one. On the first onResume,
 * updateFragment writes the filters into the fragment's own parameter map and calls updateList,
 * which refreshes the list. isFirst belongs to each instance, so a recreated activity pushes the
 * filters again.
 */
package com.evrivo.order.ui

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.order.R
import com.evrivo.order.logic.IOrderListCallBack
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.nh.ddxf.option.input.order.OrderListInput

/**
 * Description: 预约单列表
 */
@Route(path = "/order/page/book_reslut_list")
class BookOrderResultListActivity : BaseTitleBarActivity() {
    private lateinit var orderListInput: OrderListInput
    private lateinit var orderListFragment: Fragment
    private var isFirst = true
    override fun initExtras() {
        super.initExtras()
        orderListInput = getExtras(HOUSE_ORDER_PARAM, OrderListInput())
    }

    override fun getViewById(): Int {
        return R.layout.activity_order_list
    }

    override fun initViews() {
        super.initViews()
        if (orderListInput.startTime>0){
            showSecondaryTitle()
        }else{
            mTitleBar.setTitleText(orderListInput.houseName ?: "全部项目")
        }
        // After recreation the fragment manager already holds the fragment; reusing it avoids
        // stacking a second one in the container.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.content_container)
        if (restoredFragment != null) {
            orderListFragment = restoredFragment
        } else {
            orderListFragment = BookOrderListFragment.toHere(showSearchView = true, fromSearchPage = false)
            supportFragmentManager.beginTransaction().apply {
                add(R.id.content_container, orderListFragment)
            }.commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()

        // isFirst only clears once the fragment accepts the callback, so the filters are sent at
        // most once per activity instance.
        if (isFirst) {
            if (orderListFragment is IOrderListCallBack) {
                updateFragment()
                isFirst = false
            }
        }
    }

    private fun showSecondaryTitle() {
        mTitleBar.setTitleText("预约单列表")
        mTitleBar.hideRightTv()
        mTitleBar.setLeftIcon(R.string.icon_back)
        mTitleBar.leftTv.setOnClickListener { activity!!.finish() }
        mTitleBar.setTitleMargin(50)

        // A known house with no name gets an empty name, so the subtitle ends in ", " rather than
        // the all-projects label.
        if (orderListInput.houseName==null){
            if (orderListInput.houseId>0){
                orderListInput.houseName=""
            }
        }

        // A ready-made time string takes priority and skips the date formatting below.
        if (notEmpty(orderListInput.timeStr)) {
            mTitleBar.setSecondaryTitleText("${orderListInput.timeStr}, ${orderListInput.houseName?: "全部项目"}")
            return
        }

        if (orderListInput.startTime > 0) {
            var date = toDateString(orderListInput.startTime)
            // A start and end on different days give "start — end"; on the same day one date
            // stays, and the today check below can replace it.
            if (orderListInput.endTime > orderListInput.startTime) {
                val endDate = toDateString(orderListInput.endTime)
                if (date != endDate) {
                    date = "$date — $endDate"
                }
            }

            if (date == toDateString(System.currentTimeMillis())) {
                date = "今天"
            }
            mTitleBar.setSecondaryTitleText("$date, ${orderListInput.houseName?: "全部项目"}")
        }
    }


    private fun updateFragment() {
        if (orderListFragment is IOrderListCallBack) {
            val listFragment = orderListFragment as IOrderListCallBack
            // Mutates the fragment's map in place, so keys from an earlier call stay unless
            // overwritten.
            val map = listFragment.paramMap as HashMap<String, String>
            // Range and id keys are only written when positive, while orderStatus and
            // purchaseStatus are always written; for example, startTime 1000, endTime 2000 and
            // houseId 0 give the two booking-date keys and no estateId.
            if (orderListInput.startTime > 0) {
                map["bookingDateStartTime"] = orderListInput.startTime.toString()
                map["bookingDateEndTime"] = orderListInput.endTime.toString()
            }

            if (orderListInput.branchId > 0) {
                map["branchId"] = orderListInput.branchId.toString()
            }

            if (orderListInput.houseId > 0) {
                map["estateId"] = orderListInput.houseId.toString()
            }
            map["orderStatus"] = orderListInput.orderStatus.toString()
            map["purchaseStatus"] = orderListInput.purchaseStatus.toString()
            listFragment.updateList(map)
        }
    }

    companion object {
        private val HOUSE_ORDER_PARAM = "house_order_param"
    }
}
