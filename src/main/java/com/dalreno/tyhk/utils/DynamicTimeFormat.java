/*
 * Formats a refresh time with as much detail as its distance from now needs and inserts it into a
 * caller's String.format pattern.
 */
package com.dalreno.tyhk.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 刷新头的“更新于”时间：今天只显示时分，今年显示月日，更早显示年月日
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    private final String pattern;

    public DynamicTimeFormat(String pattern) {
        super("HH:mm", Locale.CHINA);
        this.pattern = pattern;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String fmt;
        // Year is compared first because DAY_OF_YEAR repeats each year; an earlier day this year
        // gives, for example, 03-05 14:20.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            fmt = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            fmt = "MM-dd HH:mm";
        } else {
            fmt = "HH:mm";
        }
        String time = new SimpleDateFormat(fmt, Locale.CHINA).format(date);
        // pattern must take exactly one string argument; the FieldPosition is ignored.
        return toAppendTo.append(String.format(pattern, time));
    }
}
