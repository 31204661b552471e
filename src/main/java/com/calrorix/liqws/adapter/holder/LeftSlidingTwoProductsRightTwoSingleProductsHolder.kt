/*
 * Lays out one product floor in a list: a vertical product banner on the left and two
 * single-product cards on the right, each with an optional background image above it. setData
 * splits the product list into these parts, wires click handling to open web pages, and hands each
 * part to renderLeftBanner or bindRightProduct. Background images go through
 * loadPlaceholderHeight, which waits for layout and then lets loadPlaceholderDrawable size each
 * view to the image's aspect ratio. A companion-level height cache and a view-to-Glide-target map
 * are shared by every holder instance, so a stale image load cannot land on a recycled view.
 */
package com.calrorix.liqws.adapter.holder

import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.HolderLeftSlidingTwoProductsRightTwoSingleProductsBinding
import com.calrorix.liqws.databinding.ItemGoodsBannerTwoBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.widget.banner.transformer.Transformer
import java.util.WeakHashMap

/**
 * @Description: 当前楼层左侧是轮播
 */
class LeftSlidingTwoProductsRightTwoSingleProductsHolder(
    private val activity: MainActivity,
    binding: HolderLeftSlidingTwoProductsRightTwoSingleProductsBinding
) : DynamicBaseHolder<HolderLeftSlidingTwoProductsRightTwoSingleProductsBinding>(binding) {
    /**
     * Shared blank drawable, set as both the card image and its foreground before a new load, so a
     * recycled card does not briefly show the previous product's picture.
     */
    private val transparentDrawable: Drawable = MyApplication.self.transparentDrawable
    /**
     * Square side length for each right-card image: the screen width minus 100dp, split four ways.
     * For example, a 1080px screen with dip2px(100f) returning 300 gives (1080 - 300) / 4 = 195px.
     */
    private val imageSize = (MyApplication.deviceWidth - UtilsDensity.dip2px(100f)) / 4
    /**
     * Products shown in the left banner; setData refills it on every bind, and renderLeftBanner
     * passes the banner a copy.
     */
    private val leftBannerProducts: MutableList<ProductModel> = mutableListOf()

    /**
     * Configures the banner and styles both right cards once, when the holder is created; per-item
     * data is applied later by setData.
     */
    init {
        initBanner()
        initRightItem(binding.includeRightLeftCard)
        initRightItem(binding.includeRightRightCard)
    }

    /**
     * Sets the banner's static behaviour: 3000 ms delay, type 5, no re-measuring, no item margins,
     * hidden indicator and vertical scrolling.
     */
    private fun initBanner() {
        binding.widgetBanner.setDelayTime(3000)
        binding.widgetBanner.setBannerType(5)
        binding.widgetBanner.setNeedReHeight(false)
        binding.widgetBanner.setDynamicProductItemMarginsEnabled(false)
        binding.widgetBanner.setIndicatorStyle(0)
        binding.widgetBanner.indicatorVisible(false)
        binding.widgetBanner.setBannerAnimation(Transformer.flipVertical)
        binding.widgetBanner.setVerticalScrollEnabled(true)
    }

    /**
     * Makes the price bold and strikes through the old price; bindProductCard sets the strike flag
     * again whenever it shows a promotion.
     */
    private fun initRightItem(itemBinding: ItemGoodsBannerTwoBinding) {
        itemBinding.tvPrice.typeface = Typeface.DEFAULT_BOLD
        itemBinding.tvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    /**
     * Splits the list by position: indices 0, 1 and 2 supply background images and click targets,
     * index 3 up to size-2 (exclusive) feed the banner, and the last two fill the right cards.
     * With 8 products, the banner gets 3, 4 and 5, and the cards get 6 and 7.
     */
    fun setData(products: List<ProductModel>?) {
        leftBannerProducts.clear()
        val safeProducts = KUtils.orEmpty(products?.toMutableList())
        // Fewer than six products hides the whole floor and skips all binding, so the index
        // accesses below never run on a short list.
        if (safeProducts.size < 6) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        val leftBannerStart = safeProducts.size - 2
        // subList(3, size - 2) is non-empty for any size of at least 6; at exactly 6 the banner
        // gets only index 3.
        leftBannerProducts.addAll(safeProducts.subList(3, leftBannerStart))
        loadPlaceholderHeight(
            binding.ivLeftPlaceholder,
            if (leftBannerProducts.isEmpty()) "" else getPlaceholderUrl(safeProducts, 0)
        )
        // Listeners capture the list passed to this bind and open the link of product 0, 1 or 2,
        // whichever view was tapped.
        binding.ivLeftPlaceholder.setOnClickListener { view -> jump2JS(view, products, 0) }
        binding.widgetBanner.setOnClickListener { view -> jump2JS(view, products, 0) }
        binding.ivRightLeftPlaceholder.setOnClickListener { view -> jump2JS(view, products, 1) }
        binding.includeRightLeftCard.root.setOnClickListener { view -> jump2JS(view, products, 1) }
        binding.ivRightRightPlaceholder.setOnClickListener { view -> jump2JS(view, products, 2) }
        binding.includeRightRightCard.root.setOnClickListener { view -> jump2JS(view, products, 2) }
        // The first product is given to the banner as bannerTwoGoods, apart from the products it
        // scrolls through.
        renderLeftBanner(products?.first())
        // The second-to-last product fills the left card, with product 1's background image above
        // it.
        bindRightProduct(
            binding.includeRightLeftCard,
            binding.ivRightLeftPlaceholder,
            getPlaceholderUrl(safeProducts, 1),
            getProductAt(safeProducts, leftBannerStart)
        )
        bindRightProduct(
            binding.includeRightRightCard,
            binding.ivRightRightPlaceholder,
            getPlaceholderUrl(safeProducts, 2),
            getProductAt(safeProducts, safeProducts.size - 1)
        )
    }

    /**
     * Opens the chosen product's linkURL through the activity router, passing a fallback image
     * URL. It is skipped when AntiShake.check reports the view or the list is empty, and a bad
     * index throws inside the try and is only logged.
     */
    private fun jump2JS(
        view: View, products: List<ProductModel>?, index: Int
    ) {
        val safeProducts = KUtils.orEmpty(products?.toMutableList())
        if (!AntiShake.check(view) && safeProducts.isNotEmpty()) {
            try {
                val product = safeProducts[index]
                val linkURL = product.linkURL
                if (!KUtils.isNull(linkURL)) {
                    activity.mainRouter.openWeb(
                        "", linkURL, 0, getProductImageUrl(product)
                    )
                }
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
    }

    /**
     * 设置第一个单列的数据 轮播
     */
    private fun renderLeftBanner(bannerTwoGoods: ProductModel?) {
        // Autoplay is stopped before the images are replaced, then restarted by start() only when
        // there is something to show.
        binding.widgetBanner.stopAutoPlay()
        binding.widgetBanner.setProductItemTopSpacerHeight(0)
        binding.widgetBanner.setImages(ArrayList(leftBannerProducts))
        // Each bind sets the Default transformer, replacing the flipVertical one set in
        // initBanner.
        binding.widgetBanner.setBannerAnimation(Transformer.Default)
        binding.widgetBanner.setIndicatorStyle(0)
        binding.widgetBanner.indicatorVisible(false)
        if (leftBannerProducts.isEmpty()) {
            binding.widgetBanner.visibility = View.GONE
        } else {
            binding.widgetBanner.bannerTwoGoods = bannerTwoGoods
            binding.widgetBanner.start(false, false)
            binding.widgetBanner.visibility = View.VISIBLE
        }
    }

    /**
     * 设置右侧的两个卡片的数据
     */
    private fun bindRightProduct(
        itemBinding: ItemGoodsBannerTwoBinding,
        placeholderView: ShapeableImageView,
        placeholderUrl: String,
        product: ProductModel?
    ) {
        // A missing product hides both the card and its background, and passes an empty URL so any
        // pending background load is cancelled.
        if (product == null) {
            itemBinding.root.visibility = View.GONE
            placeholderView.visibility = View.GONE
            loadPlaceholderHeight(placeholderView, "")
        } else {
            itemBinding.root.visibility = View.VISIBLE
            loadPlaceholderHeight(placeholderView, placeholderUrl)
            bindProductCard(itemBinding, product)
        }
    }

    /**
     * 设置小卡片内的内容（图片 + 价格）
     */
    private fun bindProductCard(itemBinding: ItemGoodsBannerTwoBinding, product: ProductModel) {
        // Any exception while binding is logged, so one bad product cannot fail the whole list
        // bind.
        try {
            val productImageUrl = getProductImageUrl(product)
            // Forces the image to the square imageSize; the assignment is skipped if the view has
            // no layout params yet.
            val params = itemBinding.ivTop.layoutParams
            if (params != null) {
                params.height = imageSize
                params.width = imageSize
                itemBinding.ivTop.layoutParams = params
            }
            itemBinding.ivTop.adjustViewBounds = false
            itemBinding.ivTop.scaleType = ImageView.ScaleType.CENTER_CROP
            itemBinding.ivTop.setImageDrawable(transparentDrawable)
            itemBinding.ivTop.foreground = transparentDrawable
            UtilsGlide.loadThumbWH(productImageUrl, itemBinding.ivTop as ShapeableImageView, imageSize, imageSize)
            // A tag image is drawn as a foreground overlay on the product picture; without one the
            // foreground is reset to transparent, so a recycled card loses its old tag.
            if (!KUtils.isNull(product.tagImageUrl)) {
                UtilsGlide.loadForeGround(
                    product.tagImageUrl, itemBinding.ivTop as ShapeableImageView, imageSize, imageSize
                )
            } else {
                itemBinding.ivTop.foreground = MyApplication.self.transparentDrawable
            }
            val memberPrice = product.memberPrice
            val promotionPrice = product.promotionPrice
            // A promotion applies only when it is positive and below the member price. For
            // example, promotion 59 with member 79 shows 59 as the price and 79 struck through;
            // promotion 0 or 89 falls to the else branch.
            if (promotionPrice > 0.0 && promotionPrice < memberPrice) {
                val price = KUtils.getResString(
                    R.string.format_currency_symbol_5,
                    KUtils.formatIntegerIfZeroDecimal(promotionPrice)
                )
                itemBinding.tvPrice.text = KUtils.formatDecimalAndCurrencySpan(price)
                itemBinding.tvOldPrice.visibility = View.VISIBLE
                itemBinding.tvOldPrice.text = KUtils.getResString(
                    R.string.label_currency_symbol
                ) + KUtils.formatIntegerIfZeroDecimal(memberPrice)
                itemBinding.tvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            } else {
                // Without a valid promotion, a non-positive member price leaves the price blank.
                // The old-price text is still filled but stays hidden.
                val price: CharSequence = if (memberPrice > 0.0) {
                    KUtils.formatDecimalAndCurrencySpan(
                        KUtils.getResString(
                            R.string.format_currency_symbol_5,
                            KUtils.formatIntegerIfZeroDecimal(memberPrice)
                        )
                    )
                } else {
                    ""
                }
                itemBinding.tvPrice.text = price
                itemBinding.tvOldPrice.visibility = View.GONE
                itemBinding.tvOldPrice.text = KUtils.getResString(
                    R.string.label_currency_symbol
                ) + KUtils.formatIntegerIfZeroDecimal(memberPrice)
            }
            // The status label shows when isSell is "N" or stock is below 1.
            itemBinding.tvProductStatus.visibility =
                if ("N" == product.isSell || product.stock < 1f) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * 加载底图
     */
    private fun loadPlaceholderHeight(imageView: ShapeableImageView, url: String) {
        // Tags the view with its URL, cancels any earlier load on it, and either collapses the
        // view for an empty URL or defers measuring until after layout.
        val finalUrl = KUtils.emptyStringIfNull(url)
        val finalTag: Any = finalUrl
        imageView.tag = finalTag
        // Removing and clearing the previous target here, together with the new tag, keeps an
        // older request from writing into this view.
        placeholderTargets.remove(imageView)?.let { Glide.with(imageView).clear(it) }
        UtilsGlide.glideClear(imageView)
        imageView.setImageDrawable(null)
        // An empty URL collapses the view to zero height and GONE.
        if (KUtils.isNull(finalUrl)) {
            val params = imageView.layoutParams
            if (params != null) {
                params.height = 0
            }
            imageView.layoutParams = params
            imageView.visibility = View.GONE
            return
        }
        // A GONE view gets no layout width, so it is made INVISIBLE before the width check.
        if (imageView.visibility == View.GONE) {
            imageView.visibility = View.INVISIBLE
        }
        // Posting runs the measurement after the pending layout pass, when width is more likely to
        // be known; 3 retries allow up to four attempts in total.
        imageView.post {
            loadPlaceholderDrawable(imageView, finalUrl, 3)
        }
    }

    /**
     * 获取到底图，设置底图的高度
     */
    private fun loadPlaceholderDrawable(
        imageView: ShapeableImageView,
        placeholderUrl: String,
        retryCount: Int
    ) {
        // The tag check drops the call if the view was rebound to another URL while this post was
        // queued.
        if (imageView.tag == placeholderUrl) {
            val targetWidth = imageView.width
            if (targetWidth > 0) {
                val cacheKey = buildPlaceholderCacheKey(imageView, placeholderUrl, targetWidth)
                // On a cache hit the final height is applied and the view shown at once; on a miss
                // the height is 0 and the view stays INVISIBLE until the image arrives.
                val cachedHeight = placeholderHeightCache[cacheKey]
                val params = imageView.layoutParams
                if (params != null) {
                    params.height = KUtils.orZero(cachedHeight)
                }
                imageView.layoutParams = params
                imageView.visibility =
                    if (cachedHeight == null) View.INVISIBLE else View.VISIBLE
                // One target per request; placeholderTargets points to it so its callback can tell
                // whether it is still the current load for this view.
                val target = object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable, transition: Transition<in Drawable?>?
                    ) {
                        // Both checks are needed: the tag catches a changed URL, and the identity
                        // check catches a newer request for the same URL.
                        if (imageView.tag == placeholderUrl && placeholderTargets[imageView] === this) {
                            try {
                                val intrinsicWidth = resource.intrinsicWidth
                                val intrinsicHeight = resource.intrinsicHeight
                                if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                                    // Scales the image height to the view width, at least 1px. For
                                    // example, width 300 with a 600x400 image gives 300 * 400 /
                                    // 600 = 200.
                                    val requiredHeight =
                                        (targetWidth.toFloat() * intrinsicHeight / intrinsicWidth).toInt()
                                            .coerceAtLeast(1)
                                    placeholderHeightCache[cacheKey] = requiredHeight
                                    val placeholderParams = imageView.layoutParams
                                    if (placeholderParams != null) {
                                        placeholderParams.height = requiredHeight
                                    }
                                    imageView.layoutParams = placeholderParams
                                    imageView.setDrawableAndStart(resource)
                                    imageView.visibility = View.VISIBLE
                                    imageView.requestLayout()
                                }
                            } catch (e: Exception) {
                                KLog.eLog(e)
                            } finally {
                                // The mapping is removed only if it still refers to this target,
                                // so a newer request's entry is never dropped.
                                if (placeholderTargets[imageView] === this) {
                                    placeholderTargets.remove(imageView)
                                }
                            }
                        }
                    }

                    // Same identity check as above, so clearing an old request leaves a newer
                    // mapping in place.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        if (placeholderTargets[imageView] === this) {
                            placeholderTargets.remove(imageView)
                        }
                    }
                }
                // Registered before into(), so a callback that arrives right away already sees
                // itself as current.
                placeholderTargets[imageView] = target
                Glide.with(activity).load(placeholderUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate().into(target)
            } else if (retryCount > 0) {
                imageView.post {
                    loadPlaceholderDrawable(
                        imageView, placeholderUrl, retryCount - 1
                    )
                }
            }
        }
    }

    private fun getPlaceholderUrl(products: List<ProductModel>, index: Int): String {
        return getPlaceholderUrl(getProductAt(products, index))
    }

    /**
     * A missing product or missing URL both yield an empty string, which loadPlaceholderHeight
     * treats as "hide".
     */
    private fun getPlaceholderUrl(product: ProductModel?): String {
        return KUtils.emptyStringIfNull(product?.backgroundImageURL)
    }

    /**
     * Returns null instead of throwing for an out-of-range index; bindRightProduct relies on this
     * null to hide a card.
     */
    private fun getProductAt(
        products: List<ProductModel>, index: Int
    ): ProductModel? {
        return if (index in products.indices) products[index] else null
    }

    /**
     * Falls back from productImageURL to headImageURL, then imageURL, then backgroundImageURL,
     * taking the first that KUtils.isNull does not reject.
     */
    private fun getProductImageUrl(product: ProductModel): String? {
        var productImageUrl = product.productImageURL
        if (KUtils.isNull(productImageUrl)) {
            productImageUrl = product.headImageURL
        }
        if (KUtils.isNull(productImageUrl)) {
            productImageUrl = product.imageURL
        }
        return if (KUtils.isNull(productImageUrl)) product.backgroundImageURL else productImageUrl
    }

    /**
     * Includes the view id and pixel width as well as the URL, so the same image cached at another
     * width is not reused. Example: id 12, width 300 and URL u give "12_300_u".
     */
    private fun buildPlaceholderCacheKey(
        imageView: ShapeableImageView, url: String, targetWidth: Int
    ): String {
        return imageView.id.toString() + "_" + targetWidth + "_" + url
    }

    /**
     * Animated drawables such as animated GIFs do not play until started, so one that is not
     * already running is started after it is set.
     */
    private fun ShapeableImageView.setDrawableAndStart(drawable: Drawable) {
        setImageDrawable(drawable)
        try {
            if (drawable is Animatable && !drawable.isRunning) {
                drawable.start()
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * These maps are static, so heights and pending targets are shared by all holders. The height
     * cache is never trimmed here, while the target map drops entries once their views are
     * garbage-collected.
     */
    companion object {
        /** key：view id + 图片宽度 + 底图 URL；value：按目标宽度等比缩放后的占位高度。 */
        private val placeholderHeightCache = HashMap<String, Int>()

        /** 保存 View 与自定义 Glide Target 的映射，View 复用时避免旧图片回调串图。 */
        private val placeholderTargets =
            WeakHashMap<ShapeableImageView, CustomTarget<Drawable>>()

        /**
         * Inflates the binding without attaching it to the parent, as the list adapter expects.
         */
        fun create(
            inflater: LayoutInflater, parent: ViewGroup, activity: MainActivity
        ): LeftSlidingTwoProductsRightTwoSingleProductsHolder {
            return LeftSlidingTwoProductsRightTwoSingleProductsHolder(
                activity,
                HolderLeftSlidingTwoProductsRightTwoSingleProductsBinding.inflate(
                    inflater, parent, false
                )
            )
        }
    }


}
