/*
 * Displays one POS payment record passed in by the caller and lets the user confirm binding it to
 * an order. The record travels as a Serializable Intent extra from toHere into orderPosOutput.
 * initViews either shows a tip with no confirm button, or fills the payment fields and wires the
 * confirm button to the presenter's bindPos. When the presenter reports completion, an
 * OrderRefresh event is posted on the default EventBus and the screen closes.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.evrivo.order.R
import com.evrivo.order.logic.BindPosPresenter
import com.evrivo.order.logic.IBindPosContract
import com.evrivo.order.logic.PosModel
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.event.OrderRefresh
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.output.order.OrderPosOutput

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

class OrderBindPosActivity : BaseFrameActivity<BindPosPresenter, PosModel>(), IBindPosContract.View {

    companion object {

        private val EXTRA_POS_ORDER = "pos_order"

        fun toHere(activity: Activity, orderPos: OrderPosOutput?) {
            val intent = Intent(activity, OrderBindPosActivity::class.java)
            // The cast selects the Serializable overload of putExtra; a null record is still
            // allowed and leads to the tip view.
            intent.putExtra(EXTRA_POS_ORDER, orderPos as Serializable?)
            activity.startActivity(intent)
        }
    }

    private var orderPosOutput: OrderPosOutput ?= null

    override fun getViewById(): Int {
        return R.layout.activity_order_bind_pos
    }

    override fun initExtras() {
        super.initExtras()
        orderPosOutput = getExtras(EXTRA_POS_ORDER, null)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("POS单关联")
        // A missing record or a missing pos both show only the tip; the return keeps the code
        // below, which dereferences pos, from running.
        if (orderPosOutput == null || orderPosOutput!!.pos == null) {
            findViewById<LinearLayout>(R.id.llPosInfo).isVisible(false)
            findViewById<LinearLayout>(R.id.llTips).isVisible(true)
            findViewById<Button>(R.id.btnConfirm).isVisible(false)
            findViewById<TextView>(R.id.tvTips).text = "手动录入收款oa流程已下线，流程已迁移至多多新房PC端，由项目助理或者项目经理自行申请团购会员费录入。"
            return
        }

        val posInfo = orderPosOutput!!.pos
        findViewById<TextView>(R.id.tvTradeNumber).text =  "${posInfo.payTypeStr}-参考号${posInfo.tradeNo}"
        findViewById<NameValueLayout>(R.id.nvBankCard).setValue(posInfo.cardNo)
        findViewById<NameValueLayout>(R.id.nvDealTime).setValue(posInfo.payTime.toDateString())
        // The amount is divided by 100 as a Double, so 12345 is shown as 123.45.
        findViewById<NameValueLayout>(R.id.nvDealAmount).setValue(posInfo.amount.toDouble() / 100)
        findViewById<Button>(R.id.btnConfirm).isVisible(true)
        findViewById<LinearLayout>(R.id.llTips).isVisible(false)
        // For payType 3 the trade number comes from the outer record's inputTradeNo instead of
        // pos.tradeNo. It is fixed here, once, before any click.
        val tradeNo = if (posInfo.payType == 3) orderPosOutput!!.inputTradeNo else posInfo.tradeNo

        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            val payType = posInfo.payType
            mPresenter.bindPos(payType, tradeNo, orderPosOutput!!.orderId)
        }
    }

    /**
     * Subscribers to OrderRefresh are notified before this screen closes.
     */
    override fun onComplete() {
        EventBus.getDefault().post(OrderRefresh())
        finish()
    }
}
