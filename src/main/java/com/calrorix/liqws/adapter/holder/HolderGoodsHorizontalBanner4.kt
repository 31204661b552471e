/*
 * Sizes a banner row from the device width and sets its pager's banner type once at construction;
 * the other methods only pass a background or padding to helpers from DynamicBaseHolder.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemServiceBannerProduct4Binding
import com.calrorix.liqws.utils.UtilsDensity

class HolderGoodsHorizontalBanner4(
    binding: ItemServiceBannerProduct4Binding
) : DynamicBaseHolder<ItemServiceBannerProduct4Binding>(binding) {

    init {
        // Height is a quarter of deviceWidth plus dip2px(22f). For example, a deviceWidth of 1080
        // gives 270 plus that amount.
        binding.rlContent.layoutParams = RelativeLayout.LayoutParams(MyApplication.deviceWidth, MyApplication.deviceWidth / 4 + UtilsDensity.dip2px(22f))
        binding.viewPager1.setBannerType(3)
    }

    fun setBackground(col: String) {
        applyHolderBackground(binding.rlContent, col)
    }

    fun setPadding(paddingLeft:Float,paddingRight:Float) = setHorizontalPercentPadding(binding.viewPager1,paddingLeft,paddingRight)

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): HolderGoodsHorizontalBanner4 {
            val binding = ItemServiceBannerProduct4Binding.inflate(inflater, parent, false)
            return HolderGoodsHorizontalBanner4(binding)
        }
    }

}
