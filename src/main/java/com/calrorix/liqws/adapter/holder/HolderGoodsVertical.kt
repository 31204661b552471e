/*
 * Builds a home-page row that shows ProductModel items in a RecyclerView driven by GoodsAdapter,
 * and the integer type picks the layout. The constructor loads two divider drawables, creates and
 * fills the adapter, and sets up the layout manager and dividers for the type. It then registers a
 * scroll listener that pauses UtilsGlide requests while the list moves and resumes them when it
 * stops, and finally attaches the adapter. setBackground and setMargin style the outer llContent
 * container later, and setMargin also passes the left percentage to the adapter.
 */
package com.calrorix.liqws.adapter.holder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.GoodsAdapter
import com.calrorix.liqws.databinding.ItemHome5Binding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.widget.SafeStaggeredGridLayoutManager

/**
 * Built through create, which inflates ItemHome5Binding unattached; list may be null and is passed
 * unchanged to GoodsAdapter.setData.
 */
class HolderGoodsVertical(
    private val activity: MainActivity,
    binding: ItemHome5Binding,
    list: MutableList<ProductModel>?, type: Int
) : DynamicBaseHolder<ItemHome5Binding>(binding) {
    val adapter: GoodsAdapter
    /**
     * Layout selector: 11 gives a vertical list, 3 a three-column grid and 2 a two-column
     * staggered grid. setMargin reads it again.
     */
    private val type: Int
    private val drawableH: Drawable?
    private val drawableV: Drawable?

    init {
        this.type = type
        // Both drawables must be assigned before setupRecyclerViewLayout runs below, because it
        // reads them to decide whether to add dividers. When either is null, that divider is
        // skipped.
        this.drawableH =
            KUtils.getResDrawable(R.drawable.item_decoration_horizontal_5)
        this.drawableV =
            KUtils.getResDrawable(R.drawable.item_decoration_vertical_5)

        // The adapter gets the same type value as the layout and is filled with list here, but it
        // is only attached to the RecyclerView at the end of init.
        this.adapter = GoodsAdapter(activity, type).apply { setData(list) }
        setupRecyclerViewLayout(type)
        // With nested scrolling off, this inner list does not take part in nested scrolling with
        // an enclosing scrolling parent.
        binding.recyclerView.setNestedScrollingEnabled(false)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            //recyclerView正在滚动时，需要暂停
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When KUtils.isActivityValid returns false, the state change is ignored and
                // UtilsGlide is neither paused nor resumed.
                if (!KUtils.isActivityValid()) {
                    return
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {  //滚动停止
                    UtilsGlide.resumeRequests()
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {  //手指拖动或者手指抬起也处于滑动状态
                    UtilsGlide.pauseRequests()
                }
            }
        })
        binding.recyclerView.setAdapter(adapter)
    }

    fun setBackground(col: String?) {
        applyHolderBackground(binding.llContent, col)
    }

    fun setMargin(left: Float, right: Float) {
        // The fourth argument is 5 only for the grid type 3 and 0 otherwise; the last argument is
        // always 3.
        setHorizontalPercentPadding(binding.llContent, left, right, if(type == 3) 5 else 0, 3)
        // The adapter receives the same left percentage as the container padding.
        adapter.bannerLeftPaddingPercent = left
    }

    private fun setupRecyclerViewLayout(type: Int) {
        when (type) {
            // Vertical list: only the vertical divider is added, and only when drawableV loaded.
            11 -> {//list
                binding.recyclerView.setLayoutManager(
                    LinearLayoutManager(
                        activity, RecyclerView.VERTICAL, false
                    )
                )
                if (drawableV != null) {
                    val decoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
                    decoration.setDrawable(drawableV)
                    binding.recyclerView.addItemDecoration(decoration)
                }
                return
            }
            3 -> {//grid
                // The span count is type itself, so this branch gives three columns. No divider
                // decoration is added.
                binding.recyclerView.setLayoutManager(
                    GridLayoutManager(
                        activity, type, RecyclerView.VERTICAL, false
                    )
                )
                return
            }
            2 -> {
                val layoutManager =
                    SafeStaggeredGridLayoutManager(
                        2,
                        StaggeredGridLayoutManager.VERTICAL
                    )
                // This layout manager is attached through its own attachRecyclerView rather than
                // setLayoutManager.
                layoutManager.attachRecyclerView(binding.recyclerView)
                if (drawableH != null) {
                    val decoration = DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL)
                    decoration.setDrawable(drawableH)
                    binding.recyclerView.addItemDecoration(decoration)
                }
                // After both dividers are added, the RecyclerView padding is set to 0 on the left,
                // top and right and to 2 px at the bottom.
                if (drawableV != null) {
                    val decoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
                    decoration.setDrawable(drawableV)
                    binding.recyclerView.addItemDecoration(decoration)
                }
                // 添加左、上、右、下边距
                binding.recyclerView.setPadding(0, 0, 0, 2)
                return
            }
            else -> return
        }
    }

    companion object {
        /**
         * The binding is inflated with attachToParent false, because RecyclerView attaches holder
         * views itself.
         */
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity,
            list: MutableList<ProductModel>?,
            type: Int
        ): HolderGoodsVertical {
            return HolderGoodsVertical(
                activity, ItemHome5Binding.inflate(inflater, parent, false), list, type
            )
        }
    }
}
