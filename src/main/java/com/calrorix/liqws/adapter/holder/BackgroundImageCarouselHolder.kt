/*
 * Holds one carousel row with a background image. At construction it sizes the row to the full
 * device width and a height of 20 pixels. Later, background URLs go to the Glide helper together
 * with the root view.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.HolderBackgroundImageCarouselBinding
import com.calrorix.liqws.glide.UtilsGlide

class BackgroundImageCarouselHolder(
    binding: HolderBackgroundImageCarouselBinding
) : DynamicBaseHolder<HolderBackgroundImageCarouselBinding>(binding) {

    init {
        binding.root.layoutParams = RelativeLayout.LayoutParams(
            MyApplication.deviceWidth,
            20
        )
        binding.banner.setBannerType(4)
    }

    fun setImageBg(url: String?) {
        UtilsGlide.loadViewPagerHeight(url, binding.root)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): BackgroundImageCarouselHolder {
            // attachToParent is false because the RecyclerView adds the item view itself.
            val binding = HolderBackgroundImageCarouselBinding.inflate(inflater, parent, false)
            return BackgroundImageCarouselHolder(binding)
        }
    }
}
