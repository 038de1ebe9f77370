/*
 * Text watcher for project plan inputs. It trims decimals to two places and prefixes a leading dot
 * with 0. It then refreshes the derived figures tied to the edited field. The field is identified
 * by comparing the layout with views looked up by id, and each group calls its own activity update
 * methods. Fields outside the listed ids get only the formatting.
 */
package com.evrivo.project.businessplan.ui

import android.text.Editable
import android.text.TextWatcher
import com.evrivo.project.R
import com.quavanor.mobile.widget.NameValueLayout

class AddProjectInputTextWatcher(private val layout: NameValueLayout, val activity: AddProjectBusinessPlanActivity) : TextWatcher {
override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

}

override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

}

override fun afterTextChanged(s: Editable?) {
    if (s == null) return
    // keep at most two decimal places
    if (s.toString().contains(".")) {
        val index = s.toString().lastIndexOf(".")
        // With "7.125", index 1 and length 5 give 4, so the text becomes "7.12"; "7.12" gives 3
        // and is kept as it is.
        if (s.length - index >= 4) {
            layout.etValue.setText(s.toString().substring(0, index + 3))
            layout.etValue.setSelection(layout.etValue.text?.length ?: 0)
        }
    }
    // a leading dot becomes "0."
    if (s.toString().startsWith(".")) {
        // ".5" becomes "0.5" before any of the updates below run.
        layout.etValue.setText("0$s")
        layout.etValue.setSelection(layout.etValue.text?.length ?: 0)
    }
    when (layout) {
        activity.findViewById<NameValueLayout>(R.id.nvAddHousehold),
        activity.findViewById<NameValueLayout>(R.id.nvAddPurchase),
        activity.findViewById<NameValueLayout>(R.id.nvAddPurchaseChannel) -> {
            // Household, purchase and channel fields feed both the sell plan and the purchase
            // figures, so both updates run, sell plan first.
            activity.updateSellPlanInfo()
            activity.updatePurchaseInfo()
        }
        activity.findViewById<NameValueLayout>(R.id.nvAddAgentPurchase),
        activity.findViewById<NameValueLayout>(R.id.nvAddOnsitePurchase) -> {
            activity.updatePurchaseInfo()
        }
        activity.findViewById<NameValueLayout>(R.id.nvAddIncomeHouseholdAvg) -> {
            // In this group and the next two, the section's own update runs before
            // updateGrossProfit.
            activity.updateIncomeInfo()
            activity.updateGrossProfit()
        }
        activity.findViewById<NameValueLayout>(R.id.nvAddCostInvestAgent),
        activity.findViewById<NameValueLayout>(R.id.nvAddCostInvestFund),
        activity.findViewById<NameValueLayout>(R.id.nvAddCostInvestOther) -> {
            activity.updateInvestInfo()
            activity.updateGrossProfit()
        }
        activity.findViewById<NameValueLayout>(R.id.nvAddCostRebateAgent),
        activity.findViewById<NameValueLayout>(R.id.nvAddCostRebateFund),
        activity.findViewById<NameValueLayout>(R.id.nvAddCostRebateOther) -> {
            activity.updateRebateInfo()
            activity.updateGrossProfit()
        }
        activity.findViewById<NameValueLayout>(R.id.nvAddReceiptMember),
        activity.findViewById<NameValueLayout>(R.id.nvAddReceiptDeveloper) -> {
            // Receipt fields refresh only the receipt figures and leave gross profit untouched.
            activity.updateReceiptInfo()
        }
    }
}
}
