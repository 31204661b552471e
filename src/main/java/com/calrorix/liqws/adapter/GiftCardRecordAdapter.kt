/*
 * Lists a gift card's usage records, one row per GiftCardModel. Each row fills its status, amount,
 * time, balance and order number from the model through string-resource formats.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemGiftCardRecordListBinding
import com.calrorix.liqws.model.GiftCardModel
import com.calrorix.liqws.utils.KUtils.getResColor
import com.calrorix.liqws.utils.KUtils.getResString

class GiftCardRecordAdapter : BaseQuickAdapter<GiftCardModel, GiftCardRecordAdapter.VH>() {

    class VH(val binding: ItemGiftCardRecordListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding =
            ItemGiftCardRecordListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    /**
     * Null items leave the row's previous content unchanged.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: GiftCardModel?) {
        if (item == null) {
            return
        }
        // Only an infoType of exactly "B" counts as a refund; any other value, including null,
        // gets the other label and colour.
        val isRefund = item.infoType == "B"
        val tvStatus = holder.binding.tvStatus
        tvStatus.text = if (isRefund) getResString(R.string.label_refund) else getResString(R.string.label_short_text_23)
        // Colour is set along with the text on every bind so a recycled row never keeps the
        // previous row's colour.
        holder.binding.tvStatus.setTextColor(getResColor(if (isRefund) R.color.brand_primary else R.color.bar_blue))
        val tvPrice = holder.binding.tvPrice
        tvPrice.text = getResString(R.string.format_amount, item.useAmount)
        val tvTime = holder.binding.tvTime
        tvTime.text = getResString(R.string.format_time, item.createTime)
        val tvBalance = holder.binding.tvBalance
        tvBalance.text = getResString(R.string.format_balance, item.balance)
        val tvNumber = holder.binding.tvNumber
        tvNumber.text = getResString(R.string.format_order_number, item.billID)
    }
}
