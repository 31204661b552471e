/*
 * Converts dp to whole pixels with the display density of the given context's resources.
 */
package com.dranerel.lib.base.util;

import android.content.Context;

/**
 * dp 与 px 的换算。
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds the result, so 10dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }
}
