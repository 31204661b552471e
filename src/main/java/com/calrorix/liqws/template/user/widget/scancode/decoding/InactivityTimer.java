/*
 * Closes the host activity once 300000 ms (5 × 60 × 1000) pass without a call to onActivity. It
 * does this by posting a single finish callback to a main-thread Handler: the constructor starts
 * the countdown, onActivity restarts it and shutdown cancels it.
 */
package com.calrorix.liqws.template.user.widget.scancode.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码界面无操作计时：五分钟没有扫到码（onActivity）就关闭界面，省电；shutdown 停止计时。
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public void onActivity() {
        // Removing first keeps at most one finish pending, so each call pushes the deadline back
        // instead of adding another.
        handler.removeCallbacks(finisher);
        handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        handler.removeCallbacks(finisher);
    }
}
