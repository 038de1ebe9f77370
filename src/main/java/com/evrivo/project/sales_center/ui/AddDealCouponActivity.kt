/*
 * Screen for issuing a deal-type cash coupon for one project. ARouter fills mProjectId, then
 * initViewsValue asks the presenter for the project's progress info, and getProjectProgressInfo
 * pre-selects the competitor and settlement-period toggles from it. Click listeners keep each
 * group of text toggles mutually exclusive through isSelected, which later acts as the form state.
 * Text watchers keep the total budget equal to coupon amount times target deals and hold the
 * profit share to one decimal. On submit, checkParams validates the form in a fixed order, submit
 * builds an AddDealCouponRequest for the presenter, and success posts an event and closes the
 * screen.
 */
package com.evrivo.project.sales_center.ui

import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.order.logic.customer.AddGouponPresenter
import com.evrivo.order.logic.customer.IGouponAddContract
import com.evrivo.project.R
import com.evrivo.project.entity.ProjectProgressInfo
import com.evrivo.project.event.AddPlanGoupnEvent
import com.evrivo.project.plan.logic.AddDealCouponRequest
import com.evrivo.project.plan.logic.AddGouponModel
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.EventHelper
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.NameValueLayout

import java.util.Date

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_add_deal_coupon.*

/**
 * @Description: 发行成交型奖券页
 *
 */
@Route(path = "/project/page/project_add_deal_coupon")
class AddDealCouponActivity : BaseFrameActivity<AddGouponPresenter, AddGouponModel>(), IGouponAddContract.View {


    // Filled by ARouter.getInstance().inject(this) from the "projectId" intent extra, or 0 when
    // absent; @JvmField makes it a plain field the injector can assign.
    @Autowired(name = "projectId")
    @JvmField
    var mProjectId: Long = 0


    // 活动期限 start
    var startDate: Date? = null
    // Lower bound handed to the end-date picker. It is set only when the end-date row is tapped,
    // so checkParams treats it as null until then.
    var startEndDate: Date? = null
    // End date picked by the user; submit sends its epoch millis as expireTime.
    var chooseEndDate: Date? = null
    // 活动期限 end

    override fun getViewById(): Int {
        return R.layout.activity_add_deal_coupon
    }


    override fun initViews() {
        // Injection has to run before initViewsValue reads mProjectId to load progress info.
        ARouter.getInstance().inject(this)
        super.initViews()
        mTitleBar.setTitleText("发行现金券")

        // 设置1个*号
        tv_valid_title.text = Html.fromHtml("活动期限 <font color='#FF0000'>*</font> ")
        tv_exchanged_node_title.text = Html.fromHtml("兑换节点 <font color='#FF0000'>*</font> ")
        tv_has_competitor_title.text = Html.fromHtml("是否有竞对 <font color='#FF0000'>*</font> ")
        tv_competitor_commission_title.text = Html.fromHtml("竞对是否垫佣 <font color='#FF0000'>*</font> ")
        tv_beike_join_title.text = Html.fromHtml("贝壳是否进场 <font color='#FF0000'>*</font> ")
        tv_commission_period.text = Html.fromHtml("结佣周期(月) <font color='#FF0000'>*</font> ")

        // Nine characters keep plain digit input within Int for the toInt checks, and the budget
        // product fits in Long: 999999999 × 999999999 ≈ 1.0e18, below the Long maximum of about
        // 9.2e18.
        nvGounponAmount.etValue.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(9))
        nvDealAmount.etValue.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(9))
        nvProjectProfit.etValue.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(9))

        // Only the profit-share field accepts a decimal point; average commission takes whole
        // numbers.
        nvProjectProfit.etValue.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        nvAvgCommission.etValue.inputType = InputType.TYPE_CLASS_NUMBER

        // Uses a stored creation description when one exists; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(spManager.dealCouponCreate)) {
            tv_coupon_create_desc.text = spManager.dealCouponCreate
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()

        // The reply arrives in getProjectProgressInfo, which pre-selects the form toggles.
        mPresenter.getProjectProgressInfo(mProjectId)
    }

    override fun initEvent() {
        super.initEvent()

        tv_financial_confirm.setOnClickListener {
            tv_financial_confirm.isSelected = true
            tv_achievement_confirm.isSelected = false
        }
        tv_achievement_confirm.setOnClickListener {
            tv_financial_confirm.isSelected = false
            tv_achievement_confirm.isSelected = true
        }
        // Picking "has competitor" reveals the two follow-up questions that checkParams then
        // requires.
        tv_has_competitor_true.setOnClickListener {
            tv_has_competitor_true.isSelected = true
            tv_has_competitor_false.isSelected = false
            ll_competitor_commission.isVisible(true)
            ll_beike_join.isVisible(true)
        }
        // Picking "no competitor" hides the follow-up questions and clears their answers, so stale
        // choices cannot reach submit.
        tv_has_competitor_false.setOnClickListener {
            tv_has_competitor_true.isSelected = false
            tv_has_competitor_false.isSelected = true
            ll_competitor_commission.isVisible(false)
            ll_beike_join.isVisible(false)

            // 置为false
            tv_competitor_commission_true.isSelected = false
            tv_competitor_commission_false.isSelected = false
            tv_beike_join_true.isSelected = false
            tv_beike_join_false.isSelected = false
        }
        tv_competitor_commission_true.setOnClickListener {
            tv_competitor_commission_true.isSelected = true
            tv_competitor_commission_false.isSelected = false
        }
        tv_competitor_commission_false.setOnClickListener {
            tv_competitor_commission_true.isSelected = false
            tv_competitor_commission_false.isSelected = true
        }
        tv_beike_join_true.setOnClickListener {
            tv_beike_join_true.isSelected = true
            tv_beike_join_false.isSelected = false
        }
        tv_beike_join_false.setOnClickListener {
            tv_beike_join_true.isSelected = false
            tv_beike_join_false.isSelected = true
        }

        // The four settlement-period toggles act as a radio group: each click selects one and
        // clears the other three.
        tv_commission_period_3.setOnClickListener {
            tv_commission_period_3.isSelected = true
            tv_commission_period_6.isSelected = false
            tv_commission_period_9.isSelected = false
            tv_commission_period_12.isSelected = false
        }
        tv_commission_period_6.setOnClickListener {
            tv_commission_period_3.isSelected = false
            tv_commission_period_6.isSelected = true
            tv_commission_period_9.isSelected = false
            tv_commission_period_12.isSelected = false
        }
        tv_commission_period_9.setOnClickListener {
            tv_commission_period_3.isSelected = false
            tv_commission_period_6.isSelected = false
            tv_commission_period_9.isSelected = true
            tv_commission_period_12.isSelected = false
        }
        tv_commission_period_12.setOnClickListener {
            tv_commission_period_3.isSelected = false
            tv_commission_period_6.isSelected = false
            tv_commission_period_9.isSelected = false
            tv_commission_period_12.isSelected = true
        }

        tv_start_date.setOnClickListener {
            // The first open of the start picker defaults to today, parsed from a "yyyy.MM.dd"
            // formatted timestamp.
            if (startDate == null) {
                startDate = DateUtils.getLong2Date(System.currentTimeMillis(), "yyyy.MM.dd")
            }
            CommonDialogUtils.showStartTimePickDialog(activity, startDate, "选择开始日期") { date, v ->
                this@AddDealCouponActivity.startDate = date
                tv_start_date.text = DateUtils.getYearMounthDay(date)
            }
        }
        tv_end_date.setOnClickListener {
            // Recomputed on every open, so the end picker's lower bound follows the current start
            // date, or today when none is chosen.
            startEndDate = if (startDate != null) startDate else DateUtils.getLong2Date(System.currentTimeMillis(), "yyyy.MM.dd")
            CommonDialogUtils.showEndTimePickDialog(activity, startEndDate, chooseEndDate) { date, v ->
                this@AddDealCouponActivity.chooseEndDate = date
                tv_end_date.text = DateUtils.getYearMounthDay(date)
            }
        }
        tv_submit.setOnClickListener {
            submit()
        }

        nvProjectProfit.etValue.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // solve 去空格
                val string = s.toString().trim { it <= ' ' }
                // substring(0) is the whole trimmed string, so this matches only a lone "."; it
                // becomes "0." and the cursor goes after it at index 2.
                if (string.substring(0) == ".") {
                    nvProjectProfit.etValue.setText("0$s")
                    nvProjectProfit.etValue.setSelection(2)
                }

                // solve 最多一位小数
                if (s != null && s.toString().contains(".")) {
                    // Example: "12.345" has its point at 2 and length 6, so 6 - 1 - 2 = 3 > 1, and
                    // the text is cut to subSequence(0, 4) = "12.3". setText fires this watcher
                    // again, but then nothing needs changing.
                    if (s.length - 1 - s.toString().indexOf(".") > 1) {
                        val temp = s.toString().subSequence(0, s.toString().indexOf(".") + 2)
                        nvProjectProfit.etValue.setText(temp)
                        nvProjectProfit.etValue.setSelection(temp.length)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
            }
        })
        nvGounponAmount.etValue.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the coupon amount also clears the total budget.
                if (s == null || StringUtils.isEmptyOrSpace(s.toString())) {
                    nvTotalBudget.value = ""
                    return
                }
                // The total is written only when the deal count is also filled; otherwise it keeps
                // its last value. Example: 50 × 20 gives "1000".
                if (!StringUtils.isEmptyOrSpace(nvDealAmount.value)) {
                    nvTotalBudget.value = (s.toString().toLong() * nvDealAmount.value.toLong()).toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Mirror of the coupon-amount watcher, so editing either factor refreshes the product.
        nvDealAmount.etValue.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || StringUtils.isEmptyOrSpace(s.toString())) {
                    nvTotalBudget.value = ""
                    return
                }
                if (!StringUtils.isEmptyOrSpace(nvGounponAmount.value)) {
                    nvTotalBudget.value = (s.toString().toLong() * nvGounponAmount.value.toLong()).toString()
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * 校验参数
     */
    private fun checkParams(): Boolean {
        // Checks run in display order; the first failure shows its toast and stops, so the user
        // sees one message at a time.
        if (nvGounponAmount.value.isEmpty()) {
            showToast("请输入奖券面额")
            return false
        }
        if (nvGounponAmount.value.toInt() <= 0) {
            showToast("奖券面额必须大于0")
            return false
        }
        // startEndDate is part of this check, so the end date must be picked through its own row
        // even after a start date is chosen.
        if (startDate == null || startEndDate == null || chooseEndDate == null) {
            showToast("请选择活动期限")
            return false
        }
        if (this.chooseEndDate != null) {
            // An end date equal to the start date passes; only an earlier one is rejected.
            if (chooseEndDate!!.time < startDate!!.time) {
                showToast("结束时间不能小于开始时间")
                return false
            }
        }
        if (TextUtils.isEmpty(nvDealAmount.etValue.text.toString())) {
            showToast("请输入目标成交套数")
            return false
        }
        if (nvDealAmount.etValue.text.toString().toInt() == 0) {
            showToast("目标成交套数必须大于0")
            return false
        }
        if (!tv_has_competitor_true.isSelected && !tv_has_competitor_false.isSelected) {
            showToast("请选择是否有竞对")
            return false
        }
        // The two follow-up answers are required only when "has competitor" is selected, which
        // matches when those rows are shown.
        if (tv_has_competitor_true.isSelected) { // 有竞对
            if (!tv_competitor_commission_true.isSelected && !tv_competitor_commission_false.isSelected) {
                showToast("请选择竞对是否垫佣")
                return false
            }
            if (!tv_beike_join_true.isSelected && !tv_beike_join_false.isSelected) {
                showToast("请选择贝壳是否进场")
                return false
            }
        }
        if (nvProjectProfit.value.isEmpty()) {
            showToast("请输入商户分佣比例")
            return false
        }
        if (nvAvgCommission.value.isEmpty()) {
            showToast("请输入商户套均佣金")
            return false
        }
        if (nvAvgCommission.value.toInt() == 0) {
            showToast("商户套均佣金必须大于0")
            return false
        }
        // Any selected period passes; the empty branches only confirm that one of the four toggles
        // is on.
        if (tv_commission_period_3.isSelected) { // 3个月
        } else if (tv_commission_period_6.isSelected) { // 6个月
        } else if (tv_commission_period_9.isSelected) { // 9个月
        } else if (tv_commission_period_12.isSelected) { // 12个月
        } else {
            showToast("请选择结佣周期")
            return false
        }
        return true
    }

    /**
     * 提交
     */
    private fun submit() {
        // Validation guarantees the non-null dates and non-empty numeric fields that the !! and
        // parse calls below depend on.
        if (!checkParams()) {
            return
        }
        val req = AddDealCouponRequest()

        req.projectId = mProjectId
        req.couponBaseAmount = nvGounponAmount.etValue.text.toString().toLong()
        req.startTime = startDate!!.time
        req.expireTime = chooseEndDate!!.time
        // The exchange node is always sent as this fixed constant.
        req.exchangeNode = "INCOME_CONFIRM" // 财务收入
        req.targetDealNum = nvDealAmount.etValue.text.toString().toInt()
        req.existCompetitor = if (tv_has_competitor_true.isSelected) 1 else 0

        // Without a competitor, competitorAdvance and competitor are left as the request object
        // holds them.
        if (tv_has_competitor_true.isSelected) { // 有竞对
            req.competitorAdvance = if (tv_competitor_commission_true.isSelected) 1 else 0
            req.competitor = if (tv_beike_join_true.isSelected) 1 else 0
        }

        var profit = nvProjectProfit.etValue.text.toString()
        // A trailing point gets a zero before parsing: "12." becomes "12.0".
        if (profit.indexOf(".") == profit.length - 1) {
            profit += "0"
        }
        req.projectGrossProfit = profit.toFloat()
        req.commissionAverage = nvAvgCommission.value.toLong()
        // Request codes run 1 to 4 for 3, 6, 9 and 12 months, while getProjectProgressInfo reads 0
        // to 3 from the progress info for the same buttons.
        if (tv_commission_period_3.isSelected) {
            req.projectCommissionPeriod = 1
        } else if (tv_commission_period_6.isSelected) {
            req.projectCommissionPeriod = 2
        } else if (tv_commission_period_9.isSelected) {
            req.projectCommissionPeriod = 3
        } else if (tv_commission_period_12.isSelected) {
            req.projectCommissionPeriod = 4
        }

        mPresenter.addDealCoupon(req)
    }

    override fun success(req: Boolean) {
        showToast("添加现金券成功")
        // The event is posted before finish() so listeners get it as this screen closes.
        EventHelper.postEvent(AddPlanGoupnEvent())
        finish()
    }

    override fun getProjectProgressInfo(info: ProjectProgressInfo) {

        // 是否存在竞对
        val largePlatformParticipation = info.largePlatformParticipation
        // Selected when largePlatformParticipation is 1, or else when
        // competitionAdvanceCommissionSituation is 1. Example: participation 2 with situation 0
        // selects neither side, leaving the choice to the user.
        tv_has_competitor_true.isSelected = if (largePlatformParticipation != null && largePlatformParticipation == 1) true else info.competitionAdvanceCommissionSituation == 1
        // Selected only when participation is null or 0 and the advance situation is 0. With both
        // values null, neither toggle is on and checkParams will ask for a choice.
        tv_has_competitor_false.isSelected = if (largePlatformParticipation == null || largePlatformParticipation == 0) info.competitionAdvanceCommissionSituation == 0 else false

        if (tv_has_competitor_true.isSelected) {
            ll_competitor_commission.isVisible(true)
            ll_beike_join.isVisible(true)

            // 竞对是否垫佣
            tv_competitor_commission_true.isSelected = info.competitionAdvanceCommissionSituation == 1
            tv_competitor_commission_false.isSelected = info.competitionAdvanceCommissionSituation == 0

            // 贝壳是否进场
            tv_beike_join_true.isSelected = if (largePlatformParticipation != null && largePlatformParticipation == 1) true else false
            tv_beike_join_false.isSelected = if (largePlatformParticipation != null && largePlatformParticipation == 0) true else false
        } else {
            ll_competitor_commission.isVisible(false)
            ll_beike_join.isVisible(false)
        }

        // 结佣周期，0-3个月，1-6个月，2-9个月，3-12个月
        tv_commission_period_3.isSelected = false
        tv_commission_period_6.isSelected = false
        tv_commission_period_9.isSelected = false
        tv_commission_period_12.isSelected = false
        if (info.commissionCycle != null) {
            if (info.commissionCycle == 0) {
                tv_commission_period_3.isSelected = true
            } else if (info.commissionCycle == 1) {
                tv_commission_period_6.isSelected = true
            } else if (info.commissionCycle == 2) {
                tv_commission_period_9.isSelected = true
            } else if (info.commissionCycle == 3) {
                tv_commission_period_12.isSelected = true
            }
        }
    }

    // The title bar's left button and the system back key share one confirmation path.
    override fun onClickLeftTv() {
        showConfirmBackDialog()
    }

    override fun onBackPressed() {
        showConfirmBackDialog()
    }

    fun showConfirmBackDialog() {
        // The screen closes only when the dialog is confirmed; cancelling keeps the form and its
        // entries.
        ConfirmDialog.Builder(activity)
                .setTitle("提示")
                .setContent(getString(com.quavanor.mobile.R.string.common_back_tip))
                .setGravity(Gravity.LEFT)
                .setOnConfirmListener {
                    finish()
                }
                .create()
                .show(supportFragmentManager.beginTransaction(), "back");
    }
}
