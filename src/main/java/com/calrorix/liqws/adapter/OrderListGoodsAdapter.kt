/*
 * Shows the product thumbnails of one order inside a list item. With more than one product, each
 * cell shrinks to a wrapped-width image with an end margin. With a single product, the cell fills
 * the width and also shows the product name and spec text. Layout params are edited in place and
 * assigned back at the end so the changes apply.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemOrderListProductBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity

import kotlin.text.Regex

class OrderListGoodsAdapter : BaseQuickAdapter<ProductModel, OrderListGoodsAdapter.VH>() {

    class VH(parent: ViewGroup, val binding: ItemOrderListProductBinding = ItemOrderListProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: ProductModel?) {
        val productModel = item ?: return
        val binding = holder.binding
        /**
         * The root is inflated with the RecyclerView as parent, so it carries
         * RecyclerView.LayoutParams.
         */
        val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
        UtilsGlide.load(productModel.orderDetailImageURL, binding.ivIcon)
        if (!KUtils.isNull(productModel.tagImageUrl)) {
            UtilsGlide.loadForeGround(productModel.tagImageUrl, binding.ivIcon)
        } else {
            // Resetting the foreground clears a tag image left over from a recycled row.
            binding.ivIcon.foreground = MyApplication.self.transparentDrawable
        }

        /**
         * The mode depends on the whole list size, not the position, so all rows switch together.
         * With 3 items, every cell gets wrap width and an 8dp end margin; with 1 item, it gets
         * full width and no margin.
         */
        if (items.size > 1) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.marginEnd = UtilsDensity.dip2px(8f)
            binding.tvName.visibility = View.GONE
            binding.tvSpecNew.visibility = View.GONE
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.marginEnd = 0
            binding.tvName.text = KUtils.emptyStringIfNull(productModel.productName)
            binding.tvName.visibility = View.VISIBLE

            val typeStr = productModel.productPropertyType
            if (KUtils.isNull(typeStr)) {
                binding.tvSpecNew.visibility = View.GONE
                binding.tvSpecNew.text = ""
            } else {
                binding.tvSpecNew.visibility = View.VISIBLE
                binding.tvSpecNew.text = KUtils.getResString(
                    R.string.format_content_text_8,
                    typeStr.replace(Regex(";"), KUtils.getResString(R.string.property_separator))
                )
            }
        }

        /**
         * Setting the params back requests a new layout, so the width and margin changes take
         * effect.
         */
        binding.root.layoutParams = layoutParams
    }
}
