// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a
// vertical axis (left or right) that data sets are scaled against.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private float spaceTop = 10f;
    /**
     * Stored but never drawn, unlike MPAndroidChart's zero line.
     */
    private boolean drawZeroLine;

    /** Room left above the highest value, in percent of the value range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }
}
