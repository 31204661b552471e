/*
 * Returns the rounded number at the start of a string; parseDimen only forwards to parse.
 */
package com.calrorix.liqws.base.utils;

/**
 * 楼层配置里的尺寸（如 "20"、"20px"、"12.5"）：取前面的数字，按设计稿的像素（750 宽）返回；空或读不出为 0。
 */
public class DimenParser {

    public static int parse(String value) {
        if (value == null) {
            return 0;
        }
        String s = value.trim();
        int end = 0;
        // " 12.5px " trims and scans to "12.5", which rounds to 13.
        while (end < s.length() && (Character.isDigit(s.charAt(end)) || s.charAt(end) == '.' || (end == 0 && s.charAt(end) == '-'))) {
            end++;
        }
        try {
            // No leading number, or a run like "1.2.3", gives 0.
            return end == 0 ? 0 : Math.round(Float.parseFloat(s.substring(0, end)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int parseDimen(String value) {
        return parse(value);
    }
}
