/*
 * Wraps JPush setup in a process-wide singleton that holds the application context, and only the
 * first caller's context is used. init starts the SDK, hands any registration id already available
 * to the TokenCallback, then sends the alias and tags. registerTokenCallback replays the id to a
 * callback set later, so the two calls work in either order. updateTags reads the user id and
 * store code from UserPrefs at call time, so a change takes effect only on its next call, and
 * onLogout removes the alias but leaves the tags.
 */
package com.calrorix.liqws.Jpush.manager;

import android.content.Context;
import android.text.TextUtils;

import com.dranerel.commonbusinesslib.utils.UserPrefs;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送：初始化后取得注册 id（交给 TokenCallback），登录用户以其 uin 为别名、所选门店为标签，退出登录时删除别名。
 */
public class JpushManager {

    public interface TokenCallback {
        void onTokenReceived(String token);
    }

    private static JpushManager instance;
    private final Context context;
    private TokenCallback tokenCallback;
    /**
     * Shared counter that gives each alias, tag or delete request its own sequence number. It is
     * never reset.
     */
    private int sequence;

    private JpushManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized JpushManager getInstance(Context context) {
        if (instance == null) {
            instance = new JpushManager(context);
        }
        return instance;
    }

    public void init() {
        JPushInterface.init(context);
        deliverToken();
        updateTags();
    }

    public void registerTokenCallback(TokenCallback callback) {
        this.tokenCallback = callback;
        deliverToken();
    }

    private void deliverToken() {
        String token = JPushInterface.getRegistrationID(context);
        if (tokenCallback != null && !TextUtils.isEmpty(token)) {
            tokenCallback.onTokenReceived(token);
        }
    }

    /** 别名为登录用户的 uin，标签为所选门店 */
    public void updateTags() {
        String uin = UserPrefs.getUserId();
        if (!TextUtils.isEmpty(uin)) {
            JPushInterface.setAlias(context, ++sequence, uin);
        }
        String store = UserPrefs.getStoreCode();
        if (!TextUtils.isEmpty(store)) {
            JPushInterface.setTags(context, ++sequence, Collections.singleton(store));
        }
    }

    public void onLogout() {
        JPushInterface.deleteAlias(context, ++sequence);
    }
}
