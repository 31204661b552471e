package com.calrorix.liqws.utils;

import android.app.Activity;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * The older screens' status-bar call, handed on to the current SystemUiHelper.
 */
public class UtilsStatusBar {

    /**
     * isFullScreen: content runs under a transparent status bar (else it sits below a white bar).
     * darkIcons: over a transparent bar, the icons are dark (true) or light (false, over a dark
     * header); below the white bar they stay dark.
     */
    public static void initStatusBar(Activity activity, boolean isFullScreen, boolean darkIcons) {
        SystemUiHelper.INSTANCE.initStatusBar(activity, isFullScreen);
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(darkIcons || !isFullScreen);
    }
}
