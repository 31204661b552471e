/*
 * Shows category tabs from a list diffed with ClassifyModel.DIFF_CALLBACK, highlighting the item
 * whose isChecked is set. Item IDs come from each model's ID hash, so RecyclerView can keep views
 * matched to tabs across updates. Recycling resets the tab's colour, background, animation and
 * tags before the holder is reused.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseDifferAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemClassifyTabBinding
import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

/**
 * 类型标签
 */
class ClassifyTabAdapter :
    BaseDifferAdapter<ClassifyModel, ClassifyTabAdapter.VH>(ClassifyModel.DIFF_CALLBACK) {

    init {
        // This is called in init, before any RecyclerView observes the adapter, because stable IDs
        // cannot be switched once observers are registered.
        setHasStableIds(true)
    }

    protected override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: ClassifyModel?
    ) {
        item ?: return
        val tvClassifyTab = holder.binding.tvClassifyTab
        KUtils.optimizeSetText(tvClassifyTab, item.className)
        // Both branches set the colour and background, so a recycled view never keeps the previous
        // tab's checked look.
        if (item.isChecked) {
            tvClassifyTab.setTextColor(MyApplication.self.brandPrimaryColor)
            tvClassifyTab.setBackgroundResource(R.drawable.tab_indicator_secondary)
        } else {
            tvClassifyTab.setTextColor(MyApplication.self.blackColor)
            tvClassifyTab.setBackgroundResource(R.drawable.tab_indicator_normal)
        }
    }

    override fun getItemId(position: Int): Long {
        // The ID is the hash of the model's ID. If the item or its ID is null, the position is
        // used instead.
        return getItem(position)?.ID?.hashCode()?.toLong() ?: position.toLong()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? VH) ?: return
        try {
            // 清除所有可能的动画和状态
            val tvClassifyTab = holder.binding.tvClassifyTab
            // A resource value of 0 removes the background, and the next bind sets it again.
            tvClassifyTab.setBackgroundResource(0)
            tvClassifyTab.setTextColor(MyApplication.self.blackColor)
            tvClassifyTab.clearAnimation()
            tvClassifyTab.jumpDrawablesToCurrentState()
            tvClassifyTab.tag = null
            holder.itemView.clearAnimation()
            holder.itemView.jumpDrawablesToCurrentState()
            holder.itemView.tag = null
        } catch (e: Exception) {
            KLog.eLog("ClassifyTabAdapter onViewRecycled异常: ${e.message}")
        }
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        try {
            val vh = holder as? VH
            vh?.binding?.tvClassifyTab?.let { tv ->
                tv.clearAnimation()
                tv.jumpDrawablesToCurrentState()
            }
            holder.itemView.clearAnimation()
            holder.itemView.jumpDrawablesToCurrentState()
        } catch (e: Exception) {
            KLog.eLog("ClassifyTabAdapter onFailedToRecycleView异常: ${e.message}")
        }
        // Returning true tells RecyclerView to recycle the holder even though the view reported
        // transient state.
        return true
    }


    /**
     * By default the binding is inflated into the parent without being attached, as RecyclerView
     * requires.
     */
    class VH(parent: ViewGroup, val binding: ItemClassifyTabBinding = ItemClassifyTabBinding.inflate(
        LayoutInflater.from(parent.context),
        parent, false
    )) : RecyclerView.ViewHolder(binding.root)
}
