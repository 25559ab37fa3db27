/*
 * Converts between dates, timestamps and display strings. It covers "yyyy-MM-dd" parsing and
 * formatting, checks against the current clock, duration formatting, and relative labels for how
 * long ago something happened. Each method creates its own SimpleDateFormat, so no formatter is
 * shared between calls. The relative format methods pass a millisecond difference through the
 * chained toSeconds to toYears helpers, which count a month as 30 days and a year as 12 such
 * months.
 */
package cn.prirotec.hotel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    // 1分钟的毫秒数
    private static final long ONE_MINUTE = 60000L;

    // 1小时的毫秒数
    private static final long ONE_HOUR= 3600000L;

    // 1天的毫秒数
    private static final long ONE_DAY = 86400000L;

    // 一周的毫秒数
    private static final long ONE_WEEK = 604800000L;

    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    /**
     * 将毫秒数格式化为 时:分:秒 的时长
     */
    public static String getTimeForShow(int mss) {
        StringBuilder sb = new StringBuilder();
        // Durations under one second are raised to one second, so 400 ms shows as "00:01".
        int x = mss / 1000;
        if (x < 1)
            x = 1;
        // Hours appear only when non-zero: 3725000 ms gives x = 3725, which is 1 hour, 2 minutes
        // and 5 seconds, shown as "1:02:05".
        int hours = x / 3600;
        if (hours != 0) {
            sb.append(hours).append(":");
        }
        int minutes = (x - hours * 3600) / 60;
        sb.append(minutes < 10 ? "0" + minutes : minutes).append(":");
        int seconds = x - hours * 3600 - minutes * 60;
        sb.append(seconds < 10 ? "0" + seconds : seconds).append("");

        return sb.toString();
    }

    public static String getNowTime() {
        String nowdate = "";
        long date = System.currentTimeMillis();
        return nowdate;
    }

    public static boolean isBeaforeNow(Long date) {
        long nowDate = System.currentTimeMillis();
        // The Long is unboxed, so a null argument throws.
        return date <= nowDate;
    }

    public static boolean isBeaforeNow(String strinDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(strinDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        long nowDate = System.currentTimeMillis();
        // The parsed date is midnight at the start of that day in the default time zone, so
        // today's date already counts as before now.
        return date.getTime() <= nowDate;
    }

    /** 年-月-日 是否是日历上有的一天（滚轮的 02-31 不是） */
    public static boolean isValidDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Strict parsing rejects dates like 02-31 instead of rolling them into March.
        sdf.setLenient(false);
        try {
            sdf.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    public static String getString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String getStringYDMHM(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    public static Date getDate(String string) {
        Date dt2 = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            dt2 = sdf.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns null when the string does not parse, so callers must check before using the
        // result.
        return dt2;
    }

    public static String timeStamp2Date(long time, String format) {
        String str = "yyyy-MM-dd HH:mm:ss";
        // A null or empty format falls back to the full date-time pattern.
        if (format != null && !format.isEmpty()) {
            str = format;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(str);
        return sdf.format(new Date(time));
    }

    public static String format(Long date) {
        long delta = System.currentTimeMillis() - date;
        String s = "";
        if (delta < 1 * ONE_MINUTE) {
            long seconds = toSeconds(delta);
            // A future date gives a negative delta, which lands in this first branch and is
            // clamped to one second.
            s = (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        } else if (delta < 45 * ONE_MINUTE) {
            long minutes = toMinutes(delta);
            s = (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        } else if (delta < 24 * ONE_HOUR) {
            // The hour branch starts at 45 minutes. At 50 minutes toHours gives 0, which the clamp
            // turns into 1 hour.
            long hours = toHours(delta);
            s = (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        } else if (delta < 48 * ONE_HOUR) {
            // Between 24 and 48 hours a fixed "yesterday" label is used instead of a count.
            s = "昨天";
        } else if (delta < 30 * ONE_DAY) {
            long days = toDays(delta);
            s = (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        } else if (delta < 336 * ONE_DAY) {
            // From 30 days, the count is in 30-day months, so 65 days gives 2.
            long months = toMonths(delta);
            s = (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
        } else {
            // The year branch starts at 336 days. That is 11 thirty-day months, so toYears gives 0
            // and the clamp shows 1 year.
            long years = toYears(delta);
            s = (years <= 0 ? 1 : years) + ONE_YEAR_AGO;
        }
        return s;
    }

    /**
     * Uses the same thresholds and labels as format(Long), measured from the Date's millisecond
     * value.
     */
    public static String format(Date date) {
        long delta = System.currentTimeMillis() - date.getTime();
        String s = "";
        if (delta < 1 * ONE_MINUTE) {
            long seconds = toSeconds(delta);
            s = (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        } else if (delta < 45 * ONE_MINUTE) {
            long minutes = toMinutes(delta);
            s = (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        } else if (delta < 24 * ONE_HOUR) {
            long hours = toHours(delta);
            s = (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        } else if (delta < 48 * ONE_HOUR) {
            s = "昨天";
        } else if (delta < 30 * ONE_DAY) {
            long days = toDays(delta);
            s = (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        } else if (delta < 336 * ONE_DAY) {
            long months = toMonths(delta);
            s = (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
        } else {
            long years = toYears(delta);
            s = (years <= 0 ? 1 : years) + ONE_YEAR_AGO;
        }
        return s;
    }

    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toMonths(date) / 12L;
    }
}
