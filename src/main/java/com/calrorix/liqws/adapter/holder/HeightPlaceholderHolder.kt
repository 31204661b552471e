/*
 * Fills a slot with blank vertical space by giving a nested RecyclerView a list of empty Views of
 * equal height. setData takes the item count from content.detail and the per-item height from
 * content.marginLeft via percentToPx, then submits the list to the private adapter.
 */
package com.calrorix.liqws.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.databinding.HolderHeightPlaceholderBinding
import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.utils.KUtils.orZero

class HeightPlaceholderHolder(
    binding: HolderHeightPlaceholderBinding,
) : DynamicBaseHolder<HolderHeightPlaceholderBinding>(binding) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): HeightPlaceholderHolder {
            val binding = HolderHeightPlaceholderBinding.inflate(inflater, parent, false)
            return HeightPlaceholderHolder(binding)
        }
    }

    private data class PlaceholderItem(
        val index: Int,
        val height: Int,
    )

    private class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private class PlaceholderAdapter : BaseQuickAdapter<PlaceholderItem, PlaceholderViewHolder>() {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int,
        ): PlaceholderViewHolder {
            // A bare View with no content. Its size comes only from the layout params set on bind.
            return PlaceholderViewHolder(View(parent.context))
        }

        override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int, item: PlaceholderItem?) {
            // Width fills the parent, and a null item gives zero height.
            holder.itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                item?.height.orZero(),
            )
        }

        /**
         * Rebuilds the whole list on every call. The index field keeps otherwise identical items
         * distinct.
         */
        fun submit(itemCount: Int, itemHeight: Int) {
            submitList(
                List(itemCount) { index ->
                    PlaceholderItem(index = index, height = itemHeight)
                },
            )
        }
    }

    private val adapter = PlaceholderAdapter()

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        // Nested scrolling is off so the outer list handles scroll gestures. The animator is
        // removed so a resubmit does not animate.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
    }

    /**
     * Example: with 3 details and 40px per item, the space totals 120px. An empty detail list
     * still yields one item, and a negative height is clamped to 0.
     */
    fun setData(content: JsPageContentBean) {
        adapter.submit(
            itemCount = content.detail.size.coerceAtLeast(1),
            itemHeight = percentToPx(content.marginLeft).coerceAtLeast(0),
        )
    }
}
