/*
 * Keeps an EditText to a decimal number with at most intDigits integer digits and decimalDigits
 * fractional digits, and does all of its work in onTextChanged. Each correction calls setText on
 * the same field, which re-enters the watcher with the corrected text, and then puts the cursor at
 * the end. The later checks run on the already shortened s.
 */
package com.evrivo.project.plan.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class DecimalInputTextWatcher(private val decimalDigits: Int, private val editText: EditText, private val intDigits: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        //小数点
        var s = s
        // Cuts extra decimals, so with decimalDigits 2, "1.234" becomes "1.23". setText re-enters
        // this watcher with the shorter text.
        if (s.toString().contains(".") && s.length - 1 - s.toString().indexOf(".") > decimalDigits) {
            s = s.toString().subSequence(0, s.toString().indexOf(".") + decimalDigits + 1)
            editText.setText(s)
            editText.setSelection(s.length)
        }
        //判断首位是不是小数点
        if (s.toString().trim { it <= ' ' }.substring(0) == ".") {
            s = "0$s"
            editText.setText(s)
            editText.setSelection(2)
        }

        // A leading zero not followed by "." is reduced to "0", so "05" becomes "0". It returns
        // early, so the integer limit check is skipped.
        if (s.toString().startsWith("0") && s.toString().trim { it <= ' ' }.length > 1) {
            if (s.toString().substring(1, 2) != ".") {
                editText.setText(s.subSequence(0, 1))
                editText.setSelection(1)
                return
            }
        }

        //整数位
        if (!s.toString().contains(".")) {
            // This limit applies only while there is no dot. With intDigits 6, "1234567" becomes
            // "123456".
            if (s.toString().length > intDigits) {
                editText.setText(s.subSequence(0, intDigits))
                editText.setSelection(intDigits)
            }
        }
    }

    override fun afterTextChanged(s: Editable) {

    }

}
