/*
 * Date formatting, parsing and duration helpers built on SimpleDateFormat with a Chinese locale.
 */
package com.galnelor.doc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * 按格式格式化日期，date 为 null 时返回空串
     */
    public static String dateFormat(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe, so
        // none is shared here.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 按格式解析日期，失败时返回 null
     */
    public static Date dateParse(String date, String pattern) {
        if (StringUtils.isEmpty(date)) {
            return null;
        }
        try {
            // parse accepts a match at the start of the text and ignores anything after it;
            // ParseException comes only when the start does not match.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 毫秒数转为 mm:ss（录音计时）
     */
    public static String long2String(long time) {
        // Negative input is clamped to 0 and minutes are not capped: 125000 ms gives 02:05, and
        // 3600000 ms gives 60:00.
        long totalSec = Math.max(time, 0) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", totalSec / 60, totalSec % 60);
    }

    /**
     * 两个时间相差的秒数（绝对值），任一为 null 时返回 0
     */
    public static long TimeDiff(Date a, Date b) {
        if (a == null || b == null) {
            return 0;
        }
        // Integer division truncates, so a gap of 1999 ms counts as 1 second.
        return Math.abs(a.getTime() - b.getTime()) / 1000;
    }
}
