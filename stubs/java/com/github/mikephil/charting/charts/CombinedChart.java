// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a
// chart of bars and lines, drawn in the order set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase {

    public enum DrawOrder {
        BAR, LINE
    }

    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.LINE};

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null or empty order is stored here, unlike MPAndroidChart, which ignores it; drawData then
     * throws on null or draws nothing on empty.
     */
    public void setDrawOrder(DrawOrder[] order) {
        drawOrder = order;
    }

    public void setData(CombinedData data) {
        lineData = data.getLineData();
        barData = data.getBarData();
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (DrawOrder part : drawOrder) {
            if (part == DrawOrder.BAR) {
                drawBars(canvas);
            } else {
                drawLines(canvas);
            }
        }
    }
}
