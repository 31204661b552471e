/*
 * Wraps a main-looper Handler and forwards posting, sending and removal to it. Given a
 * Handler.Callback, it builds a CallbackHandler that holds the callback only through a
 * WeakReference, so queued messages do not keep the callback reachable. The caller must keep its
 * own strong reference, or later messages are dropped. Posted runnables are held strongly by the
 * queue, as on any Handler.
 */
package com.calrorix.liqws.view.banner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its message callback weakly, so a banner's pending auto-play
 * messages don't keep the banner alive after its screen is gone. Runnables are posted as on a
 * plain Handler.
 */
public class WeakHandler {
    private final Handler handler;

    public WeakHandler() {
        // With no callback, messages sent by what reach Handler's default handleMessage and do
        // nothing; only posted runnables do work.
        handler = new Handler(Looper.getMainLooper());
    }

    public WeakHandler(Handler.Callback callback) {
        handler = new CallbackHandler(callback);
    }

    public final boolean post(Runnable r) {
        return handler.post(r);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    private static class CallbackHandler extends Handler {
        private final WeakReference<Handler.Callback> callback;

        CallbackHandler(Handler.Callback callback) {
            super(Looper.getMainLooper());
            this.callback = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the callback has been collected, get() returns null and the message is ignored
            // without error.
            Handler.Callback cb = callback.get();
            if (cb != null) {
                cb.handleMessage(msg);
            }
        }
    }
}
