/*
 * Builds a fixed-size row holding a banner. The root width is the device width, and its height is
 * a quarter of that width plus 22dp converted to pixels. These are applied as RelativeLayout
 * params before the banner type is set. The factory inflates the binding unattached.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.HolderOneRowSlidingFourProductsBinding
import com.calrorix.liqws.utils.UtilsDensity

/*
 * 一行可滑动显示四个商品（用 BANNER 显示）
 */
class OneRowSlidingFourProductsHolder(
    binding: HolderOneRowSlidingFourProductsBinding
) : DynamicBaseHolder<HolderOneRowSlidingFourProductsBinding>(binding) {

    init {
        // Integer division, e.g. a 1080px width with dip2px(22f) returning 66 gives 1080 × 336.
        binding.root.layoutParams = RelativeLayout.LayoutParams(
            MyApplication.deviceWidth,
            MyApplication.deviceWidth / 4 + UtilsDensity.dip2px(22f)
        )
        binding.banner.setBannerType(3)
    }

    companion object {
        /**
         * 创建ViewHolder实例
         * @param inflater LayoutInflater
         * @param parent ViewGroup
         * @return ViewHolder
         */
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): OneRowSlidingFourProductsHolder {
            val binding = HolderOneRowSlidingFourProductsBinding.inflate(inflater, parent, false)
            return OneRowSlidingFourProductsHolder(binding)
        }
    }
}
