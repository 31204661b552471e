package com.calrorix.liqws.view.banner.listener

/**
 * Implementations receive only the clicked index, never the banner item itself.
 */
interface OnBannerListener {
    /**
     * 事件回调
     *
     * @param position 下标
     */
    fun onBannerClick(position: Int)
}
