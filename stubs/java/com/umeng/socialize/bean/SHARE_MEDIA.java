// Stand-in for the UMeng share SDK's platform list (com.umeng.socialize.bean.SHARE_MEDIA): the two
// platforms the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
