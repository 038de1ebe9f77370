/*
 * Focus handler for a NameValueLayout input. On gaining focus it moves the cursor to the end of
 * the text, and on losing focus it passes the layout to the activity's doCheckAction.
 */
package com.evrivo.project.businessplan.ui

import android.view.View
import com.quavanor.mobile.widget.NameValueLayout

class AddCityInputFocusListener(val layout : NameValueLayout, val activity: AddCityBusinessPlanActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            layout.etValue.setSelection(layout.etValue.length())
        } else {
            activity.doCheckAction(layout)
        }
    }
}
