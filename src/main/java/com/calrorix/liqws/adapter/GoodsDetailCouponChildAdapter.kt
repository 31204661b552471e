/*
 * Binds coupon rows for a goods detail list. Each row shows an amount, a name, a shortened remark,
 * a usage threshold, an expiry and a claim button. The adapter-wide canUse flag and each coupon's
 * useTime together decide whether the button appears as already claimed and disabled. A click on
 * an enabled button that passes the AntiShake check reports the coupon's ID, name and amount to
 * the listener set through setOnChecked.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemCouponGoodsDetailBinding
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class GoodsDetailCouponChildAdapter :
    BaseQuickAdapter<CouponModel, GoodsDetailCouponChildAdapter.VH>() {
    // 选中监听
    private var onCheckedListener: OnChecked? = null

    // 是否可用(对应券的选择与不选择)
    private var canUse = true

    fun setOnChecked(oc: OnChecked?) {
        this.onCheckedListener = oc
    }

    /**
     * Only rows bound after this call see the new value, because no refresh is triggered here.
     */
    fun setCanUse(b: Boolean) {
        this.canUse = b
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(ItemCouponGoodsDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CouponModel?) {
        // A null item leaves the holder showing whatever it was last bound to.
        item ?: return

        holder.bind(item)
    }

    inner class VH(private val binding: ItemCouponGoodsDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: CouponModel) {
            // 1、金额
            binding.tvMoney.text = KUtils.formatIntegerIfZeroDecimal(model.amount)
            // 2、名称
            binding.tvTitle.text = KUtils.emptyStringIfNull(model.giftTokenName)
            // 3、备注说明
            val remark = model.displayRemark
            // A remark longer than 30 characters is cut to its first 30 and placed into a format
            // string. Shorter remarks are shown as they are.
            binding.tvPrompt.text = if (remark.length > 30) {
                KUtils.getResString(R.string.format_content_text_4, remark.substring(0, 30))
            } else {
                remark
            }
            // 4、使用门槛
            binding.tvFull.text = KUtils.getResString(R.string.format_available, model.useAmount)
            // 5、有效期(领取使用有效期)
            var validPeriod = model.useEndTime

            // useEndTime takes precedence, and endTime is the fallback when KUtils.isNull reports
            // useEndTime as missing.
            if (KUtils.isNull(validPeriod)) {
                validPeriod = model.endTime
            }
            if (validPeriod.isNotEmpty()) {
                // A longer value is cut to its first 19 characters before display.
                if (validPeriod.length > 19) {
                    validPeriod = validPeriod.substring(0, 19)
                }
            }
            if (validPeriod.isNotEmpty()) {
                binding.tvTime.text = KUtils.getResString(R.string.format_content_text_6, validPeriod)
                binding.tvTime.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the row's layout space when there is no period
                // to show.
                binding.tvTime.visibility = View.INVISIBLE
            }

            // 6、是否被使用
            // 使用时间不为空或不可用时视为已领取
            val hasGet = if (KUtils.isNull(model.useTime)) {
                // With no useTime, the row counts as claimed only when canUse is false. Any
                // useTime marks it claimed whatever canUse is.
                !canUse
            } else {
                true
            }
            // 7、选择
            binding.tvUse.text = if (hasGet) {
                KUtils.getResString(R.string.label_done_claim)
            } else {
                KUtils.getResString(R.string.label_now_claim)
            }
            // Disabling the button for claimed rows means the click listener below fires only for
            // unclaimed ones.
            binding.tvUse.isEnabled = !hasGet
            // The listener is replaced on every bind so that it captures this row's model. When
            // AntiShake.check returns true, the click is skipped.
            binding.tvUse.setOnClickListener {
                if (!AntiShake.check(it)) {
                    onCheckedListener?.onCheck(model.ID, model.giftTokenName, model.amount)
                }
            }
        }
    }

    fun interface OnChecked {
        /**
         * @param id  ID
         * @param name 代金券
         * @param balance  金额
         */
        fun onCheck(id: String, name: String, balance: Float)
    }
}
