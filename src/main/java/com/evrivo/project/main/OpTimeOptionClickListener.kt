/*
 * Selects the tapped time option on the project detail screen, then sets the activity's
 * mOpTimeSpan to 0 and refreshes the time display; a null arrayOpView skips only the selection
 * step.
 */
package com.evrivo.project.main

import android.view.View

// 时间选择
internal class OpTimeOptionClickListener(
    private val clickedView: View,
    private val activity: ProjectDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.arrayOpView != null) {
            // Exactly one option stays selected, the clicked view; every other view in arrayOpView
            // is deselected.
            for (view in activity.arrayOpView!!) {
                view.isSelected = clickedView == view
            }
        }
        // 时间选择
        activity.mOpTimeSpan = 0
        activity.updateOpTimeView()
    }
}
