/*
 * Formats money for display with two decimals. format and toPriceString are aliases that reach the
 * same two formatPrice overloads.
 */
package com.dranerel.commonbusinesslib.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额的显示：两位小数（四舍五入），空或不是数字时为 0.00。
 */
public class PriceUtil {

    public static String formatPrice(BigDecimal price) {
        // HALF_UP rounds 2.345 to 2.35 and 2.344 to 2.34, and whole amounts are padded, so 5
        // becomes 5.00.
        return (price == null ? BigDecimal.ZERO : price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return formatPrice(BigDecimal.ZERO);
        }
        try {
            // Surrounding spaces are trimmed before parsing, so " 1.5 " shows as 1.50.
            return formatPrice(new BigDecimal(price.trim()));
        } catch (NumberFormatException e) {
            return formatPrice(BigDecimal.ZERO);
        }
    }

    public static String format(String price) {
        return formatPrice(price);
    }

    public static String toPriceString(BigDecimal price) {
        return formatPrice(price);
    }
}
