/*
 * Shows a list of content items as an auto-playing banner of their background images, and opens
 * the tapped item's link in a web page. create inflates the binding without attaching it to the
 * parent, and init sets up the banner once per holder. setData then loads the images, replaces the
 * click listener, and starts or stops playback; it can be called again when the holder is rebound.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.HolderSingleRowScrollingImageBinding
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.widget.banner.listener.OnBannerListener
import com.calrorix.liqws.widget.banner.transformer.Transformer

class SingleRowScrollingImageHolder(
    private val activity: MainActivity,
    binding: HolderSingleRowScrollingImageBinding
) : DynamicBaseHolder<HolderSingleRowScrollingImageBinding>(binding) {

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity
        ): SingleRowScrollingImageHolder {
            val binding = HolderSingleRowScrollingImageBinding.inflate(inflater, parent, false)
            return SingleRowScrollingImageHolder(activity, binding)
        }
    }

    /**
     * The banner settings are applied once here, so setData only has to change the images, the
     * listener and playback.
     */
    init {
        with(binding.banner) {
            setBannerOrientation(1)
            setDelayTime(3000)
            setIndicatorStyle(0)
            indicatorVisible(false)
            setBannerAnimation(Transformer.Default)
            setVerticalScrollEnabled(true)
        }
    }

    fun setData(bannerList: List<JsPageContentDetailBean>) {
        binding.banner.setImages(bannerList.map { it.backgroundImageURL }.toMutableList())
        binding.banner.setOnBannerListener(object : OnBannerListener {
            override fun onBannerClick(position: Int) {
                // The listener reads the list from the latest setData call, and getOrNull ignores
                // a position outside that list instead of throwing.
                val item = bannerList.getOrNull(position) ?: return
                // A click is dropped whenever AntiShake.check returns true for the banner.
                if (AntiShake.check(binding.banner)) return
                activity.mainRouter.openWeb(
                    item.title,
                    item.linkURL,
                    0,
                    item.backgroundImageURL
                )
            }
        })
        binding.banner.visibility = if (bannerList.isEmpty()) View.GONE else View.VISIBLE
        // An empty list hides the banner and stops playback, and it returns before start so
        // nothing keeps playing while hidden.
        if (bannerList.isEmpty()) {
            binding.banner.stopAutoPlay()
            return
        }
        binding.banner.start(false, true)
    }
}
