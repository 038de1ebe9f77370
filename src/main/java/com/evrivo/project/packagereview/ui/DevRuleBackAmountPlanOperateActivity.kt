/*
 * Edits the payback plans that split the total developer commission receivable into instalments.
 * Each plan has a percentage or an amount, a cycle length in months and a responsible person. The
 * total rule and any existing plans arrive as intent extras from toHere, and each plan becomes one
 * inflated row in rl_add_package_back_plan_container; until submission those rows are the only
 * working state. The cycle picker dialog reports back through onSubmit, which writes into
 * whichever row's NameValueLayout was stored in view just before the dialog opened. Submitting
 * validates every row, checks that the plans add up to the total rule, then posts the result as an
 * UpdateDevInfoEvent on the default EventBus and closes.
 */
package com.evrivo.project.packagereview.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.evrivo.project.R
import com.evrivo.project.dialog.ChoosePayBackTypeDialog
import com.evrivo.project.event.UpdateDevInfoEvent
import com.evrivo.project.packagereview.logic.ICheckPackageContract
import com.evrivo.project.widget.AmountInfoLayout
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.pojo.packages.PackageInfo
import com.quavanor.nh.settlement.api.dto.PaybackAndFactoringRuleDto
import com.quavanor.nh.settlement.api.dto.PaybackPlanDto
import com.quavanor.nh.settlement.api.dto.SettlementReceivableSettleableRuleDto

import java.io.Serializable
import java.math.BigDecimal

import kotlinx.android.synthetic.main.package_dev_back_amount_rule_plan.*
import org.greenrobot.eventbus.EventBus

class DevRuleBackAmountPlanOperateActivity : BaseTitleBarActivity(),
    ICheckPackageContract.View, ChoosePayBackTypeDialog.OnSubmitClickListener {
    /**
     * Plans restored from the "house" extra. submitAllBackAmountRuleItem replaces this with a
     * fresh list built from the rows, so the list can be left half-filled when a row fails
     * validation.
     */
    var paybackPlanDtos: MutableList<PaybackPlanDto>? = null
    /**
     * The overall receivable rule (percentage of contract price, fixed amount, or both) that the
     * plan totals must match. It is set from the "branch" extra in initExtras, so it must not be
     * read before that runs.
     */
    private lateinit var receivableSettleableRules: SettlementReceivableSettleableRuleDto
    /**
     * Holds the cycle field of the row whose picker was opened last. onSubmit casts it to
     * NameValueLayout, so it must be set before the dialog can report a choice.
     */
    var view: View? = null//选择周期的容器
    override fun getViewById() = R.layout.package_dev_back_amount_rule_plan

    override fun initExtras() {
        super.initExtras()
        // Falls back to null when toHere did not add the list, which makes initViews start with a
        // single blank row.
        paybackPlanDtos = getExtras("house", null)
        receivableSettleableRules = getExtras("branch")
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("开发商佣金回款计划")
        mTitleBar.setLeftText("取消")
        ll_receive_amount_tip.isVisible(false)
        tv_module_name.text = "总应收开发商佣金"
        ll_back_amount_add_item.isVisible(true)
        // The header shows the total as contract price x N%, as a fixed amount, or as both; each
        // part appears only when its field in the rule is non-null.
        if (receivableSettleableRules!!.receivablePercentOfPrice != null) {
            tv_cheng.isVisible(true)
            tv_Percent.isVisible(true)
            tv_cheng.text = "合同总价x"
            tv_Percent.text = receivableSettleableRules!!.receivablePercentOfPrice.toString() + "%"
        }
        if (receivableSettleableRules!!.receivableAmount != null) {
            tv_pay_mount.isVisible(true)
            tv_pay_mount.text = receivableSettleableRules!!.receivableAmount.toAmountString()
            tv_unit.isVisible(true)
        }
        // When both parts ended up visible, tv_unit_add is shown too.
        if (tv_pay_mount.isVisible() && tv_Percent.isVisible()) {
            tv_unit_add.isVisible(true)
        }
        // Restores one row per saved plan, or starts with one empty row. After setup the container
        // is never empty, and the add and delete handlers rely on that.
        if (paybackPlanDtos != null && paybackPlanDtos!!.isNotEmpty()) {
            setBackAmountRule()
        } else {
            addSingleBackAmountRuleItem()
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()

    }

    override fun getPageCode(): String? {
        return null
    }

    override fun initEvent() {
        super.initEvent()
        btnPayBackItemSubmit.setOnClickListener {
            submitAllBackAmountRuleItem()
        }
        // Another row may be added only once the last row passes the same per-row checks that
        // submission applies, in the same order. The duplicate-cycle check and the percentage
        // range check are left to submission.
        llAddBackPlan.setOnClickListener {
            var num = rl_add_package_back_plan_container.getChildAt(rl_add_package_back_plan_container.childCount - 1)
            // A null tag on the cycle field means no cycle has been picked yet for this row; both
            // restoring and onSubmit set it to the month count.
            if ((num.findViewById<View>(R.id.nvPayBackDate) as NameValueLayout).tag == null) {
                AndroidUtils.showMsg(this, "请选择回款周期")
            } else if (num.findViewById<AmountInfoLayout>(R.id.llBackAmount).isEmpty()) {
                AndroidUtils.showMsg(this, "有必填内容未填写")
            } else if (num.findViewById<AmountInfoLayout>(R.id.llBackAmount).isPercentEmpty() && num.findViewById<AmountInfoLayout>(R.id.llBackAmount).etAmountContentValue() < 0) {
                showToast("不允许输入负值金额")
            } else if ((num.findViewById<View>(R.id.tv_person) as EditText).text.isNullOrEmpty()) {
                AndroidUtils.showMsg(this, "请填写责任人姓名")
            } else if ((num.findViewById<View>(R.id.tv_person_mobile) as EditText).text.isNullOrEmpty()) {
                AndroidUtils.showMsg(this, "请填写责任人手机号")
            } else if (!RegexUtils.isPhone((num.findViewById<View>(R.id.tv_person_mobile) as EditText).text.toString())) {
                AndroidUtils.showMsg(this, "填写手机号长度不正确")
            } else {
                addSingleBackAmountRuleItem()
            }
        }
    }

    /**
     * Builds one row per restored plan, filling in its amount, cycle, responsible person and
     * mobile, and wires the same picker and delete handlers as addSingleBackAmountRuleItem. The
     * delete icon's tag is the row's 1-based position at build time, as an Int: for example 1, 2
     * and 3 for three plans. The tag stays unchanged when other rows are removed, so it keeps
     * identifying the row.
     */
    private fun setBackAmountRule() {
        paybackPlanDtos?.forEach {
            val view: View = LayoutInflater.from(this).inflate(R.layout.item_lv_back_amount_plan, null)
            (view.findViewById<View>(R.id.tv_item_back_plan_Delete) as FontIconView).tag = rl_add_package_back_plan_container.childCount + 1
            (view.findViewById<View>(R.id.tvBackPlanIndex) as TextView).text =
                "回款计划" + (rl_add_package_back_plan_container.childCount + 1)
            view.findViewById<AmountInfoLayout>(R.id.llBackAmount).setData(
                AmountInfoLayout.PercentAndAmount(
                    it.receivablePercentOfPrice,
                    it.receivableAmount
                )
            )
            (view.findViewById<View>(R.id.nvPayBackDate) as NameValueLayout).tag = it.cycleLength
            (view.findViewById<View>(R.id.nvPayBackDate) as NameValueLayout).value =
                (it.cycleLength.toString() + "个月")
            (view.findViewById<View>(R.id.nvPayBackDate) as NameValueLayout).setOnClickListener {
                // Records which row's cycle field the dialog result belongs to, since onSubmit
                // receives only the chosen value.
                this@DevRuleBackAmountPlanOperateActivity.view =
                    view.findViewById<View>(R.id.nvPayBackDate) as NameValueLayout
                val choosePayBackTypeDialog = ChoosePayBackTypeDialog()
                choosePayBackTypeDialog.setOnSubmitClickListener(this)
                choosePayBackTypeDialog.show(supportFragmentManager, "circle")
            }
            (view.findViewById<View>(R.id.tv_person) as EditText).setText(it.responsibleUserName)
            (view.findViewById<View>(R.id.tv_person_mobile) as EditText).setText(it.responsibleUserMobile)
            (view.findViewById<View>(R.id.tv_item_back_plan_Delete) as
                    FontIconView).setOnClickListener {
                // At least one row must remain. A row holding amount data asks for confirmation
                // first, while an empty row is removed at once. Here it is the clicked delete
                // icon; del_back_amount can call findViewById on it because a view finds itself by
                // its own id.
                if (rl_add_package_back_plan_container.childCount > 1) {
                    if (!view.findViewById<AmountInfoLayout>(R.id.llBackAmount).isEmpty()) {
                        ConfirmDialog.Builder(this)
                            .setContent("确定要删除回款计划？")
                            .setAutoDismiss(true)
                            .setOnConfirmListener {
                                del_back_amount(
                                    view
                                        .findViewById(R.id.tv_item_back_plan_Delete)
                                )
                            }
                            .create()?.show(supportFragmentManager.beginTransaction(), "del_sigle_commission"
                            )
                    } else {
                        del_back_amount(it)
                    }
                } else {
                    showToast("回款计划必须有一项")
                }
            }
            // The row is added after its label is set, so childCount + 1 above gives its 1-based
            // position.
            rl_add_package_back_plan_container.addView(view)
        }
    }

    /**
     * Removes the row whose delete icon carries the same tag as item_view's, then renumbers every
     * remaining label from 1. Tags are compared with equals on boxed values, so an Int tag from a
     * restored row never matches a Long tag from an added row, even for equal numbers. If no tag
     * matches, planPosition stays 0 and the first row is removed. Unlike delBackAmount, it neither
     * checks the row count nor calls setDelShow.
     */
    internal fun del_back_amount(item_view: View) {
        var planPosition = 0
        for (position in 0 until rl_add_package_back_plan_container.childCount) {
            // Rows are identified by the tag given to each delete icon: the 1-based position for
            // restored rows, System.currentTimeMillis() for added ones.
            if (item_view.findViewById<FontIconView>(R.id.tv_item_back_plan_Delete).tag == rl_add_package_back_plan_container
                .getChildAt(position).findViewById<FontIconView>(R.id.tv_item_back_plan_Delete).tag
            ) {
                planPosition = position
                break
            }
        }
        rl_add_package_back_plan_container.removeViewAt(planPosition)
        // Labels are rebuilt from positions; for example, deleting the second of three rows turns
        // 回款计划3 into 回款计划2.
        for (position in 0 until rl_add_package_back_plan_container.childCount) {
            rl_add_package_back_plan_container.getChildAt(position).findViewById<TextView>(R.id.tvBackPlanIndex).text =
                "回款计划" + (position + 1)
        }
    }

    /**
     * Receives the picked option as a 0-based index and stores it as months: value 2 becomes 3个月
     * with tag 3. It writes into the field saved in view by the last picker click.
     */
    override fun onSubmit(value: Int) {
        (view as NameValueLayout).value = "${value + 1}个月"
        (view as NameValueLayout).tag = value + 1
    }

    /**
     * Shows every delete icon when more than one row exists, and hides the only row's icon
     * otherwise. It reads child 0, so it needs at least one row.
     */
    private fun setDelShow() {
        if (rl_add_package_back_plan_container.childCount > 1) {
            //当前连续容器大于1个删除按钮出现
            for (i in 0 until rl_add_package_back_plan_container.childCount) {
                var childView = rl_add_package_back_plan_container.getChildAt(i)
                (childView.findViewById<View>(R.id.tv_item_back_plan_Delete) as FontIconView).isVisible(
                    true
                )
            }
        } else {
            var childView = rl_add_package_back_plan_container.getChildAt(0)
            (childView.findViewById<View>(R.id.tv_item_back_plan_Delete) as FontIconView).isVisible(
                false
            )
        }
    }

    /**
     * Appends a blank row whose delete icon is tagged with System.currentTimeMillis() as a Long,
     * so its tag differs in type from the Int tags of restored rows.
     */
    private fun addSingleBackAmountRuleItem() {
        val view: View = LayoutInflater.from(this).inflate(R.layout.item_lv_back_amount_plan, null)
        (view.findViewById<View>(R.id.tv_item_back_plan_Delete) as FontIconView).tag = System.currentTimeMillis()
        (view.findViewById<View>(R.id.tvBackPlanIndex) as TextView).text =
            "回款计划" + (rl_add_package_back_plan_container.childCount + 1)
        rl_add_package_back_plan_container.addView(view)
        // Runs after addView so the new count is used; with two rows, for example, every delete
        // icon becomes visible.
        setDelShow()
        (view.findViewById<View>(R.id.nvPayBackDate) as NameValueLayout).setOnClickListener {
            this@DevRuleBackAmountPlanOperateActivity.view =
                view.findViewById<View>(R.id.nvPayBackDate) as NameValueLayout
            val choosePayBackTypeDialog = ChoosePayBackTypeDialog()
            choosePayBackTypeDialog.setOnSubmitClickListener(this@DevRuleBackAmountPlanOperateActivity)
            choosePayBackTypeDialog.show(supportFragmentManager, "circle")
        }
        (view.findViewById<View>(R.id.tv_item_back_plan_Delete)
                as FontIconView ).setOnClickListener {
            // Same delete rule as for restored rows, but this goes through delBackAmount, which
            // also refreshes delete-icon visibility afterwards.
            if (rl_add_package_back_plan_container.childCount > 1) {
                if (!view.findViewById<AmountInfoLayout>(R.id.llBackAmount).isEmpty()) {
                    ConfirmDialog.Builder(this@DevRuleBackAmountPlanOperateActivity)
                        .setContent("确定要删除回款计划？")
                        .setAutoDismiss(true)
                        .setOnConfirmListener {
                            delBackAmount(
                                view
                                    .findViewById(R.id.tv_item_back_plan_Delete)
                            )
                        }
                        .create()?.show(supportFragmentManager.beginTransaction(), "del_sigle_commission"
                        )
                } else {
                    delBackAmount(it)
                }
            } else {
                AndroidUtils.showMsg(this@DevRuleBackAmountPlanOperateActivity, "回款计划必须有一项")
            }
        }
    }

    /**
     * Removes the row whose delete icon's tag equals it.tag, renumbers the labels, then runs
     * setDelShow so the icon hides again once one row is left. The count check repeats the
     * caller's, so a call with a single row only refreshes visibility.
     */
    fun delBackAmount(it: View) {
        if (rl_add_package_back_plan_container.childCount > 1) {
            var planPosition = 0
            for (position in 0 until rl_add_package_back_plan_container.childCount) {
                if (it.tag == rl_add_package_back_plan_container
                        .getChildAt(position).findViewById<FontIconView>(R.id.tv_item_back_plan_Delete).tag
                ) {
                    planPosition = position
                    break
                }
            }
            rl_add_package_back_plan_container.removeViewAt(planPosition)
            for (position in 0 until rl_add_package_back_plan_container.childCount) {
                rl_add_package_back_plan_container.getChildAt(position).findViewById<TextView>(R.id.tvBackPlanIndex).text =
                    "回款计划" + (position + 1)
            }
        }
        setDelShow()
    }

    /**
     * Accepts any percentage in (0, 100] whatever the amount. Otherwise it accepts only a missing
     * or zero percentage whose amount, with null counted as 0, is not negative. Examples: 30 gives
     * true, 100 true, 150 false, -5 false, null with amount 500 true, 0 with amount -10 false.
     */
    private fun checkPercentAndAmount(percentAndAmount: AmountInfoLayout.PercentAndAmount): Boolean {
        var valid = true
        val percent = percentAndAmount.percent
        // A percentage in (0, 100] is valid; otherwise only an empty or zero percentage with a non-negative amount is
        if (percent == null || percent.compareTo(BigDecimal(0)) != 1 || percent.compareTo(BigDecimal(100)) == 1) {
            if (percent == null || percent.compareTo(BigDecimal(0)) == 0) {
                if ((percentAndAmount.amount ?: 0L) >= 0L) {
                    return valid
                }
            }
            valid = false
        }
        return valid
    }
    /**
     * Walks the rows in order and stops at the first failure with a message, so only the first
     * problem is reported. Each valid row becomes a PaybackPlanDto. Once all rows pass, the totals
     * are compared with the rule, and on a match the plans are posted and the screen closes.
     */
    private fun submitAllBackAmountRuleItem() {
        paybackPlanDtos = ArrayList<PaybackPlanDto>()
        for (position in 0 until rl_add_package_back_plan_container.childCount) {
            val payBackDateLayout =
                rl_add_package_back_plan_container.getChildAt(position).findViewById<View>(R.id.nvPayBackDate) as NameValueLayout
            if (payBackDateLayout.tag == null) {
                AndroidUtils.showMsg(this@DevRuleBackAmountPlanOperateActivity, "请选择回款周期")
                return
            }
            // Compares this row's cycle tag with every later row's, so each pair is checked once;
            // two rows both tagged 3, for example, stop the submission.
            for (index in position + 1 until rl_add_package_back_plan_container.childCount) {
                if ((rl_add_package_back_plan_container.getChildAt(position)
                        .findViewById<View>(R.id.nvPayBackDate) as NameValueLayout).tag == (rl_add_package_back_plan_container.getChildAt(
                        index
                    ).findViewById<View>(R.id.nvPayBackDate) as NameValueLayout).tag
                ) {
                    AndroidUtils.showMsg(
                        this@DevRuleBackAmountPlanOperateActivity,
                        "同一个回款周期只能选一次"
                    )
                    return
                }
            }
            if (rl_add_package_back_plan_container.getChildAt(position).findViewById<AmountInfoLayout>(
                    R.id.llBackAmount
                ).isEmpty()
            ) {
                AndroidUtils.showMsg(this@DevRuleBackAmountPlanOperateActivity, "有必填内容未填写")
                return
            }
            // When the range check fails, a negative amount with no percentage gets its own
            // message; every other failure gets the general one.
            if (!checkPercentAndAmount(
                    rl_add_package_back_plan_container.getChildAt(position)
                        .findViewById<AmountInfoLayout>(R.id.llBackAmount).data
                )
            ) {
                if (rl_add_package_back_plan_container.getChildAt(position)
                        .findViewById<AmountInfoLayout>(R.id.llBackAmount).isPercentEmpty() && rl_add_package_back_plan_container.getChildAt(
                        position
                    )
                        .findViewById<AmountInfoLayout>(R.id.llBackAmount).etAmountContentValue() < 0
                ) {
                    AndroidUtils.showMsg(this@DevRuleBackAmountPlanOperateActivity, "不允许输入负值金额")
                    return
                }
                AndroidUtils.showMsg(this@DevRuleBackAmountPlanOperateActivity, "填写的内容不正确,请仔细核查")
                return
            }
            if ((rl_add_package_back_plan_container.getChildAt(position)
                    .findViewById<View>(R.id.tv_person) as EditText).text.isNullOrEmpty()
            ) {
                AndroidUtils.showMsg(this@DevRuleBackAmountPlanOperateActivity, "请填写责任人姓名")
                return
            }
            if ((rl_add_package_back_plan_container.getChildAt(position)
                    .findViewById<View>(R.id.tv_person_mobile) as EditText).text.isNullOrEmpty()
            ) {
                AndroidUtils.showMsg(this@DevRuleBackAmountPlanOperateActivity, "请填写责任人手机号")
                return
            }
            if (!RegexUtils.isPhone(
                    (rl_add_package_back_plan_container.getChildAt(position)
                        .findViewById<View>(R.id.tv_person_mobile) as EditText).text.toString()
                )
            ) {
                AndroidUtils.showMsg(this@DevRuleBackAmountPlanOperateActivity, "填写手机号长度不正确")
                return
            }
            val amount =
                rl_add_package_back_plan_container.getChildAt(position).findViewById<AmountInfoLayout>(
                    R.id.llBackAmount
                ).data
            val plan = PaybackPlanDto()
            plan.receivablePercentOfPrice = amount.percent
            plan.receivableAmount = amount.amount
            // The tag was checked for null above, and in this class it is set only from
            // cycleLength or from onSubmit's Int.
            plan.cycleLength = (rl_add_package_back_plan_container.getChildAt(position)
                .findViewById<View>(R.id.nvPayBackDate) as NameValueLayout).tag as Int
            plan.responsibleUserName = (rl_add_package_back_plan_container.getChildAt(position)
                .findViewById<View>(R.id.tv_person) as EditText).text.toString()
            plan.responsibleUserMobile = (rl_add_package_back_plan_container.getChildAt(position)
                .findViewById<View>(R.id.tv_person_mobile) as EditText).text.toString()
            paybackPlanDtos!!.add(plan)
        }
        paybackPlanDtos?.run {
            if (this.isNotEmpty()) {
                var receivablePercentOfPrice = 0.0
                var receivableAmount = 0.0
                // A missing rule part counts as 0, so the plans' total for that part must also be
                // 0.
                if (receivableSettleableRules!!.receivablePercentOfPrice != null) {
                    receivablePercentOfPrice =
                        receivableSettleableRules!!.receivablePercentOfPrice!!.toDouble()
                }
                if (receivableSettleableRules!!.receivableAmount != null) {
                    receivableAmount = receivableSettleableRules!!.receivableAmount!!.toDouble()
                }
                // Percentages are summed as BigDecimal values built from their strings and
                // compared with compareTo, which ignores scale: plans of 30 and 70 sum to 100,
                // which equals the rule's 100.0.
                var hcurrent = BigDecimal.ZERO
                this.forEach {
                    hcurrent += if (it.receivablePercentOfPrice != null) BigDecimal(it.receivablePercentOfPrice!!.toString()) else BigDecimal.ZERO
                }
                var hallMount = 0.0
                this.forEach {
                    hallMount += if (it.receivableAmount != null) it.receivableAmount!!.toDouble() else 0.0
                }
                // The percentages are summed as decimals and the amounts as doubles, and both are
                // compared for exact equality with the overall rule, so both totals must match at
                // once. A rule with no percentage counts as 0, so any plan carrying a percentage
                // then fails.
                if (hcurrent.compareTo(BigDecimal(receivablePercentOfPrice.toString())) != 0) {
                    showToast("回款金额之和必须等于总应收")
                    return
                }
                if (hallMount != receivableAmount) {
                    showToast("回款金额之和必须等于总应收")
                    return
                } else {
                    // Each plan is wrapped in a PaybackAndFactoringRuleDto and handed to
                    // subscribers of UpdateDevInfoEvent; nothing is returned through an activity
                    // result.
                    val data = this.map { dto ->
                        PaybackAndFactoringRuleDto(dto)
                    }
                    EventBus.getDefault().post(UpdateDevInfoEvent(data))
                    finish()
                }
            } else {
                AndroidUtils.showMsg(
                    this@DevRuleBackAmountPlanOperateActivity,
                    "有必填内容未填写"
                )
            }
        }
    }

    /**
     * Required by ICheckPackageContract.View; this screen does nothing with the result.
     */
    override fun onCheckPackageSuccess(infoInput: PackageInfo) {

    }
    /**
     * The title bar's cancel text and the system back key both go to showRuleConfirmBackDialog.
     * onBackPressed does not call super, so pressing back does not close the screen by itself.
     */
    override fun onClickLeftTv() {
        showRuleConfirmBackDialog()
    }

    override fun onBackPressed() {
        showRuleConfirmBackDialog()
    }

    companion object {
        /**
         * Opens this screen. The plan list goes under "house" only when it is non-empty and
         * Serializable, such as an ArrayList; otherwise the screen starts with one blank row. The
         * rule always goes under "branch", which initExtras reads without a default.
         */
        fun toHere(
            activity: Activity,
            paybackPlanDtos: List<PaybackPlanDto>?,
            receivableSettleableRules: SettlementReceivableSettleableRuleDto
        ) {
            val intent = Intent(
                activity,
                DevRuleBackAmountPlanOperateActivity::class.java
            )
            if (paybackPlanDtos.notEmpty() && paybackPlanDtos is Serializable) {
                intent.putExtra("house", paybackPlanDtos as Serializable)
            }
            intent.putExtra("branch", receivableSettleableRules)
            activity.startActivity(intent)
        }
    }
}
