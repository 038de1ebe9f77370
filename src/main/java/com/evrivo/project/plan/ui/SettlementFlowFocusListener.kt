/*
 * When the settlementFlow field of AddPlanActivity gains focus while empty, fills it with the
 * pro_hint_commision_rule string and schedules SettlementFlowCursorRunnable to move the cursor
 * behind that text. The listener holds no reference to the field; it finds the field by id on
 * every focus change.
 */
package com.evrivo.project.plan.ui

import android.view.View
import android.widget.EditText

import com.evrivo.project.R

internal class SettlementFlowFocusListener(val activity: AddPlanActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Only an empty field is prefilled with the hint template. Existing input is never
            // overwritten.
            if (activity.findViewById<EditText>(R.id.settlementFlow)!!.text.isEmpty()) {
                val data = activity.getString(R.string.pro_hint_commision_rule)
                activity.findViewById<EditText>(R.id.settlementFlow).setText(data)
                // Selection is moved 200 ms later, after the focus change has finished placing the
                // cursor.
                activity.mHandler.postDelayed(SettlementFlowCursorRunnable(this), 200)
            }
        }
    }
}
