/*
 * Text watcher that limits an EditText to at most two decimal places and puts a 0 in front of a
 * leading dot.
 */
package com.evrivo.project.businessplan.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class DecimalTextWatcher(private val et: EditText)  : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

        if(s == null)
            return

        if (s.toString().contains(".")) {
            // This counts the digits after the last dot. For 12.345, 6 - 1 - 2 = 3, which is more
            // than 2, so the text is cut to substring(0, 5) = 12.34.
            if (s.length - 1 - s.toString().lastIndexOf(".") > 2) {
                et.setText(
                    s.toString().substring(
                        0,
                        s.toString().lastIndexOf(".") + 3
                    )
                )
                et.setSelection(et.text?.length ?: 0)
            }
        }

        if (s.toString().startsWith(".")) {
            // setText fires this watcher again, and the second pass finds nothing to change. For
            // example, .5 becomes 0.5.
            et.setText("0$s")
            et.setSelection(et.text?.length ?: 0)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
