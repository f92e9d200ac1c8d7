/*
 * Returns the display's width and height in pixels from the current display metrics, which follow
 * the present orientation.
 */
package com.velriren.imagepick;

import android.content.Context;

/**
 * Screen size in pixels, for the image loader's sampling.
 */
public class DensityUtils {

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
