/*
 * Builds the home-page banner row at full screen width with a 17:10 starting height. setListString
 * can later resize that height from the first image in the list. Background colour, horizontal
 * percent padding and the backdrop image are set separately by the caller.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemServiceBannerBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.utils.KLog

class HolderBanner: DynamicBaseHolder<ItemServiceBannerBinding> {
    constructor(binding: ItemServiceBannerBinding) : super(binding) {
        // The height uses integer division before multiplying: a width of 1080 gives 1080 / 17 =
        // 63, then 63 * 10 = 630 px.
        val layoutParams = RelativeLayout.LayoutParams(
            MyApplication.deviceWidth, MyApplication.deviceWidth / 17 * 10
        )
        binding.rlContent.layoutParams = layoutParams
    }


    fun setBackground(col: String?) {
        applyHolderBackground(binding.rlContent, col)
    }

    fun setPadding(paddingLeft: Float, paddingRight: Float) {
        setHorizontalPercentPadding(binding.viewPager1, paddingLeft, paddingRight)
    }

    fun setbg(s: String?) {
        UtilsGlide.load(s, binding.imageView)
    }

    /**
     * Only the first URL sizes the container. A null or empty list keeps the 17:10 height, and
     * load errors are only logged.
     */
    fun setListString(list: List<String?>?) {
        if (list != null && list.isNotEmpty()) {
            try {
                UtilsGlide.loadViewPagerHeight(
                    list[0], binding.rlContent
                )
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): HolderBanner {
            val binding = ItemServiceBannerBinding.inflate(inflater, parent, false)
            return HolderBanner(binding)
        }
    }
}
