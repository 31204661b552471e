/*
 * Shows product replacement pairs, the old product beside the new one, each with image, name, unit
 * price, quantity and line total. A bottom figure gives the old total minus the new total, floored
 * at zero. The list passed to the constructor becomes the adapter's starting data.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemProductReplaceBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ProductReplaceItem
import com.calrorix.liqws.utils.KUtils

import java.math.BigDecimal

class OrderProductReplaceAdapter(data: MutableList<ProductReplaceItem>) : BaseQuickAdapter<ProductReplaceItem, OrderProductReplaceAdapter.VH>(data) {

    class VH(parent: ViewGroup, val binding: ItemProductReplaceBinding = ItemProductReplaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: ProductReplaceItem?) {
        val replaceItem = item ?: return
        /**
         * Each total is price times quantity through KUtils.multiplyAndRoundToTwoDecimal. For
         * example, old 12.5×2 gives 25.0 and new 9.99×3 gives 29.97, so the difference is −4.97.
         */
        val oldGoodsTotalPrice = KUtils.multiplyAndRoundToTwoDecimal(replaceItem.oldPrice, replaceItem.oldQty)
        val newGoodsTotalPrice = KUtils.multiplyAndRoundToTwoDecimal(replaceItem.newPrice, replaceItem.newQty)
        val subtractTotalPrice = oldGoodsTotalPrice - newGoodsTotalPrice
        /**
         * A difference below zero, such as the −4.97 above, is shown as 0.0, so the figure is
         * never negative.
         */
        val replacePrice = if (subtractTotalPrice < 0) 0.0 else subtractTotalPrice
        val binding = holder.binding
        UtilsGlide.load(replaceItem.oldProductImageURL, binding.ivOldGoods)
        UtilsGlide.load(replaceItem.newProductImageURL, binding.ivNewGoods)
        binding.tvOldGoodsName.text = KUtils.emptyStringIfNull(replaceItem.oldProductName)
        binding.tvOldGoodsPrice.text = KUtils.formatDecimalAndCurrencySpan(
            KUtils.getResString(
                R.string.format_currency_symbol_12,
                KUtils.formatIntegerIfZeroDecimal(replaceItem.oldPrice)
            )
        )
        binding.tvOldGoodsNum.text = KUtils.getResString(
            R.string.format_x_2,
            BigDecimal(replaceItem.oldQty.toString()).stripTrailingZeros().toPlainString()
        )
        /**
         * Line totals use format_currency_symbol_6 directly, while unit prices go through
         * formatIntegerIfZeroDecimal and formatDecimalAndCurrencySpan.
         */
        binding.tvOldGoodsTotalPrice.text = KUtils.getResString(R.string.format_currency_symbol_6, oldGoodsTotalPrice)

        binding.tvNewGoodsName.text = KUtils.emptyStringIfNull(replaceItem.newProductName)
        binding.tvNewGoodsPrice.text = KUtils.formatDecimalAndCurrencySpan(
            KUtils.getResString(
                R.string.format_currency_symbol_12,
                KUtils.formatIntegerIfZeroDecimal(replaceItem.newPrice)
            )
        )
        binding.tvNewGoodsNum.text = KUtils.getResString(
            R.string.format_x_2,
            BigDecimal(replaceItem.newQty.toString()).stripTrailingZeros().toPlainString()
        )
        binding.tvNewGoodsTotalPrice.text = KUtils.getResString(R.string.format_currency_symbol_6, newGoodsTotalPrice)

        /**
         * The difference uses format_currency_symbol_12 after formatIntegerIfZeroDecimal, but
         * without the span styling that the unit prices get.
         */
        binding.tvReplacePrice.text = KUtils.getResString(
            R.string.format_currency_symbol_12,
            KUtils.formatIntegerIfZeroDecimal(replacePrice)
        )
    }
}
