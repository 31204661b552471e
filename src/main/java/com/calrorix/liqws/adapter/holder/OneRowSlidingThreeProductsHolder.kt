/*
 * Builds a fixed-size row holding a banner set to type 2. The width is the device width, and the
 * height is a third of that width plus 52dp in pixels. These are applied as RelativeLayout params.
 * The factory inflates the binding unattached.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.HolderOneRowSlidingThreeProductsBinding
import com.calrorix.liqws.utils.UtilsDensity

/**
 * 一行可滑动显示三个商品
 */
class OneRowSlidingThreeProductsHolder(
    binding: HolderOneRowSlidingThreeProductsBinding
) : DynamicBaseHolder<HolderOneRowSlidingThreeProductsBinding>(binding) {

    init {
        // Integer division, e.g. a 1080px width with dip2px(52f) returning 156 gives 1080 × 516.
        binding.root.layoutParams = RelativeLayout.LayoutParams(
            MyApplication.deviceWidth,
            MyApplication.deviceWidth / 3 + UtilsDensity.dip2px(52f)
        )
        binding.banner.setBannerType(2)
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
        ): OneRowSlidingThreeProductsHolder {
            val binding = HolderOneRowSlidingThreeProductsBinding.inflate(inflater, parent, false)
            return OneRowSlidingThreeProductsHolder(binding)
        }
    }
}
