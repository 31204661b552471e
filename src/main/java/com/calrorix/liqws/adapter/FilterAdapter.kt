/*
 * Shows the selected filter conditions as removable tags. onBindViewHolder picks a title for each
 * item and passes it to VH.bind. bind wires both the clear icon and the title to remove that item
 * from the adapter's list, submit the shorter list and then report the removed item's ID to the
 * listener set through setOnItemClick.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.databinding.ItemFilterBinding
import com.calrorix.liqws.model.FilterModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

/**
 * 筛选条件标签适配器
 * <p>
 * 用于显示已选中的筛选条件标签
 *
 */
class FilterAdapter : BaseQuickAdapter<FilterModel, FilterAdapter.VH>() {

    /**
     * 条目点击监听器
     */
    fun interface OnItemClick {
        fun onItemClick(tag: String, position: Int)
    }

    private var onItemClick: OnItemClick? = null

    fun setOnItemClick(listener: OnItemClick?) {
        onItemClick = listener
    }

    /**
     * ViewHolder
     */
    inner class VH(private val binding: ItemFilterBinding) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind(item: FilterModel, title: String) {
            binding.apply {
                // 设置标题
                tvTitle.text = title
                
                // Removal matches by equality against the current items, so a click that arrives
                // after the item is already gone does nothing and the listener is not called a
                // second time.
                val handleClickOnce = { 
                    val newList = items.toMutableList()
                    if (newList.remove(item)) {
                        submitList(newList)
                        // This runs after submitList, and the position argument is always 0 rather
                        // than the removed item's index.
                        onItemClick?.onItemClick(KUtils.emptyStringIfNull(item.ID), 0)
                    }
                }
                // 删除当前筛选条件
                ivClear.setOnClickListener {
                    if (AntiShake.check(it)) return@setOnClickListener
                    handleClickOnce()
                }
                tvTitle.setOnClickListener {
                    if (AntiShake.check(it)) return@setOnClickListener
                    handleClickOnce()
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = ItemFilterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: FilterModel?) {
        val bean = item ?: return
        // The title is taken from brandName first, then className, then valueName, so an item
        // whose brandName KUtils.isNull flags but whose className is "Shoes" shows "Shoes".
        val title = when {
            !KUtils.isNull(bean.brandName) -> bean.brandName
            !KUtils.isNull(bean.className) -> bean.className
            else -> bean.valueName
        }
        holder.bind(bean, KUtils.emptyStringIfNull(title))
    }
}
