/*
 * Hosts the order list screen. initExtras reads the OrderListInput from the intent, and initViews
 * passes it to OrderTabFragment.toHere and places that fragment in content_container. If the
 * FragmentManager has already restored a fragment into the container, it is reused instead, so
 * recreating the activity does not stack a second list.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.order.R
import com.quavanor.mobile.base.BaseActivity
import com.quavanor.nh.ddxf.option.input.order.OrderListInput

/**
 * 订单列表
 */
@Route(path = "/order/page/order_list")
class OrderListActivity : BaseActivity() {

	private lateinit var orderListFragment: Fragment

	private lateinit var orderListInput: OrderListInput

	override fun initExtras() {
		super.initExtras()
		// A fresh OrderListInput is supplied as the fallback when the extra is absent.
		orderListInput = getExtras(HOUSE_ORDER_PARAM, OrderListInput()) as OrderListInput
	}

	override fun getViewById(): Int {
		return R.layout.activity_order_list
	}

	override fun initViews() {
		super.initViews()
		val restoredFragment = supportFragmentManager.findFragmentById(R.id.content_container)
		if (restoredFragment != null) {
			orderListFragment = restoredFragment
			return
		}
		orderListFragment = OrderTabFragment.toHere(orderListInput)

		supportFragmentManager.beginTransaction().apply {
			// This commits even after state has been saved, at the risk that the add is not kept
			// if the activity is then restored.
			add(R.id.content_container, orderListFragment)
		}.commitAllowingStateLoss()
	}

	companion object {
		/**
		 * This same key is used to write the extra in toHere and read it back in initExtras.
		 */
		private var HOUSE_ORDER_PARAM = "house_order_param"
		fun toHere(context: Activity, orderListInput: OrderListInput) {
			val intent = Intent(context, OrderListActivity::class.java)
			intent.putExtra(HOUSE_ORDER_PARAM, orderListInput)
			context.startActivity(intent)
		}

	}
}
