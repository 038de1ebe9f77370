/*
 * After confirmation, removes only the factoring rule from each payback rule, keeping the payback
 * rules themselves, then redraws the factoring view.
 */
package com.evrivo.project.packagereview.moduleview

import android.view.View

internal class FactoringPlanConfirmListener(private val listener: FactoringPlanDeleteClickListener) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener.layout.paybackAndFactoringRules?.forEach {
            it.settlementFactoringSettleableRule = null
        }
        listener.layout.bindingFactoringViewRuleList()
    }
}
