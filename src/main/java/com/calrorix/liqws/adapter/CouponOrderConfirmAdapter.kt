/*
 * Lists coupons on an order-confirmation screen in two groups, each under its own header row.
 * submitCoupons stores both input lists and flattens them through buildRows into a list of Row
 * values. getItemViewType maps a Header or a CouponItem to a view type, and onCreateViewHolder and
 * onBindViewHolder pick the matching holder. A checkbox tap is only reported through
 * OnCheckChange, with the coupon, its useType and the box's new state. The adapter never writes
 * model.isChecked, so the next bind shows the model's value again unless the listener updates the
 * models and resubmits.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemOrderConfirmCouponBinding
import com.calrorix.liqws.databinding.ItemOrderConfirmCouponHeaderBinding
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class CouponOrderConfirmAdapter : BaseMultiItemAdapter<CouponOrderConfirmAdapter.Row>() {

    /**
     * useType is 1 for a coupon from the first list and 0 for one from the second. checked is the
     * box's state after the click has toggled it.
     */
    fun interface OnCheckChange {
        fun onChange(model: CouponModel, useType: Int, checked: Boolean)
    }

    /** 多类型列表项：标题 / 优惠券项 */
    sealed interface Row {
        /**
         * useType records which input list the coupon came from, and bind reads it to decide
         * whether ivMore is shown.
         */
        data class CouponItem(val model: CouponModel, val useType: Int) : Row
        data class Header(val title: String) : Row
    }

    /**
     * While this is null, checkbox taps are dropped after the debounce check.
     */
    private var onCheckChange: OnCheckChange? = null

    fun setOnCheckChange(oc: OnCheckChange?) {
        onCheckChange = oc
    }

    // 数据输入
    private var multiCoupons: List<CouponModel> = emptyList()
    /**
     * Both lists are held only so buildRows can read them, and submitCoupons replaces them as a
     * whole.
     */
    private var singleCoupons: List<CouponModel> = emptyList()

    /**
     * Kotlin 写法：
     * val adapter = CouponOrderConfirmAdapter()
     * adapter.submitCoupons(multi, single)
     */
    fun submitCoupons(
        multiCoupons: List<CouponModel>,
        singleCoupons: List<CouponModel>
    ) {
        this.multiCoupons = multiCoupons
        this.singleCoupons = singleCoupons
        // The whole row list is rebuilt each time. For example, 2 multi and 1 single coupon give 5
        // rows: header, 2 items, header, 1 item.
        submitList(buildRows())
    }

    /**
     * These view-type numbers live in a separate space from useType, even though TYPE_COUPON and
     * TYPE_MULTI_USE are both 1.
     */
    override fun getItemViewType(position: Int, list: List<Row>): Int = when (list[position]) {
        is Row.Header -> TYPE_HEADER
        is Row.CouponItem -> TYPE_COUPON
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than TYPE_HEADER gets a coupon holder.
        return if (viewType == TYPE_HEADER) {
            val binding = ItemOrderConfirmCouponHeaderBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            HeaderViewHolder(binding)
        } else {
            val binding = ItemOrderConfirmCouponBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            CouponViewHolder(binding)
        }
    }

    /**
     * If a holder and an item don't match, the holder is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Row?) {
        when (holder) {
            is HeaderViewHolder -> if (item is Row.Header) holder.bind(item.title)
            is CouponViewHolder -> if (item is Row.CouponItem) holder.bind(item)
        }
    }

    /** 构建 multiType 列表：标题 + items */
    private fun buildRows(): List<Row> = buildList {
        // An empty group adds no header, so two empty lists give an empty adapter.
        if (multiCoupons.isNotEmpty()) {
            add(Row.Header(KUtils.getResString(R.string.label_can_use_2)))
            multiCoupons.forEach { add(Row.CouponItem(it, TYPE_MULTI_USE)) }
        }

        if (singleCoupons.isNotEmpty()) {
            add(Row.Header(KUtils.getResString(R.string.label_use_3)))
            singleCoupons.forEach { add(Row.CouponItem(it, TYPE_SINGLE_USE)) }
        }
    }

    // ------------------- VH -------------------

    private inner class CouponViewHolder(private val binding: ItemOrderConfirmCouponBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener reads this at tap time, so it always acts on the row's latest bound
         * item.
         */
        private var currentItem: Row.CouponItem? = null

        init {
            binding.cbTop.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                val item = currentItem ?: return@setOnClickListener
                // The model's own isChecked is not changed here; only the callback sees the new
                // state.
                onCheckChange?.onChange(item.model, item.useType, binding.cbTop.isChecked)
            }
        }

        fun bind(current: Row.CouponItem) {
            currentItem = current

            val model = current.model
            binding.tvFull.text = KUtils.getResString(R.string.format_available, model.useAmount)
            binding.tvMoney.text = KUtils.formatIntegerIfZeroDecimal(model.amount)

            binding.tvTimeStart.text = KUtils.emptyStringIfNull(model.beginTime)
            binding.tvTimeEnd.text = KUtils.emptyStringIfNull(model.endTime)
            binding.tvTitle.text = KUtils.emptyStringIfNull(model.giftTokenName)

            // The box is reset from the model on every bind, because a recycled holder would
            // otherwise keep the last row's tick.
            binding.cbTop.isChecked = model.isChecked
            binding.cbTop.visibility =
                if (model.isCheckedBtnVisible) View.VISIBLE else View.INVISIBLE

            // The second group (useType 0) hides ivMore, and the first group shows it.
            binding.ivMore.visibility = if (current.useType == TYPE_SINGLE_USE) View.GONE else View.VISIBLE
        }
    }

    private class HeaderViewHolder(private val binding: ItemOrderConfirmCouponHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(title: String) {
            binding.tvTitle.text = title
        }
    }

    companion object {
        /**
         * TYPE_HEADER and TYPE_COUPON are RecyclerView view types, while TYPE_MULTI_USE and
         * TYPE_SINGLE_USE are the useType values stored in Row.CouponItem.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_COUPON = 1

        private const val TYPE_MULTI_USE = 1
        private const val TYPE_SINGLE_USE = 0
    }
}
