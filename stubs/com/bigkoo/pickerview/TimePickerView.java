// Stand-in for the pickerview fork: date/time picker built by a Builder; shows a top bar (or the caller's own layout) over the wheels of WheelTime and hands the picked Date to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.WheelTime;
import com.elroro.ddxf.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView implements View.OnClickListener {

    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    private WheelTime wheelTime;

    public TimePickerView(Builder builder) {
        super(builder.context);
        this.builder = builder;
        initView(builder.context);
    }

    private void initView(Context context) {
        initViews();
        init();
        initEvents();
        if (builder.customListener == null) {
            LayoutInflater.from(context).inflate(R.layout.stub_pickerview_time, contentContainer);
            TextView title = (TextView) findViewById(R.id.tvTitle);
            TextView submit = (TextView) findViewById(R.id.btnSubmit);
            TextView cancel = (TextView) findViewById(R.id.btnCancel);
            submit.setTag(TAG_SUBMIT);
            cancel.setTag(TAG_CANCEL);
            submit.setOnClickListener(this);
            cancel.setOnClickListener(this);
            if (builder.textContentTitle != null) {
                title.setText(builder.textContentTitle);
            }
            if (builder.textContentConfirm != null) {
                submit.setText(builder.textContentConfirm);
            }
            if (builder.textContentCancel != null) {
                cancel.setText(builder.textContentCancel);
            }
            if (builder.textColorTitle != 0) {
                title.setTextColor(builder.textColorTitle);
            }
            if (builder.textColorConfirm != 0) {
                submit.setTextColor(builder.textColorConfirm);
            }
            if (builder.textColorCancel != 0) {
                cancel.setTextColor(builder.textColorCancel);
            }
        } else {
            builder.customListener.customLayout(LayoutInflater.from(context).inflate(builder.layoutRes, contentContainer));
        }
        setOutSideCancelable(builder.cancelable);
        setOnDismissListener(builder.onDismissListener);

        LinearLayout timePicker = (LinearLayout) findViewById(R.id.timepicker);
        // Gravity is fixed at centre here, and no wheel colours or line spacing are passed on,
        // though the library's Builder lets the caller set them.
        wheelTime = new WheelTime(timePicker, builder.type, Gravity.CENTER, builder.textSizeContent);
        if (builder.startYear != 0 && builder.endYear != 0 && builder.startYear <= builder.endYear) {
            wheelTime.setStartYear(builder.startYear);
            wheelTime.setEndYear(builder.endYear);
        }
        // A reversed range is ignored; a date outside the range shows its nearest bound.
        if (builder.startDate == null || builder.endDate == null
                || builder.startDate.getTimeInMillis() <= builder.endDate.getTimeInMillis()) {
            wheelTime.setRangDate(builder.startDate, builder.endDate);
        }
        setDate(builder.date);
        wheelTime.setLabels(builder.labelYear, builder.labelMonth, builder.labelDay,
                builder.labelHours, builder.labelMins, builder.labelSeconds);
        wheelTime.setNear(builder.isNear);
    }

    /** Shows the given time, or now when it is null. */
    public void setDate(Calendar date) {
        Calendar calendar = date != null ? date : Calendar.getInstance();
        wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    @Override
    public void onClick(View v) {
        if (TAG_SUBMIT.equals(v.getTag())) {
            returnData();
        } else {
            dismiss();
        }
    }

    /** Hands the picked time to the listener and closes the picker. */
    public void returnData() {
        if (builder.timeSelectListener != null) {
            try {
                Date date = WheelTime.dateFormat.parse(wheelTime.getTime());
                // This stub passes the content container as the view; the library passes the view
                // that was given to show(View).
                builder.timeSelectListener.onTimeSelect(date, contentContainer);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        dismiss();
    }

    @Override
    public boolean isDialog() {
        return builder.isDialog;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private CustomListener customListener;
        private int layoutRes;
        private OnDismissListener onDismissListener;
        private Type type = Type.ALL;
        private String textContentTitle;
        private String textContentConfirm;
        private String textContentCancel;
        private int textColorTitle;
        private int textColorConfirm;
        private int textColorCancel;
        private int textSizeContent = 18;
        private int startYear;
        private int endYear;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        /**
         * With no setter here, an outside tap always closes the picker; the library's Builder has
         * setOutSideCancelable.
         */
        private boolean cancelable = true;
        private boolean isDialog = false;
        private boolean isNear = false;
        private String labelYear, labelMonth, labelDay, labelHours, labelMins, labelSeconds;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /** The caller's own layout instead of the top bar; it must hold a LinearLayout with id timepicker. */
        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setDismissListener(OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public Builder setTitleText(String textContentTitle) {
            this.textContentTitle = textContentTitle;
            return this;
        }

        public Builder setSubmitText(String textContentConfirm) {
            this.textContentConfirm = textContentConfirm;
            return this;
        }

        public Builder setCancelText(String textContentCancel) {
            this.textContentCancel = textContentCancel;
            return this;
        }

        public Builder setTitleColor(int textColorTitle) {
            this.textColorTitle = textColorTitle;
            return this;
        }

        public Builder setSubmitColor(int textColorConfirm) {
            this.textColorConfirm = textColorConfirm;
            return this;
        }

        public Builder setCancelColor(int textColorCancel) {
            this.textColorCancel = textColorCancel;
            return this;
        }

        public Builder setContentSize(int textSizeContent) {
            this.textSizeContent = textSizeContent;
            return this;
        }

        public Builder setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        /** Either bound may be null. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** Unit after each wheel's value; null keeps the default one. */
        public Builder setLabel(String labelYear, String labelMonth, String labelDay,
                                String labelHours, String labelMins, String labelSeconds) {
            this.labelYear = labelYear;
            this.labelMonth = labelMonth;
            this.labelDay = labelDay;
            this.labelHours = labelHours;
            this.labelMins = labelMins;
            this.labelSeconds = labelSeconds;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public Builder isNear(boolean isNear) {
            this.isNear = isNear;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
