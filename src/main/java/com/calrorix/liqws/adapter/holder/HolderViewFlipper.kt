/*
 * Fills a ViewFlipper with one clickable image page per banner and starts it flipping. Tapping a
 * page's image opens that banner's linkURL through MainActivity.changeWebView. The flipper's
 * height is then set from the last banner's image URL.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.ItemDynamicScrollImgBinding
import com.calrorix.liqws.databinding.ItemViewFlipperBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.AntiShake

class HolderViewFlipper(private val activity: MainActivity, binding: ItemDynamicScrollImgBinding) :
    DynamicBaseHolder<ItemDynamicScrollImgBinding>(binding) {

    /**
     * Each call replaces the pages in viewFlipper with one page per banner.
     */
    fun setData(bannerList: List<JsPageContentDetailBean>) {
        // Clearing first stops pages from earlier calls from piling up.
        binding.viewFlipper.removeAllViews()
        var ps: String? = null
        bannerList.forEach { bean ->
            val contentView = activity.layoutInflater.inflate(R.layout.item_view_flipper, null)
            val binding1 = ItemViewFlipperBinding.bind(contentView)
            val ivIcon = binding1.ivIcon
            // The bean is kept on the image view under the R.string.product_tag key.
            ivIcon.setTag(R.string.product_tag, bean)
            ivIcon.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                // The click lambda captures its own bean, so each page opens its own banner's
                // title and link.
                activity.changeWebView(bean.title, bean.linkURL, 0, bean.backgroundImageURL)
            }
            UtilsGlide.load(bean.backgroundImageURL, ivIcon)

            // After the loop, ps holds the last banner's image URL, or null when bannerList is
            // empty.
            ps = bean.backgroundImageURL
            binding.viewFlipper.addView(contentView)
        }

        UtilsGlide.loadViewPagerHeight(ps, binding.viewFlipper)
        // Pages change every 3000 ms, and flipping starts even when bannerList was empty.
        binding.viewFlipper.flipInterval = 3000
        binding.viewFlipper.startFlipping()
    }

    fun setBackground(col: String?) {
        applyHolderBackground(binding.viewFlipper, col)
    }

    /**
     * Forwards left and right to the base class's setHorizontalPercentPadding for viewFlipper.
     */
    fun setPadding(left: Float, right: Float) = setHorizontalPercentPadding(binding.viewFlipper, left, right)

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, activity: MainActivity): HolderViewFlipper {
            val binding = ItemDynamicScrollImgBinding.inflate(inflater, parent, false)
            return HolderViewFlipper(activity, binding)
        }
    }
}
