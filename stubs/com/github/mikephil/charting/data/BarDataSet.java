// Stand-in for MPAndroidChart 3.0.x: bars (single or stacked); stack i takes colour i.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> entries, String label) {
        // Keeps the inherited highlight colour, where MPAndroidChart's BarDataSet switches to
        // black.
        super(entries, label);
    }
}
