/*
 * Lets the user edit the list of commission settlement plans against a developer, shown under a
 * header with the overall receivable and settleable totals. An optional list of existing plan
 * rules and a required totals rule arrive as intent extras. The code inflates one row per existing
 * rule into rl_add_package_plan_container, or a single blank row when there are none. A new row is
 * added only when the last row validates, and a row can be deleted only while more than one
 * remains. Deletion finds the row by the tag on its delete button, then renumbers the titles and
 * updates which delete buttons are visible. Submitting validates each row, builds rule DTOs in row
 * order, checks their sums against the totals, posts the result on the default EventBus and
 * finishes.
 */
package com.evrivo.project.packagereview.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.evrivo.project.R
import com.evrivo.project.widget.AmountInfoLayout
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.nh.settlement.api.dto.SettlementAgentSettleableRuleDto
import com.quavanor.nh.settlement.api.dto.SettlementReceivableSettleableRuleDto
import com.quavanor.nh.trade.api.dto.AddSettlementDto

import java.io.Serializable
import java.math.BigDecimal

import kotlinx.android.synthetic.main.package_customer_rule_plan.*
import org.greenrobot.eventbus.EventBus

/**
 * 开发商佣金结佣计划的编辑页面
 */
class DevRulePlanOperateActivity : BaseTitleBarActivity() {
    companion object {
        /**
         * The list goes under "house" only when it is non-null and non-empty, so an empty list
         * arrives as absent and leads to a single blank row. The totals go under "branch"
         * unconditionally.
         */
        fun toHere(activity: Activity, settlementAgentSettleableRules: List<SettlementAgentSettleableRuleDto>?, receivableSettleableRules: SettlementReceivableSettleableRuleDto) {
            val intent = Intent(activity, DevRulePlanOperateActivity::class.java)
            if (settlementAgentSettleableRules != null && settlementAgentSettleableRules.isNotEmpty())
                intent.putExtra("house", settlementAgentSettleableRules as Serializable)
            intent.putExtra("branch", receivableSettleableRules as Serializable)
            activity.startActivity(intent)
        }
    }

    override fun getViewById() = R.layout.package_customer_rule_plan

    /**
     * Null means there are no existing plans. submitAllRuleItem replaces it with a new ArrayList
     * built from the rows on screen.
     */
    private var settlementAgentSettleableRules: List<SettlementAgentSettleableRuleDto>? = null
    /**
     * Read from the "branch" extra in initExtras. Both the header and the sum checks in
     * submitAllRuleItem read it.
     */
    private lateinit var receivableSettleableRules: SettlementReceivableSettleableRuleDto
    var zeroRule = 0L
    /**
     * Reused as the event payload. submitAllRuleItem fills its rule list and rule_type before
     * posting it.
     */
    var addSettlementDto = AddSettlementDto()

    override fun initExtras() {
        super.initExtras()
        settlementAgentSettleableRules = getExtras("house", null)
        // The cast expects the "branch" extra, which toHere always supplies.
        receivableSettleableRules = getExtras("branch") as SettlementReceivableSettleableRuleDto
    }

    @SuppressLint("WrongConstant")
    override fun initViews() {
        super.initViews()

        mTitleBar.setTitleText("开发商佣金结佣计划")
        mTitleBar.setLeftText("取消")

        ll_pay_commission_add_item.isVisible(true)
        ll_receive_amount_tip.isVisible(true)

        tv_module_name1.text = "总应收开发商佣金"
        // The receivable percent is shown whenever it is non-null, even at zero. The settleable
        // percent below is shown only when it is above zero, so a 0 settleable percent stays
        // hidden while a 0 receivable percent shows as "0%".
        if (receivableSettleableRules.receivablePercentOfPrice != null) {
            tv_cheng1.isVisible(true)
            tv_Percent1.isVisible(true)
            tv_cheng1.text = "合同总价x"
            tv_Percent1.text = "" + receivableSettleableRules.receivablePercentOfPrice + "%"
        }

        if (receivableSettleableRules.receivableAmount != null) {
            tv_pay_mount1.isVisible(true)
            tv_pay_mount1.text = "" + receivableSettleableRules.receivableAmount.toAmountString()
            tv_unit1.isVisible(true)
        }

        // tv_unit_add1 is shown only when both the percent and the amount are visible and the
        // amount is positive. For example, 3% with 5000 shows both parts, but 3% with 0 does not
        // show it.
        if (tv_pay_mount1.isVisible() && tv_Percent1.isVisible() && receivableSettleableRules.receivableAmount > 0)
            tv_unit_add1.isVisible(true)


        if (receivableSettleableRules.settleablePercentOfPrice != null && receivableSettleableRules.settleablePercentOfPrice > BigDecimal.valueOf(0)) {
            tv_cheng.isVisible(true)
            tv_Percent.isVisible(true)
            tv_cheng.text = "合同总价x"
            tv_Percent.text = "" + receivableSettleableRules.settleablePercentOfPrice + "%"
        }

        if (receivableSettleableRules.settleableAmount != null) {
            tv_pay_mount.isVisible(true)
            tv_pay_mount.text = "" + receivableSettleableRules.settleableAmount.toAmountString()
            tv_unit.isVisible(true)
        }

        if (tv_pay_mount.isVisible() && tv_Percent.isVisible() && receivableSettleableRules.settleableAmount > 0)
            tv_unit_add.isVisible(true)


        // A null list means nothing was passed, so the user starts from one blank row. Otherwise
        // each rule becomes a prefilled row.
        if (settlementAgentSettleableRules == null) {
            addSingleRuleItem()
        } else {
            setAllRuleItem()
        }
    }

    /**
     * 若存在任起佣计划列表，则理应存在至少1个起佣计划
     */
    private fun setAllRuleItem() {
        // These rows do not get the condition labels that addSingleRuleItem sets. setDelShow is
        // not called here either, so their delete buttons keep the layout's default visibility
        // until a later add or delete.
        settlementAgentSettleableRules!!.let {
            for ((index, it) in it.withIndex()) {
                @SuppressLint("InflateParams")
                val itemView = LayoutInflater.from(this).inflate(R.layout.item_lv_pay_plan, null)
                // The tag is the row's identity for del_rule, here 1, 2, 3… in list order. Rows
                // added later are tagged with a timestamp instead.
                itemView.findViewById<FontIconView>(R.id.tv_item_plan_Delete).tag = index + 1
                itemView.findViewById<TextView>(R.id.tvPlanIndex).text = "结佣计划${index + 1}"

                // A side is prefilled only when its amount or its percent is positive. A side with
                // both values zero or null stays blank.
                if ((it.receivableAmount != null && it.receivableAmount > 0) || (it.receivablePercentOfPrice != null && it.receivablePercentOfPrice > BigDecimal.valueOf(0))) {
                    itemView.findViewById<AmountInfoLayout>(R.id.llRecvPlan).setData(AmountInfoLayout.PercentAndAmount(it.receivablePercentOfPrice, it.receivableAmount))
                }

                if ((it.settleableAmount != null && it.settleableAmount > 0) || (it.settleablePercentOfPrice != null && it.settleablePercentOfPrice > BigDecimal.valueOf(0))) {
                    itemView.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).setData(AmountInfoLayout.PercentAndAmount(it.settleablePercentOfPrice, it.settleableAmount))
                }

                itemView.findViewById<FontIconView>(R.id.tv_item_plan_Delete).setOnClickListener {
                    // The row count is read at click time, so the last remaining row cannot be
                    // deleted. Rows built here always ask for confirmation, even when they are
                    // empty.
                    if (rl_add_package_plan_container.childCount > 1) {
                        ConfirmDialog.Builder(this@DevRulePlanOperateActivity)
                                .setContent("确定要删除结佣计划？")
                                .setAutoDismiss(true)
                                .setOnConfirmListener(View.OnClickListener { del_rule(itemView.findViewById(R.id.tv_item_plan_Delete)) })
                                .create()?.show(this@DevRulePlanOperateActivity.supportFragmentManager.beginTransaction(), "del_sigle_commission")

                    } else {
                        showToast("结佣计划必须有一项")
                    }
                }

                rl_add_package_plan_container.addView(itemView)
            }
        }
    }

    /**
     * Expects at least one row in the container. With more than one row every delete button is
     * shown; with exactly one, that row's button is hidden.
     */
    private fun setDelShow() {
        if (rl_add_package_plan_container.childCount > 1) {
            for (i in 0 until rl_add_package_plan_container.childCount) {
                val mGroupLine1 = rl_add_package_plan_container.getChildAt(i)
                val button1 = mGroupLine1.findViewById<FontIconView>(R.id.tv_item_plan_Delete)
                button1.isVisible(true)
            }
        } else {
            val mGroupLine1 = rl_add_package_plan_container.getChildAt(0)
            val button1 = mGroupLine1.findViewById<FontIconView>(R.id.tv_item_plan_Delete)
            button1.isVisible(false)
        }
    }

    /**
     * 至少存在1个起佣计划
     */
    private fun addSingleRuleItem() {
        // The row title uses the count before adding, so with two rows the new one becomes
        // "结佣计划3". Its tag is the current time in milliseconds, which del_rule matches by value.
        @SuppressLint("InflateParams")
        val itemView = LayoutInflater.from(this).inflate(R.layout.item_lv_pay_plan, null)
        itemView.findViewById<TextView>(R.id.tv_condition_first).text = "当收到开发商付款"
        itemView.findViewById<TextView>(R.id.tv_condition_second).text = "结给经纪商户"
        itemView.findViewById<FontIconView>(R.id.tv_item_plan_Delete).tag = System.currentTimeMillis()
        itemView.findViewById<TextView>(R.id.tvPlanIndex).text = "结佣计划${rl_add_package_plan_container.childCount + 1}"
        rl_add_package_plan_container.addView(itemView)
        // Called after addView so the count includes the new row. When it is the first row, its
        // delete button gets hidden.
        setDelShow()

        itemView.findViewById<FontIconView>(R.id.tv_item_plan_Delete).setOnClickListener {
            if (rl_add_package_plan_container.childCount > 1) {
                // A row whose receivable side is empty and whose pay side has no percent is
                // removed without asking. Any other row needs confirmation first.
                if (itemView.findViewById<AmountInfoLayout>(R.id.llRecvPlan).isEmpty() &&
                        itemView.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).isPercentEmpty()) {
                    del_rule(it)
                } else {
                    ConfirmDialog.Builder(this@DevRulePlanOperateActivity)
                            .setContent("确定要删除结佣计划？")
                            .setAutoDismiss(true)
                            .setOnConfirmListener(View.OnClickListener { del_rule(itemView.findViewById(R.id.tv_item_plan_Delete)) })
                            .create()?.show(this@DevRulePlanOperateActivity.supportFragmentManager.beginTransaction(), "del_sigle_commission")

                }
            } else {
                AndroidUtils.showMsg(this, "结佣计划必须有一项")
            }
        }
    }

    /**
     * Finds the row whose delete-button tag equals the clicked view's tag, comparing with equals.
     * It removes that row, renumbers every title from 1 in order, and then refreshes delete-button
     * visibility.
     */
    fun del_rule(it: View) {
        var index = 0
        for (i in 0 until rl_add_package_plan_container.childCount) {
            if (it.tag == rl_add_package_plan_container.getChildAt(i).findViewById<FontIconView>(R.id.tv_item_plan_Delete).tag) {
                index = i
                break
            }
        }
        rl_add_package_plan_container.removeViewAt(index)

        for (i in 0 until rl_add_package_plan_container.childCount) {
            rl_add_package_plan_container.getChildAt(i).findViewById<TextView>(R.id.tvPlanIndex).text = "结佣计划${i + 1}"
        }
        setDelShow()
    }

    override fun initViewsValue() {
        super.initViewsValue()
    }

    override fun initEvent() {
        super.initEvent()
        initPlanEvent()
    }

    private fun initPlanEvent() {
        btnPayCommissionItemSubmit.setOnClickListener {
            submitAllRuleItem()
        }

        llAddPlan.setOnClickListener {
            addPackagePlan()
        }
    }

    /**
     * Only the last row is validated, on the basis that earlier rows were validated when their
     * successors were added. Both sides must be non-empty and must pass checkPercentAndAmount.
     */
    private fun addPackagePlan() {
        val lastItem = rl_add_package_plan_container.getChildAt(rl_add_package_plan_container.childCount - 1)
        if (lastItem.findViewById<AmountInfoLayout>(R.id.llRecvPlan).isEmpty()) {
            AndroidUtils.showMsg(this, "有必填内容未填写")
            return
        }

        if (lastItem.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).isEmpty()) {
            AndroidUtils.showMsg(this, "有必填内容未填写")
            return
        }

        val percentAndAmountRecv = lastItem.findViewById<AmountInfoLayout>(R.id.llRecvPlan).data
        val percentAndAmountPay = lastItem.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).data

        if (!checkPercentAndAmount(percentAndAmountRecv)) {
            // The negative-amount message is used only when the percent is empty and the typed
            // amount is below zero. Every other failure gets the general message.
            if (lastItem.findViewById<AmountInfoLayout>(R.id.llRecvPlan).isPercentEmpty() && lastItem.findViewById<AmountInfoLayout>(R.id.llRecvPlan).etAmountContentValue() < 0) {
                AndroidUtils.showMsg(this, "不允许输入负值金额")
            } else {
                AndroidUtils.showMsg(this, "填写的内容不正确,请仔细核查")
            }
            return
        }
        if (!checkPercentAndAmount(percentAndAmountPay)) {
            if (lastItem.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).isPercentEmpty() && lastItem.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).etAmountContentValue() < 0) {
                AndroidUtils.showMsg(this, "不允许输入负值金额")
            } else {
                AndroidUtils.showMsg(this, "填写的内容不正确,请仔细核查")
            }
            return
        }

        addSingleRuleItem()
    }

    /**
     * BigDecimal.compareTo returns -1, 0 or 1. The first test accepts any percent in (0, 100]
     * whatever the amount is. The second accepts a null or zero percent with an amount of at least
     * 0, counting a null amount as 0. Examples: percent 100 passes; percent 100.5 fails; percent 0
     * with amount -1 fails; percent -5 fails whatever the amount.
     */
    private fun checkPercentAndAmount(percentAndAmount: AmountInfoLayout.PercentAndAmount): Boolean {
        if (percentAndAmount.percent?.compareTo(BigDecimal(0)) == 1 && percentAndAmount.percent.compareTo(BigDecimal(100))!=1)
            return true

        if ((percentAndAmount.percent == null || percentAndAmount.percent.compareTo(BigDecimal(0)) == 0) && (percentAndAmount.amount ?: 0L) >= 0)
            return true

        return false
    }

    /**
     * Starting from a new list means a submit rejected partway leaves no stale entries for the
     * next attempt. Validation stops at the first bad row and shows a message.
     */
    private fun submitAllRuleItem() {
        settlementAgentSettleableRules = arrayListOf()
        for (index in 0 until rl_add_package_plan_container.childCount) {
            val it = rl_add_package_plan_container.getChildAt(index)
            if (it.findViewById<AmountInfoLayout>(R.id.llRecvPlan).isEmpty()) {
                AndroidUtils.showMsg(this, "有必填内容未填写")
                return
            }

            if (it.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).isEmpty()) {
                AndroidUtils.showMsg(this, "有必填内容未填写")
                return
            }

            val percentAndAmountRecv = it.findViewById<AmountInfoLayout>(R.id.llRecvPlan).data
            val percentAndAmountPay = it.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).data

            if (!checkPercentAndAmount(percentAndAmountRecv)) {
                if (it.findViewById<AmountInfoLayout>(R.id.llRecvPlan).isPercentEmpty() && it.findViewById<AmountInfoLayout>(R.id.llRecvPlan).etAmountContentValue() < 0) {
                    AndroidUtils.showMsg(this, "不允许输入负值金额")
                } else {
                    AndroidUtils.showMsg(this, "应收会员服务费填写不正确,请仔细核查")
                }
                return
            }

            if (!checkPercentAndAmount(percentAndAmountPay)) {
                if (it.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).isPercentEmpty() && it.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).etAmountContentValue() < 0) {
                    AndroidUtils.showMsg(this, "不允许输入负值金额")
                } else {
                    AndroidUtils.showMsg(this, "应收会员服务费填写不正确,请仔细核查")
                }
                return
            }

            val item = SettlementAgentSettleableRuleDto()
            item.commissionType = 2
            item.receivableAmount = percentAndAmountRecv.amount
            item.receivablePercentOfPrice = percentAndAmountRecv.percent
            item.settleableAmount = percentAndAmountPay.amount
            item.settleablePercentOfPrice = percentAndAmountPay.percent
            // sequenceNo follows the current on-screen order, starting at 1. commissionType is
            // fixed at 2 for every row.
            item.sequenceNo = index + 1
            (settlementAgentSettleableRules as ArrayList<SettlementAgentSettleableRuleDto>).add(item)
        }

        // checkReceiveSum
        if (receivableSettleableRules.receivablePercentOfPrice == null || receivableSettleableRules.receivableAmount == null) {
            // This check runs only when the totals lack a receivable percent or amount, and the
            // comparison runs only when amountSum is not positive or percentSum is zero. Example:
            // the total percent is 5 and there is no total amount; rows have 3% and 3% with no
            // amounts, so percentSum 6 > 5 shows the toast. If rows carry positive amounts as well
            // as percents, no comparison is made.
            val amountSum = settlementAgentSettleableRules!!.map { if (it.receivableAmount == null) 0.0 else it.receivableAmount.toDouble() }.sum()
            val percentSum = settlementAgentSettleableRules!!.map { if (it.receivablePercentOfPrice == null) 0.0 else it.receivablePercentOfPrice.toDouble() }.sum()
            if (!(amountSum > 0) || percentSum == 0.0) {
                if ((receivableSettleableRules.receivablePercentOfPrice != null && percentSum > receivableSettleableRules.receivablePercentOfPrice.toDouble())
                        || (receivableSettleableRules.receivableAmount != null && amountSum > receivableSettleableRules.receivableAmount)) {
                    showToast("收款金额之和不能大于总应收")
                    return
                }
            }
        }

        // The same check for the settleable side, with the guard reversed: it compares only when
        // percentSum is not positive or amountSum is zero. Sums are converted to Double before
        // comparing with the totals.
        if (receivableSettleableRules.settleablePercentOfPrice == null || receivableSettleableRules.settleableAmount == null) {
            val percentSum = settlementAgentSettleableRules!!.map { if (it.settleablePercentOfPrice == null) 0.0 else it.settleablePercentOfPrice.toDouble() }.sum()
            val amountSum = settlementAgentSettleableRules!!.map { if (it.settleableAmount == null) 0.0 else it.settleableAmount.toDouble() }.sum()
            if (!(percentSum > 0) || amountSum == 0.0) {
                if ((receivableSettleableRules.settleablePercentOfPrice != null && percentSum > receivableSettleableRules.settleablePercentOfPrice.toDouble()) || (receivableSettleableRules.settleableAmount != null && amountSum > receivableSettleableRules.settleableAmount)) {
                    showToast("结佣金额之和不能大于总应结")
                    return
                }
            }
        }

        // rule_type 22 marks this payload for its EventBus subscribers. finish() follows, so the
        // screen closes only after a successful post.
        addSettlementDto.settlementAgentSettleableRules = settlementAgentSettleableRules
        addSettlementDto.rule_type = 22
        EventBus.getDefault().post(addSettlementDto)
        finish()
    }

    /**
     * The title-bar "取消" text leads to the same confirmation dialog as the back key.
     */
    override fun onClickLeftTv() {
        showRuleConfirmBackDialog()
    }

    /**
     * super.onBackPressed() is not called, so back presses go to the confirmation dialog instead
     * of closing the screen directly.
     */
    override fun onBackPressed() {
        showRuleConfirmBackDialog()
    }
}
