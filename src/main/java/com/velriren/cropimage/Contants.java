/*
 * Holds one intent action name, the same literal as IConstants.PHOTO_CROP_ACTION.
 */
package com.velriren.cropimage;

public class Contants {
    public static final String CROP_ACTIVITY = "android.intent.action.CROP_HEER";
}
