/*
 * Fills each account list row from an AccountModel with the start of createTime, a formatted
 * outStockAddPrice, and an order identifier. Which identifier and which price format it shows
 * depend on the sign of that price.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemAccountListBinding
import com.calrorix.liqws.model.AccountModel
import com.calrorix.liqws.utils.KUtils

class AccountListAdapter : BaseQuickAdapter<AccountModel, AccountListAdapter.VH>() {

    class VH(val binding: ItemAccountListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val itemBinding = ItemAccountListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(itemBinding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: AccountModel?) {
        if (item == null) return
        // take(10) keeps at most the first ten characters, so "abcdefghijkl" shows as
        // "abcdefghij", and shorter strings stay whole.
        val showTime = KUtils.emptyStringIfNull(item.createTime.take(10))
        val showPrice = KUtils.formatIntegerIfZeroDecimal(item.outStockAddPrice)
        val itemBinding = holder.binding

        // Zero counts as non-negative, so 0f shows orderID with a currency format chosen by
        // payFlag. Any negative price shows orderBackID with the plain currency format.
        if (item.outStockAddPrice >= 0f) {
            itemBinding.tvOrderNumber.setText(KUtils.getResString(R.string.format_order_text, item.orderID))
            itemBinding.tvTime.setText(showTime)
            itemBinding.tvPrice.setText(
                if (item.payFlag) KUtils.getResString(R.string.format_currency_symbol_13, showPrice)
                else KUtils.getResString(R.string.format_currency_symbol_8, showPrice)
            )
        } else {
            itemBinding.tvOrderNumber.setText(KUtils.getResString(R.string.format_number, item.orderBackID))
            itemBinding.tvTime.setText(showTime)
            itemBinding.tvPrice.setText(KUtils.getResString(R.string.format_currency_symbol, showPrice))
        }
    }
}
