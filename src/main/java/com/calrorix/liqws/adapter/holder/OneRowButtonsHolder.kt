/*
 * Builds a list row whose nested RecyclerView lays out action images in a vertical grid of
 * spanCount columns. The factory inflates the shared container binding without attaching it to the
 * parent. The constructor then creates the adapter and wires it into the RecyclerView.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.DynamicImageActionAdapter
import com.calrorix.liqws.databinding.HolderDynamicRecyclerContainerBinding

/**
 * 一行按钮
 */
class OneRowButtonsHolder(
    activity: MainActivity,
    binding: HolderDynamicRecyclerContainerBinding,
    spanCount: Int,
    type: Int
) : DynamicBaseHolder<HolderDynamicRecyclerContainerBinding>(binding) {

    /**
     * Public so callers can reach the adapter; type is passed to it unchanged.
     */
    val adapter = DynamicImageActionAdapter(activity, type)

    init {
        binding.recyclerView.layoutManager = GridLayoutManager(activity, spanCount, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity,
            spanCount: Int,
            type: Int
        ): OneRowButtonsHolder {
            val binding = HolderDynamicRecyclerContainerBinding.inflate(inflater, parent, false)
            return OneRowButtonsHolder(activity, binding, spanCount, type)
        }
    }
}
