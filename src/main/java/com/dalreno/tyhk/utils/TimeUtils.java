/*
 * Converts between time strings, millisecond values and Dates with a new Locale.CHINA formatter
 * per call, in the device's default time zone.
 */
package com.dalreno.tyhk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式转换
 */
public class TimeUtils {

    /**
     * 按格式解析为毫秒；无法解析时为 0
     */
    public static Long str2Long(String time, String format) {
        try {
            // A null input or unparsable text gives 0, the same value as the epoch.
            return new SimpleDateFormat(format, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    public static String long2String(long time, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    public static String date2String(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }
}
