/*
 * Hosts a PackageDevModuleLayout for the developer commission rule. toHere passes an optional
 * AddSettlementDto under "house", and initExtras reads it into mHouse. initViewsValue then picks
 * the module's add mode when it is null, or edit mode otherwise. The submit button, whose id
 * btnCustomerSubmit matches the customer screen's button, only calls the module's submit. The
 * cancel text and the back key both go to showRuleConfirmBackDialog.
 */
package com.evrivo.project.packagereview.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import com.evrivo.project.R
import com.evrivo.project.packagereview.moduleview.PackageDevModuleLayout
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.trade.api.dto.AddSettlementDto

import java.io.Serializable

/**
 * 开发商佣金
 */
class DevRuleOperateActivity : BaseTitleBarActivity() {
    var free = 0.toByte()

    /**
     * Null means a new rule is being added; a non-null value is handed to setViewEdit.
     */
    private var mHouse: AddSettlementDto? = null

    override fun getViewById(): Int {
        return R.layout.activity_package_rule_dev
    }

    override fun initExtras() {
        super.initExtras()
        mHouse = getExtras("house", null)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setLeftText("取消")
        mTitleBar.setTitleText("开发商佣金")
    }

    override fun initViewsValue() {
        super.initViewsValue()

        findViewById<PackageDevModuleLayout>(R.id.devModlue).isVisible(true)
        if (mHouse == null) {
            findViewById<PackageDevModuleLayout>(R.id.devModlue).setAddShow()
        } else {
            findViewById<PackageDevModuleLayout>(R.id.devModlue).setViewEdit(mHouse)
        }
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<TextView>(R.id.btnCustomerSubmit).setOnClickListener {
            findViewById<PackageDevModuleLayout>(R.id.devModlue).submit()
        }
    }

    override fun onClickLeftTv() {
        showRuleConfirmBackDialog()
    }

    /**
     * The default back behaviour is replaced entirely, since super is not called.
     */
    override fun onBackPressed() {
        showRuleConfirmBackDialog()
    }

    companion object {
        fun toHere(activity: Activity, house: AddSettlementDto?) {
            val intent = Intent(activity, DevRuleOperateActivity::class.java)
            intent.putExtra("house", house as Serializable?)
            activity.startActivity(intent)
        }
    }
}
