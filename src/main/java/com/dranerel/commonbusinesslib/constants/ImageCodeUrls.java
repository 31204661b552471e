/*
 * Builds the image captcha address by passing the id unchanged to UrlConstants, adding no logic of
 * its own.
 */
package com.dranerel.commonbusinesslib.constants;

/**
 * 图形验证码地址的另一处入口：同 UrlConstants.getImageCodeUrl。
 */
public class ImageCodeUrls {

    public static String buildImageCodeUrl(String imageCodeId) {
        return UrlConstants.getImageCodeUrl(imageCodeId);
    }
}
