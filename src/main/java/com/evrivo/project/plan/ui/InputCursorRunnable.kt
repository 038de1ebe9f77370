/*
 * Puts the cursor of InputFocusListener's field after its text, leaving any trailing spaces after
 * the cursor.
 */
package com.evrivo.project.plan.ui

internal class InputCursorRunnable(val focusListener: InputFocusListener) : Runnable {

    override fun run() {
        focusListener.inputText.setSelection(focusListener.inputText.text.toString().trim { it <= ' ' }.length)
    }

}
