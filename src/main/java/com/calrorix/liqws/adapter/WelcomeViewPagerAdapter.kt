package com.calrorix.liqws.adapter

import android.view.View

/**
 * Guide pages of the welcome screen; the views arrive after creation.
 */
class WelcomeViewPagerAdapter private constructor(private val pages: MutableList<View>) :
    CommonViewsViewPagerAdapter<View>(pages) {

    constructor() : this(mutableListOf())

    fun setViewsAndNotify(views: List<View>) {
        pages.clear()
        pages.addAll(views)
        notifyDataSetChanged()
    }
}
