/*
 * Shows an order split into parcels. Each OrderModel becomes one card with its own nested
 * OrderDetailListAdapter for products, plus price rows, a subtotal, promotion lines, store type
 * and delivery-time info. The constructor's type fixes layout choices once per holder in VH.init,
 * while bindContent applies per-item values. setData stores supplierId and isShowTH before
 * submitting the list, so every nested adapter receives them on its next bind, and all cards share
 * one freight popup.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.ItemOrderDetailBinding
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.popupwindow.PWFreight
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

/**
 * The incoming list is copied with toList, so later changes to the caller's list do not reach the
 * adapter; a null list becomes empty.
 */
class OrderDetailAdapter(
    private val activity: MainActivity,
    list: List<OrderModel>?,
    private val type: Int,
) : BaseQuickAdapter<OrderModel, OrderDetailAdapter.VH>(list?.toList() ?: emptyList()) {

    /**
     * When above 0, this replaces the item count on every card; at 0 each card derives its own
     * count.
     */
    private var goodsCount = 0f
    private var isShowTH = false
    private val pwFreight = PWFreight(activity)
    private var supplierId = ""

    inner class VH(val binding: ItemOrderDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This is set on every bind, so the click listener created once in init reads the item
         * currently shown rather than the one present when the holder was created.
         */
        private var currentItem: OrderModel? = null
        val adapter = OrderDetailListAdapter(activity, type)

        init {
            with(binding) {
                recyclerView.run {
                    layoutManager = LinearLayoutManager(activity,
                        RecyclerView.VERTICAL,
                        false
                    )
                    adapter = this@VH.adapter
                }
                // type never changes for this adapter, so these choices are made once per holder.
                // Type 0 strips the freight prompt's drawables and hides the explanation and
                // delivery-time rows.
                if (type == 0) {
                    tvFreightPrompt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    tvFreightPromptExplain.visibility = View.GONE
                    llPredictSendTime.visibility = View.GONE
                } else {
                    llStoreType.visibility = View.VISIBLE
                    tvFreightPromptExplain.visibility = View.GONE
                    tvFreightPrompt.setOnClickListener { v ->
                        if (AntiShake.check(v)) return@setOnClickListener
                        val sendFeeIntroduction =
                            KUtils.emptyStringIfNull(currentItem?.sendFeeIntroduction)
                        // An empty introduction clears the previous content in the shared popup,
                        // but the popup is still shown.
                        pwFreight.setContent("", sendFeeIntroduction)
                        pwFreight.shoPopWindow(tvFreightPrompt)
                    }
                    llPredictSendTime.visibility = View.VISIBLE
                }
            }
        }

        fun bindItem(item: OrderModel) {
            currentItem = item
        }
    }

    /**
     * Both fields are assigned before submitList, so any bind triggered by the new list sees the
     * new values.
     */
    fun setData(
        list: List<OrderModel>?,
        supplierId: String?,
        isShowTH: Boolean,
    ) {
        this.isShowTH = isShowTH
        this.supplierId = KUtils.emptyStringIfNull(supplierId)
        submitList(list?.toList() ?: emptyList())
    }

    fun setCount(count: Float) {
        goodsCount = count
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int
    ): VH = VH(
        ItemOrderDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    /**
     * The nested product adapter is refreshed before the card's own fields; a null item leaves the
     * holder as it was.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: OrderModel?) {
        if (item == null) return
        holder.apply {
            bindItem(item)
            adapter.setData(item.productList, supplierId, isShowTH)
            adapter.setOrderData(item)
            bindContent(binding, position, item)
        }
    }

    private fun bindContent(binding: ItemOrderDetailBinding, position: Int, item: OrderModel) {
        val supplierName: String = if (KUtils.isNull(item.supplierDisplayName)) {
            item.orderMasterSupplierDisplayName
        } else {
            item.supplierDisplayName
        }
        // A positive supplierProductAmount takes precedence. For example, 0 with productPrice 12.5
        // gives 12.5, while 30 gives 30.
        val price: Double =
            if (item.supplierProductAmount <= 0) item.productPrice.toDouble() else item.supplierProductAmount.toDouble()
        // If the formatted qty is reported null, the size of productList is used instead. A
        // goodsCount above 0 overrides both, so with goodsCount 3 the card shows 3 whatever qty
        // is.
        var count: String = KUtils.formatIntegerIfZeroDecimal(item.qty)
        if (KUtils.isNull(count)) count = KUtils.emptyStringIfNull((item.productList ?: arrayListOf()).size)
        if (goodsCount > 0) count = KUtils.emptyStringIfNull(goodsCount)

        // 商品原价
        updateMoneyRow(binding.llProductPrice, binding.tvProductPrice, price, isNegative = false, isPositive = false, isSpan = true)

        // 押金
        updateMoneyRow(binding.llDeposit, binding.tvDepositPrice, item.yJAmount.toDouble(), isNegative = false, isPositive = true)

        // 礼品卡
        updateMoneyRow(binding.llRedeemCardPrice, binding.tvRedeemCardPrice, item.giftCountAmount.toDouble(), isNegative = true, isPositive = false)

        // 促销
        updateMoneyRow(binding.llPromotion, binding.tvPromotion, item.discountMoney.toDouble(), isNegative = true, isPositive = false)

        // 运费
        updateMoneyRow(binding.llFreight, binding.tvFreight, item.sendFee.toDouble(), isNegative = false, isPositive = true)

        // 打包费
        val packFee = (if (type == 0) item.orderPackFee else item.packFee).toDouble()
        // Type 0 reads orderPackFee with one label, and any other type reads packFee with the
        // other.
        binding.tvPackFee.text = if (type == 0) KUtils.getResString(R.string.label_packaging_fee) else KUtils.getResString(R.string.label_packaging_fee_amount)
        updateMoneyRow(binding.llPackFee, binding.tvPackFeePrice, packFee, isNegative = false, isPositive = true)

        // 门店名
        binding.tvTop.text = KUtils.emptyStringIfNull(supplierName)

        // 底部小计计算
        // 小计 = 押金 + 商品总价 + 打包费 + 运费 - 优惠 - 礼品卡
        val subtotal = item.yJAmount + price + packFee + item.sendFee - item.discountMoney - item.giftCountAmount.toFloat()
        // Amounts whose rows are hidden still enter this sum. For example, deposit 5, price 100,
        // pack fee 2, freight 8, discount 10 and gift card 20 give 85.
        binding.tvSubtotal.text = KUtils.formatDecimalAndCurrencySpan(
            KUtils.getResString(R.string.format_currency_symbol_5, KUtils.formatIntegerIfZeroDecimal(subtotal))
        )
        binding.tvNum.text = KUtils.getResString(R.string.format_item, KUtils.formatIntegerIfZeroDecimal(count))

        // 促销信息展示
        if (!item.promotionDiscount.isNullOrEmpty()) {
            // Each promotion becomes a bracketed entry, with the html_line_break resource between
            // entries and none after the last. The joined text is then parsed as legacy HTML.
            binding.tvActiveName.text = Html.fromHtml(buildString {
                item.promotionDiscount?.forEachIndexed { index, str ->
                    append(KUtils.getResString(R.string.format_bracketed_text, str))
                    if (index + 1 < (item.promotionDiscount?.size ?: 0)) {
                        append(KUtils.getResString(R.string.html_line_break))
                    }
                }
            }, Html.FROM_HTML_MODE_LEGACY)
            binding.rlManjian.visibility = View.VISIBLE
        } else {
            binding.rlManjian.visibility = View.GONE
        }

        // 门店类型处理
        binding.tvSelfSupport.visibility = View.VISIBLE
        // Visibility is reset just above because a reused holder may still be hidden from an
        // earlier "N" item. "N" clears the tips and hides the tag while keeping its space, "NS"
        // clears the tips only, and any other type shows deliveryInfo.
        when (item.supplierType) {
            "N" -> {
                binding.tvStoreTips.text = ""
                binding.tvSelfSupport.visibility = View.INVISIBLE
            }
            "NS" -> {
                binding.tvStoreTips.text = ""
            }
            else -> {
                binding.tvStoreTips.text = item.deliveryInfo
            }
        }
        // The tag text is set for every type, including "N", where it stays invisible.
        binding.tvSelfSupport.text = KUtils.getSupplierType(item.supplierType)

        // 运费提示处理
        if (type != 0 && item.sendFee > 0) {
            binding.tvFreightPromptExplain.visibility = View.GONE
            binding.tvFreightPromptExplain.text = KUtils.emptyStringIfNull(item.sendFeeTip)
        } else {
            binding.tvFreightPromptExplain.visibility = View.GONE
        }

        // 包裹序号
        binding.tvParcelIndex.text = KUtils.getResString(R.string.format_short_text, position + 1)

        // 预计送达时间
        if (KUtils.isNull(item.sendTimeContent)) {
            binding.llPredictSendTime.visibility = View.GONE
        } else {
            // The row appears only for a non-zero type, but the text is set in both cases.
            binding.llPredictSendTime.visibility = if (type != 0) View.VISIBLE else View.GONE
            binding.tvPredictSendTime.text = KUtils.emptyStringIfNull(item.sendTimeContent)
        }
    }

    /**
     * 辅助函数：统一更新金额行UI，金额不大于 0 时隐藏该行
     * @param isNegative 为 true 时使用 label_currency_symbol_5 作为前缀
     * @param isPositive 为 true 时使用 label_currency_symbol_7 作为前缀
     */
    private fun updateMoneyRow(
        rowView: View,
        valueView: MaterialTextView,
        amount: Double,
        isNegative: Boolean,
        isPositive: Boolean,
        isSpan: Boolean = false,
    ) {
        // An amount at or below zero hides the whole row. isNegative takes precedence over
        // isPositive, and when both are false the plain currency symbol is used, as for the
        // product price row.
        if (amount > 0) {
            rowView.visibility = View.VISIBLE
            val resId = when {
                isNegative -> R.string.label_currency_symbol_5
                isPositive -> R.string.label_currency_symbol_7
                else -> R.string.label_currency_symbol
            }
            val content = KUtils.getResString(resId) + KUtils.formatIntegerIfZeroDecimal(amount)
            // Only the product price row passes isSpan, so only that row gets span formatting.
            if (isSpan) valueView.text = KUtils.formatDecimalAndCurrencySpan(content)
            else valueView.text = content
        } else {
            rowView.visibility = View.GONE
        }
    }
}
