/*
 * Collects a rejection reason for one customer and hands it, together with that customer, to the
 * presenter. Once the presenter reports completion, the screen posts a refresh event for the
 * customer type it was opened with and then closes. Both the type and the customer arrive only
 * through the extras set by toHere.
 */
package com.evrivo.customer.ui

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.evrivo.customer.R
import com.evrivo.customer.event.RefreshCustomerEvent
import com.evrivo.customer.logic.CustomerModel
import com.evrivo.customer.logic.IRejectCustomerContract
import com.evrivo.customer.logic.RejectCustomerPresenter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput
import org.greenrobot.eventbus.EventBus

/**
 * 拒收客户：填写拒收原因后提交，成功后刷新该类型的客户列表并关闭
 */
class RejectCustomerActivity : BaseFrameActivity<RejectCustomerPresenter, CustomerModel>(), IRejectCustomerContract.View {

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_CUSTOMER = "customer"

        fun toHere(activity: Activity, type: Int, customer: CustomerListOutput) {
            val intent = Intent(activity, RejectCustomerActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_CUSTOMER, customer)
            activity.startActivity(intent)
        }
    }

    /**
     * mType is only carried through to the refresh event; nothing else in this class reads it.
     */
    private var mType = 0
    private lateinit var mCustomer: CustomerListOutput

    override fun getViewById(): Int {
        return R.layout.cust_activity_reject_customer
    }

    override fun initExtras() {
        super.initExtras()
        // Missing extras fall back to type 0 and a new, empty CustomerListOutput, which would then
        // be submitted exactly as is.
        mType = getExtras(EXTRA_TYPE, 0)
        mCustomer = getExtras(EXTRA_CUSTOMER, CustomerListOutput())
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("拒收客户")
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            // The reason is trimmed first, so input made up only of spaces counts as empty.
            val reason = findViewById<EditText>(R.id.etReason).text.toString().trim()
            if (reason.isEmpty()) {
                // An empty reason shows a toast and sends nothing, and the user stays on the
                // screen to fill it in.
                toShowToast("请填写拒收原因")
            } else {
                mPresenter.rejectCustomer(mCustomer, reason)
            }
        }
    }

    /**
     * The presenter calls this once the rejection is accepted.
     */
    override fun onComplete() {
        // The base handling runs first; the refresh event is then posted while this screen is
        // still alive, and finish comes last.
        super.onComplete()
        // The event carries mType, the type that was passed to toHere.
        EventBus.getDefault().post(RefreshCustomerEvent(mType))
        finish()
    }
}
