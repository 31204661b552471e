/*
 * Shows a list of GoToBackTimeSelect entries as checkable rows, each labelled with its day and
 * checked from its select flag. The list goes to BaseQuickAdapter, which calls onCreateViewHolder
 * and then onBindViewHolder for each row.
 */
package com.calrorix.liqws.dialog.adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.databinding.ItemPickTimeBinding
import com.calrorix.liqws.model.GoToBackTimeSelect

class ApplyAfterSalesPickTimeLeftAdapter(list: MutableList<GoToBackTimeSelect>) :
    BaseQuickAdapter<GoToBackTimeSelect, ApplyAfterSalesPickTimeLeftAdapter.VH>(list) {


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: GoToBackTimeSelect?) {
        item ?: return
        val cbPickTime = holder.binding.cbPickTime
        cbPickTime.text = item.day
        // The checked state is set on every bind, so a recycled row never keeps the check of the
        // item it showed before.
        cbPickTime.isChecked = item.select
    }

    class VH(parent: ViewGroup, val binding: ItemPickTimeBinding=ItemPickTimeBinding.inflate(
        LayoutInflater.from(parent.context)
        , parent, false)) : RecyclerView.ViewHolder(binding.root)

}
