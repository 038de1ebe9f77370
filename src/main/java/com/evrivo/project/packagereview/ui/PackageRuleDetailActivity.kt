/*
 * Shows one settlement rule package in detail, lets a reviewer approve or reject it, and lets an
 * editor switch it on or off or ask for factoring. The package id and flags are read from the
 * intent first. The views are then set up with that id, and a detail request goes to the
 * presenter, which answers through showPackageReviewDetail. That method fills the header, splits
 * the rules into customer and developer parts in divdePart, and decides which panels show. User
 * actions go back through the presenter, and EventBus events from other screens feed new data in.
 * The selected state of tvPackageStatus and tvFactoringStatus holds the current enabled and
 * factoring state.
 */
package com.evrivo.project.packagereview.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.project.R
import com.evrivo.project.packagereview.logic.INewPackageDetailContract
import com.evrivo.project.packagereview.logic.NewPackageDetailModel
import com.evrivo.project.packagereview.logic.NewPackageDetailPresenter
import com.evrivo.project.packagereview.moduleview.PackageAgentShowModuleLayout
import com.evrivo.project.packagereview.moduleview.PackageCustomerModuleLayout
import com.evrivo.project.packagereview.moduleview.PackageDevModuleLayout
import com.evrivo.project.packagereview.moduleview.PackageOtherCityModuleLayout
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.event.PackageFactoringStatusEvent
import com.quavanor.mobile.event.WorkProcessRefreshEvent
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.mobile.widget.review.ReviewLayout
import com.quavanor.mobile.widget.review.ReviewLogLayout
import com.quavanor.nh.settlement.api.dto.SettlementAgentPresentationDto
import com.quavanor.nh.settlement.api.dto.SettlementAgentSettleableCriteriaDto
import com.quavanor.nh.settlement.api.dto.SettlementDetailDto
import com.quavanor.nh.settlement.api.dto.SettlementGuideSettleableRuleDto
import com.quavanor.nh.trade.api.dto.AddSettlementDto
import com.quavanor.nh.trade.api.dto.CooperationPlanDto

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能描述：结算规则详情
 */
@Route(path = "/project/page/review_package")
class PackageRuleDetailActivity : BaseFrameActivity<NewPackageDetailPresenter, NewPackageDetailModel>(), INewPackageDetailContract.View, ReviewLayout.OnReviewSuccessListener {

    companion object {
        /**
         * Puts the package id under "businessId" and the review flag under "canReview", the keys
         * initExtras reads back.
         */
        fun toHere(activity: Activity, packageId: Long, canReview: Boolean) {
            val mIntent = Intent(activity, PackageRuleDetailActivity::class.java)
            mIntent.putExtra("businessId", packageId)
            mIntent.putExtra("canReview", canReview)
            activity.startActivity(mIntent)
        }

        /**
         * No extras are put here, so mPackageId stays 0 and mCanReview false, and the detail
         * request is made with id 0.
         */
        fun toHere(activity: Activity) {
            val mIntent = Intent(activity, PackageRuleDetailActivity::class.java)
            activity.startActivity(mIntent)
        }
    }

    /**
     * Sent with every presenter call and given to the review and log layouts; 0 when the intent
     * carries no "businessId".
     */
    private var mPackageId: Long = 0

    /**
     * True only when the caller opened the screen for review; it is needed for reviewMode and
     * rules out the enable/disable row.
     */
    private var mCanReview: Boolean = false

    /**
     * Defaults to true; neither toHere puts "canEdit", so it changes only when the intent carries
     * that key.
     */
    private var mCanEdit: Boolean = true

    /**
     * Passed to readLog on the log layout; defaults to 0 when the intent has no "msgId".
     */
    private var msgId: Long = 0

    /**
     * Set by refreshAgentShow and read by settingSuccess, so settingSuccess relies on an event
     * having arrived first.
     */
    var mAgentInput: SettlementAgentPresentationDto? = null

    override fun getViewById(): Int {
        return R.layout.activity_package_rule_detail
    }

    override fun initExtras() {
        super.initExtras()
        mPackageId = getExtras("businessId", 0L) as Long
        mCanReview = getExtras("canReview", false) as Boolean
        mCanEdit = getExtras("canEdit",true) as Boolean
        msgId = getExtras("msgId", 0L) as Long
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("结算规则详情")
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loading, mReloadAction)
        // Both layouts take mPackageId from initExtras, so the extras must be read before this
        // runs.
        findViewById<ReviewLayout>(R.id.reviewLayout).initView(this, ComplaintTypeEnum.PACKAGE_AUDIT.type, mPackageId)
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).initView(this, ComplaintTypeEnum.PACKAGE_AUDIT.type, mPackageId)
        // The enable/disable row stays hidden until the detail shows the package is approved and
        // editable.
        findViewById<RelativeLayout>(R.id.llPackageStatus).isVisible(false)
    }

    private fun onRefresh() {
        // Used as the loading helper's reload action; it repeats the same request that
        // initViewsValue makes on first load.
        mLoadingHelper?.showLoading()
        mPresenter?.getPackageReviewDetail(mPackageId)
    }

    private val mReloadAction = Runnable {
        onRefresh()
    }

    override fun initViewsValue() {
        super.initViewsValue()
        //获取详情
        mLoadingHelper?.showLoading()
        mPresenter.getPackageReviewDetail(mPackageId)
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ReviewLayout>(R.id.reviewLayout).reviewSuccessListener = this@PackageRuleDetailActivity
        // A selected status label means the package is enabled, so the dialog asks to disable it,
        // and otherwise asks to enable it.
        findViewById<RelativeLayout>(R.id.llPackageStatus).setOnClickListener {
            val enableStr = if (findViewById<TextView>(R.id.tvPackageStatus).isSelected) {
                "停用"
            } else {
                "启用"
            }
            val confirmDialog = ConfirmDialog.Builder(activity)
                    .setContent("您确定" + enableStr + "此结算规则吗？")
                    .setTitle("结算规则状态")
                    .setOnConfirmListener {
                        // The label is flipped before the request, and the flipped state is what
                        // enablePackage sends; with the label selected (enabled), false is sent.
                        showPackageStatus(!findViewById<TextView>(R.id.tvPackageStatus).isSelected)
                        mPresenter.enablePackage(mPackageId, findViewById<TextView>(R.id.tvPackageStatus).isSelected)
                    }
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .create()

            confirmDialog.show(activity.supportFragmentManager, this::class.java.simpleName)
        }
    }

    /**
     * Marks the factoring label and posts the package id so that other screens can react.
     */
    override fun enableFactoringStatusSuccess(factoring: Boolean) {
        findViewById<TextView>(R.id.tvFactoringStatus).isSelected = factoring
        EventBus.getDefault().post(PackageFactoringStatusEvent(mPackageId))
    }

    override fun onReviewSuccess(auditStatus: Int) {
        // Other screens are told to refresh, the message is marked read, result code 200 is set,
        // and the activity closes 200 ms later.
        EventBus.getDefault().post(WorkProcessRefreshEvent())

        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).readLog(msgId)
        setResult(200)
        mLocalHandler.postDelayed({
            finish()
        }, 200)
    }

    @SuppressLint("SetTextI18n")
    override fun showPackageReviewDetail(packageDetailOutput: SettlementDetailDto?) {
        mLoadingHelper.hide()
        packageDetailOutput?.let { mDetailData ->
            findViewById<TextView>(R.id.tv_project_name).text = mDetailData.estateName //楼盘名称
            findViewById<TextView>(R.id.tv_project_info1).text = "楼盘ID: ${mDetailData.estateId} ${mDetailData.cityName ?: ""}"
            findViewById<TextView>(R.id.tv_project_info2).text = "项目ID: ${mDetailData.settlementBaseInfo?.projectId ?: "--"}"
            findViewById<NameValueLayout>(R.id.nvlPackageName).setValue(mDetailData.settlementBaseInfo?.settlementName)
            findViewById<NameValueLayout>(R.id.nvlContractParty).setValue(mDetailData.settlementBaseInfo?.contractParty)
            // The listener runs before each draw and switches the value to left alignment once it
            // wraps past one line; returning true lets the draw go on.
            findViewById<NameValueLayout>(R.id.nvlContractParty).tvValue.viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            if (findViewById<NameValueLayout>(R.id.nvlContractParty).tvValue.lineCount > 1) {
                                findViewById<NameValueLayout>(R.id.nvlContractParty).tvValue.gravity = Gravity.LEFT
                            }
                            return true
                        }
                    })

            divdePart(mDetailData)

            // Selected only when isFactoring is exactly 1; null or any other value leaves it
            // unselected.
            findViewById<TextView>(R.id.tvFactoringStatus).isSelected = (mDetailData.settlementBaseInfo?.isFactoring != null && mDetailData.settlementBaseInfo?.isFactoring == 1)
            findViewById<TextView>(R.id.tvFactoringStatus).setOnClickListener {
                // Clicks do something only while factoring is off, so a package already marked as
                // factoring ignores taps.
                if (!findViewById<TextView>(R.id.tvFactoringStatus).isSelected) {
                    val projectBusinessId = mDetailData.settlementBaseInfo?.projectBusinessId ?: 0L
                    //是否已经绑定项目
                    if (projectBusinessId > 0L) {
                        val confirmDialog = ConfirmDialog.Builder(activity!!)
                                .setContent(if (findViewById<TextView>(R.id.tvFactoringStatus).isSelected) "该结算规则确认不走闪佣？" else "该结算规则确认要申请走闪佣？")
                                .setOnConfirmListener {
                                    // Missing project id or status fall back to 0, and the last
                                    // argument is the opposite of the current state, so true in
                                    // this branch.
                                    mPresenter.enableSettlementFactoringStatus(mPackageId, mDetailData.settlementBaseInfo?.projectBusinessId
                                            ?: 0L, mDetailData.settlementBaseInfo?.status?.toInt()
                                            ?: 0, !findViewById<TextView>(R.id.tvFactoringStatus).isSelected)
                                }
                                .create()

                        confirmDialog.show(supportFragmentManager, "factoring")
                    } else {
                        ChangeFactoringStatusActivity.toHere(activity, mDetailData.settlementBaseInfo)
                    }
                }
            }
            // The cooperation plan row is shown only when a project business id above 0 is linked.
            findViewById<NameValueLayout>(R.id.nvlCoopPlan).isVisible((mDetailData.settlementBaseInfo?.projectBusinessId
                    ?: 0L) > 0L)
            findViewById<NameValueLayout>(R.id.nvlCoopPlan).setValue(mDetailData.settlementBaseInfo?.projectBusinessTitle)

            findViewById<NameValueLayout>(R.id.nvlReviewStatus).setValue(
                    when (mDetailData.settlementBaseInfo?.auditStatus?.toInt()) {
                        1 -> "结算规则审核中"
                        2 -> "结算规则审核通过"
                        3 -> "结算规则审核拒绝"
                        else -> "--"
                    })
            // Uses the same audit status cases as the label, so each status keeps a matching
            // color.
            findViewById<NameValueLayout>(R.id.nvlReviewStatus).tvValue.setTextColor(
                    ContextCompat.getColor(this, when (mDetailData.settlementBaseInfo?.auditStatus?.toInt()) {
                        1 -> R.color.cm_status_orange
                        2 -> R.color.cm_status_green
                        3 -> R.color.cm_status_red
                        else -> R.color.cm_text_09
                    }))
            //是否为闪佣
            findViewById<RelativeLayout>(R.id.llFactoringStatus).isVisible(true)
            //是否可以启用禁用
            val showPackageStateArea = !mCanReview && mCanEdit && mDetailData.settlementBaseInfo?.auditStatus?.toInt() == 2//审核通过
            // Example: canReview false, canEdit left at true and auditStatus 2 gives a visible
            // row; opening for review hides it whatever the status.
            findViewById<RelativeLayout>(R.id.llPackageStatus).isVisible(showPackageStateArea)
            //是否需要审核
            val reviewMode = mCanReview && mDetailData.settlementBaseInfo?.auditStatus?.toInt() == 1 && mDetailData.canAudit == 1
            findViewById<LinearLayout>(R.id.flReview).isVisible(reviewMode)
            // When no review is shown, the message is marked read at once; in review mode that
            // waits for onReviewSuccess.
            if (!reviewMode) {
                findViewById<ReviewLogLayout>(R.id.layoutReviewLog).readLog(msgId)
            }

            // Only status 1 counts as enabled; null or any other value shows the package as
            // disabled.
            showPackageStatus(mDetailData.settlementBaseInfo?.status != null && mDetailData.settlementBaseInfo?.status == 1.toByte())
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showPackageStatus(enable: Boolean) {
        findViewById<TextView>(R.id.tvPackageStatus).isSelected = enable
    }

    override fun settingSuccess(success: Int) {
        // Redraws the agent module from mAgentInput, which refreshAgentShow stored before sending
        // the request.
        findViewById<PackageAgentShowModuleLayout>(R.id.agentShowModlue).setViewShow(mAgentInput!!)
        showToast("修改经纪人端展示状态成功")
    }

    override fun settingFail(msg: String?) {

    }

    @SuppressLint("SetTextI18n")
    private fun divdePart(settlementDto: SettlementDetailDto) {
        // Both DTOs are filled only here, and the module setters read them after the three loops
        // finish.
        val customerDto: AddSettlementDto = AddSettlementDto()
        val developerDto = AddSettlementDto()

        var receivablePay: Byte? // 计算方式-基础结算
        var criteriaPay: Byte?// 特殊条件结算

        if (settlementDto.receivableSettleableRules != null
                && settlementDto.receivableSettleableRules.size > 0) {
            for (i in settlementDto.receivableSettleableRules.indices) {
                var receivableSettleable = settlementDto.receivableSettleableRules[i]
                receivablePay = receivableSettleable.commissionType
                if (receivablePay?.toInt() == 1) {//客户
                    // The list is made on the first matching rule, so every customer rule
                    // (commissionType 1) is kept.
                    if (customerDto.receivableSettleableRules == null) customerDto.receivableSettleableRules = ArrayList()
                    customerDto.receivableSettleableRules.add(receivableSettleable)
                } else if (receivablePay?.toInt() == 2) {//开发商
                    // The list is made on the first matching rule, so every developer rule
                    // (commissionType 2) is kept.
                    if (developerDto.receivableSettleableRules == null) developerDto.receivableSettleableRules = ArrayList()
                    developerDto.receivableSettleableRules.add(receivableSettleable)
                }
            }
        }
        if (settlementDto.settlementAgentSettleableRules != null
                && settlementDto.settlementAgentSettleableRules.size > 0) {
            // Both agent lists are created before sorting, so one side can end up empty but not
            // null, unlike the receivable lists.
            customerDto.settlementAgentSettleableRules = ArrayList()
            developerDto.settlementAgentSettleableRules = ArrayList()
            for (i in settlementDto.settlementAgentSettleableRules.indices) {
                var agentSttleRule = settlementDto.settlementAgentSettleableRules[i]
                receivablePay = agentSttleRule.commissionType
                if (receivablePay?.toInt() == 1) {//客户
                    customerDto.settlementAgentSettleableRules.add(agentSttleRule)
                } else if (receivablePay?.toInt() == 2) {//开发商
                    developerDto.settlementAgentSettleableRules.add(agentSttleRule)
                }
            }
        }
        if (settlementDto.settlementAgentSettleableCriterias != null
                && settlementDto.settlementAgentSettleableCriterias.size > 0) {
            // settingCriterDto appends to these lists, so they must exist before any criterion is
            // split.
            customerDto.agentSettleableCriterias = ArrayList()
            developerDto.agentSettleableCriterias = ArrayList()
            for (i in settlementDto.settlementAgentSettleableCriterias.indices) {
                var agentCri = settlementDto.settlementAgentSettleableCriterias[i]
                criteriaPay = agentCri.commissionType
                if (criteriaPay?.toInt() == 1) {//客户
                    settingCriterDto(agentCri, customerDto)
                } else if (criteriaPay?.toInt() == 2) {//开发商
                    settingCriterDto(agentCri, developerDto)
                }
            }
        }

        // The customer module shows only when customer receivable rules exist; agent rules or
        // criteria alone do not make it visible.
        if (customerDto.receivableSettleableRules != null
                && customerDto.receivableSettleableRules.size > 0) {

            setCustomerDetail(customerDto)
        } else {
            findViewById<PackageCustomerModuleLayout>(R.id.customerModlue).isVisible(false)
        }

        // Payback plans and factoring rules are bound only when developer receivable rules exist;
        // otherwise the whole developer module is hidden.
        if (developerDto.receivableSettleableRules.notEmpty()) {

            setDevDetail(developerDto)
            //回款兑付
            if (settlementDto.paybackPlans.notEmpty()) {
                findViewById<PackageDevModuleLayout>(R.id.devModlue).bindingBackViewRuleList(settlementDto.paybackPlans)
                findViewById<PackageDevModuleLayout>(R.id.devModlue).bindingFactoringViewRuleList(settlementDto.paybackPlanAndSettlementFactoringSettleableRules)
            }
        } else {
            findViewById<PackageDevModuleLayout>(R.id.devModlue).isVisible(false)
        }
        setAgentShow(settlementDto.settlementAgentPresentation)
        setOtherCityShow(settlementDto.settlementGuideSettleableRule)

        //审核列表处理
        if (settlementDto.approveNodes != null && settlementDto.approveNodes.isNotEmpty()) {
            findViewById<ReviewLogLayout>(R.id.layoutReviewLog).isVisible(true)
            findViewById<ReviewLogLayout>(R.id.layoutReviewLog).updateApproveData(settlementDto.approveNodes)
        } else {
            findViewById<ReviewLogLayout>(R.id.layoutReviewLog).isVisible(false)
        }
    }

    /**
     * Splits one criterion with a combined businessCriteria value into one copy per set bit,
     * keeping programType and commissionType. Example: businessCriteria 6 runs j from 0 to 5; 1
     * and 6 is 0, 2 and 6 is 2, 4 and 6 is 4, and the higher bits give 0, so two copies with
     * values 2 and 4 are added. A value of 0 or less adds nothing.
     */
    private fun settingCriterDto(agentCri: SettlementAgentSettleableCriteriaDto, settlementDto: AddSettlementDto) {
        // 将条件位掩码拆分为单个条件
        val businessCri: MutableList<Int> = ArrayList()
        for (j in 0 until agentCri.businessCriteria.toInt()) {
            val s = 1 shl j
            val hasCri = s and agentCri.businessCriteria.toInt()
            if (hasCri > 0) {
                businessCri.add(hasCri)
            }
        }
        for (j in businessCri.indices) {
            val ruleDto = SettlementAgentSettleableCriteriaDto()
            ruleDto.programType = agentCri.programType
            ruleDto.commissionType = agentCri.commissionType
            ruleDto.businessCriteria = businessCri[j].toLong()
            settlementDto.agentSettleableCriterias.add(ruleDto)
        }
    }

    fun setCustomerDetail(addSettlementDto: AddSettlementDto) {
        findViewById<PackageCustomerModuleLayout>(R.id.customerModlue).setDetailViewShow(addSettlementDto)
    }

    fun setDevDetail(addSettlementDto: AddSettlementDto) {
        findViewById<PackageDevModuleLayout>(R.id.devModlue).setDetailViewShow(addSettlementDto)
    }

    fun setAgentShow(data: SettlementAgentPresentationDto?) {
        // A null presentation is replaced by a new empty DTO, so the module is always given an
        // object to draw.
        findViewById<PackageAgentShowModuleLayout>(R.id.agentShowModlue).setDetailViewShow(if (data == null) SettlementAgentPresentationDto() else data)
    }

    fun setOtherCityShow(data: SettlementGuideSettleableRuleDto?) {
        // The other-city module shows only for a rule with a ruleId above 0; otherwise it is
        // hidden.
        if (data != null && data.ruleId != null && data.ruleId > 0)
            findViewById<PackageOtherCityModuleLayout>(R.id.otherCityModlue).setDetailViewShow(data!!)
        else
            findViewById<PackageOtherCityModuleLayout>(R.id.otherCityModlue).isVisible(false)
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the view and presenter calls here
     * run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun refreshAgentShow(refresh: SettlementAgentPresentationDto) {
        // The settlement id is stamped onto the stored presentation before it is sent, and
        // settingSuccess later draws that same object.
        mAgentInput = refresh
        mAgentInput!!.settlementId = mPackageId
        mPresenter.settingAgentShow(mPackageId!!, refresh)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun refreshFactoringStatus(event: CooperationPlanDto) {
        findViewById<NameValueLayout>(R.id.nvlCoopPlan).setValue(event.businessTitle)
        findViewById<TextView>(R.id.tvFactoringStatus).isVisible(false)
        enableFactoringStatusSuccess(true)
    }
}
