/*
 * Applies a confirmed deletion of the settlement plan: it shows the add-plan icon again, hides the
 * commission section and removes its rule rows. It then nulls the settlement rules in both the
 * layout and the activity's developer settlement data.
 */
package com.evrivo.project.packagereview.moduleview

import android.view.View
import android.widget.LinearLayout
import com.evrivo.project.R
import com.evrivo.project.packagereview.ui.AddPackageRuleActivity
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.FontIconView

internal class SettlementPlanConfirmListener(private val listener: SettlementPlanDeleteClickListener) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener.layout.findViewById<FontIconView>(R.id.tv_plan).isVisible(true)
        listener.layout.findViewById<LinearLayout>(R.id.ll_pay_commission_view_item).isVisible(false)
        listener.layout.findViewById<LinearLayout>(R.id.ll_all_item_rule_view).removeAllViews()
        listener.layout.settlementAgentSettleableRules = null
        (listener.layout.context as AddPackageRuleActivity).addSettlementDtoDev?.settlementAgentSettleableRules = null
    }
}
