/*
 * Feeds a RecyclerView with product cards plus an optional trailing footer row, built on
 * BaseMultiItemAdapter. Callers push products through setData and toggle the footer with
 * setShowDiXian; both rebuild the row list and submit it. setShowDiXianGift and setCategoryData
 * only change state that is read at the next bind. The constructor's mType picks one of three card
 * layouts (2 small, 3 hot ranking, anything else the regular card) and also turns on the
 * bestseller badge (1) and chooses the footer text. ProductViewHolder maps whichever binding it
 * gets onto one set of view fields, binds price, promotion tags, ranking and sales, and sends
 * clicks to the activity's router or to the OnCarClick callback.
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
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemFooterLoadingBinding
import com.calrorix.liqws.databinding.ItemProductListBinding
import com.calrorix.liqws.databinding.ItemProductListHotBinding
import com.calrorix.liqws.databinding.ItemProductListSmallBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.UtilsDensity

/**
 * listCategory is a var so setCategoryData can replace it later; the footer reads it only when it
 * binds.
 */
class GoodsListAdapter(
    private val activity: MainActivity,
    private val mType: Int,
    private var listCategory: List<ClassifyModel>?
) : BaseMultiItemAdapter<GoodsListAdapter.Row>() {

    /**
     * Called when the add button passes the purchase check; the image view is handed over together
     * with the resolved product id and the model.
     */
    fun interface OnCarClick {
        fun onClick(v: ShapeableImageView?, num: Int, id: String, pm: ProductModel)
    }

    /**
     * Rows wrap products so the footer can share one list with them; getItemViewType and getItemId
     * switch on these two cases.
     */
    sealed interface Row {
        data class ProductItem(val model: ProductModel) : Row
        data object FooterItem : Row
    }

    companion object {
        private const val TYPE_PRODUCT = 0
        private const val TYPE_FOOTER = 1
    }

    /**
     * Mirror of the list last given to submitList, kept so getItemId can look rows up by position.
     */
    private var rows: List<Row> = emptyList()
    private var products: List<ProductModel> = emptyList()
    private var onCarClick: OnCarClick? = null
    /**
     * When true, rebuildRows appends a FooterItem after the products, and product cards show
     * viewBottom.
     */
    private var showDiXian = true
    /**
     * Only affects viewBottom visibility during bind; changing it does not rebuild or resubmit the
     * rows.
     */
    private var showDiXianGift = false
    /**
     * Index of the current category in listCategory; the footer reads the entry at this index plus
     * one.
     */
    private var categoryPosition = 0

    /**
     * Pixel sizes are computed once per adapter instead of on every bind; imgWidth is used for
     * both width and height of the image load.
     */
    private val imgWidth = UtilsDensity.dip2px(90f)
    private val dp1 = UtilsDensity.dip2px(1f)
    private val dp2 = UtilsDensity.dip2px(2f)
    private val dp3 = UtilsDensity.dip2px(3f)
    private val dp5 = UtilsDensity.dip2px(5f)
    private val dp10 = UtilsDensity.dip2px(10f)
    private val hotSortPaddingStart = UtilsDensity.dip2px(30f)
    private val hotListStartPadding = UtilsDensity.dip2px(25f)

    /**
     * Colors and drawables are resolved once at construction and then shared by every holder this
     * adapter creates.
     */
    private val colorYellowTxt = KUtils.getResColor(R.color.bar_yellow_dark)
    private val colorWhiteTxt = MyApplication.self.whiteColor
    private val bgYellow = KUtils.getResDrawable(R.drawable.bg_frame_yellow_center_yellow_50_top)
    private val srcYellow = KUtils.getResDrawable(R.drawable.hot_fire)
    private val bgSort1 = KUtils.getResDrawable(R.drawable.ic_hot_rank_first)
    private val bgSort2 = KUtils.getResDrawable(R.drawable.ic_hot_rank_second)
    private val bgSort3 = KUtils.getResDrawable(R.drawable.ic_hot_rank_third)
    private val bgHort11 = KUtils.getResDrawable(R.drawable.bg_hot_rank_first)
    private val bgHort22 = KUtils.getResDrawable(R.drawable.bg_hot_rank_second)
    private val bgHort33 = KUtils.getResDrawable(R.drawable.bg_hot_rank_third)
    private val bgHotDefault = KUtils.getResDrawable(R.drawable.bg_frame_white_center_white_10)
    private val bgSortDefault = KUtils.getResDrawable(R.drawable.hot_sort_default)
    private val draLeftHotFireWhite = KUtils.getResDrawable(R.drawable.hot_fire_sort)
    private val draLeftHotFireYellow = KUtils.getResDrawable(R.drawable.hot_fire_sort_yellow)
    private val draBGWell = KUtils.getResDrawable(R.drawable.tab_indicator_hot_well)
    private val bgRed = KUtils.getResDrawable(R.drawable.bg_frame_red_center_red_3)
    private val bgTagTagFrame = KUtils.getResDrawable(R.drawable.bg_frame_red_center_white_3_left)

    /**
     * Runs after every field initializer above it, so products and rows already hold empty lists
     * when rebuildRows submits the first empty list.
     */
    init {
        setHasStableIds(true)
        rebuildRows()
    }

    /**
     * Stable ids let RecyclerView keep track of rows across resubmits; products use the hash of
     * their resolved id, and the footer uses a key built from mType.
     */
    override fun getItemId(position: Int): Long {
        return when (val row = rows.getOrNull(position)) {
            is Row.ProductItem -> {
                val productId = row.model.resolvedProductId()
                // A blank id falls back to the position, so an unnamed product at position 4 gets
                // id 4.
                if (productId.isBlank()) position.toLong() else productId.hashCode().toLong()
            }
            Row.FooterItem -> ("goods-footer-$mType").hashCode().toLong()
            // Reached only when position is outside rows, which can happen if rows and the
            // submitted list fall out of step.
            null -> position.toLong()
        }
    }

    /**
     * Rebuilds right away, because whether the footer row exists depends on this flag.
     */
    fun setShowDiXian(show: Boolean) {
        this.showDiXian = show
        rebuildRows()
    }

    fun setShowDiXianGift(show: Boolean) {
        this.showDiXianGift = show
    }

    /**
     * A null list is treated as empty, which also removes the footer.
     */
    fun setData(list: List<ProductModel>?) {
        this.products = list ?: emptyList()
        rebuildRows()
    }

    /**
     * Does not resubmit anything; the new footer text appears only when the footer is bound again.
     */
    fun setCategoryData(listC: List<ClassifyModel>?, cPosition: Int) {
        listCategory = listC
        categoryPosition = cPosition
    }

    fun setOnCarClick(occ: OnCarClick?) {
        this.onCarClick = occ
    }

    /**
     * Every row maps to one of the two view types; onCreateViewHolder treats any type other than
     * TYPE_PRODUCT as the footer.
     */
    override fun getItemViewType(position: Int, list: List<Row>): Int {
        return when (list[position]) {
            is Row.ProductItem -> TYPE_PRODUCT
            Row.FooterItem -> TYPE_FOOTER
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PRODUCT -> ProductViewHolder(inflateProductBinding(parent))
            else -> FooterViewHolder(
                ItemFooterLoadingBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }
    }

    /**
     * The type checks guard against a holder and a row that do not match; if a product holder
     * receives a null item, it is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Row?) {
        if (holder is ProductViewHolder && item is Row.ProductItem) {
            holder.bind(item.model, position)
        } else if (holder is FooterViewHolder) {
            holder.bind()
        }
    }

    /**
     * Uses the parent's context, and mType alone decides the layout, so every product card from
     * one adapter has the same layout.
     */
    private fun inflateProductBinding(parent: ViewGroup): ViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        return when (mType) {
            2 -> ItemProductListSmallBinding.inflate(inflater, parent, false)
            3 -> ItemProductListHotBinding.inflate(inflater, parent, false)
            else -> ItemProductListBinding.inflate(inflater, parent, false)
        }
    }

    private fun rebuildRows() {
        // An empty product list yields no rows at all, so the footer never shows on its own, even
        // when showDiXian is true.
        rows = if (products.isEmpty()) emptyList() else buildList {
            products.forEach { add(Row.ProductItem(it)) }
            if (showDiXian) add(Row.FooterItem)
        }
        submitList(rows)
    }

    /**
     * Inner class so binding code can read the adapter's mType, flags, cached drawables, activity
     * and callback.
     */
    private inner class ProductViewHolder(
        binding: ViewBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Set at the start of each bind so onClick always acts on the product currently shown in
         * this recycled holder.
         */
        private var currentModel: ProductModel? = null

        /**
         * Each view field below is pulled from whichever of the three bindings was inflated; any
         * other binding type fails while the holder is being built.
         */
        private val root = when (binding) {
            is ItemProductListBinding -> binding.root
            is ItemProductListSmallBinding -> binding.root
            is ItemProductListHotBinding -> binding.root
            else -> error("Unsupported binding: ${binding::class.java.simpleName}")
        }
        private val ivIcon = when (binding) {
            is ItemProductListBinding -> binding.ivIcon
            is ItemProductListSmallBinding -> binding.ivIcon
            is ItemProductListHotBinding -> binding.ivIcon
            else -> error("Unsupported binding: ${binding::class.java.simpleName}")
        }
        private val tvName = when (binding) {
            is ItemProductListBinding -> binding.tvName
            is ItemProductListSmallBinding -> binding.tvName
            is ItemProductListHotBinding -> binding.tvName
            else -> error("Unsupported binding: ${binding::class.java.simpleName}")
        }
        private val tvSales = when (binding) {
            is ItemProductListBinding -> binding.tvSales
            is ItemProductListSmallBinding -> binding.tvSales
            is ItemProductListHotBinding -> binding.tvSales
            else -> error("Unsupported binding: ${binding::class.java.simpleName}")
        }
        private val tvPrice = when (binding) {
            is ItemProductListBinding -> binding.tvPrice
            is ItemProductListSmallBinding -> binding.tvPrice
            is ItemProductListHotBinding -> binding.tvPrice
            else -> error("Unsupported binding: ${binding::class.java.simpleName}")
        }
        private val tvAdd = when (binding) {
            is ItemProductListBinding -> binding.tvAdd
            is ItemProductListSmallBinding -> binding.tvAdd
            is ItemProductListHotBinding -> binding.tvAdd
            else -> error("Unsupported binding: ${binding::class.java.simpleName}")
        }
        private val tvUnit = when (binding) {
            is ItemProductListBinding -> binding.tvUnit
            is ItemProductListSmallBinding -> binding.tvUnit
            is ItemProductListHotBinding -> binding.tvUnit
            else -> error("Unsupported binding: ${binding::class.java.simpleName}")
        }
        private val tvPrompt = when (binding) {
            is ItemProductListBinding -> binding.tvPrompt
            is ItemProductListSmallBinding -> binding.tvPrompt
            is ItemProductListHotBinding -> binding.tvPrompt
            else -> error("Unsupported binding: ${binding::class.java.simpleName}")
        }
        private val tvOldPrice = when (binding) {
            is ItemProductListBinding -> binding.tvOldPrice
            is ItemProductListSmallBinding -> binding.tvOldPrice
            is ItemProductListHotBinding -> binding.tvOldPrice
            else -> error("Unsupported binding: ${binding::class.java.simpleName}")
        }
        private val tvProductStatus = when (binding) {
            is ItemProductListBinding -> binding.tvProductStatus
            is ItemProductListSmallBinding -> binding.tvProductStatus
            is ItemProductListHotBinding -> binding.tvProductStatus
            else -> error("Unsupported binding: ${binding::class.java.simpleName}")
        }
        private val tvTag = when (binding) {
            is ItemProductListBinding -> binding.tvTag
            is ItemProductListSmallBinding -> binding.tvTag
            is ItemProductListHotBinding -> binding.tvTag
            else -> error("Unsupported binding: ${binding::class.java.simpleName}")
        }
        private val tvSubHeading = when (binding) {
            is ItemProductListBinding -> binding.tvSubHeading
            is ItemProductListSmallBinding -> binding.tvSubHeading
            is ItemProductListHotBinding -> binding.tvSubHeading
            else -> error("Unsupported binding: ${binding::class.java.simpleName}")
        }
        private val tvEconomize = when (binding) {
            is ItemProductListBinding -> binding.tvEconomize
            is ItemProductListSmallBinding -> binding.tvEconomize
            is ItemProductListHotBinding -> binding.tvEconomize
            else -> error("Unsupported binding: ${binding::class.java.simpleName}")
        }
        private val tvTagTag = when (binding) {
            is ItemProductListBinding -> binding.tvTagTag
            is ItemProductListSmallBinding -> binding.tvTagTag
            is ItemProductListHotBinding -> binding.tvTagTag
            else -> error("Unsupported binding: ${binding::class.java.simpleName}")
        }
        /**
         * The ranking views exist only in the hot layout; for the other layouts they are null, so
         * the safe calls in bindHotLayout do nothing.
         */
        private val tvHotSort = if (binding is ItemProductListHotBinding) binding.tvHotSort else null
        private val tvSortTop = if (binding is ItemProductListHotBinding) binding.tvSortTop else null
        private val tvTag2 = when (binding) {
            is ItemProductListBinding -> binding.tvTag2
            is ItemProductListSmallBinding -> binding.tvTag2
            is ItemProductListHotBinding -> binding.tvTag2
            else -> error("Unsupported binding: ${binding::class.java.simpleName}")
        }
        private val ivEconomize = when (binding) {
            is ItemProductListBinding -> binding.ivEconomize
            is ItemProductListSmallBinding -> binding.ivEconomize
            is ItemProductListHotBinding -> binding.ivEconomize
            else -> error("Unsupported binding: ${binding::class.java.simpleName}")
        }
        private val llEconomize = when (binding) {
            is ItemProductListBinding -> binding.llEconomize
            is ItemProductListSmallBinding -> binding.llEconomize
            is ItemProductListHotBinding -> binding.llEconomize
            else -> error("Unsupported binding: ${binding::class.java.simpleName}")
        }
        private val llSortTop = if (binding is ItemProductListHotBinding) binding.llSortTop else null
        private val viewBottom = when (binding) {
            is ItemProductListBinding -> binding.viewBottom
            is ItemProductListSmallBinding -> binding.viewBottom
            is ItemProductListHotBinding -> binding.viewBottom
            else -> error("Unsupported binding: ${binding::class.java.simpleName}")
        }

        /**
         * Listeners are attached once per holder; clicks are told apart in onClick by comparing
         * the view's identity.
         */
        init {
            tvName.setOnClickListener(this)
            tvPrice.setOnClickListener(this)
            ivIcon.setOnClickListener(this)
            tvAdd.setOnClickListener(this)
            tvUnit.setOnClickListener(this)
            root.setOnClickListener(this)
            llEconomize.setOnClickListener(this)
            // Assigning flags replaces the paint's existing flags with strike-through plus
            // anti-aliasing; this is done once because the view keeps its paint across binds.
            tvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }

        /**
         * The steps run in a set order: bindPriceAndTag must finish before bindFallbackTagStyle,
         * which reads the tag visibilities that bindPriceAndTag leaves behind.
         */
        fun bind(model: ProductModel, position: Int) {
            currentModel = model
            bindImage(model)

            tvName.text = KUtils.emptyStringIfNull(model.displayName)
            bindPriceAndTag(model)
            // The old-price text is always set to the member price; bindPriceAndTag decides
            // whether it is visible.
            tvOldPrice.text = KUtils.getResString(R.string.format_currency_symbol_5, model.memberPrice)
            tvUnit.text = if (model.unitName.isNotBlank()) {
                KUtils.getResString(R.string.goods_detail_unit_name_d, model.unitName)
            } else {
                ""
            }
            // Removes every occurrence of one resource string from maiDian by replacing it with
            // another resource string.
            tvSubHeading.text = model.maiDian.replace(
                KUtils.getResString(R.string.label_short_text_68),
                KUtils.getResString(R.string.label_empty)
            )
            tvProductStatus.visibility = if (model.shouldShowSoldOutStatus()) View.VISIBLE else View.GONE

            tvPrompt.text = KUtils.getSupplierType(model.supplierType)

            tvPrompt.setCompoundDrawablesWithIntrinsicBounds(
                KUtils.getSupplierTypeDra(model.supplierType),
                null,
                null,
                null
            )
            // Reset on each bind because holders are reused and the paint setting would otherwise
            // carry over from an earlier item.
            tvName.paint.isFakeBoldText = false
            // Only mType 1 shows the bestseller badge; the other types clear it explicitly so a
            // recycled holder never keeps an old badge.
            if (mType == 1) {
                bindSearchHotArea(model)
            } else {
                llEconomize.visibility = View.GONE
                ivEconomize.visibility = View.GONE
                tvEconomize.text = ""
                // INVISIBLE keeps the bottom view's space in the layout when neither flag is set.
                viewBottom.visibility = if (showDiXian || showDiXianGift) View.VISIBLE else View.INVISIBLE
            }

            bindHotLayout(position)
            bindSales(model)
            bindFallbackTagStyle()
        }

        private fun bindImage(model: ProductModel) {
            UtilsGlide.loadWH(model.headImageURL, ivIcon, imgWidth, imgWidth)
            // A blank tag URL puts back a transparent foreground, clearing any tag image left from
            // the previous item bound to this holder.
            if (model.tagImageUrl.isBlank()) {
                ivIcon.foreground = MyApplication.self.transparentDrawable
            } else {
                UtilsGlide.loadForeGround(model.tagImageUrl, ivIcon)
            }
        }

        private fun bindPriceAndTag(model: ProductModel) {
            // A promotion counts only when it is positive and below the member price; for example,
            // member 12 with promotion 10 shows 10 as the price, keeps 12 struck through, and
            // passes the difference 2 to the tag text.
            if (model.promotionPrice > 0 && model.promotionPrice < model.memberPrice) {
                tvPrice.text = KUtils.formatDecimalAndCurrencySpan(
                    KUtils.getResString(R.string.format_currency_symbol_5, model.promotionPrice)
                )
                tvOldPrice.visibility = View.VISIBLE

                tvTag.text = KUtils.getResString(
                    R.string.format_short_text_3,
                    KUtils.formatIntegerIfZeroDecimal(model.memberPrice - model.promotionPrice)
                )
                tvTag.visibility = View.VISIBLE
                // The tag-type label is cleared here and may be filled in just below when
                // promoType and promoName are both present.
                tvTagTag.text = ""
                tvTagTag.visibility = View.VISIBLE
            } else {
                tvTag.visibility = View.GONE
                tvTagTag.visibility = View.GONE

                tvPrice.text = if (model.memberPrice > 0) {
                    KUtils.formatDecimalAndCurrencySpan(
                        KUtils.getResString(R.string.format_currency_symbol_5, model.memberPrice)
                    )
                } else {
                    // A non-positive member price shows only the currency label, with no amount.
                    KUtils.getResString(R.string.label_currency_symbol)
                }
                // INVISIBLE, not GONE, so the price row keeps the same width whether or not an old
                // price is shown.
                tvOldPrice.visibility = View.INVISIBLE
            }

            // tvTag2 is hidden first and shown only for the "MG" promo type below, so recycled
            // holders start from a known state.
            tvTag2.visibility = View.GONE
            // A named promotion overrides the texts set in the price branch above; "MG" shows only
            // tvTag2, and any other type shows tvTagTag with tvTag.
            if (model.promoType.isNotBlank() && model.promoName.isNotBlank()) {
                tvTagTag.text = KUtils.getPromoTitleName(model.promoType)
                tvTag.text = model.promoName
                tvTag2.text = model.promoName
                val isFullReduction = model.promoType == "MG"
                if (isFullReduction) {
                    tvTagTag.visibility = View.GONE
                    tvTag.visibility = View.GONE
                    tvTag2.visibility = View.VISIBLE
                } else {
                    tvTagTag.visibility = View.VISIBLE
                    tvTag.visibility = View.VISIBLE
                    tvTag2.visibility = View.GONE
                }
            }
        }

        /**
         * A non-blank bsr fills the yellow badge with bsrClass and bsr; a blank one hides it. The
         * padding is applied in both cases.
         */
        private fun bindSearchHotArea(model: ProductModel) {
            if (model.bsr.isNotBlank()) {
                llEconomize.visibility = View.VISIBLE
                tvEconomize.text = KUtils.getResString(
                    R.string.format_best_selling_top,
                    KUtils.emptyStringIfNull(model.bsrClass),
                    model.bsr
                )
                tvEconomize.setTextColor(colorYellowTxt)
                llEconomize.background = bgYellow
                ivEconomize.setImageDrawable(srcYellow)
                ivEconomize.visibility = View.VISIBLE
            } else {
                llEconomize.visibility = View.GONE
                ivEconomize.visibility = View.GONE
                tvEconomize.text = ""
            }
            llEconomize.setPadding(hotListStartPadding, 0, dp10, 0)
        }

        /**
         * Only the hot layout (mType 3) has ranking views; all of them are reset first so a
         * recycled holder does not keep another position's style.
         */
        private fun bindHotLayout(position: Int) {
            if (mType != 3) return

            tvHotSort?.text = ""
            tvHotSort?.setPadding(0, 0, 0, 0)
            llSortTop?.setPadding(0, 0, 0, 0)
            tvSortTop?.apply {
                text = KUtils.getResString(R.string.label_best_selling)
                setCompoundDrawablesWithIntrinsicBounds(draLeftHotFireWhite, null, null, null)
                setTextColor(colorWhiteTxt)
                background = null
                setPaddingRelative(hotSortPaddingStart, 0, 0, 0)
            }

            // The first three positions get their own rank drawables and backgrounds; later ones
            // get default styling and a number, so position 5 shows the format_no text with 6.
            when (position) {
                0 -> {
                    tvHotSort?.background = bgSort1
                    root.background = bgHort11
                }
                1 -> {
                    tvHotSort?.background = bgSort2
                    root.background = bgHort22
                }
                2 -> {
                    tvHotSort?.background = bgSort3
                    root.background = bgHort33
                }
                else -> {
                    tvHotSort?.background = bgSortDefault
                    root.background = bgHotDefault
                    tvHotSort?.text = KUtils.getResString(R.string.format_no, position + 1)
                    tvHotSort?.setPadding(dp3, 0, dp3, 0)

                    tvSortTop?.setTextColor(colorYellowTxt)
                    tvSortTop?.background = draBGWell
                    tvSortTop?.setPadding(dp5, 0, dp5, 0)

                    llSortTop?.setPadding(hotListStartPadding, dp2, 0, 0)
                    tvSortTop?.setCompoundDrawablesWithIntrinsicBounds(
                        draLeftHotFireYellow,
                        null,
                        null,
                        null
                    )
                }
            }
            // Root padding is applied for every position in the hot layout, including the first
            // three.
            root.setPadding(0, 0, dp3, dp3)
        }

        private fun bindSales(model: ProductModel) {
            // INVISIBLE keeps the sales line's space when sellMemberCount is blank.
            if (model.sellMemberCount.isBlank()) {
                tvSales.text = ""
                tvSales.visibility = View.INVISIBLE
            } else {
                tvSales.visibility = View.VISIBLE
                tvSales.text = KUtils.getResString(R.string.format_done, model.sellMemberCount)
            }
        }

        /**
         * When bindPriceAndTag left all three tag views hidden, tvTagTag is shown with a fixed
         * label on red; otherwise it gets the brand color and framed background, even if it is
         * hidden.
         */
        private fun bindFallbackTagStyle() {
            if (tvTagTag.visibility == View.GONE &&
                tvTag.visibility == View.GONE &&
                tvTag2.visibility == View.GONE
            ) {
                tvTagTag.visibility = View.VISIBLE
                tvTagTag.text = KUtils.getResString(R.string.label_short_text_62)
                tvTagTag.background = bgRed
                tvTagTag.setTextColor(MyApplication.self.whiteColor)
            } else {
                tvTagTag.setTextColor(MyApplication.self.brandPrimaryColor)
                tvTagTag.background = bgTagTagFrame
            }
            // Padding is set on every bind because both branches replace the background of
            // tvTagTag.
            tvTagTag.setPadding(dp5, dp1, dp5, dp1)
        }

        override fun onClick(v: View) {
            // A click is dropped whenever AntiShake.check returns true for the view.
            if (AntiShake.check(v)) return
            // Nothing happens if a click arrives before the first bind has set a model.
            val model = currentModel ?: return

            // Root is in this group so taps anywhere on the card outside the add button and badge
            // also open the detail page; a blank resolved id opens nothing.
            if (v === ivIcon || v === tvName || v === tvPrice || v === tvUnit || v === root) {
                val productId = model.resolvedProductId()
                if (productId.isBlank()) return
                activity.mainRouter.openGoodsDetail(productId, "", false)
            } else if (v === tvAdd) {
                // Shows a toast instead of calling the callback when canPurchaseWithResolvedId
                // returns false; with no callback set, a passing click does nothing.
                if (!model.canPurchaseWithResolvedId()) {
                    ToastCustom.showToast(KUtils.getResString(R.string.label_product_done_2))
                    return
                }
                // Passes 1 as num, together with the image view, which lets the receiver use the
                // card's icon.
                onCarClick?.onClick(ivIcon, 1, model.resolvedProductId(), model)
            } else if (v === llEconomize) {
                // Null category ids are sent on as strings from emptyStringIfNull; this badge is
                // visible only in mType 1 when bsr is set.
                activity.mainRouter.openHotSale(
                    KUtils.emptyStringIfNull(model.firstClassID),
                    KUtils.emptyStringIfNull(model.secondClassID)
                )
            }
        }

    }

    private inner class FooterViewHolder(
        binding: ItemFooterLoadingBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val footer = binding.footer

        /**
         * The hot layout (mType 3) hides the footer entirely; the other layouts hide the loading
         * views and show a single text line.
         */
        fun bind() {
            if (mType == 3) {
                footer.visibility = View.GONE
                return
            }

            footer.visibility = View.VISIBLE
            footer.loadMore.visibility = View.GONE
            footer.loadMoreComment.visibility = View.GONE
            footer.textView.visibility = View.VISIBLE
            // mType 1 wraps the next category's name in a format string, mType 2 shows the bare
            // name, and all other cases, including a blank name, show the bottom-line label.
            footer.textView.text = when {
                mType == 1 && nextCategoryName().isNotBlank() -> {
                    KUtils.getResString(R.string.format_content_text, nextCategoryName())
                }
                mType == 2 && nextCategoryName().isNotBlank() -> {
                    nextCategoryName()
                }
                else -> KUtils.getResString(R.string.label_bottom_line)
            }
        }

        /**
         * With categoryPosition 2 this reads listCategory[3]; a null list, an index past the end
         * or a null className gives the value returned by emptyStringIfNull for null, which sends
         * the text to the bottom-line label when it is blank.
         */
        private fun nextCategoryName(): String {
            return KUtils.emptyStringIfNull(listCategory?.getOrNull(categoryPosition + 1)?.className)
        }
    }
}
