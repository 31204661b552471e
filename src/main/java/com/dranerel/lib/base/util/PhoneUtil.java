/*
 * Checks strings against fixed regular expressions for mobile numbers, email addresses, numeric
 * barcodes and scanned codes, and formats or masks valid mobile numbers. It also pulls an item
 * code out of a product link, first from the itemCode query parameter and then from a /product/ or
 * /productDetail/ path segment.
 */
package com.dranerel.lib.base.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号、邮箱、条码的校验与显示，以及从商品详情链接中取商品编码。
 */
public class PhoneUtil {

    /**
     * Eleven digits, a 1 then 3 to 9, so 13800138000 matches and 12800138000 does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern BARCODE = Pattern.compile("^\\d{8}$|^\\d{12,14}$");
    private static final Pattern CODE = Pattern.compile("^[0-9A-Za-z]{6,32}$");
    private static final Pattern PRODUCT_PATH = Pattern.compile("/product(?:Detail)?/(\\w+)(?:\\.html)?");

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /** EAN-8 / UPC-A / EAN-13 / ITF-14 这类数字条码 */
    public static boolean isValidBarcode(String code) {
        return code != null && BARCODE.matcher(code).matches();
    }

    /** 扫到的码：只由字母数字组成，6 到 32 位 */
    public static boolean isValidCode(String code) {
        return code != null && CODE.matcher(code).matches();
    }

    /** 138 0013 8000 */
    public static String formatPhone(String phone) {
        // Null and non-matching input come back unchanged. A valid number is trimmed first, so the
        // substrings at 3 and 7 are always in range.
        if (!isMobile(phone)) {
            return phone;
        }
        String p = phone.trim();
        return p.substring(0, 3) + " " + p.substring(3, 7) + " " + p.substring(7);
    }

    /** 138****8000 */
    public static String maskPhone(String phone) {
        if (!isMobile(phone)) {
            return phone;
        }
        String p = phone.trim();
        return p.substring(0, 3) + "****" + p.substring(7);
    }

    /** 商品详情链接（?itemCode=… 或 …/product/<编码>.html）中的商品编码，不是这种链接时为空 */
    public static String getProductId(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            Uri uri = Uri.parse(url);
            if (!uri.isOpaque()) {
                String code = uri.getQueryParameter("itemCode");
                if (!TextUtils.isEmpty(code) && url.toLowerCase().contains("product")) {
                    return code;
                }
            }
        } catch (RuntimeException e) {
            // A parse failure ends here with an empty result; the path pattern is not tried.
            return "";
        }
        Matcher m = PRODUCT_PATH.matcher(url);
        // The word-character group stops at the dot, so .../product/AB12.html gives AB12.
        return m.find() ? m.group(1) : "";
    }
}
