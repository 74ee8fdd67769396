/*
 * Formats, parses and shifts dates with SimpleDateFormat and Calendar, both fixed to Locale.CHINA
 * so that month and weekday text does not follow the device locale. A new SimpleDateFormat is
 * built on every call, so no formatter instance is shared between threads.
 */
package com.taltarix.dodo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * A null date gives an empty text.
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Text that does not match the pattern gives null.
     */
    public static Date parse(String text, String pattern) {
        try {
            // A null text or a null pattern throws NullPointerException here, which is caught and
            // also gives null.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Calendar.add carries into the larger fields: adding -1 to the first day of a month gives the
     * last day of the month before. A null date throws.
     */
    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date now() {
        return new Date();
    }
}
