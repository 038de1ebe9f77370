/*
 * Hosts a PackageAgentShowModuleLayout for editing the agent-side display rule. toHere puts an
 * optional SettlementAgentPresentationDto under the "house" extra, and initExtras reads it back
 * into mHouse. initViewsValue then shows the module in edit mode when a DTO arrived, or in add
 * mode when it did not. The submit button leaves all work to the module's submit, and both the
 * title bar's left text and the back key go to showRuleConfirmBackDialog.
 */
package com.evrivo.project.packagereview.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import com.evrivo.project.R
import com.evrivo.project.packagereview.moduleview.PackageAgentShowModuleLayout
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.settlement.api.dto.SettlementAgentPresentationDto

import java.io.Serializable

/**
 * 经纪端展示
 */
class AgentShowRuleOperateActivity : BaseTitleBarActivity() {
    /**
     * Stays null when the screen is opened to add a new rule; a non-null value selects edit mode
     * in initViewsValue.
     */
    var mHouse: SettlementAgentPresentationDto? = null

    override fun getViewById(): Int {
        return R.layout.activity_package_agent_show
    }

    override fun initExtras() {
        super.initExtras()
        mHouse = getExtras("house", null)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setLeftText("取消")
        mTitleBar.setTitleText("经纪端展示")
    }

    override fun initViewsValue() {
        super.initViewsValue()
        findViewById<PackageAgentShowModuleLayout>(R.id.agentShowModlue).isVisible(true)
        if (mHouse != null) {
            findViewById<PackageAgentShowModuleLayout>(R.id.agentShowModlue).setViewEdit(mHouse!!)
        } else {
            findViewById<PackageAgentShowModuleLayout>(R.id.agentShowModlue).setAddShow()
        }
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<TextView>(R.id.btnAgentShowSubmit).setOnClickListener {
            findViewById<PackageAgentShowModuleLayout>(R.id.agentShowModlue).submit()
        }
    }

    override fun onClickLeftTv() {
        showRuleConfirmBackDialog()
    }

    /**
     * super is not called, so the back key never closes the screen by itself and leaving always
     * goes through the confirm dialog.
     */
    override fun onBackPressed() {
        showRuleConfirmBackDialog()
    }

    companion object {
        fun toHere(activity: Activity, house: SettlementAgentPresentationDto?) {
            val intent = Intent(activity, AgentShowRuleOperateActivity::class.java)
            intent.putExtra("house", house as Serializable?)
            activity.startActivity(intent)
        }
    }
}
