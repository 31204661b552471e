/*
 * Wraps a loading-footer row and gives callers the FooterLoading view from its binding through
 * getFooter.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calrorix.liqws.databinding.ItemFooterLoadingBinding
import com.calrorix.liqws.view.FooterLoading

class HolderDefault(binding: ItemFooterLoadingBinding) :
    DynamicBaseHolder<ItemFooterLoadingBinding>(binding) {
    fun getFooter(): FooterLoading {
        return binding.footer
    }

    companion object {
        @JvmStatic
        fun create(inflater: LayoutInflater, parent: ViewGroup): HolderDefault {
            val binding = ItemFooterLoadingBinding.inflate(inflater, parent, false)
            return HolderDefault(binding)
        }
    }
}
