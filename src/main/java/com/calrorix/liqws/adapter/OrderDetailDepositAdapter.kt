/*
 * Renders the deposit entries of one order line as rows of a name and a formatted price.
 * OrderDetailListAdapter creates one instance per row holder and submits the product's yjList to
 * it on every bind.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemOrderDetailDepositBinding
import com.calrorix.liqws.model.YJListModel
import com.calrorix.liqws.utils.KUtils

class OrderDetailDepositAdapter : BaseQuickAdapter<YJListModel, OrderDetailDepositAdapter.VH>() {

    class VH(parent: ViewGroup, val binding: ItemOrderDetailDepositBinding = ItemOrderDetailDepositBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: YJListModel?) {
        /**
         * A null item is skipped without touching the views.
         */
        val yjList = item ?: return
        val binding = holder.binding
        binding.tvDepositName.text = yjList.displayName
        /**
         * memberPrice and qty fill the format_currency_symbol_3 string resource in that order.
         */
        binding.tvDepositPrice.text = KUtils.getResString(
            R.string.format_currency_symbol_3,
            yjList.memberPrice,
            yjList.qty
        )
    }
}
