/*
 * Reads the screen width and height in pixels from the context's current DisplayMetrics.
 */
package com.dranerel.lib.base.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸（像素）。
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** {宽, 高} */
    public static int[] getScreenSize(Context context) {
        // A single metrics read, so both values come from the same snapshot, for example {1080,
        // 2340}.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
