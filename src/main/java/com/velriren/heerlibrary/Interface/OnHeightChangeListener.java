/*
 * Callback interface that reports a height difference together with a string tag.
 */
package com.velriren.heerlibrary.Interface;

public interface OnHeightChangeListener {
    void onHeightChange(String tag, int heightDifference);
}
