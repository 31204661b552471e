// Stand-in for the Xiaomi push SDK's MiPushClient. There is no push server: registration, alias,
// account and topic commands are answered at once, as the SDK answers them, by a broadcast
// (action com.xiaomi.mipush.RECEIVE_MESSAGE) to the app's PushMessageReceiver in its own package.
// The register id is fixed per app package and app id.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_SET_ACCOUNT = "set-account";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    static final String ACTION_RECEIVE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    /** Result code of a command sent before registering or with an empty argument. */
    public static final long ERROR_INVALID = 70000001L;

    private static volatile String regId;
    private static volatile boolean paused;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        String key = context.getPackageName() + "/" + appId;
        regId = UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString();
        send(context, COMMAND_REGISTER, regId);
    }

    public static void setAlias(Context context, String alias, String category) {
        send(context, COMMAND_SET_ALIAS, alias);
    }

    public static void setUserAccount(Context context, String account, String category) {
        send(context, COMMAND_SET_ACCOUNT, account);
    }

    public static void subscribe(Context context, String topic, String category) {
        send(context, COMMAND_SUBSCRIBE_TOPIC, topic);
    }

    public static void pausePush(Context context, String category) {
        paused = true;
    }

    public static void resumePush(Context context, String category) {
        paused = false;
    }

    /** Test hook: whether pausePush was called last. */
    public static boolean isPushPaused() {
        return paused;
    }

    private static void send(Context context, String command, String argument) {
        boolean ok = regId != null && argument != null && !argument.isEmpty();
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra("command", command)
                .putExtra("resultCode", ok ? 0L : ERROR_INVALID)
                .putStringArrayListExtra("arguments", new ArrayList<>(Collections.singletonList(argument))));
    }
}
