/*
 * Fills one item_commission_recoverable row from an OrderCommissionRecover each time a row is
 * bound. It sets a status badge, a 1-based sequence label, two amounts, a program-type label and a
 * reason. It also wires two tap targets that open CommisionRecoverableActivity and
 * CommisionProgramActivity. Rows are recycled, so convert resets both badges before showing the
 * one that matches the current item.
 */
package com.evrivo.order.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.evrivo.order.ui.CommisionProgramActivity
import com.evrivo.order.ui.CommisionRecoverableActivity
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.widget.layout.TextBasicItemLayout
import com.quavanor.nh.ddxf.option.output.order.OrderCommissionRecover

class CommisionRecoverListAdapter : BaseQuickAdapter<OrderCommissionRecover, BaseViewHolder>(R.layout.item_commission_recoverable) {
    override fun convert(helper: BaseViewHolder, item: OrderCommissionRecover) {
        val itemView = helper.itemView

        val stateOrange = itemView.findViewById<TextView>(R.id.state_orange)
        // Both badges are hidden first because a recycled view keeps its earlier visibility;
        // without this reset a reused row could show both badges at once.
        stateOrange.visibility = View.GONE
        val stateGreen = itemView.findViewById<TextView>(R.id.state_green)
        stateGreen.visibility = View.GONE
        val commissionRecoverable = item.commissionRecoverable

        // Only recoveredStatus 0 shows the orange badge; any other value, such as 1 or 5, shows
        // the green one.
        when (commissionRecoverable.recoveredStatus) {
            0 -> {
                val stateOrange = itemView.findViewById<TextView>(R.id.state_orange)
                stateOrange.visibility = View.VISIBLE
            }
            else -> {
                val stateGreen = itemView.findViewById<TextView>(R.id.state_green)
                stateGreen.visibility = View.VISIBLE
            }
        }

        val id_recoverableId = itemView.findViewById<TextView>(R.id.tv_recoverableId)
        // adapterPosition is 0-based, so the first row gets the prefix followed by 1, and the
        // third row gets the prefix followed by 3.
        id_recoverableId.text = "追佣序号" + (helper.adapterPosition + 1)

        val id_recoverableAmount = itemView.findViewById<TextView>(R.id.tv_recoverableAmount)
        // The amount is shown as whatever its toString returns, followed by a fixed unit suffix;
        // recoveredAmount below is handled the same way.
        id_recoverableAmount.text = commissionRecoverable.recoverableAmount.toString() + "元"

        val id_recoveredAmount = itemView.findViewById<TextView>(R.id.tv_recoveredAmount)
        id_recoveredAmount.text = commissionRecoverable.recoveredAmount.toString() + "元"

        val tilProgramType = itemView.findViewById<TextBasicItemLayout>(R.id.til_programType)
        tilProgramType.setRightText(
                when (item.commissionProgram.programType) {
                    1 -> "正常结佣"
                    2 -> "闪佣宝结佣"
                    else -> "未确定"
                }
        )

        val tilRecoverableReason = itemView.findViewById<TextBasicItemLayout>(R.id.til_recoverableReason)
        tilRecoverableReason.setRightText(
                commissionRecoverable.recoverableReason
        )

        val commissionRecoverCharges = itemView.findViewById<TextBasicItemLayout>(R.id.til_commissionRecoverCharges)
        // The listener is set again on every bind, so a recycled row always acts on the item bound
        // to it last.
        commissionRecoverCharges.setOnClickListener {
            // The charges are checked for null at tap time: null shows a message through
            // AndroidUtils.showMsg instead of opening the activity.
            if (item.commissionRecoverable.commissionRecoverCharges != null) {
                CommisionRecoverableActivity.toHere(mContext,
                        item.commissionRecoverable.commissionRecoverCharges
                )
            }else{
                AndroidUtils.showMsg(mContext,"暂无数据")
            }
        }

        val tvCommissionProgram = itemView.findViewById<TextView>(R.id.tv_commissionProgram)
        // Unlike the charges tap, this passes commissionProgram to the activity without a null
        // check.
        tvCommissionProgram.setOnClickListener {
            CommisionProgramActivity.toHere(mContext, item.commissionProgram)
        }

    }
}
