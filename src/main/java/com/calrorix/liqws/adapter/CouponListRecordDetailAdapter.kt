/*
 * Shows coupon usage records in a RecyclerView, one row per CouponModel, and sends taps on a row's
 * bill-type label to an order or after-sales detail screen. Each VH installs its click listener
 * once in init, then remembers the item it was last bound to in currentItem. The listener reads
 * that field at tap time, so a recycled row always routes by the record it currently shows. The
 * label's red or yellow background is chosen on each bind from billTypeTag.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.ItemCouponRecordDetailBinding
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class CouponListRecordDetailAdapter(private val activity: MainActivity) :
    BaseQuickAdapter<CouponModel, CouponListRecordDetailAdapter.VH>() {

    /**
     * Both backgrounds are loaded once per adapter; each row draws its own copy of them.
     */
    private val bgRed: Drawable? =
        KUtils.getResDrawable(R.drawable.bg_frame_red_center_red_left_top_right_bottom_50)
    private val bgYellow: Drawable? =
        KUtils.getResDrawable(R.drawable.bg_frame_yellow_center_yellow_left_top_right_bottom_10)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val binding = ItemCouponRecordDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VH(binding)
    }

    /**
     * A null item leaves the holder unchanged, so it keeps showing whatever it was last bound to.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: CouponModel?) {
        if (item == null) return
        holder.bind(item)
    }

    inner class VH(private val binding: ItemCouponRecordDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This stays null until the first bind, and a tap on the row is ignored until then. Every
         * bind replaces it, which is what keeps the single listener from init pointed at the right
         * record.
         */
        private var currentItem: CouponModel? = null

        init {
            binding.tvInfo.setOnClickListener { v ->
                if (AntiShake.check(v)) return@setOnClickListener
                // A null bill ID becomes a string here, so the prefix checks below never see null.
                val billId = KUtils.emptyStringIfNull(currentItem?.billID)
                if (KUtils.isNull(billId)) return@setOnClickListener

                // "RO" bills are orders, "OB" bills are after-sales records
                when {
                    // The full ID is passed on, e.g. "RO123" opens order detail for "RO123". An ID
                    // with any other prefix falls through both branches and the tap does nothing.
                    billId.startsWith("RO") -> activity.mainRouter.openOrderDetail(billId)
                    billId.startsWith("OB") -> activity.mainRouter.openAfterSalesDetail(billId)
                }
            }
        }

        fun bind(item: CouponModel) {
            currentItem = item

            binding.tvInfo.text = KUtils.emptyStringIfNull(item.billType)
            binding.tvName.text = KUtils.emptyStringIfNull(item.supplierName)
            binding.tvOrderNumber.text = KUtils.emptyStringIfNull(item.billID)
            binding.tvMoneyNum.text = KUtils.formatIntegerIfZeroDecimal(item.amount)
            binding.tvTime.text = KUtils.emptyStringIfNull(item.createTime)

            // A tag of exactly "O" picks red, and any other value, including null, picks yellow.
            // newDrawable gives each row its own instance, so one row's drawable state can't leak
            // into another. When there is no constant state, the shared drawable is used as is.
            binding.tvInfo.background =
                (if (item.billTypeTag == "O") bgRed else bgYellow)
                    ?.let { it.constantState?.newDrawable(binding.tvInfo.resources) ?: it }
        }
    }
}
