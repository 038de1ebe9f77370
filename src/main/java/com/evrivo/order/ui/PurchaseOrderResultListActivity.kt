/*
 * Hosts PurchaseOrderListFragment under a route, titles the screen from an OrderListInput extra,
 * and on first resume pushes that input's filters into the fragment. initExtras reads the input,
 * initViews sets the title and attaches or reuses the fragment, and onResume applies the filters
 * once. The filters are written directly into the fragment's own map, and the fragment is then
 * told to reload with it.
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

@Route(path = "/order/page/purchase_reslut_list")
class PurchaseOrderResultListActivity : BaseTitleBarActivity() {
    companion object {
        private val HOUSE_ORDER_PARAM = "house_order_param"
    }

    private lateinit var orderListFragment: Fragment

    private lateinit var orderListInput: OrderListInput

    override fun initExtras() {
        super.initExtras()
        // A missing extra yields an empty OrderListInput, so later checks see its default values.
        orderListInput = getExtras(HOUSE_ORDER_PARAM, OrderListInput())
    }

    override fun getViewById(): Int {
        return R.layout.activity_order_list
    }

    override fun initViews() {
        super.initViews()
        // A positive startTime switches to the list title with a date subtitle; otherwise the
        // house name is the title, with a fallback when it is null.
        if (orderListInput.startTime > 0) {
            showSecondaryTitle()
        } else {
            mTitleBar.setTitleText(orderListInput.houseName ?: "全部项目")
        }
        // After recreation the FragmentManager restores the fragment into this container, so
        // reusing it avoids stacking a second copy.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.content_container)
        if (restoredFragment != null) {
            orderListFragment = restoredFragment
            return
        }
        orderListFragment = PurchaseOrderListFragment.toHere(true)
        supportFragmentManager.beginTransaction()
                .add(R.id.content_container, orderListFragment).commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // isFirst makes the filters apply only once; it is cleared only when the fragment
        // implements IOrderListCallBack.
        if (isFirst) {
            if (orderListFragment is IOrderListCallBack) {
                updateFragment()
                isFirst = false
            }

        }
    }

    /**
     * 设置时间和项目名称为副标题
     */
    private fun showSecondaryTitle() {
        mTitleBar.setTitleText("认购订单列表")
        mTitleBar.hideRightTv()
        mTitleBar.setLeftIcon(R.string.icon_back)
        mTitleBar.getLeftTv().setOnClickListener {
            activity!!.finish()
        }
        mTitleBar.setTitleMargin(50)
        // A ready-made timeStr takes precedence over dates built from the timestamps.
        if (orderListInput.timeStr.notEmpty()) {
            mTitleBar.setSecondaryTitleText("${orderListInput.timeStr}, ${orderListInput.houseName ?: "全部项目"}")
        } else if (orderListInput.startTime > 0) {
            var startTimeStr = orderListInput.startTime.toDateString()
            // With start and end on the same day, both format to the same string, so only one date
            // shows; different days give "start — end".
            if (orderListInput.endTime > orderListInput.startTime) {
                val endTimeStr = orderListInput.endTime.toDateString()
                if (startTimeStr != endTimeStr) {
                    startTimeStr = "$startTimeStr — $endTimeStr"
                }
            }
            // Only a single-date string can equal today's formatted date, so a range is never
            // replaced.
            startTimeStr = if (startTimeStr == System.currentTimeMillis().toDateString()) "今天" else startTimeStr
            mTitleBar.setSecondaryTitleText("$startTimeStr, ${orderListInput.houseName ?: "全部项目"}")
        }
    }

    private var isFirst = true

    private fun updateFragment() {
        if (orderListFragment is IOrderListCallBack) {
            // The cast exposes the fragment's own map, so these writes change it in place before
            // updateList reloads.
            val param = (orderListFragment as IOrderListCallBack).getParamMap() as HashMap
            // Time, branch and house keys are added only for positive values, while orderStatus is
            // always written.
            if (orderListInput.startTime > 0) {
                param["startTime"] = orderListInput.startTime.toString()
                param["endTime"] = orderListInput.endTime.toString()
            }
            if (orderListInput.branchId > 0) {
                param["branchId"] = orderListInput.branchId.toString()
            }
            if (orderListInput.houseId > 0) {
                // houseId is sent under the key estateId.
                param["estateId"] = orderListInput.houseId.toString()
            }
            param["orderStatus"] = orderListInput.orderStatus.toString()
            (orderListFragment as IOrderListCallBack)
                    .updateList(param)
        }
    }

}
