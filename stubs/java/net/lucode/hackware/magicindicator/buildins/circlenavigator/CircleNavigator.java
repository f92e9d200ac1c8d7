// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a row
// of dot outlines with the current page's dot filled; a tap on a dot reports its index.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CircleNavigator extends View implements MagicIndicator.Navigator {

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private final int spacing;
    private int circleCount;
    private int selected;
    private OnCircleClickListener circleClickListener;

    public CircleNavigator(Context context) {
        super(context);
        radius = UIUtil.dip2px(context, 3);
        spacing = UIUtil.dip2px(context, 8);
        paint.setStrokeWidth(UIUtil.dip2px(context, 1));
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        requestLayout();
    }

    public void setCircleColor(int circleColor) {
        paint.setColor(circleColor);
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    private int rowWidth() {
        return circleCount * 2 * radius + Math.max(0, circleCount - 1) * spacing;
    }

    /** x of the first dot's centre, the row centred in the view. */
    private float firstX() {
        return (getWidth() - rowWidth()) / 2f + radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int stroke = (int) Math.ceil(paint.getStrokeWidth());
        setMeasuredDimension(resolveSize(rowWidth() + 2 * stroke + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(2 * (radius + stroke) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            paint.setStyle(i == selected ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(firstX() + i * (2 * radius + spacing), y, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleClickListener == null || circleCount == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = Math.round((event.getX() - firstX()) / (2 * radius + spacing));
            circleClickListener.onClick(Math.max(0, Math.min(circleCount - 1, index)));
        }
        return true;
    }

    @Override
    public void onAttachToMagicIndicator() {
        requestLayout();
    }

    /**
     * This is empty here, so the filled dot jumps only when a page is selected. MagicIndicator's
     * CircleNavigator slides it along with the swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }
}
