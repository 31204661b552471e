/*
 * Feeds a RecyclerView-based banner pager. Each page is an empty full-size FrameLayout, and
 * binding moves the prebuilt view for that position into it. With more than one banner, positions
 * are treated as padded by one extra page at each end, and toRealPosition maps them back to banner
 * indexes for clicks.
 */
package com.calrorix.liqws.widget.banner.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.widget.banner.listener.OnBannerListener
import kotlin.math.max

class BannerPagerAdapter(
    private val imageViews: List<View>,
    private val count: Int,
    private val listener: OnBannerListener?
) : RecyclerView.Adapter<BannerPagerAdapter.ViewHolder>() {
    class ViewHolder(var container: FrameLayout) : RecyclerView.ViewHolder(container)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val container = FrameLayout(parent.context)
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return ViewHolder(container)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.container.removeAllViews()

        // With one banner, every position shows the first view. Otherwise the adapter position
        // indexes imageViews directly, so that list must hold the padding pages too.
        val actualPosition = if (count == 1) 0 else position
        if (actualPosition < imageViews.size) {
            val imageView = imageViews[actualPosition]
            // 确保之前的父布局被移除
            if (imageView.parent != null) {
                (imageView.parent as ViewGroup).removeView(imageView)
            }
            holder.container.addView(imageView)

            // 设置点击事件
            if (listener != null) {
                val realPosition = toRealPosition(position)
                imageView.setOnClickListener { v: View? ->
                    listener.onBannerClick(
                        realPosition
                    )
                }
            }
        }
    }

    /**
     * Example with count 3: position 0 gives 2, position 4 gives 0, and position 2 gives 1. With a
     * count of 1 or less, the position passes through unchanged.
     */
    fun toRealPosition(position: Int): Int {
        var realPosition = position
        if (count > 1) {
            if (realPosition == 0) {
                realPosition = count - 1
            } else if (realPosition == count + 1) {
                realPosition = 0
            } else {
                realPosition -= 1
            }
        }
        return realPosition
    }

    override fun getItemCount(): Int {
        // Never reports zero items. For an empty list, bind adds nothing because the index is out
        // of range.
        return max(1, imageViews.size)
    }

    override fun getItemViewType(position: Int): Int {
        // Giving each position its own view type keeps holders from being reused across positions.
        return position
    }
}
