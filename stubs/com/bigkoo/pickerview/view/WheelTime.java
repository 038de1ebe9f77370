// Stand-in for the pickerview fork: builds year, month, day, hour, minute and second wheels inside the given container (the picker's LinearLayout "timepicker"), shows those that the Type names, keeps months and days within the range and the calendar, and returns the picked time as text in dateFormat.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.Type;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WheelTime {

    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    private static final String[] DEFAULT_LABELS = {"年", "月", "日", "时", "分", "秒"};

    public interface OnSelectListener {
        /** The picked time, in dateFormat, after any wheel has moved. */
        void onSelect(String time);
    }

    private final WheelView[] wheels = new WheelView[6];
    private final List<List<Integer>> values = new ArrayList<>();
    private OnSelectListener onSelectListener;

    /** Bounds as year, month (1-12), day. */
    private int[] min = {1900, 1, 1};
    private int[] max = {2100, 12, 31};

    public WheelTime(View view, Type type, int gravity, int textSize) {
        ViewGroup container = (ViewGroup) view;
        // Empties the container and builds six new wheels inside it, unlike the library, which
        // finds the year to second wheels already in the picker's layout by their ids.
        container.removeAllViews();
        boolean[] shown = shownWheels(type);
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = new WheelView(view.getContext());
            wheel.setGravity(gravity);
            wheel.setTextSize(textSize);
            wheel.setCyclic(false);
            wheel.setLabel(DEFAULT_LABELS[i]);
            wheel.setVisibility(shown[i] ? View.VISIBLE : View.GONE);
            container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
            values.add(new ArrayList<Integer>());
            final int column = i;
            wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (column == 0) {
                        fillMonths(value(1));
                    }
                    if (column < 2) {
                        fillDays(value(2));
                    }
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(getTime());
                    }
                }
            });
        }
    }

    private static boolean[] shownWheels(Type type) {
        switch (type) {
            case YEAR_MONTH_DAY:
                return new boolean[]{true, true, true, false, false, false};
            case YEAR_MONTH_DAY_HOUR_MIN:
                return new boolean[]{true, true, true, true, true, false};
            case YEAR_MONTH_DAY_HOUR:
                return new boolean[]{true, true, true, true, false, false};
            case MONTH_DAY_HOUR_MIN:
                return new boolean[]{false, true, true, true, true, false};
            case HOURS_MINS:
                return new boolean[]{false, false, false, true, true, false};
            case YEAR_MONTH:
                return new boolean[]{true, true, false, false, false, false};
            default:
                return new boolean[]{true, true, true, true, true, true};
        }
    }

    // ---- range ----

    public void setStartYear(int startYear) {
        min = new int[]{startYear, 1, 1};
    }

    public void setEndYear(int endYear) {
        max = new int[]{endYear, 12, 31};
    }

    /** Either bound may be null, which keeps that side as it was. */
    public void setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) {
            min = new int[]{startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH) + 1, startDate.get(Calendar.DAY_OF_MONTH)};
        }
        if (endDate != null) {
            max = new int[]{endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH) + 1, endDate.get(Calendar.DAY_OF_MONTH)};
        }
    }

    // ---- values ----

    private int value(int column) {
        List<Integer> list = values.get(column);
        return list.isEmpty() ? 0 : list.get(Math.min(wheels[column].getCurrentItem(), list.size() - 1));
    }

    private void fill(int column, int from, int to, int wanted) {
        List<Integer> list = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            list.add(v);
        }
        values.set(column, list);
        wheels[column].setAdapter(new ArrayWheelAdapter<>(list));
        wheels[column].setCurrentItem(Math.max(0, Math.min(wanted, to) - from));
    }

    /** Months of the picked year within the range; the wanted one, or the nearest, is picked. */
    private void fillMonths(int wanted) {
        int year = value(0);
        int from = year == min[0] ? min[1] : 1;
        int to = year == max[0] ? max[1] : 12;
        fill(1, from, Math.max(from, to), wanted);
    }

    /** Days of the picked month within the range and the calendar. */
    private void fillDays(int wanted) {
        int year = value(0);
        int month = value(1);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int from = year == min[0] && month == min[1] ? min[2] : 1;
        int to = Math.min(calendar.getActualMaximum(Calendar.DAY_OF_MONTH), year == max[0] && month == max[1] ? max[2] : 31);
        fill(2, from, Math.max(from, to), wanted);
    }

    /** Shows the given time; month is 0-based as in Calendar. */
    public void setPicker(int year, int month, int day, int h, int m, int s) {
        fill(0, min[0], Math.max(min[0], max[0]), year);
        fillMonths(month + 1);
        fillDays(day);
        fill(3, 0, 23, h);
        fill(4, 0, 59, m);
        fill(5, 0, 59, s);
    }

    public String getTime() {
        return String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d:%02d",
                value(0), value(1), value(2), value(3), value(4), value(5));
    }

    // ---- looks ----

    /** A null label keeps the default one (年, 月, 日, 时, 分, 秒). */
    public void setLabels(String year, String month, String day, String hours, String mins, String seconds) {
        String[] labels = {year, month, day, hours, mins, seconds};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setLabel(labels[i] != null ? labels[i] : DEFAULT_LABELS[i]);
        }
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    public void setDividerColor(int dividerColor) {
        for (WheelView wheel : wheels) {
            wheel.setDividerColor(dividerColor);
        }
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        for (WheelView wheel : wheels) {
            wheel.setDividerType(dividerType);
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        for (WheelView wheel : wheels) {
            wheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        }
    }

    public void setTextColorOut(int textColorOut) {
        for (WheelView wheel : wheels) {
            wheel.setTextColorOut(textColorOut);
        }
    }

    public void setTextColorCenter(int textColorCenter) {
        for (WheelView wheel : wheels) {
            wheel.setTextColorCenter(textColorCenter);
        }
    }

    /** Near: the wheels show five rows instead of seven, so the outer rows sit closer to the middle. */
    public void setNear(boolean isNear) {
        for (WheelView wheel : wheels) {
            wheel.setVisibleCount(isNear ? 5 : 7);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
