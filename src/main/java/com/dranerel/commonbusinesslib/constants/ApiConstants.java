/*
 * Forwards to UrlConstants.getImageCodeUrl, so the address follows the currently selected server.
 */
package com.dranerel.commonbusinesslib.constants;

/**
 * 图形验证码地址的另一处入口：同 UrlConstants.getImageCodeUrl。
 */
public class ApiConstants {

    public static String getImageCodeUrl(String imageCodeId) {
        return UrlConstants.getImageCodeUrl(imageCodeId);
    }
}
