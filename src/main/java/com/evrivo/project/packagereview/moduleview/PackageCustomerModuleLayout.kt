/*
 * Shows and edits the customer part of a package settlement rule: one receivable rule with
 * receivable and settleable values, a list of agent criteria flags, and a list of commission
 * plans. The host calls setAddShow to fill the editable form, or setViewShow or setDetailViewShow
 * to render read-only summaries. The three rule fields and addSettlementDto hold the state that
 * these renderers, the click handlers and updateHintView share. submit validates the two
 * AmountInfoLayout inputs, builds a new AddSettlementDto from them and from the toggle selections,
 * posts it on the default EventBus and finishes the host activity. The delete dialogs cast the
 * context to AddPackageRuleActivity, so this view has to live inside that activity.
 */
package com.evrivo.project.packagereview.moduleview

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.evrivo.project.R
import com.evrivo.project.packagereview.ui.AddPackageRuleActivity
import com.evrivo.project.packagereview.ui.CustomerRuleOperateActivity
import com.evrivo.project.packagereview.ui.CustomerRulePlanOperateActivity
import com.evrivo.project.util.PackageHelper
import com.evrivo.project.widget.AmountInfoLayout
import com.evrivo.project.widget.AmountInfoLayout.PercentAndAmount
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.add
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.times
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.nh.settlement.api.dto.SettlementAgentSettleableCriteriaDto
import com.quavanor.nh.settlement.api.dto.SettlementAgentSettleableRuleDto
import com.quavanor.nh.settlement.api.dto.SettlementReceivableSettleableRuleDto
import com.quavanor.nh.trade.api.dto.AddSettlementDto

import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus

/**
 * desc: 套餐规则-客户
 */
class PackageCustomerModuleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                            defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 佣金结算规则
     */
    var receivableSettleableRules: SettlementReceivableSettleableRuleDto? = null
    /**
     * 经纪签约条件
     */
    var agentSettleableCriterias: MutableList<SettlementAgentSettleableCriteriaDto>? = null
    var zeroRule: Long = 0
    /**
     * 佣金计划
     */
    var settlementAgentSettleableRules: MutableList<SettlementAgentSettleableRuleDto>? = null

    /**
     * Average price last passed to updateHintView; while it is null the hint compares percents and
     * amounts directly. setCustomerAmouted re-runs the hint with this stored value, so it must be
     * set before a show method for the summary to use it.
     */
    private var contractAvgPrice: Int? = null

    /**
     * DTO from the last show method, or the one built by submit. The update icon passes it to
     * CustomerRuleOperateActivity as is. The delete confirmation mutates and posts this same
     * instance, so a show method must set it before that button is used.
     */
    var addSettlementDto: AddSettlementDto? = null

    /**
     * Assigned in init after initView. This works because initView only inflates and wires
     * listeners and never reads the helper. Any new construction step that formats text must run
     * after this assignment.
     */
    private val packageHelper: PackageHelper

    init {
        initView()
        packageHelper = PackageHelper()
    }

    private fun initView() {
        // Inflates with this layout as the parent, so every findViewById in this class searches
        // the inflated container. tv_back_amount and tv_syb_make_sure start selected. setAddShow's
        // matching only ever selects, so tv_syb_make_sure stays selected in edit mode even without
        // a matching criterion.
        View.inflate(context, R.layout.package_rule_customer_container, this)
        findViewById<TextView>(R.id.tv_back_amount).isSelected = true
        findViewById<TextView>(R.id.tv_syb_make_sure).isSelected = true
        initEvent()
        initPlanEvent()
    }

    private fun initEvent() {
        // The sign toggles keep their checked state only in the view's selected flag. submit reads
        // tv_sign, tv_syb_sign and tv_syb_make_sure to decide which criteria entries to emit.
        findViewById<TextView>(R.id.tv_sign).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                findViewById<TextView>(R.id.tv_sign).isSelected = !findViewById<TextView>(R.id.tv_sign).isSelected
            }
        })
        findViewById<FontIconView>(R.id.iv_update_customer).setOnClickListener(object : View.OnClickListener {
            // Opens the customer rule editor with the current DTO, which is null until a show
            // method supplies one; the context must be an Activity.
            override fun onClick(view: View) {
                //修改
                CustomerRuleOperateActivity.toHere(context as Activity, addSettlementDto)
            }
        })
        findViewById<FontIconView>(R.id.iv_delete_customer).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Deletion is refused while any commission plan exists. The plans have to be
                // cleared first, and the delete-all-plans confirmation does that by nulling
                // settlementAgentSettleableRules.
                if (settlementAgentSettleableRules != null && settlementAgentSettleableRules!!.size > 0) {
                    AndroidUtils.showMsg(context, "已设置结佣计划，请先删除结佣计划，再删除会员费结算规则")
                    return
                }
                val confirmDialog: ConfirmDialog = ConfirmDialog.Builder(context)
                        .setContent("确定要删除会员服务费结算规则？")
                        .setAutoDismiss(true)
                        .setOnConfirmListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                // On confirm the whole layout is hidden and all three rule fields
                                // are cleared. The DTO itself still holds its old rule lists; it
                                // is posted with rule_type and rule_operate set to 1, and the
                                // force-unwrap needs it non-null.
                                this@PackageCustomerModuleLayout.isVisible(false)
                                findViewById<LinearLayout>(R.id.llCustRecv_add).isVisible(false)
                                findViewById<LinearLayout>(R.id.llCustAmounted).isVisible(false)

                                receivableSettleableRules = null
                                agentSettleableCriterias = null
                                settlementAgentSettleableRules = null
                                addSettlementDto!!.rule_type = 1
                                addSettlementDto!!.rule_operate = 1
                                EventBus.getDefault().post(addSettlementDto)
                            }
                        })
                        .create()

                // The dialog is shown through the host's fragment manager, which requires the
                // context to be AddPackageRuleActivity, not merely an Activity.
                confirmDialog?.show((context as AddPackageRuleActivity).supportFragmentManager
                        .beginTransaction(), "del_customer")
            }
        })
        findViewById<TextView>(R.id.tv_syb_sign).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                findViewById<TextView>(R.id.tv_syb_sign).isSelected = !findViewById<TextView>(R.id.tv_syb_sign).isSelected
            }
        })
    }

    private fun initPlanEvent() {
        // Opens the plan editor with the current plan list and the receivable rule. The receivable
        // rule is force-unwrapped, so this icon works only after a show method has set it.
        findViewById<FontIconView>(R.id.iv_update_commission_plan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                CustomerRulePlanOperateActivity.toHere(context as Activity, settlementAgentSettleableRules,
                        receivableSettleableRules!!)
            }
        })
        findViewById<FontIconView>(R.id.iv_delete_commission_all_plan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val confirmDialog: ConfirmDialog = ConfirmDialog.Builder(context)
                        .setContent("确定要删除结佣计划？")
                        .setAutoDismiss(true)
                        .setOnConfirmListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                // Confirming clears the in-memory plans and brings back the
                                // tv_plan add icon. It hides and empties both the read-only plan
                                // list and the editable plan container, and it clears the host
                                // activity's addRuleSettlementDtoCustomer. After that the customer
                                // rule's delete button is no longer blocked.
                                settlementAgentSettleableRules = null
                                findViewById<FontIconView>(R.id.tv_plan).isVisible(true)
                                findViewById<LinearLayout>(R.id.ll_pay_commission_view_item).isVisible(false)
                                findViewById<LinearLayout>(R.id.rl_add_package_plan_container).removeAllViews()
                                findViewById<LinearLayout>(R.id.ll_all_item_rule_view).removeAllViews()
                                findViewById<LinearLayout>(R.id.ll_pay_commission_add_item).isVisible(false)

                                (context as AddPackageRuleActivity).addRuleSettlementDtoCustomer = null

                            }
                        })
                        .create()

                confirmDialog?.show((context as AddPackageRuleActivity).supportFragmentManager
                        .beginTransaction(), "del_all_commission")
            }
        })

        findViewById<FontIconView>(R.id.tv_plan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Same editor as the update icon, but with a null plan list so plans start from
                // scratch; it also needs a non-null receivable rule.
                CustomerRulePlanOperateActivity.toHere(context as Activity, null, receivableSettleableRules!!)
            }
        })

        findViewById<LinearLayout>(R.id.llAddPlan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Appends a new editable plan row, but only after the last existing row passes
                // addPackagePlan's required-field checks.
                addPackagePlan()
            }
        })
    }

    /*****
     * 初始化页面
     */


    fun setAddShow(addSettlementDtoTemp: AddSettlementDto?) {
        // Edit mode shows the input block and both sign toggles and hides the read-only amount
        // summary.
        findViewById<LinearLayout>(R.id.llCustRecv_add).isVisible(true)
        findViewById<TextView>(R.id.tv_sign).isVisible(true)
        findViewById<TextView>(R.id.tv_syb_sign).isVisible(true)
        findViewById<LinearLayout>(R.id.llCustAmounted).isVisible(false)

        //初始化赋值
        if (addSettlementDtoTemp != null) {
            addSettlementDto = addSettlementDtoTemp

            // If the DTO has no receivable rule, receivableSettleableRules keeps its previous
            // value, which is null on a fresh layout. In that case the inputs below get that older
            // rule or null values.
            if (addSettlementDto!!.receivableSettleableRules != null
                    && addSettlementDto!!.receivableSettleableRules.size > 0) {
                receivableSettleableRules = addSettlementDto!!.receivableSettleableRules[0]
            }
            agentSettleableCriterias = addSettlementDto!!.agentSettleableCriterias
            settlementAgentSettleableRules = addSettlementDto!!.settlementAgentSettleableRules

            //初始化客户佣金的值
            var receivePercent: PercentAndAmount = PercentAndAmount(receivableSettleableRules?.receivablePercentOfPrice,
                    receivableSettleableRules?.receivableAmount)
            // Both the percent and the amount go into llCustAmount even when null. The deduction
            // input is filled only when at least one settleable value exists; otherwise it keeps
            // its current content.
            findViewById<AmountInfoLayout>(R.id.llCustAmount).setData(receivePercent)

            if (receivableSettleableRules?.settleableAmount != null
                    || receivableSettleableRules?.settleablePercentOfPrice != null) {

                var payPercent: PercentAndAmount = PercentAndAmount(receivableSettleableRules?.settleablePercentOfPrice,
                        receivableSettleableRules?.settleableAmount)
                findViewById<AmountInfoLayout>(R.id.llDeductionAmount).setData(payPercent)
            }
            findViewById<TextView>(R.id.tv_back_amount).isSelected = true
            if (agentSettleableCriterias != null && agentSettleableCriterias!!.size > 0) {

                // Maps each criterion back onto its toggle. businessCriteria 4 with programType 2
                // selects tv_syb_sign, 4 with 1 selects tv_sign, and 8 with 2 selects
                // tv_syb_make_sure; codes such as 16 or 1 are ignored. For example, [16/1, 4/1,
                // 1/1, 1/2] turns on only tv_sign. Selections are only ever set, never cleared.
                for (i in 0..agentSettleableCriterias!!.size - 1) {
                    val agentSettleableCriteria = agentSettleableCriterias!![i]
                    if (agentSettleableCriteria.businessCriteria != null
                            && agentSettleableCriteria.businessCriteria!!.toLong() == 4L
                            && agentSettleableCriteria.programType != null
                            && agentSettleableCriteria.programType!!.toInt() == 2) {
                        findViewById<TextView>(R.id.tv_syb_sign).isSelected = true
                    } else if (agentSettleableCriteria.businessCriteria != null
                            && agentSettleableCriteria.businessCriteria!!.toLong() == 4L
                            && agentSettleableCriteria.programType != null
                            && agentSettleableCriteria.programType!!.toInt() == 1) {
                        findViewById<TextView>(R.id.tv_sign).isSelected = true

                    } else if (agentSettleableCriteria.businessCriteria != null
                            && agentSettleableCriteria.businessCriteria!!.toLong() == 8L) {

                        if (agentSettleableCriteria.programType != null && agentSettleableCriteria.programType!!.toInt() == 2) {
                            findViewById<TextView>(R.id.tv_syb_make_sure).isSelected = true
                        }

                    }
                }
            }

        } else {
            //新增
            findViewById<TextView>(R.id.tv_sign).isSelected = true
            // Together with tv_sign above, a new rule starts with all three criteria toggles on.
            // An untouched submit therefore emits all six criteria entries.
            findViewById<TextView>(R.id.tv_syb_sign).isSelected = true
            findViewById<TextView>(R.id.tv_syb_make_sure).isSelected = true
        }

    }

    /**
     * 详情界面展示
     *
     * @param addSettlementDtoTemp
     */
    fun setViewShow(addSettlementDtoTemp: AddSettlementDto) {
        // Summary mode keeps the edit icons visible and swaps the inputs for llCustAmounted.
        // Unlike setDetailViewShow, this reads the first receivable rule without checking the
        // list, so the DTO must carry at least one.
        findViewById<LinearLayout>(R.id.llCustRecv_add).isVisible(false)
        findViewById<LinearLayout>(R.id.llCustAmounted).isVisible(true)
        addSettlementDto = addSettlementDtoTemp
        if (addSettlementDto != null) {
            receivableSettleableRules = addSettlementDto!!.receivableSettleableRules[0]
            agentSettleableCriterias = addSettlementDto!!.agentSettleableCriterias
            settlementAgentSettleableRules = addSettlementDto!!.settlementAgentSettleableRules

            // Renders the amount text and criteria indicators, then rebuilds the plan rows. With
            // no plans, bindingViewRuleList leaves the plan area as it was.
            setCustomerAmouted()
            bindingViewRuleList()
        }
    }

    /**
     * Read-only detail mode works like setViewShow, but it hides every edit and delete icon and
     * tolerates an empty receivable list. After rendering it swaps the editable amount rows for
     * their view variants.
     */
    fun setDetailViewShow(addSettlementDtoTemp: AddSettlementDto) {
        findViewById<LinearLayout>(R.id.llCustRecv_add).isVisible(false)
        findViewById<LinearLayout>(R.id.llCustAmounted).isVisible(true)
        findViewById<FontIconView>(R.id.iv_delete_customer).isVisible(false)
        findViewById<FontIconView>(R.id.iv_update_customer).isVisible(false)
        findViewById<FontIconView>(R.id.iv_update_commission_plan).isVisible(false)
        findViewById<FontIconView>(R.id.iv_delete_commission_all_plan).isVisible(false)
        addSettlementDto = addSettlementDtoTemp
        if (addSettlementDto != null) {
            if (addSettlementDto!!.receivableSettleableRules != null
                    && addSettlementDto!!.receivableSettleableRules.size > 0) {
                receivableSettleableRules = addSettlementDto!!.receivableSettleableRules[0]
            }
            agentSettleableCriterias = addSettlementDto!!.agentSettleableCriterias
            settlementAgentSettleableRules = addSettlementDto!!.settlementAgentSettleableRules

            setCustomerAmouted()
            bindingViewRuleList()
        }
        // Hidden after bindingViewRuleList, so the add-plan icon stays hidden in detail mode
        // whether or not plans exist.
        findViewById<FontIconView>(R.id.tv_plan).isVisible(false)
        findViewById<LinearLayout>(R.id.ll_receive_amount_view).isVisible(true)
        findViewById<LinearLayout>(R.id.ll_receive_amount).isVisible(false)

        // setCustomerAmouted has just decided ll_pay_amount's visibility: hidden when no
        // settleable value is set or when it formats as "无". It must be read before the next line
        // hides it, so that the view variant inherits that decision.
        val isPayVisible = findViewById<LinearLayout>(R.id.ll_pay_amount).isVisible()
        findViewById<LinearLayout>(R.id.ll_pay_amount).isVisible(false)
        findViewById<LinearLayout>(R.id.ll_pay_amount_view).isVisible(isPayVisible)
    }

    /**
     * 金额变更可能涉及到的 提示变更
     * @param _contractAvgPrice 房源均价
     */
    fun updateHintView(_contractAvgPrice: Int?) {
        // Stores the price even when no receivable rule exists, so a later setCustomerAmouted can
        // reuse it.
        this.contractAvgPrice = _contractAvgPrice
        // Without a receivable rule nothing changes. Otherwise the hint is hidden first and shown
        // again only when the receivable side comes out below the settleable side.
        receivableSettleableRules?.run {
            findViewById<TextView>(R.id.tvAmountHint).isVisible(false)
            this@PackageCustomerModuleLayout.contractAvgPrice?.run {
                // With an average price, each side's total is built by the imported string
                // helpers: the price scaled by 10000, times the percent, plus the fixed amount. A
                // null result is compared as 0, and the hint shows only when the receivable total
                // is strictly smaller.
                val receivableTotal = this.toString().times(10000.toString())
                        .times(receivablePercentOfPrice?.toString())
                        .add(receivableAmount?.toString())

                val settableTotal = this.toString().times(10000.toString())
                        .times(settleablePercentOfPrice?.toString())
                        .add(settleableAmount?.toString())
                if (BigDecimal(receivableTotal ?: "0").compareTo(BigDecimal(settableTotal ?: "0")) < 0) {
                    findViewById<TextView>(R.id.tvAmountHint).isVisible(true)
                }
            } ?: let {
                // Without a price, percents and amounts are compared separately, with null
                // counting as zero. The hint shows when neither the receivable percent nor the
                // receivable amount is above its settleable counterpart, unless both pairs are
                // equal. E.g. percent 5 and amount 1000 against 5 and 2000 shows it, while 6 and
                // 500 against 5 and 2000 does not.
                val payCompareTo = (receivablePercentOfPrice
                        ?: BigDecimal(0)).compareTo(settleablePercentOfPrice ?: BigDecimal(0))
                if (payCompareTo <= 0 && (receivableAmount ?: 0L) <= (settleableAmount ?: 0L)) {
                    if (payCompareTo == 0 && (receivableAmount ?: 0L) == (settleableAmount ?: 0L)) {
                        // Because run and let are inline, this return ends the whole method, not
                        // just the lambda, with the hint left hidden. Any code later added after
                        // the run block would be skipped in this case.
                        return
                    }
                    findViewById<TextView>(R.id.tvAmountHint).isVisible(true)
                }
            }
        }
    }


    /**
     * 套餐规则内-查看客户的佣金结算规则
     */
    fun setCustomerRuleViewShow(dtos: MutableList<SettlementAgentSettleableRuleDto>) {
        // Replaces the plan list with the given one and rebuilds the rows. The view item is shown
        // and cleared here first because bindingViewRuleList returns early on an empty list, which
        // leaves an empty, visible plan section.
        findViewById<LinearLayout>(R.id.ll_pay_commission_view_item).isVisible(true)
        findViewById<LinearLayout>(R.id.ll_all_item_rule_view).removeAllViews()
        settlementAgentSettleableRules = dtos
        bindingViewRuleList()
    }

    /*******
     * 展示客户应收、结佣条件及应付
     */
    private fun setCustomerAmouted() {

        // The same formatted receivable text goes to both the summary label and the detail label,
        // so either mode shows it.
        var payStr = packageHelper.getPercentAndAmountStr(receivableSettleableRules?.receivablePercentOfPrice,
                receivableSettleableRules?.receivableAmount)
        var payStrings: SpannableStringBuilder = packageHelper.getShowRuleSpannableString(context, payStr, false)

        findViewById<TextView>(R.id.tvCustReceive).text = payStrings
        findViewById<TextView>(R.id.tvCustReceiveView).text = payStrings
        // The three indicators are reset before matching, so a re-render with fewer criteria turns
        // stale ones off. Mapping: 4/2 selects syb_condition, 4/1 selects tv_sign_text and 8/2
        // selects tv_dev_sign_text, with programType compared as a byte.
        findViewById<TextView>(R.id.syb_condition).isSelected = false
        findViewById<TextView>(R.id.tv_sign_text).isSelected = false
        findViewById<TextView>(R.id.tv_dev_sign_text).isSelected = false

        if (agentSettleableCriterias != null && agentSettleableCriterias!!.isNotEmpty()) {
            for (i in 0..agentSettleableCriterias!!.size - 1) {
                val agentSettleableCriteria = agentSettleableCriterias!![i]
                if (agentSettleableCriteria.businessCriteria != null
                        && agentSettleableCriteria.businessCriteria!! == 4L
                        && agentSettleableCriteria.programType != null
                        && agentSettleableCriteria.programType!! == 2.toByte()) {
                    findViewById<TextView>(R.id.syb_condition).isSelected = true
                } else if (agentSettleableCriteria.businessCriteria != null
                        && agentSettleableCriteria.businessCriteria!! == 4L
                        && agentSettleableCriteria.programType != null
                        && agentSettleableCriteria.programType!! == 1.toByte()) {
                    findViewById<TextView>(R.id.tv_sign_text).isSelected = true
                } else if (agentSettleableCriteria.businessCriteria != null
                        && agentSettleableCriteria.businessCriteria!! == 8L
                        && agentSettleableCriteria.programType != null
                        && agentSettleableCriteria.programType!! == 2.toByte()) {

                    findViewById<TextView>(R.id.tv_dev_sign_text).isSelected = true
                }
            }
        }

        // condition is selected no matter what the criteria list holds.
        findViewById<TextView>(R.id.condition).isSelected = true

        // Recomputes the hint with the stored price so that each summary render reflects the
        // current receivable rule.
        updateHintView(contractAvgPrice)

        // The payment row is hidden when neither settleable value is set. Otherwise tv_sign_text
        // is made visible and the row is shown, then hidden again if the helper returns "无"; its
        // text is filled in either way.
        if (receivableSettleableRules?.settleablePercentOfPrice == null
                && receivableSettleableRules?.settleableAmount == null) {
            findViewById<LinearLayout>(R.id.ll_pay_amount).isVisible(false)
        } else {

            findViewById<TextView>(R.id.tv_sign_text).isVisible(true)
            findViewById<LinearLayout>(R.id.ll_pay_amount).isVisible(true)

            var payStr = packageHelper.getPercentAndAmountStr(receivableSettleableRules?.settleablePercentOfPrice,
                    receivableSettleableRules?.settleableAmount)
            if ("无" == payStr) {
                findViewById<LinearLayout>(R.id.ll_pay_amount).isVisible(false)
            }
            var payStrings: SpannableStringBuilder = packageHelper.getShowRuleSpannableString(context, payStr, false)
            findViewById<TextView>(R.id.tvPayAmount).text = payStrings
            findViewById<TextView>(R.id.tvPayAmountView).text = payStrings
        }

    }

    /**
     * Accepts a percent in the range (0, 100] with any amount, or a null or zero percent with an
     * amount of at least 0 (null amount counts as 0). For example, 100 passes, while 100.5 and -1
     * fail. Percent 0 with amount -5 fails, and null with null passes. compareTo ignores scale, so
     * 0.00 counts as zero.
     */
    private fun checkPercentAndAmount(percentAndAmount: PercentAndAmount): Boolean {
        return ((percentAndAmount.percent != null && percentAndAmount.percent.compareTo(BigDecimal(0)) == 1
                && percentAndAmount.percent.compareTo(BigDecimal(100)) != 1)
                || ((percentAndAmount.percent == null || percentAndAmount.percent.compareTo(BigDecimal(0)) == 0)
                && (percentAndAmount.amount ?: 0L) >= 0L))
    }

    /*************
     * 客户规则
     */

    /**
     * 客户规则 添加结佣计划
     */
    private fun addPackagePlan() {
        // Checks only the last plan row before appending another. The container must already hold
        // at least one row, because getChildAt(-1) would return null.
        val container = findViewById<LinearLayout>(R.id.rl_add_package_plan_container)
        val packagePlanSize = container.getChildAt(container.getChildCount() - 1)
        // Both the receivable and the pay amount of that row are required; if either is empty, the
        // method stops with the same message.
        if (packagePlanSize.findViewById<AmountInfoLayout>(R.id.llRecvPlan).isEmpty()) {
            AndroidUtils.showMsg(context, "有必填内容未填写")
            return
        }
        if (packagePlanSize.findViewById<AmountInfoLayout>(R.id.llCustomerPlanPayAmount).isEmpty()) {
            AndroidUtils.showMsg(context, "有必填内容未填写")
            return
        }

        addSingleRuleItem()
    }

    /**
     * 客户规则-向结佣计划中添加单个条目
     */
    private fun addSingleRuleItem() {
        // The row is inflated without a parent and then attached by addView. The label and the
        // delete tag both use childCount + 1, the 1-based position the row takes once appended;
        // with two rows present, the new one is labelled 结佣计划3.
        var itemView: View = LayoutInflater.from(context).inflate(R.layout.item_lv_pay_plan, null)
        val del = itemView.findViewById<FontIconView>(R.id.tv_item_plan_Delete)
        del.tag = findViewById<LinearLayout>(R.id.rl_add_package_plan_container).getChildCount() + 1

        var index = findViewById<LinearLayout>(R.id.rl_add_package_plan_container).getChildCount() + 1
        itemView.findViewById<TextView>(R.id.tvPlanIndex).text = "结佣计划$index"
        findViewById<LinearLayout>(R.id.rl_add_package_plan_container).addView(itemView)
        // 删除
        itemView.findViewById<FontIconView>(R.id.tv_item_plan_Delete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The last remaining row cannot be deleted. The check uses the row count at click
                // time, not at the moment the dialog is confirmed.
                if (findViewById<LinearLayout>(R.id.rl_add_package_plan_container).childCount > 1) {

                    val confirmDialog: ConfirmDialog = ConfirmDialog.Builder(context)
                            .setContent("确定要删除结佣计划？")
                            .setAutoDismiss(true)
                            .setOnConfirmListener(object : View.OnClickListener {
                                override fun onClick(view: View?) {
                                    val container = findViewById<LinearLayout>(R.id.rl_add_package_plan_container)
                                    var planPosition = 0
                                    for (i in 0..container.childCount - 1) {
                                        // Finds the row that holds the clicked delete button. If
                                        // nothing matches, position 0 stays and the first row is
                                        // removed.
                                        if (itemView == container.getChildAt(i)) {
                                            planPosition = i
                                            break
                                        }
                                    }
                                    container.removeViewAt(planPosition)

                                    // After removal the remaining rows are relabelled from 1 in
                                    // order. E.g. deleting the second of three rows leaves 结佣计划1
                                    // and 结佣计划2.
                                    for (j in 0..container.childCount - 1) {
                                        val child = container.getChildAt(j)
                                        child.findViewById<TextView>(R.id.tvPlanIndex).text = "结佣计划${j + 1}"
                                    }

                                }
                            })
                            .create()

                    confirmDialog?.show((context as AddPackageRuleActivity).supportFragmentManager
                            .beginTransaction(), "del_sigle_commission")


                } else {
                    AndroidUtils.showMsg(context, "结佣计划必须有一项")
                }
            }
        })
    }


    /********
     * 绑定规则列表
     */
    private fun bindingViewRuleList() {
        // With no plans the method returns before touching any view, so the plan area and tv_plan
        // keep whatever state they had.
        if (settlementAgentSettleableRules == null || settlementAgentSettleableRules!!.isEmpty()) {
            return
        }

        // Clearing ll_all_item_rule_view first means repeated calls produce one set of rows,
        // always numbered from 结佣计划1.
        findViewById<FontIconView>(R.id.tv_plan).isVisible(false)
        findViewById<LinearLayout>(R.id.ll_pay_commission_view_item).isVisible(true)
        findViewById<LinearLayout>(R.id.ll_all_item_rule_view).removeAllViews()

        val size = settlementAgentSettleableRules!!.size

        for (i in 0..size - 1) {

            // Each row is inflated without a parent and appended at the end of the loop, so rows
            // follow list order.
            val itemView = LayoutInflater.from(context).inflate(R.layout.customer_rule_single_item, null)
            val rules = settlementAgentSettleableRules!![i]
            var reciveStrFormat = packageHelper.getPercentAndAmountStr(rules.receivablePercentOfPrice, rules.receivableAmount)
            var paringStrFormat = packageHelper.getPercentAndAmountStr(rules.settleablePercentOfPrice, rules.settleableAmount)

            itemView.findViewById<TextView>(R.id.tv_plan_title).text = "结佣计划${i + 1}"

            // Each row reads 当收到客户付款{receivable}时，结给经纪商户佣金{settleable}, and either side that
            // formats as "无" is shown as 0.00元 instead. The receivable side is checked after
            // spanning and replaced in place; the settleable side is checked on the raw string
            // before spanning.
            var spanBuilder = SpannableStringBuilder()
            spanBuilder.append("当收到客户付款")
            var reciveSpannalbeStr = packageHelper.getShowRuleSpannableString(context, reciveStrFormat, false)
            if ("无" == reciveSpannalbeStr.toString()) {
                reciveSpannalbeStr.clear()
                reciveSpannalbeStr.append("0.00元")
            }
            spanBuilder.append(reciveSpannalbeStr)
                    .append("时，结给经纪商户佣金")
            if ("无" == paringStrFormat) {
                spanBuilder.append("0.00元")
            } else {
                val paringSpannalbeStr = packageHelper.getShowRuleSpannableString(context, paringStrFormat, false)
                spanBuilder.append(paringSpannalbeStr)
            }

            itemView.findViewById<TextView>(R.id.tv_plan_content).text = spanBuilder
            findViewById<LinearLayout>(R.id.ll_all_item_rule_view).addView(itemView)

        }
    }


    /**
     * Validates the edit form, builds a new DTO from it and hands it off. llCustAmount must be
     * non-empty and both inputs must pass checkPercentAndAmount. A failing input with an empty
     * percent and a negative amount gets the negative-amount message; any other failure gets the
     * generic one.
     */
    fun submit() {

        //判断金额不能都为空
        if (findViewById<AmountInfoLayout>(R.id.llCustAmount).isEmpty()) {
            AndroidUtils.showMsg(context, "有必填内容未填写")
            return
        }

        var percentAndAmountCust: PercentAndAmount = findViewById<AmountInfoLayout>(R.id.llCustAmount).data
        var percentAndAmountPay: PercentAndAmount = findViewById<AmountInfoLayout>(R.id.llDeductionAmount).data

        if (!checkPercentAndAmount(percentAndAmountCust)) {
            if (findViewById<AmountInfoLayout>(R.id.llCustAmount).isPercentEmpty()
                    && findViewById<AmountInfoLayout>(R.id.llCustAmount).etAmountContentValue() < 0) {
                AndroidUtils.showMsg(context, "不允许输入负值金额")
                return

            }
            AndroidUtils.showMsg(context, "填写的内容不正确,请仔细核查")
            return
        }

        if (!checkPercentAndAmount(percentAndAmountPay)) {
            if (findViewById<AmountInfoLayout>(R.id.llDeductionAmount).isPercentEmpty()
                    && findViewById<AmountInfoLayout>(R.id.llDeductionAmount).etAmountContentValue() < 0) {
                AndroidUtils.showMsg(context, "不允许输入负值金额")
                return
            }
            AndroidUtils.showMsg(context, "填写的内容不正确,请仔细核查")
            return
        }

        // A fresh DTO replaces the previous one, so fields of the DTO received by setAddShow, such
        // as its plan list, are not carried into what is posted. Only the receivable rule, the
        // criteria and rule_type are set.
        addSettlementDto = AddSettlementDto()
        addSettlementDto!!.receivableSettleableRules = ArrayList()
        receivableSettleableRules = SettlementReceivableSettleableRuleDto()
        receivableSettleableRules!!.commissionType = 1
        // Non-positive percents and zero amounts stay null instead of being stored. Percent 0 with
        // amount 3000 yields a rule that has only receivableAmount 3000.
        if (percentAndAmountCust.percent != null && percentAndAmountCust.percent!!.compareTo(BigDecimal(0)) > 0) {
            receivableSettleableRules!!.receivablePercentOfPrice = percentAndAmountCust.percent
        }
        if (percentAndAmountCust.amount != null && percentAndAmountCust.amount!! != 0L) {
            receivableSettleableRules!!.receivableAmount = percentAndAmountCust.amount
        }

        // Settleable values follow the same skip-zero rule and are copied only when the deduction
        // input is non-empty.
        if (checkPercentAndAmount(percentAndAmountPay) && !findViewById<AmountInfoLayout>(R.id.llDeductionAmount).isEmpty()) {

            if (percentAndAmountPay.percent != null && percentAndAmountPay.percent!!.compareTo(BigDecimal(0)) > 0) {
                receivableSettleableRules!!.settleablePercentOfPrice = percentAndAmountPay.percent
            }

            if (percentAndAmountPay.amount != null && percentAndAmountPay.amount!! != 0L) {
                receivableSettleableRules!!.settleableAmount = percentAndAmountPay.amount
            }
        }
        addSettlementDto!!.receivableSettleableRules.add(receivableSettleableRules!!)

        // agentSettleableCriterias points at the list being filled, so the field ends up with the
        // same entries that are copied into the DTO below.
        val agentSettleableCriteriaList = ArrayList<SettlementAgentSettleableCriteriaDto>()

        agentSettleableCriterias = agentSettleableCriteriaList

        // Criteria order is fixed, with commissionType 1 throughout. 16/1 comes first; then 4/1
        // for tv_sign, 8/2 for tv_syb_make_sure and 4/2 for tv_syb_sign when selected; then 1/1
        // and 1/2 always. With all three toggles selected the list has six entries; with none,
        // three.
        val agentSettleableCriteria = SettlementAgentSettleableCriteriaDto()
        agentSettleableCriteria.commissionType = 1
        agentSettleableCriteria.businessCriteria = 16
        agentSettleableCriteria.programType = 1
        agentSettleableCriteriaList.add(agentSettleableCriteria)

        if (findViewById<TextView>(R.id.tv_sign).isSelected) {
            var agent = SettlementAgentSettleableCriteriaDto()
            agent.commissionType = 1
            agent.businessCriteria = 4
            agent.programType = 1
            agentSettleableCriteriaList.add(agent)
        }

        if (findViewById<TextView>(R.id.tv_syb_make_sure).isSelected) {
            val agentSettleableCriteria = SettlementAgentSettleableCriteriaDto()
            agentSettleableCriteria.commissionType = 1
            agentSettleableCriteria.businessCriteria = 8
            agentSettleableCriteria.programType = 2
            agentSettleableCriteriaList.add(agentSettleableCriteria)
        }

        if (findViewById<TextView>(R.id.tv_syb_sign).isSelected) {
            val agentSettleableCriteria = SettlementAgentSettleableCriteriaDto()
            agentSettleableCriteria.commissionType = 1
            agentSettleableCriteria.businessCriteria = 4
            agentSettleableCriteria.programType = 2
            agentSettleableCriteriaList.add(agentSettleableCriteria)
        }

        var agentSettleable: SettlementAgentSettleableCriteriaDto = SettlementAgentSettleableCriteriaDto()
        agentSettleable.commissionType = 1
        agentSettleable.businessCriteria = 1
        agentSettleable.programType = 1
        agentSettleableCriteriaList.add(agentSettleable)

        agentSettleable = SettlementAgentSettleableCriteriaDto()
        agentSettleable.commissionType = 1
        agentSettleable.businessCriteria = 1
        agentSettleable.programType = 2
        agentSettleableCriteriaList.add(agentSettleable)

        // The DTO gets its own new ArrayList holding the same entries, while the field keeps the
        // working list.
        addSettlementDto!!.agentSettleableCriterias = ArrayList()
        addSettlementDto!!.agentSettleableCriterias.addAll(agentSettleableCriteriaList)
        addSettlementDto!!.rule_type = 1
        // The DTO is posted on the default EventBus, and then the host activity is finished. That
        // cast requires an Activity context.
        EventBus.getDefault().post(addSettlementDto)

        (context as Activity).finish()


    }

}
