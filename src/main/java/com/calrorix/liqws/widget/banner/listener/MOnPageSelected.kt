/*
 * Callback for a selected page, given its index and its view.
 */
package com.calrorix.liqws.widget.banner.listener

import android.view.View

/**
 * 页面选中回调（背景切换类 Banner），带选中页的下标和它的页面 View。
 */
interface MOnPageSelected {
    fun pageSelected(position: Int, iv: View?)
}
