/*
 * Binds each CommissionDetailDto to one item_rule_commission row of a BaseQuickAdapter list.
 * convert turns the type code into a title, fills the amount fields, shows or hides the factoring
 * block, and wires the row's click listeners; setRuleStatus then marks four condition labels with
 * a checked or unreachable icon. The row buttons only forward the item to the ISetJumpEvent passed
 * through setEvent, so taps do nothing until that is set. isShowAdjust and the permissions in the
 * ConfigData singleton are read again on every bind.
 */
package com.evrivo.order.ui.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.evrivo.order.ui.PurchaseOrderNewDetailActivity
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.ddxf.option.commission.CommissionDetailDto
import kotlinx.android.synthetic.main.item_rule_commission.view.*

class CommisionDetailListAdapter : BaseQuickAdapter<CommissionDetailDto, BaseViewHolder>(R.layout.item_rule_commission) {

    // Null until setEvent is called; each button handler reaches it through a safe call, so taps
    // made before then are ignored.
    private var mISetJumpEvent: ISetJumpEvent? = null
    var isShowAdjust: Boolean = true // 是否显示调整按钮

    // Runs on every bind, including for recycled rows. The synthetic view properties resolve
    // against itemView through the apply scope.
    override fun convert(helper: BaseViewHolder, item: CommissionDetailDto) {

        helper.apply {
            itemView.apply {
                // Codes 1 to 7 and the codes 30 and 31 each have their own title; any other code,
                // for example 12, falls through to the generic receivable title.
                val type = when (item.commissionType.toInt()) {
                    1 -> {
                        "客户会员服务费(外佣)"
                    }
                    2 -> {
                        "开发商基本佣金(外佣)"
                    }
                    3 -> {
                        "开发商跳点佣金(外佣)"
                    }
                    4 -> {
                        "开发商月费(外佣)"
                    }
                    5 -> {
                        "开发商奖励(外佣)"
                    }
                    6 -> {
                        "预约金(外佣)"
                    }
                    7 -> {
                        "包销溢价(外佣)"
                    }
                    30 -> {
                        "获客通返现"
                    }
                    31 -> {
                        "现金券"
                    }
                    else -> {
                        "其他应收"
                    }
                }

                // Only the false case touches the two adjust buttons; when the flag is true, their
                // visibility is left as it is.
                if(!isShowAdjust){
                    isVisible(tv_change, false)
                    isVisible(tv_change_condition, false)
                }

                tv_title.text = type
                // The settled badge shows only when settleOver is the byte 1; for any other value
                // it is hidden and its text is cleared.
                state_oprate.apply {
                    isVisible(this, item.settleOver == 1.toByte())
                    text = if(item.settleOver == 1.toByte()) "结清" else ""
                }

                // A null total falls back to "0.00" here, while the three values passed to
                // setValue below go to toAmountString with no such fallback.
                tv_commissionAmount.text =
                    item.allCommissionAmount?.toAmountString() ?: "0.00"

                tv_commissionLeftAmount.text =
                    item.allCommissionLeftAmount?.toAmountString() ?: "0.00"


                nvSettleableAmount.setValue(item.settleableCommissionAmount.toAmountString())
                nvSettledAmount.setValue(item.settledCommissionAmount.toAmountString())
                nvTicket.setValue(item.requestingCommissionAmount.toAmountString())

                // Marks the condition labels after the amounts are set; that method only touches
                // labels, not amounts.
                setRuleStatus(this, item)

                // 申请、接款、批准、应还款金额任一有值时显示借款模块数据
                if ((item.factoringApplyAmount ?: 0L) != 0L || (item.factoringDiscountRequestingAmount ?: 0L) != 0L ||
                        (item.factoringDiscountSettleableAmount ?: 0L) != 0L || (item.factoringRepayAmount ?: 0L) != 0L) {
                    // The block appears when any of the apply, requesting, settleable or repay
                    // amounts is non-zero. For example, if only factoringRepayedAmount is
                    // non-zero, the block stays hidden, because that field is not one of the four
                    // tested.
                    isVisible(ll_syb_data, true)

                    //申请中金额
                    til_shenqing.setRightText("${item.factoringApplyAmount.toAmountString()}元")

                    //已批准未接款金额
                    til_pizhun.setRightText("${item.factoringDiscountSettleableAmount.toAmountString()}元")

                    //已接款未放款金额
                    til_yijiekuan.setRightText("${item.factoringDiscountRequestingAmount.toAmountString()}元")

                    //已放款未还款金额
                    til_fangkuan.setRightText("${item.factoringDiscountSettledAmount.toAmountString()}元")

                    //应还款金额
                    til_yinghuankuan.setRightText("${item.factoringRepayAmount.toAmountString()}元")

                    //已还款金额
                    til_yihuankuan.setRightText("${item.factoringRepayedAmount.toAmountString()}元")

                    // The date is formatted as yyyy.MM.dd and wrapped in parentheses after a
                    // prefix. The colour span runs from 0 to the date's length inside its own
                    // builder, so only the date is tinted with color_FF943E and the prefix and
                    // closing bracket keep the default colour.
                    val last_back_date: String = item.earliestMaturityTime.toFullDateString("yyyy.MM.dd")
                    val builder = SpannableStringBuilder()
                    builder.append("(最早到期日")
                    val colorSpan1 = SpannableStringBuilder()
                    colorSpan1.append(last_back_date)
                    colorSpan1.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.color_FF943E)),
                            0, last_back_date.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.append(colorSpan1)
                    builder.append(")")
                    tv_last_back_amount.text = builder


                    // The maturity-date text is built on every bind but shown only when a
                    // non-null, non-zero amount is waiting to be repaid; otherwise the label is
                    // hidden and the waiting amount reads a literal "0.00元".
                    if(item.factoringWaitingRepayAmount != null && item.factoringWaitingRepayAmount != 0L){
                        isVisible(tv_last_back_amount, true)
                        //待还款金额
                        til_daihuankuan.setRightText("${item.factoringWaitingRepayAmount.toAmountString()}元")
                    } else{
                        isVisible(tv_last_back_amount, false)
                        til_daihuankuan.setRightText("0.00元")
                    }
                } else {
                    isVisible(ll_syb_data, false)
                }

                //申请未结清提示说明弹框
                tv_syb_notice.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The cast assumes the row's context is a PurchaseOrderNewDetailActivity;
                        // any other host context makes the tap throw a ClassCastException.
                        CommonDialogUtils.showTipDialog(itemView.context as PurchaseOrderNewDetailActivity, R.layout.main_dialog_syb_info_tips, "我知道了")
                    }
                })

                //可结佣金提示弹框
                tv_kejie.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Uses the overload that takes a title, a message body, and the trailing
                        // "kejie" argument, instead of a layout resource as in the dialog above.
                        CommonDialogUtils.showTipDialog(itemView.context as PurchaseOrderNewDetailActivity, "什么是可请佣金？",
                            "如果订单的结算规则已设置结佣计划，“可请佣金”就是达到结佣条件并且符合结佣计划的佣金金额。\n" +
                                    "如果订单的结算规则未设置结佣计划，则需要人工操作“确认可结”将达到条件的佣金设置为“可请佣”，只有“可请佣”的佣金，经纪商户才可以请佣。", "kejie")
                    }
                })


                // Listeners are reassigned on every bind, so a recycled row always forwards the
                // item it currently shows.
                tv_jump.setOnClickListener {
                    mISetJumpEvent?.setJumpEvent(item)
                }

                tv_change.setOnClickListener {
                    mISetJumpEvent?.apply {
                        // The flag is written onto the item itself before the callback, so the
                        // receiver can tell the two adjust buttons apart: 0 here and 1 for the
                        // condition button. The value stays on the dto after the call.
                        item.eventType = 0
                        setAdjustEvent(item)
                    }
                }

                tv_change_condition.setOnClickListener {
                    mISetJumpEvent?.apply {
                        item.eventType = 1
                        setAdjustEvent(item)
                    }
                }

                tv_confirm_complete.setOnClickListener {
                    mISetJumpEvent?.apply {
                        // Forwards the item without changing it; whether the link is visible is
                        // decided further down by the commission permission.
                        setConfirmCompleteEvent(item)
                    }
                }

                //申请快接
                tv_apply_quick_commission.setOnClickListener {
                    mISetJumpEvent?.apply {
                        // Also forwarded as is; the button shows only with the factoring
                        // permission and a non-zero showFactoringIcon.
                        setApplyQuickCommissionEvent(item)
                    }
                }

                // 申请按钮是否需要显示
                isVisible(tv_apply_quick_commission,
                        ConfigData.getInstance().hasPermission(PermissionEnum.ORDER_FACTORING) &&
                                item.showFactoringIcon != 0
                )

                //确认可请链接是否显示
                isVisible(tv_confirm_complete, ConfigData.getInstance().hasPermission(PermissionEnum.ORDER_COMMISSION))

                //如果没有确认可请和申请权限隐藏两个按钮父容器
                if(!ConfigData.getInstance().hasPermission(PermissionEnum.ORDER_COMMISSION) &&
                        !ConfigData.getInstance().hasPermission(PermissionEnum.ORDER_FACTORING)){
                    // The separator and button container are hidden only when both permissions are
                    // missing. With either permission they are shown, and each button's own
                    // visibility has already been set above.
                    isVisible(separator_factoring, false)
                    isVisible(ll_btn_factoring, false)
                }else{
                    isVisible(separator_factoring, true)
                    isVisible(ll_btn_factoring, true)
                }
            }
        }

    }

    // A later call replaces the earlier target; nothing here clears it back to null.
    fun setEvent(iSetJumpEvent: ISetJumpEvent) {
        mISetJumpEvent = iSetJumpEvent
    }

    // Only updates the flag; rows already on screen reflect it once they are bound again, for
    // example after notifyDataSetChanged.
    fun setDisplay(isAdjust: Boolean) {
        isShowAdjust = isAdjust
    }



    // Each of the four labels follows the same code rule: 0 hides it, 1 sets it unselected with
    // the unreachable icon, and 2 sets it selected with the checked icon. A value above 2 makes
    // the label visible without changing its icon or selection. Each icon gets explicit bounds
    // because setCompoundDrawables draws nothing without them.
    private fun setRuleStatus(itemView: View, item: CommissionDetailDto) {
        itemView.tv_sign_text.apply {
            isVisible(this, item.normalSign > 0)
            if(item.normalSign > 0){
                when(item.normalSign.toInt()){
                    2 -> {
                        isSelected = true
                        // The !! throws a NullPointerException if the drawable cannot be resolved
                        // for this context.
                        val checked = ContextCompat.getDrawable(itemView.context, R.drawable.commission_checked)!!
                        checked.setBounds(0, 0, checked.minimumWidth, checked.minimumHeight)
                        this@apply.setCompoundDrawables(checked, null, null, null)
                    }
                    1 -> {
                        isSelected = false
                        val drawableIncomplete = ContextCompat.getDrawable(itemView.context, R.drawable.commision_unreachable)!!
                        drawableIncomplete.setBounds(0, 0, drawableIncomplete.minimumWidth, drawableIncomplete.minimumHeight)
                        this@apply.setCompoundDrawables(drawableIncomplete, null, null, null)
                    }
                }
            }
        }

        // For every type except 1 the payback label reads "开发商付款". Type 1 reads "客户付款".
        if(item.commissionType.toInt() != 1) {
            itemView.condition.text = "开发商付款"
        } else {
            itemView.condition.text = "客户付款"
        }

        itemView.condition.apply {
            // The payer text set just above stays in place; this status only changes the label's
            // visibility, selection and icon.
            isVisible(this, item.normalPayback > 0)
            if(item.normalPayback > 0){
                when(item.normalPayback.toInt()){
                    2 -> {
                        isSelected = true
                        val checked = ContextCompat.getDrawable(itemView.context, R.drawable.commission_checked)!!
                        checked.setBounds(0, 0, checked.minimumWidth, checked.minimumHeight)
                        this@apply.setCompoundDrawables(checked, null, null, null)
                    }
                    1 -> {
                        isSelected = false
                        val drawableIncomplete = ContextCompat.getDrawable(itemView.context, R.drawable.commision_unreachable)!!
                        drawableIncomplete.setBounds(0, 0, drawableIncomplete.minimumWidth, drawableIncomplete.minimumHeight)
                        this@apply.setCompoundDrawables(drawableIncomplete, null, null, null)
                    }
                }
            }
        }

        //既没有完成标准又没有完成跳点条件
        if(item.normalPayback.toInt() == 0 && item.normalSign.toInt() == 0){
            // Runs after the visibility above has hidden the label. For example, if normalSign and
            // normalPayback are both 0 and the type is 1, tv_sign_text is shown reading "客户付款" and
            // the condition label stays hidden. No icon or selection is set in this branch.
            itemView.tv_sign_text.apply {
                isVisible(this, true)
                if (item.commissionType.toInt() == 1) {
                    text = "客户付款"
                } else {
                    text = "开发商付款"
                }
            }
        }


        itemView.syb_condition.apply {
            isVisible(this, item.factoringSign > 0)
            if(item.factoringSign > 0){
                when(item.factoringSign.toInt()){
                    2 -> {
                        isSelected = true
                        val checked = ContextCompat.getDrawable(itemView.context, R.drawable.commission_checked)!!
                        checked.setBounds(0, 0, checked.minimumWidth, checked.minimumHeight)
                        this@apply.setCompoundDrawables(checked, null, null, null)
                    }
                    1 -> {
                        isSelected = false
                        val drawableIncomplete = ContextCompat.getDrawable(itemView.context, R.drawable.commision_unreachable)!!
                        drawableIncomplete.setBounds(0, 0, drawableIncomplete.minimumWidth, drawableIncomplete.minimumHeight)
                        this@apply.setCompoundDrawables(drawableIncomplete, null, null, null)
                    }
                }
            }
        }

        itemView.tv_dev_sign_text.apply {
            isVisible(this, item.factoringConfirmContrib > 0)
            if(item.factoringConfirmContrib > 0){
                when(item.factoringConfirmContrib.toInt()){
                    2 -> {
                        isSelected = true
                        val checked = ContextCompat.getDrawable(itemView.context, R.drawable.commission_checked)!!
                        checked.setBounds(0, 0, checked.minimumWidth, checked.minimumHeight)
                        this@apply.setCompoundDrawables(checked, null, null, null)
                    }
                    1 -> {
                        isSelected = false
                        val drawableIncomplete = ContextCompat.getDrawable(itemView.context, R.drawable.commision_unreachable)!!
                        drawableIncomplete.setBounds(0, 0, drawableIncomplete.minimumWidth, drawableIncomplete.minimumHeight)
                        this@apply.setCompoundDrawables(drawableIncomplete, null, null, null)
                    }
                }
            }
        }


        // The same fallback as for the sign label: when both factoring codes are 0, syb_condition
        // is shown with fixed text and no icon is set.
        if(item.factoringConfirmContrib.toInt() == 0 && item.factoringSign.toInt() == 0){
            itemView.syb_condition.apply {
                isVisible(this, true)
                text = "开发商确认业绩"
            }
        }

    }


    // The host implements these callbacks to act on row taps. Each one receives the bound dto, and
    // setAdjustEvent learns which of its two buttons was tapped from item.eventType.
    interface ISetJumpEvent {
        // 跳转页面
        fun setJumpEvent(item: CommissionDetailDto)

        // 调整
        fun setAdjustEvent(item: CommissionDetailDto)

        //确认可请
        fun setConfirmCompleteEvent(item: CommissionDetailDto)

        //申请快接
        fun setApplyQuickCommissionEvent(item: CommissionDetailDto)
    }
}
