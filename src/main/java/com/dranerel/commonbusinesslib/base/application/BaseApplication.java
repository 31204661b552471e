/*
 * Initializes process-wide services when the app starts and keeps the application context in a
 * static field for code that has no Context of its own. onCreate stores the context first, then
 * sets up logging, user preferences, reporting, constants, the Fresco pipeline and the API client.
 * It passes itself as the API client's response listener, so subclasses receive responses through
 * onResponse. Crash reporting starts only when a subclass calls initCrashReport.
 */
package com.dranerel.commonbusinesslib.base.application;

import android.app.Application;
import android.content.Context;

import com.dranerel.commonbusinesslib.constants.AppConstants;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.lib.base.util.LogUtil;
import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.crash.CrashHandler;
import com.dranerel.lib.net.api.ApiClient;
import com.dranerel.lib.report.core.ReportManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.tencent.bugly.crashreport.CrashReport;

public abstract class BaseApplication extends Application implements ApiClient.ResponseListener {

    public static Context appContext;
    /**
     * Read once, in onCreate, so a subclass must change it before super.onCreate runs for it to
     * take effect.
     */
    public boolean logEnabled = true;
    protected boolean initialized;

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();

        LogUtil.setEnabled(logEnabled);

        UserPrefs.init(this);

        ReportManager.getInstance().init(this, AppConstants.REPORT_REPORT_URL, false, "Bdego", this);

        AppConstants.init();

        initFresco();

        ApiClient.getInstance().init(AppConstants.BASE_URL, this);
    }

    @Override
    public abstract void onResponse(BaseResponse response, boolean requestSuccess);

    protected void initCrashReport(boolean isDebug) {
        CrashReport.initCrashReport(getApplicationContext(), "", isDebug);
        // Debug builds also install the local CrashHandler on top of Bugly.
        if (isDebug) {
            CrashHandler.install(this);
        }
    }

    private void initFresco() {
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(this, config);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Relies on initFresco having run in onCreate; drops decoded images held in memory.
        Fresco.getImagePipeline().clearMemoryCaches();

    }

    /**
     * Null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
