/*
 * Binds a TabLayout to a ViewPager2 through a TabLayoutMediator that titles each tab from the list
 * by position, and tracks one page-change callback. release detaches the mediator, unregisters the
 * callback and clears the pager's adapter.
 */
package com.calrorix.liqws.fragment.helper

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 用 TabLayoutMediator 连接标签与页面。
 */
class TabPagerController {
    private var pager: ViewPager2? = null
    private var mediator: TabLayoutMediator? = null
    private var callback: ViewPager2.OnPageChangeCallback? = null

    fun attach(tabs: TabLayout, pager: ViewPager2, titles: List<String>) {
        this.pager = pager
        // titles needs an entry for every page position, or titles[position] throws.
        mediator = TabLayoutMediator(tabs, pager) { tab, position -> tab.text = titles[position] }.also { it.attach() }
    }

    fun register(callback: ViewPager2.OnPageChangeCallback) {
        this.callback = callback
        // Before attach, pager is null, so the callback is only stored and never registered.
        pager?.registerOnPageChangeCallback(callback)
    }

    fun release() {
        mediator?.detach()
        mediator = null
        callback?.let { pager?.unregisterOnPageChangeCallback(it) }
        callback = null
        pager?.adapter = null
        pager = null
    }
}
