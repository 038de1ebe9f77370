/*
 * Handles the contact-merchant button on the guide detail screen. It logs an analytics event, then
 * shows a contact dialog built from the guide's agent phone, agent id and project id. If the user
 * picks IM in that dialog, the listener starts a group chat through the activity's presenter. If
 * IM is logged out, it stores the target ids on the activity and asks IM to reconnect.
 */
package com.evrivo.customer.ui.guide

import android.view.View
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.dialog.ReportCallMerchantDialog
import com.quavanor.mobile.tim.TencentIMUtil

internal class ContactMerchantClickListener(private val guideActivity: GuideDetailActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        StatisticUtil.onEvent(guideActivity.activity, "1012_takeLookList_contactMerchants_click")
        val dialog = ReportCallMerchantDialog.Builder()
            .setPhoneNum(guideActivity.guideInfo!!.agent.mobile)
            .setAgentId(guideActivity.guideInfo!!.agent.agentId)
            .setProjectId(guideActivity.guideInfo!!.projectId)
            .setOnClickImListener(onClickImListener).build()
        dialog.show(guideActivity.supportFragmentManager, "ContactDialog")
    }

    /**
     * This is set when the listener is constructed, so it already exists by the time onClick hands
     * it to the builder.
     */
    private val onClickImListener = object : ReportCallMerchantDialog.OnClickImListener {
        override fun onClickIm(agentId: Long?, projectId: Long?) {
            if (!TencentIMUtil.timIsLogin()) {
                // Remember whom to chat with and reconnect to IM first
                guideActivity.mIMAgentId = guideActivity.guideInfo!!.agent?.agentId!!
                guideActivity.mIMProjectId = guideActivity.guideInfo!!.projectId
                TencentIMUtil.timReconnect()
            } else {
                guideActivity.mPresenter.startGroupChat(
                    guideActivity.guideInfo!!.agent?.agentId!!,
                    guideActivity.guideInfo!!.projectId
                )
            }
        }
    }
}
