/*
 * Keeps a field's text a money amount by checking each edit's whole resulting text against one
 * pattern before letting it through.
 */
package com.velriren.intelligentstrategy.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter for an amount of money: digits with at most one '.' and at most two decimals. An
 * edit that would leave anything else in the field is dropped.
 */
public class MoneyValueFilter implements InputFilter {
    private static final Pattern MONEY = Pattern.compile("\\d*(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The would-be text is everything before dstart, then the new characters, then everything
        // after dend, so a replaced selection is left out.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit as typed, while "" drops it: typing 5 after 1.2 gives 1.25
        // and is kept, but typing 5 after 1.25 would give 1.255 and is refused.
        return MONEY.matcher(result).matches() ? null : "";
    }
}
