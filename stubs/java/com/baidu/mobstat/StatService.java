/*
 * Stand-in for Baidu Mobstat's StatService (app analytics service). The served jar (mtj-sdk 4.0.7.6) needs the old
 * android.support classes and fails verification in the Robolectric host, so this plain stand-in takes the calls the
 * app makes and reports nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public final class StatService {
    private StatService() {}

    public static void start(Context context) {}

    public static void setAuthorizedState(Context context, boolean authorized) {}

    public static void onResume(Context context) {}

    public static void onPause(Context context) {}

    public static void onPageStart(Context context, String pageName) {}

    public static void onPageEnd(Context context, String pageName) {}

    public static void onEvent(Context context, String eventId, String label) {}
}
