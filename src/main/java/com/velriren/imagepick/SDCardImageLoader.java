/*
 * Decodes image files on a two-thread pool into bitmaps sized for a fraction of the screen and
 * hands them back to views on the main thread. The pool and the LruCache are static, so every
 * loader instance shares them. Cache keys join smallRate and the path, so one file sampled at two
 * rates is stored twice.
 */
package com.velriren.imagepick;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads image files into ImageViews off the main thread, down-sampled to a part of the screen,
 * and keeps the decoded bitmaps in a memory cache. The caller sets the file path as the view's
 * tag before loadImage; a result is only shown while the tag still names its file, so a recycled
 * view never gets the image of its former row.
 */
public class SDCardImageLoader {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    /**
     * Capacity is an eighth of the heap limit in bytes, and sizeOf charges each bitmap's byte
     * count against it, so the least recently used bitmaps are evicted once the total passes that.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * Finished bitmaps are posted to the main thread, since views may only be changed there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int screenW;
    private final int screenH;

    public SDCardImageLoader(int screenW, int screenH) {
        this.screenW = screenW;
        this.screenH = screenH;
    }

    /**
     * @param smallRate the image is sampled down to about 1/smallRate of the screen's size
     */
    public void loadImage(final int smallRate, final String filePath, final ImageView imageView) {
        final String key = smallRate + ":" + filePath;
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Clears the old picture of a reused view while its new image is decoded.
        imageView.setImageBitmap(null);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(filePath, screenW / smallRate, screenH / smallRate);
                // A file that cannot be decoded is not cached, and the view stays empty.
                if (bitmap == null) {
                    return;
                }
                CACHE.put(key, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been rebound to another path while decoding ran; the
                        // result then stays only in the cache.
                        if (filePath.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String filePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the image's size into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Doubles the sample while halving once more still leaves both sides at or above the
        // target; a 4000x3000 image with a 270x480 target stops at 4, since 3000 / 8 = 375 is
        // below 480, giving about 1000x750.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
