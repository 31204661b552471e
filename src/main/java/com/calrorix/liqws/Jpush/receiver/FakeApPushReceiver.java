/*
 * Turns a tapped JPush notification broadcast into a start of the app's launch activity. The
 * title, the alert text and the link go along as a Parcelable JPushBean. Broadcasts with other
 * actions are ignored, and so is a package without a launch intent.
 */
package com.calrorix.liqws.Jpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrorix.liqws.Jpush.bean.JPushBean;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * 点开推送通知：把通知的标题、内容与附加字段里的链接（link）作为 JPushBean 交给应用的启动界面（extra JPushInterface.EXTRA_EXTRA）。
 */
public class FakeApPushReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        String link = "";
        // optString gives an empty string when link is missing. Malformed JSON also leaves an
        // empty link, and so does an intent with no extras.
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);  // 推送的附加字段（JSON）
        if (extras != null) {
            try {
                link = new JSONObject(extras).optString("link");
            } catch (JSONException e) {
                link = "";
            }
        }
        JPushBean bean = new JPushBean(intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"),
                intent.getStringExtra("cn.jpush.android.ALERT"), link);
        launch.putExtra(JPushInterface.EXTRA_EXTRA, bean);
        // NEW_TASK is needed to start an activity from a receiver's context. SINGLE_TOP hands the
        // intent to an instance already on top instead of creating another.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(launch);
    }
}
