/*
 * Formats times for display: a pattern-based formatter, a duration in hours and minutes, and a
 * relative age such as minutes or days ago.
 */
package com.dranerel.commonbusinesslib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间的显示：日期格式、时长、多久以前。
 */
public class DateFormatUtils {

    public enum DateFormatType {
        YYYY_MM_dd_HH_mm_ss("yyyy-MM-dd HH:mm:ss");

        final String pattern;

        DateFormatType(String pattern) {
            this.pattern = pattern;
        }
    }

    public static String format(long timeMillis, DateFormatType type) {
        return new SimpleDateFormat(type.pattern, Locale.CHINA).format(new Date(timeMillis));
    }

    /** 秒数的时长：x小时y分钟（不足一分钟为 z秒） */
    public static String formatDuration(int seconds) {
        if (seconds <= 0) {
            return "";
        }
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        // Under a minute only the seconds show; otherwise seconds are dropped. For example, 3725
        // gives 1小时2分钟 and 125 gives 2分钟.
        if (hours == 0 && minutes == 0) {
            return seconds + "秒";
        }
        return (hours > 0 ? hours + "小时" : "") + minutes + "分钟";
    }

    /** 距今多久：刚刚、x分钟前、x小时前、x天前 */
    public static String getTimeAgo(long timeMillis) {
        // Future times are clamped to zero and so read as 刚刚; a time 7200 seconds ago gives 2小时前.
        long diff = Math.max(0, System.currentTimeMillis() - timeMillis) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        }
        return diff / 86400 + "天前";
    }
}
