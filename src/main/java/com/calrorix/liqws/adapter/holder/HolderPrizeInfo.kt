/*
 * Prize row with a square prize image and a pager, each half the screen width less 10dp and
 * centered horizontally. The background is applied only once per holder: the first call to setbg
 * sets hasBg, and later calls return at once, even if they pass a different URL. A string tag can
 * be attached with setTag and read with getTag, which returns an empty string when no tag is set.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemPrizeInfoBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.utils.UtilsDensity

class HolderPrizeInfo(binding: ItemPrizeInfoBinding) :
    DynamicBaseHolder<ItemPrizeInfoBinding>(binding) {
    private var holderTag: String? = null

    private var hasBg = false

    init {
        // For example, with a width of 1080 and 10dp equal to 30px, each side is 540 - 30 = 510px.
        val p = RelativeLayout.LayoutParams(
            MyApplication.deviceWidth / 2 - UtilsDensity.dip2px(10F),
            MyApplication.deviceWidth / 2 - UtilsDensity.dip2px(10F),
        )
        p.addRule(RelativeLayout.CENTER_HORIZONTAL)
        binding.ivPrize.layoutParams = p
        // Both views share one LayoutParams object, so they get the same size and the same
        // centering rule.
        binding.viewPager1.layoutParams = p
    }

    fun setBackground(col: String?) {
        applyHolderBackground(binding.rlContent, col)
    }

    fun setPadding(left: Float, right: Float) =
        setHorizontalPercentPadding(binding.rlContent, left, right)

    fun setbg(url: String?) {
        // The flag is set before loading, so a failed load is never retried by this holder.
        if (hasBg) return
        hasBg = true
        UtilsGlide.loadViewHeightBg(url, binding.imageView)

        UtilsGlide.loadWHFollowView(url, binding.ivPrize, binding.viewPager1)
    }

    fun getTag(): String {
        return holderTag ?: ""
    }

    fun setTag(tag: String?) {
        holderTag = tag
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): HolderPrizeInfo {
            return HolderPrizeInfo(ItemPrizeInfoBinding.inflate(inflater, parent, false))
        }
    }
}
