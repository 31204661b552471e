/*
 * Common contract for page indicators tied to a ViewPager2, refreshed on data or page changes.
 */
package com.calrorix.liqws.widget

import androidx.viewpager2.widget.ViewPager2

interface PageIndicator {
    fun setViewPager(view: ViewPager2?)
    fun notifyDataSetChanged()
    fun setCurrentItem(item: Int)
}
