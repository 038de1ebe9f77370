/*
 * Lets the user pick a year and month for the project's monthly target and asks the presenter for
 * it. The month label's tag is the only state carried between openings: it seeds the picker's
 * start date and is overwritten on each pick.
 */
package com.evrivo.project.main

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.Type
import com.evrivo.project.R
import com.quavanor.mobile.utils.CommonDialogUtils
import java.util.Calendar
import java.util.Date

// 目标切换
internal class TargetMonthPickClickListener(private val activity: ProjectDetailActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val calendar: Calendar =
            java.util.Calendar.getInstance() as Calendar
        // Taken before the calendar is moved, so the upper bound of the range is always the
        // current year.
        val year: Int = calendar.get(java.util.Calendar.YEAR)
        val tvSwitchTargetMonth = activity.findViewById<View>(R.id.tvSwitchTargetMonth) as TextView
        // The tag holds the last picked month as epoch millis; when it is absent or not a Long the
        // picker opens on the current time.
        val timestamp = tvSwitchTargetMonth.tag as? Long
        calendar.timeInMillis = timestamp ?: System.currentTimeMillis()
        // The range runs from 2014 to the year read above, and the picker opens on the calendar
        // moved to the stored or current time.
        CommonDialogUtils.initTimePickDialog(
            activity.activity,
            object : TimePickerView.OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {
                    val tvSwitchTargetMonth =
                        activity.findViewById<View>(R.id.tvSwitchTargetMonth) as TextView
                    // Stored so the next opening of the picker starts on this month.
                    tvSwitchTargetMonth.tag = date.time
                    // The picked date's epoch millis go to the presenter unchanged, with the
                    // activity's mProjectId.
                    activity.mPresenter.getTargetMonthly(activity.mProjectId, date.time)
                }
            })
            .setType(Type.YEAR_MONTH)
            .setRange(2014, year)
            .setDate(calendar)
            .build()
            .show()
    }
}
