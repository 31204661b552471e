/*
 * Lists the coupon offers on a product page, and each row nests a vertical list of that offer's
 * detail entries in its own GoodsDetailCouponChildAdapter. Both the claim button and a check in
 * the nested list pass the offer's ID to onCheck. An offer already given out shows a disabled
 * claim label and is marked as unusable in its nested list.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemDiscountCouponBinding
import com.calrorix.liqws.model.DiscountCouponModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

/**
 * 商品详情-领取优惠券
 */
class GoodsDetailCouponAdapter(
    private val activity: AppCompatActivity,
    private val onCheck: ((id: String) -> Unit)? = null,
    list: List<DiscountCouponModel>,
) : BaseQuickAdapter<DiscountCouponModel, GoodsDetailCouponAdapter.VH>(list) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val dataBinding = ItemDiscountCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(dataBinding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: DiscountCouponModel?) {
        if (item == null) return

        holder.bind(item)
    }

    /**
     * Inner so holders can reach activity and onCheck; each holder creates its child adapter once
     * and reuses it across binds.
     */
    inner class VH(private val binding: ItemDiscountCouponBinding) : RecyclerView.ViewHolder(binding.root) {
        private val adapter: GoodsDetailCouponChildAdapter = GoodsDetailCouponChildAdapter()

        init {
            binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.recyclerView.adapter = adapter
        }

        fun bind(item: DiscountCouponModel) {
            // Offers already given out are marked as not usable in the nested list.
            adapter.setCanUse(!item.isGiveOut)
            adapter.submitList(item.detailList.toList())
            // Replaced on every bind, so a recycled holder reports this row's ID and not one from
            // an earlier row.
            adapter.setOnChecked { _, _, _ ->
                onCheck?.invoke(KUtils.emptyStringIfNull(item.ID))
            }
            binding.tvTitle.text = KUtils.emptyStringIfNull(item.giftTokenGiveOutName)

            // Both branches set the text and the enabled state, so a recycled holder never keeps
            // the other state.
            if (item.isGiveOut) {
                binding.tvReceive.text = KUtils.getResString(R.string.label_claim_2)
                binding.tvReceive.isEnabled = false
            } else {
                binding.tvReceive.text = KUtils.getResString(R.string.hint_tap_claim)
                binding.tvReceive.isEnabled = true
            }

            binding.tvReceive.setOnClickListener {
                // Debounced with AntiShake, and a disabled button receives no clicks.
                if (AntiShake.check(it)) return@setOnClickListener
                onCheck?.invoke(KUtils.emptyStringIfNull(item.ID))
            }
        }

    }

}
