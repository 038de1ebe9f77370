/*
 * Keeps a counter TextView showing how many characters an EditText holds, refreshed after every
 * change. The other two callbacks do nothing.
 */
package com.evrivo.project.plan.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

class InputLengthTextWatcher(private val inputTextSize: TextView, private val inputText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * Shows the current character count; it reads inputText rather than s, so both must be the
     * same field.
     */
    override fun afterTextChanged(s: Editable) {
        // Adding the number to "" turns it into text, so "abc" shows "3". The count is the String
        // length in UTF-16 units.
        inputTextSize.text = "" + inputText.text.toString().length
    }
}
