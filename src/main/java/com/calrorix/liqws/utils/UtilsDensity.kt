/*
 * Converts between dp and px using the application's display density, adding 0.5 before
 * truncating: at density 3.0, 10.5 dp gives 32 px.
 */
package com.calrorix.liqws.utils

/**
 * 屏幕密度换算
 */
object UtilsDensity {
    /** dp 转 px，四舍五入 */
    @JvmStatic fun dip2px(dpValue: Float): Int {
        return (dpValue * ContextHolder.applicationContext.resources.displayMetrics.density + 0.5f).toInt()
    }

    /** px 转 dp，四舍五入 */
    @JvmStatic fun px2dip(pxValue: Float): Int {
        return (pxValue / ContextHolder.applicationContext.resources.displayMetrics.density + 0.5f).toInt()
    }
}
