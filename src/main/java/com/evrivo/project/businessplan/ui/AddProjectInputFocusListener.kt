/*
 * Focus handler for project plan inputs. On focus it moves the cursor to the end of the text. On
 * focus loss it compares the layout with views looked up by id and runs one activity check for the
 * matching group: agent and shop fields run checkAndUpdateAgentInfo, household, purchase, channel
 * and resource fields run checkAndUpdateSellPlanInfo, and agent or onsite purchase fields run
 * checkPurchaseGoal.
 */
package com.evrivo.project.businessplan.ui

import android.view.View
import com.evrivo.project.R
import com.quavanor.mobile.widget.NameValueLayout

class AddProjectInputFocusListener(private val layout: NameValueLayout, val activity: AddProjectBusinessPlanActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            layout.etValue.setSelection(layout.etValue.length())
        } else {
            // when stops at its first matching branch, so at most one of these flags is set and at
            // most one check runs.
            var checkAgent = false
            var checkSellPlan = false
            var checkPurchaseGoal = false
            // A layout that matches none of the listed ids sets no flag, so losing focus on it
            // triggers no check.
            when (layout) {
                // findViewById runs again for each branch on every focus loss until one branch
                // matches.
                activity.findViewById<NameValueLayout>(R.id.nvAddAgentRecord),
                activity.findViewById<NameValueLayout>(R.id.nvAddAgentGuide),
                activity.findViewById<NameValueLayout>(R.id.nvAddRecordShop),
                activity.findViewById<NameValueLayout>(R.id.nvAddGuideShop),
                activity.findViewById<NameValueLayout>(R.id.nvAddClosedLoopShop) -> checkAgent = true
                activity.findViewById<NameValueLayout>(R.id.nvAddHousehold),
                activity.findViewById<NameValueLayout>(R.id.nvAddPurchase),
                activity.findViewById<NameValueLayout>(R.id.nvAddPurchaseChannel),
                activity.findViewById<NameValueLayout>(R.id.nvAddHouseResource),
                activity.findViewById<NameValueLayout>(R.id.nvAddFddHousehold) -> checkSellPlan = true
                activity.findViewById<NameValueLayout>(R.id.nvAddAgentPurchase),
                activity.findViewById<NameValueLayout>(R.id.nvAddOnsitePurchase) -> checkPurchaseGoal = true
            }
            if (checkAgent) {
                activity.checkAndUpdateAgentInfo()
            }
            if (checkSellPlan) {
                activity.checkAndUpdateSellPlanInfo()
            }
            if (checkPurchaseGoal) {
                activity.checkPurchaseGoal()
            }
        }
    }
}
