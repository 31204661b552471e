/*
 * Binds SettingItemModel rows through BaseQuickAdapter. Each row gets an ItemSettingListBinding,
 * and binding sets its title and whether its top spacer and bottom divider show.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.databinding.ItemSettingListBinding
import com.calrorix.liqws.model.SettingItemModel

/**
 * 设置列表：每行一个标题，行前可留空白，行后可带分隔线。
 */
class SettingListAdapter : BaseQuickAdapter<SettingItemModel, SettingListAdapter.VH>() {

    class VH(val binding: ItemSettingListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(ItemSettingListBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: SettingItemModel?) {
        // A null item returns before any view is touched, so the row keeps whatever it last
        // showed.
        item ?: return
        holder.binding.tvSettingItem.text = item.title
        // GONE rather than INVISIBLE, so a hidden spacer or divider takes no space and the rows
        // close up.
        holder.binding.viewTopSpacer.visibility = if (item.showTopSpacer) View.VISIBLE else View.GONE
        holder.binding.viewDivider.visibility = if (item.showDivider) View.VISIBLE else View.GONE
    }
}
