/*
 * Binds each coupon on a gift-coupon card: minimum spend and face value as trimmed amounts, the
 * name, the validity start and end, a usable marker, and a tap target that shows the coupon's
 * remark in a WarnDialog. Dates come from the use-time fields, with the plain begin and end fields
 * as a fallback.
 */
package com.calrorix.liqws.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.ItemDiscountCouponChildBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDate
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("NotifyDataSetChanged")
class DiscountCouponChildAdapter(private val activity: MainActivity) :
    BaseQuickAdapter<CouponModel, DiscountCouponChildAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(
            ItemDiscountCouponChildBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CouponModel?) {
        // A null item is skipped, leaving the recycled view with its previous content.
        if (item == null) {
            return
        }
        holder.bind(item)
    }


    inner class VH(private val binding: ItemDiscountCouponChildBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: CouponModel) {
            //满x元可用
            binding.tvFull.text = KUtils.getResString(
                R.string.format_available,
                KUtils.formatIntegerIfZeroDecimal(model.useAmount)
                    .removeSuffix(".00")
            )
            //优惠券面额
            binding.tvMoney.text = KUtils.formatIntegerIfZeroDecimal(model.amount)
                .removeSuffix(".00")
            //优惠券名称
            binding.tvTitle.text = KUtils.emptyStringIfNull(model.giftTokenName)

            //有效期
            var timeHs = model.useBeginTime
            // The use-begin time wins, and beginTime is read only when KUtils.isNull rejects it.
            if (KUtils.isNull(timeHs)) {
                timeHs = model.beginTime
            }
            // A value longer than 19 characters is cut to its first 19; for example, a
            // 25-character string keeps characters 0 to 18, while shorter strings pass unchanged.
            if (timeHs.isNotEmpty() && timeHs.length > 19) {
                timeHs = timeHs.substring(0, 19)
            }
            var timeHE = model.useEndTime
            if (KUtils.isNull(timeHE)) {
                timeHE = model.endTime
            }
            if (timeHE.isNotEmpty() && timeHE.length > 19) {
                timeHE = timeHE.substring(0, 19)
            }
            binding.tvTime.text =
                KUtils.getResString(R.string.format_validity_period_3, timeHs)
            //到期时间
            binding.tvTimeEnd1.text = KUtils.getResString(R.string.format_short_text_4, timeHE)
            // A coupon counts as usable when useFlag is N in either case and endTime, not the
            // useEndTime shown above, parses to an instant still in the future. For example, an
            // endTime one second in the past gives a negative difference and hides the marker.
            val isUse =
                model.useFlag.equals("N", ignoreCase = true)
                        && UtilsDate.dateToLong(model.endTime) - System.currentTimeMillis() > 0
            binding.tvUse.visibility = if (isUse) View.VISIBLE else View.GONE
            // Each bind replaces the previous listener, so the dialog always shows the remark of
            // the model bound last.
            binding.tvPrompt.setOnClickListener { view ->
                if (AntiShake.check(view)) {
                    return@setOnClickListener
                }
                WarnDialog(
                    activity, null,
                    KUtils.emptyStringIfNull(model.displayRemark), null, null
                ).show()
            }
        }
    }
}
