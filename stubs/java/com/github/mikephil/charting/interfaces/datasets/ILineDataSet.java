// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a
// data set drawn as a line.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();

    String getLabel();

    int getColor();

    YAxis.AxisDependency getAxisDependency();

    float getLineWidth();

    boolean isDrawCubic();

    /** The drawable that fills the area below the line, or null for none. */
    Drawable getFillDrawable();
}
