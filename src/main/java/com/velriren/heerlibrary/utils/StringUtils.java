/*
 * Turns epoch milliseconds into a day string and parses server timestamps, each call building its
 * own SimpleDateFormat with a fixed pattern.
 */
package com.velriren.heerlibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text: days shown as yyyy-MM-dd, server times read as yyyy-MM-dd HH:mm:ss.
 */
public class StringUtils {

    /** 时间戳转日期 yyyy-MM-dd */
    public static String getCurrentDay(long millis) {
        // The default time zone is used, so the same millis can give a different day on devices
        // set to different zones.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** 解析 yyyy-MM-dd HH:mm:ss，格式不对时返回null */
    public static Date toGeneralDate(String time) {
        try {
            // Only ParseException is caught; parsing stops where the pattern ends, so text after
            // the seconds is ignored.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
