/*
 * Each shop row's holder owns a product adapter and a promotion adapter. Both are created once
 * with the holder and refilled on every bind. The nested product adapter's callbacks are forwarded
 * to the CarInteractionListener with the shop's position added, looked up when the event fires.
 * The shop checkbox is derived on bind from the products that can still be selected, and a shop
 * toggle is only reported to the listener, not applied to the products here.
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
import com.calrorix.liqws.callback.OnPromotionClickListener
import com.calrorix.liqws.databinding.ItemCartBinding
import com.calrorix.liqws.model.CartModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.PromotionModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import java.util.Date

/**
 * 购物车：每个店铺一行，内含商品列表和促销列表。勾选、数量、收藏和删除都带上店铺位置交给监听器，
 * 由 ViewModel 更新后重新 submitList。
 */
class CarAdapter(private val activity: MainActivity) : BaseQuickAdapter<CartModel, CarAdapter.VH>() {

    interface CarInteractionListener {
        fun onShopChecked(shopPosition: Int, isChecked: Boolean)
        fun onProductChecked(shopPosition: Int, productPosition: Int, isChecked: Boolean)
        fun onProductExpired(shopPosition: Int, productPosition: Int)
        fun onNumChange(id: String, num: String, add: Boolean, cardId: String, pm: ProductModel)
        fun onClickChange(id: String, productId: String, type: Int, collection: Boolean)
    }

    /**
     * Both listeners are read when an event fires, so they can be set after holders exist. While
     * they are null, events are dropped.
     */
    private var interactionListener: CarInteractionListener? = null
    private var promotionClick: ((PromotionModel, String) -> Unit)? = null

    fun setOnInteractionListener(listener: CarInteractionListener?) {
        interactionListener = listener
    }

    fun setOnCarPromotionClickListener(listener: (PromotionModel, String) -> Unit) {
        promotionClick = listener
    }

    inner class VH(val binding: ItemCartBinding) : RecyclerView.ViewHolder(binding.root) {
        val productAdapter = CarListAdapter(activity, object : CarListAdapter.ProductInteractionListener {
            override fun onNumChange(id: String, num: String, add: Boolean, cardId: String, pm: ProductModel) {
                interactionListener?.onNumChange(id, num, add, cardId, pm)
            }

            override fun onClickChange(id: String, productId: String, type: Int, collection: Boolean) {
                interactionListener?.onClickChange(id, productId, type, collection)
            }

            override fun onProductChecked(productPosition: Int, isChecked: Boolean) {
                // When the holder has no valid shop position, the product event is dropped instead
                // of being reported for a wrong shop.
                shopPosition()?.let { interactionListener?.onProductChecked(it, productPosition, isChecked) }
            }

            override fun onProductExpired(productPosition: Int) {
                shopPosition()?.let { interactionListener?.onProductExpired(it, productPosition) }
            }
        })
        val promotionAdapter = CarPromotionListAdapter(object : OnPromotionClickListener {
            override fun onPromotionClick(model: PromotionModel, mainSupplierID: String) {
                promotionClick?.invoke(model, mainSupplierID)
            }
        })

        init {
            binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // Rows update in place without a change animation.
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.adapter = productAdapter
            binding.recyclerViewPromotion.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.recyclerViewPromotion.adapter = promotionAdapter
            binding.cbTop.setOnClickListener { v ->
                val position = shopPosition() ?: return@setOnClickListener
                // Clicking a CheckBox toggles it before this listener runs, so isChecked is
                // already the new state. When AntiShake.check returns true, the toggle is undone
                // and the listener is not told.
                if (AntiShake.check(v)) {
                    binding.cbTop.isChecked = !binding.cbTop.isChecked
                    return@setOnClickListener
                }
                interactionListener?.onShopChecked(position, binding.cbTop.isChecked)
            }
        }

        /**
         * bindingAdapterPosition is NO_POSITION when the holder is not bound to an item of this
         * adapter. The size check also rejects a position past the current list.
         */
        fun shopPosition(): Int? = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION && it < items.size }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(ItemCartBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CartModel?) {
        item ?: return
        val binding = holder.binding
        // Falls back to the current store's display name when the supplier name is empty.
        binding.cbTop.text = item.supplierName.ifEmpty { MyApplication.store.supplierDisplayName }
        val selectable = item.detail.filter { isSelectableProduct(it) }
        // Example: a shop with two selectable products, both selected, plus one with stock 0 and
        // unselected, shows as checked. A shop with no selectable product stays unchecked.
        binding.cbTop.isChecked = selectable.isNotEmpty() && selectable.all { it.isSelect }
        // toMutableList hands the product adapter a new list, so that adapter does not share the
        // CartModel's detail list.
        holder.productAdapter.setData(item.detail.toMutableList())
        binding.tvDisparity.visibility = if (item.prompt.isEmpty()) View.GONE else View.VISIBLE
        binding.tvDisparity.text = item.prompt
        val supplierType = KUtils.getSupplierType(item.supplierType)
        // Types "N" and "NS" show tv_self_support; all others show tv_self_support_n with the
        // delivery info.
        if (item.supplierType != "N" && item.supplierType != "NS") {
            binding.tvSelfSupport.visibility = View.GONE
            binding.tvSelfSupportN.text = supplierType
            // In either branch, an empty type text hides that badge.
            binding.tvSelfSupportN.visibility = if (supplierType.isEmpty()) View.GONE else View.VISIBLE
            binding.tvSelfSupportNTips.visibility = View.VISIBLE
            binding.tvSelfSupportNTips.text = item.deliveryInfo
        } else {
            binding.tvSelfSupport.text = supplierType
            binding.tvSelfSupport.visibility = if (supplierType.isEmpty()) View.GONE else View.VISIBLE
            binding.tvSelfSupportN.visibility = View.GONE
            binding.tvSelfSupportNTips.visibility = View.GONE
        }
        // Promotions are refilled on each bind, together with this shop's mainSupplierID.
        holder.promotionAdapter.setData(item.promotionMsgList, item.mainSupplierID)
    }

    // Same rule as the cart view model: stock of at least 1, on sale, and a discount not yet expired.
    private fun isSelectableProduct(model: ProductModel): Boolean {
        // Example: stock 5 and isSell Y, with isDiscount true and an expirationtime earlier than
        // now, is not selectable. With isDiscount false the expiry is ignored, and stock 0 always
        // fails.
        return model.stock >= 1f && model.isSell == "Y" &&
                (!model.isDiscount || model.expirationtime > Date().time)
    }
}
