/*
 * Binds one flattened category list, where each row is either a heading or a single product, using
 * a separate view binding for each row type. getItemViewType picks the type from the item's
 * subtype, and the adapter creates and binds the matching holder for it. Product binding sets the
 * image, then the price, then the promotion labels and the tag-label styling, in that order,
 * because later steps read the visibility that earlier steps set. Tapping the add button passes
 * the row's image view and product to the addCar callback. Sizes, drawables and colours are
 * resolved once per adapter and shared by every row.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemClassifyGoodsBinding
import com.calrorix.liqws.databinding.ItemDefaultFootBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ClassifyRightItem
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils.emptyStringIfNull
import com.calrorix.liqws.utils.KUtils.formatDecimalAndCurrencySpan
import com.calrorix.liqws.utils.KUtils.formatIntegerIfZeroDecimal
import com.calrorix.liqws.utils.KUtils.getPromoTitleName
import com.calrorix.liqws.utils.KUtils.getResDrawable
import com.calrorix.liqws.utils.KUtils.getResString
import com.calrorix.liqws.utils.KUtils.getSupplierType
import com.calrorix.liqws.utils.KUtils.getSupplierTypeDra
import com.calrorix.liqws.utils.KUtils.isNull
import com.calrorix.liqws.utils.KUtils.isNumeric
import com.calrorix.liqws.utils.KUtils.optimizeSetText
import com.calrorix.liqws.utils.UtilsDensity

/**
 * 分类右侧滚动列表：一级分类改为单个 Title，二级分类改为单个 Product。
 */
class ClassifyRightFlattenAdapter(
    private val addCar: (view: ShapeableImageView, product: ProductModel) -> Unit
) :
    BaseMultiItemAdapter<ClassifyRightItem>() {
    /**
     * These view-type keys link each addItemType registration to the value getItemViewType
     * returns, so the two must stay in step.
     */
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_PRODUCT = 2
    }

    /**
     * Pixel sizes for tvTagTag's padding, computed once at construction rather than on every bind.
     */
    private val dp5 = UtilsDensity.dip2px(5f)
    private val dp1 = UtilsDensity.dip2px(1f)
    /**
     * One drawable instance of each kind is created here and set as the background on every
     * product row that needs it.
     */
    private val bgRed = getResDrawable(R.drawable.bg_frame_red_center_red_3)
    private val bgTagTagFrame = getResDrawable(R.drawable.bg_frame_red_center_white_3_left)
    private val whiteColor = MyApplication.self.whiteColor
    private val redColor = MyApplication.self.brandPrimaryColor

    class ViewBindingHolder<VB : ViewBinding>(val binding: VB) :
        RecyclerView.ViewHolder(binding.root)

    init {
        /**
         * Heading rows reuse the default footer layout and only fill its tvTitle.
         */
        addItemType(TYPE_TITLE, object : OnMultiItemAdapterListener<ClassifyRightItem, ViewBindingHolder<ItemDefaultFootBinding>> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ViewBindingHolder<ItemDefaultFootBinding> {
                val binding =
                    ItemDefaultFootBinding.inflate(LayoutInflater.from(context), parent, false)
                return ViewBindingHolder(binding)
            }

            override fun onBind(
                holder: ViewBindingHolder<ItemDefaultFootBinding>,
                position: Int,
                item: ClassifyRightItem?
            ) {
                // If an item of another subtype reaches this listener, binding stops and the view
                // is left as it was.
                val title = (item as? ClassifyRightItem.TitleItem) ?: return
                holder.binding.tvTitle.text = title.title
            }
        })

        addItemType(TYPE_PRODUCT, object :
            OnMultiItemAdapterListener<ClassifyRightItem, ViewBindingHolder<ItemClassifyGoodsBinding>> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ViewBindingHolder<ItemClassifyGoodsBinding> {
                val binding =
                    ItemClassifyGoodsBinding.inflate(LayoutInflater.from(context), parent, false)
                return ViewBindingHolder(binding)
            }

            override fun onBind(
                holder: ViewBindingHolder<ItemClassifyGoodsBinding>,
                position: Int,
                item: ClassifyRightItem?
            ) {
                // The safe cast returns early for any item that is not a ProductItem.
                val secondItem = (item as? ClassifyRightItem.ProductItem) ?: return
                val model = secondItem.product
                val binding = holder.binding
                // 判断是否有头像与标签
                UtilsGlide.load(model.headImageURL, binding.ivIcon)
                if (isNull(model.tagImageUrl)) {
                    // Recycled holders may still show a tag drawn for another product, so the
                    // foreground is cleared explicitly when there is no tag.
                    binding.ivIcon.foreground = MyApplication.self.transparentDrawable
                } else {
                    UtilsGlide.loadForeGround(model.tagImageUrl, binding.ivIcon)
                }
                optimizeSetText(binding.tvName, emptyStringIfNull(model.displayName))
                // 判断是否存在促销价
                if (model.promotionPrice > 0 && model.promotionPrice < model.memberPrice) {
                    // 判断产品的促销，现价
                    binding.tvPrice.text =
                        formatDecimalAndCurrencySpan(getResString(
                                R.string.format_currency_symbol_5,
                                model.promotionPrice
                            ))
                    binding.tvOldPrice.visibility = View.VISIBLE
                    // This branch runs only for a real discount. For example, promotion 8 and
                    // member 10 show 8 as the price and pass the saved 2 to the short tag text.
                    val reduceDouble = model.memberPrice - model.promotionPrice
                    binding.tvTag.text =
                        getResString(R.string.format_short_text_3, formatIntegerIfZeroDecimal(
                                reduceDouble
                            ))
                    binding.tvTag.visibility = View.VISIBLE
                    // tvTagTag is shown with empty text here, and the promotion block below may
                    // fill it.
                    binding.tvTagTag.text = ""
                    binding.tvTagTag.visibility = View.VISIBLE
                } else {
                    // 判断产品的促销，现价
                    binding.tvTag.visibility = View.GONE
                    binding.tvTagTag.visibility = View.GONE
                    // A member price of zero or below shows only the currency symbol label instead
                    // of a formatted amount.
                    binding.tvPrice.text =
                        if (model.memberPrice <= 0) getResString(R.string.label_currency_symbol) else formatDecimalAndCurrencySpan(getResString(
                                R.string.format_currency_symbol_5,
                                model.memberPrice
                            ))
                    // INVISIBLE rather than GONE keeps the old-price slot's space, so the row
                    // layout does not shift.
                    binding.tvOldPrice.visibility = View.INVISIBLE
                }
                // tvTag2 starts hidden on every bind and becomes visible only in the "MG"
                // promotion case below.
                binding.tvTag2.visibility = View.GONE
                // 判断是否存在促销信息，显示出来
                if (!isNull(model.promoType) && !isNull(model.promoName)) {
                    binding.tvTagTag.text = getPromoTitleName(model.promoType)
                    binding.tvTag.text = model.promoName
                    binding.tvTag2.text = model.promoName
                    // Promotion info overrides the discount labels. For promoType "MG", only
                    // tvTag2 shows the name. Any other type shows the tvTagTag and tvTag pair.
                    if ("MG" != model.promoType) {
                        binding.tvTagTag.visibility = View.VISIBLE
                        binding.tvTag.visibility = View.VISIBLE
                        binding.tvTag2.visibility = View.GONE
                    } else {
                        binding.tvTagTag.visibility = View.GONE
                        binding.tvTag.visibility = View.GONE
                        binding.tvTag2.visibility = View.VISIBLE
                    }
                }
                // The text is always set to the member price, but it appears only when the
                // discount branch made it visible.
                binding.tvOldPrice.text =
                    getResString(R.string.format_currency_symbol_5, model.memberPrice)
                if (!isNull(model.unitName)) {
                    binding.tvUnit.text =
                        getResString(R.string.goods_detail_unit_name_d, model.unitName)
                } else {
                    binding.tvUnit.text = ""
                }
                binding.tvSubHeading.text = model.maiDian.replace(getResString(R.string.label_short_text_68), getResString(R.string.label_empty))
                // A product counts as sellable only when isSell is "Y", stock is at least 1 and ID
                // is present. For example, stock 0 shows the status label.
                val isSelected =
                    ("Y" == model.isSell && (model.stock >= 1) && !isNull(model.ID))
                binding.tvProductStatus.visibility =
                    if (!isSelected) View.VISIBLE else View.GONE
                binding.tvPrompt.text = getSupplierType(model.supplierType)
                binding.tvPrompt.setCompoundDrawablesWithIntrinsicBounds(
                    getSupplierTypeDra(model.supplierType), null, null, null
                )
                binding.tvName.paint.isFakeBoldText = false
                // Non-numeric counts become 0. For example, "12" shows the sales text, while 0
                // hides it but keeps its space.
                val selledCount: Int = if (isNumeric(model.sellMemberCount)) {
                    Integer.parseInt(model.sellMemberCount)
                } else {
                    0
                }
                if (selledCount <= 0) {
                    binding.tvSales.text = ""
                    binding.tvSales.visibility = View.INVISIBLE
                } else {
                    binding.tvSales.visibility = View.VISIBLE
                    binding.tvSales.text = getResString(R.string.format_done, selledCount)
                }
                // All three tags are hidden only when there is no discount and no promotion info.
                // In that case tvTagTag shows a default label, with a filled red background and
                // white text.
                if (binding.tvTagTag.visibility == View.GONE && binding.tvTag.visibility == View.GONE && binding.tvTag2.visibility == View.GONE) {
                    binding.tvTagTag.visibility = View.VISIBLE
                    binding.tvTagTag.text = getResString(R.string.label_short_text_62)
                    binding.tvTagTag.background = bgRed
                    binding.tvTagTag.setTextColor(whiteColor)
                } else if (binding.tvTagTag.visibility == View.GONE && binding.tvTag.visibility == View.GONE) {
                    binding.tvTagTag.setTextColor(redColor)
                    binding.tvTagTag.background = bgTagTagFrame
                } else {
                    binding.tvTagTag.setTextColor(redColor)
                    binding.tvTagTag.background = bgTagTagFrame
                }
                binding.tvTagTag.setPadding(dp5, dp1, dp5, dp1)
                // Assigning flags replaces all existing paint flags with strike-through plus
                // anti-aliasing, on every bind.
                binding.tvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                // The listener is replaced on each bind so that it captures this row's model.
                // Clicks for which AntiShake.check returns true are dropped.
                binding.tvAdd.setOnClickListener { view ->
                    if (AntiShake.check(view)) return@setOnClickListener
                    addCar.invoke(binding.ivIcon, model)
                }
            }

            // Product rows never request a full-span layout.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return false
            }
        })
    }

    /**
     * This when has no else branch, which compiles only because these two subtypes cover every
     * ClassifyRightItem.
     */
    override fun getItemViewType(position: Int, list: List<ClassifyRightItem>): Int {
        return when (list[position]) {
            is ClassifyRightItem.TitleItem -> TYPE_TITLE
            is ClassifyRightItem.ProductItem -> TYPE_PRODUCT
        }
    }
}
