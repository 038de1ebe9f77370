/*
 * Shows a popup with a date wheel and two labels for a start and an end date, and reports the
 * chosen range in epoch milliseconds through OnTimeSelectListener. A Builder collects the options,
 * the constructor copies them, and initView binds the views, configures WheelTime and fills both
 * labels. One wheel serves both ends: whichever label is selected receives wheel changes, and
 * switching labels first saves the wheel value into the active end, then reloads the wheel from
 * the other end. Submit checks the order and a six-month span before reporting, reset reports
 * zeros, and the blank area only dismisses.
 */
package com.quavanor.mobile.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.Type;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.WheelTime;
import com.quavanor.mobile.R;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.DateUtils;
import com.quavanor.mobile.utils.LogUtils;
import com.quavanor.mobile.utils.StringUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <b>类描述：</b><br/>
 * 自定义时间选择器<br/>
 *
 * @Description: DateTimePicker
 */
public class TimePickerPopWindow extends BasePopupBuyWindow implements View.OnClickListener {

    /**
     * Single wheel shared by the start and end dates; which one it edits depends on whether
     * tvStart or tvEnd is selected.
     */
    WheelTime wheelTime;
    /**
     * Tags let onClick tell the submit, reset and blank-area views apart; the start and end labels
     * get no tag in initView and are matched by identity instead.
     */
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    private static final String TAG_RESET = "reset";

    private View blankView;
    private TextView btnSubmit, btnReset, tvStart, tvEnd;
    private OnTimeSelectListener timeSelectListener;
    private PopupWindow.OnDismissListener onDismissListener;
    // 当前选中的起始时间
    private long selectStartTime;
    //当前选中的终点时间
    private long selectEndTime;

    //-------------------------------------------------------
    //自定义参数，可以通过set方法重新设置
    private int gravity = Gravity.CENTER;// 显示类型
    /**
     * The year range reaches the wheel only when both years are nonzero and startYear is not after
     * endYear.
     */
    private int startYear;
    private int endYear;
    private Calendar date;
    private Calendar startDate, endDate;
    /**
     * Zero means no colour was set, and initView then paints the wheel area white.
     */
    private int Color_Background_Wheel;
    private int Size_Content;
    private boolean cyclic;
    private String lblYear, lblMonth, lblDay, lblHours, lblMins, lblSec;
    private int textColorCenter;
    private int textColorOut;
    private int dividerColor;
    private boolean isNear = false;
    private float lineSpacingMultiplier = 1.6F;
    private WheelView.DividerType dividerType;
    private Type type;


    @Override
    protected int getLayoutId() {
        return R.layout.cm_pop_time_picker;
    }


    /**
     * Copies every option from the builder before initView, which reads them all, so initView must
     * stay the last step.
     */
    public TimePickerPopWindow(Builder builder) {
        super(builder.context);
        this.timeSelectListener = builder.timeSelectListener;
        this.onDismissListener = builder.onDismissListener;
        this.gravity = builder.gravity;
        this.type = builder.type;
        this.Color_Background_Wheel = builder.Color_Background_Wheel;
        this.Size_Content = builder.Size_Content;
        this.startYear = builder.startYear;
        this.endYear = builder.endYear;
        this.startDate = builder.startDate;
        this.endDate = builder.endDate;
        this.date = builder.date;
        this.cyclic = builder.cyclic;
        this.lblYear = builder.lblYear;
        this.lblMonth = builder.lblMonth;
        this.lblDay = builder.lblDay;
        this.lblHours = builder.lblHours;
        this.lblMins = builder.lblMins;
        this.lblSec = builder.lblSec;
        this.textColorCenter = builder.textColorCenter;
        this.textColorOut = builder.textColorOut;
        this.dividerColor = builder.dividerColor;
        this.lineSpacingMultiplier = builder.lineSpacingMultiplier;
        this.dividerType = builder.dividerType;
        this.isNear = builder.isNear;
        this.selectStartTime = builder.selectStartTime;
        this.selectEndTime = builder.selectEndTime;
        initView();
    }


    /**
     * Defaults are the year-month-day type, centred gravity, text size 18, non-cyclic wheels and
     * 1.6 line spacing; ints and Calendars that are never set stay 0 or null, and initView then
     * skips them.
     */
    public static class Builder {
        private Context context;
        private OnTimeSelectListener timeSelectListener;
        private PopupWindow.OnDismissListener onDismissListener;

        private Type type = Type.YEAR_MONTH_DAY;
        private int gravity = Gravity.CENTER;
        private int startYear;
        private int endYear;
        private Calendar date;
        private Calendar startDate, endDate;
        /**
         * Epoch milliseconds shown at first; leaving the start at 0 makes initView set both ends
         * to today.
         */
        private long selectStartTime;
        private long selectEndTime;
        private int Color_Background_Wheel;
        private int Size_Content = 18;
        private boolean cyclic = false;
        private String lblYear, lblMonth, lblDay, lblHours, lblMins, lblSec;

        private int textColorCenter;
        private int textColorOut;
        private int dividerColor;

        //上下边是否近
        private boolean isNear = false;
        //间距
        private float lineSpacingMultiplier = 1.6F;
        //分割线类型
        private WheelView.DividerType dividerType;


        /**
         * The listener may be null; submit and reset check it before calling.
         */
        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }


        public Builder setDismissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        /**
         * 显示时间类型
         */
        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /**
         * 显示的位置，默认为居中
         */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 选择框的背景色
         */
        public Builder setBgColor(int Color_Background_Wheel) {
            this.Color_Background_Wheel = Color_Background_Wheel;
            return this;
        }

        /**
         * 文字的大小
         */
        public Builder setContentSize(int Size_Content) {

            this.Size_Content = Size_Content;
            return this;
        }

        /**
         * 默认显示时间设置
         */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setStartTime(long selectStartTime) {
            this.selectStartTime = selectStartTime;
            return this;
        }

        public Builder setEndTime(long selectEndTime) {
            this.selectEndTime = selectEndTime;
            return this;
        }

        /**
         * 显示年份范围
         */
        public Builder setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        /**
         * 显示时间范围
         *
         */

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            // Either bound may be null; initView applies a single bound alone but skips the pair
            // when start is after end.
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }


        /**
         * 设置间距倍数
         *
         */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        /**
         * 设置分割线的颜色
         */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * 设置分割线的类型
         */
        public Builder setDividerType(WheelView.DividerType dividerType) {
            this.dividerType = dividerType;
            return this;
        }

        /**
         * 设置选中项的颜色
         */
        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /**
         * 设置没有被选中项的颜色
         */
        public Builder setTextColorOut(int textColorOut) {
            this.textColorOut = textColorOut;
            return this;
        }

        /**
         * 是否循环滚动
         */
        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /**
         * 设置上下两边是近是远
         */
        public Builder isNear(boolean isNear) {
            this.isNear = isNear;
            return this;
        }

        /**
         * 分别设置年月日时分秒的单位
         */
        public Builder setLabel(String lblYear, String lblMonth, String lblDay,
                                String lblHours, String lblMins, String lblSec) {
            this.lblYear = lblYear;
            this.lblMonth = lblMonth;
            this.lblDay = lblDay;
            this.lblHours = lblHours;
            this.lblMins = lblMins;
            this.lblSec = lblSec;
            return this;
        }

        public TimePickerPopWindow build() {
            return new TimePickerPopWindow(this);
        }
    }


    private void initView() {
        setOnDismissListener(onDismissListener);
        // contentView is inherited and must already hold the inflated layout when the constructor
        // calls this.
        btnSubmit = (TextView) contentView.findViewById(R.id.tvSubmit);
        btnReset = (TextView) contentView.findViewById(R.id.tvReset);
        tvStart = (TextView) contentView.findViewById(R.id.tvBegin);
        tvEnd = (TextView) contentView.findViewById(R.id.tvEnd);
        blankView = contentView.findViewById(R.id.blankView);
        btnSubmit.setTag(TAG_SUBMIT);
        btnReset.setTag(TAG_RESET);
        blankView.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        blankView.setOnClickListener(this);
        tvStart.setOnClickListener(this);
        tvEnd.setOnClickListener(this);

        LinearLayout timepickerView = (LinearLayout) contentView.findViewById(com.chad.library.R.id.timepicker);
        // 选择框背景色，未设置时为白色
        timepickerView.setBackgroundColor(Color_Background_Wheel == 0 ? Color.WHITE : Color_Background_Wheel);

        wheelTime = new WheelTime(timepickerView, type, gravity, Size_Content);
        // Example: 2000 and 2030 set a range, while 2030 and 2000, or a 0 in either, leave the
        // wheel's own year range.
        if (startYear != 0 && endYear != 0 && startYear <= endYear) {
            setRange();
        }

        // A reversed pair is ignored entirely; a single bound is passed on with the other left
        // null.
        if (startDate != null && endDate != null) {
            if (startDate.getTimeInMillis() <= endDate.getTimeInMillis()) {
                setRangDate();
            }
        } else if (startDate != null) {
            setRangDate();
        } else if (endDate != null) {
            setRangDate();
        }
        // The start label begins as the active end, so the first wheel changes go to the start
        // time.
        tvStart.setSelected(true);
        tvEnd.setSelected(false);

        // With no start time given, both ends become today, taken from DateUtils and parsed with a
        // day-only pattern; a given start with a zero end keeps the end at 0.
        if (selectStartTime == 0) {
            selectStartTime = DateUtils.parse(DateUtils.getCurrentday(), "yyyy.MM.dd").getTime();
            selectEndTime = selectStartTime;
        }
        // The wheel opens on the start time, which replaces any date chosen by setRangDate or the
        // builder.
        date = DateUtils.getCalendarFromLong(selectStartTime);
        initTimeText();
        setTime();
        wheelTime.setLabels(lblYear, lblMonth, lblDay, lblHours, lblMins, lblSec);
        wheelTime.setCyclic(cyclic);
        wheelTime.setDividerColor(dividerColor);
        wheelTime.setDividerType(dividerType);
        wheelTime.setLineSpacingMultiplier(lineSpacingMultiplier);
        wheelTime.setTextColorOut(textColorOut);
        wheelTime.setTextColorCenter(textColorCenter);
        wheelTime.setNear(isNear);
        // Each wheel change is parsed with WheelTime.dateFormat and written into the active end
        // and its label; a parse failure is logged and leaves both times unchanged.
        wheelTime.setOnSelectListener(new WheelTime.OnSelectListener() {
            @Override
            public void onSelect(String time) {
                try {
                    Date date = WheelTime.dateFormat.parse(time);
                    if (tvStart.isSelected()) {
                        selectStartTime = date.getTime();
                        tvStart.setText(DateUtils.getDateFromTimestamp(selectStartTime));
                    } else {
                        selectEndTime = date.getTime();
                        tvEnd.setText(DateUtils.getDateFromTimestamp(selectEndTime));
                    }
                } catch (ParseException e) {
                    LogUtils.logException(e);
                }
            }
        });
    }

    private void initTimeText() {
        String start = DateUtils.getDateFromTimestamp(selectStartTime);
        String end = DateUtils.getDateFromTimestamp(selectEndTime);
        tvStart.setText(start);
        tvEnd.setText(end);
    }

    /**
     * 设置当前显示的时间
     *
     * @param calendar
     */

    public void setDate(Calendar calendar) {
        // Only moves the wheel; the start and end times and their labels keep their values.
        this.date = calendar;
        setTime();
    }


    /**
     * Ignored when the start is 0 or negative; the end is not checked against the start here, as
     * returnData rejects that on submit. Afterwards the start label is active again.
     */
    public void setTime(long selectStartTime, long selectEndTime) {
        if (selectStartTime > 0) {
            this.selectStartTime = selectStartTime;
            this.selectEndTime = selectEndTime;
            initTimeText();
            this.date = DateUtils.getCalendarFromLong(this.selectStartTime);
            setTime();
            tvStart.setSelected(true);
            tvEnd.setSelected(false);
        }
    }

    private void setRange() {
        wheelTime.setStartYear(startYear);
        wheelTime.setEndYear(endYear);
    }

    /**
     * Passes the bounds to the wheel and picks a date inside them: with both bounds a null or
     * out-of-range date falls back to startDate; with one bound date becomes that bound whatever
     * it was.
     */
    private void setRangDate() {
        wheelTime.setRangDate(startDate, endDate);
        if ((startDate != null && endDate != null)) {
            if (date == null || date.getTimeInMillis() < startDate.getTimeInMillis()
                    || date.getTimeInMillis() > endDate.getTimeInMillis()) {
                date = startDate;
            }
        } else if (startDate != null) {
            date = startDate;
        } else if (endDate != null) {
            date = endDate;
        }
    }

    /**
     * Reads the six fields from date, or from the current clock when date is null, and moves the
     * wheel there; Calendar.MONTH is zero-based, so March is passed as 2.
     */
    private void setTime() {
        int year, month, day, hours, minute, seconds;
        Calendar calendar = Calendar.getInstance();
        if (date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hours = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            seconds = calendar.get(Calendar.SECOND);

        } else {
            year = date.get(Calendar.YEAR);
            month = date.get(Calendar.MONTH);
            day = date.get(Calendar.DAY_OF_MONTH);
            hours = date.get(Calendar.HOUR_OF_DAY);
            minute = date.get(Calendar.MINUTE);
            seconds = date.get(Calendar.SECOND);
        }

        wheelTime.setPicker(year, month, day, hours, minute, seconds);
    }

    @Override
    public void onClick(View v) {
        // Views with a tag are the submit, reset and blank-area views; the else branch handles the
        // start and end labels.
        String tag = (String) v.getTag();
        if (StringUtils.hasText(tag)) {
            if (tag.equals(TAG_CANCEL)) {
                dismiss();
            } else if (tag.equals(TAG_RESET)) {
                // Reset clears both times and reports 0, 0 so the caller can tell that the range
                // was cleared.
                selectEndTime = 0;
                selectStartTime = 0;
                if (timeSelectListener != null)
                    timeSelectListener.onTimeSelect(0, 0);
                dismiss();
            } else if (tag.equals(TAG_SUBMIT)) {
                try {
                    returnData();
                } catch (ParseException e) {
                    LogUtils.logException(e);
                }
            }
        } else { // 切换起始时间 终点时间 事件
            // Reloads the wheel from the saved start; the end needs no saving here because wheel
            // changes made while the end label is active already go into selectEndTime.
            if (v == tvStart) {
                date = DateUtils.getCalendarFromLong(selectStartTime);
                setTime();
                tvStart.setSelected(true);
                tvEnd.setSelected(false);
            } else if (v == tvEnd) { // 切换终点时间
                // The wheel still shows the start, so its current value is saved before the wheel
                // is pointed at the end and that value is overwritten.
                if (tvStart.isSelected()) {
                    try {
                        selectStartTime = WheelTime.dateFormat.parse(wheelTime.getTime()).getTime();
                        tvStart.setText(DateUtils.getDateFromTimestamp(selectStartTime));
                    } catch (ParseException e) {
                        LogUtils.logException(e);
                    }
                }
                // Example: start 5 March and end 1 March move the end to 5 March, so the end never
                // opens before the start.
                if (selectEndTime < selectStartTime)
                    selectEndTime = selectStartTime; // 起始时间大于终点时间
                date = DateUtils.getCalendarFromLong(selectEndTime);
                tvEnd.setText(DateUtils.getDateFromTimestamp(selectEndTime));
                setTime();
                tvEnd.setSelected(true);
                tvStart.setSelected(false);
            }
        }
    }

    /**
     * Saves the wheel value into the active end first, so the checks below see what is on screen
     * even if no select callback fired.
     */
    private void returnData() throws ParseException {
        if (tvStart.isSelected()) {
            selectStartTime = WheelTime.dateFormat.parse(wheelTime.getTime()).getTime();
            tvStart.setText(DateUtils.getDateFromTimestamp(selectStartTime));
        } else {
            selectEndTime = WheelTime.dateFormat.parse(wheelTime.getTime()).getTime();
            tvEnd.setText(DateUtils.getDateFromTimestamp(selectEndTime));
        }
        // Example: start 10 May and end 3 May fail here, and the user is sent to edit the end.
        if (selectEndTime >= selectStartTime) {
            //判断终点时间是否比起点晚六个月以上
            Date start = new Date(selectStartTime);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(start);
            // Calendar.add clamps the day to the target month: a 31 August start allows ends up to
            // 28 February, or 29 in a leap year, and a 31 January start allows ends up to 31 July;
            // one millisecond later is rejected.
            calendar.add(Calendar.MONTH, 6);
            long sixMonthsLater = calendar.getTimeInMillis();
            if (selectEndTime > sixMonthsLater) {
                AndroidUtils.showMsg(context, "时间跨度不能超过六个月");
                // On either failure the wheel moves to the end date with the end label active so
                // the user edits that end, and the popup stays open.
                date = DateUtils.getCalendarFromLong(selectEndTime);
                setTime();
                tvEnd.setSelected(true);
                tvStart.setSelected(false);
            } else {
                // A zero start falls back to the end, so the listener never gets a start of 0
                // together with a real end.
                if (selectStartTime == 0) {
                    selectStartTime = selectEndTime;
                }
                if (timeSelectListener != null)
                    timeSelectListener.onTimeSelect(selectStartTime, selectEndTime);
                dismiss();
            }

        } else {
            AndroidUtils.showMsg(context, "结束时间不能小于开始时间");
            date = DateUtils.getCalendarFromLong(selectEndTime);
            setTime();
            tvEnd.setSelected(true);
            tvStart.setSelected(false);
        }
    }


    /**
     * Receives epoch milliseconds; 0, 0 means the reset button was used.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(long startMils, long endMils);
    }
}
