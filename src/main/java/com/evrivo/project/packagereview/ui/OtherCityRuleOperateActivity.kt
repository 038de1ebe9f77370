/*
 * Adds or edits one cross-city rule. A caller starts the screen through toHere with an optional
 * SettlementGuideSettleableRuleDto, and initExtras reads it back from the "house" extra.
 * initViewsValue puts PackageOtherCityModuleLayout into add mode when there is no rule and into
 * edit mode when there is one. The submit button passes control to the layout's submit. The title
 * bar's left text and the back key both open showRuleConfirmBackDialog instead of closing the
 * screen.
 */
package com.evrivo.project.packagereview.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import com.evrivo.project.R
import com.evrivo.project.packagereview.moduleview.PackageOtherCityModuleLayout
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.nh.settlement.api.dto.SettlementGuideSettleableRuleDto

import java.io.Serializable

class OtherCityRuleOperateActivity : BaseTitleBarActivity() {
    private var ruleDto: SettlementGuideSettleableRuleDto? = null
    override fun getViewById(): Int {
        return R.layout.activity_package_other_city
    }

    override fun initExtras() {
        super.initExtras()
        // The "house" key must match the one toHere writes; when the caller passed null, ruleDto
        // stays null and the screen opens in add mode.
        this.ruleDto = getExtras("house", null)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setLeftText("取消")
        mTitleBar.setTitleText("跨城通分利")
    }

    override fun initViewsValue() {
        super.initViewsValue()
        if (ruleDto == null) {
            val moduleLayout = findViewById<PackageOtherCityModuleLayout>(R.id.otherCityModlue)
            moduleLayout.setAddShow()
        } else {
            val moduleLayout = findViewById<PackageOtherCityModuleLayout>(R.id.otherCityModlue)
            moduleLayout.setEdit(ruleDto!!)
        }
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<TextView>(R.id.btnOtherCitySubmit).setOnClickListener {
            val moduleLayout = findViewById<PackageOtherCityModuleLayout>(R.id.otherCityModlue)
            moduleLayout.submit()
        }
    }

    override fun onClickLeftTv() {
        showRuleConfirmBackDialog()
    }

    /**
     * super is not called, so the back key only opens the confirm dialog and never finishes the
     * activity on its own.
     */
    override fun onBackPressed() {
        showRuleConfirmBackDialog()
    }

    companion object {
        fun toHere(activity: Activity, house: SettlementGuideSettleableRuleDto?) {
            val intent = Intent(activity, OtherCityRuleOperateActivity::class.java)
            // The cast to Serializable? lets a null rule be stored as a null extra instead of
            // failing, which is how the add case is signalled.
            intent.putExtra("house", house as Serializable?)
            activity.startActivity(intent)
        }
    }
}
