/*
 * Holds a banner carousel row whose height comes from the device width. The first URL of the bound
 * list goes to the Glide helper with the root and banner views. The last URL it sent is
 * remembered, so binding the same list again does not start a second load.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.HolderCarouselBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.utils.KUtils

class CarouselHolder(
    binding: HolderCarouselBinding
) : DynamicBaseHolder<HolderCarouselBinding>(binding) {

    /**
     * This is the first banner URL last passed to loadViewPagerHeight. It is null after a bind
     * with no usable URL, so the next valid URL always loads.
     */
    private var bannerHeightUrl: String? = null

    init {
        // The division is integer division before the multiply. For example, a width of 1080 gives
        // 1080 / 17 = 63, then 630, not 635.
        val bannerHeight = MyApplication.deviceWidth / 17 * 10
        binding.root.layoutParams = RelativeLayout.LayoutParams(
            MyApplication.deviceWidth,
            bannerHeight
        )
        binding.banner.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            bannerHeight
        )
        binding.banner.setNeedReHeight(false)
    }

    fun setbg(url: String?) {
        UtilsGlide.loadViewHeight(url, binding.imageView)
    }

    fun setListString(list: List<String>?) {
        // A null list, an empty list, or a first entry that KUtils.isNull flags clears the
        // remembered URL and returns without loading anything.
        val bannerUrl = list?.firstOrNull()?.takeIf { KUtils.isNull(it).not() } ?: run {
            bannerHeightUrl = null
            return
        }
        // The same first URL as the last bind skips the Glide call, so repeated binds of one item
        // do not reload it.
        if (bannerHeightUrl == bannerUrl) {
            return
        }
        bannerHeightUrl = bannerUrl
        UtilsGlide.loadViewPagerHeight(bannerUrl, binding.root, binding.banner)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): CarouselHolder {
            val binding = HolderCarouselBinding.inflate(inflater, parent, false)
            return CarouselHolder(binding)
        }
    }
}
