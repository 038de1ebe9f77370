/*
 * Shows one tab of a marketing plan's detail, choosing the layout from the "tabType" argument: 1
 * referral rule, 2 guide rule, 3 commission, 4 target customer, 5 promotion cities, and any other
 * value the base info. onRefresh asks the presenter for that tab's data by marketId. Results come
 * back through onSuccess keyed by a request code, which routes them to the matching init…View
 * method, and onComplete hides the loading view. Each fetched section is stored on housePlanInfo,
 * which the edit button hands to the edit page. EventBus events reload the tab after an edit or
 * after a city is added.
 */
package com.evrivo.project.plan.ui

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.project.R
import com.evrivo.project.entity.CommissionRuleDescInfo
import com.evrivo.project.entity.HousePlanInfo
import com.evrivo.project.entity.ManualInfo
import com.evrivo.project.entity.MarketACityListInfo
import com.evrivo.project.entity.RuleGuideInfo
import com.evrivo.project.entity.RuleReferralInfo
import com.evrivo.project.entity.RuleSettlementInfo
import com.evrivo.project.event.AddPlanCityEvent
import com.evrivo.project.event.PlanRefresh
import com.evrivo.project.event.UpdatePlanDetailEvent
import com.evrivo.project.plan.logic.IPlanContract
import com.evrivo.project.plan.logic.PlanModel
import com.evrivo.project.plan.logic.PlanPresenter
import com.evrivo.project.plan.ui.adapter.CommionPackageAdapter
import com.evrivo.project.plan.ui.adapter.PlanCityAdapter
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.entities.HintMobileEntity
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_plan_base.*
import kotlinx.android.synthetic.main.fragment_plan_base.planUpdate
import kotlinx.android.synthetic.main.fragment_plan_commission.*
import kotlinx.android.synthetic.main.fragment_plan_extend_city.*
import kotlinx.android.synthetic.main.fragment_plan_guide_rule.*
import kotlinx.android.synthetic.main.fragment_plan_record_rule.*
import kotlinx.android.synthetic.main.fragment_plan_target_customer.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlanDetailFragment : BaseFrameFragment<PlanPresenter, PlanModel>(), IPlanContract.View {
    /**
     * Read from the arguments and only forwarded to the edit page.
     */
    private var titleValue = ""

    /**
     * Created only when the settlement rule has a non-empty package list.
     */
    var commionPackageAdapter: CommionPackageAdapter? = null

    private var projectId = 0

    /**
     * Built on the first city result and reused for every later result.
     */
    var mPlanCityAdapter: PlanCityAdapter? = null

    /**
     * Kept so that a second delete tap cannot stack another dialog while one is showing.
     */
    private var dialog: ConfirmDialog? = null

    /**
     * Key for every presenter request; it is 0 when the argument is missing.
     */
    private var marketId: Long = 0L

    /**
     * Set in getViewById rather than initExtras, because the layout choice depends on it.
     */
    private var tabType = 0

    /**
     * Created in initViews; its retry action reruns onRefresh.
     */
    private var mLoadHelper: LoadingHelper? = null

    /**
     * Collects what this tab has loaded. The base info replaces the whole object, while each other
     * section sets only its own field.
     */
    private var housePlanInfo = HousePlanInfo()

    /**
     * Set when the hidden-number label could not be resolved locally, and cleared by the next hint
     * list result (code 122).
     */
    var isGetFormatUi = false

    /**
     * Format code waiting for its display name; it is read only while isGetFormatUi is true.
     */
    var tempFormat = ""

    /**
     * Backing list shared with mPlanCityAdapter. It is changed in place so that the adapter sees
     * new data.
     */
    private var mCityData = mutableListOf<MarketACityListInfo>()

    override fun isEventBusEnable(): Boolean = true

    override fun getViewById(): Int {
        // arguments!! throws if the fragment was created without arguments.
        tabType = arguments!!.getInt("tabType")
        return when (tabType) {
            1 -> {
                R.layout.fragment_plan_record_rule
            }
            2 -> {
                R.layout.fragment_plan_guide_rule
            }
            3 -> {
                R.layout.fragment_plan_commission
            }
            4 -> {
                R.layout.fragment_plan_target_customer
            }
            5 -> {
                R.layout.fragment_plan_extend_city
            }
            else -> R.layout.fragment_plan_base
        }
    }

    /**
     * Only reacts when the event targets this tab. Tab 3 refetches the settlement rule instead of
     * using event.info, and tab 5 is reloaded through addCityEvent instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: UpdatePlanDetailEvent) {
        if (tabType == event.type) {
            when (event.type) {
                0 -> {
                    initMarketBaseInfoView(event.info)
                }
                1 -> {
                    val ruleReferral = event.info.ruleReferral
                    initReferralRuleView(ruleReferral)
                }
                2 -> {
                    val ruleGuide = event.info.ruleGuide
                    initGuideRuleeView(ruleGuide)
                }
                3 -> {
                    mPresenter.getSettlementRule(marketId)
                }
                4 -> {
                    val manual = event.info.manual
                    initManualView(manual)
                }
            }
        }
    }

    /**
     * Only the promotion-city tab reloads its list when a city is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addCityEvent(event: AddPlanCityEvent) {
        if (tabType == 5) {
            mPresenter.marketCities(marketId)
        }
    }

    override fun initViewsValue() {
        onRefresh()
    }

    override fun initExtras() {
        super.initExtras()
        titleValue = arguments!!.getString("titleValue")
        marketId = arguments!!.getLong("marketId", 0)
        projectId = arguments!!.getInt("projectId", 0)
    }

    /**
     * Tabs other than 5 get an edit button that opens the edit page with the current
     * housePlanInfo. Tab 5 instead gets a button that opens city selection with isChiose set to
     * false.
     */
    override fun initEvent() {
        if (tabType != 5) {
            planUpdate.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Stamps marketId onto the object before it is serialized for the edit page.
                    housePlanInfo.marketId = marketId
                    ARouter.getInstance()
                            .build("/project/page/plan_edit")
                            .withInt("projectId", projectId)
                            .withInt("tabType", tabType)
                            .withBoolean("isEdit", true)
                            .withString("titleValue", titleValue)
                            .withSerializable("housePlanInfo", housePlanInfo)
                            .navigation()

                }

            })
        } else {
            planCity.setOnClickListener {
                ARouter.getInstance()
                        .build("/project/page/plan_chiose_city")
                        .withInt("projectId", projectId)
                        .withLong("marketId", marketId)
                        .withBoolean("isChiose", false)
                        .navigation()

            }
        }
    }

    /**
     * Uses the same tab-to-request mapping as getViewById, so each layout gets its own data.
     */
    fun onRefresh() {
        when (tabType) {
            1 -> {
                mPresenter.getReferralRule(marketId)
            }
            2 -> {
                mPresenter.getGuideRule(marketId)
            }
            3 -> {
                mPresenter.getSettlementRule(marketId)
            }
            4 -> {
                mPresenter.getManual(marketId)
            }
            5 -> {
                mPresenter.marketCities(marketId)
            }
            else -> {
                mPresenter.getMarketBaseInfo(marketId)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        mLoadHelper = LoadingHelper(childFragmentManager, R.id.dataLoadingView, Runnable {
            onRefresh()
        })
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        // Code 119 means a change succeeded. PlanRefresh is posted so that other screens can
        // reload, and then this tab reloads.
        if (119 == requestCode) {//刷新项目列表界面的信息
            EventBus.getDefault().post(PlanRefresh())
            onRefresh()
        } else if (122 == requestCode) {
            val infos = result as List<HintMobileEntity>
            // An empty list does not overwrite the hint formats already cached in spManager.
            if (infos.isNotEmpty()) {
                spManager.hintMobileList = infos
            }

            // This resolves a pending hidden-number label. For example, if tempFormat matches an
            // entry's format, that entry's name is shown. If nothing matches, the label stays
            // empty.
            if (isGetFormatUi) {
                isGetFormatUi = false
                if (infos.isNotEmpty()) {
                    for (info in infos) {
                        if (info.format == tempFormat) {
                            hiddenNumberFormat.text = info.name
                        }
                    }
                }
            }
        } else {
            // Codes 0–5 are the same numbers as the tabs, so each result type is cast to that
            // tab's entity.
            when (requestCode) {
                0 -> {
                    initMarketBaseInfoView(result as HousePlanInfo)
                }
                1 -> {
                    initReferralRuleView(result as RuleReferralInfo)
                }
                2 -> {
                    initGuideRuleeView(result as RuleGuideInfo)
                }
                3 -> {
                    initCommisonRuleView(result as RuleSettlementInfo)
                }
                4 -> {
                    initManualView(result as ManualInfo)
                }
                5 -> {
                    initMarketCitiesView(result as MutableList<MarketACityListInfo>)
                }
            }
        }

    }

    fun initMarketBaseInfoView(mPlanBaseInfo: HousePlanInfo) {
        housePlanInfo = mPlanBaseInfo
        // A null title leaves the layout's existing text unchanged.
        if (!StringUtils.isNull(mPlanBaseInfo.marketTitle))
            baseMarketTitle.text = mPlanBaseInfo.marketTitle
        baseInvestTravel.text = if (mPlanBaseInfo.isInvestTravel) "是" else "否"
        baseSellingPoint.text = mPlanBaseInfo.sellingPoint
        projectSupport.text = mPlanBaseInfo.projectSupport
    }

    /**报备规则
     */
    fun initReferralRuleView(info: RuleReferralInfo) {
        housePlanInfo.ruleReferral = info
        ruleNeedAppointGuideTime.text = if (info.isNeedAppointGuideTime) "需要" else "不需要"
        // 7 days shows "7天". A value of 0 or less shows "永久" (permanent).
        if (info.validityPeriodDays > 0) {
            guideValidityPeriodDays.text = info.validityPeriodDays.toString() + "天"
        } else {
            guideValidityPeriodDays.text = "永久"
        }

        // When hidden numbers are allowed, the presenter first tries a local lookup. An empty
        // answer shows a blank label and requests the hint list; the name is filled in later by
        // the code 122 branch of onSuccess.
        hiddenNumberFormat.text =
                if (info.isAllowHiddenMobile) {
                    var formantValue = mPresenter.getFormatValue(info.hiddenNumberFormat)
                    if (TextUtils.isEmpty(formantValue)) {
                        isGetFormatUi = true
                        tempFormat = info.hiddenNumberFormat?:""
                        mPresenter.getHintMobileList()
                        formantValue = ""
                    }

                    formantValue
                } else "不允许"
        ruleSummary.text = info.ruleSummary
        // Style 1 shows the full number and 2 the last six digits. Any other style, or no ID card
        // requirement at all, shows "不需要".
        if (info.isNeedIdCardNo) {
            if (info.idCardNoStyle == 1) {
                guideIdCardNoStyle.text = "全号"
            } else if (info.idCardNoStyle == 2) {
                guideIdCardNoStyle.text = "后六位"
            } else {
                guideIdCardNoStyle.text = "不需要"
            }
        } else {
            guideIdCardNoStyle.text = "不需要"
        }
        tvSupportSendCar.text = if (info.isSupportSendCar) {"支持"} else {"不支持"}
        ruleAssignedSellers.text = info.assignedSellers

    }

    /**
     * 带看规则
     */
    fun initGuideRuleeView(info: RuleGuideInfo) {
        housePlanInfo.ruleGuide = info
        guidePlanAllowHiddenMobile.text = if (info.isAllowHiddenMobile) "允许" else "不允许"

        // msgCode shows when isMsgCode is true and qrCode when isQrCode is true. The separator
        // line shows only when both are true. When neither is true, msgCode is shown blank with
        // the default-voucher hint. A null method leaves all three views as they were.
        if (info.confirmGuideMethod != null) {
            // Clears any hint left by an earlier call, since only the neither-method case sets
            // one.
            msgCode.hint = ""
            if (info.confirmGuideMethod.isMsgCode) {
                msgCode.visibility = View.VISIBLE
                msgCode.text = "客户预约码"
            } else {
                msgCode.visibility = View.GONE
            }
            if (info.confirmGuideMethod.isQrCode) {
                if (info.confirmGuideMethod.isMsgCode) {
                    lineQrCode.visibility = View.VISIBLE
                } else {
                    lineQrCode.visibility = View.GONE
                }
                qrCode.visibility = View.VISIBLE
            } else {
                qrCode.visibility = View.GONE
                lineQrCode.visibility = View.GONE
            }

            if (!(info.confirmGuideMethod.isMsgCode || info.confirmGuideMethod.isQrCode)) {
                msgCode.visibility = View.VISIBLE
                msgCode.text = ""
                msgCode.hint = "默认支持凭证"
            }
        }


        // Numbers get their unit appended, for example 30 becomes "30分钟".
        referralGuideMinutes.text = info.referralGuideMinutes.toString() + "分钟"
        protectivePeriod.text = info.protectivePeriod.toString() + "天"
        if (!StringUtils.isNull(info.confirmMaterialsDemand))
            confirmMaterialsDemand.text = info.confirmMaterialsDemand
        addedBonus.text = info.addedBonus
        tvRuleSummary.text = info.ruleSummary
    }

    /**
     * 初始化佣金规则
     */
    fun initCommisonRuleView(info: RuleSettlementInfo) {
        housePlanInfo.ruleSettlement = info
        if (!StringUtils.isNull(info.settlementFlow))
            commionSettlementFlow.text = info.settlementFlow
        commionAddedBonus.text = info.addedBonus

        // The presenter processes the packages before the adapter is built. setChiose(false) makes
        // the list display-only.
        if (info.packages != null && info.packages.isNotEmpty() && notEmpty(info.packages)) {
            mPresenter.initRulesDetailInfo(info.packages)
            commionPackageAdapter = CommionPackageAdapter(info.packages)
            commionPackageAdapter?.setChiose(false)
            packagesList.layoutManager = LinearLayoutManager(activity)
            packagesList.adapter = commionPackageAdapter
        }

        // commissionRule holds JSON. For example, desc "总价" with value 100 shows "总价100万". A parse
        // failure is swallowed and leaves the text as it was.
        if (!StringUtils.isNull(info.commissionRule)) {
            try {
                val commissionRuleDescInfo = Gson().fromJson(info.commissionRule, CommissionRuleDescInfo::class.java)
                tvCommissionDesc.text = commissionRuleDescInfo.desc + commissionRuleDescInfo.value + "万"
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 目标客户
     */
    fun initManualView(info: ManualInfo) {
        // Each customer field shows either its value or a placeholder hint, through initCustomer.
        housePlanInfo.manual = info
        initCustomer(tvCustomerAge, info.customerAge)
        initCustomer(tvCustomerCareer, info.customerCareer)
        initCustomer(tvCustomerWorkRegion, info.customerLiveRegion)
        initCustomer(tvCustomerPurpose, info.customerPurpose)
        initCustomer(tvCustomerBudget, info.customerBudget)
        tvCustomerDevelopmentSkills.text = info.customerDevelopmentSkills
    }

    /**
     * 推广城市
     */
    fun initMarketCitiesView(list: MutableList<MarketACityListInfo>) {
        // The first call builds the adapter and the delete listener. Later calls refill mCityData
        // in place and notify the adapter.
        planCity.visibility = View.VISIBLE
        if (mPlanCityAdapter == null) {
            mCityData.addAll(list)
            mPlanCityAdapter = PlanCityAdapter(mCityData)
            cityList.layoutManager = LinearLayoutManager(activity)
            cityList.adapter = mPlanCityAdapter
            cityList.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    if (view!!.id == R.id.cityDelete) {
                        // A new dialog is created only when no earlier dialog exists or the
                        // earlier one is not showing.
                        if (null == dialog || null == dialog!!.dialog || !dialog!!.dialog!!.isShowing) {
                            dialog = ConfirmDialog.Builder(activity!!)
                                    .setContent("您确认要删除该推广城市吗?")
                                    .setOnConfirmListener(object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            // Reads mCityData at the moment of confirmation, using
                                            // the position captured when the delete button was
                                            // tapped.
                                            mPresenter.delMarketCities(marketId, mCityData[position].targetId)
                                        }

                                    }).create()
                            dialog!!.show(fragmentManager!!, "deleteCity")
                        }
                    }
                }

                override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                }

                override fun onSimpleItemClick(adapter: BaseQuickAdapter<out Any, out androidx.recyclerview.widget.RecyclerView.ViewHolder>, view: View, position: Int) {

                }

                override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                }

            })
        } else {
            // The list is cleared before the add so that a reload replaces the rows rather than
            // appending duplicates.
            mCityData.clear()
            mCityData.addAll(list)
            mPlanCityAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * A blank value shows the placeholder hint, and a filled value clears it, so a reused view
     * never shows both.
     */
    fun initCustomer(textView: TextView, value: String?) {
        if (!StringUtils.isNull(value)) {
            textView.text = value
            textView.hint = ""
        } else {
            textView.text = ""
            textView.setHint(R.string.plan_undata_hine)
        }
    }


    /**
     * Code 119 failures only show a toast. Other codes go to the base class's onFail with the
     * response code.
     */
    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        if (119 == requestCode) {
            toShowToast(rspMsg)
        } else {
            onFail(rspCode, rspMsg)
        }
    }

    /**
     * The loading view is hidden only when the finished request code equals this tab's number.
     */
    override fun onComplete(requestCode: Int) {
        if (119 != requestCode) {
            if (requestCode == tabType)
                onRefreshComplete()
        }

    }

    fun onRefreshComplete() {
        if (mLoadHelper != null)
            mLoadHelper!!.hide()
    }

}
