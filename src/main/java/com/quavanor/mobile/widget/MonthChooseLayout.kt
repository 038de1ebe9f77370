/*
 * Month selector with previous and next arrows and a tappable label that opens a year-month
 * picker. The selected month is kept as mOpTimeSpan, an offset from the current time as computed
 * by DateUtils.getMonthSpan, bounded by mMinTimeSpan and mMaxTimeSpan. Arrow taps, picker choices
 * and setDateSpan change the offset and go through updateTime, which notifies onSelectListener and
 * then clamps the offset and refreshes the label and arrows; setDate only refreshes. The picker
 * opens only after attachActivity has supplied an Activity.
 */
package com.quavanor.mobile.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt

import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.Type
import com.quavanor.mobile.R
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.toDateString

import java.util.Calendar

import kotlinx.android.synthetic.main.layout_choose_month.view.*

class MonthChooseLayout constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var mActivity: Activity? = null

    private var mStartDate: Calendar? = null
    private var mEndDate: Calendar? = Calendar.getInstance()

    // -1000 and 1000 serve as the bounds when setDateSpan gets no start or no end date.
    private var mMinTimeSpan = -1000
    // Stays 0 until setDateSpan runs; initViews does not change it.
    private var mMaxTimeSpan: Int = 0
    private var mOpTimeSpan: Int = 0

    var onSelectListener: OnDateChooseListener? = null

    init {
        View.inflate(context, R.layout.layout_choose_month, this)
        gravity = Gravity.CENTER
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    // A null start or end removes that bound. If the upper bound is positive the selection resets
    // to offset 0, otherwise to the upper bound, e.g. a bound of -3 selects offset -3.
    fun setDateSpan(startDate: Long? = null, endDate: Long? = System.currentTimeMillis()) {
        mStartDate = if (startDate != null) DateUtils.getCalendarFromLong(startDate) else null
        mEndDate = if (endDate != null) DateUtils.getCalendarFromLong(endDate) else null

        if (mStartDate != null) {
            mMinTimeSpan = DateUtils.getMonthSpan(System.currentTimeMillis(), mStartDate!!.timeInMillis)
        } else {
            mMinTimeSpan = -1000
        }

        if (mEndDate != null) {
            mMaxTimeSpan = DateUtils.getMonthSpan(System.currentTimeMillis(), mEndDate!!.timeInMillis)
        } else {
            mMaxTimeSpan = 1000
        }

        if (mMaxTimeSpan > 0) {
            mOpTimeSpan = 0
        } else {
            mOpTimeSpan = mMaxTimeSpan
        }
        updateTime()
    }

    fun showSmallMode() {
        tvChooseDate.setPadding(0, 0, 0, 0)
        iconChooseDate.setPadding(context.dip2px(5f), 0, 0, 0)
    }

    fun setDate(timestamp: Long) {
        mOpTimeSpan = DateUtils.getMonthSpan(System.currentTimeMillis(), timestamp)
        initTopTimeView()
    }

    // Returns the time DateUtils.getTimesMonthmorning gives for the selected month.
    fun getDate(): Long {
        val calendar = DateUtils.getTimesMonthmorning(DateUtils.getCalendarToMonth(mOpTimeSpan))
        return calendar.time
    }

    fun setTextColor(@ColorInt colorInt: Int) {
        // Only direct TextView children are recolored; TextViews nested deeper are left unchanged.
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is TextView) {
                view.setTextColor(colorInt)
            }
        }
    }

    private fun initViews() {
        // Runs from onFinishInflate and sets the lower bound to January 2018; a later setDateSpan
        // call replaces it.
        mStartDate = DateUtils.getDateToCalendar(DateUtils.parse("2018.01", "yyyy.MM"))
        mMinTimeSpan = DateUtils.getMonthSpan(System.currentTimeMillis(), mStartDate!!.timeInMillis)

        tvChooseDate.text = System.currentTimeMillis().toDateString("yyyy.MM")

        tvChooseDate.setOnClickListener {
            chooseDataMonth()
        }
        iconChooseDate.setOnClickListener {
            chooseDataMonth()
        }

        tvLastDate.setOnClickListener {
            // Arrows are disabled at the bounds, and updateTime clamps the offset in any case.
            mOpTimeSpan--
            updateTime()
        }

        tvNextDate.setOnClickListener {
            mOpTimeSpan++
            updateTime()
        }
    }

    private fun chooseDataMonth() {
        val activity = mActivity
        // Without an attached Activity the tap does nothing.
        if (activity != null) {
            CommonDialogUtils.initTimePickDialog(
                    activity,
                    TimePickerView.OnTimeSelectListener { date, v ->
                        mOpTimeSpan = DateUtils.getMonthSpan(System.currentTimeMillis(), date.time)
                        updateTime()
                    })
                    .setType(Type.YEAR_MONTH)
                    .setTitleText("选择月份")
                    .setRangDate(mStartDate, mEndDate)
                    .setDate(DateUtils.getCalendarToMonth(mOpTimeSpan))
                    .build()
                    .show()
        }
    }

    private fun initTopTimeView() {
        // Clamps the offset into the bounds, e.g. with bounds -5 and 0 an offset of 2 becomes 0.
        if (mOpTimeSpan < mMinTimeSpan) {
            mOpTimeSpan = mMinTimeSpan
        } else if (mOpTimeSpan > mMaxTimeSpan) {
            mOpTimeSpan = mMaxTimeSpan
        }

        tvChooseDate.text = DateUtils.getTimesMonthmorning(DateUtils.getCalendarToMonth(mOpTimeSpan)).time.toDateString("yyyy.MM")

        // At offset 0 with upper bound 0 the next arrow is disabled and drawn at 30% opacity.
        tvNextDate.isEnabled = mOpTimeSpan < mMaxTimeSpan
        tvNextDate.alpha = if (tvNextDate.isEnabled) 1.0f else 0.3f
        tvLastDate.isEnabled = mOpTimeSpan > mMinTimeSpan
        tvLastDate.alpha = if (tvLastDate.isEnabled) 1.0f else 0.3f
    }


    private fun updateTime() {
        val calendar = DateUtils.getTimesMonthmorning(DateUtils.getCalendarToMonth(mOpTimeSpan))

        // The listener is called before initTopTimeView clamps, so it gets the month for the
        // offset as it stands.
        onSelectListener?.onSelect(calendar.time)
        initTopTimeView()
    }

    fun attachActivity(activity: Activity) {
        mActivity = activity
    }

    interface OnDateChooseListener {
        fun onSelect(timestamp: Long)
    }
}
