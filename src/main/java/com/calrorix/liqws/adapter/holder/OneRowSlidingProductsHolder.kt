/*
 * Builds a list row with a horizontally scrolling product list from GoodsAdapter in the given
 * type. The constructor attaches the adapter, adds a divider drawn from item_decoration_horizontal
 * and then spacing from the adapter's item offsets. It also adds top padding for type 5.
 * applyItemSpacing is public and can be called again later.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.GoodsAdapter
import com.calrorix.liqws.databinding.HolderOneRowSlidingProductsBinding
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.setItemOffsetsDecoration

/**
 * 一行可滑动显示的商品列表
 */
class OneRowSlidingProductsHolder(
    activity: MainActivity,
    binding: HolderOneRowSlidingProductsBinding,
    type: Int
) : DynamicBaseHolder<HolderOneRowSlidingProductsBinding>(binding) {

    val adapter = GoodsAdapter(activity, type)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        // 横向分割线
        val dividerItem = DividerItemDecoration(activity, RecyclerView.HORIZONTAL)
        // If the drawable lookup returns null, the divider keeps its default drawable and is still
        // added.
        KUtils.getResDrawable(R.drawable.item_decoration_horizontal)?.let {
            dividerItem.setDrawable(it)
        }
        binding.recyclerView.addItemDecoration(dividerItem)
        applyItemSpacing()
        // type 为 5 时顶部留出 padding
        if (type == 5) binding.root.setPadding(0, 10, 0, 0)
    }

    fun applyItemSpacing() {
        // Registers the decoration under a fixed key, with offsets read from the adapter at call
        // time.
        binding.recyclerView.setItemOffsetsDecoration(
            GOODS_ITEM_SPACING_KEY,
            adapter.holderItemOffsets()
        )
    }

    companion object {
        private const val GOODS_ITEM_SPACING_KEY = "one-row-sliding-goods"

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity,
            type: Int
        ): OneRowSlidingProductsHolder {
            val binding = HolderOneRowSlidingProductsBinding.inflate(inflater, parent, false)
            return OneRowSlidingProductsHolder(activity, binding, type)
        }
    }
}
