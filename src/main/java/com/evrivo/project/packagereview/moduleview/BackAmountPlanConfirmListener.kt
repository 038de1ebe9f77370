/*
 * Runs after the user confirms deleting the payback plan: it shows the add-plan icon again,
 * empties the rule rows and the plan container, and hides the payback and add sections. It then
 * drops the rules held by both the layout and the hosting activity, and rebuilds the factoring
 * view.
 */
package com.evrivo.project.packagereview.moduleview

import android.view.View
import android.widget.LinearLayout
import com.evrivo.project.R
import com.evrivo.project.packagereview.ui.AddPackageRuleActivity
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.FontIconView

internal class BackAmountPlanConfirmListener(private val listener: BackAmountPlanDeleteClickListener) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener.layout.findViewById<FontIconView>(R.id.tv_back_plan).isVisible(true)
        listener.layout.findViewById<LinearLayout>(R.id.ll_all_item_back_rule_view).removeAllViews()
        listener.layout.findViewById<LinearLayout>(R.id.ll_pay_back_amount_view_item).isVisible(false)
        listener.layout.findViewById<LinearLayout>(R.id.ll_back_amount_add_item).isVisible(false)
        listener.layout.findViewById<LinearLayout>(R.id.rl_add_package_back_plan_container).removeAllViews()
        listener.layout.paybackAndFactoringRules = null
        (listener.layout.context as AddPackageRuleActivity).paybackAndFactoringRules = null
        // Rebinding comes after both rule references are nulled, so the factoring list is redrawn
        // from an empty state.
        listener.layout.bindingFactoringViewRuleList()
    }
}
