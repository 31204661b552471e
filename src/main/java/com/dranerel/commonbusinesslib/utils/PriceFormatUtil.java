/*
 * Forwards to PriceUtil.formatPrice; a null amount shows as 0.00.
 */
package com.dranerel.commonbusinesslib.utils;

import java.math.BigDecimal;

/**
 * 金额的显示（另一名字）：同 PriceUtil。
 */
public class PriceFormatUtil {

    public static String format(BigDecimal price) {
        return PriceUtil.formatPrice(price);
    }
}
