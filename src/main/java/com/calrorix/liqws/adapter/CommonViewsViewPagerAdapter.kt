/*
 * Wraps each view from a fixed list in its own full-size FrameLayout holder so RecyclerView-based
 * pagers can show views that were built up front. Each bind moves the view for that position into
 * the holder's container, first detaching it from whatever parent it had before.
 */
package com.calrorix.liqws.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

open class CommonViewsViewPagerAdapter<T : View>(val views: List<T>) : RecyclerView.Adapter<CommonViewsViewPagerAdapter.ViewHolder>() {

    class ViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val container = FrameLayout(parent.context)
        container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return ViewHolder(container)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position < views.size) {
            val view = views[position]
            // A view can only have one parent, so detach it before reusing it
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            // Clear the container first so a holder never holds more than one page view.
            holder.container.removeAllViews()
            holder.container.addView(view)
        }
    }

    override fun getItemCount(): Int {
        return views.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position makes every position its own view type, so a holder is only ever
        // rebound to the position it was created for.
        return position
    }
}
