/*
 * Shows one commission batch passed in by `toHere` as an intent extra, on a read-only detail
 * screen. `initExtras` loads and checks the batch, and `initViewsValue` turns its integer status
 * codes and amounts into labels, colours and selection states. The batch is kept in `item`, which
 * must be set before the views are filled. Only the freeze label reacts to input: clicking it
 * shows the freeze reason in a popup.
 */
package com.evrivo.order.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.evrivo.order.R
import com.evrivo.order.pop.CommisionOperatePopView
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.nh.ddxf.option.output.order.OrderCommissionProgram
import kotlinx.android.synthetic.main.activity_commission_program.*
import java.util.ArrayList

class CommisionProgramActivity : BaseTitleBarActivity() {

    companion object {

        /**
         * Extra key shared by `toHere` and `initExtras`; both must use the same string or the
         * batch is not found.
         */
        private var ITEM_PARAM: String = "item"

        fun toHere(context: Context, item: OrderCommissionProgram) {

            val intent = Intent(context, CommisionProgramActivity::class.java)
            // This `putExtra` call only compiles because `OrderCommissionProgram` is
            // `Serializable` or `Parcelable`.
            intent.putExtra(ITEM_PARAM, item)

            context.startActivity(intent)
        }
    }


    /**
     * Placeholder until `initExtras` replaces it with the batch from the intent; `initViewsValue`
     * reads only this field.
     */
    var item = OrderCommissionProgram()

    override fun getViewById(): Int {
        return R.layout.activity_commission_program
    }

    override fun initExtras() {
        super.initExtras()
        item = getExtras<OrderCommissionProgram>(ITEM_PARAM)
        // A batch without a `programId` of at least 1 is rejected with a toast and the screen
        // closes.
        if (item == null || item.programId == null || item.programId < 1) {
            showToast("数据异常")
            finish()
        }
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("佣金明细")
    }

    override fun initViewsValue() {
        super.initViewsValue()

        tv_title.text = "佣金批次" + item.sequenceNo
        // The freeze tag shows only when `freezeStatus` is exactly 1 and `StringUtils` does not
        // treat the reason as empty, so a frozen batch with no reason shows no tag.
        tv_dj.visibility = if (item.freezeStatus != null && item.freezeStatus == 1 && !StringUtils.isNull(item.freezeReason)) View.VISIBLE else View.GONE

        tv_dj.setOnClickListener {
            val oPopView = CommisionOperatePopView(this@CommisionProgramActivity)
            oPopView.setMessage(item.freezeReason)
            oPopView.setOnDismissListener { }
            // The popup is anchored to the freeze tag that was clicked.
            oPopView.showUp(tv_dj)
        }

        // Status 1 maps to 应结 (orange) and 2 to 可结 (blue); null or any other code falls through to
        // 已结 (green).
        if (item.status != null && item.status == 1) {
            state_oprate.setBackgroundResource(R.drawable.shape_orange_solid_round)
            state_oprate.text = "应结"
            state_oprate.setTextColor(ContextCompat.getColor(this, R.color.cm_text_orange))
        } else if (item.status != null && item.status == 2) {
            state_oprate.setBackgroundResource(R.drawable.shape_blue_solid_round)
            state_oprate.text = "可结"
            state_oprate.setTextColor(ContextCompat.getColor(this, R.color.cm_text_blue))
        } else {
            state_oprate.setBackgroundResource(R.drawable.shape_green_solid_round)
            state_oprate.text = "已结"
            state_oprate.setTextColor(ContextCompat.getColor(this, R.color.cm_text_green))
        }

        tv_commissionAmount.text = item.commissionAmount.toString() + "元"
        tv_commissionLeftAmount.text = item.commissionLeftAmount.toString() + "元"

        til_settleableAmount.setRightText(item.settleableAmount.toString() + "元")

        til_payableAmount.setRightText(item.payableAmount.toString() + "元")
        til_settledAmount.setRightText(item.settledAmount.toString() + "元")
        til_payedAmount.setRightText(item.payedAmount.toString() + "元")

        // one flag per step shown in ll_business_process, 1 means reached
        val reaches = ArrayList<Int>()

        // A missing flag counts as 0 (not reached); the order of these adds must match the order
        // of the children in `ll_business_process`.
        reaches.add(if (item.reachSubscribeCriteria == null) 0 else item.reachSubscribeCriteria!!)
        reaches.add(if (item.reachContactPriceConfirmCriteria == null) 0 else item.reachContactPriceConfirmCriteria!!)
        reaches.add(if (item.reachSignCriteria == null) 0 else item.reachSignCriteria!!)
        reaches.add(if (item.reachAchievementConfirmCriteria == null) 0 else item.reachAchievementConfirmCriteria!!)
        reaches.add(if (item.reachReceivedPaymentCriteria == null) 0 else item.reachReceivedPaymentCriteria!!)

        for (i in 0 until ll_business_process.childCount) {
            val view = ll_business_process.getChildAt(i)
            // Child i lights up only when flag i is exactly 1, so the five process steps light up
            // in the order they were added above.
            view.isSelected = reaches[i] == 1
        }

        tv_criteriaReachNormal.text = item.criteriaReachNormal.toString()
        // Only an explicit 0 gives 未达到; the highlight needs exactly 1.
        tv_criteriaReachNormal.text = if (item.criteriaReachNormal == null || item.criteriaReachNormal != 0) "达到" else "未达到"
        tv_criteriaReachNormal.isSelected = if (item.criteriaReachNormal == null) false else item.criteriaReachNormal == 1

        tv_criteriaReachFactoring.text = if (item.criteriaReachFactoring == null || item.criteriaReachFactoring != 0) "达到" else "未达到"
        tv_criteriaReachFactoring.isSelected = if (item.criteriaReachFactoring == null) false else item.criteriaReachFactoring == 1

        // Type 1 means normal settlement, 2 means 闪佣宝 settlement, and null or any other value
        // means undetermined.
        tv_programType.text = if (item.programType == null || item.programType != 1) if (item.programType == null || item.programType != 2) "结佣方式：未确定" else "结佣方式：闪佣宝结佣" else "结佣方式：正常结佣"


        // Codes map as 1 to 会员服务费(前佣), 2 to 开发商基本佣金(后佣), 3 to 开发商跳点佣金, 5 to 开发商奖励, 7 to 包销溢价 and
        // anything else to 其他, each followed by the amount, e.g. type 3 with 500 gives
        // "开发商跳点佣金500元".
        til_receivableType.setRightText(if (item.receivableType == null || item.receivableType != 1) if (item.receivableType == null || item.receivableType != 2) if (item.receivableType == null || item.receivableType != 3) if (item.receivableType == null || item.receivableType != 5) if (item.receivableType == null || item.receivableType != 7) "其他" + item.receivableAmount + "元" else "包销溢价" + item.receivableAmount + "元" else "开发商奖励" + item.receivableAmount + "元" else "开发商跳点佣金" + item.receivableAmount + "元" else "开发商基本佣金(后佣)" + item.receivableAmount + "元" else "会员服务费(前佣)" + item.receivableAmount + "元")

        // Status 1 shows 请佣中 and 2 shows 已结佣, each followed by the ticket id in brackets; null or
        // other values show 未请佣 without an id.
        til_ticket.setRightText(if (item.commissionRequestStatus == null || item.commissionRequestStatus != 1) if (item.commissionRequestStatus == null || item.commissionRequestStatus != 2) "未请佣" else "已结佣(" + item.ticketId + ")" else "请佣中(" + item.ticketId + ")")

    }
}
