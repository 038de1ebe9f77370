/*
 * Runs after SettlementFlowFocusListener's delay. It looks up the settlementFlow field in the
 * listener's activity on each run, without keeping a reference, and puts the cursor after the
 * field's text.
 */
package com.evrivo.project.plan.ui

import android.widget.EditText

import com.evrivo.project.R

internal class SettlementFlowCursorRunnable(val focusListener: SettlementFlowFocusListener) : Runnable {

    override fun run() {
        val settlementFlow = focusListener.activity.findViewById<EditText>(R.id.settlementFlow)
        // Places the cursor after the trimmed text length. Trailing spaces therefore stay after
        // the cursor.
        settlementFlow.setSelection(settlementFlow.text.toString().trim { it <= ' ' }.length)
    }

}
