/*
 * A date-range picker bar: three tabs set the granularity, and left and right arrows step an
 * offset index. Each change turns the granularity (tag) and offset (dayIndex) into start and end
 * timestamps, a label, and a DateChooseOutput that is passed to the registered IDayChooseEvent.
 * init adds the inflated layout when the view is constructed, and onFinishInflate wires the
 * listeners and the tab array. Every entry point updates tag and dayIndex and then calls
 * setRefreshByDate.
 */
package com.quavanor.mobile.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.quavanor.mobile.R
import com.quavanor.mobile.utils.DateUtils
import kotlinx.android.synthetic.main.layout_time_filter.view.*

class TimeChooseLayout : LinearLayout {
    private lateinit var mContext: Context
    // Upper limit for dayIndex when stepping with the arrows, so offsets stay zero or negative;
    // reaching it disables the right arrow.
    private var dayOffset = DAY
    private var dayIndex = dayOffset
    // Current granularity, held as one of the companion values DAY, WEEK, MONTH or YEAR.
    internal var tag = DAY
    private var startTimeAttr: Long = 0
    private var endTimeAttr: Long = 0
    private var mDefaultText: String? = ""
    private var iDayChooseEvent: IDayChooseEvent? = null
    private var tvTabArray: Array<TextView>? = null
    private var mActivity: Activity? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    override fun onFinishInflate() {
        // Android calls this after XML inflation; the synthetic view references already resolve
        // because init added the inflated child, and the first tab starts selected.
        super.onFinishInflate()
        initViews()
        tvTabArray = arrayOf(findViewById<View>(R.id.tv_day) as TextView, findViewById<View>(R.id.tv_7day) as TextView, findViewById<View>(R.id.tv_30day) as TextView)
        (findViewById<View>(R.id.tv_day) as TextView).isSelected = true
    }

    private fun initViews() {
        initTextBasic()

    }

    /**
     * 初始化左右切换Text
     */
    private fun initTextBasic() {
        // Resets the offset and shows the default label without notifying the listener; the right
        // arrow starts disabled because dayIndex equals dayOffset.
        dayIndex = dayOffset
        iv_right.isEnabled = false
        iv_left.isEnabled = true
        tv_time.text = "今日"

        startTimeAttr = 0
        endTimeAttr = 0
        iv_left.setOnClickListener(OnClickListener {
            // Each press moves one unit back, for example from 0 to -1, so stepping right becomes
            // possible again.
            dayIndex--
            iv_right.isEnabled = true
            setRefreshByDate(tag)
        })
        iv_right.setOnClickListener(OnClickListener {
            // Stepping right stops at dayOffset: going from -1 to 0 disables the arrow.
            dayIndex++
            if (dayIndex >= dayOffset) {
                iv_right.isEnabled = false
            }
            setRefreshByDate(tag)
        })

        tv_day.setOnClickListener(OnClickListener { setTansType(tv_day) })
        tv_7day.setOnClickListener(OnClickListener { setTansType(tv_7day) })
        tv_30day.setOnClickListener(OnClickListener { setTansType(tv_30day) })


    }

    fun setActivity(activity: Activity) {
        mActivity = activity
    }

    /**
     * 初始化
     *
     * @param context
     */
    private fun init(context: Context) {
        mContext = context
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without attaching, then added as the only child, so the widget's views sit one
        // level below this layout.
        val dialogView = inflater.inflate(R.layout.layout_time_filter, this, false) as LinearLayout
        this.addView(dialogView)
    }

    /**
     * 切换 选项 设置 标签
     *
     * @param tv
     */
    private fun setTansType(tv: TextView) {
        // The tab's view tag must parse to a companion value; a missing tag becomes the string
        // "null" and, like any non-number, falls back to DAY.
        tag = (tv.tag.toString()?.toIntOrNull().apply { this } ?: DAY)
        dayIndex = dayOffset
        setRefreshByDate(tag)
        iv_right.isEnabled = false

        // Returns without changing selection if onFinishInflate has not set tvTabArray yet;
        // otherwise only the clicked tab stays selected.
        for (subTv in tvTabArray ?: return) {
            subTv.isSelected = subTv == tv
        }
    }

    /**
     * 设置外部传入 选项
     *
     * @param type
     */
    fun setType(type: Int) {
        // Expects a companion value rather than a 1-4 code, and leaves the tab selection
        // unchanged.
        tag = type
        dayIndex = dayOffset
        setRefreshByDate(tag)
        iv_right.isEnabled = false
    }

    /**
     * 设置外部传入 选项+偏置时间
     *
     * @param type
     * @param dayIndex 选项+偏置天数
     */
    fun setTime(type: Int, dayIndex: Int) {
        // Maps external codes 2, 3 and 4 to WEEK, MONTH and YEAR, and anything else to DAY; this
        // is the reverse of dateType in setRefreshByDate.
        tag = when (type) {
            2 -> WEEK
            3 -> MONTH
            4 -> YEAR
            else -> DAY
        }
        this.dayIndex = dayIndex
        setRefreshByDate(tag)
        // The right arrow is enabled only for a past offset: dayIndex -3 enables it and 0 disables
        // it.
        iv_right.isEnabled = dayIndex < dayOffset
        for (subTv in tvTabArray ?: return) {
            // A tab is selected when its parsed tag equals tag; a non-numeric tag gives null and
            // never matches.
            subTv.isSelected = tag == subTv.tag.toString()
                    ?.toIntOrNull()
                    ?.apply { this }}
    }
    fun setText(text: String) {
        tv_time.text = text
    }

    fun getText(): String {
        return tv_time.text.toString()
    }

    /**
     * 每日，每月，每年时间设置
     *
     * @param type
     */
    private fun setRefreshByDate(type: Int) {
        // Without a registered listener nothing runs, not even the label update.
        if (iDayChooseEvent != null) {
            val dateStartTime: Long
            val dateEndTime: Long
            val dateChoose = DateChooseOutput()
            when (type) {
                WEEK -> {
                    // Weeks pass dayIndex times 7, so dayIndex -2 hands -14 to getCalendar.
                    dateStartTime = DateUtils.getTimesWeekmorning(DateUtils.getCalendar(dayIndex * 7)).time
                    dateEndTime = DateUtils.getTimesWeeknight(DateUtils.getCalendar(dayIndex * 7)).time
                }
                MONTH -> {
                    dateStartTime = DateUtils.getTimesMonthmorning(DateUtils.getCalendarToMonth(dayIndex)).time
                    dateEndTime = DateUtils.getTimesMonthnight(DateUtils.getCalendarToMonth(dayIndex)).time
                }
                YEAR -> {
                    dateStartTime = DateUtils.getTimesYearmorning(DateUtils.getCalendarToYear(dayIndex)).time
                    dateEndTime = DateUtils.getTimesYearnight(DateUtils.getCalendarToYear(dayIndex)).time
                }
                else -> {
                    // For a day, both ends come from the same getCalendar2Long value.
                    dateStartTime = DateUtils.getCalendar2Long(dayIndex)
                    dateEndTime = DateUtils.getCalendar2Long(dayIndex)
                }
            }
            dateChoose.startTime = dateStartTime
            dateChoose.endTime = dateEndTime
            // Encodes the granularity as the 1-4 codes setTime accepts, so setTime(dateType,
            // dayIndex) restores the same selection.
            dateChoose.dateType = if (tag == WEEK) 2 else if (tag == MONTH) 3 else if (tag == YEAR) 4 else 1
            dateChoose.dayIndex = dayIndex
            // Day, month and year show a single value taken from the start time; WEEK and any
            // other tag reach the last branch and show start ~ end.
            if (type == DAY) {
                tv_time!!.text = DateUtils.getDateFromTimestamp(dateStartTime, "yyyy.M.d")
            } else if (type == MONTH) {
                tv_time!!.text = DateUtils.getYearAndMounth(dateStartTime)
            } else if (type == YEAR) {
                tv_time!!.text = DateUtils.getYearFromTimestamp(dateStartTime)
            } else {
                tv_time!!.text = DateUtils.getDateFromTimestamp(dateStartTime, "yyyy.M.d") + " ~ " + DateUtils.getDateFromTimestamp(dateEndTime, "yyyy.M.d")
            }
            iDayChooseEvent!!.setDayChooseEventRefresh(dateChoose)
        }
    }

    fun setDayChooseEvent(dayChooseEvent: IDayChooseEvent) {
        iDayChooseEvent = dayChooseEvent
    }

    interface IDayChooseEvent {
        /**
         * 时间改变事件
         *
         * @param output 包涵 类型（周月年）及移位相关 数据类型
         */
        fun setDayChooseEventRefresh(output: DateChooseOutput)
    }

    // Handed to the listener; it holds the creation time and day code 1 until setRefreshByDate
    // overwrites them.
    class DateChooseOutput {
        var startTime = System.currentTimeMillis()
        var endTime = System.currentTimeMillis()
        var dayIndex = 0
        var dateType = 1
    }

    // Granularity values that the tab view tags are compared against.
    companion object {
        val DAY = 0
        var WEEK = 7
            private set
        var MONTH = 30
            private set
        var YEAR = 365
            private set
    }
}
