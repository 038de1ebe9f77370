/*
 * A filter bar view that lets the user pick a date range and a status, and reports both as query
 * parameters. The constructor inflates the layout, and onFinishInflate then wires the two click
 * areas to lazily built popups. Both popups write into the shared selectMap and the shared
 * startTime/endTime, then pass the map to the registered listener. setTime lets a caller preset
 * the range without notifying the listener.
 */
package com.quavanor.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.bigkoo.pickerview.Type
import com.quavanor.mobile.R
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.pop.ChooseItemPopWindow
import com.quavanor.mobile.pop.TimePickerPopWindow
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.toDateString
import kotlinx.android.synthetic.main.layout_select_option.view.*
import java.util.Calendar
import java.util.HashMap

/**
 * Holds its inflated layout as a single child; the synthetic view references such as tvDate and
 * flFilter are looked up inside it.
 */
class SelectOptionLayout(context: Context, attrs: AttributeSet? = null): LinearLayout(context, attrs) {

    private var selectOptionChangeListener: OnSelectOptionChangeListener? = null
    private var timePopWindow: TimePickerPopWindow? = null
    private var selectPopWindow: ChooseItemPopWindow? = null
    /**
     * Query parameters sent to the listener, under the keys statusList, startTime and endTime.
     * Each status choice replaces the map, while each date choice edits it in place.
     */
    private var selectMap = HashMap<String, String>()
    /**
     * An endTime of 0 means no date filter, and equal start and end values mean a single day.
     */
    private var startTime = 0L
    private var endTime = 0L
    init {
        init(context)
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }


    fun setOnSelectChangeListener(listener: OnSelectOptionChangeListener) {
        this.selectOptionChangeListener = listener
    }

    /**
     * Only the range and its label change; selectMap and the listener are untouched. endTime
     * defaults to startTime, so setTime(t) shows one date, setTime(a, b) with a != b shows two
     * lines, and an endTime of 0 shows the "时间" placeholder.
     */
    fun setTime(startTime:Long, endTime:Long= startTime) {
        this.startTime = startTime
        this.endTime = endTime
        if (endTime>0L) {
            if (startTime!=endTime) {
                tvDate?.text = "${(this.startTime).toDateString()}\n${(this.endTime).toDateString()}"
            }else {
                tvDate?.text = "${(this.endTime).toDateString()}"
            }
        }else{
            tvDate?.text = "时间"
        }
    }


    /**
     * Inflated with attachToRoot false and then added by hand, so the layout becomes this
     * LinearLayout's one child.
     */
    private fun init(context: Context) {
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_select_option, this, false) as LinearLayout
        addView(view)
    }

    /**
     * Applies a range preset before inflation finished; unlike setTime, it leaves the layout's own
     * text when endTime is 0.
     */
    private fun initViews() {
        if (endTime>0L) {
            if (startTime!=endTime) {
                tvDate.text = "${(startTime).toDateString()}\n${(endTime).toDateString()}"
            }else {
                tvDate.text = "${(endTime).toDateString()}"
            }
        }
        flDate.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Closes the status popup first, so the two popups are not open together.
                if (null != selectPopWindow && selectPopWindow?.isShowing!!) {
                    selectPopWindow?.dismiss()
                }
                showTimePopWindow()
            }

        })
        flFilter.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showSelectPopWindow()
                tvFilter.isSelected = true
            }
        })
    }



    /**
     * The popup is built once and reused, so its options and callback are fixed at first display.
     */
    private fun showSelectPopWindow() {
        if (null == selectPopWindow) {
            selectPopWindow = ChooseItemPopWindow.Builder(context)
                    .setKeyValues(arrayListOf(
                            KeyValue("全部状态",-1),
                            KeyValue("带看未处理",20),
                            KeyValue("带看确认",21)))
                    .setSelectValue(-1)
                    .setDefaultValue(-1)
                    .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                        override fun onItemSelect(keyValue: KeyValue) {
                            tvFilter.text = keyValue.key
                            // A fresh map drops the earlier status. "全部状态" carries -1 and adds no
                            // statusList, which clears the status filter. The date keys are then
                            // re-added from the current range, so the date filter survives.
                            selectMap = HashMap()
                            if (keyValue.value >0) {
                                selectMap["statusList"] = keyValue.value.toString()
                            }
                            if (endTime>0L) {
                                selectMap["startTime"] = startTime.toString()
                                selectMap["endTime"] = endTime.toString()
                            }
                            selectOptionChangeListener?.onChange(selectMap)

                        }
                    })
                    .build()
            selectPopWindow?.anchorView = flFilter
        }

        selectPopWindow?.show(flFilter,0,0)
    }

    /**
     * The picker takes its initial start and end from the first opening; later openings rely on
     * the dismiss listener to sync it.
     */
    private fun showTimePopWindow() {
        tvDate.isSelected = true
        if (null ==timePopWindow) {
            val selectedDate = Calendar.getInstance()
            val date = DateUtils.parse(DateUtils.getCurrentday(),"yyyy.MM.dd")
            timePopWindow = TimePickerPopWindow.Builder(context, object : TimePickerPopWindow.OnTimeSelectListener {
                override fun onTimeSelect(startTime: Long, endTime: Long) {
                    this@SelectOptionLayout.startTime = startTime
                    this@SelectOptionLayout.endTime = endTime
                    // For example, if the picker reports an endTime of 0, both date keys are
                    // removed and the label resets. A statusList already in the map stays, because
                    // the map is edited in place.
                    if (this@SelectOptionLayout.endTime > 0L) {
                        selectMap["startTime"] = this@SelectOptionLayout.startTime.toString()
                        selectMap["endTime"] = this@SelectOptionLayout.endTime.toString()
                        if (this@SelectOptionLayout.startTime != this@SelectOptionLayout.endTime) {
                            tvDate.text = "${this@SelectOptionLayout.startTime.toDateString()}\n${this@SelectOptionLayout.endTime.toDateString()}"
                        } else {
                            tvDate.text = "${(this@SelectOptionLayout.startTime).toDateString()}"
                        }
                    } else {
                        tvDate.text = "时间"
                        selectMap.remove("startTime")
                        selectMap.remove("endTime")
                    }
                    selectOptionChangeListener?.onChange(selectMap)
                }

            })
                    .setType(Type.YEAR_MONTH_DAY).setContentSize(20).setLineSpacingMultiplier(1.9f)
                    .setRange(2017, selectedDate.get(Calendar.YEAR))
                    .setDate(DateUtils.getDateToCalendar(date))
                    .setLabel("年", "月", "日", "", "", "")
                    .setStartTime(startTime)
                    .setEndTime(endTime)
                    .isNear(true)
                    .build()
            timePopWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener{
                override fun onDismiss() {
                    tvIconDate.text = context.getString(R.string.icon_filter)
                    // The date label stays highlighted only while a date range is active.
                    tvDate.isSelected =  endTime >0L
                    tvIconDate.isSelected = false
                    // Pushes the current range back into the picker, so the next opening starts
                    // from it.
                    timePopWindow?.setTime(startTime, endTime)
                }

            })

        }
        // Shows the "up" icon while the picker is open; the dismiss listener restores the normal
        // icon.
        tvIconDate.text = context.getString(R.string.icon_filter_up)
        tvDate.isSelected = true
        tvIconDate.isSelected = true
        timePopWindow?.show(this, 0, 0)
    }

    /**
     * onChange receives the layout's own selectMap object, which later date selections keep
     * modifying.
     */
    interface OnSelectOptionChangeListener {
        fun onChange(map : HashMap<String,String>)
    }
}
