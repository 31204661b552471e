/*
 * Builds a row with a prompt text, a countdown timer and a configurable background. setData
 * decides whether the timer shows at all. setBackground accepts either an image URL or a "#RRGGBB"
 * colour. setMargin insets the count area through the base class's percent-padding helper.
 */
package com.calrorix.liqws.adapter.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calrorix.liqws.databinding.ItemCountDownBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

class HolderCountDown: DynamicBaseHolder<ItemCountDownBinding> {
    constructor(binding: ItemCountDownBinding) : super(binding) {

    }

    fun setData(prompt2: String?, endTime: Long) {
        binding.tvPrompt2.text = KUtils.emptyStringIfNull(prompt2)
        // An end time of zero or already in the past hides the timer, so a recycled holder never
        // shows the previous item's countdown.
        if (endTime != 0L && endTime > System.currentTimeMillis()) {
            binding.timerView.visibility = View.VISIBLE
            binding.timerView.stopTime = endTime
        } else {
            binding.timerView.visibility = View.INVISIBLE
        }
    }

    /**
     * A value containing "http" is loaded as an image with the given margins. A 7-character value
     * containing "#", such as "#FF8800", is parsed as a colour. Anything else, including null,
     * leaves the current background in place.
     */
    fun setBackground(str: String?, leftMargin: Float, rightMargin: Float) {
        if (str != null && str.contains("http")) {
            UtilsGlide.loadBackground(str, binding.llContent, leftMargin, rightMargin)
            return
        }
        if (str != null && str.contains("#") && str.length == 7) {
            try {
                binding.llContent.setBackgroundColor(Color.parseColor(str))
                return
            } catch (e: java.lang.Exception) {
                KLog.eLog(e)
            }
        }
    }

    /**
     * Despite the name, the values go to setHorizontalPercentPadding on llCount, so they set
     * padding rather than layout margins.
     */
    fun setMargin(left: Float, right: Float) = setHorizontalPercentPadding(binding.llCount, left, right)

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): HolderCountDown {
            val binding = ItemCountDownBinding.inflate(inflater, parent, false)
            return HolderCountDown(binding)
        }
    }
}
