// Stand-in for the vivo push SDK's PushClient. There is no push service: calls succeed (state 0)
// once initialized with the privacy statement agreed, else answer STATE_NOT_READY. turnOnPush hands
// the register id, fixed per app package, to the app's BasePushMessageReceiver by a broadcast
// (action com.vivo.pushclient.action.RECEIVE) in the app's package. Results come on the main looper.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.vivo.push.sdk.BasePushMessageReceiver;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushClient {
    public static final int STATE_NOT_READY = 101;
    private static PushClient instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile PushConfig config;
    private volatile boolean pushOn;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context.getApplicationContext());
        }
        return instance;
    }

    public void initialize(PushConfig config) {
        this.config = config;
    }

    public void turnOnPush(IPushActionListener listener) {
        boolean ready = ready();
        if (ready) {
            pushOn = true;
            String regId = UUID.nameUUIDFromBytes(("vivo/" + context.getPackageName())
                    .getBytes(StandardCharsets.UTF_8)).toString();
            context.sendBroadcast(new Intent(BasePushMessageReceiver.ACTION_RECEIVE)
                    .setPackage(context.getPackageName())
                    .putExtra(BasePushMessageReceiver.EXTRA_METHOD, "onReceiveRegId")
                    .putExtra("regId", regId));
        }
        answer(listener, ready);
    }

    public void turnOffPush(IPushActionListener listener) {
        boolean ready = ready();
        if (ready) {
            pushOn = false;
        }
        answer(listener, ready);
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        answer(listener, ready() && alias != null && !alias.isEmpty());
    }

    public void setTopic(String topic, IPushActionListener listener) {
        answer(listener, ready() && topic != null && !topic.isEmpty());
    }

    /** Test hook: whether push is on. */
    public boolean isPushOn() {
        return pushOn;
    }

    private boolean ready() {
        PushConfig c = config;
        return c != null && c.agreePrivacyStatement;
    }

    private void answer(IPushActionListener listener, boolean ok) {
        if (listener != null) {
            mainHandler.post(() -> listener.onStateChanged(ok ? 0 : STATE_NOT_READY));
        }
    }
}
