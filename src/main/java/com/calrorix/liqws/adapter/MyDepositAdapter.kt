/*
 * Renders one row per Deposit, filling the order id, receiving address, product name, unit deposit
 * price and returnable quantity from formatted resource strings, plus two images. The adapter
 * starts empty and gets its items through the base adapter's list submission, and binding reads
 * only the current item.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemMyDepositBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.Deposit
import com.calrorix.liqws.utils.KUtils

class MyDepositAdapter : BaseQuickAdapter<Deposit, MyDepositAdapter.VH>() {

    /**
     * viewHolder
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemMyDepositBinding = ItemMyDepositBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: Deposit?) {
        if (item == null) return
        holder.binding.run {
            tvOrderId.text = KUtils.getResString(R.string.format_order_text, item.orderID)
            // The address and product name go through emptyStringIfNull, so the formatted labels
            // are still filled when those fields are null.
            tvAddress.text = KUtils.getResString(R.string.format_address,
                KUtils.emptyStringIfNull(item.receiveAddr))
            tvGoodsName.text = KUtils.emptyStringIfNull(item.productName)
            // Price and quantity are formatted by the same helper before being placed into their
            // resource formats.
            tvGoodsPrice.text = KUtils.getResString(R.string.format_single_deposit,
                KUtils.formatIntegerIfZeroDecimal(item.price))
            tvDepositCount.text = KUtils.getResString(R.string.format_returnable_quantity,
                KUtils.formatIntegerIfZeroDecimal(item.qty))
            UtilsGlide.load(item.imageURL, ivGoods)
            // Every row loads the same fixed remote image for the deposit icon.
            UtilsGlide.load("https://images.shop.example/O2O/Static/Page/memberCenter/Deposit/DepositOrder.png", ivDepositIcon)
        }
    }

}
