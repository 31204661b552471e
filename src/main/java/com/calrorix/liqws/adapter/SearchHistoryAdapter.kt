/*
 * Shows search-history keywords in a RecyclerView through BaseQuickAdapter: onCreateViewHolder
 * inflates one ItemSearchBinding row, and onBindViewHolder writes the item's keyword into it.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.databinding.ItemSearchBinding
import com.calrorix.liqws.model.KeywordModel

/**
 * 搜索历史：每个关键词一格。
 */
class SearchHistoryAdapter : BaseQuickAdapter<KeywordModel, SearchHistoryAdapter.VH>() {

    class VH(val binding: ItemSearchBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(ItemSearchBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: KeywordModel?) {
        // A null item or a null keyword becomes an empty string, so a reused row never keeps the
        // previous keyword's text.
        holder.binding.tvContent.text = item?.keyword.orEmpty()
    }
}
