/*
 * Applies a confirmed deletion of the developer commission rule: it hides the whole module layout,
 * notifies the activity through setDevDel, and clears the layout's receivable rules, agent
 * criteria and settlement rules.
 */
package com.evrivo.project.packagereview.moduleview

import android.view.View
import com.evrivo.project.packagereview.ui.AddPackageRuleActivity
import com.quavanor.mobile.utils.isVisible

internal class DevCommissionConfirmListener(private val listener: DevCommissionDeleteClickListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.layout.isVisible(false)
        (listener.layout.context as AddPackageRuleActivity).setDevDel()
        listener.layout.receivableSettleableRules = null
        listener.layout.agentSettleableCriterias = null
        listener.layout.settlementAgentSettleableRules = null
    }
}
