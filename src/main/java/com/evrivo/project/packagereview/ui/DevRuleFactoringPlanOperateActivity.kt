/*
 * Lets the user attach an optional factoring setting to each payback plan and then hands the
 * edited list back. toHere puts the plan list and the receivable/settleable rule into the intent,
 * and initExtras reads them back. initViews fills the commission header and builds one row per
 * plan, while submitAllBackAmountRuleItem reads those rows back by position. Rows must therefore
 * stay in the same order as paybackAndFactoringRules. On success the list's items are changed in
 * place, the list is posted through EventBus as UpdateDevInfoEvent and the screen finishes.
 */
package com.evrivo.project.packagereview.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.evrivo.project.R
import com.evrivo.project.event.UpdateDevInfoEvent
import com.evrivo.project.util.PackageHelper
import com.evrivo.project.widget.AmountInfoLayout
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.settlement.api.dto.PaybackAndFactoringRuleDto
import com.quavanor.nh.settlement.api.dto.SettlementFactoringRuleDto
import com.quavanor.nh.settlement.api.dto.SettlementReceivableSettleableRuleDto

import java.io.Serializable
import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus

/**
 * @description：开发商佣金闪佣计划
 */
class DevRuleFactoringPlanOperateActivity : BaseTitleBarActivity() {

    /**
     * Only used in initRuleView, to build the payback description text of each row.
     */
    private val packageHelper = PackageHelper()
    /**
     * Assigned in initExtras; element i matches child i of the row container, and submit writes
     * the factoring result back into these same objects.
     */
    private lateinit var paybackAndFactoringRules: List<PaybackAndFactoringRuleDto>
    /**
     * Only read here, to fill the total receivable and settleable commission header.
     */
    private lateinit var receivableSettleableRules: SettlementReceivableSettleableRuleDto

    companion object {

        /** 回款计划列表 */
        const val EXTRA_PLAN = "plan"

        /** 应收规则 */
        const val EXTRA_RECEIVE_RULE = "recv"


        /**
         * A null or empty plan list is not put into the intent, so initExtras falls back to an
         * empty list and initViews shows a toast instead of rows. Both values travel as
         * Serializable extras.
         */
        fun toHere(
                activity: Activity,
                planDtos: List<PaybackAndFactoringRuleDto>?,
                receivableSettleableRules: SettlementReceivableSettleableRuleDto
        ) {
            val intent =
                    Intent(activity, DevRuleFactoringPlanOperateActivity::class.java).apply {

                        if (notEmpty(planDtos)) {
                            putExtra(EXTRA_PLAN, planDtos as Serializable)
                        }
                        putExtra(EXTRA_RECEIVE_RULE, receivableSettleableRules as Serializable)
                    }
            activity.startActivity(intent)
        }
    }


    override fun getViewById(): Int {
        return R.layout.package_dev_factoring_rule_plan
    }

    override fun initExtras() {
        super.initExtras()
        // The defaults mean both lateinit fields are assigned even when an extra is missing, so
        // later reads of them do not depend on the caller.
        paybackAndFactoringRules = getExtras(EXTRA_PLAN, arrayListOf<PaybackAndFactoringRuleDto>())
        receivableSettleableRules =
                getExtras(EXTRA_RECEIVE_RULE, SettlementReceivableSettleableRuleDto())

    }

    /**
     * The title's left action and the back key share the same dialog path, and neither posts any
     * result.
     */
    override fun onClickLeftTv() {
        showRuleConfirmBackDialog()
    }

    override fun onBackPressed() {
        showRuleConfirmBackDialog()
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("开发商佣金闪佣计划")
        mTitleBar.setLeftText("取消")
        val tvModuleName1 = findViewById<TextView>(R.id.tv_module_name1)
        tvModuleName1.setText("总应收开发商佣金")
        // The receivable percent part is shown whenever a percent is present, even zero. For
        // example, 3 is shown as "3%" after the contract-price prefix.
        if (receivableSettleableRules.receivablePercentOfPrice != null) {
            val tvCheng1=findViewById<TextView>(R.id.tv_cheng1)
            tvCheng1.isVisible(true)
            val tvPercent1=   findViewById<TextView>(R.id.tv_Percent1)
            tvPercent1.isVisible(true)
            tvCheng1.setText("合同总价x")
            tvPercent1.setText(receivableSettleableRules.receivablePercentOfPrice.toString()+"%")
        }

        // The fixed receivable amount is shown next to its unit view when present.
        if (receivableSettleableRules.receivableAmount != null) {
            val tvPayMount1= findViewById<TextView>(R.id.tv_pay_mount1)
            tvPayMount1.isVisible(true)
            tvPayMount1.setText(receivableSettleableRules.receivableAmount.toAmountString())
            findViewById<TextView>(R.id.tv_unit1).isVisible(true)

        }
        // The joining view tv_unit_add1 appears only when both the percent and amount parts are
        // visible and the amount is above 0. The non-null assertion relies on the amount branch
        // above having shown tv_pay_mount1.
        if (findViewById<TextView>(R.id.tv_pay_mount1).isVisible() && findViewById<TextView>(
                        R.id.tv_Percent1).isVisible()) {
            if (receivableSettleableRules.receivableAmount!! > 0) {
                findViewById<TextView>(R.id.tv_unit_add1).isVisible(true)
            }
        }


        //实收开发商佣金
        if ((receivableSettleableRules.settleablePercentOfPrice ?: BigDecimal(0)).compareTo(
                        BigDecimal.valueOf(0)
                ) > 0
        ) {
            // This block runs only when the settleable percent is strictly positive, with null
            // counted as 0. So a 0% settleable percent shows no percent part, unlike the
            // receivable header, which checks only for null.
            val tvCheng= findViewById<TextView>(R.id.tv_cheng)
            tvCheng.isVisible(true)
            val tvPercent=  findViewById<TextView>(R.id.tv_Percent)
            tvPercent.isVisible(true)
            tvCheng.setText("合同总价x")
            tvPercent.setText("${receivableSettleableRules.settleablePercentOfPrice}%")
        }

        // The settleable fixed amount is shown the same way as the receivable amount.
        if (receivableSettleableRules.settleableAmount != null) {
            val tvPayMount= findViewById<TextView>(R.id.tv_pay_mount)
            tvPayMount.isVisible(true)
            tvPayMount.setText(receivableSettleableRules.settleableAmount.toAmountString())
            findViewById<TextView>(R.id.tv_unit).isVisible(true)
        }

        // This uses the same rule as the receivable header: the joining view tv_unit_add appears
        // only when both parts are visible and the settleable amount is above 0.
        if (findViewById<TextView>(R.id.tv_pay_mount).isVisible() && findViewById<TextView>(
                        R.id.tv_Percent).isVisible()) {
            if (receivableSettleableRules.settleableAmount!! > 0) {
                findViewById<TextView>(R.id.tv_unit_add).isVisible(true)
            }
        }


        // With no plans, no rows are built. Submitting then iterates over nothing, posts the empty
        // list and finishes.
        if (notEmpty(paybackAndFactoringRules)) {
            initRuleView()
        } else {
            showToast("请先填写回款计划")

        }

    }

    override fun initEvent() {
        super.initEvent()
        // The submit button is the only path that posts a result.
        val btnFactoringItemSubmit= findViewById<TextView>(R.id.btnFactoringItemSubmit)
        btnFactoringItemSubmit.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v:View) {
             submitAllBackAmountRuleItem()
            }
        })

    }

    /**
     * Clears the container first so that rebuilding never duplicates rows. It then appends one row
     * per plan in list order, which the index-based lookup in submit depends on.
     */
    private fun initRuleView() {
        val rl_add_package_factoring_plan_container= findViewById<LinearLayout>(R.id.rl_add_package_factoring_plan_container)
        rl_add_package_factoring_plan_container.removeAllViews()
        // index is incremented before its first use, so labels are 1-based: the first row reads
        // "闪佣计划1" and "回款计划1".
        var index = 0

        for (item in paybackAndFactoringRules) {
            val paybackPlan = item.paybackPlan
            val settlementFactoringSettleableRule = item.settlementFactoringSettleableRule
            //闪佣计划
            val itemView = LayoutInflater.from(this)
                    .inflate(R.layout.item_lv_factoring_plan, null)

            val tvPlanIndex= itemView.findViewById<TextView>(R.id.tvPlanIndex)
            tvPlanIndex.setText("闪佣计划" + (++index))
            // 回款计划 x % x 个月回款
            itemView.findViewById<TextView>(R.id.tvPayBackPlanIndex).setText("回款计划" + index)

            val percentAndAmountStr =
                    packageHelper.getPercentAndAmountStr(paybackPlan.receivablePercentOfPrice, paybackPlan.receivableAmount)

            // The cycle text gets "当" inserted at the front, and the percent/amount span is
            // appended after it. For example, cycleLength 6 gives "当6个月回款" followed by the percent
            // and amount text.
            itemView.findViewById<TextView>(R.id.tvPayBackPlan)
                    .setText(
                            packageHelper.getShowCricleRuleSpannableString(itemView.context, "${paybackPlan.cycleLength}个月回款").insert(
                                    0,
                                    "当"
                            )
                                    .append(
                                            packageHelper.getShowRuleSpannableString(
                                                    itemView.context,
                                                    percentAndAmountStr,
                                                    false
                                            )
                                    )
                    )
            //初始化闪佣计划
            if (settlementFactoringSettleableRule != null) {
                // An existing rule pre-fills the row. The auto switch starts selected only when
                // isAuto equals 1; null or any other value leaves it off.
                itemView.findViewById<AmountInfoLayout>(R.id.llCustPlanPayAmount)
                        .setData(AmountInfoLayout.PercentAndAmount(settlementFactoringSettleableRule.settleablePercentOfPrice, settlementFactoringSettleableRule.settleableAmount))
                itemView.findViewById<TextView>(R.id.tvAutoFactoring).isSelected =
                        settlementFactoringSettleableRule.isAuto != null && settlementFactoringSettleableRule.isAuto.toInt() == 1
                itemView.findViewById<NameValueLayout>(R.id.nvDiscountRatio).value =
                        settlementFactoringSettleableRule.discountPercent.toString()
            } else {
                // Plans without a factoring rule start with the switch off, so their factoring
                // fields are hidden.
                itemView.findViewById<TextView>(R.id.tvAutoFactoring).isSelected = false
            }


            // The visibility of the factoring fields always follows the switch state, both here
            // and in the click listener below.
            itemView.findViewById<LinearLayout>(R.id.llFactoringView)
                    .isVisible((itemView.findViewById<TextView>(R.id.tvAutoFactoring).isSelected))


            //比例限制2位小数
            itemView.findViewById<NameValueLayout>(R.id.nvDiscountRatio)
                    .etValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Keeps at most two digits after the last dot. For "12.345", the length is 6 and
                // the last dot is at 2, and 6 minus 2 is 4, so the text becomes "12.34" with the
                // cursor at the end. setText fires this watcher again, and then 5 minus 2 is 3,
                // which stops the trimming.
                override fun afterTextChanged(s: Editable?) {
                    if (s == null) {
                        return
                    }

                    if (s.toString().contains(".")) {
                        val latIndex = s.toString().lastIndexOf(".")
                        if ((s.length - latIndex) >= 4) {
                            itemView.findViewById<NameValueLayout>(R.id.nvDiscountRatio)
                                    .etValue.setText(s.toString().substring(0, latIndex + 3))
                            itemView.findViewById<NameValueLayout>(R.id.nvDiscountRatio)
                                    .etValue.setSelection(
                                            itemView.findViewById<NameValueLayout>(R.id.nvDiscountRatio)
                                                    .etValue.text?.length ?: 0
                                    )
                        }
                    }

                    // A leading dot gets a zero in front, so ".5" becomes "0.5", and the cursor
                    // moves to the end.
                    if (s.toString().startsWith(".")) {
                        itemView.findViewById<NameValueLayout>(R.id.nvDiscountRatio)
                                .etValue.setText("0$s")
                        itemView.findViewById<NameValueLayout>(R.id.nvDiscountRatio)
                                .etValue.setSelection(
                                        itemView.findViewById<NameValueLayout>(R.id.nvDiscountRatio)
                                                .etValue.text?.length ?: 0
                                )
                    }


                }
            })

            // Toggling the switch only flips selection and visibility. Values typed into hidden
            // fields stay in the views, but submit ignores them while the switch is off.
            itemView.findViewById<TextView>(R.id.tvAutoFactoring)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            itemView.findViewById<TextView>(R.id.tvAutoFactoring).isSelected = !itemView.findViewById<TextView>(R.id.tvAutoFactoring).isSelected
                            itemView.findViewById<LinearLayout>(R.id.llFactoringView)
                                    .isVisible((itemView.findViewById<TextView>(R.id.tvAutoFactoring).isSelected))

                        }
                    })

            // index equals the list size only for the last row, so the divider is hidden under the
            // last row only.
            itemView.findViewById<View>(R.id.bottomLine).isVisible(index != paybackAndFactoringRules.size)
            findViewById<LinearLayout>(R.id.rl_add_package_factoring_plan_container).addView(itemView)
        }
    }

    /**
     *  提交闪佣设置（仍然是之前那些输入，如果之前已经输入过，那么此处就显示了，没输入，则显示一片空白）
     */
    private fun submitAllBackAmountRuleItem() {

        // Each row is fetched by the same index as its plan, which assumes initRuleView added
        // exactly one row per plan in order.
        paybackAndFactoringRules.forEachIndexed { index, item ->
            //闪佣是否开启
            val contentView= findViewById<LinearLayout>(R.id.rl_add_package_factoring_plan_container).getChildAt(index)
            // With the switch off, any rule the plan already had is dropped.
            if (contentView.findViewById<TextView>(R.id.tvAutoFactoring).isSelected == false) {

                item.settlementFactoringSettleableRule = null
                //没有闪佣，直接放回去

            } else {
                // A fresh rule is built for every enabled row, and isAuto 1 marks it as enabled.
                // It is attached to the plan only after validation passes.
                val settlementFactoringSettleableRule = SettlementFactoringRuleDto()
                settlementFactoringSettleableRule.isAuto = 1

                //保存结算方式的信息填写的数据,
                if (!contentView.findViewById<AmountInfoLayout>(R.id.llCustPlanPayAmount).isEmpty()
                        && contentView.findViewById<NameValueLayout>(R.id.nvDiscountRatio)
                                .value.isNotEmpty()
                ) {
                    // Non-numeric text yields null, which fails the range check below.
                    val bigDecimal =
                            contentView.findViewById<NameValueLayout>(R.id.nvDiscountRatio)
                                    .value.toBigDecimalOrNull()
                    // The discount must lie in (0, 100]: 0 is rejected, 100 is accepted, and 0.5
                    // passes.
                    if (bigDecimal != null && bigDecimal > BigDecimal(0) && bigDecimal <= BigDecimal(
                                    100
                            )
                    ) {
                        settlementFactoringSettleableRule.settleableAmount =
                                contentView.findViewById<AmountInfoLayout>(R.id.llCustPlanPayAmount)
                                        .data.amount
                        settlementFactoringSettleableRule.settleablePercentOfPrice =
                                contentView.findViewById<AmountInfoLayout>(R.id.llCustPlanPayAmount)
                                        .data.percent
                        settlementFactoringSettleableRule.discountPercent = bigDecimal
                        item.settlementFactoringSettleableRule = settlementFactoringSettleableRule

                    } else {
                        // The return here exits the whole function, not just this lambda. The
                        // screen stays open and nothing is posted, but rows handled earlier have
                        // already been changed in place.
                        showToast("闪佣折扣率必须在0%-100%之间")
                        return
                    }

                } else {
                    // The message uses the 1-based plan number that matches the row label.
                    showToast("请完善闪佣计划${index + 1}")
                    return
                }
            }


        }

        // Reached only when every row either had its switch off or passed validation. The same
        // list instance, with its updated items, is posted.
        EventBus.getDefault().post(UpdateDevInfoEvent(paybackAndFactoringRules))
        finish()

    }


    /**
     * Because && binds tighter than ||, this returns true in two cases. The first is a percent in
     * (0, 100]. The second is a percent that is null or zero together with an amount of at least
     * 0, where a null amount counts as 0. For example, percent 0 with a null amount gives true,
     * and percent 120 gives false.
     */
    private fun checkPercentAndAmount(percentAndAmount: AmountInfoLayout.PercentAndAmount): Boolean {
        return (percentAndAmount.percent != null
                && percentAndAmount.percent > BigDecimal(0)
                && percentAndAmount.percent <= BigDecimal(100) ||
                ((percentAndAmount.percent == null || percentAndAmount.percent.compareTo(
                        BigDecimal(0)
                ) == 0)
                        && (percentAndAmount.amount ?: 0L) >= 0L))
    }

}
