/*
 * Ends the app by killing the current process outright.
 */
package com.dranerel.commonbusinesslib.utils;

import android.os.Process;

/**
 * 退出应用：结束应用进程。
 */
public class AppExitHelper {

    public static void exitApp() {
        Process.killProcess(Process.myPid());
    }
}
