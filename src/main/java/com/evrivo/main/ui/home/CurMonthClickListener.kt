/*
 * Handles a tap on the current-month tab. If that tab is not already selected, it selects it,
 * deselects the last-month tab, swaps the two tabs' text colors and passes the fragment's
 * current-month range to the listener.
 */
package com.evrivo.main.ui.home

import android.view.View
import android.widget.TextView
import com.evrivo.main.R

internal class CurMonthClickListener(
        private val rootView: View,
        private val fragment: MarketingManagerHomeFragment,
        private val title: String,
        private val showTips: Boolean,
        private val tips: String,
        private val listener: MarketingManagerHomeFragment.onDateSelectListener,
        private val showDate: Boolean) : View.OnClickListener {

    override fun onClick(v: View) {
        // Tapping a tab that is already selected does nothing, so the listener fires only when the
        // selection switches.
        if (!rootView.findViewById<TextView>(R.id.tv_cur_month).isSelected) {
            rootView.findViewById<TextView>(R.id.tv_cur_month).isSelected = true
            rootView.findViewById<TextView>(R.id.tv_last_month).isSelected = false
            rootView.findViewById<TextView>(R.id.tv_last_month).setTextColor(0xFF212121.toInt())
            rootView.findViewById<TextView>(R.id.tv_cur_month).setTextColor(0xFF108EE9.toInt())
            // curMonth holds the start at index 0 and the end at index 1. A null entry throws
            // here.
            val startTime = fragment.curMonth[0]!!
            val endTime = fragment.curMonth[1]!!
            listener.onDateSelect(startTime, endTime)
        }
    }
}
