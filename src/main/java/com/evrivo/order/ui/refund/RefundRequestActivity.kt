/*
 * Lets the user choose between an original-channel and a non-original-channel refund for one
 * order. Both choices open the next activity with the same order. The original-channel row and its
 * divider appear only when the order's isOriginRefundWay is true. After a refund is submitted, the
 * RefundEvent posted by RefundOriginalWayActivity.close also finishes this chooser.
 */
package com.evrivo.order.ui.refund

import android.app.Activity
import android.content.Intent
import com.evrivo.order.R
import com.evrivo.order.event.RefundEvent
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase
import kotlinx.android.synthetic.main.activity_refund_request.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 申请退款
 */
class RefundRequestActivity : BaseFrameActivity<BasePresenter<*, *>, BaseModel>() {

    private var mOrder: OrderDetailBase? = null

    companion object {
        private val EXTRA_ORDER = "order"

        /**
         * Unlike RefundOriginalWayActivity.toHere, this one requires a non-null order, which
         * initViews relies on through mOrder!!.
         */
        fun toHere(activity: Activity, order: OrderDetailBase) {
            val intent = Intent(activity, RefundRequestActivity::class.java)
            intent.putExtra(EXTRA_ORDER, order)
            activity.startActivity(intent)
        }
    }

    override fun getViewById(): Int {
        return R.layout.activity_refund_request;
    }

    override fun initExtras() {
        super.initExtras()
        mOrder = getExtras(EXTRA_ORDER, null)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("申请退款")
        // The flag controls both the option and its divider, so they appear or disappear together.
        nvlOriginalWayRefund.isVisible(mOrder!!.isOriginRefundWay)
        divider.isVisible(mOrder!!.isOriginRefundWay)

        nvlOriginalWayRefund.setOnClickListener {
            RefundOriginalWayActivity.toHere(getActivity(), mOrder)
        }

        nvlNotOriginalWayRefund.setOnClickListener {
            RefundNotOriginalWayActivity.toHere(getActivity(), mOrder)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefundEvent(event: RefundEvent) {
        finish()
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }
}
