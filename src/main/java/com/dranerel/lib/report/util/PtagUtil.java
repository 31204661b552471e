/*
 * Two static string helpers. encode runs format first, so a non-empty input can still give an
 * empty result.
 */
package com.dranerel.lib.report.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 页面标记 ptag（如 "11006.1.3"）的整理与编码。
 */
public class PtagUtil {

    /** 只留数字与点，去掉首尾的点 */
    public static String format(String ptag) {
        if (TextUtils.isEmpty(ptag)) {
            return "";
        }
        // For example, "a11006.1.3." becomes "11006.1.3". Dots inside the text are kept, so "1..2"
        // stays "1..2".
        return ptag.replaceAll("[^0-9.]", "").replaceAll("^\\.+|\\.+$", "");
    }

    /** 放进链接参数用的编码 */
    public static String encode(String ptag) {
        return TextUtils.isEmpty(ptag) ? "" : Uri.encode(format(ptag));
    }
}
