/*
 * Requests WeChat login through the open SDK and passes the returned code to one callback. The
 * constructor creates and registers the API handle, authorize stores the callback and sends a
 * userinfo-scope request, and the screen that receives WeChat's reply passes the code to
 * handleCode or onAuthResult.
 */
package com.dranerel.commonbusinesslib.base.wechat;

import android.app.Activity;

import com.dranerel.commonbusinesslib.constants.AppConstants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权登录：authorize 发出授权请求（没有微信时返回 false）；微信回来的授权码由界面经 handleCode /
 * onAuthResult 交回，再交给回调去换登录。
 */
public class WechatAuthHelper {

    public interface WechatAuthCallback {
        default void onCodeReceived(String code) {
        }

        default void onAuthCode(String code) {
        }
    }

    private final IWXAPI api;
    private WechatAuthCallback callback;

    public WechatAuthHelper(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, AppConstants.WX_APP_ID, true);
        api.registerApp(AppConstants.WX_APP_ID);
    }

    public boolean authorize(WechatAuthCallback callback) {
        if (!api.isWXAppInstalled()) {
            return false;
        }
        this.callback = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        return api.sendReq(req);
    }

    public void handleCode(String code) {
        if (callback != null) {
            WechatAuthCallback cb = callback;
            // Cleared before the calls, so a repeated delivery is ignored, and a callback that
            // starts a new authorize keeps its new callback.
            callback = null;
            cb.onCodeReceived(code);
            cb.onAuthCode(code);
        }
    }

    public void onAuthResult(String code) {
        handleCode(code);
    }
}
