/*
 * Renders a date-filter bar that turns a period unit and a step offset into a start/end timestamp
 * pair and hands it to a registered listener as a ReportCommonInput. The unit held in tag (DAY,
 * WEEK, MONTH, YEAR) and the offset held in dayIndex are changed by the unit buttons and the
 * left/right arrows. Each change runs setRefreshByDate, which asks DateUtils for the bounds,
 * relabels tv_time and notifies the listener. A second mode opens a sliding panel with two lazily
 * built date pickers; once both times are picked, that range is sent instead. Views are looked up
 * by id on every call, so the inflated layout must contain each id used here.
 */
package com.quavanor.mobile.widget

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.Type
import com.quavanor.mobile.R
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.nh.ddxf.option.input.report.ReportCommonInput

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class DayChooseLayout : RelativeLayout {
    /**
     * Receives every computed range; while it is null, setRefreshByDate does nothing at all, not
     * even relabel tv_time.
     */
    private var iDayChooseEvent: IDayChooseEvent? = null
    /**
     * The offset treated as the newest period; the right arrow is disabled once dayIndex reaches
     * it, and the default label is shown when the two are equal.
     */
    private var dayOffset = 0
    private var startDate: Date? = null
    private var endDate: Date? = null
    private lateinit var mContext: Context
    /**
     * Epoch millis of the custom start picked by the user; 0 means none has been picked, which
     * both pickers and the two-argument setRefreshByDate test for.
     */
    private var startTimeAttr: Long = 0
    private var endTimeAttr: Long = 0
    /**
     * Set once a custom range has been sent, so close2default knows it must send a DAY query to
     * replace it.
     */
    private var isFromPickerQuery = false

    /**
     * 当前查询单位类型 0 日 7 周 30 月 365 年
     */
    private var tag = DAY
    /**
     *查询日期偏移量
     */
    private var dayIndex = 0
    private var singleType2List: List<String> = ArrayList()

    private var mActivity: Activity? = null

    private var mDefaultText: String = ""

    constructor(context: Context) : super(context) {
        // The constructors only inflate the layout; listeners are bound in onFinishInflate, which
        // Android calls after inflating this view from XML, or later by refreshCurrentDay and
        // resetView.
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    fun setActivity(activity: Activity) {
        mActivity = activity
    }

    private fun init(context: Context) {
        this.mContext = context
        // Inflated with attachToRoot false and then added by hand, so the layout's root
        // RelativeLayout becomes a child of this view.
        val inflate = (context.getSystemService
        (Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.layout_date_filter, this as ViewGroup, false) as RelativeLayout
        addView(inflate)
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    /**
     *初始化View
     */
    private fun initViews() {
        // initViews runs again from refreshCurrentDay, resetView and close2default; setting a
        // click listener replaces the previous one, so repeated runs do not stack handlers.
        findViewById<ImageView>(R.id.iv_define_time).setOnClickListener {
            setDefineTime()
        }

        //查询左边时间偏移量
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            setLeftDate()
        }
        //查询右边时间偏移量
        findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            setRightDate()
        }

        //关闭自定义筛选

        findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
            close2default()
        }
        //长按时间显示自定义筛选
        findViewById<TextView>(R.id.tv_time).setOnLongClickListener {
            setFilterOther()
        }
        //点击开始筛选时间
        findViewById<TextView>(R.id.tv_start).setOnClickListener {
            selectStartFilterTime()
        }
        //点击结束筛选时间
        findViewById<TextView>(R.id.tv_end).setOnClickListener {
            selectEndFilterTime()
        }
        //点击开始筛选单位时间
        arrayListOf<TextView>(findViewById(R.id.tv_day),
                findViewById(R.id.tv_7day), findViewById(R.id.tv_30day),
                findViewById(R.id.tv_define_day)).forEach {
            it.setOnClickListener {
                // The clicked view itself is passed, so setTansType can branch on its id and read
                // its tag.
                setTansType(it)
            }
        }

        // Both custom bounds start at today; they seed the pickers' initial dates and the start
        // picker's upper limit.
        startDate = DateUtils.parse(DateUtils.getCurrentday(), "yyyy.MM.dd")
        endDate = startDate
        initTextBasic()
    }

    private fun initTextBasic() {
        // Returns to the newest period; nothing is newer there, which is why the right arrow is
        // disabled next.
        dayIndex = dayOffset
        findViewById<ImageView>(R.id.iv_right).isEnabled = false
        findViewById<ImageView>(R.id.iv_left).isEnabled = true
        findViewById<TextView>(R.id.tv_end).isSelected = false
        findViewById<TextView>(R.id.tv_start).isSelected = false
        findViewById<TextView>(R.id.tv_time).text = "今日"
        findViewById<TextView>(R.id.tv_start).text = mContext.getString(R.string.commom_filter_st)
        findViewById<TextView>(R.id.tv_end).text = mContext.getString(R.string.commom_filter_et)
        // Zero marks both custom bounds as unpicked again.
        startTimeAttr = 0
        endTimeAttr = 0
    }

    /**
     * Forces the unit back to DAY and emits that query; the pickers are dropped so they are
     * rebuilt from the reset dates the next time they open.
     */
    fun refreshCurrentDay() {
        findViewById<RelativeLayout>(R.id.rl_date_trans_filter).visibility = View.GONE
        initViews()
        isFromPickerQuery = false
        tag = DAY
        setRefreshByDate(DAY)
        mFilterEndTime = null
        mFilterStartTime = null
    }

    /**
     * Like refreshCurrentDay but keeps the current unit, so the query re-runs for tag at the
     * newest offset.
     */
    fun resetView() {
        findViewById<RelativeLayout>(R.id.rl_date_trans_filter).visibility = View.GONE
        initViews()
        isFromPickerQuery = false
        setRefreshByDate(tag)
        mFilterEndTime = null
        mFilterStartTime = null
    }

    /**
     *设置是否显示自定义筛选日期
     */
    fun setDefineViewShow(isShow: Boolean) {
        findViewById<ImageView>(R.id.iv_define_time).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    companion object{
         /**
          * setTansType parses a button's tag into an Int and stores it as the unit, so the tags
          * must use these numbers for the when branches in setRefreshByDate and setTimeDefaultText
          * to match.
          */
         val DAY = 0
         var WEEK = 7
             private set
         var MONTH = 30
             private set
         var YEAR = 365
             private set
    }

    /***
     * 默认的时间偏移最新值
     */
    fun setTimeOffset(timeOffset: Int) {
        // Sets both the newest offset and the current one, but emits no query and leaves the
        // arrows untouched.
        dayOffset = timeOffset
        dayIndex = timeOffset
    }

    /**
     * 设置当前类型的时间查询单位 day week
     */
    fun setType(timeType: Int) {
        // Changes the unit and rewinds to the newest offset without notifying the listener; only
        // the label changes.
        tag = timeType
        dayIndex = dayOffset
        setTimeDefaultText(tag)
        findViewById<ImageView>(R.id.iv_right).isEnabled = false
    }

    fun setDefaultText(defaultText: String) {
        // A non-empty text replaces the unit label whenever the newest offset is shown; an empty
        // string brings the unit labels back.
        mDefaultText = defaultText
        setTimeDefaultText(tag)
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.tv_time).text = text
    }

    internal fun setDefineTime() {
        findViewById<RelativeLayout>(R.id.rl_date_trans_filter).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_filter_type).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_between).visibility = View.GONE
        // The current translationX of ll_filter_type is used as the resting point: the panel
        // animates from 400 px to it, then to 10 px, then back to it over 1000 ms, sliding in with
        // a small overshoot.
        val startY = findViewById<LinearLayout>(R.id.ll_filter_type).translationX
        val left = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_date_trans_filter),
                "translationX", 400.0f, startY, 10.0f, startY)
        left.duration = 1000
        left.start()
    }

    internal fun setLeftDate() {
        // Steps one period into the past, e.g. from offset 0 to -1, which makes the right arrow
        // usable again.
        dayIndex -= 1
        findViewById<ImageView>(R.id.iv_right).isEnabled = true
        setRefreshByDate(tag)
    }

    internal fun setRightDate() {
        dayIndex += 1
        // Example: with dayOffset 0 and dayIndex -1, one click gives 0, disables the arrow and
        // shows the default label.
        if (dayIndex >= dayOffset) {
            findViewById<ImageView>(R.id.iv_right).isEnabled = false
        }
        setRefreshByDate(tag)
    }

    /**
     * 设置左右切换按钮是否显示
     */
    internal fun setLefAndRightShow(isShow: Boolean) {
        findViewById<ImageView>(R.id.iv_left).visibility = if (isShow) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_right).visibility = if (!isShow) View.GONE else View.VISIBLE
    }

    /**
     * 关闭自定义筛选并恢复默认
     */
    private fun close2default() {
        findViewById<RelativeLayout>(R.id.rl_date_trans_filter).visibility = View.GONE
        // The full reset runs only when both picker instances exist; initViews then clears the
        // picked times and the start/end labels.
        if (mFilterEndTime != null && mFilterStartTime != null) {
            setLefAndRightShow(true)
            initViews()
        }
        // Replaces the custom-range query with the today query; the unit held in tag is left
        // unchanged.
        if (isFromPickerQuery) {
            isFromPickerQuery = false
            setRefreshByDate(DAY)
        }
        // Dropping the pickers makes the next open rebuild them from the current startDate and
        // endDate.
        mFilterEndTime = null
        mFilterStartTime = null
    }

    /**
     *长点击显示选择时间段选择类型
     * */
    private fun setFilterOther():Boolean {
        // Returning true consumes the long click, so no ordinary click is delivered after it.
        setDefineTime()
        return true
    }

    private fun setTansType(tv_type: View) {
        when (tv_type.id) {
            R.id.tv_day,
            R.id.tv_7day,
            R.id.tv_30day -> {
                // Example: a button whose tag is "30" sets the unit to MONTH; a tag that is not an
                // integer string makes toInt throw.
                tag = tv_type.tag.toString().toInt()
                dayIndex = dayOffset
                // close2default runs first, so if a custom range had been sent, the listener
                // receives a DAY query and then the query for the new unit.
                close2default()
                setRefreshByDate(tag)
                setTimeDefaultText(tag)
                findViewById<ImageView>(R.id.iv_right).isEnabled = false

            }
            R.id.tv_define_day -> {
                // Swaps the unit buttons for the start/end row and opens the start picker straight
                // away.
                findViewById<LinearLayout>(R.id.ll_between).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_filter_type).visibility = View.GONE
                selectStartFilterTime()
            }
            else -> {
            }
        }
    }

    private fun setRefreshByDate(type: Int) {
        val event = iDayChooseEvent
        if (event != null) {
            val input = ReportCommonInput()
            var startTime: Long
            var endTime: Long
            when (type) {
                WEEK -> {
                    // The week is found from a day offset of dayIndex * 7, e.g. dayIndex -2 passes
                    // -14, while month and year pass dayIndex unscaled.
                    startTime = DateUtils.getTimesWeekmorning(DateUtils.getCalendar(dayIndex * 7)).time
                    endTime = DateUtils.getTimesWeeknight(DateUtils.getCalendar(dayIndex * 7)).time
                }
                MONTH -> {
                    startTime = DateUtils.getTimesMonthmorning(DateUtils.getCalendarToMonth(dayIndex)).time
                    endTime = DateUtils.getTimesMonthnight(DateUtils.getCalendarToMonth(dayIndex)).time
                }
                YEAR -> {
                    startTime = DateUtils.getTimesYearmorning(DateUtils.getCalendarToYear(dayIndex)).time
                    endTime = DateUtils.getTimesYearnight(DateUtils.getCalendarToYear(dayIndex)).time
                }
                else -> {
                    // DAY and any unit not matched above use the same day value for both bounds.
                    startTime = DateUtils.getCalendar2Long(dayIndex)
                    endTime = DateUtils.getCalendar2Long(dayIndex)
                }
            }

            input.index = dayIndex
            input.startTime = startTime
            input.endTime = endTime

            // At the newest offset the default text is shown; otherwise the label is built from
            // startTime, and WEEK or any other type falls to the range form "start－end".
            if (dayIndex == dayOffset) {
                setTimeDefaultText(type)
            } else if (type == DAY) {
                findViewById<TextView>(R.id.tv_time).text = DateUtils.getDateFromTimestamp(startTime)
            } else if (type == MONTH) {
                findViewById<TextView>(R.id.tv_time).text = DateUtils.getYearAndMounth(startTime)
            } else if (type == YEAR) {
                findViewById<TextView>(R.id.tv_time).text = DateUtils.getYearFromTimestamp(startTime)
            } else {
                findViewById<TextView>(R.id.tv_time).text = DateUtils.getDateFromTimestamp(startTime) + "－" + DateUtils.getDateFromTimestamp(endTime)
            }
            event.setDayChooseEventRefresh(input)
        }
    }

    /**
     * 设置默认文本
     * */
    private fun setTimeDefaultText(type: Int) {
        // A non-empty default text wins over every unit and skips the unit labels entirely.
        if (!TextUtils.isEmpty(mDefaultText)) {
            findViewById<TextView>(R.id.tv_time).text = mDefaultText
            return
        } else {
            when {
                type == DAY -> findViewById<TextView>(R.id.tv_time).text = "今日"
                type == WEEK -> findViewById<TextView>(R.id.tv_time).text = StringUtils.
                        getStringFromResouces(R.string.commom_recent_day, "周", mContext)
                type == MONTH -> findViewById<TextView>(R.id.tv_time).text = StringUtils.
                        getStringFromResouces(R.string.commom_recent_day, "月", mContext)
                type == YEAR -> findViewById<TextView>(R.id.tv_time).text = "今年"
            }
            // Overwrites the text set by the when block above: YEAR reads as this year, any
            // other nonzero type up to 7 reads as week and anything larger reads as month.
            findViewById<TextView>(R.id.tv_time).text = when (type) {
                DAY -> "今日"
                YEAR -> "今年"
                else -> {
                    StringUtils.getStringFromResouces(R.string.commom_recent_day,
                            when {
                                type <= WEEK -> "周"
                                else -> "月"
                            }, mContext)
                }
            }
        }
    }

    /**
     * Sends a picked range; nothing is sent until both bounds are positive, and index carries the
     * arrow offset even though the times come from the pickers.
     */
    private fun setRefreshByDate(start: Long, end: Long) {
        val event = iDayChooseEvent
        if (event != null) {
            val input = ReportCommonInput()
            input.startTime = start
            if (end > 0) input.endTime = end
            input.index = dayIndex
            if (start > 0 && end > 0) {
                event.setDayChooseEventRefresh(input)
            }
        }
    }

    /**
     * 自定义开始筛选日期
     * */
    private var mFilterStartTime: TimePickerView? = null
    private var mFilterEndTime: TimePickerView? = null
    /**
     * Built once and cached: its limits run from getCalendarToMonth(-6) to endDate, with years
     * from 2017 to the current one, and they are fixed at build time, so later changes to endDate
     * apply only after the picker is set to null.
     */
    private fun selectStartFilterTime() {
        if (mFilterStartTime == null) {
            val calendar = Calendar.getInstance()
            mFilterStartTime = CommonDialogUtils.initTimePickDialog(mActivity,
                    object :TimePickerView.OnTimeSelectListener{
                        override fun onTimeSelect(date: Date?, v: View?) {
                            // A start later than a picked end is rejected with a toast, and the
                            // picker is dropped so the next open builds it anew.
                            if (endTimeAttr > 0) {
                                if (date!!.time > endTimeAttr) {
                                    Toast.makeText(mContext, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show()
                                    mFilterStartTime = null
                                    return
                                }
                            }
                            startDate = date
                            findViewById<TextView>(R.id.tv_start).text = DateUtils.getDate(date, "yyyy.MM.dd")
                            startTimeAttr = date!!.time
                            // With an end already picked, the range is sent at once; otherwise the
                            // end picker opens next, so choosing a start leads straight into
                            // choosing an end.
                            if (endTimeAttr > 0) {
                                isFromPickerQuery = true
                                setRefreshByDate(startTimeAttr, endTimeAttr)
                            } else {
                                selectEndFilterTime()
                            }
                        }
                    })
                    .setType(Type.YEAR_MONTH_DAY)
                    .setTitleText(mContext.getString(R.string.commom_filter_st))
                    .setRange(2017, calendar.get(Calendar.YEAR))
                    .setRangDate(DateUtils.getCalendarToMonth(-6), DateUtils.getDateToCalendar(endDate))
                    .setDate(DateUtils.getDateToCalendar(startDate)).build()
        }
        mFilterStartTime!!.show()
    }

    /**
     * 自定义结束筛选日期
     * */
    private fun selectEndFilterTime() {
        // Cached like the start picker; it opens on endDate and its upper limit is getCalendar(0).
        if (mFilterEndTime == null) {
            val calendar = Calendar.getInstance()

            mFilterEndTime = CommonDialogUtils.initTimePickDialog(mActivity, object :TimePickerView.OnTimeSelectListener{
                override fun onTimeSelect(date: Date?, v: View?) {
                    if (startTimeAttr > 0) {
                        // An end earlier than the picked start is rejected with a toast, and the
                        // picker is rebuilt the next time it opens.
                        if (date!!.time < startTimeAttr) {
                            Toast.makeText(mContext, "结束时间不能小于起始时间", Toast.LENGTH_SHORT).show()
                            mFilterEndTime = null
                            return
                        }

                    }
                    endDate = date
                    findViewById<TextView>(R.id.tv_end).text = DateUtils.getDate(date, "yyyy.MM.dd")
                    endTimeAttr = date!!.time
                    // Sends the range only when a start is already picked; an end picked alone
                    // just waits for a start.
                    if (startTimeAttr > 0) {
                        isFromPickerQuery = true
                        setRefreshByDate(startTimeAttr, endTimeAttr)
                    }
                }
            })
                    .setType(Type.YEAR_MONTH_DAY)
                    .setTitleText(mContext.getString(R.string.commom_filter_et))
                    .setRange(2017, calendar.get(Calendar.YEAR))
                    .setDate(DateUtils.getDateToCalendar(endDate))
                    .setRangDate(DateUtils.getCalendarToMonth(-6), DateUtils.getCalendar(0)).build()

        }
        mFilterEndTime!!.show()
    }


    fun setiDayChooseEvent(iDayChooseEvent: IDayChooseEvent) {
        this.iDayChooseEvent = iDayChooseEvent
    }

    /**
     * Receives each range the bar emits, whether from the arrows, the unit buttons, the resets or
     * the custom pickers.
     */
    interface IDayChooseEvent {
        fun setDayChooseEventRefresh(houseDataSummaryInOption: ReportCommonInput)
    }


}
