/*
 * Takes an amount for a POS payment and hands it to OrderPayView. Submit parses the entered text;
 * a positive amount goes to doPayAction, and anything else shows a toast. A receiver for
 * "pay_result" broadcasts closes the page. onDestroy detaches the pay view and unregisters that
 * receiver.
 */
package com.evrivo.order.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.order.R
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.iface.BaseView
import com.quavanor.mobile.utils.toAmountLong

/**
 * 通联pos机收款
 */
@Route(path = "/order/page/tl_pos_pay")
class TLPosPayActivity : BaseTitleBarActivity(), BaseView {

    private var mBroadcastReceiver: BroadcastReceiver? = null
    private var mOrderPayView: OrderPayView? = null

    override fun getViewById(): Int {
        return R.layout.order_activity_tlpos_pay
    }

    override fun getPageCode(): String {
        return ""
    }

    override fun initViews() {
        super.initViews()

        mTitleBar.setTitleText("通联POS收款")

        // Created once per page and released in onDestroy.
        mOrderPayView = OrderPayView(this, null)

        findViewById<View>(R.id.tvSubmit).setOnClickListener {
            // Text that fails to parse gives null, which becomes 0 and leads to the toast instead
            // of a payment.
            val amount = findViewById<EditText>(R.id.et_money).text.toString().toAmountLong() ?: 0L
            if (amount > 0) {
                mOrderPayView?.doPayAction(amount)
            } else showToast("请输入收款金额")
        }

        // Any broadcast with this action finishes the page; the intent's contents are not read.
        registerCustomReceiver(object: BroadcastReceiver(){
            override fun onReceive(context: Context, intent: Intent) {
                finish()
            }
        } , IntentFilter("pay_result"))
    }

    override fun onDestroy() {
        super.onDestroy()
        mOrderPayView?.detachView()
        mOrderPayView = null
        unregisterCustomReceiver()
    }

    private fun registerCustomReceiver(
        receiver: BroadcastReceiver,
        intentFilter: IntentFilter
    ) {
        mBroadcastReceiver = receiver
        registerReceiver(mBroadcastReceiver, intentFilter)
    }

    private fun unregisterCustomReceiver() {
        // Skips unregistering when nothing was registered, since unregistering an unknown receiver
        // throws.
        if (mBroadcastReceiver == null) return
        unregisterReceiver(mBroadcastReceiver)
    }
}
