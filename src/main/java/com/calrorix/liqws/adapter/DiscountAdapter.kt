/*
 * Shows promotions as rows, each with a title, a countdown and a nested horizontal list of the
 * promotion's goods. submitList records, for each model instance, when it first arrived. bind then
 * sets the countdown's stop time to that arrival plus remainingTime seconds, so scrolling away and
 * rebinding doesn't restart the count. onViewRecycled clears a row's timer when its holder is
 * recycled. Each VH builds its own GoodsAdapter and nested RecyclerView once and only swaps data
 * on bind.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemDiscountBinding
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.setItemOffsetsDecoration
import java.util.IdentityHashMap

class DiscountAdapter(private val activity: MainActivity) :
    BaseQuickAdapter<CouponModel, DiscountAdapter.VH>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val binding = ItemDiscountBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CouponModel?) {
        if (item == null) return
        holder.bind(item)
    }

    /**
     * The countdown is stopped for a holder going back to the pool. Holders of any other type pass
     * straight through to the base class.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is VH -> holder.clearTimer()
            else -> Unit
        }
        super.onViewRecycled(holder)
    }

    /**
     * When each shown promotion first reached the adapter. Its remainingTime counts from then, so a
     * rebound row keeps the deadline it had.
     */
    private var arrivals = IdentityHashMap<CouponModel, Long>()

    override fun submitList(list: List<CouponModel>?) {
        val now = System.currentTimeMillis()
        // Entries are keyed by instance, not equality. An instance seen at t=1000 and submitted
        // again at t=5000 keeps 1000, while an equal but new object gets 5000. Models missing from
        // the new list lose their entry.
        arrivals = list.orEmpty().associateWithTo(IdentityHashMap()) { arrivals[it] ?: now }
        super.submitList(list)
    }

    inner class VH(private val binding: ItemDiscountBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * One nested adapter per holder is reused across binds and only receives new data.
         */
        private val adapter: GoodsAdapter = GoodsAdapter(activity,GoodsAdapter.TYPE_HORIZONTAL_THREE_GOODS)

        init {
            binding.timerView.setTextViewPadding(0, 0, 0, 0)
            binding.timerView.setTextViewMargin(0, 0, 0, 0)
            binding.timerView.setTextViewColor1(MyApplication.self.blackColor)
            binding.timerView.setTextViewSize1(13)

            binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

            // This literal is the same string as GOODS_ITEM_SPACING_KEY.
            binding.recyclerView.setItemOffsetsDecoration(
                "discount-goods",
                adapter.holderItemOffsets()
            )

            binding.recyclerView.adapter = adapter
        }

        fun bind(item: CouponModel) {
            binding.tvTitle.text = KUtils.emptyStringIfNull(item.promotionShortName)

            adapter.setPromotionId(item.ID)

            adapter.setData(item.listData)

            // remainingTime is in seconds
            val expireTime = KUtils.orZero(KUtils.emptyStringIfNull(item.remainingTime).toLongOrNull())

            // For example, remainingTime "90" on an item that arrived at t ms gives a stop time of
            // t + 90000. Zero or less hides both views.
            if (expireTime > 0) {
                binding.tvTime.visibility = View.VISIBLE
                binding.timerView.visibility = View.VISIBLE
                // The stop time is measured from when the item arrived, so a rebind keeps it.
                binding.timerView.setStopTime((arrivals[item] ?: System.currentTimeMillis()) + expireTime * 1000)
            } else {
                binding.tvTime.visibility = View.GONE
                binding.timerView.visibility = View.GONE
                // This stops any countdown left over from the previous item on this recycled
                // holder.
                binding.timerView.clearTimer()
            }

            // The listeners are set again on every bind so each click captures the currently bound
            // item.
            binding.ivTop.setOnClickListener { v ->
                if (AntiShake.check(v)) return@setOnClickListener
                activity.mainRouter.openDiscountCoupon()
            }

            binding.tvMore.setOnClickListener { v ->
                if (AntiShake.check(v)) return@setOnClickListener
                // The timer's current stopTime is passed on, so the opened list gets the same
                // deadline as this row.
                activity.mainRouter.openProductList(
                    item.ID,
                    item.promotionShortName,
                    binding.timerView.stopTime,
                    1
                )
            }
        }

        /**
         * onViewRecycled calls this to stop the countdown of a holder leaving the screen.
         */
        fun clearTimer() {
            binding.timerView.clearTimer() // 计时器
        }
    }

    companion object {
        private const val GOODS_ITEM_SPACING_KEY = "discount-goods"
    }
}
