package com.evrivo.project.plan.ui

internal class AddPlanActivityInitFocusChange11(val outer: AddPlanActivityInitFocusChange1) : Runnable {

    override fun run() {
        outer.inputText.setSelection(outer.inputText.text.toString().trim { it <= ' ' }.length)
    }

}
