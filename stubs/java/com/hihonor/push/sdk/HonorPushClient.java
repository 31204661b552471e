// Stand-in for the Honor push SDK's HonorPushClient. There is no push service: Honor devices (by
// Build manufacturer or brand) are supported once init ran, the token is fixed per app package, and
// the callbacks come on the main looper, as from the SDK.
package com.hihonor.push.sdk;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HonorPushClient {
    /** Failure code of a call made before init. */
    public static final int ERROR_NOT_INITIALIZED = 8001000;
    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Context context;
    private volatile boolean notificationCenterOn = true;

    private HonorPushClient() {
    }

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInitEnabled) {
        this.context = context.getApplicationContext();
    }

    public boolean checkSupportHonorPush(Context context) {
        return this.context != null
                && ("HONOR".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.BRAND));
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        Context app = context;
        mainHandler.post(() -> {
            if (app == null) {
                callback.onFailure(ERROR_NOT_INITIALIZED, "not initialized");
            } else {
                callback.onSuccess(UUID.nameUUIDFromBytes(
                        ("honor/" + app.getPackageName()).getBytes(StandardCharsets.UTF_8)).toString());
            }
        });
    }

    public void turnOnNotificationCenter(HonorPushCallback<Void> callback) {
        setNotificationCenter(true, callback);
    }

    public void turnOffNotificationCenter(HonorPushCallback<Void> callback) {
        setNotificationCenter(false, callback);
    }

    /** Test hook: whether the notification center is on. */
    public boolean isNotificationCenterOn() {
        return notificationCenterOn;
    }

    private void setNotificationCenter(boolean on, HonorPushCallback<Void> callback) {
        boolean ready = context != null;
        if (ready) {
            notificationCenterOn = on;
        }
        mainHandler.post(() -> {
            if (ready) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(ERROR_NOT_INITIALIZED, "not initialized");
            }
        });
    }
}
