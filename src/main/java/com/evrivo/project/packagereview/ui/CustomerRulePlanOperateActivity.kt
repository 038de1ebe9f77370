/*
 * Shows a form for building a list of commission plan rows, each holding a receivable and a
 * payable percent-or-amount input, checked against totals passed in by the caller. The companion
 * toHere packs any existing rules under "house" and the totals under "branch". initExtras reads
 * both back, and initViews shows the totals and then either one blank row or one row per existing
 * rule. Every row lives as a child of rl_add_package_plan_container, so adding, deleting,
 * renumbering and submitting all walk that container, and setDelShow hides the delete icon when
 * only one row is left. Submitting validates each row and the sums against the totals, posts the
 * filled AddSettlementDto on EventBus, then finishes.
 */
package com.evrivo.project.packagereview.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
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
import java.util.ArrayList

import kotlinx.android.synthetic.main.package_customer_rule_plan.*
import org.greenrobot.eventbus.EventBus

/**
 * 套餐新增/修改的会员服务计划
 */
class CustomerRulePlanOperateActivity : BaseTitleBarActivity() {

    /**
     * Filled and posted on the default EventBus by submitAllRuleItem only after every check
     * passes.
     */
    var addSettlementDto = AddSettlementDto()
    /**
     * Rules read from the "house" extra, where null means create mode. submitAllRuleItem replaces
     * it with a new ArrayList built from the rows on screen.
     */
    private var settlementAgentSettleableRules: List<SettlementAgentSettleableRuleDto>? = null
    /**
     * Totals from the "branch" extra. initViews and submitAllRuleItem dereference it with !!, so
     * the screen needs this extra, which toHere always sets.
     */
    var receivableSettleableRules: SettlementReceivableSettleableRuleDto? = null
    var zeroRule: Long = 0L

    override fun getViewById(): Int = R.layout.package_customer_rule_plan

    override fun initExtras() {
        super.initExtras()
        // Absent when toHere got a null or empty list, and that absence later makes initViews
        // start with a single blank row.
        settlementAgentSettleableRules = getExtras("house", null)
        receivableSettleableRules = getExtras("branch", null)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setLeftText("取消")
        mTitleBar.setTitleText("会员服务费结佣计划")
        ll_pay_commission_add_item.isVisible(true)
        ll_pay_commission_add_item.isVisible(true)
        ll_receive_amount_tip.isVisible(true)
        // The receivable total may carry a percent, an amount or both. The percent is shown as
        // "合同总价x" followed by the value and "%", and the amount sits beside it.
        if (receivableSettleableRules!!.receivablePercentOfPrice != null) {
            tv_cheng1.isVisible(true)
            tv_Percent1.isVisible(true)
            tv_cheng1.text = "合同总价x"
            tv_Percent1.text = "" + receivableSettleableRules!!.receivablePercentOfPrice + "%"
        }
        if (receivableSettleableRules!!.receivableAmount != null) {
            tv_pay_mount1.isVisible(true)
            tv_pay_mount1.text = "" + toAmountString(receivableSettleableRules!!.receivableAmount)
            tv_unit1.isVisible(true)
        }
        // The joining view appears only when both parts are visible and the amount is above zero.
        // For example, 10% with 500 shows it, while 10% with 0 does not.
        if (tv_pay_mount1.isVisible() && tv_Percent1.isVisible()
                && receivableSettleableRules!!.receivableAmount!! > 0L) {
            tv_unit_add1.isVisible(true)
        }
        // Same layout for the settleable total on the second line, using the views without the
        // trailing 1.
        if (receivableSettleableRules!!.settleablePercentOfPrice != null) {
            tv_cheng.isVisible(true)
            tv_Percent.isVisible(true)
            tv_cheng.text = "合同总价x"
            tv_Percent.text = "" + receivableSettleableRules!!.settleablePercentOfPrice + "%"
        }
        if (receivableSettleableRules!!.settleableAmount != null) {
            tv_pay_mount.isVisible(true)
            tv_pay_mount.text = "" + toAmountString(receivableSettleableRules!!.settleableAmount)
            tv_unit.isVisible(true)
        }
        if (tv_pay_mount.isVisible() && tv_Percent.isVisible()
                && receivableSettleableRules!!.settleableAmount!! > 0L) {
            tv_unit_add.isVisible(true)
        }
        // With no saved rules there is nothing to edit, so one empty row is added. Otherwise one
        // row is rebuilt per saved rule.
        if (settlementAgentSettleableRules == null) {
            addSingleRuleItem()
        } else {
            setAllRuleItem()
        }
    }

    /**
     * 假如是修改进来,且有填写内容的
     */
    private fun setAllRuleItem() {
        // Each row's delete icon is tagged with its 1-based position and labelled with it. For
        // example, the third rule gets tag 3 and label 结佣计划3.
        for (i in settlementAgentSettleableRules!!.indices) {
            var index = i + 1
            var item_view: View = LayoutInflater.from(this@CustomerRulePlanOperateActivity)
                    .inflate(R.layout.item_lv_pay_plan, null)
            item_view.findViewById<FontIconView>(R.id.tv_item_plan_Delete).setTag(index)
            item_view.findViewById<TextView>(R.id.tvPlanIndex).setText("结佣计划" + index)
            val dto = settlementAgentSettleableRules!![i]
            // A side is prefilled only when its amount or its percent is above zero. A rule whose
            // values are all null or zero leaves that AmountInfoLayout as inflated.
            if (dto.receivableAmount != null && dto.receivableAmount!! > 0L
                    || dto.receivablePercentOfPrice != null && dto.receivablePercentOfPrice!! > BigDecimal.valueOf(0)) {
                item_view.findViewById<AmountInfoLayout>(R.id.llRecvPlan).setData(AmountInfoLayout
                        .PercentAndAmount(dto.receivablePercentOfPrice, dto.receivableAmount))
            }
            if (dto.settleableAmount != null && dto.settleableAmount!! > 0L
                    || dto.settleablePercentOfPrice != null && dto.settleablePercentOfPrice!! > BigDecimal.valueOf(0)) {
                item_view.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).setData(AmountInfoLayout
                        .PercentAndAmount(dto.settleablePercentOfPrice, dto.settleableAmount))
            }
            item_view.findViewById<FontIconView>(R.id.tv_item_plan_Delete).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // A row can be deleted only while more than one exists. It is removed at once
                    // when the receivable side is empty and the payable side has no percent;
                    // otherwise a confirm dialog asks first.
                    if (findViewById<LinearLayout>(R.id.rl_add_package_plan_container).childCount > 1) {
                        if (item_view.findViewById<AmountInfoLayout>(R.id.llRecvPlan).isEmpty() &&
                                item_view.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).isPercentEmpty()) {
                            //没填写过内容的结佣计划可以直接删除
                            del_rule(view)
                        } else {
                            val dialog = ConfirmDialog.Builder(this@CustomerRulePlanOperateActivity)
                                    .setContent("确定要删除结佣计划？")
                                    .setAutoDismiss(true)
                                    .setOnConfirmListener(object : View.OnClickListener {
                                        override fun onClick(v: View) {
                                            // Passes the row's delete icon so del_rule can read
                                            // the same tag it would get from a direct click.
                                            del_rule(item_view.findViewById(R.id.tv_item_plan_Delete))
                                        }
                                    }).create()
                            dialog?.show(supportFragmentManager.beginTransaction(), "del_sigle_commission")
                        }
                    } else {
                        showToast("结佣计划必须有一项")
                    }
                }
            })
            // setDelShow is not called in this loop, so the icons keep their inflated visibility
            // until a row is added or deleted.
            findViewById<LinearLayout>(R.id.rl_add_package_plan_container).addView(item_view)
        }
    }

    //删除结佣计划的条目
    fun del_rule(item_view: View) {
        // Stays 0 if no tag matches, in which case the first row is removed.
        var index = 0
        for (i in 0 until findViewById<LinearLayout>(R.id.rl_add_package_plan_container).childCount) {
            // Works whether it is given the row or the icon, because View.findViewById returns the
            // view itself when its id matches.
            val tag = item_view.findViewById<FontIconView>(R.id.tv_item_plan_Delete).tag
            val viewByPosition = findViewById<LinearLayout>(R.id.rl_add_package_plan_container).getChildAt(i)
            // Tags are compared with equals, so a match needs the same boxed type as well as the
            // same value. An Int position tag never equals a Long time tag.
            if (tag ==viewByPosition .findViewById<FontIconView>(R.id.tv_item_plan_Delete).tag) {
                index = i
                break
            }
        }
        findViewById<LinearLayout>(R.id.rl_add_package_plan_container).removeViewAt(index)
        // Remaining rows are relabelled from 1 while their tags stay unchanged. For example,
        // deleting row 2 of 3 turns the old row 3 into 结佣计划2.
        for (i in 0 until findViewById<LinearLayout>(R.id.rl_add_package_plan_container).childCount) {
            val viewByPosition = findViewById<LinearLayout>(R.id.rl_add_package_plan_container).getChildAt(i)
            val tv_plan_jiedutv = viewByPosition.findViewById<TextView>(R.id.tvPlanIndex)
            tv_plan_jiedutv.text = "结佣计划" + (i + 1)
        }
        setDelShow()
    }

    /**
     * 判定删除显示与否
     */
    private fun setDelShow() {
        // With two or more rows every delete icon shows. With one row its icon hides, and
        // getChildAt(0) relies on the delete handlers' childCount > 1 guard leaving at least one
        // row.
        if (findViewById<LinearLayout>(R.id.rl_add_package_plan_container).childCount > 1) {
            for (i in 0 until findViewById<LinearLayout>(R.id.rl_add_package_plan_container).childCount) {
                val viewByPosition = findViewById<LinearLayout>(R.id.rl_add_package_plan_container).getChildAt(i)
                viewByPosition.findViewById<FontIconView>(R.id.tv_item_plan_Delete).isVisible(true)
            }
        } else {
            val view = findViewById<LinearLayout>(R.id.rl_add_package_plan_container).getChildAt(0)
            view.findViewById<FontIconView>(R.id.tv_item_plan_Delete).isVisible(false)
        }
    }

    /**
     * 新增一条结佣计划
     */
    private fun addSingleRuleItem() {
        val item_view: View = LayoutInflater.from(this).inflate(R.layout.item_lv_pay_plan, null)
        // New rows are tagged with the current time in milliseconds rather than a position, so
        // renumbering after deletes never changes the key del_rule searches for.
        item_view.findViewById<FontIconView>(R.id.tv_item_plan_Delete).setTag(System.currentTimeMillis())
        // Numbered from the row count before this row is added, so the first row is 结佣计划1.
        item_view.findViewById<TextView>(R.id.tvPlanIndex)
                .text = "结佣计划" + (findViewById<LinearLayout>(R.id.rl_add_package_plan_container).childCount + 1)
        findViewById<LinearLayout>(R.id.rl_add_package_plan_container).addView(item_view)
        // Runs after addView so the new row is counted. Going from one row to two makes both
        // delete icons visible.
        setDelShow()
        item_view.findViewById<FontIconView>(R.id.tv_item_plan_Delete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (findViewById<LinearLayout>(R.id.rl_add_package_plan_container).childCount > 1) {
                    // Unlike the handler in setAllRuleItem, this one requires both sides to be
                    // fully empty before skipping the confirm dialog.
                    if (item_view.findViewById<AmountInfoLayout>(R.id.llRecvPlan).isEmpty() &&
                            item_view.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).isEmpty()) {
                        //没填写过内容的结佣计划可以直接删除
                        del_rule(view)
                    } else {
                        val dialog = ConfirmDialog.Builder(this@CustomerRulePlanOperateActivity)
                                .setContent("确定要删除结佣计划？")
                                .setAutoDismiss(true)
                                .setOnConfirmListener(object : View.OnClickListener {
                                    override fun onClick(v: View) {
                                        del_rule(item_view.findViewById(R.id.tv_item_plan_Delete))
                                    }
                                }).create()
                        dialog?.show(supportFragmentManager.beginTransaction(), "del_sigle_commission")

                    }
                } else {
                    AndroidUtils.showMsg(this@CustomerRulePlanOperateActivity, "结佣计划必须有一项")
                }
            }
        })
    }

    /**
     * Returns true when the percent lies in the range above 0 up to and including 100; amount is
     * ignored then. Otherwise it returns true only when the percent is null or zero and the
     * amount, with null read as 0, is not negative. BigDecimal.compareTo ignores scale, so 0.00
     * counts as zero. Traced examples: 50 → true, 100 → true, 120 → false, null with 300 → true, 0
     * with -5 → false, -3 → false.
     */
    private fun checkPercentAndAmount(percentAndAmount: AmountInfoLayout.PercentAndAmount): Boolean {
        if ((percentAndAmount.percent == null || percentAndAmount.percent!!.compareTo(BigDecimal(0)) != 1)
                || (percentAndAmount.percent!!.compareTo(BigDecimal(100)) == 1)) {
            if (percentAndAmount.percent == null || percentAndAmount.percent!!.compareTo(BigDecimal(0)) == 0) {
                if ((percentAndAmount.amount ?: 0L) >= 0L) {
                    return true
                }
            }
        } else {
            return true
        }
        return false
    }

    /**
     * Walks the rows top to bottom, and any failed check shows a message and returns without
     * posting or closing.
     */
    private fun submitAllRuleItem() {
        settlementAgentSettleableRules = ArrayList()
        for (i in 0 until findViewById<LinearLayout>(R.id.rl_add_package_plan_container).childCount) {
            var item_view = findViewById<LinearLayout>(R.id.rl_add_package_plan_container).getChildAt(i)
            // A row with either side left empty stops submission with the "有必填内容未填写" message.
            if (item_view.findViewById<AmountInfoLayout>(R.id.llRecvPlan).isEmpty()) {
                AndroidUtils.showMsg(this@CustomerRulePlanOperateActivity, "有必填内容未填写")
                return
            } else if (item_view.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).isEmpty()) {
                AndroidUtils.showMsg(this@CustomerRulePlanOperateActivity, "有必填内容未填写")
                return
            }
            //验证所填的比例与金额是否合法
            var recv = item_view.findViewById<AmountInfoLayout>(R.id.llRecvPlan).data
            var cst = item_view.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).data
            // For an invalid receivable side, a negative-amount message is chosen when the percent
            // is empty and the typed amount is below zero; any other failure gets the general
            // message.
            if (!checkPercentAndAmount(recv)) {
                if (item_view.findViewById<AmountInfoLayout>(R.id.llRecvPlan).isPercentEmpty()
                        && item_view.findViewById<AmountInfoLayout>(R.id.llRecvPlan).etAmountContentValue() < 0) {
                    AndroidUtils.showMsg(this@CustomerRulePlanOperateActivity, "不允许输入负值金额")
                    return
                } else {
                    AndroidUtils.showMsg(this@CustomerRulePlanOperateActivity, "填写的内容不正确,请仔细核查")
                    return
                }
            }
            if (!checkPercentAndAmount(cst)) {
                if (item_view.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).isPercentEmpty()
                        && item_view.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).etAmountContentValue() < 0) {
                    AndroidUtils.showMsg(this@CustomerRulePlanOperateActivity, "不允许输入负值金额")
                    return
                } else {
                    AndroidUtils.showMsg(this@CustomerRulePlanOperateActivity, "填写的内容不正确,请仔细核查")
                    return
                }
            }
            // Data is read again after validation and copied into a new rule DTO.
            recv = item_view.findViewById<AmountInfoLayout>(R.id.llRecvPlan).data
            cst = item_view.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).data

            val dto = SettlementAgentSettleableRuleDto()
            dto.commissionType = 1
            dto.receivableAmount = recv.amount
            dto.receivablePercentOfPrice = recv.percent
            dto.settleableAmount = cst.amount
            dto.settleablePercentOfPrice = cst.percent
            // sequenceNo keeps screen order, 1-based, matching the row labels after any
            // renumbering.
            dto.sequenceNo = i + 1
            (settlementAgentSettleableRules as ArrayList<SettlementAgentSettleableRuleDto>).add(dto)
        }
        // The receivable sums are compared only when the total lacks its percent or its amount. In
        // this block recv sums row amounts and cst sums row percents.
        if ((receivableSettleableRules!!.receivablePercentOfPrice == null || receivableSettleableRules!!.receivableAmount == null)) {
            var recv = 0.0
            for (dto in settlementAgentSettleableRules!!) {
                recv += if (dto.receivableAmount == null) 0.0 else dto.receivableAmount!!.toDouble()
            }
            var cst = 0.0
            for (dto in settlementAgentSettleableRules!!) {
                cst += if (dto.receivablePercentOfPrice == null) 0.0 else dto.receivablePercentOfPrice!!.toDouble()
            }
            // When the rows give both a positive amount sum and a non-zero percent sum, neither
            // limit is compared.
            if (recv > 0 && cst != 0.0) {

            } else {
                if (receivableSettleableRules!!.receivablePercentOfPrice != null) {
                    // For example, with a total of 30% and rows of 20% and 15% with no amounts,
                    // cst is 35, which exceeds 30, so a toast is shown and submission stops.
                    if (cst > receivableSettleableRules!!.receivablePercentOfPrice!!.toDouble()) {
                        showToast("收款金额之和不能大于总应收")
                        return
                    }
                }
                if (receivableSettleableRules!!.receivableAmount != null) {
                    if (recv > receivableSettleableRules!!.receivableAmount!!) {
                        showToast("收款金额之和不能大于总应收")
                        return
                    }
                }
            }

        }
        // Same check for the settleable side, but here recv sums percents and cst sums amounts,
        // the reverse of the block above.
        if ((receivableSettleableRules!!.settleablePercentOfPrice == null || receivableSettleableRules!!.settleableAmount == null)) {
            var recv = 0.0
            for (dto in settlementAgentSettleableRules!!) {
                recv += if (dto.settleablePercentOfPrice == null) 0.0 else dto.settleablePercentOfPrice!!.toDouble()
            }
            var cst = 0.0
            for (dto in settlementAgentSettleableRules!!) {
                cst += if (dto.settleableAmount == null) 0.0 else dto.settleableAmount!!.toDouble()
            }
            if (recv > 0 && cst != 0.0) {

            } else {
                if (receivableSettleableRules!!.settleablePercentOfPrice != null) {
                    if (recv > receivableSettleableRules!!.settleablePercentOfPrice!!.toDouble()) {
                        showToast("结佣金额之和不能大于总应结")
                        return
                    }
                }
                if (receivableSettleableRules!!.settleableAmount != null) {
                    // For example, with a total of 1000 and row amounts of 600 and 500, cst is
                    // 1100, so a toast is shown and nothing is posted.
                    if (cst > receivableSettleableRules!!.settleableAmount!!) {
                        showToast("结佣金额之和不能大于总应结")
                        return
                    }
                }

            }
        }
        addSettlementDto.settlementAgentSettleableRules = settlementAgentSettleableRules
        // Posts with rule_type 11 and then closes the screen, so whoever subscribes to
        // AddSettlementDto receives the rows.
        addSettlementDto.rule_type = 11
        EventBus.getDefault().post(addSettlementDto)
        finish()
    }

    override fun initViewsValue() {
        super.initViewsValue()
    }

    override fun initEvent() {
        super.initEvent()
        // Wires the submit button and the add-row button once the base events are set.
        this.initPlanEvent()
    }

    private fun initPlanEvent() {
        btnPayCommissionItemSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                submitAllRuleItem()
            }
        })
        llAddPlan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                addPackagePlan()
            }
        })
    }

    /**
     * 增加套餐类型的结佣计划
     */
    private fun addPackagePlan() {
        // Only the last row is checked before a new one is added, and getChildAt(childCount - 1)
        // relies on the container holding at least one row.
        val item_view = findViewById<LinearLayout>(R.id.rl_add_package_plan_container)
                .getChildAt(findViewById<LinearLayout>(R.id.rl_add_package_plan_container).childCount - 1)
        if (item_view.findViewById<AmountInfoLayout>(R.id.llRecvPlan).isEmpty()) {
            AndroidUtils.showMsg(this@CustomerRulePlanOperateActivity, "有必填内容未填写")
            return
        } else if (item_view.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).isEmpty()) {
            showToast("有必填内容未填写")
            return
        }
        // The receivable check reads etPercentValue while the payable check below reads
        // etAmountContentValue; both show the same negative-value message.
        if (item_view.findViewById<AmountInfoLayout>(R.id.llRecvPlan).isPercentEmpty()
                && item_view.findViewById<AmountInfoLayout>(R.id.llRecvPlan).etPercentValue() < 0) {
            showToast("不允许输入负值金额")
            return
        }
        if (item_view.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).isPercentEmpty()
                && item_view.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).etAmountContentValue() < 0) {
            showToast("不允许输入负值金额")
            return
        }
        // A new row is appended only after the last row passes these checks.
        addSingleRuleItem()
    }

    override fun onClickLeftTv() {
        // The title bar's left button leads to the same confirm path as the system back key.
        showRuleConfirmBackDialog()
    }

    override fun onBackPressed() {
        // Back does not call super, so leaving the screen always goes through
        // showRuleConfirmBackDialog.
        showRuleConfirmBackDialog()
    }

    companion object {

        /**
         * Existing rules are added only when the list is non-empty, so an empty list opens the
         * screen in create mode, while the totals always go in. The casts throw ClassCastException
         * if the passed objects are not Serializable.
         */
        fun toHere(activity: Activity, settlementAgentSettleableRules: List<SettlementAgentSettleableRuleDto>?,
                   receivableSettleableRules: SettlementReceivableSettleableRuleDto) {
            val intent = Intent(activity, CustomerRulePlanOperateActivity::class.java)
            if (settlementAgentSettleableRules != null && !settlementAgentSettleableRules.isEmpty()) {
                intent.putExtra("house", settlementAgentSettleableRules as Serializable)
            }
            intent.putExtra("branch", receivableSettleableRules as Serializable)
            activity.startActivity(intent)
        }
    }

}
