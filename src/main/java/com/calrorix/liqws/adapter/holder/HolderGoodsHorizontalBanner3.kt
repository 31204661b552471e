/*
 * Sizes a banner row from the device width and sets its pager's banner type once at construction;
 * the other methods only pass a background or padding to helpers from DynamicBaseHolder.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemServiceBannerProduct3Binding
import com.calrorix.liqws.utils.UtilsDensity

class HolderGoodsHorizontalBanner3(
    binding: ItemServiceBannerProduct3Binding
) : DynamicBaseHolder<ItemServiceBannerProduct3Binding>(binding) {

    init {
        // Height is a third of deviceWidth plus dip2px(52f). For example, a deviceWidth of 1080
        // gives 360 plus that amount.
        binding.rlContent.layoutParams = RelativeLayout.LayoutParams(MyApplication.deviceWidth, MyApplication.deviceWidth / 3 + UtilsDensity.dip2px(52f))
        binding.viewPager1.setBannerType(2)
    }

    fun setBackground( col: String) {
        applyHolderBackground(binding.rlContent, col)
    }

    fun setPadding(paddingLeft:Float,paddingRight:Float) = setHorizontalPercentPadding(binding.viewPager1,paddingLeft,paddingRight)

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): HolderGoodsHorizontalBanner3 {
            val binding = ItemServiceBannerProduct3Binding.inflate(inflater, parent, false)
            return HolderGoodsHorizontalBanner3(binding)
        }
    }

}
