/*
 * Builds a banner row whose container starts 20 px tall at full device width. setImageBg later
 * resizes the container through UtilsGlide.loadViewPagerHeight from the given image. Background
 * colour is applied through the shared holder helper.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemServiceBannerFllowBgBinding
import com.calrorix.liqws.glide.UtilsGlide

class HolderBannerFollowBG: DynamicBaseHolder<ItemServiceBannerFllowBgBinding> {
    constructor(binding: ItemServiceBannerFllowBgBinding) : super(binding) {
        // The 20 px height only holds until setImageBg supplies an image for loadViewPagerHeight
        // to size from.
        val layoutParams = RelativeLayout.LayoutParams(
            MyApplication.deviceWidth, 20
        )
        binding.rlContent.layoutParams = layoutParams
        binding.viewPager1.setBannerType(4)
    }

    fun setBackground(col: String?) {
        applyHolderBackground(binding.rlContent, col)
    }

    fun setImageBg(bg: String?) {
        UtilsGlide.loadViewPagerHeight(bg, binding.rlContent)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): HolderBannerFollowBG {
            val binding = ItemServiceBannerFllowBgBinding.inflate(inflater, parent, false)
            return HolderBannerFollowBG(binding)
        }
    }
}
