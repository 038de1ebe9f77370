/*
 * Shows a PackageCustomerModuleLayout for the member service fee rule and passes it the optional
 * AddSettlementDto that toHere stored under the "house" extra. Unlike the agent and developer
 * screens, this one hands the module its data in initViews through setAddShow whether or not a DTO
 * arrived, and initViewsValue adds nothing. Submit is left to the module. Leaving through the left
 * title text or the back key goes through showRuleConfirmBackDialog.
 */
package com.evrivo.project.packagereview.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import com.evrivo.project.R
import com.evrivo.project.packagereview.moduleview.PackageCustomerModuleLayout
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.nh.trade.api.dto.AddSettlementDto

import java.io.Serializable

/**
 * 会员服务费
 */
class CustomerRuleOperateActivity : BaseTitleBarActivity() {

    var addSettlementDto: AddSettlementDto? = null

    override fun getViewById(): Int {
        return R.layout.activity_package_rule_customer
    }

    override fun initExtras() {
        super.initExtras()
        addSettlementDto = getExtras("house") as AddSettlementDto?
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("会员服务费")
        mTitleBar.setLeftText("取消")
        // The same setAddShow call serves both the new and existing cases; the module receives
        // null when no DTO was passed.
        findViewById<PackageCustomerModuleLayout>(R.id.customerModlue).setAddShow(addSettlementDto)
    }

    override fun initViewsValue() {
        super.initViewsValue()

    }

    override fun initEvent() {
        super.initEvent()
        findViewById<TextView>(R.id.btnCustomerSubmit).setOnClickListener {
            findViewById<PackageCustomerModuleLayout>(R.id.customerModlue).submit()
        }
    }

    override fun onClickLeftTv() {
        showRuleConfirmBackDialog()
    }

    /**
     * Without a super call, the back key never finishes the activity directly.
     */
    override fun onBackPressed() {
        showRuleConfirmBackDialog()
    }

    companion object {
        fun toHere(activity: Activity, addSettlementDto: AddSettlementDto?) {
            val intent = Intent(activity, CustomerRuleOperateActivity::class.java)
            intent.putExtra("house", addSettlementDto as Serializable?)
            activity.startActivity(intent)
        }
    }
}
