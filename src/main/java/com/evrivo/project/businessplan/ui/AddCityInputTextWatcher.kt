/*
 * Text watcher for a NameValueLayout input; only afterTextChanged does work. It trims the decimal
 * part to two places, turns a leading dot into "0.", and then calls the activity's
 * doCalculateAction with the same layout.
 */
package com.evrivo.project.businessplan.ui

import android.text.Editable
import android.text.TextWatcher
import com.quavanor.mobile.widget.NameValueLayout

class AddCityInputTextWatcher(val layout : NameValueLayout, val activity: AddCityBusinessPlanActivity) : TextWatcher {
override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

}

override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

}

override fun afterTextChanged(s: Editable?) {
    if (s == null) return
    // keep at most two decimal places
    if (s.toString().contains(".")) {
        val index = s.toString().lastIndexOf(".")
        // s.length - index counts the dot plus the digits after it. For "12.345", index is 2 and
        // the length is 6, giving 4 >= 4, so the text is cut to "12.34".
        if (s.length - index >= 4) {
            layout.etValue.setText(s.toString().substring(0, index + 3))
            layout.etValue.setSelection(layout.etValue.text?.length ?: 0)
        }
    }
    // a leading dot becomes "0."
    if (s.toString().startsWith(".")) {
        // For ".5" the field becomes "0.5", and the cursor is put back at the end.
        layout.etValue.setText("0$s")
        layout.etValue.setSelection(layout.etValue.text?.length ?: 0)
    }
    activity.doCalculateAction(layout)
}
}
