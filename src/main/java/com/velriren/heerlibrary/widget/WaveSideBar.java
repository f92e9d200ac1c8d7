/*
 * Draws 27 labels in equal slices of the view's height and turns touches into selections.
 * onTouchEvent maps the finger's y to a slice, stores it in selected, redraws and notifies the
 * listener only when the slice changes. Lifting or cancelling resets selected to -1, so onDraw
 * paints every label grey again. The listener is optional and may be set at any time.
 */
package com.velriren.heerlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of index letters A to Z and #. Touching or sliding over it reports the letter under
 * the finger, once per change, and draws that letter highlighted.
 */
public class WaveSideBar extends View {

    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no label is touched; otherwise an index into INDEX_ITEMS that onDraw paints red.
     */
    private int selected = -1;
    private OnSelectIndexItemListener listener;

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the labels follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / INDEX_ITEMS.length;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            paint.setColor(i == selected ? Color.RED : Color.GRAY);
            // Centers each label in its slice: ascent is negative, so subtracting half of ascent
            // plus descent moves the baseline down until the glyphs' middle sits at the slice's
            // middle.
            canvas.drawText(INDEX_ITEMS[i], getWidth() / 2f, itemHeight * (i + 0.5f) - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: a 540 px tall bar has 20 px slices; y = 45 gives 45 / 540 * 27 = 2.25,
                // cast to 2, which is C.
                int index = (int) (event.getY() / getHeight() * INDEX_ITEMS.length);
                // While the finger drags above or below the bar, y leaves 0..height, so the index
                // is clamped to the first or last label.
                index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
                // Moves within the same slice neither redraw nor call the listener again.
                if (index != selected) {
                    selected = index;
                    invalidate();
                    if (listener != null) {
                        listener.onSelectIndexItem(INDEX_ITEMS[index]);
                    }
                }
                // Returning true on ACTION_DOWN keeps the following move and up events coming to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
