package com.calrorix.liqws.utils;

import android.app.Activity;

/**
 * The status-bar call under the name the older category screen imports: UtilsStatusBar's.
 */
public class StatusBarUtils {

    public static void initStatusBar(Activity activity, boolean isFullScreen, boolean darkIcons) {
        UtilsStatusBar.initStatusBar(activity, isFullScreen, darkIcons);
    }
}
