/*
 * Reads this app's own PackageInfo to report its version code and name, falling back to 0 or an
 * empty string when the package lookup fails, and hides the soft keyboard for the window that
 * holds a given view.
 */
package com.velriren.heerlibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The app's installed version, and hiding the soft keyboard.
 */
public class SystemUtils {

    /** 当前版本号 */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** 当前版本名称 */
    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /** 关闭软键盘 */
    public static void closeSoftKeybord(View view) {
        // Any view attached to the window will do, since only its window token is passed on.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
