/*
 * Shows the products chosen for a return. Each row has the name, the quantity, the member price
 * with its unit, a product image and a second back image. Pixel sizes for the images are computed
 * once per adapter and reused on every bind. Each bind fills the texts through string resources
 * and then starts both image loads.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemReturnGoodsProductBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity

class ReturnGoodsAdapter : BaseQuickAdapter<ProductModel, ReturnGoodsAdapter.VH>() {

    /**
     * Converted when the adapter is created, so binds don't repeat the density conversion. 120 dp
     * is used for both sides of the product icon.
     */
    private val dp120 = UtilsDensity.dip2px(120f)
    private val dp150 = UtilsDensity.dip2px(150f)
    private val dp200 = UtilsDensity.dip2px(200f)

    class VH(
        parent: ViewGroup,
        val binding: ItemReturnGoodsProductBinding = ItemReturnGoodsProductBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH =
        VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: ProductModel?) {
        val item = item ?: return

        val binding = holder.binding

        binding.tvName.text = KUtils.emptyStringIfNull(item.productName)
        // Quantity and price both pass through formatIntegerIfZeroDecimal before formatting, and
        // the unit name is passed as it is.
        binding.tvNum.text =
            KUtils.getResString(R.string.format_x, KUtils.formatIntegerIfZeroDecimal(item.qty))
        binding.tvPrice.text = KUtils.getResString(
            R.string.format_currency_unit_spaced,
            KUtils.formatIntegerIfZeroDecimal(item.memberPrice),
            item.orderDetailUnitName
        )

        UtilsGlide.loadWH(item.orderDetailImageURL, binding.ivIcon, dp120, dp120)
        // The back image gets dp200 then dp150, while the icon gets dp120 twice.
        UtilsGlide.loadWH(item.backImageURL, binding.ivBackImg, dp200, dp150)
    }
}
