/*
 * Shows a looping carousel of pages inside a ViewPager2, with a row of dot indicators, timed
 * auto-play and touch handling for horizontal or vertical scrolling. Callers configure the banner
 * through its setters and hand over data with update, or with setImages followed by start; start
 * then builds every page view up front into imageViews through setImageList and binds them with
 * setData. When there is more than one page, imageViews holds count + 2 views: index 0 repeats the
 * last real page and index count + 1 repeats the first. pageChangeCallback jumps off these copies
 * without animation once scrolling settles, which is why getRealPosition maps adapter positions
 * back to data positions throughout. Product banner types group several ProductModel items per
 * page into a grid and resize the banner to the measured height of the current page, while the
 * other types show one image per page.
 */
package com.calrorix.liqws.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import androidx.viewpager2.widget.ViewPager2.PageTransformer
import com.google.android.material.imageview.ShapeableImageView
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.GoodsAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemHomeBannerSliderBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.setItemOffsetsDecoration
import com.calrorix.liqws.widget.RoundImageView
import com.calrorix.liqws.widget.banner.listener.MOnPageSelected
import com.calrorix.liqws.widget.banner.listener.OnBannerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration.Companion.milliseconds

/**
 * T is the element type of the data list; regular banners pass each element through
 * KUtils.emptyStringIfNull to image loading, while product banner types cast each element to
 * ProductModel.
 */
class Banner<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Default size in pixels for all four indicator dimensions when the XML attributes are absent;
     * on a 1080 px wide device this is 1080 / 70 = 15 px.
     */
    private val indicatorSize: Int by lazy {
        MyApplication.deviceWidth/70
    }

    /**
     * Fallback height equal to the device width, so a banner without an explicit height ends up
     * square.
     */
    private val defaultBannerHeight: Int by lazy {
        MyApplication.deviceWidth
    }

    /**
     * Forwards the selected page to mOnPageSelected in background-switch mode. The argument is a
     * real data position, and adding 1 converts it to the index in imageViews, where index 0 is
     * the fake copy of the last page: with count 3 and five views, real position 2 becomes index
     * 3. With a single page imageViews has one entry, so 0 + 1 is clamped back to 0.
     */
    internal fun handlePageSelectedMessage(what: Int) {
        if (bannerType == BANNER_TYPE_BG_SWITCH && mOnPageSelected != null){
            var val1 = what + 1
            try {
                if (val1 >= imageViews.size) {
                    val1 = imageViews.size - 1
                }
                mOnPageSelected?.pageSelected(val1, imageViews[val1])
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
    }

    /**
     * Maps an adapter position to a data index. With count 3 the adapter has positions 0..4: 0
     * (fake) gives 2, 4 (fake) gives 0, and 1, 2, 3 give 0, 1, 2. For product banners count is the
     * number of pages, so the result is a page index. The final coerceIn keeps positions outside
     * 0..count + 1 inside the data range.
     */
    private fun getRealPosition(position: Int): Int {
        if (count <= 1) {
            return 0
        }
        return when (position) {
            0 -> count - 1 // 假页，映射到最后一个
            count + 1 -> 0 // 假页，映射到第一个
            else -> position - 1
        }.coerceIn(0, count - 1)
    }

    /**
     * Raw data as passed to update or setImages; count is derived from it.
     */
    private val imageUrls = mutableListOf<T>()
    /**
     * Prebuilt page views indexed by adapter position, including the two fake copies when count >
     * 1; the adapter only hosts these views and never creates page content itself.
     */
    private val imageViews = mutableListOf<View>()
    /**
     * One dot per real page, indexed by real position; filled only when bannerStyle is 1.
     */
    private val indicatorImages = mutableListOf<ShapeableImageView>()
    private var mIndicatorMargin = 5
    private var bannerType = BANNER_TYPE_NORMAL
    /**
     * Changing the type also adjusts the height: product types switch to WRAP_CONTENT so
     * updateProductBannerHeight can later set the measured height, while other types get the
     * default height if none is set. Call it before update or start, because count and
     * setImageList depend on bannerType.
     */
    fun setBannerType(bannerType: Int) {
        this.bannerType = bannerType
        if (isProductBannerType()) {
            resetProductBannerHeight()
        } else {
            applyDefaultBannerHeightIfNeeded()
        }
    }
    /**
     * Passed unchanged to every GoodsAdapter built in setupProductBanner.
     */
    var bannerTwoGoods: ProductModel? = null
    private var mOnPageSelected: MOnPageSelected? = null

    /**
     * Registers the callback and sets the banner type in one step; handlePageSelectedMessage only
     * invokes the callback when the type is BANNER_TYPE_BG_SWITCH.
     */
    fun setMOnPageSelected(mOnPageSelected:MOnPageSelected?, type:Int){
        this.mOnPageSelected  = mOnPageSelected
        setBannerType(type)
    }

    /**
     * External page listener; it receives real positions, never the fake adapter positions.
     */
    private var mOnPageChangeListener: OnPageChangeCallback? = null
    /**
     * Only style 1 creates and updates the dot indicators.
     */
    private var bannerStyle = 1 // 默认样式
    private var delayTime = 3000 // 默认轮播时间
    /**
     * A negative value means ViewPager2's own smooth scroll, 0 means jumping without animation,
     * and a positive value is the animation length in milliseconds used by smoothScrollToItem.
     */
    private var scrollTime = DEFAULT_SCROLL_DURATION // 默认使用ViewPager原生效果
    private var isAutoPlay = true // 默认自动轮播
    private var isScroll = true // 默认可以手动滑动
    /**
     * When false, dispatchTouchEvent drops every touch event, including clicks on pages.
     */
    private var canTouch = true // banner 可以被 touch

    /**
     * Raw adapter position, not a data index; 1 is the first real page when count > 1.
     */
    private var currentItem = 0
    private var mIndicatorSelectedResId = R.drawable.gray_radius // 选中的指示器样式
    private var mIndicatorUnselectedResId = R.drawable.white_radius // 未选中的指示器样式

    private var mLayoutResId = R.layout.widget_banner // Banner的布局
    /**
     * -1 means no gravity was chosen, so setData leaves the indicator layout's gravity unchanged.
     */
    private var gravity = -1 // 指示器的位置
    /**
     * Number of real pages: the list size for image banners, or ceil(list size / items per page)
     * for product banners.
     */
    private var count = 0 // 轮播图片的数量
    /**
     * Adapter position selected before the current one, used to reset the previous dot.
     */
    private var lastPosition = 1
    private var listener: OnBannerListener? = null
    private var adapter: BannerPagerAdapter? = null
    private var scaleType = 1
    private var useDynamicProductItemMargins = true
    private var productPaddingLeft = 0f
    private var productPaddingRight = 0f
    private var bgUrl = ""
    private var bgX = 0
    private var bgY = 0
    private var mMarginL = 0
    private var mMarginR = 0
    private var tagUrl: String? = null
    /**
     * Effective swipe flag, true only when isScroll is set and there is more than one page;
     * recomputed in setData and setUserSwipeEnabled.
     */
    private var scrollable = true
    private var autoPlayJob: Job? = null
    /**
     * Main-thread scope for auto-play and delayed callbacks; releaseBanner cancels it and replaces
     * it with a fresh one so the banner can be started again.
     */
    private var scope: CoroutineScope = MainScope()

    /**
     * Distance in pixels a finger must move before handleVerticalBannerGesture decides who owns
     * the gesture.
     */
    private val touchSlop: Int by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    private var mIndicatorWidth = 0
    private var mIndicatorHeight = 0
    private var mIndicatorSelectedWidth = 0
    private var mIndicatorSelectedHeight = 0

    private var bannerOrientation = RecyclerView.HORIZONTAL

    private var viewPager: ViewPager2? = null
    private var indicator: LinearLayout? = null

    /**
     * Reads the XML attributes, inflates mLayoutResId into this view and looks up the pager and
     * the indicator container by id. A scroll_time left at its -1 default becomes 500 ms, whereas
     * setScrollTime keeps -1 and so selects ViewPager2's own animation. The orientation attribute
     * counts as vertical only when it equals RecyclerView.VERTICAL; any other value gives
     * horizontal.
     */
    init {
        imageViews.clear()
        val array = context.obtainStyledAttributes(attrs, R.styleable.Banner, 0, 0)
        mIndicatorWidth = array.getDimensionPixelSize(R.styleable.Banner_indicator_width, indicatorSize)
        mIndicatorHeight = array.getDimensionPixelSize(R.styleable.Banner_indicator_height, indicatorSize)
        mIndicatorSelectedWidth =
            array.getDimensionPixelSize(R.styleable.Banner_indicator_selected_width, indicatorSize)
        mIndicatorSelectedHeight =
            array.getDimensionPixelSize(R.styleable.Banner_indicator_selected_height, indicatorSize)
        mIndicatorMargin = array.getDimensionPixelSize(R.styleable.Banner_indicator_margin, 5)
        mIndicatorSelectedResId =
            array.getResourceId(R.styleable.Banner_indicator_drawable_selected, R.drawable.gray_radius)
        mIndicatorUnselectedResId =
            array.getResourceId(R.styleable.Banner_indicator_drawable_unselected, R.drawable.white_radius)
        scaleType = array.getInt(R.styleable.Banner_image_scale_type, scaleType)
        delayTime = array.getInt(R.styleable.Banner_delay_time, 3000)
        scrollTime = array.getInt(R.styleable.Banner_scroll_time, DEFAULT_SCROLL_DURATION)
        if (scrollTime == DEFAULT_SCROLL_DURATION) {
            scrollTime = DEFAULT_PAGE_SCROLL_DURATION
        }
        isAutoPlay = array.getBoolean(R.styleable.Banner_is_auto_play, true)
        mLayoutResId = array.getResourceId(R.styleable.Banner_widget_banner_layout, mLayoutResId)
        bannerOrientation =
            if (array.getInt(R.styleable.Banner_widget_banner_scroll_orientation, 0) == RecyclerView.VERTICAL) {
                RecyclerView.VERTICAL
            } else {
                RecyclerView.HORIZONTAL
            }
        // The TypedArray must be recycled after the last read, so every attribute read comes
        // before this.
        array.recycle()
        val view = LayoutInflater.from(context).inflate(mLayoutResId, this, true)
        viewPager = view.findViewById(R.id.widget_bannerViewPager)
        indicator = view.findViewById(R.id.circleIndicator)
        applyBannerOrientation()
        applyDefaultBannerHeightIfNeeded()
    }

    /**
     * Registered by setData; keeps the loop going and translates positions for the external
     * listener.
     */
    private val pageChangeCallback = object : OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            mOnPageChangeListener?.onPageScrollStateChanged(state)

            // Once scrolling stops on a fake page, jump without animation to the real page with
            // the same content: with count 3, position 0 goes to 3 and position 4 goes to 1.
            // Waiting for idle lets the animation that reached the fake page finish first.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // 页面静止时检查是否达到边界并跳转
                if (currentItem == 0) {
                    viewPager?.setCurrentItem(count, false)
                } else if (currentItem == count + 1) {
                    viewPager?.setCurrentItem(1, false)
                }
            } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                // 用户拖动时也检查一次（处理快速滑动到边界的情况）
                if (currentItem == count + 1) {
                    viewPager?.setCurrentItem(1, false)
                } else if (currentItem == 0) {
                    viewPager?.setCurrentItem(count, false)
                }
            }
        }

        // Only the position is mapped; positionOffset and the pixel offset still refer to the raw
        // position.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // 转换为真实位置并转发
            mOnPageChangeListener?.onPageScrolled(getRealPosition(position), positionOffset, positionOffsetPixels)
        }

        // currentItem is updated first so that the idle jump in onPageScrollStateChanged and the
        // auto-play step read the new position.
        override fun onPageSelected(position: Int) {
            currentItem = position // 更新currentItem为当前位置
            updateProductBannerHeightAsync()

            mOnPageChangeListener?.onPageSelected(getRealPosition(position))
            if (bannerStyle == 1 && count > 1) {
                // Skips dot updates when the dots are not built yet, for example after bannerStyle
                // changed following setImageList.
                if (indicatorImages.size >= count) {
                    // 使用真实位置获取指示器索引
                    val lastRealPosition = getRealPosition(lastPosition)
                    val currentRealPosition = getRealPosition(position)
                    if (lastRealPosition >= 0 && lastRealPosition < indicatorImages.size) {
                        updateIndicatorImage(indicatorImages[lastRealPosition], false)
                    }
                    if (currentRealPosition >= 0 && currentRealPosition < indicatorImages.size) {
                        updateIndicatorImage(indicatorImages[currentRealPosition], true)
                    }

                    // 处理背景切换消息
                    if(mOnPageSelected != null && currentRealPosition >= 0 && currentRealPosition < imageViews.size) {
                        // In style 1 with more than one page and a registered mOnPageSelected, the
                        // callback runs 50 ms later on the main scope; handlePageSelectedMessage
                        // itself checks the banner type.
                        scope.launch {
                            delay(50.milliseconds)
                            handlePageSelectedMessage(currentRealPosition)
                        }
                    }
                }
                // lastPosition changes only in style 1 with more than one page, since it is only
                // used for the dots.
                lastPosition = position
            }
        }
    }

    private fun isProductBannerType(): Boolean {
        return bannerType == BANNER_TYPE_PRODUCT_FOUR
                || bannerType == BANNER_TYPE_PRODUCT_THREE
                || bannerType == BANNER_TYPE_PRODUCT_TWO
    }

    /**
     * Items per page: 4, 2, or 3 for BANNER_TYPE_PRODUCT_THREE and any other type.
     */
    private fun getProductItemsPerPage(): Int {
        return when (bannerType) {
            BANNER_TYPE_PRODUCT_FOUR -> 4
            BANNER_TYPE_PRODUCT_TWO -> 2
            else -> 3
        }
    }

    private fun getProductAdapterType(): Int {
        return when (bannerType) {
            BANNER_TYPE_PRODUCT_FOUR -> GoodsAdapter.TYPE_BANNER_FOUR_GOODS
            BANNER_TYPE_PRODUCT_TWO -> GoodsAdapter.TYPE_BANNER_TWO_GOODS
            else -> GoodsAdapter.TYPE_BANNER_THREE_GOODS
        }
    }

    /**
     * Ceiling division: 7 products at 3 per page give (7 + 2) / 3 = 3 pages, and 0 or fewer
     * products give 0.
     */
    private fun calculateProductPageCount(productCount: Int): Int {
        if (productCount <= 0) return 0
        val itemsPerPage = getProductItemsPerPage()
        return (productCount + itemsPerPage - 1) / itemsPerPage
    }

    fun setTagUrl(tagUrl: String?) {
        this.tagUrl = tagUrl
    }

    /**
     * When false, setImageList skips the image-based height load for the image banner types.
     */
    private var isNeedReHeight = true
    /**
     * Set once a vertical-banner move has handed the gesture back to the parent; reset on the next
     * down, up or cancel.
     */
    private var verticalGestureReleased = false
    private var touchStartX = 0f
    private var touchStartY = 0f

    fun setNeedReHeight(needReHeight: Boolean) {
        isNeedReHeight = needReHeight
    }

    fun setProductPadding(left: Float, right: Float) {
        productPaddingLeft = left
        productPaddingRight = right
    }

    fun setDynamicProductItemMarginsEnabled(enabled: Boolean) {
        useDynamicProductItemMargins = enabled
    }

    private var productItemTopSpacerHeight = 0

    /**
     * Negative heights are stored as 0.
     */
    fun setProductItemTopSpacerHeight(heightPx: Int) {
        productItemTopSpacerHeight = heightPx.coerceAtLeast(0)
    }

    /**
     * Background URL and offsets passed to UtilsGlide.loadScreenshot for each page of the
     * background-follow type.
     */
    fun setBgParams(bgUrl: String, x: Int, y: Int) {
        this.bgUrl = bgUrl
        bgX = x
        bgY = y
    }

    /**
     * The margins are percentages of the device width, truncated to Int; setupBgFollowBanner turns
     * them into padding.
     */
    fun setBannerMargins(marginL: Float, marginR: Float) {
        mMarginL = marginL.toInt()
        mMarginR = marginR.toInt()
    }

    /**
     * Events go to the ViewPager only while swiping is allowed; otherwise false is returned so the
     * event goes back to the parent, and LinearLayout's own handling is skipped.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (scrollable && viewPager?.onTouchEvent(event) == true) {
            true
        } else {
            // 不要调用super.onTouchEvent()
            return false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Intercepts only when the ViewPager would, and never while scrolling is off, so children
        // and the parent keep the touch stream.
        return if (scrollable && viewPager?.onInterceptTouchEvent(ev) == true) {
            true
        } else {
            // 不要调用super.onInterceptTouchEvent(ev)
            return false
        }
    }

    fun isAutoPlay(action: Boolean) {
        isAutoPlay = action
    }

    fun setDelayTime(delayTime: Int) {
        this.delayTime = delayTime
    }

    fun setScrollTime(scrollTime: Int) {
        // Values below -1 are raised to -1, which selects ViewPager2's native smooth scroll; 0
        // disables the animation.
        this.scrollTime = if (scrollTime < DEFAULT_SCROLL_DURATION) DEFAULT_SCROLL_DURATION else scrollTime
    }

    fun setCanTouch(canTouch: Boolean) {
        this.canTouch = canTouch
    }

    // 5: 居左，6: 居中，7: 居右
    fun setIndicatorGravity(type: Int) {
        // Any other type leaves the previous gravity in place; the value is applied in setData.
        when (type) {
            5 -> gravity = Gravity.START or Gravity.CENTER_VERTICAL
            6 -> gravity = Gravity.CENTER
            7 -> gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
    }

    /**
     * Creates the transformer through its public no-argument constructor; a class without one
     * throws, the exception is logged and the current transformer stays.
     */
    fun setBannerAnimation(transformer: Class<out PageTransformer>): Unit? {
        return try {
            viewPager?.setPageTransformer(transformer.getConstructor().newInstance())
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * setData sets this to 1 on every call, overriding any earlier value.
     */
    fun setOffscreenPageLimit(limit: Int): Unit? {
        return viewPager?.setOffscreenPageLimit(limit)
    }

    fun setIndicatorStyle(bannerStyle: Int) {
        this.bannerStyle = bannerStyle
    }

    fun setUserSwipeEnabled(userSwipeEnabled: Boolean) {
        isScroll = userSwipeEnabled
        // Swiping needs more than one page, so calling this before count is known turns input off;
        // setData recomputes the flag from isScroll.
        scrollable = userSwipeEnabled && count > 1
        viewPager?.isUserInputEnabled = scrollable
    }

    /**
     * 返回 true 时使用 ViewPager2 的 ORIENTATION_VERTICAL。
     */
    fun setVerticalScrollEnabled(vertical: Boolean) {
        setBannerOrientation(if (vertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL)
    }

    /**
     * @param orientation ViewPager2.ORIENTATION_HORIZONTAL 或
     *                    ViewPager2.ORIENTATION_VERTICAL
     */
    fun setBannerOrientation(orientation: Int) {
        // Anything other than RecyclerView.VERTICAL becomes horizontal; ViewPager2's orientation
        // constants share these values.
        bannerOrientation = when (orientation) {
            RecyclerView.VERTICAL -> RecyclerView.VERTICAL
            else -> RecyclerView.HORIZONTAL
        }
        applyBannerOrientation()
    }

    /**
     * Stores the data and count without building views; start must be called afterwards. A null
     * list is ignored, and a list whose signature matches the last one is skipped.
     */
    fun setImages(imageUrls: List<T>?) {
        if (imageUrls == null) return
        val signature = createSignature(imageUrls)
        if (signature != null && signature == dataSignature) return

        this.imageUrls.clear()
        this.imageUrls.addAll(imageUrls)
        // count is first the list size and is then replaced by the page count for product banners.
        count = imageUrls.size
        dataSignature = signature
        if (isProductBannerType()) {
            count = calculateProductPageCount(imageUrls.size)
        }
    }

    private var listHomeModel: List<JsPageContentDetailBean?>? = null

    fun setHomeListData(list: List<JsPageContentDetailBean?>?){
        listHomeModel = list
    }

    /**
     * Replaces the data, clears the built views and dots, and rebuilds through start. If the
     * signature matches the previous data it returns before changing anything, so new round and
     * isFitXy values are not applied in that case.
     */
    fun update(imageUrls: List<T>, round: Boolean, isFitXy: Boolean) {
        val signature = createSignature(imageUrls)
        if (signature != null && signature == dataSignature) return
        this.imageUrls.clear()
        imageViews.clear()
        indicatorImages.clear()
        this.imageUrls.addAll(imageUrls)
        if (isProductBannerType()) {
            count = calculateProductPageCount(imageUrls.size)
        } else {
            count = this.imageUrls.size
        }
        dataSignature = signature
        start(round, isFitXy)
    }

    fun updateBannerStyle(bannerStyle: Int, round: Boolean, isFitXy: Boolean) {
        // The indicator is hidden first; start shows it again only for style 1 with more than one
        // page.
        indicator?.visibility = GONE
        setIndicatorStyle(bannerStyle)
        start(round, isFitXy)
    }

    fun indicatorVisible(visible: Boolean) {
        indicator?.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Switches a dot's drawable and size between the selected and unselected state. Existing
     * LinearLayout.LayoutParams are edited in place and reassigned only when a value changed or
     * new params were created, so an unchanged dot triggers no layout request.
     */
    private fun updateIndicatorImage(imageView: ShapeableImageView, selected: Boolean) {
        imageView.setImageResource(if (selected) mIndicatorSelectedResId else mIndicatorUnselectedResId)
        val targetWidth = if (selected) mIndicatorSelectedWidth else mIndicatorWidth
        val targetHeight = if (selected) mIndicatorSelectedHeight else mIndicatorHeight
        val params = imageView.layoutParams as? LinearLayout.LayoutParams
            ?: LinearLayout.LayoutParams(targetWidth, targetHeight)
        var needLayout = false
        if (params.width != targetWidth) {
            params.width = targetWidth
            needLayout = true
        }
        if (params.height != targetHeight) {
            params.height = targetHeight
            needLayout = true
        }
        if (params.leftMargin != mIndicatorMargin) {
            params.leftMargin = mIndicatorMargin
            needLayout = true
        }
        if (params.rightMargin != mIndicatorMargin) {
            params.rightMargin = mIndicatorMargin
            needLayout = true
        }
        if (needLayout || imageView.layoutParams !== params) {
            imageView.layoutParams = params
        }
    }

    fun start(round: Boolean, isFitXy: Boolean) {
        if (bannerStyle == 1) {
            // Visibility is set before the empty check, so an empty list still hides the indicator
            // in style 1.
            indicator?.visibility = if (count > 1) View.VISIBLE else View.GONE // 如果图片数量大于1，指示器才显示
        }
        if (imageUrls.isEmpty()) return
        setImageList(imageUrls, round, isFitXy)
        setData()
    }

    private var dataSignature: String? = null

    /**
     * Builds the dots and all page views for the current bannerType; count must already match
     * imagesUrl.
     */
    private fun setImageList(imagesUrl: List<T>, round: Boolean, isFitXy: Boolean) {
        if (imagesUrl.isEmpty()) return
        imageViews.clear()

        // 创建指示器视图
        if (bannerStyle == 1) { // 使用ShapeableImageView样式并正确设置大小
            indicatorImages.clear()
            indicator?.removeAllViews()
            // One dot per real page; the first starts selected because setData opens at the first
            // real page.
            for (i in 0..<count) {
                val imageView = ShapeableImageView(context)
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)

                // 设置布局参数（始终需要）
                val params = if (i == 0) {
                    LinearLayout.LayoutParams(mIndicatorSelectedWidth, mIndicatorSelectedHeight).apply {
                        imageView.setImageResource(mIndicatorSelectedResId)
                    }
                } else {
                    LinearLayout.LayoutParams(mIndicatorWidth, mIndicatorHeight).apply {
                        imageView.setImageResource(mIndicatorUnselectedResId)
                    }
                }
                params.leftMargin = mIndicatorMargin
                params.rightMargin = mIndicatorMargin
                indicatorImages.add(imageView)
                if(bannerStyle == 1){
                    indicator?.addView(imageView, params)
                }
            }
        }
        imageViews.clear()
        // 根据bannerType设置不同的轮播UI
        if (isNeedReHeight && bannerType < 2)
            UtilsGlide.loadViewPagerHeight(KUtils.emptyStringIfNull(imagesUrl.first()), this)

        when (bannerType) {
            BANNER_TYPE_PRODUCT_TWO,
            BANNER_TYPE_PRODUCT_THREE,
            BANNER_TYPE_PRODUCT_FOUR -> {
                setupProductBanner(imagesUrl)
            }
            BANNER_TYPE_BG_FOLLOW -> {
                setupBgFollowBanner(imagesUrl)
            }
            BANNER_TYPE_NORMAL,
            BANNER_TYPE_BG_SWITCH -> {
                setupRegularBanner(imagesUrl, round, isFitXy)
            }
            else -> {
                // 默认处理
                setupRegularBanner(imagesUrl, round, isFitXy)
            }
        }
    }

    /**
     * A single page gets one view and no fake copies, matching getRealPosition returning 0 for
     * count 1; more pages get count + 2 views. The product_tag tag holds the backgroundColor of
     * the matching listHomeModel entry, or an empty string when that list is shorter than the
     * index.
     */
    private fun setupRegularBanner(imagesUrl: List<T>, round: Boolean, isFitXy: Boolean) {
        if (count < 1) {
            return
        }
        // Corner radius 20 when rounded, 1 otherwise.
        val radius = if (round) 20 else 1
        if (count == 1) {
            val imageView = RoundImageView(context)
            imageView.scaleType =
                if (isFitXy) ImageView.ScaleType.FIT_XY else ImageView.ScaleType.CENTER_CROP
            imageView.setTag(
                R.string.product_tag, KUtils.emptyStringIfNull(listHomeModel?.first()?.backgroundColor)
            )
            imageView.setCornerRadius(radius.toFloat())
            val url = KUtils.emptyStringIfNull(imagesUrl.first())
            UtilsGlide.loadRound(url, imageView, radius)
            UtilsGlide.loadForeGround(tagUrl, imageView)
            imageViews.add(imageView)
            return
        }
        for (i in 0..<count + 2) {
            val imageView = RoundImageView(context)
            imageView.scaleType =
                if (isFitXy) ImageView.ScaleType.FIT_XY else ImageView.ScaleType.CENTER_CROP
            // With count 3: i = 0 loads item 2, i = 4 loads item 0, and i = 1..3 load items 0..2.
            val loadIndex = if (i == 0) {
                count - 1 // 第一个加载最后一张
            } else if (i == count + 1) {
                0 // 最后一个加载第一张
            } else {
                i - 1
            }
            imageView.setTag(
                R.string.product_tag, if (KUtils.orZero(listHomeModel?.size) > loadIndex)
                    listHomeModel?.get(loadIndex)?.backgroundColor else ""
            )
            imageView.setCornerRadius(radius.toFloat())
            val url = KUtils.emptyStringIfNull(imagesUrl[loadIndex])
            UtilsGlide.loadRound(url, imageView, radius)
            UtilsGlide.loadForeGround(tagUrl, imageView)
            imageViews.add(imageView)
        }
    }

    /**
     * Builds count + 2 grid pages, each with its slice of products. GoodsAdapter takes a
     * MainActivity, so no pages are built in any other context. Each element is cast to
     * ProductModel; any exception inside the loop is logged and ends it, keeping the pages added
     * so far.
     */
    private fun setupProductBanner(imagesUrl: List<T>) {
        if (context !is MainActivity) return
        val inflater = LayoutInflater.from(context)
        try {
            val itemsPerPage = getProductItemsPerPage()
            for (i in 0..count + 1) {
                val realPosition = when (i) {
                    // The fake first page shows the last real page; the guard yields 0 when count
                    // is 0.
                    0 -> if (count - 1 >= 0) count - 1 else 0
                    count + 1 -> 0
                    else -> i - 1
                }
                val pageItems = ArrayList<ProductModel>()
                // Slice [start, end) of the product list: with 7 products at 3 per page, real page
                // 2 covers index 6 only, and the fake page 0 shows that same single product.
                val start = realPosition * itemsPerPage
                val end = min(start + itemsPerPage, imagesUrl.size)
                if (start < imagesUrl.size) {
                    for (index in start until end) {
                        pageItems.add(imagesUrl[index] as ProductModel)
                    }
                }

                val binding = ItemHomeBannerSliderBinding.inflate(inflater)
                val recyclerView = binding.recyclerView
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, itemsPerPage)
                recyclerView.setHasFixedSize(false)
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                recyclerView.itemAnimator = null
                // Caches at least 4 item views, or two pages' worth when more items fit on a page.
                recyclerView.setItemViewCacheSize(max(4, itemsPerPage * 2))

                val goodsAdapter = GoodsAdapter(recyclerView.context as MainActivity, getProductAdapterType())
                if (useDynamicProductItemMargins) {
                    goodsAdapter.setDynamicHolderItemSpacing(
                        productPaddingLeft,
                        productPaddingRight,
                        false,
                        false
                    )
                }
                // Registered under a fixed key, with offsets read from the adapter after the
                // dynamic spacing above is applied.
                recyclerView.setItemOffsetsDecoration(
                    PRODUCT_GOODS_ITEM_SPACING_KEY,
                    goodsAdapter.holderItemOffsets()
                )
                goodsAdapter.set2BannerTwoGoods(bannerTwoGoods)
                goodsAdapter.setData(pageItems)
                recyclerView.adapter = goodsAdapter
                imageViews.add(binding.root)
            }
        } catch (exception: Exception) {
            KLog.eLog(exception)
        }
    }

    private fun setupBgFollowBanner(imagesUrl: List<T>) {
        // Builds count + 2 views even when count is 1, so this type always has fake pages. The
        // padding is a percentage of the device width: a margin of 5 on a 1080 px screen gives 54
        // px. Each view is tagged with its data element, which is then passed with the background
        // URL, margins and offsets to UtilsGlide.loadScreenshot.
        for (i in 0..count + 1) {
            val imageView = ShapeableImageView(context)
            val paddingLeft = MyApplication.deviceWidth * mMarginL / 100
            val paddingRight = MyApplication.deviceWidth * mMarginR / 100
            imageView.setPadding(paddingLeft, 0, paddingRight, 0)
            imageView.setScaleType(ImageView.ScaleType.FIT_XY)

            var loadData: Any? = null
            if (i == 0) {
                if (count - 1 >= 0) loadData = imagesUrl[count - 1]
            } else if (i == count + 1) loadData = imagesUrl.first()
            else loadData = imagesUrl[i - 1]

            imageView.setTag(R.string.product_tag, loadData)

            UtilsGlide.loadScreenshot(
                loadData,
                bgUrl,
                imageView,
                mMarginL,
                mMarginR,
                bgX,
                bgY
            )
            imageViews.add(imageView)
        }
    }

    /**
     * Builds a cheap fingerprint from the size and the toString of the first and last element. Two
     * lists with the same size and the same ends give the same signature, so update and setImages
     * treat them as unchanged. If building it throws, the list's hashCode as a string is used
     * instead.
     */
    private fun createSignature(images: List<T>?): String? {
        if (images == null) return null
        return try {
            val size = images.size
            if (size == 0) {
                "size:0"
            } else {
                val first = images.first()
                val last = images[size - 1]
                "size:$size|f:$first|l:$last"
            }
        } catch (_: Exception) {
            KUtils.emptyStringIfNull(images.hashCode())
        }
    }

    /**
     * 设置轮播数据
     */
    fun setData() {
        // Binds the prebuilt views to the pager and resets to the first real page. An adapter
        // whose item count equals the number of views is reused; otherwise a new one is set, with
        // the callback unregistered first so it is never registered twice. Auto-play starts here
        // only when the banner is shown and attached; otherwise onAttachedToWindow or
        // onWindowVisibilityChanged starts it.
        currentItem = if (count > 1) 1 else 0
        if (adapter != null && adapter?.itemCount == imageViews.size) {
            adapter?.notifyDataSetChanged()
        } else {
            adapter = BannerPagerAdapter()
            viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
            viewPager?.registerOnPageChangeCallback(pageChangeCallback)
            viewPager?.adapter = adapter
        }
        viewPager?.isFocusable = true
        applyBannerOrientation()
        setBannerCurrentItem(currentItem, false)
        updateProductBannerHeightAsync()
        // Reports the first page to background-switch listeners right away, without the 50 ms
        // delay used on page changes.
        notifyCurrentBackgroundPageSelected()
        if (gravity != -1) indicator?.gravity = gravity
        scrollable = isScroll && count > 1
        viewPager?.isUserInputEnabled = scrollable
        try {
            setOffscreenPageLimit(1)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
        if (isAutoPlay && count > 1 && isShown && isViewAttached) {
            startAutoPlay()
        }
    }

    private fun notifyCurrentBackgroundPageSelected() {
        if (bannerType == BANNER_TYPE_BG_SWITCH && mOnPageSelected != null && imageViews.isNotEmpty()) {
            // currentItem is an adapter position, so it is mapped to a real position here, and
            // handlePageSelectedMessage adds 1 back to index imageViews.
            handlePageSelectedMessage(getRealPosition(currentItem))
        }
    }

    //开始轮播
    fun startAutoPlay() {
        startAutoScroll()
    }

    //实现轮播的相关操作
    private fun startAutoScroll() {
        // Cancels any pending step first, so repeated calls from touch, attach and visibility
        // events leave at most one running job.
        stopAutoPlay()
        if (count > 1 && isAutoPlay && isViewAttached) {
            autoPlayJob = scope.launch {
                delay(delayTime.milliseconds)
                if (count > 1 && isAutoPlay) {
                    // Advances one adapter position and wraps: with count 3, 1 goes to 2, 2 to 3,
                    // and 3 to 4, the fake copy of page 0, reached with animation before the idle
                    // callback jumps to 1; a 4 still in place becomes 1 without animation.
                    currentItem = currentItem % (count + 1) + 1
                    if (currentItem == 1) {
                        setBannerCurrentItem(currentItem, false)
                    } else {
                        setBannerCurrentItem(currentItem, true)
                    }
                    // Schedules the next step; the loop ends when the checks fail or the job is
                    // cancelled.
                    startAutoScroll()
                }
            }
        }
    }

    //停止轮播
    fun stopAutoPlay(): Unit? {
        // Returns null when no job was ever started.
        return autoPlayJob?.cancel()
    }

    /**
     * Auto-play pauses on finger down and restarts on up, cancel or outside. For vertical banners
     * the parent may intercept again once the gesture was released or has ended.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (!canTouch) return false
        handleVerticalBannerGesture(event)
        if (isAutoPlay) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> stopAutoPlay()
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_OUTSIDE -> startAutoPlay()
            }
        }
        val result = super.dispatchTouchEvent(event)
        if (
            bannerOrientation == RecyclerView.VERTICAL &&
            (verticalGestureReleased || event.actionMasked == MotionEvent.ACTION_UP ||
                    event.actionMasked == MotionEvent.ACTION_CANCEL ||
                    event.actionMasked == MotionEvent.ACTION_OUTSIDE)
        ) {
            parent?.requestDisallowInterceptTouchEvent(false)
        }
        return result
    }

    /**
     * 竖向 Banner：纵向滑动且 ViewPager2 还能继续翻页时由 Banner 处理，
     * 否则把手势交还给父容器。
     */
    private fun handleVerticalBannerGesture(event: MotionEvent) {
        // On down the parent is told not to intercept. Once the finger moves past touchSlop, the
        // banner keeps the gesture only if the move is mostly vertical and the pager can still
        // scroll that way; otherwise it hands it back and ignores later moves. For example dy = 40
        // and dx = 5 with the pager able to scroll keeps it, while dx = 40 and dy = 5 releases it.
        val pager = viewPager ?: return
        if (bannerOrientation != RecyclerView.VERTICAL || !scrollable || !pager.isUserInputEnabled) return
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
                touchStartY = event.y
                verticalGestureReleased = false
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // 第一个手指抬起时，以第二个手指作为新的起点
                if (event.actionIndex == 0 && event.pointerCount > 1) {
                    touchStartX = event.getX(1)
                    touchStartY = event.getY(1)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (verticalGestureReleased) return
                val dx = event.x - touchStartX
                val dy = event.y - touchStartY
                if (abs(dx) <= touchSlop && abs(dy) <= touchSlop) return

                // A finger moving down (dy > 0) reveals the previous page, which means scrolling
                // up, direction -1.
                val scrollDirection = if (dy > 0) -1 else 1
                val shouldScrollRecyclerView =
                    abs(dy) > abs(dx) && pager.canScrollVertically(scrollDirection)
                verticalGestureReleased = !shouldScrollRecyclerView
                parent?.requestDisallowInterceptTouchEvent(shouldScrollRecyclerView)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> {
                verticalGestureReleased = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    /**
     * Keeps auto-play from starting while the banner is detached.
     */
    private var isViewAttached = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isViewAttached = true
        // Product heights are recalculated after attach, since the width is only known then.
        updateProductBannerHeightAsync()
        if (isAutoPlay && count > 1 && isShown) {
            startAutoPlay()
        }
    }

    override fun onDetachedFromWindow() {
        try {
            // Stops auto-play and any pending height update before detaching.
            stopAutoPlay()
            removeCallbacks(productHeightUpdateRunnable)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
        isViewAttached = false
        super.onDetachedFromWindow()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        try {
            // Auto-play follows window visibility: it runs only while visible, attached and with
            // more than one page.
            if (visibility == VISIBLE && isAutoPlay && count > 1 && isViewAttached) {
                startAutoPlay()
            } else {
                stopAutoPlay()
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * A single Runnable instance, so removeCallbacks can drop a pending height update before a new
     * one is posted.
     */
    private val productHeightUpdateRunnable = Runnable {
        updateProductBannerHeight()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 没有子 View 且高度为 match_parent 时，按默认高度测量
        if (childCount == 0 && layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            val fallbackHeightSpec = MeasureSpec.makeMeasureSpec(defaultBannerHeight, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, fallbackHeightSpec)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Child 0 of ViewPager2 is its internal RecyclerView; nested scrolling is turned off for
     * vertical banners, where handleVerticalBannerGesture manages the parent instead.
     */
    private fun applyBannerOrientation() {
        viewPager?.orientation = bannerOrientation
        val recyclerView = viewPager?.getChildAt(0) as? RecyclerView
        recyclerView?.isNestedScrollingEnabled =bannerOrientation != RecyclerView.VERTICAL
    }

    /**
     * Non-animated calls always jump directly; animated ones follow scrollTime, and a positive
     * scrollTime falls back to ViewPager2's own animation when smoothScrollToItem cannot run.
     */
    private fun setBannerCurrentItem(item: Int, smoothScroll: Boolean) {
        val pager = viewPager ?: return
        if (!smoothScroll) {
            pager.setCurrentItem(item, false)
            return
        }
        when {
            scrollTime == 0 -> pager.setCurrentItem(item, false)
            scrollTime > 0 -> if (!smoothScrollToItem(item, scrollTime)) {
                pager.setCurrentItem(item, true)
            }
            else -> pager.setCurrentItem(item, true)
        }
    }

    /**
     * Scrolls the pager's RecyclerView by whole pages over the given duration: moving from
     * position 3 to 4 on a 1080 px wide horizontal pager scrolls 1080 px. Returns false when the
     * RecyclerView is missing, the pager has no size yet or the scroll throws, so the caller can
     * fall back; a zero delta counts as done.
     */
    private fun smoothScrollToItem(item: Int, duration: Int): Boolean {
        val pager = viewPager ?: return false
        val recyclerView = pager.getChildAt(0) as? RecyclerView ?: return false
        val delta = item - pager.currentItem
        if (delta == 0) return true
        val pageSize = if (bannerOrientation == RecyclerView.VERTICAL) {
            pager.height
        } else {
            pager.width
        }
        if (pageSize <= 0) return false
        val distance = pageSize * delta
        return try {
            if (bannerOrientation == RecyclerView.VERTICAL) {
                recyclerView.smoothScrollBy(0, distance, null, duration)
            } else {
                recyclerView.smoothScrollBy(distance, 0, null, duration)
            }
            true
        } catch (e: Exception) {
            KLog.eLog(e)
            false
        }
    }

    /**
     * Posted so it runs once layoutParams exist. Any height above 0 is kept, while MATCH_PARENT,
     * WRAP_CONTENT or 0 become defaultBannerHeight; product types are checked again when the post
     * runs and are left alone.
     */
    private fun applyDefaultBannerHeightIfNeeded() {
        post {
            val params = layoutParams ?: return@post
            if (isProductBannerType() || params.height > 0) return@post
            params.height = defaultBannerHeight
            layoutParams = params
        }
    }

    /**
     * Product banners use WRAP_CONTENT until updateProductBannerHeight sets the measured height.
     */
    private fun resetProductBannerHeight() {
        val params = layoutParams ?: return
        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = params
        }
    }

    /**
     * Coalesces requests: a pending update is removed before posting, so several calls in one
     * frame lead to one measure.
     */
    private fun updateProductBannerHeightAsync() {
        if (!isProductBannerType()) return
        removeCallbacks(productHeightUpdateRunnable)
        post(productHeightUpdateRunnable)
    }

    /**
     * Measures the current page at the banner's width with unlimited height and uses the result as
     * the banner height. The width falls back from width to measuredWidth to the pager's width,
     * and returns when none is above 0. The position is clamped to imageViews, and a height of 0
     * or an unchanged height leaves layoutParams alone.
     */
    private fun updateProductBannerHeight() {
        if (!isProductBannerType() || imageViews.isEmpty()) return
        val position = currentItem.coerceIn(0, imageViews.lastIndex)
        val targetView = imageViews[position]
        val measuredWidth = width
            .takeIf { it > 0 }
            ?: measuredWidth.takeIf { it > 0 }
            ?: viewPager?.width?.takeIf { it > 0 }
            ?: 0
        if (measuredWidth <= 0) return
        targetView.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // minimumHeight acts as a floor when the page measures smaller.
        val targetHeight = max(targetView.measuredHeight, targetView.minimumHeight)
        if (targetHeight <= 0) return
        val params = layoutParams ?: return
        if (params.height != targetHeight) {
            params.height = targetHeight
            layoutParams = params
        }
    }

    fun setOnBannerListener(listener: OnBannerListener?) {
        this.listener = listener
    }

    fun setOnPageChangeListener(onPageChangeListener: OnPageChangeCallback?) {
        mOnPageChangeListener = onPageChangeListener
    }

    /**
     * 提供给外部调用，释放轮播资源
     */
    fun releaseBanner() {
        // Stops everything and drops the views, adapter and listeners; the cancelled scope is
        // replaced so a later start can auto-play again. The data, count and dataSignature are
        // kept, so update with the same list returns without rebuilding.
        stopAutoPlay()
        scope.cancel()
        removeCallbacks(productHeightUpdateRunnable)
        indicatorImages.clear()
        imageViews.clear()
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager?.adapter = null
        adapter = null
        listener = null
        mOnPageChangeListener = null
        mOnPageSelected = null
        scope = MainScope()
    }

    /**
     * Holds a FrameLayout that receives one of the prebuilt page views.
     */
    private class BannerViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    /**
     * Adapter over imageViews; it creates only empty containers and moves the prebuilt views into
     * them.
     */
    private inner class BannerPagerAdapter : RecyclerView.Adapter<BannerViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val container = FrameLayout(parent.context)
            container.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            return BannerViewHolder(container)
        }

        /**
         * A view can have only one parent, so it is detached from its previous container before
         * being added; the identity check skips this when the holder already shows it. The click
         * listener is set on every bind so it reports the real position for this adapter position.
         */
        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            // When only one page view is prepared, every position binds index 0.
            val loadPosition = if (imageViews.size == 1) 0 else position
            if (loadPosition >= imageViews.size) return
            val imageView = imageViews[loadPosition]
            if (holder.container.getChildAt(0) !== imageView) {
                holder.container.removeAllViews()
                if (imageView.parent != null) {
                    (imageView.parent as ViewGroup).removeView(imageView)
                }
                holder.container.addView(imageView)
            }
            listener?.let { bannerListener ->
                val realPosition = getRealPosition(position)
                // 注意：这里需要重新设置点击事件，因为不同页面的真实位置不同
                imageView.setOnClickListener { bannerListener.onBannerClick(realPosition) }
            } ?: imageView.setOnClickListener(null)
        }

        override fun getItemCount(): Int {
            // At least one item, so the pager has a page even before any views are built.
            return max(1, imageViews.size)
        }

        override fun getItemViewType(position: Int): Int {
            // Each position gets its own view type, so recycled holders are only reused for the
            // same position.
            return position
        }
    }

    private companion object {
        /**
         * Sentinel for ViewPager2's native smooth scrolling.
         */
        const val DEFAULT_SCROLL_DURATION = -1
        /**
         * Scroll duration in milliseconds used when the XML attribute is left at its default.
         */
        const val DEFAULT_PAGE_SCROLL_DURATION = 500
        const val BANNER_TYPE_NORMAL = 0 // 普通轮播，直接显示大图
        const val BANNER_TYPE_BG_SWITCH = 1 // 切换背景效果，主要配合setOnPageSelected使用
        const val BANNER_TYPE_PRODUCT_TWO = 5 // 2个商品的商品位轮播效果
        const val BANNER_TYPE_PRODUCT_THREE = 2 // 3个商品的商品位轮播效果
        const val BANNER_TYPE_PRODUCT_FOUR = 3 // 4个商品的商品位轮播效果
        const val BANNER_TYPE_BG_FOLLOW = 4 // banner背景跟随滑动
        const val PRODUCT_GOODS_ITEM_SPACING_KEY = "banner-product-goods"
    }
}
