/*
 * Shows gift cards in a RecyclerView and sends taps on them to other screens through the hosting
 * activity's mainRouter. Each holder sizes its card once, when it is created. On each bind, the
 * holder works out from the begin and end times whether the card is expired, not yet started or in
 * force. It then picks the background, status label and detail-button visibility from that state
 * and the balance. Taps on the card or the detail button go through canOpenDetail, which repeats
 * the balance, date and token-type checks. The type passed to the constructor is only handed on to
 * the detail screen.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemGiftCardBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.model.GiftCardModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.KUtils.getResString
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.UtilsDate
import com.calrorix.liqws.utils.UtilsDensity

class GiftCardAdapter(private val activity: MainActivity, private val type: Int) :
    BaseQuickAdapter<GiftCardModel, GiftCardAdapter.VH>() {
    /**
     * Converted from dp to pixels once per adapter and shared by every holder as the card's side
     * and top/bottom margins.
     */
    private val dip2pxHor = UtilsDensity.dip2px(10f)
    private val dip2pxVer = UtilsDensity.dip2px(7.5f)

    /**
     * Inner so that init can read the adapter's margin fields; init runs once per holder, not on
     * every rebind.
     */
    inner class VH(val binding: ItemGiftCardBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Card height is half the device width, so it scales with the screen.
            val params =
                RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    MyApplication.deviceWidth / 2
                )
            params.marginStart = dip2pxHor
            params.marginEnd = dip2pxHor
            params.topMargin = dip2pxVer
            params.bottomMargin = dip2pxVer
            binding.rlTop.layoutParams = params
        }

        fun bind(item: GiftCardModel) {
            val nowTime = System.currentTimeMillis()
            val beginTime = item.beginTime
            val endTime = item.endTime
            val beginTimeLong = UtilsDate.dateToLong(KUtils.emptyStringIfNull(beginTime))
            val endTimeLong = UtilsDate.dateToLong(KUtils.emptyStringIfNull(endTime))
            // Expiry is checked before not-started: an end time that parses to 0 or below, or lies
            // in the past, gives 2. Otherwise a begin time in the future gives 3, and anything
            // else gives 0. For example, begin tomorrow and end next month gives 3.
            val flag = if (endTimeLong <= 0 || endTimeLong < nowTime) { // 已过期
                2
            } else if (beginTimeLong > nowTime) { // 未开始使用
                3
            } else { // 已生效
                0
            }

            val tvDetail = binding.tvDetail
            // Visibility, colour, background and listeners are set on every bind because holders
            // are recycled and would otherwise keep the previous card's state.
            tvDetail.visibility = VISIBLE
            val tvRecord = binding.tvRecord
            tvRecord.setTextColor(MyApplication.self.whiteColor)
            // A card with no balance, or one not currently in force, hides the detail button; the
            // status label shows which case applies.
            if (item.balance <= 0 || flag > 0) {
                binding.rlTop.setBackgroundResource(R.drawable.module_valid_bg_new)
                when (flag) {
                    2 -> {
                        val tvStatus = binding.tvStatus
                        tvStatus.visibility = VISIBLE
                        // An expired card whose balance is also used up shows the used-up label
                        // rather than the expired one.
                        tvStatus.text =
                            if (item.balance <= 0) getResString(R.string.label_done_use) else getResString(
                                R.string.label_done_expiry
                            )
                    }

                    3 -> {
                        // Replaces the background set just above, so a not-started card gets the
                        // active card's background with no status label.
                        binding.rlTop.setBackgroundResource(R.drawable.module_add_gift_red_bg_new)
                        val tvStatus = binding.tvStatus
                        tvStatus.visibility = GONE
                        tvStatus.text = getResString(R.string.label_not_started)
                    }

                    else -> {
                        // Only reached with flag 0, so the card is in force but its balance is 0
                        // or less.
                        val tvStatus = binding.tvStatus
                        tvStatus.visibility = VISIBLE
                        tvStatus.text = getResString(R.string.label_done_use)
                    }
                }
                tvDetail.visibility = GONE
            } else {
                binding.rlTop.setBackgroundResource(R.drawable.module_add_gift_red_bg_new)
                binding.tvStatus.visibility = GONE
                // Spaces are removed and letters upper-cased before the check, so " s, b" becomes
                // "S,B" and counts as containing S.
                val useTokenType = KUtils.emptyStringIfNull(item.useTokenType)
                    .replace(" ", "").uppercase()
                tvDetail.visibility = if (useTokenType.contains("S")) VISIBLE else GONE
            }
            val tvNumber = binding.tvNumber
            tvNumber.text = getResString(R.string.format_card_number, item.ID)
            val tvBalance = binding.tvBalance
            tvBalance.text = getResString(
                R.string.format_currency_symbol_5,
                KUtils.formatIntegerIfZeroDecimal(item.balance)
            )
            val tvTotal = binding.tvTotal
            tvTotal.text = getResString(
                R.string.format_currency_symbol_5,
                KUtils.formatIntegerIfZeroDecimal(item.amount)
            )
            val tvTime = binding.tvTime
            // Each date is reformatted when its parse result is non-zero; otherwise the raw string
            // from the model is shown unchanged.
            tvTime.text = getResString(
                R.string.format_validity_period_2,
                if (beginTimeLong != 0L) UtilsDate.formatDate(
                    KUtils.emptyStringIfNull(beginTimeLong),
                    "yyyy-MM-dd HH:mm"
                ) else beginTime,
                if (endTimeLong != 0L) UtilsDate.formatDate(
                    KUtils.emptyStringIfNull(endTimeLong),
                    "yyyy-MM-dd HH:mm"
                ) else endTime
            )
            val tvName = binding.tvName
            tvName.text = KUtils.emptyStringIfNull(item.giftCardName)
            // Listeners are replaced on each bind so each one captures the item now in this
            // holder; a tap is dropped when AntiShake.check returns true.
            tvRecord.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                openRecord(item)
            }
            binding.rlTop.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                openDetail(item)
            }
            tvDetail.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                openDetail(item)
            }
            val tvRange = binding.tvRange
            tvRange.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                showRangeRemark(item)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = ItemGiftCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    /**
     * Null items are skipped, leaving whatever the holder showed before.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: GiftCardModel?) {
        if (item == null) {
            return
        }
        holder.bind(item)
    }

    private fun openRecord(item: GiftCardModel) {
        // The card ID is passed as a string to the record screen.
        val market = KUtils.emptyStringIfNull(item.ID)
        activity.mainRouter.openGiftCardRecord(market)
    }

    private fun openDetail(item: GiftCardModel) {
        if (!canOpenDetail(item)) {
            return
        }
        // The whole model is serialized to a JSON string for the detail screen, together with this
        // adapter's type.
        activity.mainRouter.openGiftCardDetail(FastjsonUtil.toJSONString(item), type)
    }

    private fun canOpenDetail(item: GiftCardModel): Boolean {
        // Balance must be strictly positive; 0 or a negative value blocks the detail screen.
        if (!(item.balance > 0)) {
            return false
        }
        val beginTime =
            UtilsDate.dateToLong(item.beginTime)
        val endTime =
            UtilsDate.dateToLong(item.endTime)
        val nowTime = System.currentTimeMillis()
        // Detail opens only when begin <= now <= end; an end time that parses to 0 fails because
        // now is greater.
        if (beginTime > nowTime || nowTime > endTime) { // 不在有效期内
            return false
        }
        val useTokenType = KUtils.emptyStringIfNull(item.useTokenType)
            .replace(" ", "").uppercase()
        // This is the same S token rule bind uses to show or hide the detail button, so a hidden
        // button and a blocked card tap agree.
        return useTokenType.contains("S")
    }

    private fun showRangeRemark(item: GiftCardModel) {
        val useRangeRemark = KUtils.emptyStringIfNull(item.useRangeRemark)
        // A non-empty remark opens a dialog with its text; an empty or null remark only shows a
        // toast.
        if (useRangeRemark.isNotEmpty()) {
            WarnDialog(
                activity,
                message = useRangeRemark
            ).show()
        } else {
            ToastCustom.showToast(getResString(R.string.label_description_2))
        }
    }
}
