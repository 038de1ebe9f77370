/*
 * Shows a form for creating or editing a project's monthly operating plan, keeps its derived
 * totals, ratios and profit figures in step with what the user types, checks the counts against
 * each other and hands the result to the presenter. A caller starts it through toHere with an
 * OperationPlanOutput; initExtras takes that detail, or, when none is passed, flags the screen to
 * fetch it through the presenter, and showBusinessPlan then fills the form. initViews fills the
 * form first and only afterwards lets initInputViews attach the text and focus listeners to the 21
 * editable fields held in nvArrayList. Each edit runs the update functions for its group and then
 * updateGrossProfit, which reads the totals those functions have just written. Submitting,
 * deleting or leaving through the exit dialog all go through the presenter, and the success
 * callbacks post a BusinessPlanRefresh event before closing.
 */
package com.evrivo.project.businessplan.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.evrivo.project.R
import com.evrivo.project.businessplan.logic.AddProjectPlanPresenter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IAddProjectPlanContract
import com.evrivo.project.dialog.DeletePlanPopWindow
import com.evrivo.project.entity.input.ProjectOperationPlanInput
import com.evrivo.project.event.BusinessPlanRefresh
import com.evrivo.project.event.PlanStatusEnum
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.enums.BusinessStatusEnum
import com.quavanor.mobile.enums.InstockTypeEnum
import com.quavanor.mobile.enums.MarketingModeEnum
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.InputTools
import com.quavanor.mobile.utils.add
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.div
import com.quavanor.mobile.utils.minus
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.times
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toAmountStringWithNull
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toPositiveString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.NumEditView
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput
import com.quavanor.nh.ddxf.pojo.house.House

import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the view half of an MVP pair: the inherited mPresenter, mTitleBar and mLoadingHelper
 * come from BaseFrameActivity, and the presenter answers through the IAddProjectPlanContract.View
 * overrides below.
 */
class AddProjectBusinessPlanActivity : BaseFrameActivity<AddProjectPlanPresenter, BusinessPlanModel>(), IAddProjectPlanContract.View {

    /**
     * toHere writes only EXTRA_DETAIL; initExtras falls back to EXTRA_MONTH and EXTRA_PROJECT when
     * that extra is missing.
     */
    companion object {
        private const val EXTRA_DETAIL = "detail"
        private const val EXTRA_PROJECT = "plan_project"
        private const val EXTRA_MONTH = "plan_month"

        /**
         * Opens the screen with a prepared detail, so initExtras finds it and the form is filled
         * at once without asking the presenter.
         */
        fun toHere(activity: Activity, detail: OperationPlanOutput) {
            val intent = Intent().apply {
                setClass(activity, AddProjectBusinessPlanActivity::class.java)
                putExtra(EXTRA_DETAIL, detail)
            }
            activity.startActivity(intent)
        }

        /**
         * Builds a fresh detail from a House so a new plan starts with the project's identity and
         * status fields; the plan figures keep the defaults of OperationPlanOutput.
         */
        fun toHere(activity: Activity, house: House, planMonth: Long) {
            val detail = OperationPlanOutput().apply {
                branchName = house.branchName
                projectId = house.projectId.toLong()
                estateId = house.houseId.toLong()
                cityName = house.cityName
                projectName = house.houseName
                isExclusive = if (house.isExclusive) 1 else 0
                businessStatus = BusinessStatusEnum.get(house.cooperationStatus).desc
                // A missing instock type or marketing mode is looked up as -1; the ?. leaves the
                // text null when the enum has no match, and showBusinessPlan then shows "--".
                instockType = InstockTypeEnum.get(house.instockType?.toInt() ?: -1)?.desc
                marketingMode = MarketingModeEnum.get(house.marketingMode?.toInt() ?: -1)?.desc
                this.planMonth = planMonth
            }
            toHere(activity, detail)
        }
    }

    /**
     * Set true only in showBusinessPlan, for an existing plan whose status is REJECTED, and never
     * set back; it picks the title and the exit dialog variant and is passed to addBusinessPlan.
     */
    private var isEdit = false

    /**
     * True when no detail came with the intent, so initViews must fetch the plan before it can be
     * shown.
     */
    private var needLoading = false

    /**
     * Current plan; replaced as a whole by showBusinessPlan, and its projectId, planMonth and
     * projectOperatePlanId are what submit and delete send.
     */
    var mPlanDetail = OperationPlanOutput()

    /**
     * The 21 user-editable fields in a fixed order; checkParam pairs each index with a hint text
     * and the IME next action searches them in this order, so both lists must change together.
     * Totals and ratios are not in it, so they get no watcher, length limit or required check.
     */
    private lateinit var nvArrayList: ArrayList<NameValueLayout>

    /**
     * Missing month and project extras default to 0L; these are the only values in mPlanDetail
     * until a loaded detail replaces it.
     */
    override fun initExtras() {
        super.initExtras()
        val extrasDetail = getExtras<OperationPlanOutput>(EXTRA_DETAIL, null)
        if (extrasDetail == null) {
            needLoading = true
            mPlanDetail.planMonth = getExtras(EXTRA_MONTH, 0L)
            mPlanDetail.projectId = getExtras(EXTRA_PROJECT, 0L)
        } else {
            mPlanDetail = extrasDetail
        }
    }

    override fun getViewById(): Int {
        return R.layout.pro_activity_add_project_business_plan
    }

    override fun initViews() {
        super.initViews()

        // The lambda handed to LoadingHelper runs loadDetail again, so the same request can be
        // repeated from the loading view.
        if (needLoading) {
            mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.flLoadingView) {
                loadDetail()
            }
            loadDetail()
        } else {
            // This path fills the form before nvArrayList exists and before any watcher is
            // attached.
            showBusinessPlan(mPlanDetail)
        }

        nvArrayList = arrayListOf(
            findViewById(R.id.nvAddHouseResource),
            findViewById(R.id.nvAddHousehold),
            findViewById(R.id.nvAddFddHousehold),
            findViewById(R.id.nvAddPurchase),
            findViewById(R.id.nvAddPurchaseChannel),

            findViewById(R.id.nvAddAgentRecord),
            findViewById(R.id.nvAddAgentGuide),
            findViewById(R.id.nvAddRecordShop),
            findViewById(R.id.nvAddGuideShop),
            findViewById(R.id.nvAddClosedLoopShop),
            findViewById(R.id.nvAddAgentPurchase),
            findViewById(R.id.nvAddOnsitePurchase),

            findViewById(R.id.nvAddIncomeHouseholdAvg),
            findViewById(R.id.nvAddCostInvestAgent),
            findViewById(R.id.nvAddCostInvestFund),
            findViewById(R.id.nvAddCostInvestOther),
            findViewById(R.id.nvAddCostRebateAgent),
            findViewById(R.id.nvAddCostRebateFund),
            findViewById(R.id.nvAddCostRebateOther),
            findViewById(R.id.nvAddReceiptMember),
            findViewById(R.id.nvAddReceiptDeveloper)
        )

        // Title views and tip layouts are matched by index; both arrays hold eight entries, and a
        // title added without its layout would make its click throw IndexOutOfBoundsException.
        val tipWidgetArray = arrayOf(
            findViewById<TextView>(R.id.tvTitleSalePlan),
            findViewById<TextView>(R.id.tvTitleAgentGoal),
            findViewById<TextView>(R.id.tvTitleDealGoal),
            findViewById<TextView>(R.id.tvTitleIncomeGoal),
            findViewById<TextView>(R.id.tvTitleInvestCost),
            findViewById<TextView>(R.id.tvTitlePaybackCost),
            findViewById<TextView>(R.id.tvTitleProfit),
            findViewById<TextView>(R.id.tvTitlePaybackGoal)
        )
        val tipLayoutArray = mutableListOf(
            R.layout.layout_tip_project_plan_sale_plan,
            R.layout.layout_tip_project_plan_agent_goal,
            R.layout.layout_tip_project_plan_deal_goal,
            R.layout.layout_tip_project_plan_receivable_goal,
            R.layout.layout_tip_project_plan_invest,
            R.layout.layout_tip_project_plan_payback,
            R.layout.layout_tip_project_plan_profit,
            R.layout.layout_tip_project_plan_payback_goal
        )
        tipWidgetArray.forEachIndexed { index, textView ->
            textView.setOnClickListener {
                CommonDialogUtils.showTipDialog(getActivity(), tipLayoutArray[index], "我知道了")
            }
        }

        // Cancel goes through the same exit dialog as back and the title bar's left button.
        findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            showCancelDialog()
        }

        // Uses the default needCheck = true, so full validation runs and status 2 is sent.
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            submitBusinessPlan()
        }

        // Must run after nvArrayList is filled, since it iterates that list.
        initInputViews()
    }

    /**
     * A null project id or month is sent as 0; showBusinessPlan and onComplete both hide the
     * loading view shown here.
     */
    private fun loadDetail() {
        mLoadingHelper?.showLoading()
        mPresenter.getBusinessPlanInfo(mPlanDetail.projectId ?: 0, mPlanDetail.planMonth ?: 0)
    }

    /**
     * Opens the menu popup at the title bar's right text, shifted up by 15dp; its click asks for
     * confirmation only when the plan has an id and otherwise does nothing.
     */
    override fun onClickRightTv() {
        super.onClickRightTv()
        DeletePlanPopWindow(this).setOnClickListener {
            if (mPlanDetail.projectOperatePlanId != null) {
                val dialog = ConfirmDialog.Builder(getActivity()).run {
                    setTitle("提示")
                    setContent("您是否确认删除该条经营计划?")
                    setCancelText("取消")
                    setGravity(Gravity.LEFT)
                    setSubmitText("删除")
                    setOnConfirmListener {
                        // The id was checked non-null when the dialog was built; success comes
                        // back through delPlanSuccess.
                        mPresenter.delBusinessPlan(mPlanDetail.projectOperatePlanId!!)
                    }
                    create()
                }
                dialog.show(getActivity().supportFragmentManager.beginTransaction(), "del")
            }
        }.show(mTitleBar.rightTv, 0, -dip2px(this, 15F))
    }

    /**
     * Back and the left title button both end in showCancelDialog; onBackPressed skips super, so
     * in this class the screen closes only from that dialog or a success callback.
     */
    override fun onClickLeftTv() {
        showCancelDialog()
    }

    override fun onBackPressed() {
        showCancelDialog()
    }

    /**
     * Also used by the validation checks; the text is shown through runOnUiThreadSafety.
     */
    override fun showToast(msg: String?) {
        runOnUiThreadSafety {
            AndroidUtils.showCenterMsg(getActivity(), msg)
        }
    }

    /**
     * Fills every view from detail. Example: projectOperatePlanId 12 with REJECTED status gives
     * the menu icon and the edit title; id 12 with another status gives the menu icon but the
     * new-plan title; a null id counts as 0 and gives neither.
     */
    override fun showBusinessPlan(detail: OperationPlanOutput) {
        mLoadingHelper?.hide()

        // Kept so later submit and delete use the ids of the loaded plan.
        mPlanDetail = detail

        if ((detail.projectOperatePlanId ?: 0) > 0 && detail.status == PlanStatusEnum.REJECTED.type) {
            isEdit = true
        }

        if ((detail.projectOperatePlanId ?: 0) > 0) {
            mTitleBar?.setRightIcon(R.string.icon_menu)
        }

        if (isEdit)
            mTitleBar?.setTitleText("编辑项目经营计划")
        else
            mTitleBar?.setTitleText("新增项目经营计划")

        // The name prefers estateName, then a non-empty projectName, then empty text.
        findViewById<TextView>(R.id.tvHouseName).text = detail.estateName ?: if (detail.projectName.notEmpty()) detail.projectName!! else ""

        findViewById<TextView>(R.id.tvProjectId).text = detail.projectId?.toString() ?: "--"

        findViewById<TextView>(R.id.tvHouseId).text = detail.estateId?.toString() ?: "--"

        findViewById<TextView>(R.id.tvBranchName).text = detail.branchName ?: ""

        findViewById<TextView>(R.id.tvCityName).text = detail.cityName ?: ""

        findViewById<TextView>(R.id.tvPlanMonth).text = toDateString(detail.planMonth, "yyyy.MM")

        findViewById<NameValueLayout>(R.id.nvBusinessStatus).setValue(detail.businessStatus)

        findViewById<NameValueLayout>(R.id.nvInstockType).setValue(detail.instockType ?: "--")

        // Exclusivity is stored as 1 or 0, as toHere maps the House flag; any other value shows
        // "--".
        findViewById<NameValueLayout>(R.id.nvExclusive).setValue(when (detail.isExclusive) {
            0 -> "否"
            1 -> "是"
            else -> "--"
        })

        findViewById<NameValueLayout>(R.id.nvMarketingMode).setValue(detail.marketingMode ?: "--")

        // Editable counts go through toPositiveString(""), while the derived purchase total shows
        // "--" when null, the same placeholder updatePurchaseInfo writes for a zero total.
        findViewById<NameValueLayout>(R.id.nvAddHouseResource).setValue(detail.developerHousingResources.toPositiveString(""))

        findViewById<NameValueLayout>(R.id.nvAddHousehold).setValue(detail.developerHousehold.toPositiveString(""))

        findViewById<NameValueLayout>(R.id.nvAddFddHousehold).setValue(detail.developerFddHousehold.toPositiveString(""))

        findViewById<NameValueLayout>(R.id.nvAddPurchase).setValue(detail.developerPurchase.toPositiveString(""))

        findViewById<NameValueLayout>(R.id.nvAddPurchaseChannel).setValue(detail.developerPurchaseChannel.toPositiveString(""))

        // The channel ratio is shown as the stored string; updateSellPlanInfo rewrites it after
        // edits.
        findViewById<NameValueLayout>(R.id.nvAddPurchaseChannelRatio).apply {
            setValue(detail.developerPurchaseChannelPct)
        }

        findViewById<NameValueLayout>(R.id.nvAddAgentRecord).setValue(detail.carrierAgentReferral.toPositiveString(""))

        findViewById<NameValueLayout>(R.id.nvAddAgentGuide).setValue(detail.carrierAgentGuide.toPositiveString(""))

        findViewById<NameValueLayout>(R.id.nvAddRecordShop).setValue(detail.carrierReferralAgent.toPositiveString(""))

        findViewById<NameValueLayout>(R.id.nvAddGuideShop).setValue(detail.carrierGuideAgent.toPositiveString(""))

        findViewById<NameValueLayout>(R.id.nvAddClosedLoopShop).setValue(detail.carrierClosedLoopAgent.toPositiveString(""))

        findViewById<NameValueLayout>(R.id.nvAddAgentPurchase).setValue(detail.carrierAgentPurchase.toPositiveString(""))

        findViewById<NameValueLayout>(R.id.nvAddOnsitePurchase).setValue(detail.carrierOnsitePurchase.toPositiveString(""))

        findViewById<NameValueLayout>(R.id.nvAddTotalPurchase).setValue(if (detail.carrierTotalPurchase != null) detail.carrierTotalPurchase.toPositiveString() else "--")

        // Ratio texts fall back to "--%", which updatePurchaseInfo also writes when a divisor is
        // 0.
        findViewById<TextView>(R.id.tvAddChannelRatio).text = detail.carrierAgentPct ?: "--%"

        findViewById<TextView>(R.id.tvAddPurchaseRatio).text = detail.carrierDeveloperPurchasePct ?: "--%"

        findViewById<TextView>(R.id.tvAddSaleRatio).text = detail.carrierSellPct ?: "--%"

        // Editable amounts use toAmountStringWithNull and derived amounts use toAmountString.
        findViewById<NameValueLayout>(R.id.nvAddIncomeHouseholdAvg).setValue(detail.carrierIncomeHouseholdAmountAvg.toAmountStringWithNull())

        findViewById<NameValueLayout>(R.id.nvAddTotalIncome).setValue(detail.carrierIncomeAmount.toAmountString())

        findViewById<NameValueLayout>(R.id.nvAddIncomeNoTax).setValue(detail.carrierIncomeNoTaxAmount.toAmountString())

        findViewById<NameValueLayout>(R.id.nvAddAgentIncomeNoTax).setValue(detail.carrierIncomeAgentNoTaxAmount.toAmountString())

        findViewById<NameValueLayout>(R.id.nvAddOnsiteIncomeNoTax).setValue(detail.carrierIncomeOnsiteNoTaxAmount.toAmountString())

        findViewById<NameValueLayout>(R.id.nvAddCostInvestAgent).setValue(detail.carrierCostInvestAgentAmount.toAmountStringWithNull())

        findViewById<NameValueLayout>(R.id.nvAddCostInvestFund).setValue(detail.carrierCostInvestFundAmount.toAmountStringWithNull())

        findViewById<NameValueLayout>(R.id.nvAddCostInvestOther).setValue(detail.carrierCostInvestOtherAmount.toAmountStringWithNull())

        findViewById<NameValueLayout>(R.id.nvAddTotalInvest).setValue(detail.carrierCostInvestTotalAmount.toAmountString())

        findViewById<NameValueLayout>(R.id.nvAddCostRebateAgent).setValue(detail.carrierCostRebateAgentAmount.toAmountStringWithNull())

        findViewById<NameValueLayout>(R.id.nvAddCostRebateFund).setValue(detail.carrierCostRebateFundAmount.toAmountStringWithNull())

        findViewById<NameValueLayout>(R.id.nvAddCostRebateOther).setValue(detail.carrierCostRebateOtherAmount.toAmountStringWithNull())

        findViewById<NameValueLayout>(R.id.nvAddTotalRebate).setValue(detail.carrierCostRebateTotalAmount.toAmountString())

        findViewById<NameValueLayout>(R.id.nvAddGrossProfit).setValue(detail.carrierGrossProfitAmount.toAmountString())

        findViewById<NameValueLayout>(R.id.nvAddGrossProfitNoAgent).setValue(detail.carrierGrossProfitNoAgentAmount.toAmountString())

        findViewById<NameValueLayout>(R.id.nvAddReceiptMember).setValue(detail.carrierReceiptMemberAmount.toAmountStringWithNull())

        findViewById<NameValueLayout>(R.id.nvAddReceiptDeveloper).setValue(detail.carrierReceiptDeveloperAmount.toAmountStringWithNull())

        findViewById<NameValueLayout>(R.id.nvAddTotalReceipt).setValue(detail.carrierReceiptAmount.toAmountString())

        findViewById<NumEditView>(R.id.etRemark).setText(detail.remark)
    }

    /**
     * Also hides the loading view when a presenter request finishes.
     */
    override fun onComplete() {
        super.onComplete()
        mLoadingHelper?.hide()
    }

    /**
     * Posts BusinessPlanRefresh with the plan id and code 4 so subscribers can refresh, then
     * closes.
     */
    override fun delPlanSuccess() {
        EventBus.getDefault().post(BusinessPlanRefresh(mPlanDetail.projectOperatePlanId, 4))
        finish()
    }

    /**
     * Same refresh event with code 3; it is posted after either a checked submit or the unchecked
     * save from the exit dialog.
     */
    override fun addPlanSuccess() {
        EventBus.getDefault().post(BusinessPlanRefresh(mPlanDetail.projectOperatePlanId, 3))
        finish()
    }

    /**
     * Sets up each editable field with a recalculation watcher, single-line entry with a next
     * action, a 15-character limit and a focus listener for the cross-field checks.
     */
    private fun initInputViews() {
        for (nvLayout in nvArrayList) {
            nvLayout.etValue.addTextChangedListener(EtValueTextWatcher(nvLayout))
            nvLayout.etValue.imeOptions = EditorInfo.IME_ACTION_NEXT
            nvLayout.etValue.setSingleLine(true)
            // Next jumps to the first empty field in nvArrayList order, not to the following
            // field: with fields 1 to 3 filled and field 4 empty, pressing it in any field focuses
            // field 4. When none is empty the keyboard is hidden and false lets the default action
            // run.
            nvLayout.etValue.setOnEditorActionListener { view, i, keyEvent ->
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    // The inner loop variable shadows the outer one; each press scans the whole
                    // list.
                    for (nvLayout in nvArrayList) {
                        if (nvLayout.getValue().isEmpty()) {
                            nvLayout.etValue.requestFocus()
                            InputTools.ShowKeyboard(nvLayout.etValue)
                            return@setOnEditorActionListener true
                        }
                    }
                    hideKeyboard()
                }
                return@setOnEditorActionListener false
            }
            // Fifteen digits exceed the Int range, so such a count parses to null: it counts as 0
            // in the checks and is sent as null.
            nvLayout.etValue.filters = arrayOf(InputFilter.LengthFilter(15))

            nvLayout.etValue.onFocusChangeListener = EtFocusChangeListener(nvLayout)
        }
    }

    /**
     * Routes a change in one field to the update functions of its group, matching the field by
     * identity against a fresh findViewById lookup.
     */
    inner class EtValueTextWatcher(val nvLayout: NameValueLayout) : TextWatcher {
        override fun beforeTextChanged(char: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        /**
         * Recalculation runs after every change to the text. It runs once the change is applied,
         * so the fields are read with their updated text.
         */
        override fun afterTextChanged(editable: Editable?) {
            run {
                if (nvLayout == findViewById<NameValueLayout>(R.id.nvAddIncomeHouseholdAvg)) {
                    updateIncomeInfo()
                }
                if (nvLayout == findViewById<NameValueLayout>(R.id.nvAddHousehold)
                        || nvLayout == findViewById<NameValueLayout>(R.id.nvAddPurchase)
                        || nvLayout == findViewById<NameValueLayout>(R.id.nvAddPurchaseChannel)) {
                    updateSellPlanInfo()
                }
                if (nvLayout == findViewById<NameValueLayout>(R.id.nvAddAgentPurchase)
                        || nvLayout == findViewById<NameValueLayout>(R.id.nvAddOnsitePurchase)) {
                    // updatePurchaseInfo ends with updateIncomeInfo, since income depends on the
                    // purchase counts.
                    updatePurchaseInfo()
                }
                if (nvLayout == findViewById<NameValueLayout>(R.id.nvAddCostInvestAgent)
                        || nvLayout == findViewById<NameValueLayout>(R.id.nvAddCostInvestFund)
                        || nvLayout == findViewById<NameValueLayout>(R.id.nvAddCostInvestOther)) {
                    updateInvestInfo()
                }
                if (nvLayout == findViewById<NameValueLayout>(R.id.nvAddCostRebateAgent)
                        || nvLayout == findViewById<NameValueLayout>(R.id.nvAddCostRebateFund)
                        || nvLayout == findViewById<NameValueLayout>(R.id.nvAddCostRebateOther)) {
                    updateRebateInfo()
                }
                if (nvLayout == findViewById<NameValueLayout>(R.id.nvAddReceiptMember)
                        || nvLayout == findViewById<NameValueLayout>(R.id.nvAddReceiptDeveloper)) {
                    updateReceiptInfo()
                }
                // Runs for every field and last, because it reads the income, invest and rebate
                // totals the calls above have just rewritten.
                updateGrossProfit()
            }
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

    }

    /**
     * Checks run only when the agent guide or purchase field loses focus, with update = false, so
     * a failure shows a toast but does not pull focus back; refocusing is left to checkParam at
     * submit.
     */
    inner class EtFocusChangeListener(val nvLayout: NameValueLayout) : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, focus: Boolean) {
            if (!focus && nvLayout == findViewById<NameValueLayout>(R.id.nvAddAgentGuide)) {
                checkAndUpdateAgentInfo(false)
            }
            if (!focus && nvLayout == findViewById<NameValueLayout>(R.id.nvAddPurchase)) {
                checkAndUpdateSellPlanInfo(false)
            }
        }
    }

    /**
     * Total income is the average times the sum of agent and onsite purchases, computed by the
     * string helpers. Example: average 10000 with 3 agent and 2 onsite gives 50000 in total, about
     * 47169.81 without tax, split as about 28301.89 agent and 18867.92 onsite.
     */
    fun updateIncomeInfo() {
        val avgIncome = findViewById<NameValueLayout>(R.id.nvAddIncomeHouseholdAvg)
                .getValue()

        val agentPurchase = findViewById<NameValueLayout>(R.id.nvAddAgentPurchase).getValue()
        val onsitePurchase = findViewById<NameValueLayout>(R.id.nvAddOnsitePurchase).getValue()
        val purchase = add(agentPurchase, onsitePurchase)

        findViewById<NameValueLayout>(R.id.nvAddTotalIncome).apply {
            setValue(times(avgIncome, purchase))
        }

        // 不含税金额 = 含税金额 / 1.06
        findViewById<NameValueLayout>(R.id.nvAddIncomeNoTax).apply {
            // "0.00" is shown when div yields null.
            val taxLess = div(times(avgIncome, purchase), "1.06") ?: "0.00"
            setValue(taxLess)
        }
        findViewById<NameValueLayout>(R.id.nvAddAgentIncomeNoTax).apply {
            val taxLess = div(times(avgIncome, agentPurchase), "1.06") ?: "0.00"
            setValue(taxLess)
        }
        findViewById<NameValueLayout>(R.id.nvAddOnsiteIncomeNoTax).apply {
            val taxLess = div(times(avgIncome, onsitePurchase), "1.06") ?: "0.00"
            setValue(taxLess)
        }
    }

    /**
     * Empty or non-numeric counts become 0. Example: 3 agent and 2 onsite give a total of 5; with
     * channel 8, purchase 20 and household 40 the ratios read 62.5%, 25% and 12.5%, since "#0.##"
     * drops trailing zeros.
     */
    fun updatePurchaseInfo() {
        val agentPurchase = findViewById<NameValueLayout>(R.id.nvAddAgentPurchase).getValue().toIntOrNull() ?: 0
        val onsitePurchase = findViewById<NameValueLayout>(R.id.nvAddOnsitePurchase).getValue().toIntOrNull() ?: 0
        val totalPurchase = agentPurchase + onsitePurchase

        findViewById<NameValueLayout>(R.id.nvAddTotalPurchase).apply {
            // A zero total shows "--", which checkAndUpdateSellPlanInfo later parses as 0.
            setValue(if (totalPurchase > 0) "$totalPurchase" else "--")
        }

        // The sale ratio divides by the household field.
        val receipt = findViewById<NameValueLayout>(R.id.nvAddHousehold).getValue().toIntOrNull() ?: 0
        val expectSell = findViewById<NameValueLayout>(R.id.nvAddPurchase).getValue().toIntOrNull() ?: 0
        val expectChannel = findViewById<NameValueLayout>(R.id.nvAddPurchaseChannel).getValue().toIntOrNull() ?: 0
        findViewById<TextView>(R.id.tvAddChannelRatio).apply {
            // Only the channel ratio also needs a non-zero total; the other two show "0%" when the
            // total is 0 and their divisor is positive.
            text = if (totalPurchase > 0 && expectChannel > 0) {
                "${DecimalFormat("#0.##").format(totalPurchase * 100F / expectChannel)}%"
            } else {
                "--%"
            }
        }
        findViewById<TextView>(R.id.tvAddPurchaseRatio).apply {
            text = if (expectSell > 0) {
                "${DecimalFormat("#0.##").format(totalPurchase * 100F / expectSell)}%"
            } else {
                "--%"
            }
        }
        findViewById<TextView>(R.id.tvAddSaleRatio).apply {
            text = if (receipt > 0) {
                "${DecimalFormat("#0.##").format(totalPurchase * 100F / receipt)}%"
            } else {
                "--%"
            }
        }

        updateIncomeInfo()
    }

    /**
     * Sums the two receipt fields as doubles, unparseable text counting as 0, and writes two
     * decimals: 1200.5 and 300 give "1500.50".
     */
    fun updateReceiptInfo() {
        arrayOf(R.id.nvAddReceiptMember, R.id.nvAddReceiptDeveloper).map {
            findViewById<NameValueLayout>(it).getValue().toDoubleOrNull() ?: 0.0
        }.sum().also {
            findViewById<NameValueLayout>(R.id.nvAddTotalReceipt).apply {
                setValue("${DecimalFormat("#0.00").format(it)}")
            }
        }
    }

    /**
     * Same summing as updateReceiptInfo over the three rebate fields.
     */
    fun updateRebateInfo() {
        arrayOf(R.id.nvAddCostRebateAgent, R.id.nvAddCostRebateFund, R.id.nvAddCostRebateOther).map {
            findViewById<NameValueLayout>(it).getValue().toDoubleOrNull() ?: 0.0
        }.sum().also {
            findViewById<NameValueLayout>(R.id.nvAddTotalRebate).apply {
                setValue("${DecimalFormat("#0.00").format(it)}")
            }
        }
    }

    /**
     * Same summing over the three invest fields; updateGrossProfit reads the result back as text.
     */
    fun updateInvestInfo() {
        arrayOf(R.id.nvAddCostInvestAgent, R.id.nvAddCostInvestFund, R.id.nvAddCostInvestOther).map {
            findViewById<NameValueLayout>(it).getValue().toDoubleOrNull() ?: 0.0
        }.sum().also {
            findViewById<NameValueLayout>(R.id.nvAddTotalInvest).apply {
                setValue("${DecimalFormat("#0.00").format(it)}")
            }
        }
    }

    /**
     * Works on the displayed strings, so it depends on the totals already written in this pass.
     * Example: 47169.81 without tax, 5000 invested and 2000 rebated give 40169.81.
     */
    fun updateGrossProfit() {
        val totalInvest = findViewById<NameValueLayout>(R.id.nvAddTotalInvest)
                .getValue()
        val totalRebate = findViewById<NameValueLayout>(R.id.nvAddTotalRebate)
                .getValue()

        val incomeNoTax = findViewById<NameValueLayout>(R.id.nvAddIncomeNoTax)
                .getValue()
        val agentIncome = findViewById<NameValueLayout>(R.id.nvAddAgentIncomeNoTax)
                .getValue()
        val agentInvest = findViewById<NameValueLayout>(R.id.nvAddCostInvestAgent)
                .getValue()
        val agentRebate = findViewById<NameValueLayout>(R.id.nvAddCostRebateAgent)
                .getValue()

        // Gross profit is pre-tax income minus total invest minus total rebate. The no-agent
        // figure uses only the agent parts.
        findViewById<NameValueLayout>(R.id.nvAddGrossProfit).setValue(minus(minus(incomeNoTax, totalInvest), totalRebate))
        // With 28301.89 agent income, 3000 agent invest and 1000 agent rebate this figure is
        // 24301.89.
        findViewById<NameValueLayout>(R.id.nvAddGrossProfitNoAgent).setValue(minus(minus(agentIncome, agentInvest), agentRebate))
    }

    /**
     * Checks the agent counts in a fixed order and stops at the first broken rule with a toast and
     * false; with update true it also focuses a field to correct. Empty fields count as 0, so an
     * all-empty section passes. Example: nvAddAgentRecord 10 and nvAddAgentGuide 12 fail the first
     * check.
     */
    fun checkAndUpdateAgentInfo(update: Boolean = false): Boolean {
        val agentRecordCount = findViewById<NameValueLayout>(R.id.nvAddAgentRecord).getValue().toIntOrNull() ?: 0
        val agentGuideCount = findViewById<NameValueLayout>(R.id.nvAddAgentGuide).getValue().toIntOrNull() ?: 0
        val recordShopCount = findViewById<NameValueLayout>(R.id.nvAddRecordShop).getValue().toIntOrNull() ?: 0
        val guideShopCount = findViewById<NameValueLayout>(R.id.nvAddGuideShop).getValue().toIntOrNull() ?: 0
        val closeLoopShopCount = findViewById<NameValueLayout>(R.id.nvAddClosedLoopShop).getValue().toIntOrNull() ?: 0

        //经纪人预计带看量 应该小于等于 预计报备量
        if (agentRecordCount < agentGuideCount) {
            showToast("预计带看量不能大于预计报备量")
            if (update)
                focusToView(findViewById(R.id.nvAddAgentGuide))
            return false
        }

        //预计带看商户 应该小于等于 预计带看量
        if (agentGuideCount < guideShopCount) {
            showToast("预计带看商户不能大于预计带看量")
            if (update)
                focusToView(findViewById(R.id.nvAddAgentGuide))
            return false
        }

        //预计报备商户 应该小于等于 预计报备量
        if (agentRecordCount < recordShopCount) {
            showToast("预计报备商户不能大于预计报备量")
            if (update)
                focusToView(findViewById(R.id.nvAddRecordShop))
            return false
        }

        //预计带看商户 应该小于等于 预计报备商户
        if (recordShopCount < guideShopCount) {
            showToast("预计带看商户不能大于预计报备商户")
            if (update)
                focusToView(findViewById(R.id.nvAddGuideShop))
            return false
        }

        //预计闭环商户 应该小于等于 预计带看商户
        if (guideShopCount < closeLoopShopCount) {
            showToast("预计闭环商户不能大于预计带看商户")
            if (update)
                focusToView(findViewById(R.id.nvAddClosedLoopShop))
            return false
        }

        return true
    }

    /**
     * Shows the channel count as a percentage of the purchase count with two fixed decimals: 3 of
     * 8 gives "37.50%"; a purchase count of 0 shows "--".
     */
    fun updateSellPlanInfo() {
        val expectSell = findViewById<NameValueLayout>(R.id.nvAddPurchase).getValue().toIntOrNull() ?: 0
        val expectChannelSell = findViewById<NameValueLayout>(R.id.nvAddPurchaseChannel).getValue().toIntOrNull() ?: 0
        findViewById<NameValueLayout>(R.id.nvAddPurchaseChannelRatio).apply {
            setValue(if (expectSell == 0) "--" else "${DecimalFormat("#0.00").format(expectChannelSell * 100F / expectSell)}%")
        }
    }

    /**
     * Checks, in order, resources ≥ household ≥ fdd household, purchase ≥ derived total, household
     * ≥ purchase and purchase ≥ channel; the first failure toasts, optionally refocuses and
     * returns false. Example: 100, 80, 50, purchase 40, total 5 and channel 8 pass all five.
     */
    fun checkAndUpdateSellPlanInfo(update: Boolean = false): Boolean {
        val houseResourceCount = findViewById<NameValueLayout>(R.id.nvAddHouseResource).getValue().toIntOrNull() ?: 0
        val houseCount = findViewById<NameValueLayout>(R.id.nvAddHousehold).getValue().toIntOrNull() ?: 0
        val fddHouseCount = findViewById<NameValueLayout>(R.id.nvAddFddHousehold).getValue().toIntOrNull() ?: 0
        val expectSell = findViewById<NameValueLayout>(R.id.nvAddPurchase).getValue().toIntOrNull() ?: 0
        val expectChannelSell = findViewById<NameValueLayout>(R.id.nvAddPurchaseChannel).getValue().toIntOrNull() ?: 0
        // Reads the derived total field, so its "--" placeholder counts as 0 and passes the total
        // check.
        val actualSell = findViewById<NameValueLayout>(R.id.nvAddTotalPurchase).getValue().toIntOrNull() ?: 0
        //项目总房源 应该大于等于 项目总可售套数
        if (houseResourceCount < houseCount) {
            showToast("项目总可售套数不能大于项目总房源")
            if (update)
                focusToView(findViewById(R.id.nvAddHousehold))
            return false
        }
        //项目总可售套数 应该大于等于 平台可售套数
        if (houseCount < fddHouseCount) {
            showToast("优家可售套数不能大于项目总可售套数")
            if (update)
                focusToView(findViewById(R.id.nvAddFddHousehold))
            return false
        }

        //现有预计成交套数 应该大于等于 预计总成交套数
        if (expectSell < actualSell) {
            showToast("预计总成交套数不能大于甲方项目预计成交套数")
            if (update)
                focusToView(findViewById(R.id.nvAddPurchase))
            return false
        }

        //项目总可售套数 应该大于等于 现有预计成交套数
        if (houseCount < expectSell) {
            showToast("预计成交套数不能大于项目总可售套数")
            if (update)
                focusToView(findViewById(R.id.nvAddPurchase))
            return false
        }

        //预计成交套数 应该大于等于 渠道/电商预计成交套数
        if (expectSell < expectChannelSell) {
            showToast("预计渠道/电商成交套数不能大于预计成交套数")
            if (update)
                focusToView(findViewById(R.id.nvAddPurchaseChannel))
            return false
        }

        return true
    }

    /**
     * Puts the caret after the last character so typing continues the existing value.
     */
    private fun focusToView(nv: NameValueLayout) {
        nv.etValue.apply {
            requestFocus()
            setSelection(nv.etValue.length())
            InputTools.ShowKeyboard(nv.etValue)
        }
    }

    /**
     * Repeats the purchase-versus-total check of checkAndUpdateSellPlanInfo on its own.
     */
    fun checkPurchaseGoal(update: Boolean = false): Boolean {
        val expectSell = findViewById<NameValueLayout>(R.id.nvAddPurchase).getValue().toIntOrNull() ?: 0
        val actualSell = findViewById<NameValueLayout>(R.id.nvAddTotalPurchase).getValue().toIntOrNull() ?: 0
        //现有预计成交套数 应该大于等于 预计总成交套数
        if (expectSell < actualSell) {
            showToast("预计总成交套数不能大于甲方项目预计成交套数")
            if (update)
                focusToView(findViewById(R.id.nvAddPurchase))
            return false
        }
        return true
    }

    /**
     * Requires every field in nvArrayList to be non-empty, showing the hint of the same index for
     * the first empty one, then runs the three cross-field checks with update true; && stops at
     * the first that fails.
     */
    private fun checkParam(): Boolean {
        val paramHint = arrayListOf(
                "请填写项目总房源",
                "请填写项目总可售套数",
                "请填写优家总可售套数",
                "请填写预计成交套数",
                "请填写预计渠道/电商成交套数",
                "请填写预计报备量",
                "请填写预计带看量",
                "请填写预计报备商户",
                "请填写预计带看商户",
                "请填写预计闭环商户",
                "请填写预计经纪商户成交套数",
                "请填写预计现场成交套数",
                "请填写套均收入",
                "请填写经纪商户佣金及奖励",
                "请填写资金成本及分润",
                "请填写其它运营成本",
                "请填写经纪商户佣金及奖励",
                "请填写资金成本及分润",
                "请填写其它运营成本",
                "请填写新增前佣回款",
                "请填写新增后佣回款"
        )
        nvArrayList.forEachIndexed { index, view ->
            if (view.getValue().isEmpty()) {
                showToast(paramHint[index])
                view.etValue.apply {
                    requestFocus()
                    InputTools.ShowKeyboard(view.etValue)
                }
                return false
            }
        }
        return checkAndUpdateSellPlanInfo(true) && checkAndUpdateAgentInfo(true) && checkPurchaseGoal(true)
    }

    /**
     * needCheck false skips validation and is the path the exit dialog uses to save progress; only
     * the raw inputs and remark are set on the params, not the derived totals.
     */
    private fun submitBusinessPlan(needCheck: Boolean = true) {
        if (!needCheck || checkParam()) {
            val params = ProjectOperationPlanInput().apply {
                // The !! throws when the plan has no projectId.
                this.projectId = mPlanDetail.projectId!!

                this.planMonth = mPlanDetail.planMonth

                this.projectOperatePlanId = mPlanDetail.projectOperatePlanId

                // Empty or out-of-range counts become null here, unlike the 0 the checks use.
                this.developerHousingResources = findViewById<NameValueLayout>(R.id.nvAddHouseResource).run {
                    getValue().toIntOrNull()
                }

                this.developerHousehold = findViewById<NameValueLayout>(R.id.nvAddHousehold).run {
                    getValue().toIntOrNull()
                }

                this.developerFddHousehold = findViewById<NameValueLayout>(R.id.nvAddFddHousehold).run {
                    getValue().toIntOrNull()
                }

                this.developerPurchase = findViewById<NameValueLayout>(R.id.nvAddPurchase).run {
                    getValue().toIntOrNull()
                }

                this.developerPurchaseChannel = findViewById<NameValueLayout>(R.id.nvAddPurchaseChannel).run {
                    getValue().toIntOrNull()
                }

                this.carrierAgentReferral = findViewById<NameValueLayout>(R.id.nvAddAgentRecord).run {
                    getValue().toIntOrNull()
                }

                this.carrierAgentGuide = findViewById<NameValueLayout>(R.id.nvAddAgentGuide).run {
                    getValue().toIntOrNull()
                }

                this.carrierReferralAgent = findViewById<NameValueLayout>(R.id.nvAddRecordShop).run {
                    getValue().toIntOrNull()
                }

                this.carrierGuideAgent = findViewById<NameValueLayout>(R.id.nvAddGuideShop).run {
                    getValue().toIntOrNull()
                }

                this.carrierClosedLoopAgent = findViewById<NameValueLayout>(R.id.nvAddClosedLoopShop).run {
                    getValue().toIntOrNull()
                }

                this.carrierAgentPurchase = findViewById<NameValueLayout>(R.id.nvAddAgentPurchase).run {
                    getValue().toIntOrNull()
                }

                this.carrierOnsitePurchase = findViewById<NameValueLayout>(R.id.nvAddOnsitePurchase).run {
                    getValue().toIntOrNull()
                }

                // Amount text is converted with toAmountLong.
                this.carrierIncomeHouseholdAmountAvg = findViewById<NameValueLayout>(R.id.nvAddIncomeHouseholdAvg).run {
                    getValue().toAmountLong()
                }

                this.carrierCostInvestAgentAmount = findViewById<NameValueLayout>(R.id.nvAddCostInvestAgent).run {
                    getValue().toAmountLong()
                }

                this.carrierCostInvestFundAmount = findViewById<NameValueLayout>(R.id.nvAddCostInvestFund).run {
                    getValue().toAmountLong()
                }

                this.carrierCostInvestOtherAmount = findViewById<NameValueLayout>(R.id.nvAddCostInvestOther).run {
                    getValue().toAmountLong()
                }

                this.carrierCostRebateAgentAmount = findViewById<NameValueLayout>(R.id.nvAddCostRebateAgent).run {
                    getValue().toAmountLong()
                }

                this.carrierCostRebateFundAmount = findViewById<NameValueLayout>(R.id.nvAddCostRebateFund).run {
                    getValue().toAmountLong()
                }

                this.carrierCostRebateOtherAmount = findViewById<NameValueLayout>(R.id.nvAddCostRebateOther).run {
                    getValue().toAmountLong()
                }

                this.carrierReceiptMemberAmount = findViewById<NameValueLayout>(R.id.nvAddReceiptMember).run {
                    getValue().toAmountLong()
                }

                this.carrierReceiptDeveloperAmount = findViewById<NameValueLayout>(R.id.nvAddReceiptDeveloper).run {
                    getValue().toAmountLong()
                }

                this.remark = findViewById<NumEditView>(R.id.etRemark).getText()

                // 2 for a checked submit, 1 for the unchecked save.
                this.status = if (needCheck) 2 else 1
            }

            // The last argument is true only for the unchecked save.
            mPresenter.addBusinessPlan(params, isEdit, !needCheck)
        }
    }

    /**
     * The labels run against the method names: setCancelText holds the leave action and
     * setSubmitText the stay action, which has no listener here. In edit mode leaving discards the
     * edits; otherwise it first saves without validation.
     */
    private fun showCancelDialog() {
        if (isEdit) {
            val dialog = ConfirmDialog.Builder(getActivity()).run {
                setTitle("提示")
                setContent("你编辑的信息还未提交，确定要退出编辑吗？")
                setCancelText("确定")
                setGravity(Gravity.LEFT)
                setSubmitText("取消")
                setOnCancelListener {
                    finish()
                }
                create()
            }
            dialog.show(getActivity().supportFragmentManager.beginTransaction(), "back")
        } else {
            val dialog = ConfirmDialog.Builder(getActivity()).run {
                setTitle("提示")
                setContent("您的项目经营计划还未录完，退出后下次可继续录入，现在要退出吗？")
                setCancelText("确认退出")
                setGravity(Gravity.LEFT)
                setSubmitText("继续录入")
                setOnCancelListener {
                    // finish follows at once, without waiting for addPlanSuccess.
                    submitBusinessPlan(needCheck = false)
                    finish()
                }
                create()
            }
            dialog.show(getActivity().supportFragmentManager.beginTransaction(), "back")
        }
    }
}
