/*
 * Drives a form for entering or editing one month's project operation sub-table record. Edit mode
 * applies only when a `detail` extra with a positive processId arrives. In that case the form is
 * filled from that record and the plan and period fields are locked. Otherwise the current month's
 * plan is chosen automatically and month figures come from the presenter. Several views keep the
 * chosen value in their tag, and checkParam and doSubmit read it back with casts. Competitor
 * entries are held in mCompetitorList in the same order as the llCompetitor child views. A
 * successful submit posts a refresh event and closes the screen.
 */
package com.evrivo.project.businessplan.ui

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.Type
import com.evrivo.project.R
import com.evrivo.project.businessplan.logic.AddManageSubTablePresenter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IAddManagerSubTableContract
import com.evrivo.project.entity.output.ProjectPlanListBaseOutput
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.event.ManageSubTableRefresh
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.InputTools
import com.quavanor.mobile.utils.add
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.utils.toBigAmountLong
import com.quavanor.mobile.utils.toBigAmountString
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.NumEditView
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.project.AddOperationPlanProcessResp
import com.quavanor.nh.ddxf.option.output.project.BaseOperationPlanProcessResp
import com.quavanor.nh.ddxf.option.output.project.OperationPlanProcessResp
import com.quavanor.nh.ddxf.option.output.project.OperationProcessMonthDataResp
import com.quavanor.nh.ddxf.option.output.project.ProjectOperatePlanProcessCompetitorResp
import com.quavanor.nh.ddxf.pojo.house.House

import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import org.greenrobot.eventbus.EventBus

/**
 * Screen reachable through the router path below; it implements the sub-table View contract so the
 * presenter can push business plans, month data and the submit result back into it.
 */
@Route(path = "/project/page/add_manage_sub_table")
class AddProjectManagerSubTableActivity : BaseFrameActivity<AddManageSubTablePresenter, BusinessPlanModel>(),
    IAddManagerSubTableContract.View {

    /**
     * Callback that showSortDialog forwards to SortDialogItemListener; only the business-plan
     * picker passes one, to map the chosen index back to a plan.
     */
    interface OnSelectListener {
        fun onSelect(keyValue: KeyValue)
    }

    /**
     * Starts from the stored carrier id and is replaced by the detail's carrierId in edit mode.
     */
    var mCarrierId: Long = 0

    /**
     * Non-null with processId > 0 means edit mode; initExtras, initViewsValue, checkParam and
     * doSubmit all test that same condition, and doSubmit mutates this object and resubmits it.
     */
    private var mDetail: OperationPlanProcessResp? = null

    /**
     * Assigned in initExtras before initViews reads it; in edit mode its fields are overwritten
     * from mDetail.
     */
    private lateinit var mHouse: House
    /**
     * Month figures of the selected plan; its cost fields feed the gross profit and, for a new
     * record, doSubmit copies its fields with `!!`, so a plan must have been selected (which
     * always runs showMonthData) before submit.
     */
    private var mMonthData: OperationProcessMonthDataResp? = null
    /**
     * Plan month in millis of the plan picked through selectBusinessPlan; 0 means no plan picked,
     * which blocks the end-date picker.
     */
    private var mProcessMonth: Long = 0

    /**
     * Kept index-aligned with the children of llCompetitor: add, edit and delete touch both at the
     * same index.
     */
    private var mCompetitorList = mutableListOf<ProjectOperatePlanProcessCompetitorResp>()
    /**
     * Label used in several captions; falls back to this default text when the stored short name
     * fails notEmpty.
     */
    var mCarrierName = "运营商"
    /**
     * Ordinal labels for competitor titles at indexes 0 to 4; any higher index gets the generic
     * title instead.
     */
    private val NUM_DESC_ARR = arrayOf("一", "二", "三", "四", "五")

    override fun getViewById(): Int {
        return R.layout.pro_activity_add_manager_sub_table
    }

    /**
     * Runs before initViews, so mHouse and the carrier values are ready when the labels are
     * filled.
     */
    override fun initExtras() {
        super.initExtras()
        ARouter.getInstance().inject(this)

        // A missing `house` extra yields an empty House, so a new record starts from default
        // project fields.
        mHouse = getExtras("house", House()) as House
        // In edit mode `detail` is the record being changed; its fields replace the house values
        // below.
        mDetail = getExtras("detail") as OperationPlanProcessResp?

        mCarrierId = spManager.carrierId
        // If the carrier info is null or its short name fails notEmpty, the default label is kept.
        mCarrierName = spManager.carrierInfo?.carrierShortName.takeIf { it.notEmpty() } ?: "运营商"

        // Edit mode copies project identity and cooperation data from the record so the header
        // shows what was saved, not what the house extra held; ids are narrowed to Int to fit
        // House.
        if ((mDetail?.processId ?: 0L) > 0) {
            mCarrierId = mDetail!!.carrierId
            with(mHouse) {
                projectId = mDetail!!.projectId.toInt()
                houseName = mDetail!!.projectName
                houseId = mDetail!!.estateId.toInt()
                cityName = mDetail!!.cityName
                branchName = mDetail!!.branchName
                cooperationStatus = mDetail!!.businessStatus
                marketingMode = mDetail!!.marketingMode
                instockType = mDetail!!.instockType
                isExclusive = mDetail!!.isExclusive
                businessArrangedBeginDate = mDetail!!.businessArrangedBeginDate
                businessArrangedEndDate = mDetail!!.businessArrangedEndDate
            }
        }
    }

    /**
     * Wires every control; view tags and selection flags set up here are what checkParam and
     * doSubmit later read.
     */
    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("新增项目经营子表")

        // Captions are built from mCarrierName, so initExtras must have resolved it first.
        findViewById<TextView>(R.id.tvCarrierIncomeLabel).text = "${mCarrierName}收入(万)"
        findViewById<TextView>(R.id.tvPredictDealLabel).text = "预计${mCarrierName}成交量"
        findViewById<TextView>(R.id.tvFddRankCarrier).text = mCarrierName
        findViewById<TextView>(R.id.tvFddDealCarrier).text = mCarrierName

        // The retry action of the loading helper reruns loadData, which requests the plan list
        // with automatic selection.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.flLoading, Runnable {
            loadData()
        })

        // Collects the visible EditTexts under the scroll view once, in depth-first layout order;
        // this list decides the IME "next" jumps.
        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
        val visibleEditText = getVisibleEditText(scrollView)
        // Every collected field gets a single-line "next" action, and numeric fields also get
        // length limits.
        visibleEditText.forEach { et ->
            et.imeOptions = EditorInfo.IME_ACTION_NEXT
            et.setSingleLine()
            // On "next", focus jumps to the first empty field in layout order, not simply the
            // following one; for example with fields A (filled), B (empty), C (empty), pressing
            // next in C moves to B.
            et.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Returns true once an empty field takes focus, which consumes the action so
                    // the default focus move does not run.
                    visibleEditText.forEach {
                        if (it.text.isEmpty()) {
                            it.requestFocus()
                            InputTools.ShowKeyboard(it)
                            return@setOnEditorActionListener true
                        }
                    }
                    // When all fields are filled the keyboard is hidden and false is returned,
                    // leaving default handling in place.
                    hideKeyboard()
                }

                // Actions other than "next" are not consumed.
                return@setOnEditorActionListener false
            }

            when {
                // Infix `or` binds tighter than `==`, so this is an exact match against
                // number-plus-decimal; a field with any extra flag, such as signed, matches
                // neither branch and gets no filter.
                et.inputType == InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL -> {
                    et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(17))
                    initDecimalTextWatcher(et)
                }
                // Whole-number fields are capped at 10 characters; decimal fields above at 17 and
                // also get the decimal watcher.
                et.inputType == InputType.TYPE_CLASS_NUMBER -> {
                    et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
                }
            }
        }

        // Null text fields show "--"; ids are printed as numbers, including 0 for a default House.
        findViewById<TextView>(R.id.tvProjectName).text = mHouse.houseName ?: "--"
        findViewById<TextView>(R.id.tvHouseId).text = "${mHouse.houseId}"
        findViewById<TextView>(R.id.tvCityName).text = mHouse.cityName ?: "--"

        findViewById<TextView>(R.id.tvProjectId).text = "${mHouse.projectId}"
        findViewById<TextView>(R.id.tvBranchName).text = mHouse.branchName ?: "--"
        // Statuses 1, 2 and 3 get their own labels; any other value, including 0, falls to the
        // last label.
        findViewById<NameValueLayout>(R.id.nvCoopStatus).value = when (mHouse.cooperationStatus) {
            1 -> "未开始"
            2 -> "合作中"
            3 -> "已结束"
            else -> "无合作"
        }
        // Only status 2 is drawn in orange; every other status uses the same grey text color.
        findViewById<NameValueLayout>(R.id.nvCoopStatus).setValueColor(getResColor(when (mHouse.cooperationStatus) {
            1 -> R.color.cm_text_09
            2 -> R.color.cm_status_orange
            3 -> R.color.cm_text_09
            else -> R.color.cm_text_09
        }))
        // marketingMode and instockType are Byte, so the cases are written as Byte literals;
        // unknown values show "--".
        findViewById<NameValueLayout>(R.id.nvSaleMode).value = when (mHouse.marketingMode) {
            1.toByte() -> "团购"
            2.toByte() -> "分销"
            else -> "--"
        }
        findViewById<NameValueLayout>(R.id.nvInstockType).value = when (mHouse.instockType) {
            0.toByte() -> "普通"
            1.toByte() -> "小房源宝"
            2.toByte() -> "大房源宝"
            else -> "--"
        }
        // A null isExclusive is shown the same as false.
        findViewById<NameValueLayout>(R.id.nvIsExclusive).value = if (mHouse.isExclusive == true) "独家" else "否"

        // Shows begin and end dates joined by a dash, each through toDateString.
        findViewById<NameValueLayout>(R.id.nvCoopDuration).value =
            "${mHouse.businessArrangedBeginDate.toDateString()}-${mHouse.businessArrangedEndDate.toDateString()}"

        // Passes false as the flag, the same flag that showBusinessPlan receives as isAuto, so the
        // manual pick path applies; loadData passes true instead.
        findViewById<NameValueLayout>(R.id.nvBusinessPlan).setOnClickListener {
            mPresenter.getBusinessPlanList(mHouse.projectId.toLong(), false)
        }

        // The end-date text is visible for a new record; showDetail hides it in edit mode.
        findViewById<TextView>(R.id.tvTimeEnd).isVisible(true)
        // The period row opens the picker only after a plan is chosen, since the picker range
        // comes from mProcessMonth.
        findViewById<LinearLayout>(R.id.llTime).setOnClickListener {
            if (mProcessMonth == 0L) {
                showToast("请先选择经营计划")
            } else {
                showTimePicker()
            }
        }

        // The current child count becomes the new competitor's index, so new entries are always
        // appended at the end.
        findViewById<TextView>(R.id.tvAddCompetitor).setOnClickListener {
            showAddCompetitorDialog(findViewById<LinearLayout>(R.id.llCompetitor).childCount)
        }

        // Jump point and deal award both start as enabled; the isSelected flag of the enable
        // button is what checkParam and doSubmit test.
        findViewById<TextView>(R.id.tvEnableJumpPoint).isSelected = true
        findViewById<TextView>(R.id.tvEnableJumpPoint).setOnClickListener {
            findViewById<TextView>(R.id.tvEnableJumpPoint).isSelected = true
            findViewById<TextView>(R.id.tvDisableJumpPoint).isSelected = false
            findViewById<LinearLayout>(R.id.llJumpPoint).isVisible(true)
        }
        findViewById<TextView>(R.id.tvDisableJumpPoint).setOnClickListener {
            findViewById<TextView>(R.id.tvEnableJumpPoint).isSelected = false
            findViewById<TextView>(R.id.tvDisableJumpPoint).isSelected = true
            findViewById<LinearLayout>(R.id.llJumpPoint).isVisible(false)
        }
        // The chosen date's millis is stored in this view's tag, which doSubmit casts to Long.
        findViewById<NameValueLayout>(R.id.nvJumpPointApprovalDate).setOnClickListener {
            showChooseJumpPointApprovalDateDialog()
        }

        findViewById<TextView>(R.id.tvEnableDealAward).isSelected = true
        findViewById<TextView>(R.id.tvEnableDealAward).setOnClickListener {
            findViewById<TextView>(R.id.tvEnableDealAward).isSelected = true
            findViewById<TextView>(R.id.tvDisableDealAward).isSelected = false
            findViewById<LinearLayout>(R.id.llDealAward).isVisible(true)
        }
        findViewById<TextView>(R.id.tvDisableDealAward).setOnClickListener {
            findViewById<TextView>(R.id.tvEnableDealAward).isSelected = false
            findViewById<TextView>(R.id.tvDisableDealAward).isSelected = true
            findViewById<LinearLayout>(R.id.llDealAward).isVisible(false)
        }

        // Values 1 to 5 are stored as the Int tag and sent as projectDealAwardGrantCondition;
        // showDetail maps saved values back through the same list.
        findViewById<NameValueLayout>(R.id.nvExchangeCondition).setOnClickListener {
            val keyValues = arrayListOf(
                KeyValue("认购", 1),
                KeyValue("首付", 2),
                KeyValue("签约", 3),
                KeyValue("回款", 4),
                KeyValue("业绩确认", 5)
            )
            showSortDialog("选择兑换条件", keyValues, "choose_exchange_conditon", findViewById(R.id.nvExchangeCondition))
        }
        // Target 2 and 1 are listed in this order; showDetail uses the same value-to-label
        // mapping.
        findViewById<NameValueLayout>(R.id.nvDistributedTarget).setOnClickListener {
            val keyValues = arrayListOf(KeyValue("经纪人", 2), KeyValue("经纪公司", 1))
            showSortDialog("选择发放对象", keyValues, "choose_distributed_target", findViewById(R.id.nvDistributedTarget))
        }
        // doSubmit casts this view's tag to Long, so whatever CostBelongClickListener stores there
        // must be a Long.
        findViewById<NameValueLayout>(R.id.nvCostBelong).setOnClickListener(CostBelongClickListener(this))

        // Typing an unentered count recomputes the finished count; the finished amount and gross
        // profit watchers below form the other chain.
        findViewById<EditText>(R.id.etNoEntryNum).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateFinishNum()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Chain: unentered amount changes update etFinishAmount, whose own watcher then recomputes
        // gross profit.
        findViewById<EditText>(R.id.etNoEntryAmount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateFinishAmount()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Any change to the finished amount, typed or set by updateFinishAmount, refreshes the
        // monthly gross profit.
        findViewById<EditText>(R.id.etFinishAmount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateGrossProfit()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Submit only runs after every check in checkParam passes; doSubmit's unchecked parses and
        // casts depend on this.
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            if (checkParam()) {
                doSubmit()
            }
        }
    }

    // The end date can only be picked inside the month of the selected plan
    private fun showTimePicker() {
        // Repeats the period row's guard so a call without a chosen plan stops with the same
        // toast.
        if (mProcessMonth == 0L) {
            showToast("请先选择经营计划")
            return
        }
        // Start and end bounds are derived from mProcessMonth through DateUtils, so a later plan
        // change moves the allowed range.
        val processCalendar = GregorianCalendar().apply { timeInMillis = mProcessMonth }
        val startDate = GregorianCalendar().apply { time = DateUtils.getTimesMonthmorning(processCalendar) }
        val endDate = GregorianCalendar().apply { time = DateUtils.getTimesMonthnight(processCalendar) }
        CommonDialogUtils.initTimePickDialog(getActivity(), object : TimePickerView.OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                // The chosen Date is kept in the tag; checkParam requires that tag for a new
                // record and selectBusinessPlan clears it.
                findViewById<TextView>(R.id.tvTimeEnd).tag = date
                findViewById<TextView>(R.id.tvTimeEnd).text = date!!.time.toDateString("yyyy.MM.dd", true)
            }
        })
            .setType(Type.YEAR_MONTH_DAY)
            .setTitleText("选择时间")
            .setRangDate(startDate, endDate)
            .build()
            .apply {
                show()
                setDate(DateUtils.getDateToCalendar(Date(DateUtils.getCalendarToMonth(System.currentTimeMillis(), 1))))
            }
    }

    /**
     * Edit mode fills the form from the record and skips loading; a new record starts the
     * automatic plan lookup.
     */
    override fun initViewsValue() {
        super.initViewsValue()
        if ((mDetail?.processId ?: 0L) > 0L) {
            showDetail(mDetail!!)
        } else {
            loadData()
        }
    }

    /**
     * Fills every field from a saved record and locks plan and period; fields are set in an order
     * that the text watchers depend on.
     */
    private fun showDetail(detail: OperationPlanProcessResp) {
        mTitleBar.setTitleText("修改项目经营子表")

        // Plan-level figures show the record's values; null numbers give null text rather than
        // "--".
        findViewById<TextView>(R.id.tvAgentGuide).text = detail.carrierAgentGuide?.toString()
        findViewById<TextView>(R.id.tvDeveloperHousehold).text = detail.developerHousehold?.toString()
        findViewById<TextView>(R.id.tvDeveloperPurchase).text = detail.developerPurchase?.toString()
        findViewById<TextView>(R.id.tvPurchaseChannel).text = detail.developerPurchaseChannel?.toString()
        findViewById<TextView>(R.id.tvCarrierPurchase).text = detail.carrierTotalPurchase?.toString()
        findViewById<TextView>(R.id.tvCarrierIncomeAmount).text = detail.carrierIncomeAmount.toBigAmountString()
        findViewById<TextView>(R.id.tvCarrierGrossProfitAmount).text = detail.carrierGrossProfitAmount.toBigAmountString()

        // A plan tag is rebuilt from the record so checkArrowNv passes and the picker preselects
        // nothing; with processMonth 0 the tag stays null and the plan check fails.
        if (detail.processMonth > 0) {
            findViewById<NameValueLayout>(R.id.nvBusinessPlan).value =
                "${detail.processMonth.toDateString("yyyy.MM")} 项目经营计划"
            val tempPlan = ProjectPlanListBaseOutput().apply {
                projectOperatePlanId = detail.projectOperatePlanId
                planMonth = detail.processMonth
            }
            // The tag is a plan object, so showSortDialog's Int cast on it gives null and no item
            // is preselected.
            findViewById<NameValueLayout>(R.id.nvBusinessPlan).tag = tempPlan
            findViewById<NameValueLayout>(R.id.nvTimeStart).value =
                "${tempPlan.planMonth.toDateString("yyyy.MM.dd", true)} 至"
        }
        // Plan and period cannot be changed when editing: the end date is hidden, the value's
        // arrow drawable is removed and both click listeners are cleared; mProcessMonth stays 0.
        findViewById<TextView>(R.id.tvTimeEnd).isVisible(false)
        // Clearing the compound drawables removes the selector look from the plan value.
        findViewById<NameValueLayout>(R.id.nvBusinessPlan).tvValue.setCompoundDrawables(null, null, null, null)
        findViewById<LinearLayout>(R.id.llTime).setOnClickListener(null)
        findViewById<NameValueLayout>(R.id.nvBusinessPlan).setOnClickListener(null)

        findViewById<TextView>(R.id.tvAgentGuideNum).text = "${detail.agentGuideNum ?: 0}"
        findViewById<TextView>(R.id.tvEnterPurchaseNum).text = "${detail.enterPurchaseNum ?: 0}"
        findViewById<TextView>(R.id.tvEnterPurchaseAmount).text = detail.enterPurchaseAmount.toBigAmountString()
        // Setting these texts fires the watchers; tvEnterPurchaseNum and tvEnterPurchaseAmount are
        // filled just above so the derived totals use the saved entered figures.
        findViewById<EditText>(R.id.etNoEntryNum).setText(detail.unEnterPurchaseNum?.toString())
        findViewById<EditText>(R.id.etNoEntryAmount).setText(detail.unEnterPurchaseAmount.toBigAmountString())
        findViewById<NameValueLayout>(R.id.nvCostAgentCommissionAmount).value = detail.costAgentCommissionAmount.toBigAmountString()
        findViewById<NameValueLayout>(R.id.nvCostGuideCouponAmount).value = detail.costGuideCouponAmount.toBigAmountString()
        findViewById<NameValueLayout>(R.id.nvCostProjectDealAwardAmount).value =
            detail.costProjectDealAwardAmount.toBigAmountString()
        findViewById<NameValueLayout>(R.id.nvCostProjectOperationAmount).value =
            detail.costProjectOperationAmount.toBigAmountString()

        findViewById<NameValueLayout>(R.id.nvTotalDeal).value = detail.totalPurchaseNum?.toString()
        findViewById<NameValueLayout>(R.id.nvChannelDeal).value = detail.channelPurchaseNum?.toString()
        findViewById<NameValueLayout>(R.id.nvFddDeal).value = detail.carrierPurchaseNum?.toString()
        findViewById<NameValueLayout>(R.id.nvCompetitorNum).value = detail.onsiteCompetitorNum?.toString()
        findViewById<NameValueLayout>(R.id.nvFddRank).value = detail.carrierRanking?.toString()

        // A status of exactly 1 means enabled; any other value, including null, selects the
        // disable button and hides the section.
        findViewById<TextView>(R.id.tvEnableJumpPoint).isSelected = detail.commissionIncreamentStatus == 1
        findViewById<TextView>(R.id.tvDisableJumpPoint).isSelected = !findViewById<TextView>(R.id.tvEnableJumpPoint).isSelected
        findViewById<LinearLayout>(R.id.llJumpPoint).isVisible(detail.commissionIncreamentStatus == 1)
        if (detail.commissionIncreamentStatus == 1) {
            findViewById<NameValueLayout>(R.id.nvStandardJumpPoint).value =
                detail.commissionIncreamentPurchaseNum?.toString()
            findViewById<NameValueLayout>(R.id.nvFailJumpPoint).value =
                detail.commissionIncreamentExceedPurchaseNum?.toString()
            findViewById<NameValueLayout>(R.id.nvJumpPointApprovalDate).value =
                detail.commissionIncreamentCheckDate.toDateString()
            // The tag takes the saved check date directly; doSubmit casts it to Long when jump
            // point stays enabled.
            findViewById<NameValueLayout>(R.id.nvJumpPointApprovalDate).tag = detail.commissionIncreamentCheckDate
        }

        findViewById<TextView>(R.id.tvEnableDealAward).isSelected = detail.projectDealAwardStatus == 1
        findViewById<TextView>(R.id.tvDisableDealAward).isSelected = !findViewById<TextView>(R.id.tvEnableDealAward).isSelected
        findViewById<LinearLayout>(R.id.llDealAward).isVisible(detail.projectDealAwardStatus == 1)
        if (detail.projectDealAwardStatus == 1) {
            findViewById<NameValueLayout>(R.id.nvAwardAmount).value = detail.projectDealAwardAmountFormat
            // Same five choices as the picker in initViews; an unknown saved value leaves value
            // and tag null, so checkParam asks for it again.
            val tempKV = arrayOf(
                KeyValue("认购", 1),
                KeyValue("首付", 2),
                KeyValue("签约", 3),
                KeyValue("回款", 4),
                KeyValue("业绩确认", 5)
            ).find { it.value == detail.projectDealAwardGrantCondition }
            findViewById<NameValueLayout>(R.id.nvExchangeCondition).value = tempKV?.key
            findViewById<NameValueLayout>(R.id.nvExchangeCondition).tag = tempKV?.value
            // Target values outside 1 and 2 show no label, but the raw value is still stored as
            // the tag.
            findViewById<NameValueLayout>(R.id.nvDistributedTarget).value = when (detail.projectDealAwardGrantTarget) {
                1 -> "经纪公司"
                2 -> "经纪人"
                else -> null
            }
            findViewById<NameValueLayout>(R.id.nvDistributedTarget).tag = detail.projectDealAwardGrantTarget
            findViewById<NameValueLayout>(R.id.nvCostBelong).value = detail.projectDealAwardCostAttributionName
            findViewById<NameValueLayout>(R.id.nvCostBelong).tag = detail.projectDealAwardCostAttributionId
        }

        findViewById<NameValueLayout>(R.id.nvPredictNum).value = detail.monthExpectPurchaseNum?.toString()
        findViewById<NameValueLayout>(R.id.nvPredictAmount).value = detail.monthExpectPurchaseAmount.toBigAmountString()
        findViewById<NumEditView>(R.id.nevFailReason).setText(detail.unExpectReason)
        findViewById<NumEditView>(R.id.nevOperationStrategy).setText(detail.operationStrategy)
        findViewById<NumEditView>(R.id.nevRemark).setText(detail.remark)

        // The list is copied into a new mutable list before the views are built, keeping list and
        // child views aligned from index 0.
        mCompetitorList = (detail.processCompetitorResps ?: listOf()).toMutableList()
        detail.processCompetitorResps?.forEachIndexed { index, competitor ->
            addCompetitorView(index, competitor)
        }

        // Month data is rebuilt from the record's saved figures, so gross profit recalculations
        // use the stored costs instead of fetching them again.
        mMonthData = OperationProcessMonthDataResp().apply {
            agentGuideNum = detail.agentGuideNum
            enterPurchaseNum = detail.enterPurchaseNum
            enterPurchaseAmount = detail.enterPurchaseAmount
            costAgentCommissionAmount = detail.costAgentCommissionAmount
            costGuideCouponAmount = detail.costGuideCouponAmount
            costProjectDealAwardAmount = detail.costProjectDealAwardAmount
            costProjectOperationAmount = detail.costProjectOperationAmount
        }
        // The saved totals are written after the unentered values, overriding the sums the
        // watchers produced; this write also fires updateGrossProfit, whose result is then
        // replaced on the next lines.
        findViewById<EditText>(R.id.etFinishAmount).setText(detail.monthPurchaseAmount.toBigAmountString())
        findViewById<EditText>(R.id.etFinishNum).setText(detail.monthPurchaseNum?.toString())
        // Shows the stored gross profit rather than the recalculated one.
        findViewById<NameValueLayout>(R.id.nvMonthGrossProfit).value = detail.monthGrossProfit.toBigAmountString()
        // The submit button is relabelled for resubmission of an existing record.
        findViewById<TextView>(R.id.btnSubmit).text = "重新提交"
    }

    /**
     * Handles a plan list pushed by the presenter; the flag picks automatic or manual selection.
     */
    override fun showBusinessPlan(planList: List<ProjectPlanListBaseOutput>, isAuto: Boolean) {
        // Automatic mode selects the plan whose month equals the current month; if none matches,
        // nothing is selected and the fields keep their defaults.
        if (isAuto) {
            planList.find { DateUtils.isSameMonth(it.planMonth, System.currentTimeMillis()) }
                ?.let { selectBusinessPlan(it) }
        } else {
            // Each dialog item's value is its index in planList, so the selection maps straight
            // back to a plan.
            val keyValues = planList.mapIndexed { index, businessPlan ->
                KeyValue("${businessPlan.planMonth.toDateString("yyyy.MM")} 项目经营计划", index)
            }
            showSortDialog("选择经营计划", keyValues, "choose_business_plan", findViewById(R.id.nvBusinessPlan),
                object : OnSelectListener {
                    override fun onSelect(keyValue: KeyValue) {
                        // The index comes from the key list built above, so it stays within
                        // planList for this dialog.
                        val selected = planList[keyValue.value]
                        selectBusinessPlan(selected)
                    }
                }
            )
        }
    }

    /**
     * Applies a chosen plan: requests its month data, resets the end date and fills the plan-level
     * figures.
     */
    private fun selectBusinessPlan(item: ProjectPlanListBaseOutput) {
        // A null planMonth is treated as 0, which clears the period start and leaves the time
        // picker blocked.
        mProcessMonth = item.planMonth ?: 0L
        if (mProcessMonth > 0L) {
            mPresenter.getMonthData(mHouse.projectId.toLong(), mProcessMonth)
            findViewById<NameValueLayout>(R.id.nvTimeStart).value =
                "${DateUtils.getTimesMonthStart(Date(item.planMonth!!)).time.toDateString("yyyy.MM.dd", true)} 至"
            // Any previous end date is dropped because it may lie outside the new month;
            // checkParam will require a new one.
            findViewById<TextView>(R.id.tvTimeEnd).text = "请选择时间"
            findViewById<TextView>(R.id.tvTimeEnd).tag = null
        } else {
            findViewById<NameValueLayout>(R.id.nvTimeStart).value = ""
            findViewById<TextView>(R.id.tvTimeEnd).text = "请选择时间"
            findViewById<TextView>(R.id.tvTimeEnd).tag = null
        }

        // The plan object is stored as the tag; doSubmit casts it back to
        // ProjectPlanListBaseOutput for a new record.
        findViewById<NameValueLayout>(R.id.nvBusinessPlan).tag = item
        findViewById<NameValueLayout>(R.id.nvBusinessPlan).value = if (mProcessMonth > 0L) {
            "${mProcessMonth.toDateString("yyyy.MM")} 项目经营计划"
        } else {
            null
        }

        // Missing plan figures show "--"; the two amount fields use toBigAmountString on a
        // null-safe call instead.
        findViewById<TextView>(R.id.tvAgentGuide).text = item.carrierAgentGuide?.toString() ?: "--"
        findViewById<TextView>(R.id.tvDeveloperHousehold).text = item.developerHousehold?.toString() ?: "--"
        findViewById<TextView>(R.id.tvDeveloperPurchase).text = item.developerPurchase?.toString() ?: "--"
        findViewById<TextView>(R.id.tvPurchaseChannel).text = item.developerPurchaseChannel?.toString() ?: "--"
        findViewById<TextView>(R.id.tvCarrierPurchase).text = item.carrierTotalPurchase?.toString() ?: "--"
        findViewById<TextView>(R.id.tvCarrierIncomeAmount).text = item.carrierIncomeAmount?.toBigAmountString()
        findViewById<TextView>(R.id.tvCarrierGrossProfitAmount).text = item.carrierGrossProfitAmount?.toBigAmountString()

        // Month figures are reset to an empty response; showMonthData replaces them when the
        // requested data arrives, and loadMonthDataFail resets them the same way.
        showMonthData(OperationProcessMonthDataResp())
    }

    /**
     * Stores the month data and shows its entered counts and costs; nulls show as 0 through the
     * elvis or the amount formatter.
     */
    override fun showMonthData(data: OperationProcessMonthDataResp) {
        mMonthData = data
        findViewById<TextView>(R.id.tvAgentGuideNum).text = "${mMonthData?.agentGuideNum ?: 0}"
        findViewById<TextView>(R.id.tvEnterPurchaseNum).text = "${mMonthData?.enterPurchaseNum ?: 0}"
        findViewById<TextView>(R.id.tvEnterPurchaseAmount).text = mMonthData?.enterPurchaseAmount.toBigAmountString()
        findViewById<NameValueLayout>(R.id.nvCostAgentCommissionAmount).value =
            mMonthData?.costAgentCommissionAmount.toBigAmountString()
        findViewById<NameValueLayout>(R.id.nvCostGuideCouponAmount).value =
            mMonthData?.costGuideCouponAmount.toBigAmountString()
        findViewById<NameValueLayout>(R.id.nvCostProjectDealAwardAmount).value =
            mMonthData?.costProjectDealAwardAmount.toBigAmountString()
        findViewById<NameValueLayout>(R.id.nvCostProjectOperationAmount).value =
            mMonthData?.costProjectOperationAmount.toBigAmountString()

        // Recomputes the derived totals after the entered figures change; updateFinishAmount
        // already triggers the gross profit watcher, and the explicit call repeats that work.
        updateFinishNum()
        updateFinishAmount()
        updateGrossProfit()
    }

    /**
     * The contract requires this callback; this screen takes no action on week lists.
     */
    override fun showWeekList(weekList: List<Int>) {
    }

    /**
     * Finished count = entered count + unentered count; unparseable or empty text counts as 0,
     * e.g. 3 entered and "2" typed gives "5", and an empty field gives "3".
     */
    private fun updateFinishNum() {
        val num1 = findViewById<TextView>(R.id.tvEnterPurchaseNum).text.toString().toIntOrNull() ?: 0
        val num2 = findViewById<EditText>(R.id.etNoEntryNum).text.toString().toIntOrNull() ?: 0

        // Writing this field does not loop back, since etFinishNum has no watcher of its own.
        findViewById<EditText>(R.id.etFinishNum).setText("${num1 + num2}")
    }

    /**
     * Combines the entered amount text with the typed unentered amount through the add extension;
     * writing the result fires the etFinishAmount watcher, which updates gross profit.
     */
    private fun updateFinishAmount() {
        findViewById<EditText>(R.id.etFinishAmount).setText(
            findViewById<TextView>(R.id.tvEnterPurchaseAmount).text.toString()
                .add(findViewById<EditText>(R.id.etNoEntryAmount).text.toString())
        )
    }

    /**
     * Gross profit = finished amount minus the four month costs, each null treated as 0; e.g.
     * finished 1000 with costs 200, 100, 0 and 50 gives 650, in the units of toBigAmountLong.
     */
    private fun updateGrossProfit() {
        findViewById<NameValueLayout>(R.id.nvMonthGrossProfit).value =
            (findViewById<EditText>(R.id.etFinishAmount).text.toString().toBigAmountLong() ?: 0L)
                .minus((mMonthData?.costAgentCommissionAmount ?: 0L))
                .minus((mMonthData?.costGuideCouponAmount ?: 0L))
                .minus((mMonthData?.costProjectDealAwardAmount ?: 0L))
                .minus((mMonthData?.costProjectOperationAmount ?: 0L)).toBigAmountString()
    }

    /**
     * On a failed month-data request the figures fall back to an empty response, so totals equal
     * what the user types.
     */
    override fun loadMonthDataFail() {
        showMonthData(OperationProcessMonthDataResp())
    }

    /**
     * Posts the refresh event so the list that opened this screen can reload, then closes.
     */
    override fun addManageSubTableSuccess() {
        EventBus.getDefault().post(ManageSubTableRefresh(1))
        finish()
    }

    /**
     * Requests the plan list with automatic selection of the current month.
     */
    private fun loadData() {
        mPresenter.getBusinessPlanList(mHouse.projectId.toLong(), true)
    }

    /**
     * Builds the request from the form; it relies on checkParam having passed, since it parses and
     * casts without fallback.
     */
    private fun doSubmit() {
        // In edit mode the saved record itself is reused and modified; otherwise a new request is
        // built from the house, the plan tag and mMonthData.
        val processPlan: BaseOperationPlanProcessResp = mDetail ?: AddOperationPlanProcessResp().apply {
            branchId = mHouse.branchId
            projectId = mHouse.projectId.toLong()
            estateId = mHouse.houseId.toLong()
            // The plan tag was set by selectBusinessPlan; checkParam has already rejected a null
            // tag.
            val businessPlan = findViewById<NameValueLayout>(R.id.nvBusinessPlan).tag as ProjectPlanListBaseOutput
            processMonth = businessPlan.planMonth
            projectOperatePlanId = businessPlan.projectOperatePlanId

            // Copies the month figures current at submit time, so they match what the gross profit
            // used.
            agentGuideNum = mMonthData!!.agentGuideNum
            enterPurchaseNum = mMonthData!!.enterPurchaseNum
            enterPurchaseAmount = mMonthData!!.enterPurchaseAmount
            costAgentCommissionAmount = mMonthData!!.costAgentCommissionAmount
            costGuideCouponAmount = mMonthData!!.costGuideCouponAmount
            costProjectDealAwardAmount = mMonthData!!.costProjectDealAwardAmount
            costProjectOperationAmount = mMonthData!!.costProjectOperationAmount
        }
        // The displayed gross profit is submitted as shown, so the watcher chain must have run or
        // showDetail must have set it.
        processPlan.monthGrossProfit = findViewById<NameValueLayout>(R.id.nvMonthGrossProfit).value.toBigAmountLong()
        // toInt throws on empty or non-numeric text; checkParam only rules out empty text.
        processPlan.unEnterPurchaseNum = findViewById<EditText>(R.id.etNoEntryNum).text.toString().toInt()
        processPlan.unEnterPurchaseAmount = findViewById<EditText>(R.id.etNoEntryAmount).text.toString().toBigAmountLong()
        processPlan.monthPurchaseNum = findViewById<EditText>(R.id.etFinishNum).text.toString().toInt()
        processPlan.monthPurchaseAmount = findViewById<EditText>(R.id.etFinishAmount).text.toString().toBigAmountLong()

        // These values come from NameValueLayout inputs that checkEditNv has confirmed are
        // non-empty.
        processPlan.channelPurchaseNum = findViewById<NameValueLayout>(R.id.nvChannelDeal).value.toInt()
        processPlan.totalPurchaseNum = findViewById<NameValueLayout>(R.id.nvTotalDeal).value.toInt()
        processPlan.carrierPurchaseNum = findViewById<NameValueLayout>(R.id.nvFddDeal).value.toInt()
        processPlan.onsiteCompetitorNum = findViewById<NameValueLayout>(R.id.nvCompetitorNum).value.toInt()
        processPlan.carrierRanking = findViewById<NameValueLayout>(R.id.nvFddRank).value.toInt()
        // Disabled jump point only sends status 0; the detail fields are left as they were.
        if (findViewById<TextView>(R.id.tvEnableJumpPoint).isSelected) {
            processPlan.commissionIncreamentStatus = 1
            processPlan.commissionIncreamentPurchaseNum = findViewById<NameValueLayout>(R.id.nvStandardJumpPoint).value.toInt()
            processPlan.commissionIncreamentExceedPurchaseNum = findViewById<NameValueLayout>(R.id.nvFailJumpPoint).value.toInt()
            // The tag holds millis from the date dialog or the saved record; the cast requires a
            // Long.
            processPlan.commissionIncreamentCheckDate = findViewById<NameValueLayout>(R.id.nvJumpPointApprovalDate).tag as Long
        } else {
            processPlan.commissionIncreamentStatus = 0
        }

        if (findViewById<TextView>(R.id.tvEnableDealAward).isSelected) {
            processPlan.projectDealAwardStatus = 1
            // The award amount is parsed with toAmountLong, unlike the other amounts, which use
            // toBigAmountLong.
            processPlan.projectDealAwardAmount = findViewById<NameValueLayout>(R.id.nvAwardAmount).value.toAmountLong()
            processPlan.projectDealAwardGrantCondition = findViewById<NameValueLayout>(R.id.nvExchangeCondition).tag as Int
            processPlan.projectDealAwardGrantTarget = findViewById<NameValueLayout>(R.id.nvDistributedTarget).tag as Int
            // The condition and target tags must be Int and the cost tag a Long, or these casts
            // throw.
            processPlan.projectDealAwardCostAttributionId = findViewById<NameValueLayout>(R.id.nvCostBelong).tag as Long
        } else {
            processPlan.projectDealAwardStatus = 0
        }

        processPlan.monthExpectPurchaseNum = findViewById<NameValueLayout>(R.id.nvPredictNum).value.toInt()
        processPlan.monthExpectPurchaseAmount = findViewById<NameValueLayout>(R.id.nvPredictAmount).value.toBigAmountLong()
        processPlan.unExpectReason = findViewById<NumEditView>(R.id.nevFailReason).getText()
        processPlan.operationStrategy = findViewById<NumEditView>(R.id.nevOperationStrategy).getText()
        processPlan.remark = findViewById<NumEditView>(R.id.nevRemark).getText()

        // Rankings are renumbered from list position, 1-based, so after deleting the first of
        // three competitors the remaining two are sent as 1 and 2.
        mCompetitorList.forEachIndexed { index, competitor ->
            competitor.competitorRanking = index + 1
        }
        processPlan.projectOperatePlanProcessCompetitorReqs = mCompetitorList

        // The presenter reports success through addManageSubTableSuccess.
        mPresenter.addManageSubTable(processPlan)
    }

    /**
     * Validates in screen order and stops at the first failure, showing one toast and, for text
     * inputs, focusing that field.
     */
    private fun checkParam(): Boolean {
        if (!checkArrowNv(findViewById(R.id.nvBusinessPlan))) {
            return false
        }
        // The data end date is required only for a new record; edit mode hides it.
        if ((mDetail?.processId ?: 0L) <= 0L && findViewById<TextView>(R.id.tvTimeEnd).tag == null) {
            showToast("请选择数据截止时间")
            return false
        }
        if (findViewById<EditText>(R.id.etNoEntryNum).text.isNullOrEmpty()) {
            showToast("请输入未录入套数")
            focusToEditView(findViewById(R.id.etNoEntryNum))
            return false
        }
        if (findViewById<EditText>(R.id.etNoEntryAmount).text.isNullOrEmpty()) {
            showToast("请输入未录入收入")
            focusToEditView(findViewById(R.id.etNoEntryAmount))
            return false
        }
        if (findViewById<EditText>(R.id.etFinishNum).text.isNullOrEmpty()) {
            showToast("请输入本月已完成套数")
            focusToEditView(findViewById(R.id.etFinishNum))
            return false
        }
        if (findViewById<EditText>(R.id.etFinishAmount).text.isNullOrEmpty()) {
            showToast("请输入本月已完成金额")
            focusToEditView(findViewById(R.id.etFinishAmount))
            return false
        }
        // These five counts are always required, whatever the toggles say.
        arrayOf(
            findViewById<NameValueLayout>(R.id.nvTotalDeal),
            findViewById<NameValueLayout>(R.id.nvChannelDeal),
            findViewById<NameValueLayout>(R.id.nvFddDeal),
            findViewById<NameValueLayout>(R.id.nvCompetitorNum),
            findViewById<NameValueLayout>(R.id.nvFddRank)
        ).forEach {
            if (!checkEditNv(it)) {
                return false
            }
        }
        // Jump point fields are checked only while the enable button is selected, matching what
        // doSubmit reads.
        if (findViewById<TextView>(R.id.tvEnableJumpPoint).isSelected) {
            if (!checkEditNv(findViewById(R.id.nvStandardJumpPoint))) {
                return false
            }
            if (!checkEditNv(findViewById(R.id.nvFailJumpPoint))) {
                return false
            }
            if (!checkArrowNv(findViewById(R.id.nvJumpPointApprovalDate))) {
                return false
            }
        }
        if (findViewById<TextView>(R.id.tvEnableDealAward).isSelected) {
            if (!checkEditNv(findViewById(R.id.nvAwardAmount))) {
                return false
            }
            arrayOf(
                findViewById<NameValueLayout>(R.id.nvExchangeCondition),
                findViewById<NameValueLayout>(R.id.nvDistributedTarget),
                findViewById<NameValueLayout>(R.id.nvCostBelong)
            ).forEach {
                if (!checkArrowNv(it)) {
                    return false
                }
            }
        }
        if (!checkEditNv(findViewById(R.id.nvPredictNum))) {
            return false
        }
        if (!checkEditNv(findViewById(R.id.nvPredictAmount))) {
            return false
        }
        // Reason and strategy are required; the remark field is optional and never checked.
        if (findViewById<NumEditView>(R.id.nevFailReason).getText().isEmpty()) {
            showToast("请输入脱幅原因")
            focusToEditView(findViewById<NumEditView>(R.id.nevFailReason).getEtView())
            return false
        }
        if (findViewById<NumEditView>(R.id.nevOperationStrategy).getText().isEmpty()) {
            showToast("请输入运营策略")
            focusToEditView(findViewById<NumEditView>(R.id.nevOperationStrategy).getEtView())
            return false
        }
        // Every check passed, so doSubmit's parses and casts have values to work with.
        return true
    }

    /**
     * edittext view
     */
    private fun checkEditNv(nv: NameValueLayout): Boolean {
        // Empty or null text fails; the field's name goes into the toast and its inner EditText
        // takes focus with the keyboard.
        if (nv.value.isNullOrEmpty()) {
            showToast("请输入${nv.name}")
            focusToEditView(nv.etValue)
            return false
        }

        return true
    }

    /**
     * arrow view
     */
    private fun checkArrowNv(nv: NameValueLayout): Boolean {
        // Picker fields count as filled once their tag is set, whatever their visible text; no
        // focus change follows.
        if (nv.tag == null) {
            showToast("请选择${nv.name}")
            return false
        }

        return true
    }

    /**
     * Focuses the field and opens the keyboard so the user can correct the rejected value.
     */
    private fun focusToEditView(et: EditText) {
        et.requestFocus()
        InputTools.ShowKeyboard(et)
    }

    /**
     * One dialog serves both adding and editing; the index sets the title and, when editing, the
     * entry to prefill and replace.
     */
    private fun showAddCompetitorDialog(index: Int, isAdd: Boolean = true) {
        // The inflated dialog view starts with advance commission off; the two buttons act as a
        // pair where exactly one is selected.
        val view = getActivity().layoutInflater.inflate(R.layout.pro_dialog_layout_competitor, null, false).apply {
            findViewById<NameValueLayout>(R.id.nvCompetitor).name = when (index) {
                in (0..4) -> "第${NUM_DESC_ARR[index]}竞对"
                else -> "竞对名称"
            }
            findViewById<TextView>(R.id.tvDisableMatCommission).isSelected = true
            findViewById<TextView>(R.id.tvDisableMatCommission).setOnClickListener {
                findViewById<TextView>(R.id.tvDisableMatCommission).isSelected = true
                findViewById<TextView>(R.id.tvEnableMatCommission).isSelected = false
            }
            findViewById<TextView>(R.id.tvEnableMatCommission).setOnClickListener {
                findViewById<TextView>(R.id.tvDisableMatCommission).isSelected = false
                findViewById<TextView>(R.id.tvEnableMatCommission).isSelected = true
            }

            initDecimalTextWatcher(findViewById<NameValueLayout>(R.id.nvEtCommissionRatio).etValue)
        }

        // Editing prefills from mCompetitorList at the same index, relying on list and views
        // staying aligned.
        if (!isAdd) {
            val competitor = mCompetitorList[index]
            view.findViewById<NameValueLayout>(R.id.nvEtCommissionRatio).value = competitor.commissionPercentOfPrice?.toString()
            view.findViewById<NameValueLayout>(R.id.nvCompetitor).value = competitor.competitorName
            view.findViewById<TextView>(R.id.tvEnableMatCommission).isSelected = competitor.isAdvancePaymentCommission == 1
            view.findViewById<TextView>(R.id.tvDisableMatCommission).isSelected =
                !view.findViewById<TextView>(R.id.tvEnableMatCommission).isSelected
            view.findViewById<NameValueLayout>(R.id.nvDealNum).value = competitor.purchaseNum?.toString()
        }

        // Auto-dismiss is off so a failed check keeps the dialog open; it is closed manually by
        // its fragment tag after a valid confirm or on cancel.
        val dialog = ConfirmDialog.Builder(getActivity())
            .setCustomerView(view)
            .setOnConfirmListener {
                // Checks run in order: name, ratio, deal count, then ratio at most 100.
                if (view.findViewById<NameValueLayout>(R.id.nvCompetitor).value.isNullOrEmpty()) {
                    showToast("请输入竞对名称")
                    return@setOnConfirmListener
                }
                if (!checkEditNv(view.findViewById(R.id.nvEtCommissionRatio))) {
                    return@setOnConfirmListener
                }
                if (!checkEditNv(view.findViewById(R.id.nvDealNum))) {
                    return@setOnConfirmListener
                }
                // Compared as BigDecimal, so "100" passes and "100.5" is rejected.
                if (BigDecimal(view.findViewById<NameValueLayout>(R.id.nvEtCommissionRatio).value) > BigDecimal(100)) {
                    showToast("分佣比例不能大于100%")
                    return@setOnConfirmListener
                }

                // A new competitor object replaces, not updates, the old one when editing; its
                // ranking is provisional, since doSubmit renumbers all of them.
                ProjectOperatePlanProcessCompetitorResp().apply {
                    commissionPercentOfPrice = BigDecimal(view.findViewById<NameValueLayout>(R.id.nvEtCommissionRatio).value)
                    competitorName = view.findViewById<NameValueLayout>(R.id.nvCompetitor).value
                    competitorRanking = index + 1
                    isAdvancePaymentCommission = if (view.findViewById<TextView>(R.id.tvEnableMatCommission).isSelected) 1 else 0
                    purchaseNum = view.findViewById<NameValueLayout>(R.id.nvDealNum).value.toInt()
                }.also {
                    // Adding appends to both list and views; editing replaces the list entry and
                    // rewrites the existing view's fields.
                    if (isAdd) {
                        mCompetitorList.add(it)
                        addCompetitorView(index, it)
                    } else {
                        mCompetitorList[index] = it
                        editCompetitorView(index, it)
                    }
                }

                (supportFragmentManager.findFragmentByTag("addCompetitor") as? DialogFragment)?.dismissAllowingStateLoss()
            }
            .setOnCancelListener {
                (supportFragmentManager.findFragmentByTag("addCompetitor") as? DialogFragment)
                    ?.dismissAllowingStateLoss()
            }
            .setAutoDismiss(false)
            .create()
        // Shown under the same tag that the confirm and cancel handlers use to find and dismiss
        // it.
        dialog.show(getActivity().supportFragmentManager.beginTransaction(), "addCompetitor")
    }

    /**
     * Removes the competitor at index from both list and layout after confirmation, keeping the
     * two aligned.
     */
    private fun delCompetitorView(index: Int) {
        ConfirmDialog.Builder(getActivity())
            .setContent("确定要删除该竞对吗?")
            .setOnConfirmListener {
                mCompetitorList.removeAt(index)
                findViewById<LinearLayout>(R.id.llCompetitor).removeViewAt(index)
                // Rebinds titles and click handlers because each row's listeners captured its old
                // index; after deleting row 0 of three, the old row 2 would otherwise edit or
                // delete index 2, which no longer exists.
                refreshCompetitorViews()
            }
            .create()
            .show(getActivity().supportFragmentManager.beginTransaction(), "del_competitor")
    }

    /**
     * Renumbers every row's title and re-creates its edit and delete listeners with the current
     * index.
     */
    private fun refreshCompetitorViews() {
        for (i in 0 until findViewById<LinearLayout>(R.id.llCompetitor).childCount) {
            findViewById<LinearLayout>(R.id.llCompetitor).getChildAt(i).findViewById<TextView>(R.id.tvCompetitorTitle).text =
                when (i) {
                    in (0..4) -> "第${NUM_DESC_ARR[i]}竞对"
                    else -> "竞对名称"
                }
            findViewById<LinearLayout>(R.id.llCompetitor).getChildAt(i)
                .findViewById<FontIconView>(R.id.tvEditCompetitor)
                .setOnClickListener {
                    showAddCompetitorDialog(i, false)
                }
            findViewById<LinearLayout>(R.id.llCompetitor).getChildAt(i)
                .findViewById<FontIconView>(R.id.tvDelCompetitor)
                .setOnClickListener {
                    delCompetitorView(i)
                }
        }

        // The add button reappears whenever fewer than five competitors remain, undoing the hide
        // in addCompetitorView.
        findViewById<FrameLayout>(R.id.flAddCompetitor).isVisible(
            findViewById<LinearLayout>(R.id.llCompetitor).childCount < 5)
    }

    /**
     * Rewrites the row at index in place; the title and listeners stay unchanged because the index
     * does not move.
     */
    private fun editCompetitorView(index: Int, competitor: ProjectOperatePlanProcessCompetitorResp) {
        findViewById<LinearLayout>(R.id.llCompetitor).getChildAt(index).apply {
            findViewById<NameValueLayout>(R.id.nvCompanyName).value = competitor.competitorName
            findViewById<NameValueLayout>(R.id.nvCommissionRatio).value = competitor.commissionPercentOfPrice?.toString()
            findViewById<NameValueLayout>(R.id.nvIsAdvancePaymentCommission).value =
                if (competitor.isAdvancePaymentCommission == 1) "是" else "否"
            findViewById<NameValueLayout>(R.id.nvPurchaseNum).value = competitor.purchaseNum?.toString()
        }
    }

    /**
     * Appends a row whose listeners capture index, so index must equal the row's position in
     * llCompetitor.
     */
    private fun addCompetitorView(index: Int, competitor: ProjectOperatePlanProcessCompetitorResp) {
        // Titles use the ordinal label for indexes 0 to 4 and the generic title otherwise.
        val view = getActivity().layoutInflater.inflate(R.layout.pro_lv_item_competitor, null).apply {
            findViewById<TextView>(R.id.tvCompetitorTitle).text = when (index) {
                in (0..4) -> "第${NUM_DESC_ARR[index]}竞对"
                else -> "竞对名称"
            }
            findViewById<FontIconView>(R.id.tvEditCompetitor).setOnClickListener {
                showAddCompetitorDialog(index, false)
            }
            findViewById<FontIconView>(R.id.tvDelCompetitor).setOnClickListener {
                delCompetitorView(index)
            }
            findViewById<NameValueLayout>(R.id.nvCompanyName).value = competitor.competitorName
            findViewById<NameValueLayout>(R.id.nvCommissionRatio).value = competitor.commissionPercentOfPrice?.toString()
            findViewById<NameValueLayout>(R.id.nvIsAdvancePaymentCommission).value =
                if (competitor.isAdvancePaymentCommission == 1) "是" else "否"
            findViewById<NameValueLayout>(R.id.nvPurchaseNum).value = competitor.purchaseNum?.toString()
        }

        findViewById<LinearLayout>(R.id.llCompetitor).addView(view)
        // At five rows the add button is hidden; only refreshCompetitorViews shows it again.
        if (findViewById<LinearLayout>(R.id.llCompetitor).childCount >= 5) {
            findViewById<FrameLayout>(R.id.flAddCompetitor).isVisible(false)
        }
    }

    /**
     * Picks the jump point approval date between 2019 and the current year, starting at today.
     */
    private fun showChooseJumpPointApprovalDateDialog() {
        CommonDialogUtils.initTimePickDialog(getActivity(), object : TimePickerView.OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                findViewById<NameValueLayout>(R.id.nvJumpPointApprovalDate).value = date!!.time.toDateString()
                // Stores millis as a Long tag, the type doSubmit casts to.
                findViewById<NameValueLayout>(R.id.nvJumpPointApprovalDate).tag = date.time
            }
        })
            .setTitleText("选择时间")
            .setRange(2019, GregorianCalendar().get(Calendar.YEAR))
            .build()
            .apply {
                show()
                setDate(DateUtils.getDateToCalendar(Date()))
            }
    }

    /**
     * Opens a single-choice dialog for a picker field, reusing an existing dialog with the same
     * tag; preselection comes from the field's tag.
     */
    fun showSortDialog(
        title: String,
        keyValues: List<KeyValue>,
        tag: String,
        attachView: NameValueLayout,
        onSelectListener: OnSelectListener? = null
    ) {
        // A dialog still held under this tag by the fragment manager is reused instead of creating
        // a second one.
        val fragment = (supportFragmentManager.findFragmentByTag(tag) as? ChooseItemDialog) ?: ChooseItemDialog()
        fragment.setTitle(title)
        fragment.setKeyValues(keyValues)
        // Only an Int tag preselects an item; a null tag or a plan object gives -1, meaning none.
        val selectValue = attachView.tag as? Int
        fragment.setSelectValue(selectValue ?: -1)
        fragment.setOnItemClickListener(SortDialogItemListener(attachView, onSelectListener))

        fragment.show(supportFragmentManager, tag)
    }

    /**
     * Walks the view tree recursively: invisible EditTexts lose focusability, input type and
     * enabled state, and each nested ViewGroup is made focusable before its children are handled.
     */
    private fun disableFocus(viewGroup: ViewGroup) {
        for (i in 0 until viewGroup.childCount) {
            viewGroup.getChildAt(i).apply {
                // Visible EditTexts are left unchanged.
                if (this is EditText) {
                    if (!isVisible()) {
                        setFocusable(false)
                        setFocusableInTouchMode(false)
                        inputType = InputType.TYPE_NULL
                        isEnabled = false
                    }
                } else if (this is ViewGroup) {
                    // Making the group focusable lets it take focus instead of a disabled child.
                    setFocusable(true)
                    setFocusableInTouchMode(true)
                    disableFocus(this)
                }
            }
        }
    }

    /**
     * Depth-first collection of visible EditTexts in child order; that order is what the "next"
     * action follows.
     */
    private fun getVisibleEditText(viewGroup: ViewGroup): List<EditText> {
        val result = mutableListOf<EditText>()
        for (i in 0 until viewGroup.childCount) {
            viewGroup.getChildAt(i).apply {
                if (this is EditText) {
                    // Hidden fields are skipped, but only at the time of the call; later
                    // visibility changes do not update the list.
                    if (isVisible()) {
                        result.add(this)
                    }
                } else if (this is ViewGroup && this !is NumEditView) {
                    result.addAll(getVisibleEditText(this))
                }
            }
        }
        // NumEditView subtrees are skipped above, so their inner fields never join the "next"
        // chain.
        return result
    }

    /**
     * Attaches DecimalTextWatcher to the field; used for decimal form inputs and the competitor
     * commission ratio.
     */
    private fun initDecimalTextWatcher(et: EditText) {
        et.addTextChangedListener(DecimalTextWatcher(et))
    }
}
