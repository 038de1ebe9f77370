/*
 * When its field gains focus, posts InputCursorRunnable on the activity's handler, so the cursor
 * of a field that already has text ends up after that text. mHandler must be set before this
 * happens.
 */
package com.evrivo.project.plan.ui

import android.view.View
import android.widget.EditText

internal class InputFocusListener(val activity: AddPlanActivity, val inputText: EditText) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (inputText.text.isNotEmpty()) {
                // Delayed so the cursor move happens after focus handling. An empty field needs no
                // move.
                activity.mHandler!!.postDelayed(InputCursorRunnable(this), 200)
            }
        }
    }
}
