// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves:
// entries drawn as bars from zero, each in its colour.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
