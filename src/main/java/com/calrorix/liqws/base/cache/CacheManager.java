/*
 * Clears image and data caches for the settings screen. Fresco's caches are cleared on the calling
 * thread. A named background thread then runs MyApplication.clearCache(true) and posts a toast
 * back to the main thread.
 */
package com.calrorix.liqws.base.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrorix.liqws.R;
import com.calrorix.liqws.application.MyApplication;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 设置页的“清除缓存”：清掉 Fresco 的图片缓存，再在子线程里清数据缓存、Glide 磁盘缓存与 cacheDir
 * （MyApplication.clearCache），完成后提示。
 */
public class CacheManager {

    private CacheManager() {
    }

    public static void clearCache(final Context context) {
        // The thread keeps only the application context, so it does not hold on to an activity.
        final Context app = context.getApplicationContext();
        // Skipped when Fresco was never initialised.
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearCaches();
        }
        // Off the main thread because clearCache(true) clears Glide's disk cache, which Glide
        // refuses to do on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MyApplication.getSelf().clearCache(true);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(app, app.getString(R.string.user_setting_cache_cleared));
                    }
                });
            }
        }, "clear-cache").start();
    }
}
