// Stand-in for the HMS push SDK's HmsMessaging. There is no push service: the switches are kept
// here and every call completes at once.
package com.huawei.hms.push;

import android.content.Context;
import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    private static HmsMessaging instance;

    private boolean autoInitEnabled;
    private boolean pushOn = true;

    private HmsMessaging() {
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    /** Any non-empty topic is accepted; no messages come without a server. */
    public Task<Void> subscribe(String topic) {
        return new Task<>(topic != null && !topic.isEmpty());
    }

    public Task<Void> turnOnPush() {
        pushOn = true;
        return new Task<>(true);
    }

    public Task<Void> turnOffPush() {
        pushOn = false;
        return new Task<>(true);
    }

    /** Test hook: whether push is on. */
    public boolean isPushOn() {
        return pushOn;
    }
}
