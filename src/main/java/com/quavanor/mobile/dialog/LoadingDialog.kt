/*
 * Inflates the loading layout and puts the hint text into it. It cannot be dismissed by back or by
 * an outside touch, so it stays until code dismisses it.
 */
package com.quavanor.mobile.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quavanor.mobile.R

/**
 * A spinner with a short text, shown while the page waits; found again by its tag to close it.
 */
class LoadingDialog : DialogFragment() {

    private var hint: String? = null

    /**
     * Must be called before the view is created, because the hint is only read in onCreateView.
     */
    fun setHint(hint: String) {
        this.hint = hint
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MaterialConfirmDialog)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_loading, container, false)
        view.findViewById<TextView>(R.id.tvHint).text = hint
        return view
    }
}
