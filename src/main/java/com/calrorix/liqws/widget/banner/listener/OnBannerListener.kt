/*
 * Single-method click callback, so Kotlin callers may pass a lambda.
 */
package com.calrorix.liqws.widget.banner.listener

/**
 * Banner 点击回调，只带被点击页的真实下标。
 */
fun interface OnBannerListener {
    fun onBannerClick(position: Int)
}
