/*
 * Keeps the crop in bitmap pixels and maps it to the screen only to draw and hit-test. One matrix
 * does the mapping, and fit rebuilds it whenever the image or the view size changes. A touch down
 * picks which edges to drag, or the whole rectangle. Each move turns the finger's screen delta
 * into bitmap pixels before drag clamps it. getCropRect hands the result to CropImageActivity in
 * those same bitmap pixels.
 */
package com.velriren.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The image of the crop screen, fitted into the view, with the crop rectangle over it. Dragging
 * inside the rectangle moves it; dragging near an edge or a corner moves those edges. The
 * rectangle stays within the image and is kept in the image's pixels.
 */
public class CropImageView extends View {
    /**
     * The edge flags combine with OR, so a touch near a corner drags two edges at once. MOVE is
     * only ever used alone.
     */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private Bitmap bitmap;
    /** image pixels to view pixels */
    private final Matrix matrix = new Matrix();
    private final RectF crop = new RectF();
    /**
     * Smallest width and height the crop may be dragged to, in bitmap pixels.
     */
    private float minSize;
    /**
     * How far from an edge, in view pixels, a touch still grabs it: 24dp scaled by the screen
     * density.
     */
    private final float touchSlop;
    private final Paint shade = new Paint();
    private final Paint frame = new Paint();
    /**
     * Flags picked on the last touch down. 0 means the gesture is ignored.
     */
    private int dragging;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = 24 * getResources().getDisplayMetrics().density;
        shade.setColor(0x99000000);
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Shows the image with a centred square of 4/5 of its shorter side as the crop. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // For a 1000x800 bitmap, side is 640 and the crop starts as (180, 80, 820, 720).
        float side = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 4 / 5f;
        // Taking the min keeps minSize no larger than the starting crop, so the clamps in drag can
        // always be met on a tiny image.
        minSize = Math.min(16, side);
        crop.set((bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2,
                (bitmap.getWidth() + side) / 2, (bitmap.getHeight() + side) / 2);
        // fit does nothing until the view has a size. onSizeChanged calls it again once the size
        // is known.
        fit();
        invalidate();
    }

    /** The crop in the image's pixels. */
    public Rect getCropRect() {
        Rect rect = new Rect();
        crop.round(rect);
        // Rounding can push an edge past the bitmap. The intersect trims it back to bounds that
        // createBitmap accepts.
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return rect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            // CENTER scales both axes by the same factor and centres the image, which is why one
            // mapRadius value gives the scale in onTouchEvent.
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF r = new RectF();
        // image becomes the bitmap's on-screen box and r the crop's. The four shade rectangles
        // cover the part of image outside r: above, below, and then the left and right strips
        // between them.
        matrix.mapRect(image);
        matrix.mapRect(r, crop);
        canvas.drawRect(image.left, image.top, image.right, r.top, shade);
        canvas.drawRect(image.left, r.bottom, image.right, image.bottom, shade);
        canvas.drawRect(image.left, r.top, r.left, r.bottom, shade);
        canvas.drawRect(r.right, r.top, image.right, r.bottom, shade);
        canvas.drawRect(r, frame);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF r = new RectF();
                matrix.mapRect(r, crop);
                dragging = 0;
                // Left or right is grabbed only within touchSlop of that edge and within the
                // vertical span widened by touchSlop. The else-if favours left when the crop is
                // narrower than two slops.
                if (y > r.top - touchSlop && y < r.bottom + touchSlop) {
                    if (Math.abs(x - r.left) < touchSlop) {
                        dragging |= LEFT;
                    } else if (Math.abs(x - r.right) < touchSlop) {
                        dragging |= RIGHT;
                    }
                }
                if (x > r.left - touchSlop && x < r.right + touchSlop) {
                    if (Math.abs(y - r.top) < touchSlop) {
                        dragging |= TOP;
                    } else if (Math.abs(y - r.bottom) < touchSlop) {
                        dragging |= BOTTOM;
                    }
                }
                // A move needs a touch inside the crop that is not near any edge.
                if (dragging == 0 && r.contains(x, y)) {
                    dragging = MOVE;
                }
                lastX = x;
                lastY = y;
                // Returning false on a miss lets the touch go to other views, and then no MOVE
                // events for this gesture arrive here.
                return dragging != 0;
            case MotionEvent.ACTION_MOVE:
                // Screen pixels per bitmap pixel. A 2000-pixel-wide bitmap fitted into 1000 pixels
                // gives 0.5, so a 10-pixel finger move shifts the crop by 20 bitmap pixels.
                float scale = matrix.mapRadius(1f);
                drag((x - lastX) / scale, (y - lastY) / scale);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void drag(float dx, float dy) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        if (dragging == MOVE) {
            // Each offset is clamped to the room left on its side, so the rectangle slides up to
            // the border without changing size.
            crop.offset(clamp(dx, -crop.left, w - crop.right), clamp(dy, -crop.top, h - crop.bottom));
            return;
        }
        if ((dragging & LEFT) != 0) {
            // Each edge is clamped between the image border and the opposite edge less minSize, so
            // the crop never flips or shrinks below minSize.
            crop.left = clamp(crop.left + dx, 0, crop.right - minSize);
        }
        if ((dragging & RIGHT) != 0) {
            crop.right = clamp(crop.right + dx, crop.left + minSize, w);
        }
        if ((dragging & TOP) != 0) {
            crop.top = clamp(crop.top + dy, 0, crop.bottom - minSize);
        }
        if ((dragging & BOTTOM) != 0) {
            crop.bottom = clamp(crop.bottom + dy, crop.top + minSize, h);
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
