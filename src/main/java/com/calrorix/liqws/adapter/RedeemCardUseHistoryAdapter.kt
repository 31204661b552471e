/*
 * Lists usage records of a gift card. Each row shows the bill reference, the usage time, the
 * quantity changed, the quantity left and a fixed icon. Binding fills the texts from the record
 * through string resources and loads the same image for every row.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemRedeemCardUseHistoryBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.RedeemCardUseHistoryModel
import com.calrorix.liqws.utils.KUtils

class RedeemCardUseHistoryAdapter : BaseQuickAdapter<RedeemCardUseHistoryModel, RedeemCardUseHistoryAdapter.VH>() {

    class VH(
        parent: ViewGroup,
        val binding: ItemRedeemCardUseHistoryBinding = ItemRedeemCardUseHistoryBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH =
        VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: RedeemCardUseHistoryModel?) {
        val item = item ?: return

        val binding = holder.binding

        /**
         * Bill type and bill ID are joined with a full-width colon, so type "Order" and ID "123"
         * read "Order：123".
         */
        binding.tvOrderId.text =
            KUtils.emptyStringIfNull(item.billType) + "：" + KUtils.emptyStringIfNull(item.billID)
        binding.tvOrderTime.text = KUtils.getResString(
            R.string.format_usage_time, KUtils.emptyStringIfNull(item.createTime)
        )
        /**
         * useCount fills the change format and giftCount fills the remaining format. Both numbers
         * come from the record, and nothing is computed here.
         */
        binding.tvChangeNum.text = KUtils.getResString(R.string.format_quantity_change, item.useCount)
        binding.tvTotalNum.text = KUtils.getResString(R.string.format_remaining_quantity, item.giftCount)

        /**
         * The icon address is a constant, so every row loads the same image whatever the item is.
         */
        UtilsGlide.load("https://images.shop.example/O2O/Static/Page/memberCenter/GiftCount/UseDetail.png", binding.ivIcon)
    }
}
