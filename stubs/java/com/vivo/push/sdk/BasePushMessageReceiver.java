// Stand-in for the vivo push SDK's BasePushMessageReceiver: the base of the app's receiver (declared
// in the manifest for action com.vivo.pushclient.action.RECEIVE). It turns the broadcast into the
// callback named by the "method" extra: onReceiveRegId ("regId"), or onNotificationMessageArrived /
// onNotificationMessageClicked with a message from the extras "title", "skipContent",
// "targetContent" and the Bundle "params".
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.vivo.push.model.NotifyArriveCallbackByUser;
import com.vivo.push.model.UPSNotificationMessage;
import java.util.HashMap;
import java.util.Map;

public abstract class BasePushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_METHOD = "method";

    @Override
    public void onReceive(Context context, Intent intent) {
        String method = intent.getStringExtra(EXTRA_METHOD);
        if ("onReceiveRegId".equals(method)) {
            onReceiveRegId(context, intent.getStringExtra("regId"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        Bundle bundle = intent.getBundleExtra("params");
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                params.put(key, bundle.getString(key));
            }
        }
        UPSNotificationMessage message = new UPSNotificationMessage(intent.getStringExtra("title"), params,
                intent.getStringExtra("skipContent"), intent.getStringExtra("targetContent"));
        if ("onNotificationMessageArrived".equals(method)) {
            onNotificationMessageArrived(context, message);
        } else if ("onNotificationMessageClicked".equals(method)) {
            onNotificationMessageClicked(context, message);
        }
    }

    public abstract void onReceiveRegId(Context context, String regId);

    public abstract NotifyArriveCallbackByUser onNotificationMessageArrived(Context context,
            UPSNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage message);
}
