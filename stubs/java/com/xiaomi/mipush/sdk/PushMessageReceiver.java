// Stand-in for the Xiaomi push SDK's PushMessageReceiver: the base of the app's receiver (declared
// in the manifest for action com.xiaomi.mipush.RECEIVE_MESSAGE), which gets MiPushClient's results.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushCommandMessage message = new MiPushCommandMessage(intent.getStringExtra("command"),
                intent.getLongExtra("resultCode", MiPushClient.ERROR_INVALID),
                intent.getStringArrayListExtra("arguments"));
        if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
            onReceiveRegisterResult(context, message);
        }
        onCommandResult(context, message);
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
