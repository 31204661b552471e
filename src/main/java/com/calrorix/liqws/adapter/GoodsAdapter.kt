/*
 * Shows product lists in a RecyclerView, using one card layout chosen by the integer type given at
 * construction. setData and appendData turn ProductModel lists into Row values. Banner-capable
 * types gather products that have no resolved id into one leading BannerItem. getItemViewType maps
 * each row to a layout, onCreateViewHolder inflates it, and onBindViewHolder hands it to one of
 * five holder classes. Image and card sizes come from initWidth, which uses the device width, the
 * type flags and optional dynamic item spacing, and is rerun whenever that spacing changes.
 * Holders send taps to detail pages, web pages, the hot-sale page, the cart and the favourite
 * callback.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemDynamicOneProductWithBgBinding
import com.calrorix.liqws.databinding.ItemGoodsBannerPlaceholderBinding
import com.calrorix.liqws.databinding.ItemGoodsBannerTwoBinding
import com.calrorix.liqws.databinding.ItemGoodsCompactHorizontalBinding
import com.calrorix.liqws.databinding.ItemGoodsDetailFourColumnBinding
import com.calrorix.liqws.databinding.ItemGoodsDetailThreeColumnBinding
import com.calrorix.liqws.databinding.ItemGoodsGridCardBinding
import com.calrorix.liqws.databinding.ItemGoodsGridCardNoItemMarginBinding
import com.calrorix.liqws.databinding.ItemGoodsListRowBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.popupwindow.PWAddCarAnimation
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.RecyclerViewItemOffsets
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.widget.banner.Banner
import com.calrorix.liqws.widget.banner.listener.OnBannerListener
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The type is resolved once into layoutConfig, and most binding branches read those flags. A few
 * places still compare type itself against the companion constants, so a new type may need changes
 * in both.
 */
class GoodsAdapter(internal val activity : MainActivity, private val type : Int) : BaseMultiItemAdapter<GoodsAdapter.Row>() {

    /**
     * Fixed for the adapter's lifetime. Showing another layout means creating a new adapter with a
     * different type.
     */
    private val layoutConfig = GoodsLayoutConfig.from(type)

    /**
     * Created on first use from the activity, so onCreateViewHolder inflates every layout with the
     * activity's context and theme.
     */
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(activity) }

    /**
     * A list item is either one product card or a banner made of several products. BannerItem
     * keeps imageUrls and products in the same order, so a banner page index picks the product
     * whose image is shown.
     */
    sealed interface Row {
        data class ProductItem(val model: ProductModel) : Row
        data class BannerItem(
            val imageUrls: List<String>,
            val products: List<ProductModel>,
        ) : Row
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class GoodsLayoutType

    /**
     * These drawables and colours are loaded once per adapter, and the same objects go to every
     * holder that uses them. The yellow pair styles the bsr label, the green pair styles the
     * bsrClass label, and the red frames style the promotion tags.
     */
    private val bgYellow = KUtils.getResDrawable(R.drawable.bg_frame_yellow_center_yellow_50_top)

    private val srcYellow = KUtils.getResDrawable(R.drawable.hot_fire)

    private val bgGreen = KUtils.getResDrawable(R.drawable.bg_frame_green_center_green_50)

    private val srcGreen = KUtils.getResDrawable(R.drawable.hot_fire_green)

    private val bgFrameRed = KUtils.getResDrawable(R.drawable.bg_frame_red_center_white_3)

    private val bgFrameRedRight = KUtils.getResDrawable(R.drawable.bg_frame_red_center_white_3_right)

    private val bgRed = KUtils.getResDrawable(R.drawable.bg_frame_red_center_red_3)

    private val bgTagTagFrame = KUtils.getResDrawable(R.drawable.bg_frame_red_center_white_3_left)

    private val colorGreenTxt = KUtils.getResColor(R.color.hot_text_green)

    private val colorYellowTxt = KUtils.getResColor(R.color.bar_yellow_dark)

    /**
     * Text colours for tvTagTag: white on the filled red fallback label, brand red on the framed
     * style.
     */
    private val whiteColor = MyApplication.self.whiteColor

    private val redColor = MyApplication.self.brandPrimaryColor

    /**
     * Pixel sizes converted once through UtilsDensity, used below for margins, paddings and image
     * size math.
     */
    private val dp1 = UtilsDensity.dip2px(1f)

    private val dp2 =  UtilsDensity.dip2px(2f)

    private val dp2p3 =  UtilsDensity.dip2px(2.3f)

    private val dp3 =  UtilsDensity.dip2px(3f)

    private val dp5 = UtilsDensity.dip2px(5f)

    private val dp10 = UtilsDensity.dip2px(10f)

    private val dp20 = UtilsDensity.dip2px(20f)

    private val dp30 = UtilsDensity.dip2px(30f)

    private val dp60 = UtilsDensity.dip2px(60f)

    private val dp72 = UtilsDensity.dip2px(72f)

    private val dp100 = UtilsDensity.dip2px(100f)

    /**
     * Square image size for two-column cards; initWidth later replaces it with a value that also
     * subtracts container padding and dynamic margins. On a 1080px screen where dp30 is 90px:
     * (1080 - 90) / 2 = 495.
     */
    private var imgWidth2 =  (MyApplication.deviceWidth - dp30) / 2

    /**
     * Image size for TYPE_BANNER_TWO_GOODS cards, and image height for TYPE_TWO_GOODS_FAVORITE
     * cards. With dp100 at 300px on a 1080px screen: (1080 - 300) / 4 = 195.
     */
    private var imgWidthBanner2 =  (MyApplication.deviceWidth - dp100) / 4

    /**
     * Product opened by a tap on any BannerTwoGoodsViewHolder card, whatever product that card
     * shows. While it is null, those taps do nothing.
     */
    private var bannerTwoGoods : ProductModel? = null

    /**
     * When not empty, every add-to-cart call uses this id instead of each product's own
     * promotionID.
     */
    private var promotionID = ""

    /**
     * Only whether it is empty affects the cards. An empty value lets one- and two-column cards
     * show the supplier type tag, because bindCommonSupplierType always overwrites tvNewUser's
     * text.
     */
    private var storeType: String = ""

    /**
     * Read only when the add-to-cart popup is first created. If false at that moment, the popup
     * gets no end view.
     */
    private var showAnim = true

    /**
     * Created on the first add-to-cart tap and reused for every later one. Changes to showAnim or
     * viewEnd after that tap do not reach it.
     */
    private var pwAddCarAnimation: PWAddCarAnimation? = null

    /**
     * End view for the add-to-cart popup. When null, the activity's viewEnd is used instead.
     */
    private var viewEnd: View? = null

    /**
     * Passed unchanged as rc to activity.addCar on every add-to-cart tap.
     */
    private var refreshCar: Boolean = false

    /**
     * Container padding subtracted from the screen width in every item size calculation, dynamic
     * spacing or not. Only setDynamicHolderItemSpacing sets it, as a percentage of screen width.
     */
    private var leftPaddingPx = 0

    private var rightPaddingPx = 0

    /**
     * Per-item margins returned by holderItemOffsets and counted by the dynamic space helpers. All
     * four are 0 unless dynamic spacing is on.
     */
    private var itemMarginLeftPx = 0

    private var itemMarginTopPx = 0

    private var itemMarginRightPx = 0

    private var itemMarginBottomPx = 0

    /**
     * Share of screen width, in percent, taken off the banner's width. The banner holder truncates
     * it to an Int, so 5.9 acts as 5, both in its width check and in its height load key.
     */
    var bannerLeftPaddingPercent = 0f

    /**
     * Told of each favourite label tap with the new state (true: now favourited), so the owner
     * saves it, as with GoodsFavAdapter.
     */
    var numChanged: GoodsFavAdapter.NumChanged? = null

    /**
     * While true, fixed spacing is dropped from width math, holderItemOffsets returns the item
     * margins, and two-column cards use the layout without built-in item margins.
     */
    private var usesDynamicItemMargins = false

    /**
     * Card size for COMPACT_HORIZONTAL rows, set by setCompactCardSize. 0 keeps the layout's own
     * size and a 72dp image.
     */
    private var compactCardWidthPx = 0

    private var compactCardHeightPx = 0

    /**
     * Built by initWidth for three-column cards. img3 is the square image, rl3 the card width, and
     * rlNone places the 60dp sold-out status view at the centre of an image-sized square.
     */
    private var img3 = RelativeLayout.LayoutParams(0, 0)

    private var rl3 = RelativeLayout.LayoutParams(0, RelativeLayout.LayoutParams.WRAP_CONTENT)

    private var rlNone = RelativeLayout.LayoutParams(0, 0)

    /**
     * Four-column versions of the params above. They stay null for every type except four-goods
     * types, which is why their users guard with let.
     */
    private var img4: RelativeLayout.LayoutParams? = null

    private var rl4: RelativeLayout.LayoutParams? = null

    private var rlNone1: RelativeLayout.LayoutParams? = null

    //  该属性必须在上面
    init {

        // Builds the size params at once, because binds can happen before any spacing setter is
        // called.
        initWidth()

        // Stable ids come from getItemId. RecyclerView can then match a banner or product view
        // across list submissions while its key stays the same.
        setHasStableIds(true)
    }

    /**
     * Turns on spacing based on percentages. Each item gets a 5dp right margin, plus a 5dp top
     * margin if includeTopSpacing is set. Container padding counts in widths only when
     * includeContainerPadding is set: 5% and 5% on 1080px give 54px on each side. The left percent
     * also becomes the banner padding percent. Widths are recomputed and all rows rebound, so
     * callers need not notify.
     */
    fun setDynamicHolderItemSpacing(leftPercent: Float, rightPercent: Float, includeContainerPadding: Boolean = false, includeTopSpacing: Boolean = true) {
        usesDynamicItemMargins = true

        leftPaddingPx = if (includeContainerPadding) percentToPx(leftPercent) else 0
        rightPaddingPx = if (includeContainerPadding) percentToPx(rightPercent) else 0

        itemMarginLeftPx = 0
        itemMarginRightPx = dp5

        //  top margin
        itemMarginTopPx = if (includeTopSpacing) dp5 else 0
        itemMarginBottomPx = 0
        bannerLeftPaddingPercent = leftPercent

        initWidth()

        notifyAllRowsChanged()
    }

    /**
     * Drops the item margins and recomputes widths. It leaves leftPaddingPx, rightPaddingPx and
     * bannerLeftPaddingPercent as the last setDynamicHolderItemSpacing call set them, so that
     * padding keeps shrinking item widths.
     */
    fun clearDynamicHolderItemSpacing() {
        usesDynamicItemMargins = false
        itemMarginLeftPx = 0
        itemMarginTopPx = 0
        itemMarginRightPx = 0
        itemMarginBottomPx = 0
        initWidth()
        notifyAllRowsChanged()
    }

    /**
     * Nothing is rebound; the value is read only when a banner-two card is tapped.
     */
    fun set2BannerTwoGoods(bannerTwoGoods : ProductModel?){
        this.bannerTwoGoods = bannerTwoGoods
    }

    fun setRefreshCar(value: Boolean) {
        this.refreshCar = value
    }

    fun setViewEnd(end: View?) {
        this.viewEnd = end
    }

    fun setShowAnim(value: Boolean) {
        this.showAnim = value
    }

    /**
     * A width or height of zero or less is ignored, and repeating the current size skips the
     * rebind. For example, a 300x200 card gets a 160px image through COMPACT_IMAGE_SIZE_RATIO.
     */
    fun setCompactCardSize(width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        if (this.compactCardWidthPx == width && this.compactCardHeightPx == height) return
        this.compactCardWidthPx = width
        this.compactCardHeightPx = height
        notifyAllRowsChanged()
    }
    
    /**
     * Replaces the whole list; null clears it. The submit runs in a coroutine on the activity's
     * lifecycleScope, so it does not happen once that scope is cancelled.
     */
    fun setData(list: List<ProductModel>?) {

        activity.lifecycleScope.launch {

            withContext(Dispatchers.Main) {
                submitList(buildRows(list.orEmpty()))
            }
        }
    }

    /**
     * null counts as empty. Every row is rebound, because the supplier tag depends on this value.
     */
    fun setStoreType(type : String?) {
        this.storeType = KUtils.emptyStringIfNull(type)
        notifyAllRowsChanged()
    }

    /**
     * Nothing is rebound; the id is read only when a product is added to the cart.
     */
    fun setPromotionId(pId : String?){
        promotionID = KUtils.emptyStringIfNull(pId)
    }

    /**
     * Adds rows at the end and returns how many were added. Unlike setData it builds no banner: in
     * banner-capable types, products without a resolved id are dropped. So a page of three
     * products, one without an id, appends 2. Null, empty or fully dropped input returns 0 without
     * submitting, and so does any exception, which is logged.
     */
    fun appendData(more: MutableList<ProductModel>?): Int {

        val safeList = KUtils.orEmpty(more?.toMutableList())

        if(safeList.isEmpty())
            return 0

        try {

            val newRows = ArrayList<Row>(safeList.size)

            for (item in safeList) {
                val row = if (layoutConfig.isBannerPlaceholderType && isBannerPlaceholderProduct(item))
                    null
                else
                    Row.ProductItem(item)
                row?.let(newRows::add)
            }

            if (newRows.isEmpty())
                return 0

            // A new list with the old rows followed by the new ones is submitted; items itself is
            // not changed.
            submitList(items.toMutableList().apply {
                addAll(newRows)
            })

            return newRows.size

        } catch (e : Exception) {
            KLog.eLog(e)
        }

        return 0
    }

    /**
     * Ids are hashes of content keys, so they survive moves. A banner keys on the type and its
     * first image URL: type 2 gives "banner-2-" followed by that URL. A product keys on its
     * resolved id. Products without an id, unmatched rows and any exception fall back to the
     * position.
     */
    override fun getItemId(position: Int): Long {

        try {
            when (val row = items.getOrNull(position)) {

                is Row.BannerItem -> {
                    val keyPart = row.imageUrls.firstOrNull()
                    val bannerKey = if (keyPart == null) "banner-${type}" else "banner-${type}-$keyPart"
                    return bannerKey.hashCode().toLong()
                }

                is Row.ProductItem -> {
                    val productId = row.model.resolvedProductId()
                    return if (KUtils.isNull(productId)) position.toLong() else productId.hashCode().toLong()
                }

                else -> return position.toLong()
            }
        } catch (e: Exception) {
            return position.toLong()
        }
    }

    /**
     * Every BannerItem gets the placeholder view type whatever the layout. Product rows get one
     * view type per BindingKind, except that two-column cards switch to the no-margin layout while
     * dynamic spacing is on.
     */
    override fun getItemViewType(position: Int, list: List<Row>): Int {
        return when (list[position]) {
            is Row.BannerItem -> VIEW_TYPE_BANNER_PLACEHOLDER
            is Row.ProductItem -> when (layoutConfig.bindingKind) {
                BindingKind.COMMON_ONE -> VIEW_TYPE_COMMON_ONE
                BindingKind.COMMON_TWO -> if (usesDynamicItemMargins) VIEW_TYPE_COMMON_TWO_NO_ITEM_MARGIN else VIEW_TYPE_COMMON_TWO
                BindingKind.COMMON_THREE -> VIEW_TYPE_COMMON_THREE
                BindingKind.COMMON_FOUR -> VIEW_TYPE_COMMON_FOUR
                BindingKind.BANNER_TWO -> VIEW_TYPE_BANNER_TWO
                BindingKind.ONE_WITH_BACKGROUND -> VIEW_TYPE_ONE_WITH_BACKGROUND
                BindingKind.COMPACT_HORIZONTAL -> VIEW_TYPE_COMPACT_HORIZONTAL
            }
        }
    }

    /**
     * Each common layout is wrapped in CommonGoodsBinding, so one holder class serves all five. An
     * unknown view type throws, which requires getItemViewType and this mapping to stay in step.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            VIEW_TYPE_BANNER_PLACEHOLDER -> {
                val binding = ItemGoodsBannerPlaceholderBinding.inflate(inflater, parent, false)
                BannerPlaceholderViewHolder(binding)
            }

            VIEW_TYPE_COMMON_ONE -> CommonGoodsViewHolder(
                CommonGoodsBinding.from(ItemGoodsListRowBinding.inflate(inflater, parent, false))
            )

            VIEW_TYPE_COMMON_TWO -> CommonGoodsViewHolder(
                CommonGoodsBinding.from(ItemGoodsGridCardBinding.inflate(inflater, parent, false))
            )

            VIEW_TYPE_COMPACT_HORIZONTAL -> {
                val binding = ItemGoodsCompactHorizontalBinding.inflate(inflater, parent, false)
                CompactHorizontalGoodsViewHolder(binding)
            }

            VIEW_TYPE_COMMON_TWO_NO_ITEM_MARGIN -> CommonGoodsViewHolder(
                CommonGoodsBinding.from(ItemGoodsGridCardNoItemMarginBinding.inflate(inflater, parent, false))
            )

            VIEW_TYPE_COMMON_THREE -> CommonGoodsViewHolder(
                CommonGoodsBinding.from(ItemGoodsDetailThreeColumnBinding.inflate(inflater, parent, false))
            )

            VIEW_TYPE_COMMON_FOUR -> CommonGoodsViewHolder(
                CommonGoodsBinding.from(ItemGoodsDetailFourColumnBinding.inflate(inflater, parent, false))
            )

            VIEW_TYPE_BANNER_TWO -> {
                val binding = ItemGoodsBannerTwoBinding.inflate(inflater, parent, false)
                BannerTwoGoodsViewHolder(binding)
            }

            VIEW_TYPE_ONE_WITH_BACKGROUND -> {
                val binding = ItemDynamicOneProductWithBgBinding.inflate(inflater, parent, false)
                BackgroundGoodsViewHolder(binding)
            }
            else -> throw IllegalStateException("Unsupported goods viewType: $viewType")
        }
    }

    /**
     * Holder and row kinds are matched in pairs, and any pair not listed is left unbound. A
     * binding error is logged, not thrown, so the view can keep partly applied state from that
     * bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Row?) {

        try {
            when {
                holder is BannerPlaceholderViewHolder && item is Row.BannerItem -> holder.bind(item)
                holder is CommonGoodsViewHolder && item is Row.ProductItem -> holder.bind(item.model, position)
                holder is BannerTwoGoodsViewHolder && item is Row.ProductItem -> holder.bind(item.model)
                holder is CompactHorizontalGoodsViewHolder && item is Row.ProductItem -> holder.bind(item.model)
                holder is BackgroundGoodsViewHolder && item is Row.ProductItem -> holder.bind(item.model)
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Stops banner autoplay and clears the compact holder's state before the view is reused. Other
     * holders keep their fields until their next bind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? BannerPlaceholderViewHolder)?.recycleBanner()
        (holder as? CompactHorizontalGoodsViewHolder)?.recycle()
        super.onViewRecycled(holder)
    }

    /**
     * Does nothing on an empty list. Otherwise every row is marked changed and rebound with the
     * new sizes or flags.
     */
    private fun notifyAllRowsChanged() {
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount)
        }
    }

    /**
     * The result is truncated: 5.5% of 1080 is 59.4, giving 59px.
     */
    private fun percentToPx(percent: Float): Int {
        return (MyApplication.deviceWidth / 100f * percent).toInt()
    }

    /**
     * Total margin between the items of one row: spanCount - 1 gaps, each the left plus right
     * margin. With 3 columns and a 15px right margin this gives 30px. It is 0 while dynamic
     * spacing is off or spanCount is below 2.
     */
    fun dynamicHolderItemHorizontalSpace(spanCount: Int = 1): Int {
        if (!usesDynamicItemMargins) return 0
        return max(spanCount - 1, 0) * (itemMarginLeftPx + itemMarginRightPx)
    }

    /**
     * Total top margin for itemCount rows. With 15px tops, 3 rows give 45px; a negative count
     * gives 0.
     */
    fun dynamicHolderItemVerticalSpace(itemCount: Int = 1): Int {
        if (!usesDynamicItemMargins) return 0
        return max(itemCount, 0) * itemMarginTopPx
    }

    /**
     * Cases are checked in order, so dynamic margins win over the type-based offsets. The
     * four-goods type gets a 3dp right gap, the three-column types 5dp, and every other type no
     * offset.
     */
    fun holderItemOffsets(): RecyclerViewItemOffsets {
        return when {
            usesDynamicItemMargins -> RecyclerViewItemOffsets(
                left = itemMarginLeftPx,
                top = itemMarginTopPx,
                right = itemMarginRightPx,
                bottom = itemMarginBottomPx,
                extendFromContainerPadding = false,
                overrideCommonThreeGoods = layoutConfig.usesGridThreeLayoutParams,
            )

            layoutConfig.isFourGoodsType -> RecyclerViewItemOffsets(right = dp3, extendFromContainerPadding = false)

            layoutConfig.usesGridThreeLayoutParams -> RecyclerViewItemOffsets(right = dp5, extendFromContainerPadding = false)

            layoutConfig.usesStandardThreeGoodsCardLayout -> RecyclerViewItemOffsets(right = dp5, extendFromContainerPadding = false)

            else -> RecyclerViewItemOffsets()
        }
    }

    // Width of one item after container padding, fixed spacing and dynamic item margins, never below 1px.
    private fun calculateDynamicItemWidth(baseSpacingPx: Int, spanCount: Int, divisor: Int = spanCount): Int {
        // With dynamic margins on, the margin total replaces the fixed spacing. For 3 columns on
        // 1080px, with 54px padding on each side and 30px of margins: (1080 - 54 - 54 - 30) / 3 =
        // 314.
        val spacingPx = if (usesDynamicItemMargins) 0 else baseSpacingPx
        return ((MyApplication.deviceWidth - leftPaddingPx - rightPaddingPx - spacingPx - dynamicHolderItemHorizontalSpace(spanCount)) / divisor).coerceAtLeast(1)
    }

    /**
     * The spacing subtracted before dividing depends on the type. The three-goods width rule uses
     * three 3dp gaps plus 20dp, the peek type three 3dp gaps plus three 20dp, four-goods four
     * 2.3dp gaps, and all others three 3dp gaps. Every size is derived again here, so it must
     * rerun whenever padding, margins or flags change.
     */
    private fun initWidth() {

        val spacingPx = if (layoutConfig.usesThreeGoodsWidthRule)
            dp3 * 3 + dp20
        else if (layoutConfig.isHorizontalPeekType)
            dp3 * 3 + dp20 * 3
        else if (layoutConfig.isFourGoodsType)
            dp2p3 * 4
        else
            dp3 * 3

        imgWidth2 = calculateDynamicItemWidth(dp30, 2)

        // Subtracts spacing for 2 columns but divides by 4. With dynamic margins on, that is
        // (width - padding - one gap) / 4.
        imgWidthBanner2 = calculateDynamicItemWidth(dp100, 2, 4)

        // With the default rule on 1080px, where dp3 is 9px: (1080 - 27) / 3 = 351.
        val imgWidth = calculateDynamicItemWidth(spacingPx, 3)

        // Computed for every type, but kept only in the four-goods branch below.
        val imgWidth4 = calculateDynamicItemWidth(spacingPx, 4)

        // Offset that centres a 60dp square on the image: a 351px image with dp60 at 180px gives
        // (351 - 180) / 2 = 85.
        val top = (imgWidth - dp60) / 2

        rlNone = RelativeLayout.LayoutParams(dp60, dp60).apply {
            leftMargin = top
            topMargin = top
        }

        img3 = RelativeLayout.LayoutParams(imgWidth, imgWidth)

        // The peek type stretches the card to the parent's height; the other types wrap their
        // content.
        rl3 = RelativeLayout.LayoutParams(
            imgWidth,
            if (layoutConfig.isHorizontalPeekType) RelativeLayout.LayoutParams.MATCH_PARENT else RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        // Only four-goods types get the four-column params; for every other type they stay null.
        if (layoutConfig.isFourGoodsType) {

            val top4 = (imgWidth4 - dp60) / 2

            rlNone1 = RelativeLayout.LayoutParams(dp60, dp60).apply {
                leftMargin = top4
                topMargin = top4
            }

            img4 = RelativeLayout.LayoutParams(imgWidth4, imgWidth4)

            rl4 = RelativeLayout.LayoutParams(imgWidth4, RelativeLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * A product without a resolved id counts as a placeholder. buildRows puts such products into
     * the banner, and appendData drops them.
     */
    private fun isBannerPlaceholderProduct(model: ProductModel): Boolean {
        return !model.hasResolvedProductId()
    }

    /**
     * Card for TYPE_BANNER_TWO_GOODS. Its click handler ignores the bound product and opens
     * bannerTwoGoods's link, so every card of this adapter leads to the same page. Strike-through
     * and bold are set once here because every bind needs them.
     */
    private inner class BannerTwoGoodsViewHolder(private val binding: ItemGoodsBannerTwoBinding) : RecyclerView.ViewHolder(binding.root) {

        init {

            binding.tvOldPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            binding.tvPrice.typeface = Typeface.DEFAULT_BOLD

            binding.root.setOnClickListener { view ->
                if (AntiShake.check(view))
                    return@setOnClickListener
                bannerTwoGoods?.let {
                    activity.mainRouter.openWeb("", it.linkURL, 0, it.backgroundImageURL)
                }
            }
        }

        fun bind(item: ProductModel) {
            bindBannerTwoGoods(binding, item)
        }
    }

    /**
     * Keeps the product from the last bind so clicks act on it. The add button adds it to the
     * cart, animating from the background image. Any other listened view opens the detail page, or
     * the product's link when it has no id.
     */
    private inner class BackgroundGoodsViewHolder(private val binding: ItemDynamicOneProductWithBgBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        private var currentProductId = ""
        private var currentItem: ProductModel? = null
        private var backgroundImageUrl: String? = ""

        init {

            binding.tvPrice.typeface = Typeface.DEFAULT_BOLD

            binding.root.setOnClickListener(this)
            binding.ivBackground.setOnClickListener(this)
            binding.llAction.setOnClickListener(this)
            binding.ivAdd.setOnClickListener(this)
        }

        fun bind(item: ProductModel) {
            currentItem = item
            currentProductId = item.resolvedProductId()
            backgroundImageUrl = item.backgroundImageURL
            bindOneGoodWithBackground(binding, item, backgroundImageUrl)
        }

        override fun onClick(v: View) {

            if (AntiShake.check(v))
                return

            try {

                // Taps that arrive before the first bind do nothing.
                val item = currentItem ?: return

                if (v == binding.ivAdd) {
                    addProductToCart(item, binding.ivBackground)
                    return
                }

                if (v == binding.root || v == binding.ivBackground || v == binding.llAction) {
                    if(!KUtils.isNull(currentProductId)){
                        activity.mainRouter.openGoodsDetail(currentProductId, "", false)
                    } else {
                        activity.mainRouter.openWeb("", item.linkURL, 0, backgroundImageUrl)
                    }
                }

            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
    }

    /**
     * Compact card. Unlike the background card, tapping a product without an id does nothing here.
     * recycle clears the fields, so a tap on a recycled view returns early.
     */
    private inner class CompactHorizontalGoodsViewHolder(private val binding: ItemGoodsCompactHorizontalBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        private var currentProductId = ""
        private var currentItem: ProductModel? = null

        init {

            binding.tvPrice.typeface = Typeface.DEFAULT_BOLD

            binding.root.setOnClickListener(this)
            binding.ivTop.setOnClickListener(this)
            binding.ivAdd.setOnClickListener(this)
        }

        fun bind(item: ProductModel) {
            currentItem = item
            currentProductId = item.resolvedProductId()
            bindCompactHorizontalProduct(binding, item)
        }

        fun recycle() {
            currentItem = null
            currentProductId = ""
        }

        override fun onClick(v: View) {

            if (AntiShake.check(v))
                return

            try {

                val item = currentItem ?: return

                if (v == binding.ivAdd) {
                    addProductToCart(item, binding.ivTop)
                    return
                }

                // Only the root and the image open details; the add button was handled above.
                if ((v == binding.root || v == binding.ivTop) && !KUtils.isNull(currentProductId))
                    activity.mainRouter.openGoodsDetail(currentProductId, "", false)

            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
    }

    /**
     * Shows a BannerItem as an auto-playing Banner. Two signatures remember what was last applied:
     * image count plus first URL decides whether update runs, and first URL plus padding percent
     * decides whether the height is reloaded. Rebinding the same banner therefore repeats neither.
     * recycleBanner stops playback, hides the view and forgets both signatures, so the next bind
     * sets everything up again.
     */
    inner class BannerPlaceholderViewHolder(private val binding: ItemGoodsBannerPlaceholderBinding) : RecyclerView.ViewHolder(binding.root) {

        private var bannerSignature: String? = null
        private var bannerHeightSignature: String? = null

        fun bind(row: Row.BannerItem) {

            val widgetBanner = binding.widgetBanner

            widgetBanner.setNeedReHeight(false)
            // The listener is replaced on every bind so taps read the current row. A page index
            // with no matching product is ignored.
            widgetBanner.setOnBannerListener(OnBannerListener { position ->
                val product = row.products.getOrNull(position) ?: return@OnBannerListener
                activity.mainRouter.openWeb("", product.linkURL, 0, product.backgroundImageURL)
            })

            // Non-banner types, and banners without images, fall through to recycleBanner and stay
            // hidden.
            if(row.imageUrls.isNotEmpty() && layoutConfig.isBannerPlaceholderType){

                val bannerImageUrl = KUtils.emptyStringIfNull(row.imageUrls.first())

                val bannerPaddingKey = bannerLeftPaddingPercent.toInt()
                // Only the image count and first URL form this signature, so update runs when
                // either differs from the last bind.
                val bannerSignature = "${row.imageUrls.size}|$bannerImageUrl"
                val bannerHeightSignature = "$bannerImageUrl|$bannerPaddingKey"
                val imageList = row.imageUrls.toMutableList()

                widgetBanner.setImages(imageList)

                if(shouldUpdateBannerHeight(widgetBanner, bannerHeightSignature, bannerPaddingKey)){
                    UtilsGlide.loadViewPagerHeight2(bannerImageUrl, widgetBanner, bannerPaddingKey)
                    this.bannerHeightSignature = bannerHeightSignature
                }

                if (this.bannerSignature != bannerSignature) {
                    widgetBanner.update(imageList, true, true)
                    this.bannerSignature = bannerSignature
                }

                // Autoplay starts only while the banner is not visible, which holds after
                // recycleBanner. Rebinding a visible banner does not restart it.
                if (widgetBanner.visibility != View.VISIBLE) {
                    widgetBanner.start(true, true)
                    widgetBanner.visibility = View.VISIBLE
                }
                    return
            }

            recycleBanner()
        }

        /**
         * Asks for a height reload when the params are missing, the target width is not positive,
         * the width differs from the target, no height is set yet, or the signature changed. The
         * target is half the screen minus 5dp and the padding share: with dp5 at 15px, 1080 / 2 -
         * 15 - 1080 * 5 / 100 = 471.
         */
        private fun shouldUpdateBannerHeight(
            widgetBanner: Banner<*>,
            bannerHeightSignature: String,
            paddingPercent: Int,
        ): Boolean {
            val layoutParams = widgetBanner.layoutParams ?: return true
            val targetWidth = MyApplication.deviceWidth / 2 - dp5 - MyApplication.deviceWidth * paddingPercent / 100
            return when {
                targetWidth <= 0 -> true
                layoutParams.width != targetWidth -> true
                layoutParams.height <= 0 -> true
                this.bannerHeightSignature != bannerHeightSignature -> true
                else -> false
            }
        }

        /**
         * Clearing both signatures forces the next bind to reload the images and height and to
         * restart playback.
         */
        fun recycleBanner() {
            binding.widgetBanner.stopAutoPlay()
            binding.widgetBanner.visibility = View.GONE
            bannerSignature = null
            bannerHeightSignature = null
        }
    }

    /**
     * One constant per holder layout family. getItemViewType maps each to a view type, with
     * COMMON_TWO split in two.
     */
    private enum class BindingKind {
        COMMON_ONE,
        COMMON_TWO,
        COMMON_THREE,
        COMMON_FOUR,
        BANNER_TWO,
        COMPACT_HORIZONTAL,
        ONE_WITH_BACKGROUND,
    }

    /**
     * Flags derived from the type that the sizing and binding code read. isTwoGoodsType and
     * isSingleGoodsType together turn on the bsr label, sales count and supplier tag.
     * usesThreeGoodsWidthRule also governs the tag row. usesStandardThreeGoodsCardLayout selects
     * the three-column param set.
     */
    private data class GoodsLayoutConfig(
        val bindingKind : BindingKind,
        val isBannerPlaceholderType : Boolean = false,
        val isTwoGoodsType : Boolean = false,
        val isSingleGoodsType : Boolean = false,
        val isFourGoodsType : Boolean = false,
        val usesThreeGoodsWidthRule : Boolean = false,
        val isHorizontalPeekType : Boolean = false,
        val usesGridThreeLayoutParams : Boolean = false,
        val usesStandardThreeGoodsCardLayout : Boolean = false,
        val showsFavoriteTag : Boolean = false,
    ){

        companion object {

            /**
             * Each type maps to one fixed config. TYPE_BANNER_THREE_GOODS and any unknown number
             * fall to the default, a standard three-column card.
             */
            fun from(type: Int) : GoodsLayoutConfig {
                return when (type) {
                    TYPE_ONE_GOOD -> GoodsLayoutConfig(
                        bindingKind = BindingKind.COMMON_ONE,
                        isSingleGoodsType = true,
                    )

                    TYPE_TWO_GOODS -> GoodsLayoutConfig(
                        bindingKind = BindingKind.COMMON_TWO,
                        isBannerPlaceholderType = true,
                        isTwoGoodsType = true,
                    )

                    // Same as TYPE_TWO_GOODS apart from showing tvFav.
                    TYPE_TWO_GOODS_FAVORITE -> GoodsLayoutConfig(
                        bindingKind = BindingKind.COMMON_TWO,
                        isBannerPlaceholderType = true,
                        isTwoGoodsType = true,
                        showsFavoriteTag = true,
                    )
                    TYPE_THREE_GOODS -> GoodsLayoutConfig(
                        bindingKind = BindingKind.COMMON_THREE,
                        usesThreeGoodsWidthRule = true,
                        usesGridThreeLayoutParams = true,
                        usesStandardThreeGoodsCardLayout = true,
                    )

                    TYPE_HORIZONTAL_THREE_GOODS -> GoodsLayoutConfig(
                        bindingKind = BindingKind.COMMON_THREE,
                        usesStandardThreeGoodsCardLayout = true,
                    )

                    TYPE_HORIZONTAL_THREE_PEEK_GOODS -> GoodsLayoutConfig(
                        bindingKind = BindingKind.COMMON_THREE,
                        isHorizontalPeekType = true,
                        usesStandardThreeGoodsCardLayout = true,
                    )

                    TYPE_THREE_GOODS_DETAIL -> GoodsLayoutConfig(
                        bindingKind = BindingKind.COMMON_THREE,
                        usesThreeGoodsWidthRule = true,
                        usesStandardThreeGoodsCardLayout = true,
                    )

                    TYPE_BANNER_FOUR_GOODS -> GoodsLayoutConfig(
                        bindingKind = BindingKind.COMMON_FOUR,
                        isFourGoodsType = true,
                    )

                    // isBannerPlaceholderType stays false, so buildRows makes no banner row for
                    // this type.
                    TYPE_BANNER_TWO_GOODS -> GoodsLayoutConfig(
                        bindingKind = BindingKind.BANNER_TWO,
                        isTwoGoodsType = true,
                    )

                    TYPE_COMPACT_HORIZONTAL_GOODS -> GoodsLayoutConfig(
                        bindingKind = BindingKind.COMPACT_HORIZONTAL,
                    )

                    TYPE_ONE_GOOD_WITH_BACKGROUND -> GoodsLayoutConfig(
                        bindingKind = BindingKind.ONE_WITH_BACKGROUND,
                    )

                    else -> GoodsLayoutConfig(
                        bindingKind = BindingKind.COMMON_THREE,
                        usesStandardThreeGoodsCardLayout = true,
                    )
                }
            }
        }
    }

    /**
     * Non-banner types map each product to its own row. Banner-capable types collect products that
     * have no resolved id but have a backgroundImageURL into one BannerItem placed first. Id-less
     * products without an image are dropped, and the rest keep their order. Example: [A no id with
     * image, B with id, C no id without image, D with id] gives [Banner(A), B, D].
     */
    internal fun buildRows(list: List<ProductModel>): List<Row> {

        if (!layoutConfig.isBannerPlaceholderType)
            return list.map(Row::ProductItem)

        val bannerModels = ArrayList<ProductModel>()
        val bannerImageUrls = ArrayList<String>()
        val productRows = ArrayList<Row.ProductItem>()

        list.forEach { item ->
            if (isBannerPlaceholderProduct(item)) {
                if (!KUtils.isNull(item.backgroundImageURL)) {
                    bannerModels.add(item)
                    bannerImageUrls.add(item.backgroundImageURL)
                }
            } else {
                productRows.add(Row.ProductItem(item))
            }
        }

        return buildList {
            if (bannerModels.isNotEmpty()) {
                add(
                    Row.BannerItem(
                        imageUrls = bannerImageUrls.toList(),
                        products = bannerModels.toList(),
                    )
                )
            }
            addAll(productRows)
        }
    }

    /**
     * Products that fail canPurchaseWithResolvedId only get a toast. Otherwise one unit is added,
     * with the adapter's promotion id if set and else the product's own. The popup is built once,
     * with an end view chosen at that moment: none if showAnim is false, then setViewEnd's view,
     * then the activity's.
     */
    private fun addProductToCart(item : ProductModel, imageView : ShapeableImageView){

        if(!item.canPurchaseWithResolvedId()){
            ToastCustom.showToast(KUtils.getResString(R.string.label_product_done_2))
            return
        }

        val productId = item.resolvedProductId()
        val promotionId = when{
            KUtils.isNull(promotionID) -> item.promotionID
            else -> promotionID
        }

        if (pwAddCarAnimation == null) {
            val viewEnd = when {
                !showAnim -> null
                this.viewEnd != null -> this.viewEnd
                else -> activity.viewEnd
            }
            pwAddCarAnimation = PWAddCarAnimation(activity, viewEnd)
        }

        activity.addCar(
            productId = productId, supplierId = "", qty = "1", promotionId = promotionId, tv = null,
            pw = pwAddCarAnimation, iv = imageView,
            add = true, cardId = "", isSPU = item.isSPU,
            mainSupplierID = item.mainSupplierID, rc = refreshCar
        )
    }

    /**
     * Changes the ProductModel held by the row in place and sends no notify. A position outside
     * items, or a banner row, is ignored.
     */
    private fun updateProductRow(position: Int, transform: (ProductModel) -> Unit) {

        val row = items.getOrNull(position) as? Row.ProductItem ?: return

        transform(row.model)
    }

    /**
     * Serves the list, grid, three- and four-column layouts through CommonGoodsBinding. It keeps
     * the last bound product and position so clicks and checkbox changes can act on them.
     */
    private inner class CommonGoodsViewHolder(
        private val binding : CommonGoodsBinding,
    ) : RecyclerView.ViewHolder(binding.rootView), View.OnClickListener {

        private var currentPosition = -1
        private var currentProductId = ""
        private var currentItem: ProductModel? = null

        init {

            // Writes the checkbox state into the model of the row at the holder's current
            // position. bindCommonSelectionState detaches this listener while it sets isChecked,
            // so binding never writes back.
            binding.changeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                updateProductRow(getModelPosition()) { item ->
                    item.isSelect = isChecked
                }
            }

            // Only TYPE_TWO_GOODS registers taps on tvOldPriceShelter; other types leave it
            // without this listener.
            if (type == TYPE_TWO_GOODS)
                binding.tvOldPriceShelter.setOnClickListener(this)

            binding.tvEconomize.setOnClickListener(this)
            binding.tvOldPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            binding.tvPrice.typeface = Typeface.DEFAULT_BOLD

            binding.tvFav.setOnClickListener(this)
            binding.ivAdd.setOnClickListener(this)
            binding.rootView.setOnClickListener(this)
            binding.cbCheck.setOnCheckedChangeListener(null)
        }

        /**
         * applyCommonBindingTypeState must run first. It resets the views a previous product may
         * have changed, and bindCommonProduct then reads those reset visibilities when deciding
         * what to hide.
         */
        fun bind(item: ProductModel, position: Int) {
            currentItem = item
            currentPosition = position
            currentProductId = item.resolvedProductId()
            applyCommonBindingTypeState(binding)
            bindCommonProduct(binding, item)
        }

        /**
         * Prefers the live adapter position, which follows inserts and removals. When that is
         * NO_POSITION, the position from the last bind is used.
         */
        private fun getModelPosition(): Int = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: currentPosition

        override fun onClick(v: View) {

            if (AntiShake.check(v))
                return

            try {

                val item = currentItem ?: return

                when {

                    v == binding.rootView -> {
                        if (!KUtils.isNull(currentProductId))
                            activity.mainRouter.openGoodsDetail(currentProductId, "", false)
                    }

                    v == binding.ivAdd -> {
                        addProductToCart(item, binding.ivTop)
                    }

                    // Toggles isCollection: "Y" becomes "N" and the callback gets false; any other
                    // value becomes "Y" and it gets true. The tap is ignored when the position is
                    // no longer within items.
                    v == binding.tvFav -> {
                        val position = getModelPosition()
                        if (position in items.indices) {
                            val isFav = item.isCollection == "Y"
                            val updatedValue = if (isFav) "N" else "Y"
                            item.isCollection = updatedValue
                            updateProductRow(position) { product -> product.isCollection = updatedValue }
                            numChanged?.collection(item, item.mainSupplierID, !isFav, position)
                        }
                    }

                    // Both open the hot-sale page for the product's first and second class ids,
                    // with null passed as empty.
                    v == binding.tvEconomize || v == binding.tvOldPriceShelter -> {
                        activity.mainRouter.openHotSale(
                            KUtils.emptyStringIfNull(item.firstClassID),
                            KUtils.emptyStringIfNull(item.secondClassID)
                        )
                    }
                }

            } catch (e : Exception){
                KLog.eLog(e)
            }
        }
    }

    /**
     * Gives the five common layouts one shape, because their generated bindings share view ids but
     * have no common type. The root's background and padding are captured here so
     * restoreContentAppearance can put them back on every bind.
     */
    private class CommonGoodsBinding(
        val rootView: View,
        val ivAdd: ShapeableImageView,
        val ivEconomize: ShapeableImageView,
        val ivTop: ShapeableImageView,
        val tvEconomize: MaterialTextView,
        val tvFav: MaterialTextView,
        val tvNewUser: MaterialTextView,
        val tvOldPrice: MaterialTextView,
        val tvOldPriceShelter: MaterialTextView,
        val tvPrice: MaterialTextView,
        val rlTag: View,
        val tvProductStatus: MaterialTextView,
        val tvSales: MaterialTextView,
        val tvSubHeading: MaterialTextView,
        val tvTag: MaterialTextView,
        val tvTag2: MaterialTextView,
        val tvTagTag: MaterialTextView,
        val tvTitle: MaterialTextView,
        val tvUnit: MaterialTextView,
        val cbCheck: MaterialCheckBox,
    ) {

        private val contentBackground: Drawable? = rootView.background
        private val contentPaddingLeft: Int = rootView.paddingLeft
        private val contentPaddingTop: Int = rootView.paddingTop
        private val contentPaddingRight: Int = rootView.paddingRight
        private val contentPaddingBottom: Int = rootView.paddingBottom
        var changeListener: CompoundButton.OnCheckedChangeListener? = null

        fun restoreContentAppearance() {
            rootView.background = contentBackground
            rootView.setPadding(
                contentPaddingLeft,
                contentPaddingTop,
                contentPaddingRight,
                contentPaddingBottom,
            )
        }

        companion object {

            /**
             * Any other binding class throws, so a new common layout needs its own branch here.
             */
            fun from(binding: ViewBinding): CommonGoodsBinding = when (binding) {
                is ItemGoodsListRowBinding -> CommonGoodsBinding(
                    rootView = binding.root,
                    ivAdd = binding.ivAdd,
                    ivEconomize = binding.ivEconomize,
                    ivTop = binding.ivTop,
                    tvEconomize = binding.tvEconomize,
                    tvFav = binding.tvFav,
                    tvNewUser = binding.tvNewUser,
                    tvOldPrice = binding.tvOldPrice,
                    tvOldPriceShelter = binding.tvOldPriceShelter,
                    tvPrice = binding.tvPrice,
                    rlTag = binding.rlTag,
                    tvProductStatus = binding.tvProductStatus,
                    tvSales = binding.tvSales,
                    tvSubHeading = binding.tvSubHeading,
                    tvTag = binding.tvTag,
                    tvTag2 = binding.tvTag2,
                    tvTagTag = binding.tvTagTag,
                    tvTitle = binding.tvTitle,
                    tvUnit = binding.tvUnit,
                    cbCheck = binding.cbCheck,
                )

                is ItemGoodsGridCardBinding -> CommonGoodsBinding(
                    rootView = binding.root,
                    ivAdd = binding.ivAdd,
                    ivEconomize = binding.ivEconomize,
                    ivTop = binding.ivTop,
                    tvEconomize = binding.tvEconomize,
                    tvFav = binding.tvFav,
                    tvNewUser = binding.tvNewUser,
                    tvOldPrice = binding.tvOldPrice,
                    tvOldPriceShelter = binding.tvOldPriceShelter,
                    tvPrice = binding.tvPrice,
                    rlTag = binding.rlTag,
                    tvProductStatus = binding.tvProductStatus,
                    tvSales = binding.tvSales,
                    tvSubHeading = binding.tvSubHeading,
                    tvTag = binding.tvTag,
                    tvTag2 = binding.tvTag2,
                    tvTagTag = binding.tvTagTag,
                    tvTitle = binding.tvTitle,
                    tvUnit = binding.tvUnit,
                    cbCheck = binding.cbCheck,
                )

                is ItemGoodsGridCardNoItemMarginBinding -> CommonGoodsBinding(
                    rootView = binding.root,
                    ivAdd = binding.ivAdd,
                    ivEconomize = binding.ivEconomize,
                    ivTop = binding.ivTop,
                    tvEconomize = binding.tvEconomize,
                    tvFav = binding.tvFav,
                    tvNewUser = binding.tvNewUser,
                    tvOldPrice = binding.tvOldPrice,
                    tvOldPriceShelter = binding.tvOldPriceShelter,
                    tvPrice = binding.tvPrice,
                    rlTag = binding.rlTag,
                    tvProductStatus = binding.tvProductStatus,
                    tvSales = binding.tvSales,
                    tvSubHeading = binding.tvSubHeading,
                    tvTag = binding.tvTag,
                    tvTag2 = binding.tvTag2,
                    tvTagTag = binding.tvTagTag,
                    tvTitle = binding.tvTitle,
                    tvUnit = binding.tvUnit,
                    cbCheck = binding.cbCheck,
                )

                is ItemGoodsDetailThreeColumnBinding -> CommonGoodsBinding(
                    rootView = binding.root,
                    ivAdd = binding.ivAdd,
                    ivEconomize = binding.ivEconomize,
                    ivTop = binding.ivTop,
                    tvEconomize = binding.tvEconomize,
                    tvFav = binding.tvFav,
                    tvNewUser = binding.tvNewUser,
                    tvOldPrice = binding.tvOldPrice,
                    tvOldPriceShelter = binding.tvOldPriceShelter,
                    tvPrice = binding.tvPrice,
                    rlTag = binding.rlTag,
                    tvProductStatus = binding.tvProductStatus,
                    tvSales = binding.tvSales,
                    tvSubHeading = binding.tvSubHeading,
                    tvTag = binding.tvTag,
                    tvTag2 = binding.tvTag2,
                    tvTagTag = binding.tvTagTag,
                    tvTitle = binding.tvTitle,
                    tvUnit = binding.tvUnit,
                    cbCheck = binding.cbCheck,
                )

                is ItemGoodsDetailFourColumnBinding -> CommonGoodsBinding(
                    rootView = binding.root,
                    ivAdd = binding.ivAdd,
                    ivEconomize = binding.ivEconomize,
                    ivTop = binding.ivTop,
                    tvEconomize = binding.tvEconomize,
                    tvFav = binding.tvFav,
                    tvNewUser = binding.tvNewUser,
                    tvOldPrice = binding.tvOldPrice,
                    tvOldPriceShelter = binding.tvOldPriceShelter,
                    tvPrice = binding.tvPrice,
                    rlTag = binding.rlTag,
                    tvProductStatus = binding.tvProductStatus,
                    tvSales = binding.tvSales,
                    tvSubHeading = binding.tvSubHeading,
                    tvTag = binding.tvTag,
                    tvTag2 = binding.tvTag2,
                    tvTagTag = binding.tvTagTag,
                    tvTitle = binding.tvTitle,
                    tvUnit = binding.tvUnit,
                    cbCheck = binding.cbCheck,
                )

                else -> throw IllegalStateException("Unsupported common goods binding: ${binding.javaClass.simpleName}")
            }
        }
    }

    /**
     * Order matters: price and promotion binding sets the tag visibilities that
     * bindCommonHotTagStyle reads afterwards. The title falls back from displayName to
     * productName, then to a fixed string.
     */
    private fun bindCommonProduct(binding: CommonGoodsBinding, model: ProductModel) {

        val imgUrl = getBackgroundCardImageUrl(model)
        val itemName = if (!KUtils.isNull(model.displayName)) model.displayName else model.productName
        val productPurchasePrice = model.memberPrice

        bindCommonProductImage(binding, model, imgUrl)
        binding.tvTitle.text = if (KUtils.isNull(itemName)) KUtils.getResString(R.string.label_unknown_product) else itemName

        bindCommonPriceAndPromo(binding, model, productPurchasePrice)
        bindCommonEconomizeArea(binding, model)

        // The old price always holds memberPrice; bindCommonPriceAndPromo has already decided
        // whether it is visible.
        binding.tvOldPrice.text = KUtils.getResString(R.string.format_currency_symbol_5, KUtils.formatIntegerIfZeroDecimal(productPurchasePrice))
        binding.tvUnit.text = if (!KUtils.isNull(model.unitName)) KUtils.getResString(R.string.goods_detail_unit_name_d, model.unitName) else ""
        binding.tvProductStatus.visibility = if (shouldShowSoldOut(model)) View.VISIBLE else View.GONE

        bindCommonSupplierType(binding, model)

        // Every "|" in maiDian is replaced with the label_empty string.
        binding.tvSubHeading.text = if (!KUtils.isNull(model.maiDian))
            model.maiDian.replace("|", KUtils.getResString(R.string.label_empty))
        else
            ""

        bindCommonHotTagStyle(binding)
        bindCommonSelectionState(binding, model)
    }

    /**
     * Two-column types load a square of getTwoGoodsImageSize. Peek cards load a square of img3's
     * size, or clear the image when there is no URL. Other types let loadViewHeight size it. With
     * no tag image the foreground is set transparent, so a recycled view loses the previous
     * product's tag.
     */
    private fun bindCommonProductImage(binding: CommonGoodsBinding, model: ProductModel, url: String?) {
        val twoGoodsImageSize = getTwoGoodsImageSize()
        when {
            layoutConfig.isTwoGoodsType -> UtilsGlide.loadThumbWH(url, binding.ivTop, twoGoodsImageSize, twoGoodsImageSize)

            layoutConfig.isHorizontalPeekType && KUtils.isNull(url) -> UtilsGlide.load(null, binding.ivTop)

            layoutConfig.isHorizontalPeekType -> UtilsGlide.loadThumbWH(url, binding.ivTop, img3.width, img3.height)

            else -> UtilsGlide.loadViewHeight(url, binding.ivTop)
        }

        if (KUtils.isNull(model.tagImageUrl)) {
            binding.ivTop.foreground = MyApplication.self.transparentDrawable
            return
        }

        when {
            layoutConfig.isTwoGoodsType -> UtilsGlide.loadForeGround(model.tagImageUrl, binding.ivTop, twoGoodsImageSize, twoGoodsImageSize)

            layoutConfig.isHorizontalPeekType -> UtilsGlide.loadForeGround(model.tagImageUrl, binding.ivTop, img3.width, img3.height)

            else -> UtilsGlide.loadForeGround(model.tagImageUrl, binding.ivTop)
        }
    }

    /**
     * TYPE_BANNER_TWO_GOODS uses the quarter-width size while it is positive. Every other type,
     * and a non-positive banner size, use imgWidth2.
     */
    private fun getTwoGoodsImageSize(): Int {
        if (type == TYPE_BANNER_TWO_GOODS && imgWidthBanner2 > 0)
            return imgWidthBanner2
        return imgWidth2
    }

    /**
     * A promotion counts only when promotionPrice is above 0 and below memberPrice. Then the
     * promotion price is shown, tvTag shows the saving (10 - 8 = 2), and the old price shows where
     * shouldShowOldPriceWhenPromotion allows. Otherwise only memberPrice is shown, or nothing when
     * it is 0 or less.
     */
    private fun bindCommonPriceAndPromo(binding: CommonGoodsBinding, model: ProductModel, productPurchasePrice: Double) {
        when {
            model.promotionPrice > 0 && model.promotionPrice < model.memberPrice -> {
                binding.tvPrice.text = KUtils.formatDecimalAndCurrencySpan(
                    KUtils.getResString(
                        R.string.format_currency_symbol_5,
                        KUtils.formatIntegerIfZeroDecimal(model.promotionPrice)
                    )
                )
                binding.tvOldPrice.visibility = if (shouldShowOldPriceWhenPromotion(productPurchasePrice)) View.VISIBLE else View.GONE
                binding.tvTag.text = KUtils.getResString(R.string.format_short_text_3, KUtils.formatIntegerIfZeroDecimal(productPurchasePrice - model.promotionPrice))
                binding.tvTag.visibility = View.VISIBLE
                binding.tvTagTag.text = ""
                binding.tvTagTag.visibility = View.VISIBLE
            }

            else -> {
                binding.tvTag.visibility = View.GONE
                binding.tvTagTag.visibility = View.GONE
                binding.tvPrice.text = if (productPurchasePrice > 0)
                    KUtils.formatDecimalAndCurrencySpan(
                        KUtils.getResString(
                            R.string.format_currency_symbol_5,
                            KUtils.formatIntegerIfZeroDecimal(productPurchasePrice)
                        )
                    )
                else
                    ""
                binding.tvOldPrice.visibility = View.GONE
            }
        }

        binding.tvTag2.visibility = View.GONE
        // A promoType with a promoName overrides the tags set above. "MG" shows the name only in
        // tvTag2; any other type shows its title in tvTagTag and the name in tvTag.
        if (!KUtils.isNull(model.promoType) && !KUtils.isNull(model.promoName)) {
            binding.tvTagTag.text = KUtils.getPromoTitleName(model.promoType)
            binding.tvTag.text = model.promoName
            binding.tvTag2.text = model.promoName

            if (model.promoType != "MG") {
                binding.tvTagTag.visibility = View.VISIBLE
                binding.tvTag.visibility = View.VISIBLE
                binding.tvTag.background = bgFrameRedRight
                binding.tvTag2.visibility = View.GONE
            } else {
                binding.tvTagTag.visibility = View.GONE
                binding.tvTag.visibility = View.GONE
                binding.tvTag.background = bgFrameRed
                binding.tvTag2.visibility = View.VISIBLE
            }
            binding.tvTag.setPadding(dp2, 0, dp2, 0)
        }

        // The shelter starts hidden here; bindCommonEconomizeArea, which runs next, can show it
        // again for bsr products.
        binding.tvOldPriceShelter.visibility = View.GONE
        // Unit and old price are never both shown; the old price wins.
        if (binding.tvUnit.visibility == View.VISIBLE && binding.tvOldPrice.visibility == View.VISIBLE)
            binding.tvUnit.visibility = View.GONE
    }

    /**
     * Under a promotion, the old price shows on one- and two-column cards. On four-column cards it
     * shows only while memberPrice is below 100, so 99.5 shows and 100 does not.
     */
    private fun shouldShowOldPriceWhenPromotion(productPurchasePrice: Double): Boolean {
        return supportsEconomizeArea() || (layoutConfig.isFourGoodsType && productPurchasePrice < 100.0)
    }

    /**
     * Only one- and two-column cards use this area. A bsr value shows a yellow ranking label and
     * the shelter. A bsrClass alone shows a green label, on single cards only. Otherwise the label
     * is hidden. Sub-heading and sales use INVISIBLE on single cards, so those rows keep their
     * height, and GONE elsewhere.
     */
    private fun bindCommonEconomizeArea(binding: CommonGoodsBinding, model: ProductModel) {
        if (supportsEconomizeArea()) {
            when {
                !KUtils.isNull(model.bsr) -> {
                    binding.tvEconomize.visibility = View.VISIBLE
                    binding.tvEconomize.text = KUtils.getResString(R.string.format_best_selling_top, model.bsrClass, model.bsr)
                    binding.tvEconomize.setTextColor(colorYellowTxt)
                    binding.tvEconomize.background = bgYellow
                    binding.ivEconomize.setImageDrawable(srcYellow)
                    binding.ivEconomize.visibility = View.VISIBLE
                    binding.tvOldPriceShelter.visibility = View.VISIBLE
                }

                !KUtils.isNull(model.bsrClass) && layoutConfig.isSingleGoodsType -> {
                    binding.tvEconomize.visibility = View.VISIBLE
                    binding.tvEconomize.text = KUtils.getResString(R.string.format_more_best_selling, model.bsrClass)
                    binding.tvEconomize.setTextColor(colorGreenTxt)
                    binding.tvEconomize.background = bgGreen
                    binding.ivEconomize.setImageDrawable(srcGreen)
                    binding.ivEconomize.visibility = View.VISIBLE
                }

                else -> {
                    binding.tvEconomize.visibility = View.GONE
                    binding.ivEconomize.visibility = View.GONE
                    binding.tvEconomize.text = ""
                }
            }

            binding.tvEconomize.setPadding(dp20, 0, dp10, 0)

            binding.tvSubHeading.visibility = when {
                !KUtils.isNull(model.maiDian) -> View.VISIBLE
                layoutConfig.isSingleGoodsType -> View.INVISIBLE
                else -> View.GONE
            }

            if (KUtils.isNull(model.sellMemberCount)) {
                binding.tvSales.text = ""
                binding.tvSales.visibility = if (layoutConfig.isSingleGoodsType) View.INVISIBLE else View.GONE
            } else {
                binding.tvSales.visibility = View.VISIBLE
                binding.tvSales.text = KUtils.getResString(R.string.format_done, model.sellMemberCount)
            }
            return
        }

        // All other types hide the whole area and clear its texts.
        binding.tvEconomize.visibility = View.GONE
        binding.ivEconomize.visibility = View.GONE
        binding.tvSubHeading.visibility = View.GONE
        binding.tvEconomize.text = ""
        binding.tvSales.text = ""
        binding.tvSales.visibility = View.GONE
    }

    private fun supportsEconomizeArea(): Boolean {
        return layoutConfig.isTwoGoodsType || layoutConfig.isSingleGoodsType
    }

    /**
     * Text and icon both come from supplierType through KUtils. When the tag is not shown, both
     * are cleared.
     */
    private fun bindCommonSupplierType(binding: CommonGoodsBinding, model: ProductModel) {
        if (shouldShowSupplierTypeTag()) {
            binding.tvNewUser.text = KUtils.getSupplierType(model.supplierType)
            binding.tvNewUser.setCompoundDrawablesWithIntrinsicBounds(KUtils.getSupplierTypeDra(model.supplierType), null, null, null)
        } else {
            binding.tvNewUser.text = ""
            binding.tvNewUser.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * Needs an empty storeType and a one- or two-column type.
     */
    private fun shouldShowSupplierTypeTag(): Boolean {
        return KUtils.isNull(storeType) && supportsEconomizeArea()
    }

    /**
     * When price binding left all three tags hidden, tvTagTag becomes a filled red label with
     * white text showing label_short_text_62. Otherwise tvTagTag gets red text on a frame, visible
     * or not.
     */
    private fun bindCommonHotTagStyle(binding: CommonGoodsBinding) {
        if (binding.tvTagTag.visibility == View.GONE && binding.tvTag.visibility == View.GONE && binding.tvTag2.visibility == View.GONE) {
            binding.tvTagTag.visibility = View.VISIBLE
            binding.tvTagTag.text = KUtils.getResString(R.string.label_short_text_62)
            binding.tvTagTag.background = bgRed
            binding.tvTagTag.setTextColor(whiteColor)
        } else {
            binding.tvTagTag.setTextColor(redColor)
            binding.tvTagTag.background = bgTagTagFrame
        }
        binding.tvTagTag.setPadding(dp5, dp1, dp5, dp1)
        updateCommonTagContainerVisibility(binding)
    }

    /**
     * Applies only under the three-goods width rule: the tag row hides when none of its four
     * children is visible.
     */
    private fun updateCommonTagContainerVisibility(binding: CommonGoodsBinding) {
        if (!layoutConfig.usesThreeGoodsWidthRule)
            return
        binding.rlTag.visibility = when {
            binding.tvTagTag.visibility == View.VISIBLE || binding.tvTag.visibility == View.VISIBLE ||
                binding.tvTag2.visibility == View.VISIBLE || binding.tvNewUser.visibility == View.VISIBLE -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * The checkbox is always hidden in these layouts. Its state is still restored from isSelect
     * with the listener detached, and jumpDrawablesToCurrentState skips the check animation on
     * recycled views.
     */
    private fun bindCommonSelectionState(binding: CommonGoodsBinding, model: ProductModel) {
        binding.cbCheck.visibility = View.GONE
        binding.cbCheck.setOnCheckedChangeListener(null)
        binding.cbCheck.isChecked = model.isSelect
        binding.cbCheck.setOnCheckedChangeListener(binding.changeListener)
        binding.cbCheck.jumpDrawablesToCurrentState()
    }

    /**
     * Resets every view before each bind, because recycled holders keep the visibility and params
     * of the previous product. Then per-type layout is applied: two-column types set the image
     * height, four-column cards hide title, unit and add button, and three-column cards take img3,
     * rl3 and rlNone.
     */
    private fun applyCommonBindingTypeState(binding: CommonGoodsBinding) {
        binding.restoreContentAppearance()
        binding.ivTop.visibility = View.VISIBLE
        binding.ivAdd.visibility = View.VISIBLE
        binding.ivEconomize.visibility = View.GONE
        binding.tvTitle.visibility = View.VISIBLE
        binding.tvPrice.visibility = View.VISIBLE
        binding.tvOldPrice.visibility = View.GONE
        binding.tvOldPriceShelter.visibility = View.GONE
        binding.tvProductStatus.visibility = View.GONE
        binding.tvTag.visibility = View.GONE
        binding.tvTagTag.visibility = View.GONE
        binding.tvTag2.visibility = View.GONE

        if(layoutConfig.usesStandardThreeGoodsCardLayout)
            binding.rlTag.visibility = View.GONE

        binding.tvEconomize.visibility = View.GONE
        binding.tvSales.visibility = View.GONE
        binding.tvUnit.visibility = View.VISIBLE
        binding.tvFav.visibility = if (layoutConfig.showsFavoriteTag) View.VISIBLE else View.GONE
        // This text is always replaced later by bindCommonSupplierType.
        binding.tvNewUser.text = KUtils.emptyStringIfNull(storeType)
        binding.tvNewUser.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        when(type){

            TYPE_TWO_GOODS -> {
                val twoGoodsLayoutParams = binding.ivTop.layoutParams
                twoGoodsLayoutParams?.height = imgWidth2
                binding.ivTop.layoutParams = twoGoodsLayoutParams
                binding.ivTop.adjustViewBounds = false
                binding.tvSubHeading.visibility = View.VISIBLE
                binding.tvNewUser.visibility = View.VISIBLE
            }

            TYPE_TWO_GOODS_FAVORITE -> {
                val twoGoodsLayoutParams = binding.ivTop.layoutParams
                twoGoodsLayoutParams?.height = imgWidthBanner2
                binding.ivTop.layoutParams = twoGoodsLayoutParams
                binding.ivTop.adjustViewBounds = false
                binding.tvSubHeading.visibility = View.VISIBLE
                binding.tvNewUser.visibility = View.VISIBLE
            }

            TYPE_ONE_GOOD -> {
                binding.tvSubHeading.visibility = View.VISIBLE
                binding.tvNewUser.visibility = View.VISIBLE
            }

            TYPE_BANNER_FOUR_GOODS -> {
                binding.tvSubHeading.visibility = View.GONE
                binding.tvUnit.visibility = View.GONE
                binding.tvNewUser.visibility = View.GONE

                img4?.let { binding.ivTop.layoutParams = it }

                rl4?.let { binding.rootView.layoutParams = it }

                binding.ivAdd.visibility = View.GONE
                binding.tvTitle.visibility = View.GONE

                rlNone1?.let { binding.tvProductStatus.layoutParams = it }
            }

            else ->{
                when {
                    layoutConfig.usesStandardThreeGoodsCardLayout -> {
                        binding.tvSubHeading.visibility = View.GONE
                        binding.tvNewUser.visibility = View.INVISIBLE
                        // Peek cards get their own copies of img3 and rl3 through the copy
                        // constructor. Other three-column cards share the single instances built
                        // by initWidth.
                        if (layoutConfig.isHorizontalPeekType) {
                            binding.ivTop.layoutParams = RelativeLayout.LayoutParams(img3)
                            binding.ivTop.adjustViewBounds = false
                        } else {
                            binding.ivTop.layoutParams = img3
                        }
                        // Grid-three cards keep the RecyclerView params on the root and change
                        // only width and height. If the root has another kind of params, nothing
                        // is applied.
                        if (layoutConfig.usesGridThreeLayoutParams) {
                            (binding.rootView.layoutParams as? RecyclerView.LayoutParams)?.apply {
                                width = img3.width
                                height = RecyclerView.LayoutParams.WRAP_CONTENT
                                binding.rootView.layoutParams = this
                            }
                        } else {
                            binding.rootView.layoutParams = if (layoutConfig.isHorizontalPeekType)
                                RelativeLayout.LayoutParams(rl3)
                            else
                                rl3
                        }
                        binding.tvUnit.visibility = View.GONE
                        binding.tvProductStatus.layoutParams = rlNone
                    }

                    else -> {
                        binding.tvSubHeading.visibility = View.GONE
                        binding.tvNewUser.visibility = View.GONE
                    }
                }
            }
        }

        // Repeats the unit rule after the type branches, which may have made tvUnit visible again.
        if (binding.tvUnit.visibility == View.VISIBLE && binding.tvOldPrice.visibility == View.VISIBLE)
            binding.tvUnit.visibility = View.GONE
    }

    /**
     * The image is forced to a square of getTwoGoodsImageSize. Prices follow the common cards:
     * under a valid promotion the old price shows memberPrice struck through; otherwise it is
     * hidden but still gets its text.
     */
    private fun bindBannerTwoGoods(binding: ItemGoodsBannerTwoBinding, model: ProductModel) {

        try {

            val size = getTwoGoodsImageSize()

            val ivTopLayoutParams = binding.ivTop.layoutParams
            ivTopLayoutParams?.width = size
            ivTopLayoutParams?.height = size
            binding.ivTop.layoutParams = ivTopLayoutParams
            binding.ivTop.adjustViewBounds = false

            UtilsGlide.loadThumbWH(getBackgroundCardImageUrl(model), binding.ivTop, size, size)

            if (KUtils.isNull(model.tagImageUrl))
                binding.ivTop.foreground = MyApplication.self.transparentDrawable
            else
                UtilsGlide.loadForeGround(model.tagImageUrl, binding.ivTop, size, size)

            val memberPrice = model.memberPrice
            val promotionPrice = model.promotionPrice

            if (promotionPrice > 0 && promotionPrice < memberPrice) {
                binding.tvPrice.text = KUtils.formatDecimalAndCurrencySpan(
                    KUtils.getResString(
                        R.string.format_currency_symbol_5,
                        KUtils.formatIntegerIfZeroDecimal(promotionPrice)
                    )
                )
                binding.tvOldPrice.visibility = View.VISIBLE
                binding.tvOldPrice.text = KUtils.getResString(R.string.format_currency_symbol_5, KUtils.formatIntegerIfZeroDecimal(memberPrice))
                binding.tvOldPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
            } else {
                binding.tvPrice.text = if (memberPrice > 0)
                    KUtils.formatDecimalAndCurrencySpan(
                        KUtils.getResString(
                            R.string.format_currency_symbol_5,
                            KUtils.formatIntegerIfZeroDecimal(memberPrice)
                        )
                    )
                else
                    ""
                binding.tvOldPrice.visibility = View.GONE
                binding.tvOldPrice.text = KUtils.getResString(R.string.format_currency_symbol_5, KUtils.formatIntegerIfZeroDecimal(memberPrice))
            }

            binding.tvProductStatus.visibility = if (shouldShowSoldOut(model)) View.VISIBLE else View.GONE

        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * The image is cleared first, so a recycled view never shows the previous background while the
     * new one loads. The load is posted to run later on the UI thread. The unit falls back from
     * unitName to unit and hides when both are empty.
     */
    private fun bindOneGoodWithBackground(binding: ItemDynamicOneProductWithBgBinding, model: ProductModel, backgroundImageUrl: String?) {
        try {

            binding.ivBackground.setImageDrawable(null)
            if (!KUtils.isNull(backgroundImageUrl)) {

                binding.ivBackground.post {
                    UtilsGlide.loadViewHeight(backgroundImageUrl, binding.ivBackground)
                }
            }

            val price = getBackgroundCardPrice(model)

            binding.tvPrice.text = if (price > 0)
                KUtils.formatDecimalAndCurrencySpan(
                    KUtils.getResString(
                        R.string.format_currency_symbol_5,
                        KUtils.formatIntegerIfZeroDecimal(price)
                    )
                )
            else
                ""

            val unitName = if (!KUtils.isNull(model.unitName)) model.unitName else model.unit
            val isUnitNameNull = KUtils.isNull(unitName)

            binding.tvUnit.text = if (isUnitNameNull) "" else KUtils.getResString(R.string.goods_detail_unit_name_d, unitName)
            binding.tvUnit.visibility = if (isUnitNameNull) View.GONE else View.VISIBLE
            binding.tvProductStatus.visibility = if (shouldShowSoldOut(model)) View.VISIBLE else View.GONE

        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Promotion 8 with member 0 gives 8, promotion 8 with member 10 gives 8, promotion 12 with
     * member 10 gives 10, and promotion 0 gives memberPrice.
     */
    private fun getBackgroundCardPrice(model: ProductModel): Double {
        return when {
            model.promotionPrice > 0 && model.memberPrice <= 0 -> model.promotionPrice
            model.promotionPrice > 0 && model.promotionPrice < model.memberPrice -> model.promotionPrice
            else -> model.memberPrice
        }
    }
    
    /**
     * Returns the first non-empty URL among background, product and head image; otherwise
     * imageURL, with null returned as empty.
     */
    private fun getBackgroundCardImageUrl(model: ProductModel): String? {
        return when {
            !KUtils.isNull(model.backgroundImageURL) -> model.backgroundImageURL
            !KUtils.isNull(model.productImageURL) -> model.productImageURL
            !KUtils.isNull(model.headImageURL) -> model.headImageURL
            else ->  KUtils.emptyStringIfNull(model.imageURL)
        }
    }

    /**
     * The card is sized first, because the image size derives from the card height set by
     * setCompactCardSize.
     */
    private fun bindCompactHorizontalProduct(binding: ItemGoodsCompactHorizontalBinding, model: ProductModel) {
        try {
            bindCompactHorizontalCardSize(binding)
            val imageSize = resolveCompactImageSize()
            configureCompactHorizontalImageBounds(binding, imageSize)

            UtilsGlide.loadThumbWH(
                getBackgroundCardImageUrl(model),
                binding.ivTop,
                imageSize,
                imageSize,
            )

            bindCompactForeground(binding, model, imageSize)

            val title = if (!KUtils.isNull(model.displayName)) model.displayName else model.productName
            binding.tvTitle.text = if (KUtils.isNull(title)) KUtils.getResString(R.string.label_unknown_product) else title

            val subHeading = if (!KUtils.isNull(model.maiDian)) {
                model.maiDian.replace("|", KUtils.getResString(R.string.label_empty))
            } else {
                ""
            }
            binding.tvSubHeading.text = subHeading
            binding.tvSubHeading.visibility = if (KUtils.isNull(subHeading)) View.GONE else View.VISIBLE

            val price = getBackgroundCardPrice(model)
            binding.tvPrice.text = if (price > 0) {
                KUtils.formatDecimalAndCurrencySpan(
                    KUtils.getResString(
                        R.string.format_currency_symbol_5,
                        KUtils.formatIntegerIfZeroDecimal(price),
                    )
                )
            } else {
                ""
            }

            binding.tvProductStatus.visibility = if (shouldShowSoldOut(model)) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * New match-parent, wrap-content params are used when the root has none or another kind. An
     * unset compact size keeps that dimension of the params.
     */
    private fun bindCompactHorizontalCardSize(binding: ItemGoodsCompactHorizontalBinding) {
        val cardLayoutParams = binding.root.layoutParams as? RecyclerView.LayoutParams ?: RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )

        if (compactCardWidthPx > 0)
            cardLayoutParams.width = compactCardWidthPx
        if (compactCardHeightPx > 0)
            cardLayoutParams.height = compactCardHeightPx

        binding.root.layoutParams = cardLayoutParams
    }

    /**
     * A 200px card height gives (200 * 0.8) = 160px. Without a set height the image is 72dp.
     */
    private fun resolveCompactImageSize(): Int {
        return when {
            compactCardHeightPx > 0 -> (compactCardHeightPx * COMPACT_IMAGE_SIZE_RATIO).toInt().coerceAtLeast(1)
            else -> dp72
        }
    }

    /**
     * Minimum sizes and adjustViewBounds are cleared so both the frame and the image take exactly
     * imageSize.
     */
    private fun configureCompactHorizontalImageBounds(binding: ItemGoodsCompactHorizontalBinding, imageSize: Int) {
        binding.flImage.minimumWidth = 0
        binding.flImage.minimumHeight = 0

        binding.ivTop.minimumWidth = 0
        binding.ivTop.minimumHeight = 0
        binding.ivTop.adjustViewBounds = false

        setCompactImageBounds(binding, imageSize)
    }

    /**
     * A view that has no layout params is left unchanged.
     */
    private fun setCompactImageBounds(binding: ItemGoodsCompactHorizontalBinding, imageSize: Int) {
        binding.flImage.layoutParams = binding.flImage.layoutParams?.apply {
            width = imageSize
            height = imageSize
        }

        binding.ivTop.layoutParams = binding.ivTop.layoutParams?.apply {
            width = imageSize
            height = imageSize
        }
    }

    /**
     * A transparent foreground clears any tag image left from the previous product.
     */
    private fun bindCompactForeground(binding: ItemGoodsCompactHorizontalBinding, model: ProductModel, imageSize: Int) {
        if (KUtils.isNull(model.tagImageUrl)) {
            binding.ivTop.foreground = MyApplication.self.transparentDrawable
        } else {
            UtilsGlide.loadForeGround(model.tagImageUrl, binding.ivTop, imageSize, imageSize)
        }
    }

    private fun shouldShowSoldOut(model: ProductModel): Boolean {
        return model.shouldShowSoldOutStatus()
    }

    /**
     * TYPE_ values are the constructor's type codes. VIEW_TYPE_ values start at 1000 and must stay
     * distinct, because onCreateViewHolder switches on them. COMPACT_IMAGE_SIZE_RATIO makes the
     * compact image 80% of the card height.
     */
    companion object {
        private const val COMPACT_IMAGE_SIZE_RATIO = 0.8f
        const val TYPE_TWO_GOODS = 2
        const val TYPE_THREE_GOODS = 3
        const val TYPE_HORIZONTAL_THREE_GOODS = 4
        const val TYPE_HORIZONTAL_THREE_PEEK_GOODS = 5
        const val TYPE_ONE_GOOD = 11
        const val TYPE_THREE_GOODS_DETAIL = 20
        const val TYPE_TWO_GOODS_FAVORITE = 22
        const val TYPE_BANNER_THREE_GOODS = 33
        const val TYPE_BANNER_FOUR_GOODS = 44
        const val TYPE_BANNER_TWO_GOODS = 55
        const val TYPE_COMPACT_HORIZONTAL_GOODS = 66
        const val TYPE_ONE_GOOD_WITH_BACKGROUND = 111
        private const val VIEW_TYPE_BANNER_PLACEHOLDER = 1000
        private const val VIEW_TYPE_COMMON_ONE = 1001
        private const val VIEW_TYPE_COMMON_TWO = 1002
        private const val VIEW_TYPE_COMMON_THREE = 1003
        private const val VIEW_TYPE_COMMON_FOUR = 1004
        private const val VIEW_TYPE_BANNER_TWO = 1005
        private const val VIEW_TYPE_COMPACT_HORIZONTAL = 1006
        private const val VIEW_TYPE_ONE_WITH_BACKGROUND = 1007
        private const val VIEW_TYPE_COMMON_TWO_NO_ITEM_MARGIN = 1008
    }

}
