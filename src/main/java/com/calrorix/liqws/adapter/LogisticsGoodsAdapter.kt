/*
 * Lists the products of a shipment, showing each one's member price, name and image. Tapping the
 * image opens that product's detail page through the hosting activity's router. `VH` is an inner
 * class so its click listener can reach `activity`. The listener is attached once per holder and
 * reads the item stored by the latest `bindItem` call.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.ItemLogisticsGoodsBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class LogisticsGoodsAdapter(private val activity: MainActivity) : BaseQuickAdapter<ProductModel, LogisticsGoodsAdapter.VH>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(
            ItemLogisticsGoodsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: ProductModel?
    ) {
        val g = item ?: return
        // Must run on every bind, because the click listener created in `init` reads `currentItem`
        // when tapped.
        holder.bindItem(g)
        // `memberPrice` is inserted into the currency format string first, and the formatted
        // result then gets its span styling.
        holder.binding.tvPrice.text = KUtils.formatDecimalAndCurrencySpan(
            KUtils.getResString(R.string.format_currency_symbol_5, g.memberPrice)
        )
        holder.binding.tvTitle.text = KUtils.emptyStringIfNull(g.productName)
        UtilsGlide.load(g.orderDetailImageURL, holder.binding.ivIcon)
    }

    inner class VH(val binding: ItemLogisticsGoodsBinding) : RecyclerView.ViewHolder(binding.root) {
        private var currentItem: ProductModel? = null

        init {
            // One listener per holder, instead of one per bind. The product it opens is looked up
            // at click time.
            binding.ivIcon.setOnClickListener {
                // A true result from `AntiShake.check` drops the click.
                if (AntiShake.check(it)) {
                    return@setOnClickListener
                }
                // A holder that was never bound has a null `currentItem`, so a tap does nothing.
                currentItem?.let { item ->
                    activity.mainRouter.openGoodsDetail(item.productID, item.mainSupplierID, false)
                }
            }
        }

        fun bindItem(item: ProductModel) {
            currentItem = item
        }
    }
}
