// Stand-in for the OPPO (heytap) push SDK's HeytapPushManager. There is no push service: OPPO,
// OnePlus and realme devices (by Build manufacturer) are supported; register answers onRegister on
// the main looper with a register id fixed per app package (code 0), or code -1 before init.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import com.heytap.msp.push.callback.ICallBackResultService;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public final class HeytapPushManager {
    private static volatile Context appContext;
    private static volatile String registerId;
    private static volatile boolean paused;

    private HeytapPushManager() {
    }

    public static boolean isSupportPush(Context context) {
        String maker = String.valueOf(Build.MANUFACTURER).toUpperCase(Locale.ROOT);
        return maker.equals("OPPO") || maker.equals("ONEPLUS") || maker.equals("REALME");
    }

    public static void init(Context context, boolean debugMode) {
        appContext = context.getApplicationContext();
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        boolean ready = appContext != null;
        String pkg = context.getPackageName();
        String id = UUID.nameUUIDFromBytes(("oppo/" + pkg + "/" + appKey).getBytes(StandardCharsets.UTF_8)).toString();
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onRegister(ready ? 0 : -1, ready ? id : null, pkg, null));
    }

    public static void setRegisterID(String id) {
        registerId = id;
    }

    public static void pausePush() {
        paused = true;
    }

    public static void resumePush() {
        paused = false;
    }

    /** Test hook: whether pausePush was called last. */
    public static boolean isPushPaused() {
        return paused;
    }
}
