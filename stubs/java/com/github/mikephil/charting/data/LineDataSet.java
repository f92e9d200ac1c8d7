// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves:
// entries drawn as a line (straight or smoothed), the area below it optionally filled.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private float lineWidth = 1f;
    /**
     * The circle and highlight settings go unused here, while MPAndroidChart draws point circles
     * by default.
     */
    private int circleColor = Color.BLACK;
    private int circleColorHole = Color.WHITE;
    private boolean drawHighlightIndicators = true;
    private Mode mode = Mode.LINEAR;
    private boolean drawFilled;
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleColorHole(int color) {
        circleColorHole = color;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        drawHighlightIndicators = enabled;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public boolean isDrawCubic() {
        return mode == Mode.CUBIC_BEZIER;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    @Override
    public Drawable getFillDrawable() {
        // Gives null while filling is off, unlike MPAndroidChart, which returns the drawable as
        // set whatever the filled flag.
        return drawFilled ? fillDrawable : null;
    }
}
