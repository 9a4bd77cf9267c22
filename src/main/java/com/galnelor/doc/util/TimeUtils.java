/*
 * Formats countdown durations and follow-up registration times for display, relying on DateUtils
 * to parse and format dates.
 */
package com.galnelor.doc.util;

import java.util.Date;
import java.util.Locale;

/**
 * 时间显示工具
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * 剩余毫秒数转为倒计时文字 HH:mm:ss
     */
    public static String getCountByLong(long millis) {
        // Negative input counts as 0; e.g. 3725000 ms is 3725 s, giving 01:02:05. Hours do not
        // wrap, so 100 hours shows as 100:00:00.
        long totalSec = Math.max(millis, 0) / 1000;
        long hour = totalSec / 3600;
        long minute = totalSec % 3600 / 60;
        long second = totalSec % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 随访申请时间显示为 yyyy-MM-dd HH:mm，无法解析时原样返回
     */
    public static String formatFollowUpRegTime(String time) {
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyyMMddHHmmss"};
        for (String pattern : patterns) {
            // The length must equal the pattern's length before parsing is tried, so each string
            // is parsed only with the pattern of the same size.
            if (time != null && time.length() == pattern.length()) {
                Date date = DateUtils.dateParse(time, pattern);
                if (date != null) {
                    return DateUtils.dateFormat(date, "yyyy-MM-dd HH:mm");
                }
            }
        }
        return StringUtils.strSafe(time);
    }
}
