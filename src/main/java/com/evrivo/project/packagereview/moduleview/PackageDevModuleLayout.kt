/*
 * Shows and edits one settlement package's developer-side rule block: a receivable amount, an
 * optional pay amount, merchant criteria toggles, commission plans, payback plans and factoring
 * plans. Host screens call setViewEdit, setViewShow or setDetailViewShow with an AddSettlementDto.
 * These copy its lists into the mutable fields, and the binding methods rebuild the child rows
 * from those fields after removing the old rows. Click listeners wired at construction open the
 * plan editor activities with the current fields, and most of them dereference
 * receivableSettleableRules with !!, so a rule must be loaded before they are tapped. submit()
 * reads the two amount inputs and the toggles, builds a fresh AddSettlementDto, posts it on the
 * default EventBus and finishes the host Activity.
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
import com.evrivo.project.packagereview.ui.DevRuleBackAmountPlanOperateActivity
import com.evrivo.project.packagereview.ui.DevRuleFactoringPlanOperateActivity
import com.evrivo.project.packagereview.ui.DevRuleOperateActivity
import com.evrivo.project.packagereview.ui.DevRulePlanOperateActivity
import com.evrivo.project.util.PackageHelper
import com.evrivo.project.widget.AmountInfoLayout
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.add
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.times
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.nh.settlement.api.dto.PaybackAndFactoringRuleDto
import com.quavanor.nh.settlement.api.dto.PaybackPlanDto
import com.quavanor.nh.settlement.api.dto.SettlementAgentSettleableCriteriaDto
import com.quavanor.nh.settlement.api.dto.SettlementAgentSettleableRuleDto
import com.quavanor.nh.settlement.api.dto.SettlementFactoringRuleDto
import com.quavanor.nh.settlement.api.dto.SettlementReceivableSettleableRuleDto
import com.quavanor.nh.trade.api.dto.AddSettlementDto

import java.math.BigDecimal

import kotlinx.android.synthetic.main.package_rule_dev_container.view.*

import org.greenrobot.eventbus.EventBus

class PackageDevModuleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Merchant criteria as programType/businessCriteria pairs. They are read by setCustomerAmouted
     * and setViewEdit to select labels and toggles, and are rebuilt from the toggles by submit.
     */
    var agentSettleableCriterias: MutableList<SettlementAgentSettleableCriteriaDto>?  = null
    /**
     * The single receivable rule shown in this block, always taken from index 0 of the DTO's list.
     * Click listeners pass it to editors with !!, so it must be non-null before those buttons are
     * tapped.
     */
    var receivableSettleableRules: SettlementReceivableSettleableRuleDto? = null
    /**
     * Commission plans rendered as rows by bindingViewRuleList; null or empty makes that method
     * return without touching the views.
     */
    var settlementAgentSettleableRules:MutableList<SettlementAgentSettleableRuleDto>?  = null
    /**
     * The DTO last passed to a set*Show or setViewEdit method, or the new one built by submit. The
     * edit-customer button forwards it as it stands.
     */
    var addSettlementDto: AddSettlementDto? = null

    /**
     * Threshold used in every comparison in submit. Only this class can assign it, and nothing
     * here changes it from 0.
     */
    var zeroRule: Long = 0
        private set
    /**
     * Cached by updateHintView so that setCustomerAmouted can rerun the hint check with the last
     * price it was given.
     */
    private var contractAvgPrice: Int? = null
    private val packageHelper: PackageHelper = PackageHelper()
    /**
     * Each entry pairs a payback plan with an optional factoring rule. This single list feeds both
     * the payback rows and the factoring rows.
     */
    var paybackAndFactoringRules: List<PaybackAndFactoringRuleDto>? = null

    /**
     * Value last passed to updateFactoringView; any value other than 1 also clears the factoring
     * rules in paybackAndFactoringRules.
     */
    var isFactoring: Int = 0

    init {
        // Runs during construction, so the layout exists and every listener is attached before any
        // caller can set data.
        initView()
    }


    /**
     * Inflates the container layout with this view as its parent. The synthetic view properties
     * below only resolve after this call, so inflate must come first. Two labels start selected as
     * the default state.
     */
    private fun initView() {
        inflate(context, R.layout.package_rule_dev_container, this)
        tv_back_amount.isSelected = true
        tv_make_sure.isSelected = true

        initEvent()
        initBackAmountPlanEvent()
        initPayAmountPlanEvent()
    }

    /**
     * Wires the customer-rule edit and delete buttons and the two sign toggles. submit reads the
     * toggles' isSelected state, so tapping one changes which criteria entries get posted.
     */
    private fun initEvent() {
        iv_update_customer.setOnClickListener {
            DevRuleOperateActivity.toHere(context as Activity, addSettlementDto)
        }
        iv_delete_customer.setOnClickListener {
            // Clearing both fields and then calling setAddShow returns the block to its empty add
            // state, with every toggle selected again.
            receivableSettleableRules = null
            agentSettleableCriterias = null
            setAddShow()
        }

        tv_syb_sign.setOnClickListener {
            tv_syb_sign.isSelected = !tv_syb_sign.isSelected
        }
        tv_dev_sign.setOnClickListener {
            tv_dev_sign.isSelected = !tv_dev_sign.isSelected
        }
    }

    /**
     * Wires the payback and factoring plan buttons. Passing null to an editor means a new plan
     * list; passing the current list means editing it.
     */
    private fun initBackAmountPlanEvent() {

        //新增操作
        tv_back_plan.setOnClickListener {
            DevRuleBackAmountPlanOperateActivity.toHere(context as Activity, null, receivableSettleableRules!!)
        }
        llAddBackPlan.setOnClickListener {
            addSingleBackAmountRuleItem()
        }
        iv_delete_back_all_plan.setOnClickListener {
            // Clears the stored pairs, so later factoring renders from this field also find
            // nothing, and brings back the add button.
            paybackAndFactoringRules = null
            ll_all_item_back_rule_view.removeAllViews()
            ll_pay_back_amount_view_item.isVisible(false)
            tv_back_plan.isVisible(true)
        }
        iv_update_back_plan.setOnClickListener {
            val activity = context as Activity
            // Only the payback half of each pair is sent; a null field gives a null list, the same
            // as the add path.
            val list = paybackAndFactoringRules?.map {  it.paybackPlan  }
            DevRuleBackAmountPlanOperateActivity.toHere(activity, list, receivableSettleableRules!!)
        }

        // Only the rows are removed and the section hidden. paybackAndFactoringRules is left as it
        // is, so a later bindingFactoringViewRuleList call redraws from it.
        iv_delete_factoring_all_plan.setOnClickListener {
            ll_all_item_factoring_rule_view.removeAllViews()
            ll_factoring_view_item.isVisible(false)
        }
        iv_update_factoring_plan.setOnClickListener {
            DevRuleFactoringPlanOperateActivity.toHere(context as Activity, paybackAndFactoringRules, receivableSettleableRules!!)
        }
    }

    /**
     * Fills the read-only receivable and pay summaries from receivableSettleableRules, refreshes
     * the amount hint, and selects labels from the criteria list. setDetailViewShow reads
     * ll_pay_amount visibility afterwards, so the visibility decisions here also drive the detail
     * layout.
     */
    private fun setCustomerAmouted() {
        //当收金额
        val percentAndAmount = packageHelper.getPercentAndAmountStr(receivableSettleableRules?.receivablePercentOfPrice, receivableSettleableRules?.receivableAmount)
        val showRuleSpannableString = packageHelper.getShowRuleSpannableString(context, percentAndAmount, false)
        tvCustReceive.text = showRuleSpannableString
        tvCustReceiveView.text = showRuleSpannableString
        // The pay row is hidden only when both the settleable amount and the settleable percent
        // are null; otherwise it is shown, unless the helper's string equals the literal 无, which
        // hides it again.
        if (receivableSettleableRules?.settleableAmount == null && receivableSettleableRules?.settleablePercentOfPrice == null) {
            ll_pay_amount.isVisible(false)
            tv_plan.isVisible(false)
        } else { //打款金额
            ll_pay_amount.isVisible(true)
            tv_plan.isVisible(true)
            val percentAndAmount1 = packageHelper.getPercentAndAmountStr(receivableSettleableRules?.settleablePercentOfPrice, receivableSettleableRules?.settleableAmount)
            if ("无" == percentAndAmount1) {
                ll_pay_amount.isVisible(false)
                tv_plan.isVisible(false)
            }
            val showRuleSpannableString1 = packageHelper.getShowRuleSpannableString(context, percentAndAmount1, false)
            tvPayAmount.text = showRuleSpannableString1
            tvPayAmountView.text = showRuleSpannableString1
        }
        updateHintView(contractAvgPrice)
        // All three criteria labels start unselected, and the loop below only selects labels and
        // never clears them, so the result is the union of all matching entries.
        tv_dev_pay.isSelected = true
        tv_sign_text.isSelected = false
        tv_syb_dev_make_sure_condition.isSelected = false
        tv_syb_sign_text.isSelected = false
        //Type，商户类型
        if (agentSettleableCriterias != null && agentSettleableCriterias!!.isNotEmpty()) {
            for (j in agentSettleableCriterias!!.indices) {
                val agentSettleableCriteriaDto = agentSettleableCriterias!![j]
                val userType = agentSettleableCriteriaDto.programType
                val commissionRelation = agentSettleableCriteriaDto.businessCriteria
                // The three (programType, businessCriteria) pairs are (1,4), (2,8) and (2,4). They
                // are the same pairs submit writes for tv_dev_sign, tv_make_sure and tv_syb_sign.
                // Entries with any other pair select nothing.
                if (userType != null && userType == 1.toByte() &&
                        commissionRelation != null && commissionRelation == 4L) {
                    tv_sign_text.isSelected = true
                } else if (userType != null && userType == 2.toByte() &&
                        commissionRelation != null && commissionRelation == 8L) {
                    tv_syb_dev_make_sure_condition.isSelected = true
                } else if (userType != null && userType == 2.toByte() &&
                        commissionRelation != null && commissionRelation == 4L) {
                    tv_syb_sign_text.isSelected = true
                }
            }
        }
    }

    /**
     * Stores the price before the null check, so a price given while no rule is loaded is still
     * used on the next call. Without a rule, the hint keeps its current visibility.
     */
    fun updateHintView(_contractAvgPrice: Int?) {
        contractAvgPrice = _contractAvgPrice
        val receivableSettleableRules = receivableSettleableRules
        receivableSettleableRules ?: return
        tvAmountHint.isVisible(false)
        // With a price, both sides are built by the string arithmetic helpers as price times 10000
        // times percent, plus amount. A null result is read as 0, and the hint shows only when the
        // receivable side is strictly smaller.
        if (contractAvgPrice != null) {
            ///当收对应均价
            val receivableAmount = contractAvgPrice.toString().times("10000")
                    .times(receivableSettleableRules.receivablePercentOfPrice?.toString())
                    .add(receivableSettleableRules.receivableAmount?.toString())
            //打款对应均价
            val payedAmount = contractAvgPrice.toString().times("10000")
                    .times(receivableSettleableRules.settleablePercentOfPrice?.toString())
                    .add(receivableSettleableRules.settleableAmount?.toString())
            if (BigDecimal(receivableAmount ?: "0").compareTo(BigDecimal(payedAmount ?: "0")) < 0) {
                tvAmountHint.isVisible(true)
            }
        } else {
            // Without a price, a larger receivable percent or a larger receivable amount keeps the
            // hint hidden. With equal percents, differing amounts show it; any other case shows
            // it. For example, percents 3 and 3 with amounts 1000 and 1200 reach the equal-percent
            // branch and show the hint, while percents 5 and 3 stop at the first branch and keep
            // it hidden.
            if (receivableSettleableRules.receivablePercentOfPrice ?: BigDecimal(0) >
                    receivableSettleableRules.settleablePercentOfPrice ?: BigDecimal(0)) {

            } else if (receivableSettleableRules.receivableAmount ?: 0 >
                    (receivableSettleableRules.settleableAmount ?: 0)) {

            } else if ((receivableSettleableRules.receivablePercentOfPrice ?: BigDecimal(0)).compareTo(
                    receivableSettleableRules.settleablePercentOfPrice ?: BigDecimal(0)) == 0
            ) {
                if (receivableSettleableRules.receivableAmount ?: 0L == (receivableSettleableRules.settleableAmount ?: 0L)) {
                } else {
                    tvAmountHint.isVisible(true)
                }
            } else {
                tvAmountHint.isVisible(true)
            }
        }
    }

    /**
     * Accepts a percent in (0, 100]. With a null or zero percent it accepts any non-negative
     * amount, and a null amount counts as 0. Worked cases: percent 50 gives true; percent 120
     * gives false; percent -5 gives false; percent 0 with amount -1 gives false; both null gives
     * true.
     */
    private fun checkPercentAndAmount(percentAndAmount: AmountInfoLayout.PercentAndAmount): Boolean {
        if (percentAndAmount.percent != null && (percentAndAmount.percent!!.compareTo(
                BigDecimal(0)) == 1) && (percentAndAmount.percent!!.compareTo(
                BigDecimal(100)) != 1)) {
            return true
        }
        if (percentAndAmount.percent == null || percentAndAmount.percent!!.compareTo(BigDecimal(0)) == 0) {
            return (percentAndAmount.amount ?: 0) >= 0
        }
        return false
    }

    /**
     * Wires the commission plan buttons. Deleting clears settlementAgentSettleableRules and brings
     * back tv_plan, the entry point that opens the editor with an empty list.
     */
    private fun initPayAmountPlanEvent() {
        iv_update_commission_plan.setOnClickListener {
            DevRulePlanOperateActivity.toHere(context as Activity, settlementAgentSettleableRules, receivableSettleableRules!!)
        }
        iv_delete_commission_all_plan.setOnClickListener {
            settlementAgentSettleableRules = null
            ll_all_item_rule_view.removeAllViews()
            ll_pay_commission_view_item.isVisible(false)
            tv_plan.isVisible(true)
        }
        tv_plan.setOnClickListener {
            DevRulePlanOperateActivity.toHere(context as Activity, null, receivableSettleableRules!!)
        }

    }

    /**
     * Switches to the input layout and selects all three criteria toggles, so a fresh entry
     * submits all optional criteria unless the user turns some off.
     */
    fun setAddShow() {
        ll_dev_Recv_add.isVisible(true)
        llDevAmountedView.isVisible(false)
        tv_dev_sign.isSelected = true
        tv_syb_sign.isSelected = true
        tv_make_sure.isSelected = true
    }

    /**
     * Loads a DTO into the input layout for editing. refresh must be non-null and its
     * receivableSettleableRules must hold at least one element, or the !! and the [0] index throw.
     */
    fun setViewEdit(refresh: AddSettlementDto?) {
        this.addSettlementDto = refresh
        this.receivableSettleableRules = addSettlementDto!!.receivableSettleableRules[0]
        this.agentSettleableCriterias = addSettlementDto!!.agentSettleableCriterias

        //当收
        ll_dev_Recv_add.isVisible(true)
        //打款
        llDevAmountedView.isVisible(false)

        val percentAndAmount1 = AmountInfoLayout.PercentAndAmount(receivableSettleableRules?.receivablePercentOfPrice, receivableSettleableRules?.receivableAmount)
        llDevAmount.setData(percentAndAmount1)
        // && binds tighter than ||, so the pay input is filled when the settleable amount is
        // non-null and at least 0, or the settleable percent is non-null and above 0. Otherwise
        // llDevPayAmount keeps whatever it already held.
        if (null != receivableSettleableRules!!.settleableAmount && receivableSettleableRules!!.settleableAmount >= 0 || null != receivableSettleableRules!!.settleablePercentOfPrice && receivableSettleableRules!!.settleablePercentOfPrice.compareTo(
                        BigDecimal.valueOf(0)) > 0) {
            val percentAndAmount2 = AmountInfoLayout.PercentAndAmount(receivableSettleableRules?.settleablePercentOfPrice, receivableSettleableRules?.settleableAmount)
            llDevPayAmount.setData(percentAndAmount2)
        }

        //商户
        tv_back_amount.isSelected = true
        // The toggles are cleared before the loop so that only the criteria present in the DTO end
        // up selected. This mirrors the pairs submit writes, so an edit followed by a submit keeps
        // the same choices.
        tv_dev_sign.isSelected = false
        tv_make_sure.isSelected = false
        tv_syb_sign.isSelected = false
        if (agentSettleableCriterias != null && agentSettleableCriterias!!.isNotEmpty()) {
            for (j in agentSettleableCriterias!!.indices) {
                val agentSettleableCriteriaDto = agentSettleableCriterias!![j]
                val userType = agentSettleableCriteriaDto.programType
                val commissionRelation = agentSettleableCriteriaDto.businessCriteria
                if (userType != null && userType == 1.toByte() &&
                        commissionRelation != null && commissionRelation == 4L) {
                    tv_dev_sign.isSelected = true
                } else if (userType != null && userType == 2.toByte() &&
                        commissionRelation != null && commissionRelation == 8L) {
                    tv_make_sure.isSelected = true
                } else if (userType != null && userType == 2.toByte() &&
                        commissionRelation != null && commissionRelation == 4L) {
                    tv_syb_sign.isSelected = true
                }
            }
        }

    }

    /**
     * Loads a DTO for the read-only summary with edit buttons still available. It has the same
     * non-null and non-empty index-0 precondition as setViewEdit, and copies all four collections
     * before any binding reads them.
     */
    fun setViewShow(refresh: AddSettlementDto?) {
        this.addSettlementDto = refresh
        this.receivableSettleableRules = addSettlementDto!!.receivableSettleableRules[0]
        this.agentSettleableCriterias = addSettlementDto!!.agentSettleableCriterias
        this.settlementAgentSettleableRules = addSettlementDto!!.settlementAgentSettleableRules
        this.paybackAndFactoringRules = addSettlementDto!!.addPaybackPlanAndSettlementFactoringSettleableRuleReqs

        // Must run while the rule field is set from the DTO above; it also reapplies the hint with
        // the cached average price.
        setCustomerAmouted()
        //当收
        ll_dev_Recv_add.isVisible(false)
        llDevAmountedView.isVisible(true)

        bindingViewRuleList()

        //当收返款
        bindingBackViewRuleList()

        //闪佣计划
        bindingFactoringViewRuleList()
    }

    /**
     * Any value other than 1 removes the factoring rule from every pair in place, so the auto
     * filter in bindingFactoringViewRuleList finds nothing and hides the section.
     */
    fun updateFactoringView(_isFactoring:Int){
        isFactoring = _isFactoring

        if(_isFactoring != 1){
            paybackAndFactoringRules?.forEach {
                it.settlementFactoringSettleableRule = null
            }
        }
        bindingFactoringViewRuleList()

    }

    /**
     * 详情
     */
    fun setDetailViewShow(refresh: AddSettlementDto?) {
        // Hides every edit and delete control first, so the detail screen offers no path into the
        // editor activities.
        iv_update_customer.isVisible(false)
        iv_delete_customer.isVisible(false)
        iv_delete_back_all_plan.isVisible(false)
        iv_update_back_plan.isVisible(false)
        iv_update_commission_plan.isVisible(false)
        iv_delete_commission_all_plan.isVisible(false)
        iv_update_factoring_plan.isVisible(false)
        iv_delete_factoring_all_plan.isVisible(false)
        this.addSettlementDto = refresh
        // The receivable rule is replaced only when the list is non-null and non-empty; otherwise
        // the previous value stays and setCustomerAmouted renders it.
        if (addSettlementDto!!.receivableSettleableRules != null) {
            if (addSettlementDto!!.receivableSettleableRules!!.size > 0) {
                this.receivableSettleableRules = addSettlementDto!!.receivableSettleableRules[0]
            }
        }
        this.agentSettleableCriterias = addSettlementDto!!.agentSettleableCriterias
        this.settlementAgentSettleableRules = addSettlementDto!!.settlementAgentSettleableRules
        this.paybackAndFactoringRules = addSettlementDto!!.addPaybackPlanAndSettlementFactoringSettleableRuleReqs

         //当收、打款
        ll_receive_amount.isVisible(false)
        ll_receive_amount_view.isVisible(true)
        // setCustomerAmouted decides ll_pay_amount visibility; that result is read next and moved
        // onto ll_pay_amount_view. Calling it after these lines would copy a stale state.
        setCustomerAmouted()
        val payAmountVisible = ll_pay_amount.isVisible()
        ll_pay_amount.isVisible(false)
        ll_pay_amount_view.isVisible(payAmountVisible)
        ll_dev_Recv_add.isVisible(false)
        llDevAmountedView.isVisible(true)

        bindingViewRuleList()

            //当收返款
            bindingBackViewRuleList()

            //闪佣计划
            bindingFactoringViewRuleList()

        // Done last because setCustomerAmouted may have shown tv_plan, and the back list binding
        // only hides tv_back_plan when plans exist.
        tv_plan.isVisible(false)
        tv_back_plan.isVisible(false)

    }

    //显示当收返款的详情
    private fun setPayBackShow() {
        //当收返款add
        ll_back_amount_add_item.isVisible(false)
        //当收返款 view
        ll_pay_back_amount_view_item.isVisible(true)
        // The view item is made visible before the binding call, which returns early on an empty
        // list, so the section can show with no rows.
        bindingBackViewRuleList()
    }

    /**
     * Replaces the stored pairs, then redraws both the payback section and the factoring section
     * from them.
     */
    fun setPaybackFactoringShow(_paybackFactoringRules: List<PaybackAndFactoringRuleDto>) {
        paybackAndFactoringRules = _paybackFactoringRules
        setPayBackShow()
        bindingFactoringViewRuleList()
    }

    //显示商户佣金的详情
    fun setCustomerRuleViewShow(dtos: MutableList<SettlementAgentSettleableRuleDto>) {
        ll_pay_commission_view_item.isVisible(true)
        ll_all_item_rule_view.removeAllViews()
        this.settlementAgentSettleableRules = dtos
        tv_plan.isVisible(false) //查看时一定不可见
        bindingViewRuleList()
    }

    //1、当收打款模块
    private fun bindingViewRuleList() {
        // On null or empty the existing rows and visibility are left unchanged rather than
        // cleared.
        if(settlementAgentSettleableRules == null || settlementAgentSettleableRules!!.isEmpty()) return

        ll_pay_commission_view_item.isVisible(true)
        ll_all_item_rule_view.removeAllViews()
        for (i in 0 until settlementAgentSettleableRules!!.size) {
            // Inflated with a null parent, so the item root's layout_* attributes are dropped and
            // addView applies the container's default params.
            val customerRuleItemView = LayoutInflater.from(context).inflate(R.layout.customer_rule_single_item, null)
            val settlementAgentSettleableRuleDto = settlementAgentSettleableRules!![i]

            //客户分佣 结给当收商户比例
            val receiveAmountStr = packageHelper.getPercentAndAmountStr(settlementAgentSettleableRuleDto?.receivablePercentOfPrice, settlementAgentSettleableRuleDto?.receivableAmount)

            //客户分佣 结给打款商户比例
            val settleableAmountStr = packageHelper.getPercentAndAmountStr(settlementAgentSettleableRuleDto?.settleablePercentOfPrice, settlementAgentSettleableRuleDto?.settleableAmount)

            // Titles are numbered from 1 by list position.
            customerRuleItemView.findViewById<TextView>(R.id.tv_plan_title).text = "结佣计划" + (i + 1)

            val commissionStringBuilder = SpannableStringBuilder()
            commissionStringBuilder.append("当收到开发商付款")
            commissionStringBuilder.append(packageHelper.getShowRuleSpannableString(context, receiveAmountStr, false)).append("时，结给经纪商户佣金")
            // When the settleable part renders as the literal 无, the sentence shows a fixed 0.00元
            // instead of the styled span.
            if ("无" == settleableAmountStr) {
                commissionStringBuilder.append("0.00元")
            } else {
                commissionStringBuilder.append(packageHelper.getShowRuleSpannableString(context, settleableAmountStr, false))
            }
            customerRuleItemView.findViewById<TextView>(R.id.tv_plan_content).text = commissionStringBuilder

            ll_all_item_rule_view.addView(customerRuleItemView)
        }
    }

    //2、当收返款模块
    //添加单条当收返款和佣金计划的选择条目
    private fun addSingleBackAmountRuleItem() {
        // Adds one editable payback row. The delete handler finds the row by the tag set below,
        // removes it, and renumbers every remaining title, so titles always run 1..n in order.
        val singleItemView: View = LayoutInflater.from(context).inflate(R.layout.item_lv_back_amount_plan, null)
        // The tag is the row view itself, so it is unique among all rows.
        // Titles are renumbered after a delete, but tags are not.
        singleItemView.findViewById<FontIconView>(R.id.tv_item_back_plan_Delete).tag = singleItemView
        // The new title uses the count before this row is added, so with two rows already present
        // the new one is numbered 3.
        singleItemView.findViewById<TextView>(R.id.tvBackPlanIndex).text = "回款计划" + (rl_add_package_back_plan_container.childCount + 1)

        rl_add_package_back_plan_container.addView(singleItemView)
        singleItemView.findViewById<FontIconView>(R.id.tv_item_back_plan_Delete).setOnClickListener {
            // At least one row must remain; on the last row only a message is shown. With three
            // rows, deleting the second finds key 1, removes it, and retitles the rest as 1 and 2.
            if (rl_add_package_back_plan_container.childCount > 1) {

                // If no child matches, key stays 0 and the first row is removed.
                var key = 0
                for (i in 0 until rl_add_package_back_plan_container.childCount) {
                    // the tag is stored on each item's delete button
                    if (it.tag == rl_add_package_back_plan_container.getChildAt(i).findViewById<View>(R.id.tv_item_back_plan_Delete)?.tag) {
                        key = i
                        break
                    }
                }
                rl_add_package_back_plan_container.removeViewAt(key)
                for (i in 0 until rl_add_package_back_plan_container.childCount) {
                    rl_add_package_back_plan_container.getChildAt(i).findViewById<TextView>(R.id.tvBackPlanIndex).text =
                            "回款计划" + (i + 1)
                }
            } else {
                AndroidUtils.showMsg(context, "回款计划必须有一项")
            }
        }
    }

    //回款计划详情的展示
    fun bindingBackViewRuleList(
            paybackPlanDtos: List<PaybackPlanDto>? = paybackAndFactoringRules?.filter { it.paybackPlan != null }?.map { it.paybackPlan }
    ) {
        // The default argument is evaluated at call time from the current
        // paybackAndFactoringRules, keeping only pairs with a payback plan. An empty or null
        // result returns without clearing old rows.
        if(paybackPlanDtos.isNullOrEmpty()) return

        //当收返款
        ll_back_amount_module.isVisible(true)

        //商户分佣比例展示
        ll_all_item_back_rule_view.removeAllViews()
        ll_pay_back_amount_view_item.isVisible(true)
        if (!paybackPlanDtos!!.isEmpty()) {
            // Hides the add entry point once plans exist, so the user edits through the update
            // button instead.
            tv_back_plan.isVisible(false)//不可见
        }
        for (i in 0 until paybackPlanDtos.size) {
            val customerRuleItemView = LayoutInflater.from(context).inflate(R.layout.customer_rule_back_amount_single_item, null)
            val paybackPlanDto = paybackPlanDtos[i]

            //当收返款
            val settleableAmountStr = packageHelper.getPercentAndAmountStr(paybackPlanDto?.receivablePercentOfPrice, paybackPlanDto?.receivableAmount)
            customerRuleItemView.findViewById<TextView>(R.id.tv_back_plan_title).text = "回款计划" + (i + 1)

            // Each row reads as the cycle-length span, then the styled percent/amount, then a
            // second line with the responsible user's name and mobile.
            val showCricleRuleSpannableString = packageHelper.getShowCricleRuleSpannableString(context, paybackPlanDto.cycleLength.toString() + "个月回款")
            val backAmountStringBuilder = showCricleRuleSpannableString.append(packageHelper.getShowRuleSpannableString(context, settleableAmountStr, false))
                    .append("\n责任人: ${paybackPlanDto.responsibleUserName} ${paybackPlanDto.responsibleUserMobile}")

            customerRuleItemView.findViewById<TextView>(R.id.tv_back_plan_content).text = backAmountStringBuilder

            ll_all_item_back_rule_view.addView(customerRuleItemView)
        }
    }

    //3、当收回款的闪佣计划
    //2、闪佣计划操作区域
    fun bindingFactoringViewRuleList(rules: List<PaybackAndFactoringRuleDto>? = paybackAndFactoringRules) {
        // Only pairs whose factoring rule has isAuto exactly 1 are rendered. Pairs with a missing
        // rule or any other isAuto value are left out, and the section is hidden when none remain.
        val list = rules?.filter { it.settlementFactoringSettleableRule?.isAuto != null && (it.settlementFactoringSettleableRule?.isAuto == 1.toByte()) }
        if(list.notEmpty()) {
            ll_factoring_view_item.isVisible(true)
            ll_all_item_factoring_rule_view.removeAllViews()
            for (i in 0 until list!!.size) {
                val customerRuleItemView = LayoutInflater.from(context).inflate(R.layout.customer_rule_single_item, null)
                val paybackAndFactoringRuleDto = list.get(i)
                val addPaybackPlanAndSettlementFactoringSettleableRuleReq = paybackAndFactoringRuleDto.settlementFactoringSettleableRule
                val paybackPlanDto = paybackAndFactoringRuleDto.paybackPlan

                val factoringRule = packageHelper.getPercentAndAmountStr(paybackPlanDto.receivablePercentOfPrice, paybackPlanDto.receivableAmount)
                //闪佣计划：打款给商户比例
                val factoringPay = packageHelper.getPercentAndAmountStr(addPaybackPlanAndSettlementFactoringSettleableRuleReq?.settleablePercentOfPrice, addPaybackPlanAndSettlementFactoringSettleableRuleReq?.settleableAmount)

                customerRuleItemView.findViewById<TextView>(R.id.tv_plan_title).text = "闪佣计划" + (i + 1)
                val tv_plan_content = customerRuleItemView.findViewById<TextView>(R.id.tv_plan_content)
                // The cycle span gets 当 inserted at its start, and the payback plan's own
                // receivable terms come before the factoring pay terms.
                val commissionStringBuilder = packageHelper.getShowCricleRuleSpannableString(context, paybackPlanDto.cycleLength.toString() + "个月回款")
                        .insert(0, "当")
                commissionStringBuilder.append(packageHelper.getShowRuleSpannableString(context, factoringRule, false)).append("时，结给经纪商户佣金")
                // A null discountPercent renders as -- followed by %.
                commissionStringBuilder.append(packageHelper.getShowRuleSpannableString(context, factoringPay, false)).append("\n闪佣订单自动准入，闪佣折扣率${addPaybackPlanAndSettlementFactoringSettleableRuleReq?.discountPercent ?: "--"}%")
                tv_plan_content.text = commissionStringBuilder

                ll_all_item_factoring_rule_view.addView(customerRuleItemView)
            }
        }else{
            ll_all_item_factoring_rule_view.removeAllViews()
            ll_factoring_view_item.isVisible(false)
        }
    }

    //3、当收回款的闪佣计划
    //2、闪佣计划操作区域
    fun showPaybackAndFactoringView(
            paybackPlanDtos: List<PaybackPlanDto>?,
            factoringRules: List<SettlementFactoringRuleDto>?) {
        bindingBackViewRuleList(paybackPlanDtos)
        if (paybackPlanDtos.notEmpty() && factoringRules.notEmpty()) {
            ll_factoring_view_item.isVisible(true)
            ll_all_item_factoring_rule_view.removeAllViews()
            for (i in 0 until factoringRules!!.size){
                val customerRuleItemView = LayoutInflater.from(context).inflate(R.layout.customer_rule_single_item, null)
                val settlementFactoringRuleDto = factoringRules.get(i)
                // Each factoring rule is matched to the first payback plan whose id equals its
                // paybackPlanId. A rule with no match gets no row, while the title still uses the
                // rule's position i.
                val paybackPlan = paybackPlanDtos!!.firstOrNull {
                    settlementFactoringRuleDto.paybackPlanId == it.id
                }
                if (paybackPlan != null) {
                    val factoringRule = packageHelper.getPercentAndAmountStr(paybackPlan.receivablePercentOfPrice, paybackPlan.receivableAmount)
                    //闪佣计划：打款给商户比例
                    val factoringPay = packageHelper.getPercentAndAmountStr(settlementFactoringRuleDto.settleablePercentOfPrice, settlementFactoringRuleDto.settleableAmount)

                    customerRuleItemView.findViewById<TextView>(R.id.tv_plan_title).text = "闪佣计划" + (i + 1)

                    // A null isAuto or any value other than 1 takes the manual text, which omits
                    // the pay amount and discount rate; only 1 takes the auto text.
                    if(settlementFactoringRuleDto.isAuto == null || settlementFactoringRuleDto.isAuto != 1.toByte()) {
                        val tv_plan_content = customerRuleItemView.findViewById<TextView>(R.id.tv_plan_content)
                        val commissionStringBuilder = packageHelper.getShowCricleRuleSpannableString(context, paybackPlan.cycleLength.toString() + "个月回款")
                                .insert(0, "当")
                        commissionStringBuilder.append(packageHelper.getShowRuleSpannableString(context, factoringRule, false)).append("时")
                        commissionStringBuilder.append("\n闪佣订单手动准入")
                        tv_plan_content.text = commissionStringBuilder
                    }else{
                        val tv_plan_content = customerRuleItemView.findViewById<TextView>(R.id.tv_plan_content)
                        val commissionStringBuilder = packageHelper.getShowCricleRuleSpannableString(context, paybackPlan.cycleLength.toString() + "个月回款")
                                .insert(0, "当")
                        commissionStringBuilder.append(packageHelper.getShowRuleSpannableString(context, factoringRule, false)).append("时，结给经纪商户佣金")
                        commissionStringBuilder.append(packageHelper.getShowRuleSpannableString(context, factoringPay, false)).append("\n闪佣订单自动准入，闪佣折扣率${settlementFactoringRuleDto.discountPercent ?: "--"}%")
                        tv_plan_content.text = commissionStringBuilder
                    }


                    ll_all_item_factoring_rule_view.addView(customerRuleItemView)
                }
            }
        }else{
            ll_all_item_factoring_rule_view.removeAllViews()
            ll_factoring_view_item.isVisible(false)
        }
    }

    /**
     * Validates the two amount inputs, builds a new AddSettlementDto holding one receivable rule
     * and the criteria list, and posts it. Any earlier addSettlementDto, with its commission and
     * payback lists, is replaced rather than merged.
     */
    fun submit() {
        //校验正确性
        //内容是否完整
        var isOk: Boolean
        // An empty receivable input stops here before any range check.
        if (llDevAmount.isEmpty()) {
            AndroidUtils.showMsg(context, "有必填内容未填写")
            return
        }
        val percentAndAmount = llDevAmount.data
        val percentAndAmount1 = llDevPayAmount.data

        //是否超出范围
        if (!checkPercentAndAmount(percentAndAmount)) {
            // A negative amount with an empty percent gets its own message; every other rejection
            // gets the generic one.
            if (llDevAmount.isPercentEmpty() && llDevAmount.etAmountContentValue() < 0) {
                AndroidUtils.showMsg(context, "不允许输入负值金额")
            } else {
                AndroidUtils.showMsg(context, "填写的内容不正确,请仔细核查")
            }
            return
        }

        if (!checkPercentAndAmount(percentAndAmount1)) {
            if (llDevPayAmount.isPercentEmpty() && llDevPayAmount.etAmountContentValue() < 0) {
                AndroidUtils.showMsg(context, "不允许输入负值金额")
            } else {
                AndroidUtils.showMsg(context, "填写的内容不正确,请仔细核查")
            }
            return
        }

        // isOk is true when either percent is at most zeroRule, either amount differs from
        // zeroRule, or the pay percent is at most the receivable percent. It is stored below as
        // isAmountStandard.
        isOk = llDevAmount.etPercentValue() <= zeroRule
                || llDevPayAmount.etPercentValue() <= zeroRule
                || llDevAmount.etAmountContentValue() != zeroRule
                || llDevPayAmount.etAmountContentValue() != zeroRule
                || llDevPayAmount.etPercentValue() <= llDevAmount.etPercentValue()
        // Overrides the above when both amounts are positive, both percents are zero, and the pay
        // amount is larger. For example, amounts 1000 and 1500 with zero percents give false,
        // while 1500 and 1000 stay true.
        if (llDevAmount.etAmountContentValue() > zeroRule
                && llDevPayAmount.etAmountContentValue() > zeroRule
                && llDevAmount.etPercentValue() == zeroRule
                && llDevPayAmount.etPercentValue() == zeroRule
                && llDevPayAmount.etAmountContentValue() > llDevAmount.etAmountContentValue()) {
            isOk = false
        }

        //组装dto
        addSettlementDto = AddSettlementDto()
        // percentAndAmount already passed this same check above, otherwise the method would have
        // returned.
        if (!checkPercentAndAmount(percentAndAmount)) {
            AndroidUtils.showMsg(context, "有必填内容未填写")
        } else {
            //当收部分
            receivableSettleableRules = SettlementReceivableSettleableRuleDto()
            // Every rule and criteria entry built here carries commissionType 2.
            receivableSettleableRules!!.commissionType = 2.toByte()
            // Only a positive percent and a non-zero amount are copied; otherwise the field keeps
            // the new DTO's default.
            if (percentAndAmount.percent != null && percentAndAmount.percent!!.compareTo(BigDecimal(0)) > 0) {
                receivableSettleableRules!!.receivablePercentOfPrice = percentAndAmount.percent
            }
            if (percentAndAmount.amount != null && percentAndAmount.amount != 0L) {
                receivableSettleableRules!!.receivableAmount = percentAndAmount.amount
            }

            //打款部分
            if (checkPercentAndAmount(percentAndAmount1)) {
                if (percentAndAmount1.percent != null && percentAndAmount1.percent!!.compareTo(BigDecimal(0)) > 0) {
                    receivableSettleableRules!!.settleablePercentOfPrice = percentAndAmount1.percent
                }
                if (percentAndAmount1.amount != null && percentAndAmount1.amount != 0L) {
                    receivableSettleableRules!!.settleableAmount = percentAndAmount1.amount
                }
            }

            //是否触发封顶
            receivableSettleableRules!!.isAmountStandard = isOk


            //商户
            agentSettleableCriterias = ArrayList()
            //总是展现
            val agentSettleableCriteriaDto1 = SettlementAgentSettleableCriteriaDto()
            agentSettleableCriteriaDto1.commissionType = 2.toByte()
            agentSettleableCriteriaDto1.businessCriteria = 16L
            agentSettleableCriteriaDto1.programType = 1.toByte()
            agentSettleableCriterias!!.add(agentSettleableCriteriaDto1)

            if (tv_dev_sign.isSelected) {
                val agentSettleableCriteriaDto2 = SettlementAgentSettleableCriteriaDto()
                agentSettleableCriteriaDto2.commissionType = 2.toByte()
                agentSettleableCriteriaDto2.businessCriteria = 4L
                agentSettleableCriteriaDto2.programType = 1.toByte()
                agentSettleableCriterias!!.add(agentSettleableCriteriaDto2)
            }

            if (tv_make_sure.isSelected) {
                val agentSettleableCriteriaDto3 = SettlementAgentSettleableCriteriaDto()
                agentSettleableCriteriaDto3.commissionType = 2.toByte()
                agentSettleableCriteriaDto3.businessCriteria = 8L
                agentSettleableCriteriaDto3.programType = 2.toByte()
                agentSettleableCriterias!!.add(agentSettleableCriteriaDto3)
            }

            if (tv_syb_sign.isSelected) {
                val agentSettleableCriteriaDto4 = SettlementAgentSettleableCriteriaDto()
                agentSettleableCriteriaDto4.commissionType = 2.toByte()
                agentSettleableCriteriaDto4.businessCriteria = 4L
                agentSettleableCriteriaDto4.programType = 2.toByte()
                agentSettleableCriterias!!.add(agentSettleableCriteriaDto4)
            }

            val agentSettleableCriteriaDto5 = SettlementAgentSettleableCriteriaDto()
            agentSettleableCriteriaDto5.commissionType = 2.toByte()
            agentSettleableCriteriaDto5.businessCriteria = 1L
            agentSettleableCriteriaDto5.programType = 1.toByte()
            agentSettleableCriterias!!.add(agentSettleableCriteriaDto5)

            val agentSettleableCriteriaDto6 = SettlementAgentSettleableCriteriaDto()
            agentSettleableCriteriaDto6.commissionType = 2.toByte()
            agentSettleableCriteriaDto6.businessCriteria = 1L
            agentSettleableCriteriaDto6.programType = 2.toByte()
            agentSettleableCriterias!!.add(agentSettleableCriteriaDto6)


            addSettlementDto!!.agentSettleableCriterias = agentSettleableCriterias


            //当收部分
            addSettlementDto!!.receivableSettleableRules = ArrayList()
            // The list always holds exactly one receivable rule, matching the index-0 reads in the
            // set*Show and setViewEdit methods.
            addSettlementDto!!.receivableSettleableRules.add(receivableSettleableRules)

            addSettlementDto!!.rule_type = 2

            // Posting happens before the Activity finishes, so subscribers receive the DTO while
            // the host is still alive; the cast requires an Activity context.
            EventBus.getDefault().post(addSettlementDto)
            (context as Activity).finish()
            return
        }
    }
}
