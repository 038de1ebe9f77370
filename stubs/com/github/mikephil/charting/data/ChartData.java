// Stand-in for MPAndroidChart 3.0.x: the data sets of one chart, their bounds and shared value style.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {

    protected List<T> mDataSets;

    protected ChartData(List<? extends T> dataSets) {
        // Copies the list, so later changes to the caller's list are not seen here; MPAndroidChart
        // keeps the given list itself.
        mDataSets = dataSets == null ? new ArrayList<>() : new ArrayList<>(dataSets);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public void addDataSet(T dataSet) {
        mDataSets.add(dataSet);
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    /** The sets as the stand-in's DataSet (every set type of this stand-in is one). */
    public List<DataSet<?>> sets() {
        List<DataSet<?>> sets = new ArrayList<>();
        for (T set : mDataSets) {
            sets.add((DataSet<?>) set);
        }
        return sets;
    }

    public int getEntryCount() {
        int count = 0;
        for (DataSet<?> set : sets()) count += set.getEntryCount();
        return count;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (DataSet<?> set : sets()) min = Math.min(min, set.getXMin());
        // Bounds are computed on each call and empty data gives 0, while MPAndroidChart caches
        // them and, with no data, reports Float.MAX_VALUE and -Float.MAX_VALUE.
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (DataSet<?> set : sets()) max = Math.max(max, set.getXMax());
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (DataSet<?> set : sets()) min = Math.min(min, set.getYMin());
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (DataSet<?> set : sets()) max = Math.max(max, set.getYMax());
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        for (DataSet<?> set : sets()) set.setValueFormatter(formatter);
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        for (DataSet<?> set : sets()) set.setValueTextSize(size);
    }

    public void setValueTextColor(int color) {
        for (DataSet<?> set : sets()) set.setValueTextColor(color);
    }

    public void setValueTypeface(Typeface typeface) {
        for (DataSet<?> set : sets()) set.setValueTypeface(typeface);
    }

    public void setDrawValues(boolean enabled) {
        for (DataSet<?> set : sets()) set.setDrawValues(enabled);
    }
}
