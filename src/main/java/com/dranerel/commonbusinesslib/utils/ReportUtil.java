/*
 * Sends a page view to ReportManager with the page tag, the address and the stored user id.
 */
package com.dranerel.commonbusinesslib.utils;

import android.app.Activity;

import com.dranerel.lib.report.core.ReportManager;

/**
 * 页面上报：页面标记、地址与当前用户交给 ReportManager。
 */
public class ReportUtil {

    public static void reportPage(Activity activity, String ptag, String url) {
        // Nothing is reported without an activity, though the activity itself is not passed on.
        if (activity != null) {
            ReportManager.getInstance().reportPage(ptag, url, UserPrefs.getUserId());
        }
    }
}
