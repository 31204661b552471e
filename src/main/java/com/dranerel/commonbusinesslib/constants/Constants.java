/*
 * Re-exports the WeChat app id from AppConstants alongside the official account identifier.
 */
package com.dranerel.commonbusinesslib.constants;

/**
 * 第三方平台的标识。
 */
public class Constants {

    public static final String WX_APP_ID = AppConstants.WX_APP_ID;
    /** 微信公众号 */
    public static final String WECHAT_OFFICIAL_ACCOUNT = "YOUR_WECHAT_OFFICIAL_ACCOUNT";
}
