// Stand-in for the UMeng share SDK's ShareAction. UMeng's share to WeChat goes through the WeChat
// open SDK (served): the web page is sent as a SendMessageToWX request to friends or Moments with
// the app id from PlatformConfig.setWeixin. Without the WeChat app the callback gets onError.
package com.umeng.socialize;

import android.app.Activity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, PlatformConfig.weixinAppId, true);
        if (web == null || !api.isWXAppInstalled()) {
            if (listener != null) {
                listener.onError(platform, new IllegalStateException(web == null ? "nothing to share" : "WeChat is not installed"));
            }
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = web.url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = web.title;
        message.description = web.description;
        if (web.thumb != null) {
            message.thumbData = web.thumb.toThumbData();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = platform == SHARE_MEDIA.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        boolean sent = api.sendReq(req);
        // Success is reported as soon as WeChat accepts the request, whereas UMeng reports the
        // result once WeChat returns to the app; onCancel is never called here.
        if (listener != null) {
            if (sent) {
                listener.onResult(platform);
            } else {
                listener.onError(platform, new IllegalStateException("WeChat refused the request"));
            }
        }
    }
}
