// Stand-in for MPAndroidChart 3.0.x: the line data set as LineData hands it out.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {

    List<Entry> getEntriesForXValue(float xValue);

    void setValueTextColors(List<Integer> colors);
}
