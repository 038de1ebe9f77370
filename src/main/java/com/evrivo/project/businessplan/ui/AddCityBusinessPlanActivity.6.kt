package com.evrivo.project.businessplan.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import com.evrivo.project.R
import com.evrivo.project.businessplan.logic.AddCityPlanPresenter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IAddCityPlanContract
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.add
import com.quavanor.mobile.utils.div
import com.quavanor.mobile.utils.minus
import com.quavanor.mobile.utils.times
import com.quavanor.mobile.widget.NameValueLayout
import java.text.DecimalFormat

class AddCityBusinessPlanActivity : BaseFrameActivity<AddCityPlanPresenter, BusinessPlanModel>(), IAddCityPlanContract.View {

    enum class OperateType {
        //加盟城市-代理商
        OPERATE_ADD_CITY,
        //直辖市新增校区
        OPERATE_ADD_DISTRICT,
        //省会城市新增校区
        OPERATE_ADD_REGION
    }

    companion object {
        const val HOLDER_DISTRICT_IDS = "holder_district_ids"
        const val TYPE_DEFAULT = 0
        const val TYPE_APPROVED = 1
        const val TYPE_CHECKING = 2
        const val TYPE_PASSED = 3
    }

    override fun isActionBar(): Boolean {
        return true
    }

    override fun getFragment(): Fragment? {
        return null
    }

    override fun getTitleText(): String? {
        return getString(R.string.businessPlan_addCity_apply)
    }

    override fun getRightText(): CharSequence? {
        return "提交"
    }

    override fun canBackPress(): Boolean {
        return true
    }

    override fun onLeftClicked(v: View) {
        super.onLeftClicked(v)
    }

    fun addCollectionFlag(textView: TextView) {

        val drawable = getDrawable(R.drawable.ic_collection)
        drawable?.let {
            // The icon is sized to 6 by 8 dp before being attached; a missing drawable leaves the
            // text without an icon.
            drawable.setBounds(0, 0, DensityUtils.dp2px(this, 6f), DensityUtils.dp2px(this, 8f))
            textView.addHeadIcon(drawable)
        }
    }

    override fun onRightClicked(v: View) {
        // Nothing is submitted unless every form field is filled and the audit check passes; each
        // failure just logs and returns.
        if (mPresenter.isAllEdited()){
            Log.e(tag,"填写了所有的表单")
        }else{
            Log.e(tag,"未填写所有的表单")
            return
        }

        if (checkAuditStatus()){
            Log.e(tag,"审核通过")
        }else{
            Log.e(tag,"审核未通过")
            return
        }
        var loadingTips = SpannableString("加载中...")
        showLoading(loadingTips)
        // The request runs with the current user and agent ids; the loading dialog is shown first
        // and closed on error or completion.
        obtainData { holder, model ->
            model.serverApplyCustomer(getUserId(), getAgentId())
        }!!.subscribe({ result ->
            loadingTips = SpannableString("申请成功！")
            val image = getDrawable(R.drawable.ic_tips)
            // The icon span replaces the first character of the text, so the text must be at least
            // one character long.
            loadingTips.setSpan(ImageSpan(image), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ToastUtils.show(this, getString(R.string.businessPlan_addCity_summitSuccess))
            // On success the screen closes straight away, without calling dismissLoading in this
            // handler.
            finish()
        }, { err ->
            loadingTips = SpannableString("申请失败！")
            dismissLoading()

            // The error message from the request is shown as is, and the form stays open so the
            // user can retry.
            ToastUtils.show(this, err.message)
        }, {
            ToastUtils.show(this, getString(R.string.businessPlan_addCity_summitSuccess))
            dismissLoading()
        }, {

        })
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun onFragmentsResumed() {

    }

    override fun onClick(v: View) {

        when (v.id) {

        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_add_city_bp
    }

    override fun updateView(presenter: AddCityPlanPresenter?, model: BusinessPlanModel?) {

    }

    override fun saveInstance(outState: Bundle?) {

    }

    private fun updateNoOperatingProfit() {

        var tv = findViewById<NameValueLayout>(R.id.nvNoOperatingProfit)
        var s1 = findViewById<NameValueLayout>(R.id.nvEditBadDebtBack).value
        var s2 = findViewById<NameValueLayout>(R.id.nvEditNewBadDebt).value
        // Non-operating profit is bad debt recovered minus new bad debt, plus the not-returned and
        // not-paid amounts.
        s1 = minus(s1, s2)
        s1 = add(s1, findViewById<NameValueLayout>(R.id.nvEditNotReturn).value)
        s1 = add(s1, findViewById<NameValueLayout>(R.id.nvEditNotPay).value)
        tv.value = s1
        // Net profit depends on this result, so it is refreshed after every change here.
        updateNetProfit()
    }

    private fun updateOperatingProfit() {

        var tv = findViewById<NameValueLayout>(R.id.nvOperatingProfit)
        var s1 = findViewById<NameValueLayout>(R.id.nvGrossProfit).value
        var s2 = findViewById<NameValueLayout>(R.id.nvEditBonusAmount).value
        s1 = minus(s1, s2)
        s1 = minus(s1, findViewById<NameValueLayout>(R.id.nvEditFixedCost).value)
        s1 = minus(s1, findViewById<NameValueLayout>(R.id.nvEditVAT).value)
        s1 = minus(s1, findViewById<NameValueLayout>(R.id.nvEditDailyCost).value)
        s1 = minus(s1, findViewById<NameValueLayout>(R.id.nvEditTrafficCost).value)
        // nvBranchCost is filled by updateStaffCost, so the staff cost must be refreshed before
        // this runs or the subtraction uses the old total.
        s1 = minus(s1, findViewById<NameValueLayout>(R.id.nvBranchCost).value)
        tv.value = s1

        // Gross profit rate is gross profit times 100 divided by pre-tax income; for example, 250
        // over 1000 shows "25.0%" or similar, and when div yields null the field shows "--%".
        findViewById<NameValueLayout>(R.id.nvGrossProfitRate).value = "${div(times(findViewById<NameValueLayout>(R.id.nvGrossProfit).value, "100.0"), findViewById<NameValueLayout>(R.id.nvIncomeNoTax).value) ?: "--"}%"
        // Reads nvOperatingProfit after it is written above, so this rate always reflects the
        // value just computed.
        findViewById<NameValueLayout>(R.id.nvOperatingProfitRate).value = "${div(times(findViewById<NameValueLayout>(R.id.nvOperatingProfit).value, "100.0"), findViewById<NameValueLayout>(R.id.nvIncomeNoTax).value) ?: "--"}%"

        updateNetProfit()
    }

    //更新综合人力成本
    private fun updateStaffCost() {

        var map = arrayOf(findViewById<NameValueLayout>(R.id.nvEditRegionFieldCost),
                findViewById<NameValueLayout>(R.id.nvEditProjectDevCost),
                findViewById<NameValueLayout>(R.id.nvEditAgentServiceCost),
                findViewById<NameValueLayout>(R.id.nvEditManagementCost),
                findViewById<NameValueLayout>(R.id.nvEditOperationalCost),
                findViewById<NameValueLayout>(R.id.nvEditOffStaffCost),
                findViewById<NameValueLayout>(R.id.nvEditBranchManagerCost))
        var value = 0.0
        for (v in map) {
            value += v.value.toDoubleOrNull() ?: 0.0
        }
        // Blank or non-numeric entries count as 0, so 1200.5 plus 300 plus five empty fields gives
        // "1500.50".
        findViewById<NameValueLayout>(R.id.nvBranchCost).value = DecimalFormat("#0.00").format(value)
        // Staff cost mirrors the branch cost total rather than being summed separately.
        findViewById<NameValueLayout>(R.id.nvStaffCost).value = findViewById<NameValueLayout>(R.id.nvBranchCost).value
        // Average cost divides by nvBranchStaff, which updateOrganizationalStructure writes; run
        // that first so the headcount is current.
        findViewById<NameValueLayout>(R.id.nvAvgCost).value = div(findViewById<NameValueLayout>(R.id.nvBranchCost).value, findViewById<NameValueLayout>(R.id.nvBranchStaff).value)
        updateNetProfit()
    }

    //更新组织结构
    private fun updateOrganizationalStructure() {

        var map = arrayOf(findViewById<NameValueLayout>(R.id.nvEditRegionFieldStaff),
                findViewById<NameValueLayout>(R.id.nvEditProjectDevStaff),
                findViewById<NameValueLayout>(R.id.nvEditAgentServiceStaff),
                findViewById<NameValueLayout>(R.id.nvEditManagementStaff),
                findViewById<NameValueLayout>(R.id.nvEditOperationalStaff),
                findViewById<NameValueLayout>(R.id.nvEditOffStaff),
                findViewById<NameValueLayout>(R.id.nvEditBranchManagerStaff))
        // Headcounts are parsed as integers; a value like "2.5" or an empty field adds 0.
        var value = 0
        for (v in map) {
            value += v.value.toIntOrNull() ?: 0
        }
        findViewById<NameValueLayout>(R.id.nvBranchStaff).value = value.toString()

        // The second group leaves out management, off-staff and branch manager headcounts; their
        // sum is divided by management staff to give nvStaffRate.
        map = arrayOf(findViewById<NameValueLayout>(R.id.nvEditRegionFieldStaff),
                findViewById<NameValueLayout>(R.id.nvEditProjectDevStaff),
                findViewById<NameValueLayout>(R.id.nvEditAgentServiceStaff),
                findViewById<NameValueLayout>(R.id.nvEditOperationalStaff)
        )

        value = 0
        for (v in map) {
            value += v.value.toIntOrNull() ?: 0
        }
        val tv = value.toString()

        findViewById<NameValueLayout>(R.id.nvStaffRate).value = div(tv, findViewById<NameValueLayout>(R.id.nvEditManagementStaff).value)
    }

    //更新成交漏斗
    private fun updateDealFunnel() {

        // All four shares use the same deal count as numerator and differ only in the denominator.
        var cnt = findViewById<NameValueLayout>(R.id.nvFddDeal).value

        findViewById<NameValueLayout>(R.id.nvChannelDealRatio).value = "${div(times(cnt, "100.0"), findViewById<NameValueLayout>(R.id.nvChannelDeal).value) ?: "--"}%"
        findViewById<NameValueLayout>(R.id.nvProjectDealRatio).value = "${div(times(cnt, "100.0"), findViewById<NameValueLayout>(R.id.nvProjectDeal).value) ?: "--"}%"
        findViewById<NameValueLayout>(R.id.nvTargetMarketShare).value = "${div(times(cnt, "100.0"), findViewById<NameValueLayout>(R.id.nvEditOpenChannelDeal).value) ?: "--"}%"
        findViewById<NameValueLayout>(R.id.nvTotalMarketShare).value = "${div(times(cnt, "100.0"), findViewById<NameValueLayout>(R.id.nvEditMarketDealNum).value) ?: "--"}%"
    }

    //更新代理商成交漏斗
    private fun updateAgentDealFunnel() {

        // Each step feeds the next: group count, then agent count, then referral agents, then
        // stores, so changing one input shifts every later field. These calls pass 0 as a third
        // argument to div, unlike the rate fields.
        findViewById<NameValueLayout>(R.id.nvGuideAgentGroupNum).value = div(times(findViewById<NameValueLayout>(R.id.nvEditClosedLoop).value, "100"), findViewById<NameValueLayout>(R.id.nvEditGuidePurchasePct).value, 0)
        findViewById<NameValueLayout>(R.id.nvGuideAgentNum).value = div(findViewById<NameValueLayout>(R.id.nvGuideAgentGroupNum).value, findViewById<NameValueLayout>(R.id.nvEditGuideAvg).value, 0)
        findViewById<NameValueLayout>(R.id.nvReferralAgentNum).value = div(times(findViewById<NameValueLayout>(R.id.nvGuideAgentNum).value, "100"), findViewById<NameValueLayout>(R.id.nvEditReferralGuideAgentPct).value, 0)
        findViewById<NameValueLayout>(R.id.nvReferralStoreNum).value = div(findViewById<NameValueLayout>(R.id.nvReferralAgentNum).value, findViewById<NameValueLayout>(R.id.nvEditReferralAgentAvg).value, 0)
    }

    //更新项目漏斗
    private fun updateProjectFunnel() {

        findViewById<NameValueLayout>(R.id.nvMarketCoverageRate).value = "${div(times(findViewById<NameValueLayout>(R.id.nvEditFddProjectNum).value, "100.0"), findViewById<NameValueLayout>(R.id.nvEditOpenProjectNum).value) ?: "--"}%"
        // Liveness is a plain ratio of active to total projects with no percent sign, unlike
        // coverage above.
        findViewById<NameValueLayout>(R.id.nvProjectLiveness).value = div(findViewById<NameValueLayout>(R.id.nvEditActiveProjectNum).value, findViewById<NameValueLayout>(R.id.nvEditFddProjectNum).value)
    }
}
