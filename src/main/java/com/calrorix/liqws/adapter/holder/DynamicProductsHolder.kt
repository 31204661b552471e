/*
 * Shows a nested product list inside one dynamic row. The row type chooses the layout manager, and
 * the same type goes to GoodsAdapter. The inner RecyclerView gets the activity's image scroll
 * listener and has nested scrolling turned off. Item spacing is added separately through
 * applyDynamicItemSpacing, using offsets the adapter supplies.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.GoodsAdapter
import com.calrorix.liqws.databinding.HolderDynamicProductsBinding
import com.calrorix.liqws.utils.setItemOffsetsDecoration
import com.calrorix.liqws.widget.SafeStaggeredGridLayoutManager

class DynamicProductsHolder(
    private val activity: MainActivity,
    binding: HolderDynamicProductsBinding,
    type: Int
) : DynamicBaseHolder<HolderDynamicProductsBinding>(binding) {

    /**
     * The same type chooses both this adapter and the layout manager, so the two stay matched for
     * the row.
     */
    val adapter = GoodsAdapter(activity, type)

    init {
        setupRecyclerViewLayout(type)
        // Nested scrolling is turned off so the inner list does not take scroll gestures from the
        // outer page list.
        binding.recyclerView.isNestedScrollingEnabled = false
        // The listener comes from the activity, so image loading in this nested list follows the
        // activity's scroll handling.
        binding.recyclerView.addOnScrollListener(activity.createImageScrollListener())
        binding.recyclerView.adapter = adapter
    }

    private fun setupRecyclerViewLayout(type: Int) {
        // Type 2 gives two staggered columns. Type 3 gives a grid whose span count is the type
        // itself, so three columns. Type 11 gives a vertical list. Any other type sets no layout
        // manager here.
        when (type) {
            // The staggered manager installs itself on the RecyclerView when attached.
            2 -> SafeStaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            ).attachRecyclerView(binding.recyclerView)

            3 -> binding.recyclerView.layoutManager = GridLayoutManager(activity, type, RecyclerView.VERTICAL, false)
            11 -> binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * The decoration is registered under a fixed key, and the offsets come from holderItemOffsets
     * on the same adapter this list shows.
     */
    fun applyDynamicItemSpacing() {
        binding.recyclerView.setItemOffsetsDecoration(
            GOODS_ITEM_SPACING_KEY,
            adapter.holderItemOffsets()
        )
    }

    companion object {
        private const val GOODS_ITEM_SPACING_KEY = "dynamic-products-goods"

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity,
            type: Int
        ): DynamicProductsHolder {
            val binding = HolderDynamicProductsBinding.inflate(inflater, parent, false)
            // The activity and type pass straight through to the constructor, which sets up the
            // layout manager, listener and adapter right away.
            return DynamicProductsHolder(activity, binding, type)
        }
    }
}
