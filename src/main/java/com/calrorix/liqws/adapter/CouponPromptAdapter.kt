/*
 * Binds PromotionModel rows from BaseQuickAdapter's item list. The tag text comes from
 * getPromoTitleName2 applied to promotionType. Whether the header shows is decided by the bind
 * position alone.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.databinding.ItemCouponPromptBinding
import com.calrorix.liqws.model.PromotionModel
import com.calrorix.liqws.utils.KUtils.getPromoTitleName2

/**
 * 大促活动提示：每行一个活动简称和类型标签，提示标题只在第一行显示。
 */
class CouponPromptAdapter : BaseQuickAdapter<PromotionModel, CouponPromptAdapter.VH>() {

    class VH(val binding: ItemCouponPromptBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(ItemCouponPromptBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: PromotionModel?) {
        // A null item leaves the holder showing whatever it was last bound to.
        item ?: return
        holder.binding.tvContent.text = item.promotionShortName
        // A recycled holder may carry the other state, so both cases are set.
        holder.binding.tvPrompt.visibility = if (position == 0) View.VISIBLE else View.GONE
        holder.binding.tvTag.text = item.promotionType.getPromoTitleName2()
    }
}
