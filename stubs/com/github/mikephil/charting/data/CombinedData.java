// Stand-in for MPAndroidChart 3.0.x: line and bar data drawn together; data index 0 is the line data, 1 the bars.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<Object> {

    private LineData mLineData;
    private BarData mBarData;

    public CombinedData() {
        super(null);
    }

    public void setData(LineData data) {
        mLineData = data;
        collect();
    }

    public void setData(BarData data) {
        mBarData = data;
        collect();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    /** The sub data that a highlight's data index names, or null. */
    public ChartData<?> getDataByIndex(int index) {
        List<ChartData<?>> all = new ArrayList<>();
        if (mLineData != null) all.add(mLineData);
        if (mBarData != null) all.add(mBarData);
        return index >= 0 && index < all.size() ? all.get(index) : null;
    }

    private void collect() {
        mDataSets = new ArrayList<>();
        if (mLineData != null) mDataSets.addAll(mLineData.getDataSets());
        if (mBarData != null) mDataSets.addAll(mBarData.getDataSets());
    }
}
