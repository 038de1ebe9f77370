/*
 * Lets the user look up 12-character coupon codes for an order, collect them in a selectable list,
 * and submit the selected ones. toHere passes the order as a Serializable extra, which initExtras
 * reads into mOrder. Typing a full code sends a lookup through the presenter, whose result comes
 * back to addCoupon. Tapping a row toggles its selection, and the button turns the selected rows
 * into a CouponPayInput. close posts two EventBus events and finishes. mOrder and mAdapter are
 * force-unwrapped throughout, so the order extra must be present and initRecyclerView must run
 * before any callback.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.order.R
import com.evrivo.order.event.CustomizePayment
import com.evrivo.order.logic.IOrderPayDDHuiContract
import com.evrivo.order.logic.OrderPayDDHuiModel
import com.evrivo.order.logic.OrderPayDDHuiPresenter
import com.evrivo.order.ui.adapter.DDHuiListAdapter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.event.OrderRefresh
import com.quavanor.mobile.widget.ClearEditText
import com.quavanor.nh.ddxf.option.input.order.CouponInfo
import com.quavanor.nh.ddxf.option.input.order.CouponPayInput
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput
import com.quavanor.nh.ddxf.option.output.promotion.CouponOutput
import com.quavanor.nh.ddxf.pojo.customer.Customer
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

class OrderPayDDHuiActivity : BaseFrameActivity<OrderPayDDHuiPresenter, OrderPayDDHuiModel>(), IOrderPayDDHuiContract.View {

    private var mAdapter: DDHuiListAdapter? = null

    private var mOrder: OrderDetailBase? = null

    /**
     * Stops with a toast when nothing is selected. Otherwise it builds one CouponInfo per selected
     * row and sends them with the first customer's name and mobile.
     */
    fun onClickBtnNex() {
        val count = getSelectedCount()
        if (count == 0) {
            showToast("请先选择多多优惠券")
            return
        }

        val couponList = ArrayList<CouponInfo>()
        for (item in mAdapter!!.data) {
            if (item.isSelected) {
                val c = CouponInfo()
                c.code = item.couponCode
                // Both amounts come from balance scaled by 100, so a balance of 50 becomes 5000.
                c.useAmount = item.balance * 100L
                c.buyAmount = item.balance * 100L
                couponList.add(c)
            }
        }

        val input = CouponPayInput()
        // Throws if customers is empty or its first element is not a Customer.
        input.custName = (mOrder!!.customers[0] as Customer).custName
        input.custMobile = (mOrder!!.customers[0] as Customer).custMobile
        input.houseId = mOrder!!.estateId
        input.orderId = mOrder!!.orderId
        input.couponList = couponList

        mPresenter.userCouponDDHui(mOrder!!.orderId, input)
    }

    override fun initExtras() {
        super.initExtras()
        // The extra is cast as nullable, so a missing extra leaves mOrder null and the later !!
        // uses throw.
        mOrder = getExtras(EXTRA_ORDER) as OrderDetailBase?
    }

    override fun initViews() {
        super.initViews()

        mTitleBar.setTitleText("多多惠")
        findViewById<Button>(R.id.btn_next).text = "确定使用"
        findViewById<ClearEditText>(R.id.et).hint = "请输入12位多多惠优惠码，支持使用多张"
        findViewById<ClearEditText>(R.id.et).addTextChangedListener(mTextWatcher)
        initRecyclerView()

        findViewById<Button>(R.id.btn_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onClickBtnNex()
            }
        });
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(getActivity())

        mAdapter = DDHuiListAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

        findViewById<RecyclerView>(R.id.recyclerView).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                onClickItemEvent(position)
            }
        });
    }

    /**
     * Selection state lives on the row objects themselves, and getSelectedCount and onClickBtnNex
     * read it from there. The whole list is redrawn after each toggle.
     */
    private fun onClickItemEvent(position: Int) {
        val item = mAdapter!!.getItem(position)

        item.isSelected = !item.isSelected
        mAdapter!!.notifyDataSetChanged()
    }

    override fun addCoupon(couponOutput: CouponOutput) {

        // The field is cleared before the status check, so it resets on both failure and success.
        // The empty text does not reach 12 characters, so the watcher sends no lookup.
        findViewById<ClearEditText>(R.id.et).setText("")

        if (couponOutput.status != 1) {
            showToast(couponOutput.errorMsg)
            return
        }

        // The coupon is marked selected before the duplicate check, so any coupon that is added
        // starts out selected.
        couponOutput.isSelected = true

        // 防止多次添加
        var repeatFlag = false;
        // Matches on couponCode against every row, so the same code cannot appear twice.
        for (item in mAdapter!!.data) {
            if (item.couponCode == couponOutput.couponCode) {
                repeatFlag = true
            }
        }
        if (repeatFlag) {
            showToast("已添加该优惠券")
            return
        }
        mAdapter!!.addData(couponOutput)
    }

    override fun close() {
        // OrderRefresh is posted before CustomizePayment, and the screen finishes after both.
        EventBus.getDefault().post(OrderRefresh())

        EventBus.getDefault().post(CustomizePayment())
        finish()
    }

    private fun getSelectedCount(): Int {

        var result = 0
        for (item in mAdapter!!.data) {
            if (item.isSelected) {
                result++
            }
        }
        return result
    }

    // Not named getParams: Context has a public getParams() since API 31.
    private fun getCouponParams(): Map<String, String> {

        // Holds the order, house and first-customer fields that getCouponDDHui sends with the
        // code.
        var params = HashMap<String, String>()
        params.put("orderId", mOrder!!.orderId.toString())
        params.put("houseId", mOrder!!.estateId.toString())
        params.put("custName", (mOrder!!.customers[0] as Customer).custName)

        params.put("custMobile", (mOrder!!.customers[0] as Customer).custMobile)
        // amount is added only when the order is a PurchaseOrderDetailOutput.
        if (mOrder is PurchaseOrderDetailOutput) {
            var orderDetail = mOrder as PurchaseOrderDetailOutput
            params.put("amount", (orderDetail.houseResource.salesAmount.toLong()).toString() + "")
        }
        return params
    }

    companion object {

        /**
         * The same key is used by toHere to write the order and by initExtras to read it.
         */
        private val EXTRA_ORDER = "order";

        fun toHere(activity: Activity, orderDetail: OrderDetailBase) {

            var intent = Intent(activity, OrderPayDDHuiActivity::class.java)
            // The cast throws ClassCastException if the order object is not Serializable.
            intent.putExtra(EXTRA_ORDER, orderDetail as Serializable)
            activity.startActivity(intent)
        }
    }

    override fun getViewById(): Int {
        return R.layout.layout_title_bar_enter_search_list;
    }

    private val mTextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable) {

            // 优惠码是12位
            if (s.length == 12) {

                mPresenter.getCouponDDHui(s.toString(), getCouponParams())
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
}
