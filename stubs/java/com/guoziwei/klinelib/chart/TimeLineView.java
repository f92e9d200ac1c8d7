// Stand-in for android-kline 1.0.x (com.guoziwei.klinelib), which no registry serves: a
// plain view that draws the closes it is given as a time-share line, with a grey line at the
// previous close it is given.
package com.guoziwei.klinelib.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.guoziwei.klinelib.model.HisData;

import java.util.ArrayList;
import java.util.List;

public class TimeLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<HisData> data = new ArrayList<>();
    private double lastClose = Double.NaN;

    public TimeLineView(Context context) {
        super(context);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The previous close, which the line is drawn against. */
    public void setLastClose(double lastClose) {
        this.lastClose = lastClose;
        invalidate();
    }

    public void initData(List<HisData> data) {
        this.data = data != null ? data : new ArrayList<HisData>();
        invalidate();
    }

    /**
     * Only the closes and the previous-close line are drawn, with no axes or labels, which
     * android-kline's TimeLineView shows through MPAndroidChart.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        double low = Double.isNaN(lastClose) ? Double.MAX_VALUE : lastClose;
        double high = Double.isNaN(lastClose) ? -Double.MAX_VALUE : lastClose;
        for (HisData d : data) {
            low = Math.min(low, d.getClose());
            high = Math.max(high, d.getClose());
        }
        double span = high > low ? high - low : 1;
        float h = getHeight();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        if (!Double.isNaN(lastClose)) {
            paint.setColor(Color.GRAY);
            float y = (float) (h * (high - lastClose) / span);
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        Path line = new Path();
        float step = data.size() > 1 ? (float) getWidth() / (data.size() - 1) : 0;
        for (int i = 0; i < data.size(); i++) {
            float y = (float) (h * (high - data.get(i).getClose()) / span);
            if (i == 0) {
                line.moveTo(0, y);
            } else {
                line.lineTo(step * i, y);
            }
        }
        paint.setColor(Color.rgb(0x4A, 0x90, 0xE2));
        canvas.drawPath(line, paint);
    }
}
