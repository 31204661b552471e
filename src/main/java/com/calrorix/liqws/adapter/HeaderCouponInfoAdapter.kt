/*
 * Shows coupon amounts as a compact header list, with each amount formatted into a short text
 * resource. Every row carries the same action: tapping anywhere on it calls the single OkClick
 * listener, and no information about which coupon was tapped is passed.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemHeaderCouponInfoCouponBinding
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class HeaderCouponInfoAdapter :
    BaseQuickAdapter<CouponModel, HeaderCouponInfoAdapter.VH>() {

    // 立即领取
    private var okClick: OkClick? = null

    fun setOkClick(ok: OkClick?) {
        okClick = ok
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(ItemHeaderCouponInfoCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CouponModel?) {
        // A null item leaves the row's previous text in place.
        item ?: return

        // 1、金额
        holder.binding.tvPrice.text = KUtils.getResString(R.string.format_short_text_3, KUtils.formatIntegerIfZeroDecimal(item.amount))
    }

    inner class VH(val binding: ItemHeaderCouponInfoCouponBinding) :
        RecyclerView.ViewHolder(binding.root) {
            
            /**
             * The click listener is attached once, when the holder is created. Because okClick is
             * read at click time, a listener set later through setOkClick still takes effect.
             */
            init {
                binding.root.setOnClickListener {
                    if (!AntiShake.check(it)) {
                        okClick?.okClick()
                    }
                }
            }
        }

    fun interface OkClick {
        fun okClick()
    }
}
