/*
 * Binds a coupon row with a prompt text and a countdown timer. The background can come from an
 * image URL or a hex colour string. setData decides whether the timer shows, and setBackground
 * picks between the Glide loader and a plain colour.
 */
package com.calrorix.liqws.adapter.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calrorix.liqws.databinding.HolderCouponCountdownBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

class CouponCountdownHolder(
    binding: HolderCouponCountdownBinding
) : DynamicBaseHolder<HolderCouponCountdownBinding>(binding) {

    fun setData(text: String?, endTime: Long) {
        binding.tvPrompt2.text = KUtils.emptyStringIfNull(text)
        // Only an end time in the future starts the timer. Zero or a past time hides the timer,
        // so a recycled holder never shows the previous item's countdown.
        if (endTime != 0L && endTime > System.currentTimeMillis()) {
            binding.timerView.visibility = View.VISIBLE
            binding.timerView.setStopTime(endTime)
        } else {
            // INVISIBLE rather than GONE keeps the timer's space, so the row layout stays the same
            // whether or not a countdown runs.
            binding.timerView.visibility = View.INVISIBLE
        }
    }

    /**
     * The URL test runs first, so any value containing "http" goes to Glide together with the two
     * percentages. A colour needs "#" and exactly seven characters, as in "#FF8800". Any other
     * value leaves the background unchanged.
     */
    fun setBackground(col: String?, leftPercent: Float, rightPercent: Float) {
        val url = KUtils.emptyStringIfNull(col)
        if (KUtils.isNull(url).not() && url.contains("http")) {
            UtilsGlide.loadBackground(url, binding.root, leftPercent, rightPercent)
        } else if (KUtils.isNull(url).not() && url.contains("#") && url.length == 7) {
            // Color.parseColor throws IllegalArgumentException for a bad hex such as "#12345G".
            // The error is logged and the background stays unchanged.
            try {
                binding.root.setBackgroundColor(Color.parseColor(url))
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): CouponCountdownHolder {
            val binding = HolderCouponCountdownBinding.inflate(inflater, parent, false)
            return CouponCountdownHolder(binding)
        }
    }
}
