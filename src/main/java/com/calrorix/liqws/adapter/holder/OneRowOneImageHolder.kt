/*
 * Builds a list row that stacks images vertically, each opening a web page when tapped. The
 * constructor sets the layout manager, registers the click listener and then attaches the adapter.
 * The factory inflates the container binding without attaching it to the parent.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.DynamicImageListAdapter
import com.calrorix.liqws.databinding.HolderDynamicRecyclerContainerBinding

/**
 * 一行一图片
 */
class OneRowOneImageHolder(
    act: MainActivity,
    binding: HolderDynamicRecyclerContainerBinding
) : DynamicBaseHolder<HolderDynamicRecyclerContainerBinding>(binding) {

    val adapter = DynamicImageListAdapter(0)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(act, RecyclerView.VERTICAL, false)
        // The item is looked up only at click time, so the listener uses whatever data the adapter
        // holds then. A null item at that position ends the handler without opening anything.
        adapter.setOnItemClickListener { _, _, position ->
            val model = adapter.getItem(position) ?: return@setOnItemClickListener
            act.mainRouter.openWeb(
                model.title,
                model.linkURL,
                0,
                model.backgroundImageURL
            )
        }
        binding.recyclerView.adapter = adapter
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity
        ): OneRowOneImageHolder {
            val binding = HolderDynamicRecyclerContainerBinding.inflate(inflater, parent, false)
            return OneRowOneImageHolder(activity, binding)
        }
    }
}
