/*
 * Builds the pprd prefix through PtagUtil.format: "11006.1" gives "11006.1." and "abc" gives "".
 */
package com.dranerel.lib.report.util;

import android.text.TextUtils;

/**
 * 上报用的小工具。
 */
public class ReportUtil {

    /** 点击上报的 pprd 前缀：整理后的标记加一个点，之后接位置 */
    public static String formatPprd(String pprd) {
        String s = PtagUtil.format(pprd);
        return TextUtils.isEmpty(s) ? "" : s + ".";
    }
}
