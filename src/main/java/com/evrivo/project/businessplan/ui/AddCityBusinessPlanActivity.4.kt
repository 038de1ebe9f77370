package com.evrivo.project.businessplan.ui

import android.text.InputFilter
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.evrivo.project.R
import com.evrivo.project.businessplan.logic.AddCityPlanPresenter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IAddCityPlanContract
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.InputTools
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.NameValueLayout
import java.math.BigDecimal

class AddCityBusinessPlanActivity : BaseFrameActivity<AddCityPlanPresenter, BusinessPlanModel>(), IAddCityPlanContract.View {

    /**
     * Outer array is indexed by step, inner array holds that step's input fields.
     */
    private lateinit var nvEditArrayList: Array<Array<NameValueLayout>>

    private var mStepIndex: Int = 0

    private fun initInputViews() {
        nvEditArrayList.forEach {
            it.forEach {

                // The watcher's result is the funnel check, so typing into a funnel field
                // re-validates the whole funnel.
                it.etValue.addTextChangedListener(object : NameValueTextWatcher(it,this@AddCityBusinessPlanActivity){
                    override fun isNoInfo(strTemp: String): Boolean {
                        AddBusinessPlanHelper.isNoInfo(this@AddCityBusinessPlanActivity,strTemp)
                        return doCheckAction(it)
                    }
                })

                it.etValue.imeOptions = EditorInfo.IME_ACTION_NEXT
                it.etValue.isSingleLine = true
                it.etValue.setOnEditorActionListener(object : TextView.OnEditorActionListener{
                    override fun onEditorAction(tv: TextView, i: Int, keyEvent: KeyEvent?): Boolean {

                        if (i == EditorInfo.IME_ACTION_NEXT){
                            // Only the current step's fields are scanned; outer index of
                            // nvEditArrayList is the step, matching mStepIndex.
                            nvEditArrayList[mStepIndex].forEach {
                                if (it.value.isEmpty()){
                                    it.etValue.requestFocus()
                                    InputTools.ShowKeyboard(it.etValue)
                                    // Returning true consumes the action so the IME does not move
                                    // focus past the empty field we just focused.
                                    return true
                                }
                            }
                            // With every field on this step filled, focus moves to the right-hand
                            // button instead of a next field.
                            hideKeyboard()
                            findViewById<TextView>(R.id.btnRight).requestFocus()
                        }

                        // Returning false leaves other actions, and the Next key after the jump,
                        // to default handling.
                        return false
                    }
                })
                // Amount fields allow longer input than the count and percentage fields
                val maxLength = if (it == findViewById<NameValueLayout>(R.id.nvEditRegionFieldCost) || it == findViewById<NameValueLayout>(R.id.nvEditProjectDevCost) || it == findViewById<NameValueLayout>(R.id.nvEditAgentServiceCost) || it == findViewById<NameValueLayout>(R.id.nvEditManagementCost) || it == findViewById<NameValueLayout>(R.id.nvEditOperationalCost) || it == findViewById<NameValueLayout>(R.id.nvEditOffStaffCost) || it == findViewById<NameValueLayout>(R.id.nvEditBranchManagerCost) || it == findViewById<NameValueLayout>(R.id.nvEditBonusAmount) || it == findViewById<NameValueLayout>(R.id.nvEditFixedCost) || it == findViewById<NameValueLayout>(R.id.nvEditVAT) || it == findViewById<NameValueLayout>(R.id.nvEditFundCost) || it == findViewById<NameValueLayout>(R.id.nvEditDailyCost) || it == findViewById<NameValueLayout>(R.id.nvEditTrafficCost) || it == findViewById<NameValueLayout>(R.id.nvEditNewBadDebt) || it == findViewById<NameValueLayout>(R.id.nvEditBadDebtBack) || it == findViewById<NameValueLayout>(R.id.nvEditNotReturn) || it == findViewById<NameValueLayout>(R.id.nvEditNotPay) || it == findViewById<NameValueLayout>(R.id.nvEditRegionBonus) || it == findViewById<NameValueLayout>(R.id.nvEditRegionDailyCost) || it == findViewById<NameValueLayout>(R.id.nvEditAgentBonus) || it == findViewById<NameValueLayout>(R.id.nvEditAgentDailyCost) || it == findViewById<NameValueLayout>(R.id.nvEditUnderwriteIncomePayback) || it == findViewById<NameValueLayout>(R.id.nvEditUnderwriteDepositPayback) || it == findViewById<NameValueLayout>(R.id.nvEditNewReceivable)) 15 else 10

                // Assigning the array replaces any filters already set on the field.
                it.etValue.filters = arrayOf(
                        InputFilter.LengthFilter(maxLength))

                it.etValue.setOnFocusChangeListener(object : NameValueFocusListener(it,this){
                    override fun onFocusChange(nv: NameValueLayout, hasFocus: Boolean) {
                        // On losing focus, the base listener runs only if the funnel check and the
                        // missing-info check both pass.
                        if (!hasFocus){
                            if (!doCheckAction(nv)) return
                            val allOk = AddBusinessPlanHelper.isAllOk(this@AddCityBusinessPlanActivity)//校验是否有遗漏的信息
                            if (!allOk) return
                        }

                        super.onFocusChange(nv, hasFocus)
                    }
                })
            }
        }
    }

    /**
     * Returns true for any field outside the three funnels, so those fields are never blocked.
     */
    internal fun doCheckAction(nv: NameValueLayout): Boolean {
        when {
            //校验项目漏斗
            nv == findViewById<NameValueLayout>(R.id.nvEditMarketProjectNum) || nv == findViewById<NameValueLayout>(R.id.nvEditOpenProjectNum) || nv == findViewById<NameValueLayout>(R.id.nvEditFddProjectNum) || nv == findViewById<NameValueLayout>(R.id.nvEditActiveProjectNum) -> {
                return checkProjectFunnel()
            }
            //校验成交漏斗
            nv == findViewById<NameValueLayout>(R.id.nvEditMarketDealNum) || nv == findViewById<NameValueLayout>(R.id.nvEditOpenProjectDeal) || nv == findViewById<NameValueLayout>(R.id.nvEditOpenChannelDeal) || nv == findViewById<NameValueLayout>(R.id.nvFddDeal) -> return checkDealFunnel()
            //校验经纪人漏斗
            nv == findViewById<NameValueLayout>(R.id.nvEditReferralGuideAgentPct) || nv == findViewById<NameValueLayout>(R.id.nvEditGuidePurchasePct) -> return checkAgentDealFunnel()
        }
        return true
    }

    private fun checkDealFunnel(): Boolean {
        val nvEditMarketDealNumValue: Int = findViewById<NameValueLayout>(R.id.nvEditMarketDealNum).value.toIntOrNull() ?: 0
        val nvEditOpenProjectDealValue: Int = findViewById<NameValueLayout>(R.id.nvEditOpenProjectDeal).value.toIntOrNull() ?: 0
        val nvEditOpenChannelDealValue: Int = findViewById<NameValueLayout>(R.id.nvEditOpenChannelDeal).value.toIntOrNull() ?: 0
        val nvFddDealNumValue: Int = findViewById<NameValueLayout>(R.id.nvFddDeal).value.toIntOrNull() ?: 0

        // Only the first broken rule in this order is reported; fixing it can reveal the next one
        // on a later check.
        when {
            // A blank field parses to 0, so each rule applies only once its checked field has
            // text, to avoid flagging half-filled funnels.
            notEmpty(findViewById<NameValueLayout>(R.id.nvEditMarketDealNum).value) && nvFddDealNumValue > nvEditMarketDealNumValue -> {
                showToast("示例平台总成交不能大于市场总成交")
                // Funnel count fields live on step 0, so the form jumps back there to show the
                // offending value.
                if (mStepIndex != 0)
                    showViewByStep(0)
            }
            notEmpty(findViewById<NameValueLayout>(R.id.nvEditOpenProjectDeal).value) && nvEditMarketDealNumValue < nvEditOpenProjectDealValue -> {
                showToast("开放项目总成交不能大于市场总成交")
                if (mStepIndex != 0)
                    showViewByStep(0)
            }
            notEmpty(findViewById<NameValueLayout>(R.id.nvEditOpenChannelDeal).value) && nvEditOpenProjectDealValue < nvEditOpenChannelDealValue -> {
                showToast("开放项目渠道成交不能大于开放项目总成交")
                if (mStepIndex != 0)
                    showViewByStep(0)
            }
            notEmpty(findViewById<NameValueLayout>(R.id.nvEditOpenChannelDeal).value) && nvEditOpenChannelDealValue < nvFddDealNumValue -> {
                showToast("示例平台总成交不能大于开放项目渠道成交")
                if (mStepIndex != 0)
                    showViewByStep(0)
            }
            else -> return true
        }
        // Reached only when a rule failed and its toast was shown.
        return false
    }

    private fun checkProjectFunnel(): Boolean {
        val nvEditMarketProjectNumValue: Int = findViewById<NameValueLayout>(R.id.nvEditMarketProjectNum).value.toIntOrNull() ?: 0
        val nvEditOpenProjectNumValue: Int = findViewById<NameValueLayout>(R.id.nvEditOpenProjectNum).value.toIntOrNull() ?: 0
        val nvEditFddProjectNumValue: Int = findViewById<NameValueLayout>(R.id.nvEditFddProjectNum).value.toIntOrNull() ?: 0
        val nvEditActiveProjectNumValue: Int = findViewById<NameValueLayout>(R.id.nvEditActiveProjectNum).value.toIntOrNull() ?: 0

        // Unlike the deal funnel, there is no blank-field guard here; a blank field counts as 0,
        // so entering 5 open projects while the market count is blank fails (0 < 5).
        when {
            nvEditMarketProjectNumValue < nvEditOpenProjectNumValue ->{
                showToast("开放项目量不能大于市场项目量")
                if (mStepIndex != 0)
                    showViewByStep(0)
            }
            nvEditOpenProjectNumValue < nvEditFddProjectNumValue ->{
                showToast("示例平台合作项目量不能大于开放项目量")
                if (mStepIndex != 0)
                    showViewByStep(0)
            }
            nvEditFddProjectNumValue < nvEditActiveProjectNumValue ->{
                showToast("活跃项目量不能大于示例平台合作项目量")
                if (mStepIndex != 0)
                    showViewByStep(0)
            }
            else ->return true
        }
        return false
    }

    private fun checkAgentDealFunnel(): Boolean {

        // Referral percentage is parsed as a decimal, so "100.5" is over the limit and is
        // rejected, while blank or unparsable text counts as 0 and passes.
        if ((findViewById<NameValueLayout>(R.id.nvEditReferralGuideAgentPct).value.toBigDecimalOrNull() ?: BigDecimal(0)) > 100.toBigDecimal()){
            showToast("报备-带看经纪人转化率不能大于100%")
            // Conversion rate fields live on step 1.
            if (mStepIndex != 1)
                showViewByStep(1)
        } else if ((findViewById<NameValueLayout>(R.id.nvEditGuidePurchasePct).value.toIntOrNull() ?: 0) > 100){
            showToast("带看-成交量转化率不能大于100%")
            if (mStepIndex != 1)
                showViewByStep(1)
        } else return true
        return false
    }

}
