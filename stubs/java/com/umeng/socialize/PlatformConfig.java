// Stand-in for the UMeng share SDK's PlatformConfig: keeps the WeChat app id that ShareAction hands
// to the WeChat open SDK (the secret is for UMeng's server, which is not there).
package com.umeng.socialize;

public final class PlatformConfig {
    static volatile String weixinAppId;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }
}
