/*
 * Installed once per process as the default uncaught-exception handler. On a crash it writes a
 * timestamped log with thread and device details under the app's files directory. It then passes
 * the same exception to whichever handler was the default before install.
 */
package com.dranerel.lib.crash;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 调试时的崩溃记录：未捕获的异常连同设备信息写入 files/crash/crash-<时间>.log，再交给原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final File dir;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Application app, Thread.UncaughtExceptionHandler previous) {
        this.dir = new File(app.getFilesDir(), "crash");
        this.previous = previous;
    }

    public static void install(Application app) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping an existing CrashHandler keeps a second install from wrapping the first and
        // writing every crash twice.
        if (!(current instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(app, current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        // try-with-resources closes and flushes the file before the previous handler runs. Only
        // opening the file can raise the IOException, since PrintWriter records write errors
        // instead of throwing.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            out.println("time: " + time);
            out.println("thread: " + thread.getName());
            out.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", SDK " + Build.VERSION.SDK_INT);
            ex.printStackTrace(out);
        } catch (IOException e) {
            Log.e("CrashHandler", "crash log not written", e);
        }
        // With no previous handler, nothing further runs here.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
