/*
 * Shows a single footer row with the bottom-line hint text under a list. The ClassifyModel item is
 * never read, so the row looks the same whatever item is set.
 */
package com.calrorix.liqws.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemDefaultFootBinding
import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.utils.KUtils
import android.content.Context

/**
 * 列表底部提示适配器
 * <p>
 * 用于在列表底部显示到底提示
 *
 */
class FooterAdapter : BaseSingleItemAdapter<ClassifyModel, FooterAdapter.VH>() {

    /**
     * ViewHolder
     */
    class VH(parent: ViewGroup, val binding: ItemDefaultFootBinding = ItemDefaultFootBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * Visibility is set to VISIBLE on every bind, so the row shows again even if its root view was
     * hidden elsewhere.
     */
    override fun onBindViewHolder(holder: VH, item: ClassifyModel?) {
        // 设置底部提示文本
        holder.binding.tvTitle.text = KUtils.getResString(R.string.label_bottom_line)
        
        // 设置可见性
        holder.binding.root.visibility = View.VISIBLE
    }
}
