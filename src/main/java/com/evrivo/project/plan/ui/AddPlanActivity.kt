/*
 * Runs a four-page form for creating or editing a HousePlanInfo, stepping through referral rules,
 * guide rules, settlement rules and finally manual customer details plus promotion cities. The
 * step field picks which page and which indicator cell are active, and the next button validates
 * the current page before moving on. Each check method copies its page's widgets into one of the
 * rule objects and attaches that object to housePlanInfo. On the last page, housePlanInfo is sent
 * through the presenter's planAdd. Cities and commission package ids arrive as EventBus events
 * from separately routed picker pages, and presenter results come back through onSuccess and
 * onFail.
 */
package com.evrivo.project.plan.ui

import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.project.R
import com.evrivo.project.entity.CommissionRuleDescInfo
import com.evrivo.project.entity.ConfirmGuideMethodInfo
import com.evrivo.project.entity.HousePlanInfo
import com.evrivo.project.entity.ManualInfo
import com.evrivo.project.entity.MarketACityListInfo
import com.evrivo.project.entity.RuleGuideInfo
import com.evrivo.project.entity.RuleReferralInfo
import com.evrivo.project.entity.RuleSettlementInfo
import com.evrivo.project.event.AddPlanCityEvent
import com.evrivo.project.event.ChiosePackageEvent
import com.evrivo.project.event.PlanRefresh
import com.evrivo.project.plan.logic.IPlanContract
import com.evrivo.project.plan.logic.PlanModel
import com.evrivo.project.plan.logic.PlanPresenter
import com.evrivo.project.plan.ui.adapter.PlanCityAdapter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.entities.HintMobileEntity
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.google.gson.Gson
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Opened through ARouter at this path, and also serves as the presenter's view. The open members
 * let a subclass change the title, the maps and the validation.
 */
@Route(path = "/project/page/plan_add")
open class AddPlanActivity : BaseFrameActivity<PlanPresenter, PlanModel>(), IPlanContract.View {

    /**
     * Read from the "projectId" intent extra, defaulting to 0, and written into housePlanInfo in
     * initExtras and again in checkBaseInfo.
     */
    open var projectId = 0
    /**
     * Index 0 to 3 of the page currently shown. It is the key into all four view maps, so any
     * value outside that range makes the !! lookups in lasetView and nextStepValue throw.
     */
    private var step = 0
    /**
     * True only when a housePlanInfo extra was passed and the "isEdit" extra was also true. When
     * it is false, the title defaults to the new-plan value and initMarketBaseInfoView clears
     * marketId, so the submission creates a new plan.
     */
    var isEdite = false
    /**
     * Step index mapped to the page container shown for that step; filled in initPageValue with
     * keys 0 to 3.
     */
    private val mapView = mutableMapOf<Int, View>()
    /**
     * The next three maps describe the step indicator strip: the cell whose weight grows while its
     * step is active, the title shown only on the active step, and the status badge shown on the
     * other steps.
     */
    private val setpMapView = mutableMapOf<Int, LinearLayout>()
    private val setpTitleMapView = mutableMapOf<Int, TextView>()
    private val setpStatusMapView = mutableMapOf<Int, TextView>()

    /**
     * These rule holders are filled by the check methods and then attached to housePlanInfo.
     * ruleReferral can instead be replaced by the loaded object in initReferralRuleView, and its
     * hiddenNumberFormat is set only from the format dialog or the loaded data.
     */
    private var ruleReferral = RuleReferralInfo()
    private var ruleGuide = RuleGuideInfo()
    private var ruleSettlement = RuleSettlementInfo()
    private var manual = ManualInfo()
    /**
     * The object submitted by planAdd. It starts empty, or holds the serialized plan from the
     * intent.
     */
    open var housePlanInfo = HousePlanInfo()
    /**
     * Commission package ids chosen on the package page. They are replaced whole by
     * ChiosePackageEvent or by a loaded settlement rule, then passed back to that page and stored
     * on ruleSettlement.
     */
    var packageIds = arrayListOf<Long>()
    /**
     * The hidden-number format that still needs a display name while the format list is being
     * fetched; onSuccess compares each entity's format against it.
     */
    var tempFormat = ""
    /**
     * Position in commissionDescList of the chosen commission label, or -1 when none is chosen.
     * checkRuleSettlement rejects -1.
     */
    var selectCommissionDescIndex = -1

    var mHandler = Handler()

    /**
     * The labels offered in the commission description dialog. Their positions are the indices
     * stored in selectCommissionDescIndex.
     */
    var commissionDescList = arrayListOf<String>()

    /**
     * Backs PlanCityAdapter as the same list instance, so edits made here show after
     * notifyDataSetChanged. It is also sent to the city picker and turned into cityIds by
     * checkCity.
     */
    private var mCityData: MutableList<MarketACityListInfo> = ArrayList()

    /**
     * Delivered on the main thread, so the RecyclerView can be touched directly. The event's list
     * replaces the current cities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addCityEvent(event: AddPlanCityEvent) {
        var list = event.list
        initMarketCitiesView(list)
    }


    /**
     * Keeps the event's list object itself as packageIds. With three ids the label reads
     * "已选3个佣金套餐"; an empty list clears the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun packageIdEvent(event: ChiosePackageEvent) {
        var list = event.list
        packageIds = list
        if (packageIds.size > 0) {
            findViewById<TextView>(R.id.tvCommitChiose).text = "已选" + packageIds.size + "个佣金套餐"
        } else {
            findViewById<TextView>(R.id.tvCommitChiose).text = ""
        }
    }


    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun getViewById(): Int = R.layout.activity_plan_add

    /**
     * isEdit is read only inside the apply block, so a true "isEdit" extra without a housePlanInfo
     * extra still leaves isEdite false. projectId always overwrites the value carried by the
     * passed plan.
     */
    override fun initExtras() {
        projectId = intent.getIntExtra("projectId", 0)
        val mObj = intent.getSerializableExtra("housePlanInfo")
        mObj?.apply {
            housePlanInfo = mObj as HousePlanInfo
            isEdite = intent.getBooleanExtra("isEdit", false)
        }
        housePlanInfo.projectId = projectId
        if (!isEdite) housePlanInfo.marketTitle = "方案1"
        // initCommisonRuleView matches a loaded description against commissionDescList, so the
        // list must be filled before the views are restored.
        initCommissionDesList()
    }

    /**
     * The step maps must be filled before anything navigates. Saved rules are then pushed back
     * into the widgets, either when editing or when the passed plan already has a marketId.
     */
    override fun initViews() {
        super.initViews()
        initPageValue()
        if (isEdite || housePlanInfo.marketId > 0) {//编辑状态或再次新建
            if (null != housePlanInfo.ruleReferral) {
                initReferralRuleView(housePlanInfo.ruleReferral)
            }
            if (null != housePlanInfo.ruleGuide) {
                initGuideRuleeView(housePlanInfo.ruleGuide)
            }
            if (null != housePlanInfo.ruleSettlement) {
                initCommisonRuleView(housePlanInfo.ruleSettlement)
            }
            if (null != housePlanInfo.manual) {
                initManualView(housePlanInfo.manual)
            }
            if (housePlanInfo.marketId > 0) {
                initMarketBaseInfoView(housePlanInfo)
            }
        }
        // Limits the commission amount to two integer digits and one decimal digit. For example,
        // "123" is cut to "12" and "12.34" to "12.3".
        setPoint(findViewById(R.id.etCommissionValue), 1, 2)
    }

    /**
     * The title bar's back action and the system back action both go through the same
     * confirmation, so the screen closes only after confirming.
     */
    override fun onClickLeftTv() {
        backDialog()
    }

    override fun onBackPressed() {
        backDialog()
    }

    /**
     * The order here fixes each label's index. Reordering the list changes which label a stored
     * selectCommissionDescIndex points to, but loaded plans are matched by text.
     */
    private fun initCommissionDesList() {
        commissionDescList.add("最高赚")//最高赚
        commissionDescList.add("最低赚")//最低赚
        commissionDescList.add("一套赚")//一套赚
    }

    /**
     * Confirming calls finish with nothing saved. Dismissing leaves the form as it is.
     */
    fun backDialog() {
        ConfirmDialog.Builder(activity)
            .setContent("信息还未提交，确认要离开吗")
            .setOnConfirmListener { finish() }
            .create().show(activity.supportFragmentManager.beginTransaction(), "backDialog")
    }

    /**
     * Keys 0 to 3 line up with the values step takes, which is what lasetView and nextStepValue
     * index by.
     */
    open fun initPageValue() {
        mTitleBar.setTitleText("创建新方案")

        mapView[0] = findViewById<LinearLayout>(R.id.planRecord)
        mapView[1] = findViewById<LinearLayout>(R.id.planGuide)
        mapView[2] = findViewById<LinearLayout>(R.id.planCommission)
        mapView[3] = findViewById<LinearLayout>(R.id.planCity)

        setpMapView[0] = findViewById<LinearLayout>(R.id.linePlan2)
        setpMapView[1] = findViewById<LinearLayout>(R.id.linePlan3)
        setpMapView[2] = findViewById<LinearLayout>(R.id.linePlan4)
        setpMapView[3] = findViewById<LinearLayout>(R.id.linePlan6)

        setpStatusMapView[0] = findViewById<TextView>(R.id.tvStatus2)
        setpStatusMapView[1] = findViewById<TextView>(R.id.tvStatus3)
        setpStatusMapView[2] = findViewById<TextView>(R.id.tvStatus4)
        setpStatusMapView[3] = findViewById<TextView>(R.id.tvStatus6)

        setpTitleMapView[0] = findViewById<TextView>(R.id.tvTitle2)
        setpTitleMapView[1] = findViewById<TextView>(R.id.tvTitle3)
        setpTitleMapView[2] = findViewById<TextView>(R.id.tvTitle4)
        setpTitleMapView[3] = findViewById<TextView>(R.id.tvTitle6)
    }

    open fun initNextButtonEvent() {
        findViewById<LinearLayout>(R.id.nextStep).setOnClickListener {
            // On the last step the button submits instead of advancing. The city ids are copied
            // into housePlanInfo before planAdd so the request carries the current list.
            // checkManual is called here, because the 3 branch of the when below is never
            // reached while this branch catches step 3 first.
            if (step >= 3) {
                checkManual()
                checkCity()
                mPresenter.planAdd(housePlanInfo)
            } else {
                when (step) {
                    0 -> {
                        if (!checkRuleReferral()) return@setOnClickListener
                    }
                    1 -> {
                        if (!checkRuleGuide()) return@setOnClickListener
                    }
                    2 -> {
                        if (!checkRuleSettlement()) return@setOnClickListener
                    }
                    3 -> {
                        checkManual()
                    }
                }
                // lasetView must run while step still points at the page being left, because it
                // restyles that step as done. nextStepValue runs after the increment to show the
                // new page. Going from step 1 to step 2 hides planGuide and shows planCommission.
                lasetView()
                step++
                nextStepValue()
            }
        }

        // Going back runs no validation; the values stay in the widgets and are checked again on
        // the next forward click. This button is hidden on step 0, which keeps step from going
        // below 0 through this path.
        findViewById<LinearLayout>(R.id.lastStep).setOnClickListener {
            lasetView()
            step--
            nextStepValue()
        }

        // planCity is also the step 3 page container, so a click anywhere on that page opens the
        // picker. The current cities go along with the request, and the picker's choice comes back
        // as an AddPlanCityEvent.
        findViewById<LinearLayout>(R.id.planCity).setOnClickListener {

            ARouter.getInstance().build("/project/page/plan_chiose_city")
                .withBoolean("isChiose", true)
                .withInt("projectId", projectId).withSerializable("chioseCityList", mCityData as Serializable)
                .navigation()
        }
    }

    /**
     * Wires every listener once: the step buttons, the pickers, cursor placement, character
     * counters and checkbox behaviour.
     */
    override fun initEvent() {
        super.initEvent()
        initNextButtonEvent()

        // The current ids are sent so the package page can show them as chosen. The new selection
        // comes back as a ChiosePackageEvent.
        findViewById<TextView>(R.id.tvCommitChiose).setOnClickListener {
            ARouter.getInstance().build("/project/page/plan_commion_package")
                .withSerializable("chiosePackageIds", packageIds as Serializable)
                .withInt("projectId", projectId)
                .navigation()
        }


        // For these single inputs, focusing only moves the cursor to the end of the existing text.
        val inputTextWidget = findViewById<EditText>(R.id.marketTitle)
        initFocusChange(inputTextWidget)

        val protectivePeriod = findViewById<EditText>(R.id.protectivePeriod)
        initFocusChange(protectivePeriod)

        val referralGuideMinutes = findViewById<EditText>(R.id.referralGuideMinutes)
        initFocusChange(referralGuideMinutes)

        val customerAge = findViewById<EditText>(R.id.customerAge)
        initFocusChange(customerAge)

        val customerCareer = findViewById<EditText>(R.id.customerCareer)
        initFocusChange(customerCareer)

        val customerWorkRegion = findViewById<EditText>(R.id.customerWorkRegion)
        initFocusChange(customerWorkRegion)

        val customerPurpose = findViewById<EditText>(R.id.customerPurpose)
        initFocusChange(customerPurpose)

        val customerBudget = findViewById<EditText>(R.id.customerBudget)
        initFocusChange(customerBudget)

        // Each long text field is paired with a label that shows its current character count.
        val etBoby = findViewById<EditText>(R.id.sellingPoint)
        val tvBoby = findViewById<TextView>(R.id.sellingPointSize)
        initAddTextChanged(etBoby, tvBoby)

        val etPerson = findViewById<EditText>(R.id.projectSupport)
        val tvPerson = findViewById<TextView>(R.id.projectSupportSize)
        initAddTextChanged(etPerson, tvPerson)

        val etPersonRule = findViewById<EditText>(R.id.ruleSummary)
        val tvPersonRule = findViewById<TextView>(R.id.ruleSummarySize)
        initAddTextChanged(etPersonRule, tvPersonRule)

        val etGuanached = findViewById<EditText>(R.id.confirmMaterialsDemand)
        val tvGuanached = findViewById<TextView>(R.id.confirmMaterialsDemandSize)
        initAddTextChanged(etGuanached, tvGuanached)

        val etAddedBonus1 = findViewById<EditText>(R.id.addedBonus)
        val tvAddedBonus1 = findViewById<TextView>(R.id.addedBonusSize)
        initAddTextChanged(etAddedBonus1, tvAddedBonus1)

        val etSettlementFlow = findViewById<EditText>(R.id.settlementFlow)
        val tvSettlementFlow = findViewById<TextView>(R.id.settlementFlowSize)
        initAddTextChanged(etSettlementFlow, tvSettlementFlow)

        val etAddedBonus2 = findViewById<EditText>(R.id.commionAddedBonus)
        val tvAddedBonus2 = findViewById<TextView>(R.id.commionAddedBonusSize)
        initAddTextChanged(etAddedBonus2, tvAddedBonus2)

        val etTvPersonRule = findViewById<EditText>(R.id.tvRuleSummary)
        val tvTvPersonRule = findViewById<TextView>(R.id.tvRuleSummarySize)
        initAddTextChanged(etTvPersonRule, tvTvPersonRule)

        val etCustomerDevelopmentSkills = findViewById<EditText>(R.id.customerDevelopmentSkills)
        val tvCustomerDevelopmentSkills = findViewById<TextView>(R.id.customerDevelopmentSkillsSize)
        initAddTextChanged(etCustomerDevelopmentSkills, tvCustomerDevelopmentSkills)



        // All of these go through switchCheckBox. Only the hidden-number, ID card and ID format
        // boxes get extra behaviour there.
        val cbCanTravel = findViewById<CheckBox>(R.id.investTravel)
        switchCheckBox(cbCanTravel)

        val needAppointGuide = findViewById<CheckBox>(R.id.needAppointGuide)
        switchCheckBox(needAppointGuide)

        val acbHiddenMobileReferral = findViewById<CheckBox>(R.id.allowHiddenMobileRule)
        switchCheckBox(acbHiddenMobileReferral)

        val acbIdCardNoReferral = findViewById<CheckBox>(R.id.allowcrdMobileRule)
        switchCheckBox(acbIdCardNoReferral)

        val acbHiddenCrdFormat1 = findViewById<CheckBox>(R.id.hiddenCrdFormat1)
        switchCheckBox(acbHiddenCrdFormat1)

        val acbHiddenCrdFormat2 = findViewById<CheckBox>(R.id.hiddenCrdFormat2)
        switchCheckBox(acbHiddenCrdFormat2)

        val allowHiddenMobileGuide = findViewById<CheckBox>(R.id.allowHiddenMobileGuide)
        switchCheckBox(allowHiddenMobileGuide)

        val msgCode = findViewById<CheckBox>(R.id.msgCode)
        switchCheckBox(msgCode)

        val qrCode = findViewById<CheckBox>(R.id.qrCode)
        switchCheckBox(qrCode)

        // This replaces nothing from initFocusChange, because settlementFlow only has a text
        // watcher. It gets the same move-to-end behaviour here.
        findViewById<EditText>(R.id.settlementFlow).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    val settlementFlow = findViewById<EditText>(R.id.settlementFlow)
                    settlementFlow.setSelection(settlementFlow.text.length)
                }
            }
        }

        // The fetched list arrives in onSuccess under code 122. With isGetFormatUi false, it opens
        // the format dialog instead of just labelling the field.
        findViewById<TextView>(R.id.phoneNumberFormat).setOnClickListener {
            mPresenter.getHintMobileList()
        }

        initCommissionEvent()
    }


    /**
     * Tapping the description label opens the dialog that sets both the label text and
     * selectCommissionDescIndex.
     */
    fun initCommissionEvent() {
        findViewById<TextView>(R.id.tvCommissionDesc).setOnClickListener {
            showCommissionDescList()
        }
    }

    /**
     * Sets the cursor after the last character whenever the field gains focus, instead of where
     * the tap landed.
     */
    fun initFocusChange(inputText: EditText) {
        inputText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                //获得焦点时光标移到末尾
                if (hasFocus) {
                    inputText.setSelection(inputText.text.length)
                }
            }
        }
    }

    /**
     * The count is the length of the whole text after every change, including text set by the init
     * methods. Typing "abc" shows "3".
     */
    fun initAddTextChanged(inputText: EditText, inputTextSize: TextView) {
        inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                //显示已输入字数
                inputTextSize.text = inputText.text.length.toString()
            }
        })
    }

    /**
     * The when compares the box by identity with views looked up again by id. The two ID format
     * boxes act as a pair where exactly one stays checked: checking one unchecks the other, and
     * unchecking the only checked one checks it again.
     */
    fun switchCheckBox(mBox: CheckBox) {
        mBox.setOnCheckedChangeListener { button, b ->
            mBox.isChecked = b
            when (mBox) {
                findViewById<CheckBox>(R.id.allowHiddenMobileRule) -> {//是否允许隐号
                    viewHiddenNumberFormat(b)//显示隐号规则
                }
                findViewById<CheckBox>(R.id.allowcrdMobileRule) -> {//是否需要身份证号
                    viewHiddenCrdFormat(b)//是否需要输入身份证号码
                }
                // When format1 is checked, it unchecks format2. That fires format2's listener with
                // false, and since format1 is now checked, nothing is re-checked.
                findViewById<CheckBox>(R.id.hiddenCrdFormat1) -> {
                    if (b) {
                        findViewById<CheckBox>(R.id.hiddenCrdFormat2).isChecked = false
                    } else {
                        if (!findViewById<CheckBox>(R.id.hiddenCrdFormat2).isChecked) {
                            findViewById<CheckBox>(R.id.hiddenCrdFormat1).isChecked = true
                        }
                    }
                }
                findViewById<CheckBox>(R.id.hiddenCrdFormat2) -> {
                    if (b) {
                        findViewById<CheckBox>(R.id.hiddenCrdFormat1).isChecked = false
                    } else {
                        if (!findViewById<CheckBox>(R.id.hiddenCrdFormat1).isChecked) {
                            findViewById<CheckBox>(R.id.hiddenCrdFormat2).isChecked = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Each click on either view flips both, so two views that start in opposite states stay
     * opposite. The hidden-number row follows switch1 only when switch1 is the
     * allowHiddenMobileRule box.
     */
    fun switchButton(switch1: TextView, switch2: TextView) {
        switch1.setOnClickListener {
            //有两个按钮，都是开关按钮，点击后状态变换状态
            switch1.isSelected = !switch1.isSelected
            switch2.isSelected = !switch2.isSelected
            if (switch1 == findViewById<CheckBox>(R.id.allowHiddenMobileRule)) {
                viewHiddenNumberFormat(switch1.isSelected)
            }
        }
        switch2.setOnClickListener {
            switch1.isSelected = !switch1.isSelected
            switch2.isSelected = !switch2.isSelected
            if (switch1 == findViewById<CheckBox>(R.id.allowHiddenMobileRule)) {
                viewHiddenNumberFormat(switch1.isSelected)
            }
        }
    }

    /**
     * Showing the format row always resets the choice to format1. Hiding it leaves both boxes as
     * they were.
     */
    fun viewHiddenCrdFormat(flag: Boolean) {
        if (flag) {
            findViewById<RelativeLayout>(R.id.reCrdFormat).visibility = View.VISIBLE
            findViewById<View>(R.id.lingCrdFormat).visibility = View.VISIBLE
            findViewById<CheckBox>(R.id.hiddenCrdFormat1).isChecked = true
            findViewById<CheckBox>(R.id.hiddenCrdFormat2).isChecked = false
        } else {
            findViewById<RelativeLayout>(R.id.reCrdFormat).visibility = View.GONE
            findViewById<View>(R.id.lingCrdFormat).visibility = View.GONE
        }
    }

    /**
     * Shows or hides the hidden-number format row and its divider together.
     */
    fun viewHiddenNumberFormat(flag: Boolean) {
        if (flag) {
            findViewById<RelativeLayout>(R.id.reHiddenNumberFormat).visibility = View.VISIBLE
            findViewById<View>(R.id.lingHiddenNumberFormat).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.reHiddenNumberFormat).visibility = View.GONE
            findViewById<View>(R.id.lingHiddenNumberFormat).visibility = View.GONE
        }
    }

    /**
     * Marks the current step as done. It hides the page and title, then shows the status badge
     * with the chosen background and white text. Cells other than the one for step 3 shrink back
     * to weight 1.0.
     */
    fun lasetView() {
        mapView[step]!!.isVisible(false)
        setpTitleMapView[step]!!.isVisible(false)
        setpStatusMapView[step]!!.isVisible(true)
        if (step != 3) {
            val p = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
            p.weight = 1.0f
            setpMapView[step]!!.layoutParams = p
        }
        setpStatusMapView[step]!!.setBackgroundResource(R.drawable.circle_plan_chiose)
        setpStatusMapView[step]!!.setTextColor(resources.getColor(R.color.cm_white))
    }


    /**
     * Marks the current step as active. The page and title are shown, the badge is hidden and the
     * cell widens to weight 1.8. The button text switches to submit on step 3, and the back button
     * is hidden on step 0.
     */
    fun nextStepValue() {
        mapView[step]!!.isVisible(true)
        setpTitleMapView[step]!!.isVisible(true)
        setpStatusMapView[step]!!.isVisible(false)
        if (step != 3) {
            var p = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
            p.weight = 1.8f
            setpMapView[step]!!.layoutParams = p
        }
        if (step == 3) {
            findViewById<TextView>(R.id.tvNextStep).text = "提交方案"
        } else {
            findViewById<TextView>(R.id.tvNextStep).text = "下一步"
        }

        if (step == 0) {
            findViewById<LinearLayout>(R.id.lastStep).isVisible(false)
        } else {
            findViewById<LinearLayout>(R.id.lastStep).isVisible(true)
        }
    }


    /**
     * Fails only on a blank title. Otherwise it copies the title, selling point, project support
     * and travel flag into housePlanInfo.
     */
    fun checkBaseInfo(): Boolean {
        val markTetleEdit = findViewById<EditText>(R.id.marketTitle)
        if (markTetleEdit.text.trim().isEmpty()) {
            toShowToast("请填写方案名称")
            return false
        }
        housePlanInfo.projectId = projectId
        housePlanInfo.marketTitle = markTetleEdit.text.toString().trim()
        housePlanInfo.sellingPoint = findViewById<EditText>(R.id.sellingPoint).text.toString().trim()
        housePlanInfo.projectSupport = findViewById<EditText>(R.id.projectSupport).text.toString().trim()
        housePlanInfo.isInvestTravel = findViewById<CheckBox>(R.id.investTravel).isChecked
        return true
    }


    /**
     * Rejects the page when an ID card number is required but no format is chosen, or when hidden
     * numbers are allowed but no hidden format has been picked.
     */
    open fun checkRuleReferral(): Boolean {
        val acbIdCardNoReferral = findViewById<CheckBox>(R.id.allowcrdMobileRule)
        if (acbIdCardNoReferral.isChecked) {//需要身份证号时必须选择格式
            if (!findViewById<CheckBox>(R.id.hiddenCrdFormat1).isChecked && !findViewById<CheckBox>(R.id.hiddenCrdFormat2).isChecked) {
                toShowToast("请选择身份证号格式")
                return false
            }
        }

        ruleReferral.isNeedAppointGuideTime = findViewById<CheckBox>(R.id.needAppointGuide).isChecked

        ruleReferral.isAllowHiddenMobile = findViewById<CheckBox>(R.id.allowHiddenMobileRule).isChecked

        ruleReferral.ruleSummary = findViewById<EditText>(R.id.ruleSummary).text.toString().trim()

        if (findViewById<CheckBox>(R.id.allowHiddenMobileRule).isChecked) {
            // hiddenNumberFormat has no text field. It is set from the format dialog or kept from
            // the loaded rule, so this check passes only after one of those.
            if (ruleReferral.hiddenNumberFormat == null || ruleReferral.hiddenNumberFormat.isEmpty()) {
                toShowToast("请选择隐号格式")
                return false
            }
        }

        // A blank field stores 0, which initReferralRuleView treats as nothing to show.
        if (StringUtils.isNull(findViewById<EditText>(R.id.recordRuleGuideMinutes).text.toString())) {
            ruleReferral.validityPeriodDays = 0
        } else {
            ruleReferral.validityPeriodDays = findViewById<EditText>(R.id.recordRuleGuideMinutes).text.toString().trim().toInt()
        }


        ruleReferral.isNeedIdCardNo = findViewById<CheckBox>(R.id.allowcrdMobileRule).isChecked

        // Style 1 means format1 is checked and 2 means anything else. When no ID is required,
        // idCardNoStyle keeps its previous value.
        if (findViewById<CheckBox>(R.id.allowcrdMobileRule).isChecked) {
            if (findViewById<CheckBox>(R.id.hiddenCrdFormat1).isChecked) {
                ruleReferral.idCardNoStyle = 1
            } else {
                ruleReferral.idCardNoStyle = 2
            }
        }
        ruleReferral.assignedSellers = findViewById<EditText>(R.id.assignedSellers).text.toString()
        ruleReferral.isSupportSendCar = findViewById<CheckBox>(R.id.cbSupportSendCar).isChecked
        housePlanInfo.ruleReferral = ruleReferral
        return true
    }


    /**
     * The interval is accepted from 0 to 10000 and the protective period from 0 to 1000. An
     * optional bonus text must be at least 3 characters, so "ab" is rejected and "abc" passes.
     */
    fun checkRuleGuide(): Boolean {
        val referralGuideMinutes = findViewById<EditText>(R.id.referralGuideMinutes)
        val referralGuideMinutesVal = referralGuideMinutes.text.toString().trim().length
        if (referralGuideMinutesVal > 0) {
            if (referralGuideMinutes.text.toString().trim().toInt() > 10000) {
                toShowToast("带看带看间隔最多输入10000分钟")
                return false
            }
        }

        if (referralGuideMinutes.text.toString().trim().isNotEmpty()) {
            if (referralGuideMinutes.text.toString().trim().toInt() < 0) {
                toShowToast("带看带看间隔最多输入不能小于0")
                return false
            }
        }

        val protectivePeriodEdit = findViewById<EditText>(R.id.protectivePeriod)
        if (protectivePeriodEdit.text.toString().trim().isNotEmpty()) {
            if (protectivePeriodEdit.text.toString().trim().toInt() > 1000) {
                toShowToast("带看保护期最多输入1000天")
                return false
            }
        }

        if (protectivePeriodEdit.text.toString().trim().isNotEmpty()) {
            if (protectivePeriodEdit.text.toString().trim().toInt() < 0) {
                toShowToast("带看保护期最多输入不能小于0")
                return false
            }
        }


        val addedBonusEdit = findViewById<EditText>(R.id.addedBonus)
        if (!TextUtils.isEmpty(addedBonusEdit.text.toString())) {
            if (addedBonusEdit.text.toString().length < 3) {
                toShowToast("带看奖描述需大于3个字")
                return false
            }
        }

        ruleGuide.isAllowHiddenMobile = findViewById<CheckBox>(R.id.allowHiddenMobileGuide).isChecked
        // A new confirmation-method object is built on every pass, so only the two current
        // checkbox states are sent.
        var confirmGuideMethod = ConfirmGuideMethodInfo()
        confirmGuideMethod.isMsgCode = findViewById<CheckBox>(R.id.msgCode).isChecked
        confirmGuideMethod.isQrCode = findViewById<CheckBox>(R.id.qrCode).isChecked
        ruleGuide.confirmGuideMethod = confirmGuideMethod
        ruleGuide.addedBonus = addedBonusEdit.text.toString().trim()
        ruleGuide.confirmMaterialsDemand = findViewById<EditText>(R.id.confirmMaterialsDemand).text.toString().trim()
        // Blank fields fall back to 30 for the interval and 20 for the protective period.
        if (referralGuideMinutes.text.toString().trim().isEmpty()) {
            ruleGuide.referralGuideMinutes = 30
        } else {
            ruleGuide.referralGuideMinutes = referralGuideMinutes.text.toString().trim().toInt()
        }

        if (protectivePeriodEdit.text.toString().trim().isEmpty()) {
            ruleGuide.protectivePeriod = 20
        } else {
            ruleGuide.protectivePeriod = protectivePeriodEdit.text.toString().trim().toInt()
        }

        val tvRuleSummaryText = findViewById<EditText>(R.id.tvRuleSummary)
        // The summary is written only when non-blank, so clearing the field keeps any earlier
        // value on ruleGuide.
        if (!StringUtils.isNull(tvRuleSummaryText.text.toString().trim()))
            ruleGuide.ruleSummary = tvRuleSummaryText.text.toString().trim()
        housePlanInfo.ruleGuide = ruleGuide
        return true
    }


    /**
     * Requires a chosen description, a positive amount and a settlement flow text. An optional
     * bonus must be at least 3 characters.
     */
    fun checkRuleSettlement(): Boolean {
        if (selectCommissionDescIndex == -1) {
            toShowToast("请选择佣金描述")
            return false
        }

        val etCommissionValue = findViewById<EditText>(R.id.etCommissionValue)
        // The order matters here. The empty check must come first so toFloat is not called on
        // blank text. Text that is not a number, such as a lone ".", counts as no amount.
        if (StringUtils.isEmptyOrSpace(etCommissionValue.text.toString())
            || (etCommissionValue.text.toString().toFloatOrNull() ?: 0f) <= 0
        ) {
            toShowToast("请输入佣金金额")
            return false
        }

        val settlementFlowEdit = findViewById<EditText>(R.id.settlementFlow)
        if (settlementFlowEdit.text.trim().isEmpty()) {
            toShowToast("请填写结算方式")
            return false
        }

        val commionAddedBonusEdit = findViewById<EditText>(R.id.commionAddedBonus)
        if (!TextUtils.isEmpty(commionAddedBonusEdit.text.toString())) {
            if (commionAddedBonusEdit.text.toString().length < 3) {
                toShowToast("成交奖描述需大于3个字")
                return false
            }
        }

        ruleSettlement.settlementFlow = settlementFlowEdit.text.toString().trim()
        ruleSettlement.addedBonus = commionAddedBonusEdit.text.toString().trim()
        // Stores the packageIds list itself rather than a copy, so a later ChiosePackageEvent
        // replaces the field but not this stored reference.
        ruleSettlement.packageIds = packageIds

        // The description and amount are sent as a JSON string. The amount is normalised through
        // Float, so "5" is stored as "5.0" and "12.5" stays "12.5".
        var info = CommissionRuleDescInfo()
        info.desc = findViewById<TextView>(R.id.tvCommissionDesc).text.toString()
        info.value = etCommissionValue.text.toString().toFloat().toString()

        ruleSettlement.commissionRule = Gson().toJson(info)

        housePlanInfo.ruleSettlement = ruleSettlement
        return true
    }


    /**
     * Runs no validation, so blank fields are sent as blank strings. The customerWorkRegion field
     * feeds customerLiveRegion, the same pairing initManualView uses in reverse.
     */
    fun checkManual() {
        manual.customerAge = findViewById<EditText>(R.id.customerAge).text.toString().trim()
        manual.customerCareer = findViewById<EditText>(R.id.customerCareer).text.toString().trim()
        manual.customerLiveRegion = findViewById<EditText>(R.id.customerWorkRegion).text.toString().trim()
        manual.customerPurpose = findViewById<EditText>(R.id.customerPurpose).text.toString().trim()
        manual.customerBudget = findViewById<EditText>(R.id.customerBudget).text.toString().trim()

        manual.customerDevelopmentSkills = findViewById<EditText>(R.id.customerDevelopmentSkills).text.toString().trim()

        housePlanInfo.manual = manual
    }

    /**
     * Rebuilt from mCityData at submit time, so deletions and new picks are included. With no
     * cities, cityIds is an empty list.
     */
    fun checkCity() {
        var cityIds = arrayListOf<Long>()
        for (marketCityInfo in mCityData) {
            cityIds.add(marketCityInfo.city.cityId.toLong())
        }
        housePlanInfo.cityIds = cityIds
    }

    /**
     * Intentionally empty; results are handled in onSuccess and onFail.
     */
    override fun onComplete(requestCode: Int) {

    }

    /**
     * Set by initReferralRuleView before it fetches the format list to find a stored format's
     * name. It tells onSuccess to label the field instead of opening the dialog, and both
     * callbacks clear it.
     */
    var isGetFormatUi = false

    /**
     * 成功
     */
    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        // Code 122 carries the hint-mobile list. Every other code is treated as a finished
        // planAdd: it shows a toast, posts PlanRefresh so listeners reload, and closes the screen.
        when (requestCode) {
            122 -> {
                var dataList = result as List<HintMobileEntity>
                if (!dataList.isEmpty()) {
                    // Stored through spManager only when non-empty, so an empty reply leaves any
                    // earlier stored list in place.
                    spManager.setHintMobileList(dataList);
                }
                if (isGetFormatUi) {
                    isGetFormatUi = false;
                    if (!dataList.isEmpty()) {
                        for (mobileEntity in dataList) {
                            // Every entity whose format matches sets the label, so with duplicate
                            // formats the last match wins.
                            if (mobileEntity.format == tempFormat) {
                                findViewById<TextView>(R.id.phoneNumberFormat).text = mobileEntity.name;
                            }
                        }
                    }
                } else {
                    showHintMobileList(dataList)
                }
            }
            else -> {
                showToast("推广方案添加成功");
                EventBus.getDefault().post(PlanRefresh());
                finish()
            }
        }
    }

    /**
     * 失败
     */
    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        // Clears the lookup flag so a later format click opens the dialog, then always shows the
        // server message.
        when (requestCode) {
            122 -> {
                if (isGetFormatUi) {
                    isGetFormatUi = false;
                }
            }
        }
        toShowToast(rspMsg)
    }

    /**
     * Created on the first showHintMobileList call and reused afterwards. Later calls show the
     * items, selection and captured dataList from that first call.
     */
    var chioseDialog :ChooseItemDialog?= null


    fun showHintMobileList(dataList: List<HintMobileEntity>?) {
        // A null or empty list shows a toast and no dialog.
        if (dataList == null || dataList.isEmpty()) {
            showToast("未获取到隐号格式")
            return
        }
        var keyValues = arrayListOf<KeyValue>()
        var selectValue = -1;
        // Each item is labelled with the entity's name and its example format, and its value is
        // the list position. This is the index that onItemSelect uses to read back from dataList.
        for ((index, entity) in dataList.withIndex()) {
            keyValues.add(KeyValue("${entity.name}，如：${entity.format}", index, true))
            // Preselects the entry whose format equals the one already on ruleReferral. It stays
            // at -1 when nothing matches or no format is set yet.
            if (!TextUtils.isEmpty(ruleReferral.hiddenNumberFormat)) {
                if (ruleReferral.hiddenNumberFormat == entity.format) {
                    selectValue = index;
                }
            }
        }

        if (chioseDialog==null){
            chioseDialog = ChooseItemDialog()
            chioseDialog!!.setSelectValue(selectValue)
            chioseDialog!!.setKeyValues(keyValues)
            chioseDialog!!.setTitle("隐号格式")
            chioseDialog!!.setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                override fun onItemSelect(keyValue: KeyValue) {
                    // Sets both the visible name and the format that checkRuleReferral later
                    // requires.
                    findViewById<TextView>(R.id.phoneNumberFormat).text = dataList[keyValue.value].name;
                    ruleReferral.hiddenNumberFormat = dataList[keyValue.value].format ;
                }
            })
        }
        chioseDialog!!.show(supportFragmentManager, "choosee_item")
    }

    /**
     * Built once like chioseDialog, so its initial selection is the index held when it was first
     * opened.
     */
    private var commissionDescDialog: ChooseItemDialog? = null

    /**
     * 佣金描述
     */
    fun showCommissionDescList() {
        var keyValues = arrayListOf<KeyValue>()
        for ((index, value) in commissionDescList.withIndex()) {
            keyValues.add(KeyValue("${value}", index, true))
        }
        if (commissionDescDialog==null){
            commissionDescDialog = ChooseItemDialog()
            commissionDescDialog!!.setSelectValue(selectCommissionDescIndex)
            commissionDescDialog!!.setKeyValues(keyValues)
            commissionDescDialog!!.setTitle("佣金描述")
            commissionDescDialog!!.setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                override fun onItemSelect(keyValue: KeyValue) {
                    findViewById<TextView>(R.id.tvCommissionDesc).text = keyValue.key;
                    selectCommissionDescIndex = keyValue.value
                }
            })
        }
        commissionDescDialog!!.show(supportFragmentManager, "commissionDescDialog")
    }


    /**
     * 方案基础信息
     */
    fun initMarketBaseInfoView(mPlanBaseInfo: HousePlanInfo) {
        if (!isEdite) {
            housePlanInfo.marketId = 0
        }
        if (isEdite) {
            if (!StringUtils.isNull(mPlanBaseInfo.marketTitle) && isEdite) {
                findViewById<EditText>(R.id.marketTitle).setText(mPlanBaseInfo.marketTitle)
            }
        }

        findViewById<CheckBox>(R.id.investTravel).isChecked = mPlanBaseInfo.isInvestTravel

        if (!StringUtils.isNull(mPlanBaseInfo.sellingPoint)) {
            findViewById<EditText>(R.id.sellingPoint).setText(mPlanBaseInfo.sellingPoint)
            findViewById<TextView>(R.id.sellingPointSize).text = mPlanBaseInfo.sellingPoint.length.toString() + ""
        }

        if (!StringUtils.isNull(mPlanBaseInfo.projectSupport)) {
            findViewById<EditText>(R.id.projectSupport).setText(mPlanBaseInfo.projectSupport)
            findViewById<TextView>(R.id.projectSupportSize).text = mPlanBaseInfo.projectSupport.length.toString() + ""
        }


    }

    /**
     * 初始化报备规则
     */
    fun initReferralRuleView(info: RuleReferralInfo) {
        findViewById<CheckBox>(R.id.needAppointGuide).isChecked = info.isNeedAppointGuideTime
        findViewById<CheckBox>(R.id.allowHiddenMobileRule).isChecked = info.isAllowHiddenMobile
        if (info.isAllowHiddenMobile) {
            viewHiddenNumberFormat(true)
            if (!StringUtils.isNull(info.hiddenNumberFormat)) {
                // If the presenter cannot name the stored format, the list is fetched and
                // onSuccess fills in the name later using tempFormat.
                var name = mPresenter.getFormatValue(info.hiddenNumberFormat)
                if (TextUtils.isEmpty(name)) {
                    isGetFormatUi = true
                    tempFormat = info.hiddenNumberFormat
                    mPresenter.getHintMobileList()
                } else {
                    findViewById<TextView>(R.id.phoneNumberFormat).text = name
                }
            }
        } else {
            viewHiddenNumberFormat(false)
        }

        if (!StringUtils.isNull(info.ruleSummary)) {
            findViewById<EditText>(R.id.ruleSummary).setText(info.ruleSummary)
            findViewById<TextView>(R.id.ruleSummarySize).text = info.ruleSummary.length.toString() + ""
        }


        // A value of 0 leaves the field blank, and a blank field is saved as 0 again.
        if (info.validityPeriodDays > 0)
            findViewById<EditText>(R.id.recordRuleGuideMinutes).setText("" + info.validityPeriodDays)



        findViewById<CheckBox>(R.id.allowcrdMobileRule).isChecked = info.isNeedIdCardNo
        // viewHiddenCrdFormat(true) first checks format1; the style below then overrides it. Style
        // 2 ends with format2 checked, and any style other than 1 or 2 leaves both unchecked.
        viewHiddenCrdFormat(info.isNeedIdCardNo)
        if (info.idCardNoStyle == 1) {
            findViewById<CheckBox>(R.id.hiddenCrdFormat1).isChecked = true
            findViewById<CheckBox>(R.id.hiddenCrdFormat2).isChecked = false
        } else if (info.idCardNoStyle == 2) {
            findViewById<CheckBox>(R.id.hiddenCrdFormat1).isChecked = false
            findViewById<CheckBox>(R.id.hiddenCrdFormat2).isChecked = true
        } else {
            findViewById<CheckBox>(R.id.hiddenCrdFormat1).isChecked = false
            findViewById<CheckBox>(R.id.hiddenCrdFormat2).isChecked = false
        }

        if (!StringUtils.isNull(info.assignedSellers)) {
            findViewById<EditText>(R.id.assignedSellers).setText(info.assignedSellers)
        }
        findViewById<CheckBox>(R.id.cbSupportSendCar).isChecked=info.isSupportSendCar

        ruleReferral = info
    }

    /**
     * 初始化带看规则
     */
    fun initGuideRuleeView(info: RuleGuideInfo) {
        findViewById<CheckBox>(R.id.allowHiddenMobileGuide).isChecked = info.isAllowHiddenMobile
        if (info.confirmGuideMethod != null) {

            findViewById<CheckBox>(R.id.msgCode).isChecked = info.confirmGuideMethod.isMsgCode
            findViewById<CheckBox>(R.id.qrCode).isChecked = info.confirmGuideMethod.isQrCode
        }

        findViewById<EditText>(R.id.referralGuideMinutes).setText("" + info.referralGuideMinutes)
        findViewById<EditText>(R.id.protectivePeriod).setText("" + info.protectivePeriod)

        if (!StringUtils.isNull(info.confirmMaterialsDemand)) {
            findViewById<EditText>(R.id.confirmMaterialsDemand).setText(info.confirmMaterialsDemand)
            findViewById<TextView>(R.id.confirmMaterialsDemandSize).text = info.confirmMaterialsDemand.length.toString() + ""
        }

        if (!StringUtils.isNull(info.addedBonus)) {
            findViewById<EditText>(R.id.addedBonus).setText(info.addedBonus)
            findViewById<TextView>(R.id.addedBonusSize).text = info.addedBonus.length.toString() + ""
        }

        if (!StringUtils.isNull(info.ruleSummary)) {
            findViewById<EditText>(R.id.tvRuleSummary).setText(info.ruleSummary)
            findViewById<TextView>(R.id.tvRuleSummarySize).text = info.ruleSummary.length.toString() + ""
        }

    }

    /**
     * 初始化结算规则
     */
    fun initCommisonRuleView(info: RuleSettlementInfo) {
        if (!StringUtils.isNull(info.settlementFlow)) {
            findViewById<EditText>(R.id.settlementFlow).setText(info.settlementFlow)
            findViewById<TextView>(R.id.settlementFlowSize).text = info.settlementFlow.length.toString() + ""
        }

        if (!StringUtils.isNull(info.addedBonus)) {
            findViewById<EditText>(R.id.commionAddedBonus).setText(info.addedBonus)
            findViewById<TextView>(R.id.commionAddedBonusSize).text = info.addedBonus.length.toString() + ""
        }

        if (info.packageIds != null) {
            // The loaded list is kept by reference and later sent back unchanged unless a package
            // event replaces it.
            packageIds = info.packageIds as ArrayList<Long>
        }


        if (packageIds.size > 0) {
            findViewById<TextView>(R.id.tvCommitChiose).text = "已选" + packageIds.size + "个佣金套餐"
        } else {
            findViewById<TextView>(R.id.tvCommitChiose).text = ""
        }

        // A commissionRule that fails to parse is ignored, leaving the description unselected so
        // checkRuleSettlement asks for it again. A desc that matches none of the three labels also
        // leaves the index at -1.
        if (!StringUtils.isNull(info.commissionRule)) {
            try {
                var commissionRuleDescInfo = Gson().fromJson(info.commissionRule, CommissionRuleDescInfo::class.java)
                findViewById<TextView>(R.id.tvCommissionDesc).setText(commissionRuleDescInfo.desc)
                findViewById<EditText>(R.id.etCommissionValue).setText(commissionRuleDescInfo.value)
                for ((index, value) in commissionDescList.withIndex()) {
                    if (value == commissionRuleDescInfo.desc) {
                        selectCommissionDescIndex = index
                    }
                }
            } catch (e: Exception) {

            }


        }
    }


    /**手动填写配置信息 */
    fun initManualView(info: ManualInfo) {
        if (!StringUtils.isNull(info.customerAge)) {
            findViewById<EditText>(R.id.customerAge).setText(info.customerAge)
        }

        if (!StringUtils.isNull(info.customerCareer)) {
            findViewById<EditText>(R.id.customerCareer).setText(info.customerCareer)
        }

        if (!StringUtils.isNull(info.customerLiveRegion)) {
            findViewById<EditText>(R.id.customerWorkRegion).setText(info.customerLiveRegion)
        }

        if (!StringUtils.isNull(info.customerPurpose)) {
            findViewById<EditText>(R.id.customerPurpose).setText(info.customerPurpose)
        }

        if (!StringUtils.isNull(info.customerBudget)) {
            findViewById<EditText>(R.id.customerBudget).setText(info.customerBudget)
        }

        if (!StringUtils.isNull(info.customerDevelopmentSkills)) {
            findViewById<EditText>(R.id.customerDevelopmentSkills).setText(info.customerDevelopmentSkills)
            findViewById<TextView>(R.id.customerDevelopmentSkillsSize).text = info.customerDevelopmentSkills.length.toString() + ""
        }
    }

    /**
     * Null until the first city event, which is how initMarketCitiesView tells first setup from a
     * refresh.
     */
    var mPlanCityAdapter: PlanCityAdapter? = null

    /**
     * The first call sets up the list and its touch listener. Later calls swap the contents of the
     * same mCityData in place so the adapter keeps its list.
     */
    fun initMarketCitiesView(list: List<MarketACityListInfo>) {
        if (mPlanCityAdapter == null) {
            mCityData.addAll(list)
            mPlanCityAdapter = PlanCityAdapter(mCityData)
            findViewById<RecyclerView>(R.id.cityList).layoutManager = LinearLayoutManager(activity)
            findViewById<RecyclerView>(R.id.cityList).adapter = mPlanCityAdapter
            findViewById<RecyclerView>(R.id.cityList).addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                }


                override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

                }

                // Only child clicks do anything: they ask to delete the city at that position.
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    deleteCity(position)
                }

                override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                }
            })
        } else {
            mCityData.clear()
            mCityData.addAll(list)
            mPlanCityAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The removal happens only after confirming and uses the position captured at click time.
     */
    private fun deleteCity(position: Int) {
        ConfirmDialog.Builder(activity)
            .setContent("确定删除此推广城市吗?")
            .setOnConfirmListener {
                mCityData.removeAt(position)
                mPlanCityAdapter!!.notifyDataSetChanged() }
            .create().show(activity.supportFragmentManager.beginTransaction(), "settingDefault")
    }

    /**
     * Trims extra digits right after each edit. With no dot, text longer than intDigits is cut to
     * intDigits characters; with a dot, decimals past decimalDigits are cut. The delete fires this
     * watcher again, and that second pass finds the text within limits.
     */
    open fun setPoint(editText: EditText, decimalDigits: Int, intDigits: Int) {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                val text = s.toString()
                val dotIndex = text.indexOf(".")
                //限制整数位数和小数位数
                if (dotIndex < 0) {
                    if (text.length > intDigits) {
                        s.delete(intDigits, text.length)
                    }
                } else if (text.length - dotIndex - 1 > decimalDigits) {
                    s.delete(dotIndex + decimalDigits + 1, text.length)
                }
            }
        }
        editText.addTextChangedListener(textWatcher)
    }
}
