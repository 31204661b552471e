/*
 * Forwards to PriceUtil.formatPrice, so "3.456" shows as 3.46.
 */
package com.dranerel.commonbusinesslib.utils;

/**
 * 金额的显示（另一名字）：同 PriceUtil。
 */
public class MoneyUtil {

    public static String formatMoney(String money) {
        return PriceUtil.formatPrice(money);
    }
}
