/*
 * Builds a list row whose nested RecyclerView scrolls action images horizontally in a single line.
 * The constructor creates the adapter with the given type and attaches it along with a horizontal
 * LinearLayoutManager. The factory inflates the shared container binding without attaching it to
 * the parent and passes activity and type straight through.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.DynamicImageActionAdapter
import com.calrorix.liqws.databinding.HolderDynamicRecyclerContainerBinding

/**
 * 一行可滑动显示的图片列表
 */
class OneRowSlidingImagesHolder(
    act: MainActivity,
    binding: HolderDynamicRecyclerContainerBinding,
    type: Int
) : DynamicBaseHolder<HolderDynamicRecyclerContainerBinding>(binding) {

    val adapter = DynamicImageActionAdapter(act, type)

    init {
        // No span count here; reverseLayout false keeps the first item at the start edge.
        binding.recyclerView.layoutManager = LinearLayoutManager(act, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
    }

    companion object {
        /**
         * 创建ViewHolder实例
         * @param inflater LayoutInflater
         * @param parent ViewGroup
         * @param activity 上下文：MainActivity
         * @return ViewHolder
         */
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity,
            type: Int
        ): OneRowSlidingImagesHolder {
            val binding = HolderDynamicRecyclerContainerBinding.inflate(inflater, parent, false)
            return OneRowSlidingImagesHolder(activity, binding, type)
        }
    }
}
