/*
 * Draws 1dp-or-wider lines in colorLine along the right and bottom edges of every visible cell.
 * getItemOffsets reserves that many pixels right of and below each child. onDraw then paints into
 * that gap beneath the children, so no line covers cell content.
 */
package com.velriren.intelligentstrategy.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velriren.intelligentstrategy.R;

/**
 * Grid lines of 1dp in colorLine along the right and bottom edge of every cell, for any layout
 * manager (the exchange grid is a staggered one).
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mSize;

    public DividerGridItemDecoration(Context context) {
        mPaint.setColor(ContextCompat.getColor(context, R.color.colorLine));
        // For example, density 2.0 gives 2 px and density 0.75 rounds to 1 px; the max keeps the
        // width from ever reaching 0.
        mSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the children now attached are drawn, so lines follow scrolling because onDraw runs
        // on every frame.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom line reaches mSize past the right edge, filling the corner square the
            // right line stops short of.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + mSize, child.getBottom() + mSize, mPaint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom(), mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and top get no gap; the left and top edges of a cell are drawn by its neighbours'
        // right and bottom lines, so the outermost left and top edges stay bare.
        outRect.set(0, 0, mSize, mSize);
    }
}
