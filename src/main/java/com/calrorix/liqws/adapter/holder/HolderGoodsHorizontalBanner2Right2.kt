/*
 * Binds a product list to a row with a vertically flipping banner on the left and two product
 * cards on the right, each of the three with a placeholder image that can collapse. Construction
 * sets up the banner and the price text styles once; setData runs on each bind. It splits the list
 * by index, loads the placeholders, wires click handlers and fills the banner and both cards. A
 * click anywhere opens the link of one of the first three products through the activity's web
 * view. The banner list is a field that setData clears and refills, so each bind replaces what the
 * last one left.
 */
package com.calrorix.liqws.adapter.holder

import android.graphics.Paint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.AdapterGoodsBannerTwoBinding
import com.calrorix.liqws.databinding.ItemServiceBannerProduct2Right2Binding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.widget.banner.transformer.Transformer

class HolderGoodsHorizontalBanner2Right2(
    private val activity: MainActivity,
    binding: ItemServiceBannerProduct2Right2Binding
) : DynamicBaseHolder<ItemServiceBannerProduct2Right2Binding>(binding) {

    private val rightLeftBinding = binding.includeRightLeftCard
    private val rightRightBinding = binding.includeRightRightCard
    /**
     * Assigned as the image foreground when a product has no tag image, so a tag loaded by an
     * earlier bind does not stay on the image.
     */
    private val transparentDrawable = MyApplication.self.getTransparentDrawable()
    /**
     * Side length of the square card images. For example, if deviceWidth is 1080 and dip2px(100f)
     * returns 300, each image is 195 by 195.
     */
    private val imageSize = (MyApplication.deviceWidth - UtilsDensity.dip2px(100f)) / 4
    /**
     * Refilled by setData and read by renderLeftBanner, which hands the banner a copy of it.
     */
    private val leftBannerProducts = mutableListOf<ProductModel>()

    init {
        initBanner()
        initRightItem(rightLeftBinding)
        initRightItem(rightRightBinding)
    }

    /**
     * 初始化左侧轮播图
     */
    private fun initBanner() {
        // Type 5 and vertical scrolling are fixed here. renderLeftBanner replaces this
        // flipVertical animation with Transformer.Default on every bind.
        binding.banner.setBannerType(5)
        binding.banner.setNeedReHeight(false)
        binding.banner.setIndicatorStyle(0)
        binding.banner.indicatorVisible(false)
        binding.banner.setBannerAnimation(Transformer.flipVertical)
        binding.banner.setVerticalScrollEnabled(true)
    }

    private fun initRightItem(itemBinding: AdapterGoodsBannerTwoBinding) {
        itemBinding.tvPrice.typeface = Typeface.DEFAULT_BOLD
        // The old price is struck through; bindProductCard sets the same flags again on each
        // promotion bind.
        itemBinding.tvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    /**
     * The first three products supply the placeholder images and click targets,
     * the middle ones feed the left banner and the last two fill the right cards.
     */
    fun setData(products: List<ProductModel>?) {
        // Cleared before the size check so a short list keeps no banner items from a previous
        // bind.
        leftBannerProducts.clear()
        val safeProducts = products.orEmpty()
        val productCount = safeProducts.size
        // Fewer than six products hides the whole row; six is the least that gives three click
        // products, one banner item and two cards.
        if (productCount < 6) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE

        // Example: with 8 products, subList(3, 6) gives the banner indices 3, 4 and 5, and the
        // cards take indices 6 and 7.
        leftBannerProducts.addAll(safeProducts.subList(3, productCount - 2))
        binding.ivLeftPlaceholder.loadPlaceholderHeight(
            if (leftBannerProducts.isEmpty()) "" else getPlaceholderUrl(safeProducts, 0)
        )
        // Each listener captures this bind's list and an index of 0, 1 or 2. The left side opens
        // the first product, and each right placeholder and card opens the second or third.
        binding.ivLeftPlaceholder.setOnClickListener { jump2JS(it, products, 0) }
        binding.banner.setOnClickListener { jump2JS(it, products, 0) }
        binding.ivRightLeftPlaceholder.setOnClickListener { jump2JS(it, products, 1) }
        binding.includeRightLeftCard.root.setOnClickListener { jump2JS(it, products, 1) }
        binding.ivRightRightPlaceholder.setOnClickListener { jump2JS(it, products, 2) }
        binding.includeRightRightCard.root.setOnClickListener { jump2JS(it, products, 2) }
        // The first product goes to the banner as bannerTwoGoods, apart from the banner items.
        renderLeftBanner(products?.firstOrNull())

        bindRightProduct(
            rightLeftBinding,
            binding.ivRightLeftPlaceholder,
            placeholderUrl = getPlaceholderUrl(safeProducts, 1),
            product = getProductAt(safeProducts, productCount - 2)
        )
        bindRightProduct(
            rightRightBinding,
            binding.ivRightRightPlaceholder,
            placeholderUrl = getPlaceholderUrl(safeProducts, 2),
            product = getProductAt(safeProducts, productCount - 1)
        )
    }

    private fun jump2JS(view: View, products: List<ProductModel>?, i: Int) {
        // Returns early when AntiShake.check reports true for the tapped view, then again when
        // there is no list.
        if (AntiShake.check(view)) return
        if (products.isNullOrEmpty()) return
        // A lookup that throws, such as an index past the list end, is logged instead of crashing
        // the click.
        try {
            val productModel = products[i]
            val url = productModel.linkURL
            if (KUtils.isNull(url)) {
                return
            }
            // The product's image URL, chosen by getProductImageUrl, is passed along with the
            // link.
            activity.changeWebView("", url, 0, getProductImageUrl(productModel))
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    private fun renderLeftBanner(firstProductModel: ProductModel?) {
        // Autoplay stops before new images are set, and start runs only when there is at least one
        // banner item.
        binding.banner.stopAutoPlay()
        binding.banner.setProductItemTopSpacerHeight(0)
        // A copy is passed, so a later clear or addAll on leftBannerProducts cannot change the
        // list the banner holds.
        binding.banner.setImages(ArrayList(leftBannerProducts))
        binding.banner.setBannerAnimation(Transformer.Default)
        binding.banner.setIndicatorStyle(0)
        binding.banner.indicatorVisible(false)
        if (leftBannerProducts.isEmpty()) {
            binding.banner.visibility = View.GONE
            return
        }
        binding.banner.bannerTwoGoods = firstProductModel
        binding.banner.start(false, false)
        binding.banner.visibility = View.VISIBLE
    }

    private fun bindRightProduct(
        itemBinding: AdapterGoodsBannerTwoBinding,
        placeholderView: ImageView,
        placeholderUrl: String,
        product: ProductModel?
    ) {
        // A missing product hides both the card and its placeholder and clears the placeholder
        // image.
        if (product == null) {
            itemBinding.root.visibility = View.GONE
            placeholderView.visibility = View.GONE
            placeholderView.loadPlaceholderHeight("")
            return
        }

        itemBinding.root.visibility = View.VISIBLE
        placeholderView.loadPlaceholderHeight(placeholderUrl)
        bindProductCard(itemBinding, product)
    }

    private fun bindProductCard(itemBinding: AdapterGoodsBannerTwoBinding, product: ProductModel) {
        try {
            val imageUrl = getProductImageUrl(product)
            // Forces a square of imageSize by imageSize; if the view has no layout params, nothing
            // is set.
            itemBinding.ivTop.layoutParams = itemBinding.ivTop.layoutParams?.apply {
                width = imageSize
                height = imageSize
            }
            itemBinding.ivTop.adjustViewBounds = false
            UtilsGlide.load(imageUrl, itemBinding.ivTop)

            // Without a tag image the transparent drawable replaces any foreground from a previous
            // bind.
            if (KUtils.isNull(product.tagImageUrl)) {
                itemBinding.ivTop.foreground = transparentDrawable
            } else {
                UtilsGlide.loadForeGround(product.tagImageUrl, itemBinding.ivTop)
            }

            val memberPrice = product.memberPrice
            val promotionPrice = product.promotionPrice
            // Example: memberPrice 99 with promotionPrice 79 takes this branch and shows 79 above
            // a struck 99. A promotionPrice of 0, or one not below memberPrice, takes the else
            // branch.
            if (promotionPrice > 0 && promotionPrice < memberPrice) {
                val priceStr = KUtils.formatIntegerIfZeroDecimal(promotionPrice)
                itemBinding.tvPrice.text = KUtils.formatDecimalAndCurrencySpan("￥$priceStr")
                itemBinding.tvOldPrice.visibility = View.VISIBLE
                itemBinding.tvOldPrice.text = "￥${KUtils.formatIntegerIfZeroDecimal(memberPrice)}"
                itemBinding.tvOldPrice.paint.flags =
                    Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            } else {
                // A memberPrice of zero or less leaves the price text empty; the old price is
                // hidden but its text is still set.
                itemBinding.tvPrice.text = if (memberPrice > 0) {
                    KUtils.formatDecimalAndCurrencySpan("￥${KUtils.formatIntegerIfZeroDecimal(memberPrice)}")
                } else {
                    ""
                }
                itemBinding.tvOldPrice.visibility = View.GONE
                itemBinding.tvOldPrice.text = "￥${KUtils.formatIntegerIfZeroDecimal(memberPrice)}"
            }
            // The status label shows when isSell is "N" or stock is below one.
            itemBinding.tvProductStatus.visibility =
                if ("N" == product.isSell || product.stock < 1) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    private fun ImageView.loadPlaceholderHeight(url: String) {
        val imageHeight = 0
        // When KUtils.isNull reports the url, the image is cleared, the height set to zero and the
        // view hidden.
        if (KUtils.isNull(url)) {
            setImageDrawable(null)
            layoutParams = layoutParams?.apply { height = imageHeight }
            visibility = View.GONE
            return
        }
        layoutParams = layoutParams?.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        visibility = View.VISIBLE
        // The load is posted to the view's message queue, so it runs after this call returns, once
        // the new height and visibility are in place.
        post {
            UtilsGlide.load(url, this)
        }
    }

    private fun getPlaceholderUrl(products: List<ProductModel>, index: Int): String {
        return getPlaceholderUrl(getProductAt(products, index))
    }

    private fun getPlaceholderUrl(product: ProductModel?): String {
        // A null product or a null backgroundImageURL yields an empty string.
        return product?.backgroundImageURL?.let { KUtils.emptyStringIfNull(it) } ?: ""
    }

    private fun getProductAt(products: List<ProductModel>, index: Int): ProductModel? {
        // Any index outside the list, negative ones included, gives null rather than throwing.
        if (index !in products.indices) return null
        return products[index]
    }

    /**
     * Tries productImageURL, then headImageURL, imageURL and backgroundImageURL, moving on each
     * time KUtils.isNull reports the current one; the result may still be null.
     */
    private fun getProductImageUrl(product: ProductModel): String? {
        var imgUrl = product.productImageURL
        if (KUtils.isNull(imgUrl)) {
            imgUrl = product.headImageURL
        }
        if (KUtils.isNull(imgUrl)) {
            imgUrl = product.imageURL
        }
        if (KUtils.isNull(imgUrl)) {
            imgUrl = product.backgroundImageURL
        }
        return imgUrl
    }

    /**
     * This helper and setHorizontalPercentPadding come from DynamicBaseHolder and act on
     * llContent.
     */
    fun setBackground( col: String) {
        applyHolderBackground(binding.llContent, col)
    }

    fun setPadding(paddingLeft:Float,paddingRight:Float) = setHorizontalPercentPadding(binding.llContent,paddingLeft,paddingRight)

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, activity: MainActivity): HolderGoodsHorizontalBanner2Right2 {
            // Inflated without attaching to parent; the parent only supplies layout params.
            val binding = ItemServiceBannerProduct2Right2Binding.inflate(inflater, parent, false)
            return HolderGoodsHorizontalBanner2Right2(activity, binding)
        }
    }

}
