/*
 * Shows the commission-recovery charges of an order, passed in as a list by `toHere`. Charges
 * split by `chargeType`. Type 1 (佣金抵扣) fills one section plus a nested list of the orders and
 * batches it deducted from, and every other type (还款) fills a second section. A null or empty list
 * shows a toast and closes the screen.
 */
package com.evrivo.order.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evrivo.order.R
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.widget.layout.TextBasicItemLayout
import com.quavanor.nh.ddxf.option.output.order.CommissionRecoverCharge
import com.quavanor.nh.ddxf.option.output.order.RecoverChargeDetail
import kotlinx.android.synthetic.main.content_commision_detail_remark.*
import java.io.Serializable

class CommisionRecoverableActivity : BaseTitleBarActivity() {

    companion object {

        private var ITEM_PARAM: String = "item_param"

        fun toHere(context: Context, list: List<CommissionRecoverCharge>) {

            val intent = Intent(context, CommisionRecoverableActivity::class.java)
            // The cast is checked at runtime, so a list implementation that is not `Serializable`
            // throws `ClassCastException` here.
            intent.putExtra(ITEM_PARAM, list as Serializable)

            context.startActivity(intent)
        }
    }

    /**
     * Stays null if the extra is missing; `initExtras` then closes the screen.
     */
    var commissionRecoverCharges: List<CommissionRecoverCharge>? = null

    override fun getViewById(): Int {
        return R.layout.content_commision_detail_remark
    }

    override fun initExtras() {
        super.initExtras()

        commissionRecoverCharges = getExtras<List<CommissionRecoverCharge>>(ITEM_PARAM)

        if (commissionRecoverCharges == null) {
            showToast("数据异常")
            finish()
        }

    }

    override fun initViews() {
        super.initViews()

        mTitleBar.setTitleText("追佣明细")
    }

    override fun initViewsValue() {
        super.initViewsValue()

        // Both sections start hidden, and each one shows only if at least one charge of its kind
        // is found.
        ll_commissionRecoverCharges.visibility = View.GONE
        ll_money.visibility = View.GONE

        if (commissionRecoverCharges != null && commissionRecoverCharges!!.size > 0) {
            for (item in commissionRecoverCharges!!) {
                // Every non-type-1 charge overwrites the repayment fields, so the last one wins:
                // for [type1 A, type2 B, type1 C] the repayment section shows B and the deduction
                // section shows C.
                if (item.chargeType != 1) {
                    ll_money.visibility = View.VISIBLE
                    tv_other_amout.text = item.recoverAmount.toString() + "元"
                    tv_other_type.text = "追佣方式: 还款"
                    tv_other_time.text = "追回时间: " + item.chargeTime
                    continue
                }

                ll_commissionRecoverCharges.visibility = View.VISIBLE
                // Each type 1 charge rewrites the header fields and replaces the details, so
                // only the last such charge stays on screen with its own details.
                ll_list.removeAllViews()
                setRecoverType1Value(item)
            }
        } else {
            showToast("数据异常")
            finish()
        }
    }

    /**
     * Fills the deduction header and adds one row per deducted order to `ll_list`. Each row holds
     * the order id, the summed amount, and one line per batch in the form "佣金批次N: 抵扣X元".
     */
    private fun setRecoverType1Value(item: CommissionRecoverCharge) {
        tv_amout.text = item.recoverAmount.toString() + "元"
        tv_type.text = "追佣方式: 佣金抵扣"
        tv_time.text = "追回时间: " + item.chargeTime

        val chargeDetails: List<RecoverChargeDetail> = item.chargeDetails
        chargeDetails?.let { lists ->
            lists.forEach { sub ->
                val view = LayoutInflater.from(this@CommisionRecoverableActivity).inflate(R.layout.item_comission_remark, null)
                val tOrderId = view.findViewById<View>(R.id.til_id) as TextBasicItemLayout
                val tMoney = view.findViewById<View>(R.id.til_amout) as TextBasicItemLayout
                val tList = view.findViewById<View>(R.id.ll_item_list) as LinearLayout
                tOrderId.setRightText(sub.chargeOrderId.toString())
                tMoney.setRightText(sub.sumChargeAmount)
                sub.chargeProgramDetails.forEach { program ->
                    val tView = LayoutInflater.from(this@CommisionRecoverableActivity).inflate(R.layout.item_comission_remark_single, null) as TextView
                    tView.text = "    佣金批次" + program.chargeSequenceNo + ": 抵扣" + program.chargeAmount + "元"
                    // Batch lines go into the row's own `ll_item_list`, so the order they belong
                    // to groups them.
                    tList.addView(tView)
                }

                // The row is added only after its batch lines are filled in.
                ll_list.addView(view)
            }
        }
    }

}
