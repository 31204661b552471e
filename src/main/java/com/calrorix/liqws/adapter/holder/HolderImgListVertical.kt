/*
 * Shows JsPageContentDetailBean entries as a vertical list. The constructor wraps brandList in a
 * ServiceImgAdapter and attaches it to a RecyclerView with a vertical LinearLayoutManager.
 * setBackground colours the RecyclerView itself, while setPadding pads the enclosing llContent.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.ServiceImgAdapter
import com.calrorix.liqws.databinding.O2oItemService4Binding
import com.calrorix.liqws.model.JsPageContentDetailBean

class HolderImgListVertical(
    act: MainActivity, binding: O2oItemService4Binding,
    brandList: MutableList<JsPageContentDetailBean>?
) : DynamicBaseHolder<O2oItemService4Binding>(binding) {
    val adapter: ServiceImgAdapter


    init {
        // brandList, which may be null, goes to ServiceImgAdapter as is, and this holder keeps no
        // reference of its own.
        adapter = ServiceImgAdapter(act, brandList)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(act, RecyclerView.VERTICAL, false))
        binding.recyclerView.setAdapter(adapter)
    }

    fun setBackground(col: String?) {
        applyHolderBackground(binding.recyclerView, col)
    }

    fun setPadding(left: Float, right: Float): Unit? =
        setHorizontalPercentPadding(binding.llContent, left, right)

    companion object {
        // Inflates O2oItemService4Binding without attaching it to parent and passes the list
        // straight to the constructor.
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity,
            brandList: MutableList<JsPageContentDetailBean>?
        ): HolderImgListVertical {
            return HolderImgListVertical(
                activity, O2oItemService4Binding.inflate(inflater, parent, false), brandList
            )
        }
    }
}
