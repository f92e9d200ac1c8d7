/*
 * Copies the display metrics into static fields that other code reads. All three stay 0 until
 * initScreen has been called.
 */
package com.velriren.heerlibrary.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels and its density, read once at start.
 */
public class ScreenUtils {

    public static int screenWidth;   // 屏幕宽度
    public static int screenHeight;  // 屏幕高度
    public static float density;     // 屏幕密度

    public static void initScreen(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Pixels per dp for this display.
        density = dm.density;
    }
}
