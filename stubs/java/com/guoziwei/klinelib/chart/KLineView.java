// Stand-in for android-kline 1.0.x (com.guoziwei.klinelib), which no registry serves: a
// plain view that draws the periods it is given as candlesticks (red when the close is not below
// the open, green below), with volume bars beneath them once showVolume is called.
package com.guoziwei.klinelib.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.guoziwei.klinelib.model.HisData;

import java.util.ArrayList;
import java.util.List;

public class KLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<HisData> data = new ArrayList<>();
    private boolean showVolume;

    public KLineView(Context context) {
        super(context);
    }

    public KLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initData(List<HisData> data) {
        this.data = data != null ? data : new ArrayList<HisData>();
        invalidate();
    }

    public void showVolume() {
        showVolume = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        double low = Double.MAX_VALUE;
        double high = -Double.MAX_VALUE;
        double maxVol = 0;
        for (HisData d : data) {
            low = Math.min(low, d.getLow());
            high = Math.max(high, d.getHigh());
            maxVol = Math.max(maxVol, d.getVol());
        }
        double span = high > low ? high - low : 1;
        float priceHeight = showVolume ? getHeight() * 0.75f : getHeight();
        float volTop = priceHeight + getHeight() * 0.05f;
        float step = (float) getWidth() / data.size();
        paint.setStrokeWidth(Math.max(1f, Math.min(step / 10, 3f)));
        for (int i = 0; i < data.size(); i++) {
            HisData d = data.get(i);
            paint.setColor(d.getClose() >= d.getOpen() ? Color.RED : Color.GREEN);
            float x = step * (i + 0.5f);
            float top = (float) (priceHeight * (high - Math.max(d.getOpen(), d.getClose())) / span);
            float bottom = (float) (priceHeight * (high - Math.min(d.getOpen(), d.getClose())) / span);
            canvas.drawLine(x, (float) (priceHeight * (high - d.getHigh()) / span), x,
                    (float) (priceHeight * (high - d.getLow()) / span), paint);
            canvas.drawRect(x - step * 0.35f, top, x + step * 0.35f, Math.max(bottom, top + 1), paint);
            if (showVolume && maxVol > 0) {
                float volHeight = (float) ((getHeight() - volTop) * d.getVol() / maxVol);
                canvas.drawRect(x - step * 0.35f, getHeight() - volHeight, x + step * 0.35f, getHeight(), paint);
            }
        }
    }
}
