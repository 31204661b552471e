/*
 * Shows the products of an order detail screen: image, name, quantity, unit, spec text, price and
 * a nested list of deposit entries per row. setData supplies the list, the supplier id and whether
 * the after-sale and add-to-cart buttons appear. setOrderData supplies the order that the
 * after-sale click needs. Row clicks go through the holder, which finds its product by adapter
 * position, falls back to the last bound item, and then hands off to the activity's mainRouter or
 * addCar. One PWAddCarAnimation is created lazily and shared by all rows.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemOrderDetailListBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.popupwindow.PWAddCarAnimation
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

/**
 * When type is 1, tapping the image, name, price or unit does not open goods detail; any other
 * value allows it.
 */
class OrderDetailListAdapter(private val activity: MainActivity, private val type: Int) : BaseQuickAdapter<ProductModel, OrderDetailListAdapter.VH>() {

    /**
     * The holder is inner so it can read the adapter's items, type, supplierId, orderModel and
     * pwAddCarAnimation.
     */
    inner class VH(val binding: ItemOrderDetailListBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Set on every bind, but only read when bindingAdapterPosition falls outside the items
         * range.
         */
        private var currentItem: ProductModel? = null
        /**
         * Each holder owns its own deposit adapter, and bindContent refills it on every bind.
         */
        val depositAdapter = OrderDetailDepositAdapter()

        init {
            binding.tvPrice.setOnClickListener(this)
            binding.tvName.setOnClickListener(this)
            binding.ivIcon.setOnClickListener(this)
            binding.tvUnit.setOnClickListener(this)
            binding.tvAfterSale.setOnClickListener(this)
            binding.tvAddCar.setOnClickListener(this)
            // Assigning flags replaces any paint flags already set, so the old-price text keeps
            // only strike-through and anti-alias.
            binding.tvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            binding.rvDeposit.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.rvDeposit.adapter = depositAdapter
        }

        fun bindItem(item: ProductModel) {
            currentItem = item
        }

        override fun onClick(v: View) {
            // When AntiShake.check returns true, the click is ignored.
            if (AntiShake.check(v)) return
            when (v) {
                binding.ivIcon,
                binding.tvName,
                binding.tvPrice,
                binding.tvUnit -> if (type != 1) {
                    resolveCurrentItem()?.let { productModel ->
                        activity.mainRouter.openGoodsDetail(
                            goodsId = KUtils.emptyStringIfNull(productModel.productID),
                            storeId = supplierId,
                            openSpecPW = false
                        )
                    }
                }

                binding.tvAfterSale -> {
                    // Both the product and the order from setOrderData are required; if
                    // setOrderData was never called or got null, the tap does nothing.
                    val item = resolveCurrentItem() ?: return
                    val order = orderModel ?: return
                    activity.mainRouter.openApplyAfterSales(order.ID, item.ID, false)
                }

                binding.tvAddCar -> {
                    resolveCurrentItem()?.let { productModel ->
                        if (pwAddCarAnimation == null) {
                            // Created on the first add-to-cart tap and reused by every row after
                            // that, anchored to activity.viewEnd.
                            pwAddCarAnimation = PWAddCarAnimation(activity, activity.viewEnd)
                        }

                        // Always adds a quantity of "1" with an empty card id; the text and image
                        // views are null, so only the popup animation is passed.
                        activity.addCar(
                            productId = productModel.productID,
                            supplierId = supplierId,
                            qty = "1",
                            promotionId = productModel.promotionID,
                            tv = null,
                            pw = pwAddCarAnimation,
                            iv = null,
                            add = true,
                            cardId = "",
                            isSPU = productModel.isSPU,
                            mainSupplierID = productModel.mainSupplierID,
                            rc = false
                        )
                    }
                }
            }
        }

        private fun resolveCurrentItem(): ProductModel? {
            // bindingAdapterPosition is -1 while the holder has no adapter position, and it can
            // exceed the list after a removal; either case falls back to currentItem.
            val position = bindingAdapterPosition
            if (position in 0 until items.size) {
                return items[position]
            }
            return currentItem
        }
    }

    /**
     * Shared by every row; an empty string when setData received null.
     */
    private var supplierId: String = ""
    /**
     * When false, every row hides its after-sale and add-to-cart buttons.
     */
    private var isShowTH = false
    private var pwAddCarAnimation: PWAddCarAnimation? = null
    private var orderModel: OrderModel? = null

    fun setData(list: List<ProductModel>?, supplierId: String?, showTH: Boolean) {
        // The flags are set before submitList so rows bound from this submission read the new
        // values.
        this.isShowTH = showTH
        this.supplierId = KUtils.emptyStringIfNull(supplierId)
        // toList copies the caller's list so later changes to it don't reach the adapter; null
        // becomes an empty list.
        submitList(list?.toList() ?: emptyList())
    }

    /**
     * Does not rebind any rows; the order is read only when after-sale is tapped.
     */
    fun setOrderData(orderModel: OrderModel?) {
        this.orderModel = orderModel
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = ItemOrderDetailListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: ProductModel?) {
        val productModel = item ?: return
        holder.bindItem(productModel)
        bindContent(holder, productModel)
    }

    private fun bindContent(holder: VH, item: ProductModel) {
        val binding = holder.binding
        // Unit, image and name each prefer one field and fall back to the order-detail field when
        // KUtils.isNull reports the first one.
        val unitName = if (KUtils.isNull(item.unitName)) {
            item.orderDetailUnitName
        } else {
            item.unitName
        }
        val iconUrl = if (KUtils.isNull(item.headImageURL)) item.orderDetailImageURL else item.headImageURL
        val productName = if (KUtils.isNull(item.displayName)) item.productName else item.displayName
        UtilsGlide.load(iconUrl, binding.ivIcon)
        // A tag image is drawn as the icon's foreground; otherwise the foreground is reset to a
        // transparent drawable so a recycled row drops an earlier tag, and any exception is only
        // logged.
        if (!KUtils.isNull(item.tagImageUrl)) {
            UtilsGlide.loadForeGround(item.tagImageUrl, binding.ivIcon)
        } else {
            try {
                binding.ivIcon.foreground = MyApplication.self.transparentDrawable
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }

        binding.tvName.text = KUtils.emptyStringIfNull(productName)
        binding.tvNum.text = KUtils.getResString(
            R.string.format_x_2,
            KUtils.formatIntegerIfZeroDecimal(item.qty)
        )

        // When part of the quantity has a preBackQty, the plain quantity text is replaced by one
        // that also shows preBackQty.
        if (item.preBackQty > 0) {
            binding.tvNum.text = KUtils.getResString(
                R.string.format_total_count,
                KUtils.formatIntegerIfZeroDecimal(item.qty),
                KUtils.formatIntegerIfZeroDecimal(item.preBackQty)
            )
        }

        // An empty unit gives empty text instead of the formatted unit label.
        binding.tvUnit.text = if (KUtils.isNull(unitName)) "" else KUtils.getResString(R.string.goods_detail_unit_name_d, unitName)

        if (KUtils.isNull(item.productPropertyType)) {
            binding.tvSpecNew.visibility = View.GONE
            binding.tvSpecNew.text = ""
        } else {
            binding.tvSpecNew.visibility = View.VISIBLE
            binding.tvSpecNew.text = KUtils.getResString(
                R.string.format_content_text_8,
                item.productPropertyType.replace(
                    ";",
                    KUtils.getResString(R.string.property_separator),
                    false
                )
            )
        }

        val show = isShowTH
        if (show) {
            // After-sale shows only while qty minus backQty minus preBackQty is positive: qty 5,
            // backQty 3, preBackQty 2 leaves 0 and hides it, while qty 5, backQty 2, preBackQty 1
            // leaves 2 and shows it.
            binding.tvAfterSale.visibility = if ((item.qty - item.backQty - item.preBackQty) > 0) View.VISIBLE else View.GONE
            binding.tvAddCar.visibility = View.VISIBLE
        } else {
            binding.tvAfterSale.visibility = View.GONE
            binding.tvAddCar.visibility = View.GONE
        }

        // The promotion price is used only when it is positive and below memberPrice. A promotion
        // of 8 against a member price of 10 shows 8 with 10 struck through. A promotion of 12
        // shows 10 and makes the old price INVISIBLE, which keeps its space.
        if (item.promotionPrice > 0 && item.promotionPrice < item.memberPrice) {
            binding.tvPrice.text = KUtils.formatDecimalAndCurrencySpan(KUtils.getResString(R.string.format_currency_symbol_5, item.promotionPrice))
            binding.tvOldPrice.visibility = View.VISIBLE
        } else {
            // A negative memberPrice shows only the currency label.
            binding.tvPrice.text = if (item.memberPrice >= 0) KUtils.formatDecimalAndCurrencySpan(KUtils.getResString(R.string.format_currency_symbol_5, item.memberPrice)) else KUtils.getResString(R.string.label_currency_symbol)
            binding.tvOldPrice.visibility = View.INVISIBLE
        }
        // The old-price text is always set to memberPrice, even while it is invisible.
        binding.tvOldPrice.text = KUtils.getResString(R.string.format_currency_symbol_5, item.memberPrice)
        // An empty list is still submitted so a recycled holder drops the deposit rows of the
        // previous product.
        if (item.yjList.isNotEmpty()) {
            binding.rvDeposit.visibility = View.VISIBLE
            holder.depositAdapter.submitList(item.yjList.toList())
        } else {
            binding.rvDeposit.visibility = View.GONE
            holder.depositAdapter.submitList(emptyList())
        }
    }
}
