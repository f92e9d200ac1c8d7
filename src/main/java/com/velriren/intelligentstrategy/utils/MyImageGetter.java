/*
 * Supplies images for HTML shown in a TextView: getDrawable returns a placeholder drawable at once
 * and starts a background Glide load for the source. The placeholder is the launcher icon, scaled
 * to the screen width. When the load finishes, onPostExecute swaps the loaded bitmap into that
 * same URLDrawable, resizes it, and sets the TextView's text again so the new bounds are laid out.
 * The context must be an Activity, because the bounds come from its window's display.
 */
package com.velriren.intelligentstrategy.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.Display;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velriren.heerlibrary.utils.LoadImageUtil;
import com.velriren.intelligentstrategy.R;

import java.util.concurrent.ExecutionException;

public class MyImageGetter implements Html.ImageGetter {

    /**
     * Used for resources, for Glide and, cast to Activity, for the screen width.
     */
    private Context context;
    /**
     * Its text is set again after each image arrives, so the layout picks up the new size.
     */
    private TextView tv;

    public MyImageGetter(Context context, TextView tv) {
        this.context = context;
        this.tv = tv;
    }

    @Override
    public Drawable getDrawable(String source) {
        URLDrawable draw = null;
        if (source.contains("/uploads/")) {

            draw = new URLDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));
            new AsyncThread(draw).execute(LoadImageUtil.getLoadImageUrl(source));
        } else if (source.contains("https://") || source.contains("http://")) {
            draw = new URLDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));
            new AsyncThread(draw).execute(source);
        }
        return draw;
    }

    /**
     * Wraps an inner drawable that can be swapped: its own bounds reserve the space in the text,
     * and draw is forwarded to whichever drawable was set last.
     */
    public class URLDrawable extends BitmapDrawable {
        private Drawable drawable;

        public URLDrawable(Drawable defaultDraw) {
            setDrawable(defaultDraw);
        }

        private void setDrawable(Drawable nDrawable) {
            this.drawable = nDrawable;
            drawable.setBounds(getDefaultImageBounds(drawable));
            setBounds(getDefaultImageBounds(drawable));
        }

        @Override
        public void draw(Canvas canvas) {
            drawable.draw(canvas);
        }
    }

    /**
     * Keeps the drawable's aspect ratio at full screen width: a 260 by 130 image on a
     * 1080-pixel-wide screen gives height 130 * 1080 / 260 = 540. This is integer division, so an
     * intrinsic width of 0 throws ArithmeticException.
     */
    public Rect getDefaultImageBounds(Drawable nDrawable) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = nDrawable.getIntrinsicHeight() * width / nDrawable.getIntrinsicWidth();
        return new Rect(0, 0, width, height);
    }

    private class AsyncThread extends AsyncTask<String, Void, Drawable> {
        private URLDrawable drawable;

        public AsyncThread(URLDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        protected Drawable doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                // get() blocks until Glide finishes, so this has to stay off the main thread. On
                // either exception the bitmap stays null and the placeholder stays.
                bitmap = Glide.with(context)
                        .load(params[0]).asBitmap()
                        .into(260, 260).get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            return bitmap == null ? null : new BitmapDrawable(bitmap);
        }

        public void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Drawable result) {
            if (result != null) {
                drawable.setDrawable(result);
                // Setting the same text again makes the TextView measure and draw its spans anew,
                // so the larger bounds show.
                tv.setText(tv.getText());
            }
        }
    }
}
