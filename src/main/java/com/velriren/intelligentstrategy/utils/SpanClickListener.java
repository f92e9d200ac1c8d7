/*
 * Callback that receives a clicked item's int position and its text.
 */
package com.velriren.intelligentstrategy.utils;

public interface SpanClickListener {
    void onClick(int position, String text);
}
