/*
 * Lays out a category list in a vertical grid whose column count the caller chooses, using the
 * same row binding as the horizontal variant. The adapter and grid manager are created once in
 * init, so spanCount stays fixed for the life of the holder. A different column count needs a new
 * holder made with create.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.HomeCategoryAdapter
import com.calrorix.liqws.databinding.O2oItemService4Binding
import com.calrorix.liqws.model.JsPageContentDetailBean

class HolderItemUncertainQuantityVertical(
    activity: MainActivity, binding: O2oItemService4Binding,
    categoryList: List<JsPageContentDetailBean>?, spanCount: Int, type: Int
) :
    DynamicBaseHolder<O2oItemService4Binding>(binding) {

    /**
     * Assigned once in init and also set on the RecyclerView, so updates made through this
     * reference appear in the grid.
     */
    val adapter: HomeCategoryAdapter

    init {
        adapter = HomeCategoryAdapter(activity, categoryList, type)
        // Items fill rows from left to right. For example, a spanCount of 4 with 10 items gives
        // rows of 4, 4 and 2.
        val gridLayoutManager = GridLayoutManager(activity, spanCount, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter
    }

    fun setBackground(col: String?) {
        applyHolderBackground(binding.recyclerView, col)
    }

    /**
     * Sends the left and right values to the base padding helper on llContent, with no top or
     * bottom arguments.
     */
    fun setMargin(left: Float, right: Float) =
        setHorizontalPercentPadding(binding.llContent, left, right)

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity,
            categoryList: List<JsPageContentDetailBean>?,
            spanCount: Int,
            type: Int
        ): HolderItemUncertainQuantityVertical {
            val rowBinding = O2oItemService4Binding.inflate(inflater, parent, false)
            return HolderItemUncertainQuantityVertical(activity, rowBinding, categoryList, spanCount, type)
        }
    }
}
