/*
 * Shows a Monday-first month calendar; the user taps one day and its timestamp is returned. The
 * arrows change mMonthIndex, an offset from the current month. refreshCalView then rebuilds the
 * grid from the Monday on or before the 1st to the Sunday on or after the last day, and notifies
 * the month-change listener. The caller answers with updateData for the same month, which marks
 * days that already have records as not selectable, and also future days in the current month.
 * Item clicks accept only selectable days of the shown month, report them and dismiss.
 */
package com.evrivo.project.dialog

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.project.R
import com.evrivo.project.dialog.adapter.CalAdapter
import com.evrivo.project.dialog.adapter.WeekAdapter
import com.evrivo.project.entity.CalDailyEntity
import com.evrivo.project.entity.output.sales.SalesDailyOutput
import com.quavanor.mobile.dialog.BaseBottomDialogFragment
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.widget.decoration.GridItemDecoration

import java.util.ArrayList
import java.util.Calendar

/**
 * 选择日行情日期dialog
 */
class ChooseDailyDateDialog : BaseBottomDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.pro_dialog_choose_daily
    }

    private var nowTime = System.currentTimeMillis()
    /**
     * Timestamp of the month now shown. updateData compares against it to drop results for a month
     * the user has already left.
     */
    private var currentSelectTime: Long = System.currentTimeMillis()

    private lateinit var mCalAdapter: CalAdapter
    /**
     * Timestamp of the first grid cell. Adapter position i holds the day i days after it, which
     * lets updateData map record dates to positions.
     */
    private var mFirstDay: Long = 0
    /**
     * 0 is the month of nowTime, -1 the month before, and so on.
     */
    private var mMonthIndex: Int = 0

    override fun initDialogViews(view: View?) {
        setTitle("选择日期")
        setSubmitText("")
        requireView().findViewById<RecyclerView>(R.id.rvWeek).layoutManager =
            GridLayoutManager(context, 7)
        requireView().findViewById<RecyclerView>(R.id.rvWeek).addItemDecoration(
            GridItemDecoration(
                context,
                0.5f,
                R.color.cm_divider_color
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rvWeek).adapter =
            WeekAdapter(arrayListOf("一", "二", "三", "四", "五", "六", "日"))

        requireView().findViewById<RecyclerView>(R.id.rvCal).layoutManager =
            GridLayoutManager(context, 7)
        requireView().findViewById<RecyclerView>(R.id.rvCal).addItemDecoration(
            GridItemDecoration(
                context,
                0.5f,
                R.color.cm_divider_color
            )
        )
        mCalAdapter = CalAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvCal).adapter = mCalAdapter
        refreshCalView()
        requireView().findViewById<RecyclerView>(R.id.rvCal)
            .addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, pos: Int) {
                    val item = adapter.getItem(pos) as CalDailyEntity
                    // Padding days from neighbouring months and days marked disallowed are
                    // ignored, and the dialog stays open.
                    if (!item.isThisMonth || item.isDisallowChoose) {
                        return
                    }
                    onDateSelectListener?.onSelect(item.recordTime)
                    dismissAllowingStateLoss()
                }
            })
        requireView().findViewById<ImageView>(R.id.ivLastMonth).setOnClickListener {
            mMonthIndex -= 1
            refreshCalView()
        }
        requireView().findViewById<ImageView>(R.id.ivNextMonth).setOnClickListener {
            mMonthIndex += 1
            refreshCalView()
        }
    }

    private var onDateSelectListener: OnDateSelectListener? = null
    fun setOnDateSelectListener(_onDateSelectListener: OnDateSelectListener) {
        this.onDateSelectListener = _onDateSelectListener
    }

    private var onMonthChangeListener: OnMonthChangeListener? = null
    fun setOnMonthChangeListener(_onMonthChangeListener: OnMonthChangeListener) {
        this.onMonthChangeListener = _onMonthChangeListener
    }

    private fun refreshCalView() {
        val showDate = DateUtils.getCalendarToMonth(nowTime, mMonthIndex)
        // The next-month arrow is enabled only while a past month is shown, so navigation cannot
        // go beyond the month of nowTime.
        requireView().findViewById<ImageView>(R.id.ivNextMonth).isEnabled = mMonthIndex < 0
        currentSelectTime = showDate
        requireView().findViewById<TextView>(R.id.tvMonth).text =
            DateUtils.getDateFromTimestamp(showDate, "yyyy年MM月")
        updateCalData(currentTime = showDate)
        // Called after the grid is rebuilt, so mFirstDay and the adapter data already belong to
        // the new month when the listener replies through updateData.
        onMonthChangeListener?.onChange(showDate)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(date: Long, list: List<SalesDailyOutput>?) {
        // Discards stale results, such as a reply for one month that arrives after the user has
        // moved to another.
        if (date != currentSelectTime) {
            return
        }
        if (null != list) {
            // Each record is turned into a grid position by its day span from mFirstDay.
            val haveData = list.map {
                val dateCal = DateUtils.getDaySpan(mFirstDay, it.recordTime)
                return@map dateCal
            }
            // In the current month, days after today are disallowed as well as days that have
            // records. Other months block only days with records.
            if (DateUtils.isThisMonth(date)) {
                mCalAdapter.data.forEachIndexed { index, calDailyEntity ->
                    calDailyEntity.isDisallowChoose =
                        haveData.contains(index) || DateUtils.getDaySpan(
                            System.currentTimeMillis(),
                            calDailyEntity.recordTime
                        ) > 0
                }
            } else {
                mCalAdapter.data.forEachIndexed { index, calDailyEntity ->
                    calDailyEntity.isDisallowChoose = haveData.contains(index)
                }
            }
            mCalAdapter.notifyDataSetChanged()
        }
    }

    private fun updateCalData(
        currentTime: Long
    ) {
        mFirstDay = getFirstDayOfCal(currentTime)
        val lastDay = getLastDayOfCal(currentTime)
        val daySpan = DateUtils.getDaySpan(mFirstDay, lastDay)
        val list = ArrayList<CalDailyEntity>()
        // The inclusive range gives daySpan + 1 cells. Example: a 31-day month from Wednesday the
        // 1st to Friday the 31st runs from the Monday 2 days before to the Sunday 2 days after, so
        // daySpan is 34 and the grid has 35 cells, five full weeks.
        if (daySpan >= 0) {
            for (i in 0..daySpan) {
                val recordTime = DateUtils.getCalendarToDay(mFirstDay, i)
                list.add(CalDailyEntity().apply {
                    isThisMonth = DateUtils.isSameMonth(recordTime, currentTime)
                    this.recordTime = recordTime
                    marketDailyId
                })
            }
        }
        mCalAdapter.setNewData(list)
    }

    /**
     * 获取本月日历控件要显示的第一个日期
     * @param time 本月任意日期
     */
    private fun getFirstDayOfCal(time: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        var firstDayOfMonth = DateUtils.getTimesMonthmorning(calendar).time
        calendar.timeInMillis = firstDayOfMonth
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so 2 - dayOfWeek steps back
        // to Monday; a Wednesday 1st (4) moves back 2 days. A Sunday needs -6, because 2 - 1 would
        // move forward.
        return if (dayOfWeek == Calendar.SUNDAY) {
            DateUtils.getCalendarToDay(firstDayOfMonth, -6)
        } else {
            DateUtils.getCalendarToDay(firstDayOfMonth, 2 - dayOfWeek)
        }
    }

    /**
     * 获取本月日历控件要显示的最后一个日期
     * @param date 本月任意日期
     */
    private fun getLastDayOfCal(date: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date
        var lastDayOfMonth = DateUtils.getTimesMonthnight(calendar).time
        calendar.timeInMillis = lastDayOfMonth
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        // 8 - dayOfWeek moves forward to the next Sunday; a Friday (6) moves forward 2 days. A
        // Sunday already ends the week.
        return if (dayOfWeek == Calendar.SUNDAY) {
            lastDayOfMonth
        } else {
            DateUtils.getCalendarToDay(lastDayOfMonth, 8 - dayOfWeek)
        }
    }

    interface OnDateSelectListener {
        fun onSelect(date: Long)
    }

    interface OnMonthChangeListener {
        fun onChange(date: Long)
    }
}
