/*
 * Applies buyer coupon codes to an order payment. toHere packs the order id, amount, customer
 * mobile and code list into the intent, and initExtras reads them back under the same keys. The
 * next button forwards those values unchanged to OrderPayCouponUsePresenter.useBargain. close
 * posts OrderRefresh and CustomizePayment on the default EventBus before finishing, so subscribers
 * can reload order and payment state.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.evrivo.order.R
import com.evrivo.order.event.CustomizePayment
import com.evrivo.order.logic.IOrderPayCouponUseContract
import com.evrivo.order.logic.OrderPayCouponUseModel
import com.evrivo.order.logic.OrderPayCouponUsePresenter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.event.OrderRefresh
import com.quavanor.mobile.utils.ObjectTansUtils

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

class OrderPayCouponUseActivity : BaseFrameActivity<OrderPayCouponUsePresenter,
		OrderPayCouponUseModel>(), IOrderPayCouponUseContract.View {
	override fun getViewById() = R.layout.activity_order_pay_coupon_use

	private var mOrderId: Long = 0
	private var mAmount: Long = 0
	private var mCustMobile: String? = null
	private var mBargainList: List<String>? = null

	override fun initExtras() {
		super.initExtras()
		// Casting to non-null Long throws when the extra is missing, so the screen has to be
		// opened with these keys set, as toHere does.
		mOrderId = getExtras(EXTRA_ORDER_ID) as Long
		mAmount = getExtras(EXTRA_AMOUNT) as Long
		mCustMobile = getExtras(EXTRA_CUST_MOBILE) as String?
		mBargainList = getExtras(EXTRA_BARGAIN_LIST) as List<String>?
	}

	override fun initViews() {
		super.initViews()
		mTitleBar.setTitleText("多多购房券")
		val tv_amount: TextView = findViewById(R.id.tv_amount)
		tv_amount.setText("¥" + ObjectTansUtils.Long2String(mAmount) + "元")

		val btnNext: Button = findViewById(R.id.btn_next)
		btnNext.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				// Each tap sends the values captured at startup again; nothing on this screen
				// changes them.
				mPresenter.useBargain(mOrderId, mAmount, mCustMobile, mBargainList)
			}
		})

	}

	override fun close() {
		// Both events are posted before finish, so listeners get them while this activity is still
		// closing.
		EventBus.getDefault().post(OrderRefresh())
		EventBus.getDefault().post(CustomizePayment())
		finish()
	}

	companion object {
		val EXTRA_ORDER_ID = "orderId"
		val EXTRA_AMOUNT = "amount"
		val EXTRA_CUST_MOBILE = "custMobile"
		val EXTRA_BARGAIN_LIST = "bargainCodeList"

		fun toHere(activity: Activity, orderId: Long, amount: Long, custMobile: String, bargainCodeList: List<String>) {
			val intent = Intent(activity, OrderPayCouponUseActivity::class.java)
			intent.putExtra(EXTRA_ORDER_ID, orderId)
			intent.putExtra(EXTRA_AMOUNT, amount)
			intent.putExtra(EXTRA_CUST_MOBILE, custMobile)
			// The cast picks the Serializable overload of putExtra and succeeds only when the
			// runtime list type implements Serializable.
			intent.putExtra(EXTRA_BARGAIN_LIST, bargainCodeList as Serializable)
			activity.startActivity(intent)
		}
	}
}
