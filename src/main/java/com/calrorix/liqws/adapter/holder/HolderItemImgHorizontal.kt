/*
 * Wraps a row whose RecyclerView shows a category list in one horizontal line. A
 * HomeCategoryAdapter is built once per holder from the list and type given to create, and init
 * installs it together with the layout manager. create inflates the row binding without attaching
 * it to the parent, because RecyclerView attaches item views itself.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.HomeCategoryAdapter
import com.calrorix.liqws.databinding.O2oItemService4Binding
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.UtilsDensity

class HolderItemImgHorizontal(
    act: MainActivity, binding: O2oItemService4Binding, categoryList: List<JsPageContentDetailBean>?,
    type: Int
) :
    DynamicBaseHolder<O2oItemService4Binding>(binding) {

    /**
     * This is the same instance that init sets on the RecyclerView, so data changes made through
     * this public reference show in this row.
     */
    val adapter: HomeCategoryAdapter = HomeCategoryAdapter(act, categoryList, type)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
    }

    fun setBackground(col: String?) {
        applyHolderBackground(binding.recyclerView, col)
    }

    /**
     * Passes a top value of 0 and a bottom value of 10dp, converted to pixels, along with the
     * caller's left and right values.
     */
    fun setPadding(left: Float, right: Float) =
        setHorizontalPercentPadding(binding.llContent, left, right, 0, UtilsDensity.dip2px(10f))

    companion object {
        fun create(
            inflater: LayoutInflater, parent: ViewGroup, activity: MainActivity,
            categoryList: List<JsPageContentDetailBean>?, type: Int
        ): HolderItemImgHorizontal {
            val rowBinding = O2oItemService4Binding.inflate(inflater, parent, false)
            return HolderItemImgHorizontal(activity, rowBinding, categoryList, type)
        }
    }
}
