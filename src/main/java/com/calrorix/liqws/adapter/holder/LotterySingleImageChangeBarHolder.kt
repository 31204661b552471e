/*
 * Shows a lottery prize area where a banner rolls through prizes until one chosen image replaces
 * it. startPrizeAnimation hides the single image and starts banner autoplay, stopPrizeAnimation
 * halts autoplay, and showSelectedPrize swaps the banner out for the chosen image. The banner and
 * the image share one square size fixed at construction. setbg loads the background and fits both
 * views to it, but only on its first call. bindingId is a counter raised by markBound and exposed
 * read-only through LotteryAnimationTarget.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.HolderLotterySingleImageChangeBarBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.utils.UtilsDensity

class LotterySingleImageChangeBarHolder(
    binding: HolderLotterySingleImageChangeBarBinding
) : DynamicBaseHolder<HolderLotterySingleImageChangeBarBinding>(binding), LotteryAnimationTarget {

    override var bindingId: Long = 0
        private set

    fun markBound() {
        bindingId++
    }

    private var hasBg = false

    init {
        // The square side is half the screen width minus dip2px(10f); on a 1080 px screen where
        // that call gives 30, both views are 510 by 510. One params object is shared by both
        // views.
        val width = MyApplication.deviceWidth / 2 - UtilsDensity.dip2px(10f)

        val params = RelativeLayout.LayoutParams(width,width).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
        }
        binding.ivPrize.layoutParams = params
        binding.banner.layoutParams = params
        binding.banner.setNeedReHeight(false)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): LotterySingleImageChangeBarHolder {
            val binding = HolderLotterySingleImageChangeBarBinding.inflate(inflater, parent, false)
            return LotterySingleImageChangeBarHolder(binding)
        }
    }


    override fun startPrizeAnimation(images: List<String>) {
        binding.ivPrize.visibility = View.GONE
        // With an empty list the banner's visibility is left as it was, yet autoplay is still
        // started below.
        if (images.isNotEmpty()){
            UtilsGlide.loadViewHeight(images.first(),binding.ivPrize)
            binding.banner.visibility = View.VISIBLE
        }
        binding.banner.isAutoPlay(true)
        binding.banner.startAutoPlay()
    }

    override fun showSelectedPrize(image: String) {
        binding.ivPrize.visibility = View.VISIBLE
        binding.banner.visibility = View.GONE
        UtilsGlide.loadViewHeight(image,binding.ivPrize)
    }
    override fun stopPrizeAnimation() {
        binding.banner.isAutoPlay(false)
        binding.banner.stopAutoPlay()
    }

    fun setbg(url: String?) {
        // The flag is never reset, so later calls on the same holder are ignored, even with a
        // different URL.
        if (hasBg) return
        hasBg = true
        UtilsGlide.loadViewHeightBg(url,binding.imageView)
        UtilsGlide.loadWHFollowView(url,binding.ivPrize,binding.banner)
    }
}
