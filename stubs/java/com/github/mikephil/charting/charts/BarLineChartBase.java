// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a
// plain view that keeps the settings and data it is given and draws the data as simple bars and
// lines, scaled to the axes' ranges, with the x axis and its labels below and the legend above.
// No y labels, grid, borders, touch, zoom, markers or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarLineChartBase extends View {
    /**
     * The description is kept but never drawn in this stub, while MPAndroidChart draws its text in
     * a corner of the chart unless it is disabled.
     */
    private final ComponentBase description = new ComponentBase();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The grid background, border, marker and pinch-zoom settings are only stored here and never
     * read. MPAndroidChart draws the grid background and borders and applies pinch zoom.
     */
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    private String noDataText = "No chart data available.";
    private boolean drawMarkers = true;
    private boolean pinchZoom;

    protected LineData lineData;
    protected BarData barData;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private float xMin;
    private float xMax;
    /** Value ranges of the left and right axes: {min, max}. */
    private final float[] leftRange = new float[2];
    private final float[] rightRange = new float[2];

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentBase getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    private float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private List<ILineDataSet> lineSets() {
        return lineData != null ? lineData.getDataSets() : new ArrayList<ILineDataSet>();
    }

    private List<BarDataSet> barSets() {
        return barData != null ? barData.getDataSets() : new ArrayList<BarDataSet>();
    }

    /** Widens range {min, max} (NaN while empty) to take in value. */
    private static void include(float[] range, float value) {
        range[0] = Float.isNaN(range[0]) ? value : Math.min(range[0], value);
        range[1] = Float.isNaN(range[1]) ? value : Math.max(range[1], value);
    }

    /** Works out the x range and each axis's value range; false when there is nothing to draw. */
    private boolean computeRanges() {
        float[] x = {Float.NaN, Float.NaN};
        leftRange[0] = leftRange[1] = rightRange[0] = rightRange[1] = Float.NaN;
        for (ILineDataSet set : lineSets()) {
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? rightRange : leftRange;
            for (Entry e : set.getEntries()) {
                include(x, e.getX());
                include(range, e.getY());
            }
        }
        boolean bars = false;
        for (BarDataSet set : barSets()) {
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? rightRange : leftRange;
            for (BarEntry e : set.getEntries()) {
                include(x, e.getX());
                include(range, e.getY());
                include(range, 0f);
                bars = true;
            }
        }
        if (Float.isNaN(x[0])) {
            return false;
        }
        xMin = xAxis.getAxisMinimum() != null ? xAxis.getAxisMinimum() : x[0] - (bars ? 0.5f : 0f);
        xMax = Math.max(x[1] + (bars ? 0.5f : 0f), xMin + 1f);
        // an axis with no data of its own shows the other's range
        if (Float.isNaN(leftRange[0])) {
            System.arraycopy(rightRange, 0, leftRange, 0, 2);
        } else if (Float.isNaN(rightRange[0])) {
            System.arraycopy(leftRange, 0, rightRange, 0, 2);
        }
        fitToAxis(leftRange, axisLeft);
        fitToAxis(rightRange, axisRight);
        return true;
    }

    private static void fitToAxis(float[] range, YAxis axis) {
        if (axis.getAxisMinimum() != null) {
            range[0] = axis.getAxisMinimum();
        }
        float span = Math.max(range[1] - range[0], 1e-6f);
        // Only the top gets extra room here. MPAndroidChart also leaves space below the lowest
        // value, by the axis's bottom space, unless a minimum is set.
        range[1] = Math.max(range[1] + span * axis.getSpaceTop() / 100f, range[0] + 1e-6f);
    }

    private float toX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float toY(float y, YAxis.AxisDependency side) {
        float[] range = side == YAxis.AxisDependency.RIGHT ? rightRange : leftRange;
        return content.bottom - (y - range[0]) / (range[1] - range[0]) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        if (!computeRanges()) {
            if (!TextUtils.isEmpty(noDataText)) {
                paint.setColor(Color.GRAY);
                paint.setTextSize(px(12));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        float pad = px(8);
        content.set(pad, pad + (legend.isEnabled() ? px(legend.getTextSize() + 8) : 0), getWidth() - pad,
                getHeight() - pad - (xAxis.isEnabled() ? px(xAxis.getTextSize() + 6) : 0));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        drawXAxis(canvas);
        canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restore();
        drawLegend(canvas);
    }

    /** Bars first, lines over them. */
    protected void drawData(Canvas canvas) {
        drawBars(canvas);
        drawLines(canvas);
    }

    protected void drawBars(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        float half = content.width() / (xMax - xMin) * 0.85f / 2f;
        for (BarDataSet set : barSets()) {
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float x = toX(e.getX());
                float zero = toY(0f, set.getAxisDependency());
                float top = toY(e.getY(), set.getAxisDependency());
                paint.setColor(set.getColor(i));
                canvas.drawRect(x - half, Math.min(zero, top), x + half, Math.max(zero, top), paint);
            }
        }
    }

    protected void drawLines(Canvas canvas) {
        for (ILineDataSet set : lineSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            Path line = new Path();
            float prevX = 0;
            float prevY = 0;
            for (int i = 0; i < entries.size(); i++) {
                float x = toX(entries.get(i).getX());
                float y = toY(entries.get(i).getY(), set.getAxisDependency());
                if (i == 0) {
                    line.moveTo(x, y);
                } else if (set.isDrawCubic()) {
                    // Both control points sit at the x midpoint here, while MPAndroidChart's cubic
                    // mode shapes its curves by a cubic intensity.
                    float mid = (prevX + x) / 2f;
                    line.cubicTo(mid, prevY, mid, y, x, y);
                } else {
                    line.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            Drawable fill = set.getFillDrawable();
            if (fill != null) {
                Path area = new Path(line);
                area.lineTo(prevX, content.bottom);
                area.lineTo(toX(entries.get(0).getX()), content.bottom);
                area.close();
                canvas.save();
                canvas.clipPath(area);
                fill.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                fill.draw(canvas);
                canvas.restore();
            }
            // Only the path is drawn, with no point circles or value labels, both of which
            // MPAndroidChart draws by default.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(px(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(px(xAxis.getTextSize()));
        // Labels here always fall at count evenly spaced values from xMin to xMax, as if forced.
        // Without force, MPAndroidChart picks rounded positions and may show fewer labels.
        int count = Math.max(2, xAxis.getLabelCount());
        for (int i = 0; i < count; i++) {
            float value = xMin + (xMax - xMin) * i / (count - 1);
            paint.setTextAlign(i == 0 ? Paint.Align.LEFT : i == count - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
            canvas.drawText(xAxis.getFormattedLabel(value), toX(value), content.bottom + px(xAxis.getTextSize() + 2), paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(px(xAxis.getAxisLineWidth()));
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        List<LegendEntry> entries = legend.getCustom();
        if (entries == null) {
            entries = new ArrayList<>();
            for (BarDataSet set : barSets()) {
                entries.add(new LegendEntry(set.getLabel(), legend.getForm(), set.getColor()));
            }
            for (ILineDataSet set : lineSets()) {
                entries.add(new LegendEntry(set.getLabel(), legend.getForm(), set.getColor()));
            }
        }
        float size = px(legend.getTextSize());
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.LEFT);
        float width = 0;
        for (LegendEntry e : entries) {
            width += size * 1.5f + paint.measureText(String.valueOf(e.label)) + size;
        }
        // The legend is always centred above the data here, whatever its settings. MPAndroidChart
        // places it by its alignment and orientation settings.
        float x = (getWidth() - width) / 2f;
        float y = px(6) + size;
        for (LegendEntry e : entries) {
            paint.setColor(e.formColor);
            paint.setStyle(Paint.Style.FILL);
            if (e.form == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(px(2));
                canvas.drawLine(x, y - size / 3, x + size, y - size / 3, paint);
            } else {
                canvas.drawRect(x, y - size * 0.8f, x + size * 0.8f, y, paint);
            }
            x += size * 1.5f;
            paint.setColor(legend.getTextColor());
            canvas.drawText(String.valueOf(e.label), x, y, paint);
            x += paint.measureText(String.valueOf(e.label)) + size;
        }
    }
}
