package com.evrivo.project.businessplan.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evrivo.project.R
import com.evrivo.project.businessplan.logic.AddCityPlanPresenter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IAddCityPlanContract
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.add
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.div
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.times
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.NumEditView

class AddCityBusinessPlanActivity : BaseFrameActivity<AddCityPlanPresenter, BusinessPlanModel>(), IAddCityPlanContract.View {
    private lateinit var divBlockArrayList: Array<View>
    private lateinit var divItemArrayList: Array<View>
    private lateinit var llDividerList: Array<View>
    private lateinit var llEditBlockList: Array<Array<LinearLayout>>
    private lateinit var llShowBlockList: Array<View>
    private var mStepIndex: Int = 0
    private lateinit var nvEditArrayList: Array<Array<NameValueLayout>>
    private lateinit var nvRefDivViewArray: Array<View>
    private lateinit var nvRefViewArray: Array<NameValueLayout>

    /**
     * 页面状态
     * 1、预览页
     * 2、新增编辑页
     * 3、修改编辑页
     */
    private var mCurrentType: Int = -1

    /**
     * 引用icon的点击事件
     */
    private class RefreshPageClickListener(
        private val parentView: NameValueLayout,
        private val activity: AddCityBusinessPlanActivity
    ) : View.OnClickListener {
        /**
         * The value is written between showEditNV and showViewNV. Net profit is then recomputed
         * because the copied value may be one of its inputs.
         */
        override fun onClick(v: View?) {
            activity.showEditNV(parentView)
            // The source field is whatever view parentView.relateViewId names, so each reference
            // field copies from its own linked view.
            parentView.value = activity.findViewById<NameValueLayout>(parentView.relateViewId).value
            activity.showViewNV(parentView)
            activity.updateNetProfit()
        }
    }

    // 净利润 = 营业利润 + 营业外利润，并刷新净利润率和城市ROI
    private fun updateNetProfit() {
        val nvNetProfit = findViewById<NameValueLayout>(R.id.nvNetProfit)
        nvNetProfit.setValue(add(findViewById<NameValueLayout>(R.id.nvOperatingProfit).getValue(),
            findViewById<NameValueLayout>(R.id.nvNoOperatingProfit).getValue()))
        // Net profit rate is net profit times 100 divided by pre-tax income, e.g. 50 and 200 give
        // 25%. When div yields null, "--" is shown before the % sign.
        findViewById<NameValueLayout>(R.id.nvNetProfitRate)
            .setValue("${times(findViewById<NameValueLayout>(R.id.nvNetProfit).getValue(), "100.0").div(findViewById<NameValueLayout>(R.id.nvIncomeNoTax).getValue()) ?: "--"}%")
        // City ROI is net profit divided by branch cost plus bonus, e.g. 30 over 100 + 50 gives
        // 0.2. A null division result falls back to "0".
        findViewById<NameValueLayout>(R.id.nvCityROI).setValue(findViewById<NameValueLayout>(R.id.nvNetProfit).getValue()
            .div(add(findViewById<NameValueLayout>(R.id.nvBranchCost).getValue(), findViewById<NameValueLayout>(R.id.nvEditBonusAmount).getValue()) ?: "0"))
    }

    private fun refreshPageByStatus(type: Int) {
        // A repeated call with the current type is a no-op, so it does not redraw the page or
        // re-sync the preview values. Because mCurrentType starts at -1, the first call with any
        // type always runs.
        if (type == mCurrentType) {
            return
        }
        mCurrentType = type
        when (type) {
            1 -> {
                mTitleBar.setTitleText("城市经营计划预览")
                nvEditArrayList.forEach { it.forEach { showViewNV(it) } }
                // In preview the reference icon and its click handler are removed, so the
                // copied-in values cannot be overwritten there.
                nvRefViewArray.forEach {
                    it.tvUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    it.tvUnit.setOnClickListener(null)
                }
                divBlockArrayList.forEach {
                    val layoutParams = it.layoutParams as LinearLayout.LayoutParams
                    // Preview separates blocks with a 7dp bottom margin. The edit states reset it
                    // to 0.
                    layoutParams.bottomMargin = dip2px(activity, 7f)
                    it.layoutParams = layoutParams
                }
                // Every edit block is shown so the preview lays out all steps at once instead of
                // the current step only.
                llEditBlockList.forEach { it.forEach { isVisible(it, true) } }
                findViewById<LinearLayout>(R.id.llAgentDealFunnel).setPadding(0, 0, 0, dip2px(activity, 15f))
                isVisible(findViewById<LinearLayout>(R.id.llSteps), false)
                divItemArrayList.forEach { isVisible(it, false) }
                nvRefDivViewArray.forEach { isVisible(it, false) }
                llDividerList.forEach { isVisible(it, true) }
                llShowBlockList.forEach { isVisible(it, true) }
                // Editable widgets are hidden and their read-only counterparts shown. The values
                // are then copied across from the edit widgets.
                arrayOf<LinearLayout>(
                    findViewById(R.id.nvIncomeNoTax),
                    findViewById(R.id.nvGrossProfitRate),
                    findViewById(R.id.nvStaffCost),
                    findViewById(R.id.llEditRegionProfit),
                    findViewById(R.id.nvTotalPayback),
                    findViewById(R.id.etRemark)
                ).forEach { isVisible(it, false) }
                arrayOf<View>(
                    findViewById(R.id.nvViewIncomeNoTax),
                    findViewById(R.id.nvViewGrossProfitRate),
                    findViewById(R.id.nvViewStaffCost),
                    findViewById(R.id.llViewRegionProfit),
                    findViewById(R.id.nvViewTotalPayback),
                    findViewById(R.id.tvRemark)
                ).forEach { isVisible(it, true) }
                // Amounts pass through toAmountString for display. The gross profit rate below is
                // copied as it stands.
                findViewById<NameValueLayout>(R.id.nvViewIncomeNoTax).setValue(findViewById<NameValueLayout>(R.id.nvIncomeNoTax).getValue().toAmountString())
                findViewById<NameValueLayout>(R.id.nvViewGrossProfitRate).setValue(findViewById<NameValueLayout>(R.id.nvGrossProfitRate).getValue())
                findViewById<NameValueLayout>(R.id.nvViewStaffCost).setValue(findViewById<NameValueLayout>(R.id.nvStaffCost).getValue().toAmountString())
                findViewById<NameValueLayout>(R.id.nvRegionBonus).setValue(findViewById<NameValueLayout>(R.id.nvEditRegionBonus).getValue().toAmountString())
                findViewById<NameValueLayout>(R.id.nvRegionDailyCost).setValue(findViewById<NameValueLayout>(R.id.nvEditRegionDailyCost).getValue().toAmountString())
                findViewById<TextView>(R.id.tvRemark).setText(findViewById<NumEditView>(R.id.etRemark).text)
                findViewById<TextView>(R.id.btnLeft).setText("返回修改")
                findViewById<TextView>(R.id.btnRight).setText("确认提交")
            }
            2 -> {
                nvEditArrayList.forEach { it.forEach { showEditNV(it) } }
                // The reference icon and listener are attached again on each entry to an edit
                // state, since preview cleared them. Each listener holds a reference to this
                // activity.
                nvRefViewArray.forEach {
                    it.tvUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pro_ic_ref, 0)
                    it.tvUnit.compoundDrawablePadding = dip2px(this, 5f)
                    showEditNV(it)
                    it.tvUnit.setOnClickListener(RefreshPageClickListener(it, this@AddCityBusinessPlanActivity))
                }
                divBlockArrayList.forEach {
                    val layoutParams = it.layoutParams as LinearLayout.LayoutParams
                    layoutParams.bottomMargin = dip2px(activity, 0f)
                    it.layoutParams = layoutParams
                }
                findViewById<LinearLayout>(R.id.llAgentDealFunnel).setPadding(0, 0, 0, 0)
                isVisible(findViewById<LinearLayout>(R.id.llSteps), true)
                divItemArrayList.forEach { isVisible(it, true) }
                nvRefDivViewArray.forEach { isVisible(it, true) }
                llDividerList.forEach { isVisible(it, false) }
                llShowBlockList.forEach { isVisible(it, false) }
                arrayOf<LinearLayout> (
                    findViewById(R.id.nvIncomeNoTax),
                    findViewById(R.id.nvGrossProfitRate),
                    findViewById(R.id.nvStaffCost),
                    findViewById(R.id.llEditRegionProfit),
                    findViewById(R.id.nvTotalPayback),
                    findViewById(R.id.etRemark)
                ).forEach { isVisible(it, true) }
                arrayOf<View>(
                    findViewById(R.id.nvViewIncomeNoTax),
                    findViewById(R.id.nvViewGrossProfitRate),
                    findViewById(R.id.nvViewStaffCost),
                    findViewById(R.id.llViewRegionProfit),
                    findViewById(R.id.nvViewTotalPayback),
                    findViewById(R.id.tvRemark)
                ).forEach { isVisible(it, false) }
                // The page returns to the step the user was on, so coming back from preview keeps
                // their place.
                showViewByStep(mStepIndex)
                mTitleBar.setTitleText("新增城市经营计划")
            }
            3 -> {
                mTitleBar.setTitleText("编辑城市经营计划")
                nvEditArrayList.forEach { it.forEach { showEditNV(it) } }
                // This matches the add state except for the title, which is set before the views
                // instead of after.
                nvRefViewArray.forEach {
                    it.tvUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pro_ic_ref, 0)
                    it.tvUnit.compoundDrawablePadding = dip2px(this, 5f)
                    showEditNV(it)
                    it.tvUnit.setOnClickListener(RefreshPageClickListener(it, this@AddCityBusinessPlanActivity))
                }
                divBlockArrayList.forEach {
                    val layoutParams = it.layoutParams as LinearLayout.LayoutParams
                    layoutParams.bottomMargin = dip2px(activity, 0f)
                    it.layoutParams = layoutParams
                }
                findViewById<LinearLayout>(R.id.llAgentDealFunnel).setPadding(0, 0, 0, 0)
                isVisible(findViewById<LinearLayout>(R.id.llSteps), true)
                divItemArrayList.forEach { isVisible(it, true) }
                nvRefDivViewArray.forEach { isVisible(it, true) }
                llDividerList.forEach { isVisible(it, false) }
                llShowBlockList.forEach { isVisible(it, false) }
                arrayOf<LinearLayout> (
                    findViewById(R.id.nvIncomeNoTax),
                    findViewById(R.id.nvGrossProfitRate),
                    findViewById(R.id.nvStaffCost),
                    findViewById(R.id.llEditRegionProfit),
                    findViewById(R.id.nvTotalPayback),
                    findViewById(R.id.etRemark)
                ).forEach { isVisible(it, true) }
                arrayOf<View>(
                    findViewById(R.id.nvViewIncomeNoTax),
                    findViewById(R.id.nvViewGrossProfitRate),
                    findViewById(R.id.nvViewStaffCost),
                    findViewById(R.id.llViewRegionProfit),
                    findViewById(R.id.nvViewTotalPayback),
                    findViewById(R.id.tvRemark)
                ).forEach { isVisible(it, false) }
                // The step index is kept from earlier, as in the add state.
                showViewByStep(mStepIndex)
            }
            else -> mTitleBar.setTitleText("城市经营计划")
        }

    }

}
