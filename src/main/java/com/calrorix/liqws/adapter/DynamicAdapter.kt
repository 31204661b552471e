/*
 * Turns a list of page-content rows into RecyclerView rows, picking the holder and bind routine
 * for each row from its contentTypeID. A lazily built table of ContentBinder entries links each
 * view type to its content-type codes, holder class, creator, bind lambda and optional recycle
 * lambda. Three maps derived from that table serve getItemViewType, onCreateViewHolder,
 * onBindViewHolder and onViewRecycled. Outside callers push side data such as coupons, promotions,
 * prize images, lottery records, stores, header options and scroll values through setters, and
 * bind lambdas read that data on the next bind. Weak maps remember the last spacing and banner
 * image state per inner adapter or banner, so a rebind with unchanged input skips costly resets.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.holder.BackgroundImageCarouselHolder
import com.calrorix.liqws.adapter.holder.CarouselHolder
import com.calrorix.liqws.adapter.holder.CouponCountdownHolder
import com.calrorix.liqws.adapter.holder.DynamicBaseHolder
import com.calrorix.liqws.adapter.holder.DynamicDefaultHolder
import com.calrorix.liqws.adapter.holder.DynamicProductsHolder
import com.calrorix.liqws.adapter.holder.HeaderCouponInfoHolder
import com.calrorix.liqws.adapter.holder.HeaderSearchShareAction
import com.calrorix.liqws.adapter.holder.HeaderSearchShareButtonHolder
import com.calrorix.liqws.adapter.holder.HeaderStoreInfoHolder
import com.calrorix.liqws.adapter.holder.HeaderStoreSelectionMessageSearchBarHolder
import com.calrorix.liqws.adapter.holder.HeightPlaceholderHolder
import com.calrorix.liqws.adapter.holder.LeftOneImageRightThreeProductsHolder
import com.calrorix.liqws.adapter.holder.LeftOneRightThreeButtonsHolder
import com.calrorix.liqws.adapter.holder.LeftOneRightTwoImagesHolder
import com.calrorix.liqws.adapter.holder.LeftSlidingTwoProductsRightTwoSingleProductsHolder
import com.calrorix.liqws.adapter.holder.LotteryAnimationTarget
import com.calrorix.liqws.adapter.holder.LotteryResultDisplayListHolder
import com.calrorix.liqws.adapter.holder.LotterySingleImageChangeBarHolder
import com.calrorix.liqws.adapter.holder.NewServiceCurrentStoreInfoHolder
import com.calrorix.liqws.adapter.holder.OneRowButtonsHolder
import com.calrorix.liqws.adapter.holder.OneRowOneImageHolder
import com.calrorix.liqws.adapter.holder.OneRowOneProductWithBackgroundImageHolder
import com.calrorix.liqws.adapter.holder.OneRowSlidingFourProductsHolder
import com.calrorix.liqws.adapter.holder.OneRowSlidingImagesHolder
import com.calrorix.liqws.adapter.holder.OneRowSlidingProductsHolder
import com.calrorix.liqws.adapter.holder.OneRowSlidingThreeProductsHolder
import com.calrorix.liqws.adapter.holder.OneRowThreeButtonsHolder
import com.calrorix.liqws.adapter.holder.OneRowTwoImagesHolder
import com.calrorix.liqws.adapter.holder.ServiceCurrentStoreNameInfoHolder
import com.calrorix.liqws.adapter.holder.ServiceRecentTwoStoresInfoHolder
import com.calrorix.liqws.adapter.holder.ShoppingAddressInfoBarHolder
import com.calrorix.liqws.adapter.holder.SingleRowScrollingImageHolder
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.HolderDynamicRecyclerContainerBinding
import com.calrorix.liqws.fragment.helper.HeaderSearchShareController
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.DiscountCouponModel
import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.model.LotteryModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.PromotionModel
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDate
import com.calrorix.liqws.widget.banner.Banner
import com.calrorix.liqws.widget.banner.listener.MOnPageSelected
import com.calrorix.liqws.widget.banner.transformer.Transformer
import kotlinx.coroutines.launch
import java.util.Date
import java.util.WeakHashMap

/**
 * The initial list is copied with toMutableList, or replaced by an empty list when null, so the
 * adapter never holds the caller's list instance.
 */
class DynamicAdapter(val activity: MainActivity, list:List<JsPageContentBean>?): BaseMultiItemAdapter<JsPageContentBean>(list?.toMutableList().orEmpty()) {
    /**
     * Created once from the activity and reused by every holder creator in the binder table.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * Lottery records, handed by reference to each LotteryResultDisplayListHolder when it is
     * created. setPrizeRecord refills this same instance instead of replacing it, so the reference
     * those holders got is the one that gets refilled.
     */
    private val listRecord = mutableListOf<LotteryModel>()
    /**
     * Every banner bound by the carousel, scrolling-image, sliding-product, two-plus-two product
     * and background-carousel rows is added here. The contains check before each add keeps one
     * entry per banner instance when the same holder is rebound. Nothing in this class removes
     * entries.
     */
    val bannerViewList: MutableList<com.calrorix.liqws.widget.banner.Banner<*>> = ArrayList()
    /**
     * Last spacing applied to each inner GoodsAdapter. Weak keys let an adapter drop out once
     * nothing else holds it. Equality of the stored state lets a rebind skip re-applying identical
     * spacing.
     */
    private val productSpacingByAdapter = WeakHashMap<GoodsAdapter, ProductSpacingState>()
    /**
     * Last image state set on each banner, checked by bindStringBanner. Weak keys mean an
     * unreferenced banner drops out without explicit cleanup.
     */
    private val stringBannerStates = WeakHashMap<com.calrorix.liqws.widget.banner.Banner<*>, StringBannerBindState>()
    /**
     * Monitor held while the item list is replaced by setData or read by notifyCouponChange and
     * the span lookup, and while the coupon and promotion lists are replaced.
     */
    private val lock = Any()
    /**
     * Created on the first read of spanSizeLookup and reused after that.
     */
    private var _spanSizeLookup: SpanSizeLookup? = null
    /**
     * Page-selection listener handed, with the value 1, to carousels whose content type is
     * 2406100001. It is read at bind time, so a listener set later reaches only rows bound after
     * that.
     */
    var mOnPageSelected: MOnPageSelected? = null
    /**
     * Page-selection listener handed, with the value 4, to the background-image carousel on each
     * of its binds.
     */
    var mOnPageSelectedF: MOnPageSelected? = null

    /**
     * Kotlin already generates a JVM setter named setMOnPageSelected for the property above. The
     * JvmName rename keeps this function from clashing with that setter on the JVM.
     */
    @JvmName("setMOnPageSelectedListener")
    fun setMOnPageSelected(listener: MOnPageSelected?) { mOnPageSelected = listener }

    /**
     * Same rename as above, avoiding a clash with the setter generated for the second listener
     * property.
     */
    @JvmName("setMOnPageSelectedFListener")
    fun setMOnPageSelectedF(listener: MOnPageSelected?) { mOnPageSelectedF = listener }
    /**
     * Coupons for the coupon row. They are replaced under the lock and read at bind time without
     * any notify, so a redraw has to be triggered separately, for example through
     * notifyCouponChange.
     */
    private var listDC = listOf<DiscountCouponModel>()
    /**
     * Promotions, pushed to the coupon row on every bind whether empty or not.
     */
    private var listPromotion = listOf<PromotionModel>()
    /**
     * Prize image URLs for the lottery row. While this list is non-empty, the single-image rows
     * also switch their inner adapter to type 1 on bind.
     */
    private var listPrizeImgList = listOf<String>()
    /**
     * Whether the search header shows a back button. It is read when the header holder is created
     * or rebound, and when setHasBackBtn reconfigures the tracked holder.
     */
    private var hasBack = false
    /**
     * Adapter position of the last bound background-image carousel row, or -1 until such a row
     * binds. Only that row's bind lambda writes it, because the setter is private.
     */
    var position = -1
        private set
    /**
     * Adapter position recorded each time the coupon row binds. notifyCouponChange uses it to skip
     * searching the list; it stays -1 until that first bind.
     */
    private var couponPosition = -1
    /**
     * The search-header holder created most recently. setHasBackBtn reconfigures it directly, so
     * the change shows without a rebind. Only this one holder is tracked.
     */
    private var holderSearch: HeaderSearchShareButtonHolder? = null
    /**
     * Default receiver of header actions when no handler was registered through
     * setHeaderActionHandler.
     */
    private val headerController = HeaderSearchShareController(activity)
    /**
     * External handler. Once it is set, it receives every header action in place of
     * headerController.
     */
    private var headerActionHandler: ((HeaderSearchShareAction, List<JsPageContentDetailBean>) -> Unit)? = null
    /**
     * Images passed along with header actions. configureHeader hands each holder a snapshot of
     * this list, not the list itself.
     */
    private var shareImageList = listOf<JsPageContentDetailBean>()

    /**
     * After this call, every header action routed through handleHeaderAction goes to the given
     * handler instead of headerController.
     */
    fun setHeaderActionHandler(handler: (HeaderSearchShareAction, List<JsPageContentDetailBean>) -> Unit) {
        headerActionHandler = handler
    }

    /**
     * The handler is read into a local once, so the null check and the call see the same value
     * even if the field changes in between.
     */
    private fun handleHeaderAction(action: HeaderSearchShareAction, images: List<JsPageContentDetailBean>) {
        val handler = headerActionHandler
        if (handler != null) {
            handler(action, images)
            return
        }
        // Reached only while no external handler is registered.
        headerController.onAction(action, images)
    }

    /**
     * Applies the back-button display that headerController derives from the flag. It then
     * installs an action handler that carries a copy of shareImageList taken at this moment. New
     * images from a later setHasBackBtn reach a holder only when this runs again for it.
     */
    private fun configureHeader(holder: HeaderSearchShareButtonHolder, showBack: Boolean) {
        holder.setDisplay(headerController.display(showBack))
        val images = shareImageList.toList()
        holder.setActionHandler { action ->
            handleHeaderAction(action, images)
        }
    }

    /**
     * Grid span lookup for this adapter, built on first access and cached in _spanSizeLookup.
     */
    val spanSizeLookup: GridLayoutManager.SpanSizeLookup
        get() {
            try {
                // If construction throws here, the exception is logged and the elvis below tries
                // once more. The getter therefore returns a lookup, or throws from that second
                // attempt.
                if (null == _spanSizeLookup) {
                    _spanSizeLookup = SpanSizeLookup()
                }
            }catch (e:Exception){
                KLog.eLog(e)
            }
            return _spanSizeLookup ?: SpanSizeLookup().also { _spanSizeLookup = it }
        }

    /**
     * Scroll values stored by setXYZ. They are passed to the background-image carousel on bind and
     * are part of its banner state, so changing either one makes that banner reload its images on
     * its next bind.
     */
    private var position_ms = 0
    /**
     * Stays -1 until setXYZ is first called.
     */
    private var m_dy = -1
    /**
     * Set from the store-info row's background image on each bind of that row and handed to the
     * coupon row. The coupon row gets the current value only if the store-info row bound before
     * it; otherwise it gets the previous value, or null on the first pass.
     */
    private var bgImg :String?= null//优惠券切换轮播使用
    /**
     * Set from the search-header row's background color on bind and handed to the coupon row. It
     * depends on bind order in the same way as bgImg.
     */
    private var couponBgColor :String?= null//优惠券切换轮播使用
    /**
     * Set from the first detail item's background image in the store-info row and handed to the
     * coupon row. It keeps its old value when that row has no detail item.
     */
    private var storeImg :String?= null//优惠券切换轮播使用

    /**
     * Replaces all rows through submitList with a fresh mutable copy; null gives an empty page.
     */
    fun setData(listD:List<JsPageContentBean>?) {
        synchronized(lock) {
            submitList(listD?.toMutableList().orEmpty())
        }
    }

    /**
     * Replaces the promotions without notifying, so the coupon row shows them only on its next
     * bind.
     */
    fun setDataPromotion(listD: List<PromotionModel>?) {
        synchronized(lock) {
            listPromotion = listD?.toMutableList().orEmpty()
        }
    }

    fun setDataCoupon(listD: List<DiscountCouponModel>?) {
        synchronized(lock) { listDC = listD?.toMutableList().orEmpty() }
    }

    /**
     * Unlike the coupon and promotion setters, this one does not take the lock. The new list is
     * seen only on the next bind of the lottery row or the single-image rows.
     */
    fun setPrizeImgList(listD: List<String>?) {
        listPrizeImgList = listD?.toMutableList().orEmpty()
    }

    /**
     * Stores the header options and, if a search-header holder already exists, reconfigures it at
     * once. Otherwise the values are applied when that holder is created.
     */
    fun setHasBackBtn(showBack:Boolean, list:List<JsPageContentDetailBean>?){
        hasBack = showBack
        // Copied, so later changes to the caller's list do not reach header actions.
        shareImageList = list?.toMutableList().orEmpty()
        holderSearch?.let {
            configureHeader(it, showBack)
        }
    }

    /**
     * Refills the shared record list in place. The record row submits a copy of it on its next
     * bind.
     */
    fun setPrizeRecord(listD: List<LotteryModel>?){
        listRecord.clear()
        listRecord.addAll(listD?.toMutableList().orEmpty())
    }

    /**
     * Stores the scroll values without notifying. They reach the background carousel on its next
     * bind.
     */
    fun setXYZ(position: Int, dy: Int) {
        position_ms = position
        m_dy = dy
    }

    /**
     * Redraws only the coupon row, for example after setDataCoupon or setDataPromotion. Exceptions
     * are logged, not rethrown.
     */
    fun notifyCouponChange(){
        try {
            // This local name shadows the public position property.
            var position = couponPosition
            // A copy is taken under the lock so the search below runs on a list that cannot change
            // during the search.
            val currentList = synchronized(lock) {
                items.toList()
            }
            // 未记录优惠券楼层位置时按内容类型查找
            if (position < 0) {
                // Used when the coupon row has not bound yet: the first row with the coupon code
                // 2012110003, or -1 if there is none. In that case nothing is redrawn.
                position = currentList.indexOfFirst { it.contentTypeID == "2012110003" }
            }
            if (position >= 0) {
                // Posted through the activity's lifecycleScope, which dispatches on the main
                // thread and is cancelled when the activity is destroyed. Callers on other threads
                // therefore still notify on the main thread, and after destruction no notify
                // happens.
                activity.lifecycleScope.launch { notifyItemChanged(position) }
            }
        }catch (e:Exception){
            KLog.eLog(e)
        }
    }


    /**
     * Null items are skipped. The generic style is applied first, then the content-specific bind.
     * An exception from either is logged, and the row is left as far as it got.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: JsPageContentBean?) {
        if (item==null) return
        try {
            applyHolderContentStyle(holder, item)
            // A content type with no entry gets only the style step. This includes codes served by
            // the default entry, whose code list is empty.
            val binder = bindersByContentType[item.contentTypeID] ?: return
            // MyApplication.listStore is passed as the fallback store list for rows that need a
            // store when none is selected.
            binder.bindHolder(holder, item, MyApplication.listStore, position)
        }catch (e:Exception){
            KLog.eLog(e)
        }
    }

    /**
     * Unknown or missing content types map to TYPE_DEFAULT, so every row gets a holder. Example:
     * contentTypeID 1908080008 maps to 1008, the two-product row.
     */
    override fun getItemViewType(position: Int, list: List<JsPageContentBean>): Int {
        return bindersByContentType[list.getOrNull(position)?.contentTypeID]?.viewType ?: TYPE_DEFAULT
    }

    /**
     * An unknown view type falls back to the default entry, which is in the table, so getValue
     * finds it.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        (bindersByViewType[viewType] ?: bindersByViewType.getValue(TYPE_DEFAULT)).create(parent)

    /**
     * Shared by the plain carousel, code 1908080001, and the color carousel, code 2406100001.
     */
    private fun bindCarousel(
        viewHolder: CarouselHolder,
        content: JsPageContentBean,
        modelList: List<JsPageContentDetailBean>,
        adapterPosition: Int
    ) {
        viewHolder.setbg(content.backgroundImageURL)
        val listImageString = content.listImageString
        viewHolder.binding.banner.setHomeListData(modelList.toNullableDetailList())
        viewHolder.setListString(listImageString)
        viewHolder.binding.banner.setBannerAnimation(Transformer.Default)
        // The click listener captures this bind's position and lists. It is set on every bind, so
        // a reused holder gets this row's data.
        viewHolder.binding.banner.setOnBannerListener(CarouselBannerListener(adapterPosition, this@DynamicAdapter, modelList, listImageString))
        // Only the color carousel receives the page-selection listener.
        if (content.contentTypeID == "2406100001") {
            viewHolder.binding.banner.setMOnPageSelected(mOnPageSelected, 1)
        }
        // A positive left margin turns on both banner flags. Example: marginLeft 0.03 gives round
        // and fit-XY true; marginLeft 0 gives both false.
        val rounded = content.marginLeft > 0f
        // Image URLs, per-item background colors and the two flags make up the state. If all of
        // them equal the last bind, the banner only gets setData; otherwise images are set and the
        // banner is restarted.
        bindStringBanner(
            banner = viewHolder.binding.banner,
            state = StringBannerBindState(
                listImageString.toList(),
                modelList.map { it.backgroundColor },
                round = rounded,
                isFitXy = rounded
            ),
            bindChanged = {
                viewHolder.binding.banner.setImages(listImageString.toNullableStringList())
                viewHolder.binding.banner.start(rounded, rounded)
            }
        )
        // Registered once per banner instance.
        if (!bannerViewList.contains(viewHolder.binding.banner)) {
            bannerViewList.add(viewHolder.binding.banner)
        }
    }

    /**
     * Used by the one-, two- and three-product rows. Spacing from the row margins is re-applied
     * only when those margins change for this holder's adapter.
     */
    private fun bindProducts(viewHolder: DynamicProductsHolder, content: JsPageContentBean) {
        attachInnerAdapter(viewHolder.binding.recyclerView, viewHolder.adapter)
        // showAnim is read at each bind, so changing it affects only rows bound afterwards.
        viewHolder.adapter.setShowAnim(showAnim)
        configureDynamicProductSpacing(
            adapter = viewHolder.adapter,
            leftPercent = content.marginLeft,
            rightPercent = content.marginRight
        ) {
            viewHolder.applyDynamicItemSpacing()
        }
        // Product data is pushed on every bind, even when the spacing step was skipped.
        viewHolder.adapter.setData(content.listProduct)
    }

    /**
     * Used by both sliding-image rows, which differ only in the number given to the holder
     * creator.
     */
    private fun bindSlidingImages(viewHolder: OneRowSlidingImagesHolder, modelList: List<JsPageContentDetailBean>) {
        // The binding is cast to the shared container binding to reach its RecyclerView.
        attachInnerAdapter((viewHolder.binding as HolderDynamicRecyclerContainerBinding).recyclerView, viewHolder.adapter)
        viewHolder.adapter.submitList(modelList)
    }

    /**
     * Coupons are pushed only when the list is non-empty, so an empty coupon list leaves the
     * holder with whatever it showed before. Promotions are always pushed. The holder is returned
     * so the coupon binder can chain setCouponPageData with bgImg, couponBgColor and storeImg.
     */
    private fun bindCouponHolder(
        holder: HeaderCouponInfoHolder,
        modelList: List<JsPageContentDetailBean>
    ): HeaderCouponInfoHolder {
        if (listDC.isNotEmpty()) {
            holder.setData(listDC)
        }
        // The first detail item's background image is used only when detail items exist; the empty
        // flag is passed either way.
        val empty = modelList.isEmpty()
        holder.setDetailEmpty(empty)
        if (!empty) {
            holder.setImg(modelList.first().backgroundImageURL)
        }
        holder.setDataPromot(listPromotion)
        return holder
    }

    /**
     * Keeps a copy of the list. It is read when a recent-stores holder is created and on each bind
     * of that row; when it is empty, MyApplication.listStore is used instead.
     */
    fun setListStore(list: List<StoreModel>) {
        listStore = list.toList()
    }


    /**
     * Looks up the entry by the holder's exact runtime class. Holder types whose entry has no
     * recycle lambda get the no-op default.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // When several entries share a holder class, associateBy keeps the last one, so a
        // DynamicProductsHolder is recycled through the one-product entry. The entries that share
        // a class have identical recycle lambdas here.
        bindersByHolderClass[holder::class.java]?.recycleHolder(holder)
    }

    /**
     * Assigning an adapter to a RecyclerView removes and rebinds its children even when it is the
     * same instance. The identity check skips that work on rebinds.
     */
    private fun attachInnerAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        if (recyclerView.adapter !== adapter) {
            recyclerView.adapter = adapter
        }
    }

    /**
     * Builds the wanted state and returns early when the adapter already has it. Otherwise it sets
     * the percentages on the adapter, runs the holder's own spacing step, and then records the
     * state. Example: margins 0.02 and 0.02 bound twice are applied once; a change to 0.03 is
     * applied again.
     */
    private fun configureDynamicProductSpacing(
        adapter: GoodsAdapter,
        leftPercent: Float,
        rightPercent: Float,
        applySpacing: () -> Unit
    ) {
        val state = ProductSpacingState(
            dynamic = true,
            leftPercent = leftPercent,
            rightPercent = rightPercent
        )
        if (productSpacingByAdapter[adapter] == state) return

        adapter.setDynamicHolderItemSpacing(leftPercent, rightPercent, true)
        applySpacing()
        // The state is recorded only after both steps ran, so an exception in them leaves it
        // unrecorded and the next bind tries again.
        productSpacingByAdapter[adapter] = state
    }

    /**
     * Sliding rows clear dynamic spacing. Storing the state with dynamic false lets repeated binds
     * skip the clear-and-apply step, and a switch back from dynamic spacing still runs it.
     */
    private fun configureSlidingProductSpacing(holder: OneRowSlidingProductsHolder) {
        val adapter = holder.adapter
        val state = ProductSpacingState(dynamic = false)
        if (productSpacingByAdapter[adapter] == state) return

        adapter.clearDynamicHolderItemSpacing()
        holder.applyItemSpacing()
        productSpacingByAdapter[adapter] = state
    }

    // 绑定状态未变化时只刷新数据，不重新设置图片
    private fun bindStringBanner(
        banner: com.calrorix.liqws.widget.banner.Banner<*>,
        state: StringBannerBindState,
        bindChanged: () -> Unit,
        bindUnchanged: () -> Unit = { banner.setData() }
    ) {
        // Data-class equality compares the URL list, the auxiliary list and both flags element by
        // element.
        if (state == stringBannerStates[banner]) {
            bindUnchanged()
            return
        }
        bindChanged()
        stringBannerStates[banner] = state
    }

    /**
     * Only DynamicBaseHolder subclasses are styled. The recent-stores holder is left out here and
     * sets its background in its own bind.
     */
    private fun applyHolderContentStyle(viewHolder: RecyclerView.ViewHolder, content: JsPageContentBean) {
        val dynamicHolder = viewHolder as? DynamicBaseHolder<*> ?: return
        if (viewHolder is ServiceRecentTwoStoresInfoHolder) return
        when (viewHolder) {
            // 这两类只应用背景和右侧内边距
            is OneRowSlidingImagesHolder,
            is OneRowSlidingFourProductsHolder -> {
                // The image URL and then the color go through the same method, in that order.
                dynamicHolder.applyRootBackground(content.backgroundImageURL)
                dynamicHolder.applyRootBackground(content.backgroundColor)
                // Left padding is forced to zero; only the right margin is kept.
                dynamicHolder.applyRootHorizontalPadding(0f, content.marginRight)
            }
            else -> dynamicHolder.applyRootContentStyle(content)
        }
    }

    /**
     * Widens the element type to nullable for banner methods that take List<T?>. Each call builds
     * a new list.
     */
    private fun List<String>.toNullableStringList(): List<String?> = map { it }

    private fun List<JsPageContentDetailBean>.toNullableDetailList(): List<JsPageContentDetailBean?> = map { it }

    /**
     * Same widening for product lists given to the sliding product banners.
     */
    private fun List<ProductModel>.toNullableProductList(): List<ProductModel?> = map { it }

    /**
     * Single-method callback carrying a tag string. As a fun interface it accepts a Kotlin lambda.
     */
    fun interface OnCheckChanged {
        fun onChange(tag: String)
    }

    var onCheckChanged: OnCheckChanged? = null

    /**
     * Renamed on the JVM to avoid a clash with the setter generated for the onCheckChanged
     * property.
     */
    @JvmName("setOnCheckChangedListener")
    fun setOnCheckChanged(listener: OnCheckChanged?) { onCheckChanged = listener }
    /**
     * Dispatch table with one entry per view type, built lazily on the first use of any map below.
     * Each entry lists the content-type codes it serves. A code must appear in only one entry,
     * because the content-type map keeps the last entry for a repeated code.
     */
    private val contentBinders: List<ContentBinder<*>> by lazy {
        // Order matters only for keys repeated in the derived maps: for a shared holder class, the
        // last entry wins.
        listOf(
            binder(
                viewType = TYPE_CAROUSEL,
                contentTypes = listOf("1908080001"),
                holderClass = CarouselHolder::class.java,
                creator = { parent -> CarouselHolder.create(inflater, parent) },
                binder = { viewHolder, content, modelList, _, adapterPosition ->
                    bindCarousel(viewHolder, content, modelList, adapterPosition)
                }
            ),
            binder(
                viewType = TYPE_ONE_ROW_FOUR_BUTTONS,
                contentTypes = listOf("1908080002"),
                holderClass = OneRowButtonsHolder::class.java,
                creator = { parent -> OneRowButtonsHolder.create(inflater, parent, activity, 4, 5) },
                binder = { viewHolder, _, modelList, _, _ ->
                    viewHolder.adapter.submitList(modelList)
                }
            ),
            binder(
                viewType = TYPE_ONE_ROW_THREE_BUTTONS,
                contentTypes = listOf("1908080003"),
                holderClass = OneRowThreeButtonsHolder::class.java,
                creator = { parent -> OneRowThreeButtonsHolder.create(inflater, parent, activity) },
                binder = { viewHolder, _, modelList, _, _ -> viewHolder.setData(modelList) }
            ),
            binder(
                viewType = TYPE_ONE_ROW_ONE_IMAGE,
                contentTypes = listOf("1908080004", "2210240002", "2210250002"),
                holderClass = OneRowOneImageHolder::class.java,
                creator = { parent -> OneRowOneImageHolder.create(inflater, parent, activity) },
                binder = { viewHolder, _, modelList, _, _ ->
                    if (listPrizeImgList.isNotEmpty()) viewHolder.adapter.setType(1)
                    viewHolder.adapter.submitList(modelList)
                }
            ),
            binder(
                viewType = TYPE_ONE_ROW_TWO_IMAGES,
                contentTypes = listOf("1908080005"),
                holderClass = OneRowTwoImagesHolder::class.java,
                creator = { parent -> OneRowTwoImagesHolder.create(inflater, parent, activity) },
                binder = { viewHolder, _, modelList, _, _ -> viewHolder.setData(modelList) }
            ),
            binder(
                viewType = TYPE_LEFT_ONE_RIGHT_TWO_IMAGES,
                contentTypes = listOf("1908080006"),
                holderClass = LeftOneRightTwoImagesHolder::class.java,
                creator = { parent -> LeftOneRightTwoImagesHolder.create(inflater, parent, activity) },
                binder = { viewHolder, _, modelList, _, _ -> viewHolder.setData(modelList) }
            ),
            binder(
                viewType = TYPE_LEFT_ONE_RIGHT_THREE_IMAGES,
                contentTypes = listOf("2604020001"),
                holderClass = LeftOneRightThreeButtonsHolder::class.java,
                creator = { parent -> LeftOneRightThreeButtonsHolder.create(inflater, parent, activity) },
                binder = { viewHolder, _, modelList, _, _ -> viewHolder.setData(modelList) }
            ),
            binder(
                viewType = TYPE_LEFT_PICTURE_RIGHT_THREE_PRODUCTS,
                contentTypes = listOf("2604023001"),
                holderClass = LeftOneImageRightThreeProductsHolder::class.java,
                creator = { parent -> LeftOneImageRightThreeProductsHolder.create(inflater, parent, activity) },
                binder = { viewHolder, content, _, _, _ ->
                    configureDynamicProductSpacing(
                        adapter = viewHolder.adapter,
                        leftPercent = content.marginLeft,
                        rightPercent = content.marginRight
                    ) {
                        // Spacing step for the left-image, right-three-products row. showAnim and
                        // the data are set after spacing on every bind, and the holder's own
                        // onRecycled runs when it is recycled.
                        viewHolder.applyDynamicItemSpacing()
                    }
                    viewHolder.setShowAnim(showAnim)
                    viewHolder.setData(content)
                },
                recycler = { viewHolder -> viewHolder.onRecycled() }
            ),
            binder(
                viewType = TYPE_HEIGHT_PLACEHOLDER,
                contentTypes = listOf("2604024001"),
                holderClass = HeightPlaceholderHolder::class.java,
                creator = { parent -> HeightPlaceholderHolder.create(inflater, parent) },
                binder = { viewHolder, content, _, _, _ -> viewHolder.setData(content) },
                recycler = { viewHolder ->
                    viewHolder.clearInnerRecyclerView(viewHolder.binding.recyclerView)
                }
            ),
            binder(
                viewType = TYPE_ONE_ROW_FIVE_BUTTONS,
                contentTypes = listOf("1908080007"),
                holderClass = OneRowButtonsHolder::class.java,
                creator = { parent -> OneRowButtonsHolder.create(inflater, parent, activity, 5, 6) },
                binder = { viewHolder, _, modelList, _, _ ->
                    viewHolder.adapter.submitList(modelList)
                }
            ),
            binder(
                viewType = TYPE_ONE_ROW_TWO_PRODUCTS,
                contentTypes = listOf("1908080008"),
                holderClass = DynamicProductsHolder::class.java,
                creator = { parent -> DynamicProductsHolder.create(inflater, parent, activity, 2) },
                binder = { viewHolder, content, _, _, _ -> bindProducts(viewHolder, content) },
                recycler = { viewHolder ->
                    viewHolder.clearInnerRecyclerView(viewHolder.binding.recyclerView)
                }
            ),
            binder(
                viewType = TYPE_ONE_ROW_THREE_PRODUCTS,
                contentTypes = listOf("1908080009"),
                holderClass = DynamicProductsHolder::class.java,
                creator = { parent -> DynamicProductsHolder.create(inflater, parent, activity, 3) },
                binder = { viewHolder, content, _, _, _ -> bindProducts(viewHolder, content) },
                recycler = { viewHolder ->
                    viewHolder.clearInnerRecyclerView(viewHolder.binding.recyclerView)
                }
            ),
            binder(
                viewType = TYPE_ONE_ROW_SLIDING_PRODUCTS,
                contentTypes = listOf("1908080010"),
                holderClass = OneRowSlidingProductsHolder::class.java,
                creator = { parent -> OneRowSlidingProductsHolder.create(inflater, parent, activity, 5) },
                binder = { viewHolder, content, _, _, _ ->
                    attachInnerAdapter(viewHolder.binding.recyclerView, viewHolder.adapter)
                    viewHolder.adapter.setShowAnim(showAnim)
                    configureSlidingProductSpacing(viewHolder)
                    viewHolder.adapter.setData(content.listProduct)
                },
                recycler = { viewHolder ->
                    viewHolder.clearInnerRecyclerView(viewHolder.binding.recyclerView)
                }
            ),
            binder(
                viewType = TYPE_BOTTOM_FIVE_BUTTONS,
                contentTypes = listOf("2309070001"),
                holderClass = DynamicDefaultHolder::class.java,
                creator = { parent -> DynamicDefaultHolder.create(inflater, parent) }
            ),
            binder(
                viewType = TYPE_HEADER_WITH_STORE_SELECTION_AND_MESSAGE,
                contentTypes = listOf("1908080012"),
                holderClass = HeaderStoreSelectionMessageSearchBarHolder::class.java,
                creator = { parent -> HeaderStoreSelectionMessageSearchBarHolder.create(inflater, parent, activity) },
                binder = { viewHolder, _, _, _, _ -> viewHolder.setData(MyApplication.store) },
                recycler = { viewHolder -> viewHolder.onRecycled() }
            ),
            binder(
                viewType = TYPE_SERVICE_CURRENT_STORE_INFO,
                contentTypes = listOf("1908080013"),
                holderClass = ServiceCurrentStoreNameInfoHolder::class.java,
                creator = { parent ->
                    ServiceCurrentStoreNameInfoHolder.create(inflater, parent, activity).apply {
                        // The listener is attached once when the holder is created; binds do not
                        // touch it.
                        setOnCheckChange(StoreNameChangeListener(this@DynamicAdapter))
                    }
                },
                binder = { viewHolder, _, modelList, fallbackStores, _ ->
                    if (KUtils.isNull(MyApplication.store.ID)) {
                        // With no current store ID, the first fallback store is shown and passed
                        // to rememberStore during the bind itself. With an empty fallback list, no
                        // store is set. Detail data is set in both cases.
                        fallbackStores.firstOrNull()?.let {
                            viewHolder.setData(it)
                            activity.mainRouter.rememberStore(it)
                        }
                    } else {
                        viewHolder.setData(MyApplication.store)
                    }
                    viewHolder.setData(modelList)
                }
            ),
            binder(
                viewType = TYPE_SERVICE_RECENT_TWO_STORES_INFO,
                contentTypes = listOf("1908080014"),
                holderClass = ServiceRecentTwoStoresInfoHolder::class.java,
                creator = { parent ->
                    ServiceRecentTwoStoresInfoHolder.create(inflater, parent, activity, listStore.toList()).apply {
                        // The store list given at creation is a copy of listStore at that moment;
                        // binds then replace the adapter's data. Each bind clears any running
                        // animation and resets translation and alpha first, so a holder reused
                        // mid-animation starts from its rest state.
                        setOnCheckChange(RecentStoresChangeListener(this@DynamicAdapter))
                    }
                },
                binder = { viewHolder, content, _, fallbackStores, _ ->
                    viewHolder.itemView.clearAnimation()
                    viewHolder.itemView.translationY = 0f
                    viewHolder.itemView.translationX = 0f
                    viewHolder.itemView.alpha = 1f
                    viewHolder.setBg(content.backgroundImageURL, content.marginLeft, content.marginRight)
                    viewHolder.adapter.setData(listStore.ifEmpty { fallbackStores })
                }
            ),
            binder(
                viewType = TYPE_SCROLLING_IMAGES,
                contentTypes = listOf("1908080015"),
                holderClass = SingleRowScrollingImageHolder::class.java,
                creator = { parent -> SingleRowScrollingImageHolder.create(inflater, parent, activity) },
                binder = { viewHolder, _, modelList, _, _ ->
                    viewHolder.setData(modelList)
                    if (!bannerViewList.contains(viewHolder.binding.banner)) {
                        // Scrolling-image banner registered once.
                        bannerViewList.add(viewHolder.binding.banner)
                    }
                }
            ),
            binder(
                viewType = TYPE_NEW_SERVICE_TOP,
                contentTypes = listOf("1908080016"),
                holderClass = NewServiceCurrentStoreInfoHolder::class.java,
                creator = { parent -> NewServiceCurrentStoreInfoHolder.create(inflater, parent, activity) },
                binder = { viewHolder, _, _, fallbackStores, _ ->
                    if (KUtils.isNull(MyApplication.store.ID)) {
                        // Same store fallback as the current-store row, but with no detail data.
                        fallbackStores.firstOrNull()?.let {
                            viewHolder.setData(it)
                            activity.mainRouter.rememberStore(it)
                        }
                    } else {
                        viewHolder.setData(MyApplication.store)
                    }
                }
            ),
            binder(
                viewType = TYPE_NEW_SEARCH,
                contentTypes = listOf("2012110001"),
                holderClass = HeaderSearchShareButtonHolder::class.java,
                creator = { parent ->
                    HeaderSearchShareButtonHolder
                        .create(inflater, parent) { action -> handleHeaderAction(action, shareImageList) }
                        .also {
                            // The newest search-header holder replaces any earlier one here, so
                            // setHasBackBtn reaches only this one; older ones pick up changes when
                            // they rebind.
                            holderSearch = it
                            // Configured at creation with the current flag and images. Each bind
                            // repeats this and also records the row's background color for the
                            // coupon row.
                            configureHeader(it, hasBack)
                        }
                },
                binder = { viewHolder, content, _, _, _ ->
                    configureHeader(viewHolder, hasBack)
                    couponBgColor = content.backgroundColor
                }
            ),
            binder(
                viewType = TYPE_NEW_STORE_INFO,
                contentTypes = listOf("2012110002"),
                holderClass = HeaderStoreInfoHolder::class.java,
                creator = { parent ->
                    HeaderStoreInfoHolder.create(inflater, parent, activity).apply {
                        // Listener set once per holder at creation.
                        onCheckChange = StoreInfoChangeListener(this@DynamicAdapter)
                    }
                },
                binder = { viewHolder, content, modelList, fallbackStores, _ ->
                    bgImg = content.backgroundImageURL
                    modelList.firstOrNull()?.let { address ->
                        storeImg = address.backgroundImageURL
                        // storeImg is updated before the color choice. It stays as it was when the
                        // row has no detail item.
                        viewHolder.setStoreImg(storeImg)
                        // Color choice: the detail item's color if KUtils.isNull does not flag it,
                        // else the row's color. If both are flagged, no color is set and a reused
                        // holder keeps its old one.
                        when {
                            !KUtils.isNull(address.backgroundColor) -> viewHolder.setBackgroundColor(address.backgroundColor)
                            !KUtils.isNull(content.backgroundColor) -> viewHolder.setBackgroundColor(content.backgroundColor)
                        }
                    }
                    if (KUtils.isNull(MyApplication.store.ID)) {
                        fallbackStores.firstOrNull()?.let {
                            viewHolder.setData(it)
                            activity.mainRouter.rememberStore(it)
                        }
                    } else {
                        viewHolder.setData(MyApplication.store)
                    }
                }
            ),
            binder(
                viewType = TYPE_NEW_COUPON,
                contentTypes = listOf("2012110003"),
                holderClass = HeaderCouponInfoHolder::class.java,
                creator = { parent -> HeaderCouponInfoHolder.create(inflater, parent, activity) },
                binder = { viewHolder, _, modelList, _, adapterPosition ->
                    couponPosition = adapterPosition
                    bindCouponHolder(viewHolder, modelList).setCouponPageData(bgImg, couponBgColor, storeImg)
                }
            ),
            binder(
                viewType = TYPE_ONE_ROW_SLIDING_IMAGES,
                contentTypes = listOf("2012110004"),
                holderClass = OneRowSlidingImagesHolder::class.java,
                creator = { parent -> OneRowSlidingImagesHolder.create(inflater, parent, activity, 8) },
                binder = { viewHolder, _, modelList, _, _ -> bindSlidingImages(viewHolder, modelList) },
                recycler = { viewHolder ->
                    viewHolder.clearInnerRecyclerView((viewHolder.binding as HolderDynamicRecyclerContainerBinding).recyclerView)
                }
            ),
            binder(
                viewType = TYPE_COUNTDOWN,
                contentTypes = listOf("2012180001"),
                holderClass = CouponCountdownHolder::class.java,
                creator = { parent -> CouponCountdownHolder.create(inflater, parent) },
                binder = { viewHolder, content, modelList, _, _ ->
                    viewHolder.setBackground(content.backgroundColor, content.marginLeft, content.marginRight)
                    viewHolder.setBackground(content.backgroundImageURL, content.marginLeft, content.marginRight)
                    var title = ""
                    var time = 0L
                    if (modelList.size > 1) {
                        // Applies only with two or more detail items. The first item's image
                        // overrides the row background and its title becomes the label; the second
                        // item's title holds the end time. With fewer items, the title is empty
                        // and the time is 0.
                        viewHolder.setBackground(modelList.first().backgroundImageURL, content.marginLeft, content.marginRight)
                        title = modelList.first().title
                        val titleTime = modelList[1].title
                        if (!KUtils.isNull(titleTime)) {
                            // A second title of exactly 8 characters gets today's formatted date
                            // and a space put in front. Example: 20:00:00 becomes that date
                            // followed by 20:00:00. A title of any other length is parsed as is. A
                            // title flagged by KUtils.isNull leaves the time at 0.
                            time = UtilsDate.dateToLong(
                                if (titleTime.length == 8) "${UtilsDate.formatDateToString(Date())} $titleTime" else titleTime
                            )
                        }
                    }
                    viewHolder.setData(title, time)
                }
            ),
            binder(
                viewType = TYPE_POPUP,
                contentTypes = listOf("2105090001"),
                holderClass = DynamicDefaultHolder::class.java,
                creator = { parent -> DynamicDefaultHolder.create(inflater, parent) }
            ),
            binder(
                viewType = TYPE_ADDRESS_INFO,
                contentTypes = listOf("2108170001"),
                holderClass = ShoppingAddressInfoBarHolder::class.java,
                creator = { parent ->
                    ShoppingAddressInfoBarHolder.create(inflater, parent, activity).apply {
                        // The address bar gets only this creation-time listener; its bind lambda
                        // is the no-op default.
                        setOnCheckChange(AddressChangeListener(this@DynamicAdapter))
                    }
                }
            ),
            binder(
                viewType = TYPE_FOOTER_WATERFALL,
                contentTypes = listOf("2108170002"),
                holderClass = DynamicDefaultHolder::class.java,
                creator = { parent -> DynamicDefaultHolder.create(inflater, parent) }
            ),
            binder(
                viewType = TYPE_ONE_ROW_ONE_PRODUCT,
                contentTypes = listOf("2112270001"),
                holderClass = DynamicProductsHolder::class.java,
                creator = { parent -> DynamicProductsHolder.create(inflater, parent, activity, 11) },
                binder = { viewHolder, content, _, _, _ -> bindProducts(viewHolder, content) },
                recycler = { viewHolder ->
                    viewHolder.clearInnerRecyclerView(viewHolder.binding.recyclerView)
                }
            ),
            binder(
                viewType = TYPE_ONE_ROW_ONE_PRODUCT_WITH_BACKGROUND_IMAGE,
                contentTypes = listOf("2604020002"),
                holderClass = OneRowOneProductWithBackgroundImageHolder::class.java,
                creator = { parent -> OneRowOneProductWithBackgroundImageHolder.create(inflater, parent, activity) },
                binder = { viewHolder, content, _, _, _ ->
                    viewHolder.setShowAnim(showAnim)
                    viewHolder.setData(content.listProduct)
                },
                recycler = { viewHolder ->
                    viewHolder.clearInnerRecyclerView(viewHolder.binding.recyclerView)
                }
            ),
            binder(
                viewType = TYPE_LOTTERY_PRIZE_INFO,
                contentTypes = listOf("2210240001"),
                holderClass = LotterySingleImageChangeBarHolder::class.java,
                creator = { parent -> LotterySingleImageChangeBarHolder.create(inflater, parent) },
                binder = { viewHolder, _, modelList, _, _ ->
                    lotteryAnimationTarget = viewHolder
                    viewHolder.markBound()
                    if (modelList.isNotEmpty()) {
                        // On each bind, the lottery holder becomes lotteryAnimationTarget and is
                        // marked bound. The first detail image, if any, becomes its background.
                        // Touch, autoplay and the indicator are turned off around the prize-image
                        // banner state.
                        viewHolder.setbg(modelList.first().backgroundImageURL)
                    }
                    viewHolder.binding.banner.setCanTouch(false)
                    viewHolder.binding.banner.setBannerAnimation(Transformer.Default)
                    bindStringBanner(
                        banner = viewHolder.binding.banner,
                        state = StringBannerBindState(listPrizeImgList.toList(), round = true, isFitXy = true),
                        bindChanged = {
                            viewHolder.binding.banner.setImages(listPrizeImgList.toNullableStringList())
                            viewHolder.binding.banner.start(true, true)
                        }
                    )
                    viewHolder.binding.ivPrize.visibility = View.GONE
                    if (listPrizeImgList.isNotEmpty()) {
                        // ivPrize is hidden on every bind. When prize images exist, the first one
                        // is loaded with UtilsGlide into ivPrize and the banner is made visible.
                        // With no images, the banner's visibility is left as it was.
                        UtilsGlide.loadViewHeight(listPrizeImgList.first(), viewHolder.binding.ivPrize)
                        viewHolder.binding.banner.visibility = View.VISIBLE
                    }
                    viewHolder.binding.banner.isAutoPlay(false)
                    viewHolder.binding.banner.indicatorVisible(false)
                }
            ),
            binder(
                viewType = TYPE_LOTTERY_PRIZE_RECORD,
                contentTypes = listOf("2210240003"),
                holderClass = LotteryResultDisplayListHolder::class.java,
                creator = { parent -> LotteryResultDisplayListHolder.create(inflater, parent, listRecord) },
                binder = { viewHolder, _, modelList, _, _ ->
                    viewHolder.adapter.submitList(listRecord.toList())
                    modelList.firstOrNull()?.let {
                        // Records are submitted as a copy. The first detail item supplies the
                        // background and the text color; nothing changes when there is no detail
                        // item.
                        viewHolder.setBackground(it.backgroundImageURL)
                        viewHolder.adapter.setTextColor(it.backgroundColor)
                    }
                }
            ),
            binder(
                viewType = TYPE_ONE_ROW_THREE_SLIDING_PRODUCTS,
                contentTypes = listOf("2307120002"),
                holderClass = OneRowSlidingThreeProductsHolder::class.java,
                creator = { parent -> OneRowSlidingThreeProductsHolder.create(inflater, parent) },
                binder = { viewHolder, content, _, _, _ ->
                    viewHolder.binding.banner.setImages(content.listProduct.toNullableProductList())
                    viewHolder.binding.banner.setProductPadding(content.marginLeft, content.marginRight)
                    viewHolder.binding.banner.setBannerAnimation(Transformer.Default)
                    viewHolder.binding.banner.setIndicatorStyle(0)
                    viewHolder.binding.banner.start(true, true)
                    if (!bannerViewList.contains(viewHolder.binding.banner)) {
                        // This banner does not go through bindStringBanner, so it gets its images
                        // set and is restarted on every bind.
                        bannerViewList.add(viewHolder.binding.banner)
                    }
                }
            ),
            binder(
                viewType = TYPE_BACKGROUND_TO_CAROUSEL,
                contentTypes = listOf("2307120001"),
                holderClass = BackgroundImageCarouselHolder::class.java,
                creator = { parent -> BackgroundImageCarouselHolder.create(inflater, parent) },
                binder = { viewHolder, content, modelList, _, adapterPosition ->
                    position = adapterPosition
                    viewHolder.binding.banner.stopAutoPlay()
                    viewHolder.binding.banner.setMOnPageSelected(mOnPageSelectedF, 4)
                    viewHolder.setImageBg(content.backgroundImageURL)
                    viewHolder.binding.banner.setBgParams(content.backgroundImageURL, position_ms, m_dy)
                    viewHolder.binding.banner.setBannerMargins(content.marginLeft, content.marginRight)
                    viewHolder.binding.banner.setBannerAnimation(Transformer.Default)
                    viewHolder.binding.banner.setOnBannerListener(BannerClickListener(modelList, content, this@DynamicAdapter))
                    bindStringBanner(
                        banner = viewHolder.binding.banner,
                        state = StringBannerBindState(
                            content.listImageString.toList(),
                            listOf(content.backgroundImageURL, content.marginLeft, content.marginRight, position_ms, m_dy),
                            round = false,
                            isFitXy = false
                        ),
                        bindChanged = {
                            viewHolder.binding.banner.setImages(content.listImageString.toNullableStringList())
                            viewHolder.binding.banner.start(false, false)
                        }
                    )
                    if (!bannerViewList.contains(viewHolder.binding.banner)) {
                        // The background carousel records its position, stops autoplay, takes
                        // listener 4, and gets the background URL, margins and scroll values. It
                        // reloads images only when the image list, background URL, margins or
                        // scroll values changed. The banner is then registered once.
                        bannerViewList.add(viewHolder.binding.banner)
                    }
                }
            ),
            binder(
                viewType = TYPE_BACKGROUND_TO_CAROUSEL_COLOR,
                contentTypes = listOf("2406100001"),
                holderClass = CarouselHolder::class.java,
                creator = { parent -> CarouselHolder.create(inflater, parent) },
                binder = { viewHolder, content, modelList, _, adapterPosition ->
                    bindCarousel(viewHolder, content, modelList, adapterPosition)
                }
            ),
            binder(
                viewType = TYPE_ONE_ROW_FOUR_SLIDING_PRODUCTS,
                contentTypes = listOf("2406100002"),
                holderClass = OneRowSlidingFourProductsHolder::class.java,
                creator = { parent -> OneRowSlidingFourProductsHolder.create(inflater, parent) },
                binder = { viewHolder, content, _, _, _ ->
                    viewHolder.binding.banner.setImages(content.listProduct.toNullableProductList())
                    viewHolder.binding.banner.setProductPadding(content.marginLeft, content.marginRight)
                    viewHolder.binding.banner.setBannerAnimation(Transformer.Default)
                    viewHolder.binding.banner.setIndicatorStyle(0)
                    viewHolder.binding.banner.start(false, false)
                    if (!bannerViewList.contains(viewHolder.binding.banner)) {
                        // Same pattern as the three-product banner, but started with both flags
                        // false; it also restarts on every bind.
                        bannerViewList.add(viewHolder.binding.banner)
                    }
                }
            ),
            binder(
                viewType = TYPE_ONE_ROW_SLIDING_IMAGES_FIVE_HALF,
                contentTypes = listOf("2505190001"),
                holderClass = OneRowSlidingImagesHolder::class.java,
                creator = { parent -> OneRowSlidingImagesHolder.create(inflater, parent, activity, 11) },
                binder = { viewHolder, _, modelList, _, _ -> bindSlidingImages(viewHolder, modelList) },
                recycler = { viewHolder ->
                    viewHolder.clearInnerRecyclerView((viewHolder.binding as HolderDynamicRecyclerContainerBinding).recyclerView)
                }
            ),
            binder(
                viewType = TYPE_LEFT_SLIDING_TWO_PRODUCTS_RIGHT_TWO_PRODUCTS,
                contentTypes = listOf("2603160001"),
                holderClass = LeftSlidingTwoProductsRightTwoSingleProductsHolder::class.java,
                creator = { parent -> LeftSlidingTwoProductsRightTwoSingleProductsHolder.create(inflater, parent, activity) },
                binder = { viewHolder, content, _, _, _ ->
                    viewHolder.setData(content.listProduct)
                    if (!bannerViewList.contains(viewHolder.binding.widgetBanner)) {
                        // For this row, the registered banner is the holder's widgetBanner.
                        bannerViewList.add(viewHolder.binding.widgetBanner)
                    }
                }
            ),
            binder(
                viewType = TYPE_DEFAULT,
                contentTypes = emptyList(),
                holderClass = DynamicDefaultHolder::class.java,
                creator = { parent -> DynamicDefaultHolder.create(inflater, parent) }
            )
        )
    }
    /**
     * Maps each content code to its entry. The default entry has no codes and is reached only
     * through the TYPE_DEFAULT fallback.
     */
    private val bindersByContentType: Map<String, ContentBinder<*>> by lazy {
        contentBinders.flatMap { contentBinder -> contentBinder.contentTypes.map { it to contentBinder } }.toMap()
    }
    /**
     * One entry per view type; every view type in the table is distinct.
     */
    private val bindersByViewType: Map<Int, ContentBinder<*>> by lazy {
        contentBinders.associateBy { it.viewType }
    }
    /**
     * Several entries share a holder class and the last one wins. This map is used only for
     * recycling.
     */
    private val bindersByHolderClass: Map<Class<*>, ContentBinder<*>> by lazy {
        contentBinders.associateBy { it.holderClass as Class<*> }
    }

    /**
     * Typed factory, so each lambda sees its own holder type. Bind and recycle default to no-ops.
     */
    private fun <H : RecyclerView.ViewHolder> binder(
        viewType: Int,
        contentTypes: List<String>,
        holderClass: Class<H>,
        creator: (ViewGroup) -> H,
        binder: (H, JsPageContentBean, List<JsPageContentDetailBean>, List<StoreModel>, Int) -> Unit = { _, _, _, _, _ -> },
        recycler: (H) -> Unit = {}
    ): ContentBinder<H> =
        ContentBinder(
            viewType = viewType,
            contentTypes = contentTypes,
            holderClass = holderClass,
            create = creator,
            bind = binder,
            recycle = recycler
        )

    /**
     * Every in-range position asks for 10 spans, so all rows take the same width. Items are read
     * under the lock.
     */
    private inner class SpanSizeLookup: GridLayoutManager.SpanSizeLookup(){
        override fun getSpanSize(position: Int): Int {
            synchronized(lock) {
                try {
                    // Out-of-range positions get 1 span, and so does any exception caught below.
                    if (position !in items.indices) return 1
                    return 10
                } catch (e: Exception) {
                    KLog.eLog(e)
                    return 1
                }
            }
        }
    }

    /**
     * A data class, so equality compares the flag and both percentages. The sliding state uses the
     * zero defaults.
     */
    private data class ProductSpacingState(
        val dynamic: Boolean,
        val leftPercent: Float = 0f,
        val rightPercent: Float = 0f
    )

    /**
     * auxiliaryData holds the other inputs that should force a reload, such as per-item colors, or
     * the background URL, margins and scroll values.
     */
    private data class StringBannerBindState(
        val imageUrls: List<String?>,
        val auxiliaryData: List<Any?> = emptyList(),
        val round: Boolean,
        val isFitXy: Boolean
    )

    /**
     * One dispatch entry. Its bind lambda receives the holder, the row, the row's detail list, the
     * fallback stores and the adapter position.
     */
    private class ContentBinder<H : RecyclerView.ViewHolder>(
        val viewType: Int,
        val contentTypes: List<String>,
        val holderClass: Class<H>,
        val create: (ViewGroup) -> H,
        val bind: (H, JsPageContentBean, List<JsPageContentDetailBean>, List<StoreModel>, Int) -> Unit = { _, _, _, _, _ -> },
        val recycle: (H) -> Unit = {}
    ) {
        @Suppress("UNCHECKED_CAST")
        fun bindHolder(holder: RecyclerView.ViewHolder, content: JsPageContentBean, stores: List<StoreModel>, position: Int) {
            // Guards the unchecked cast: a holder of another class makes this call a no-op instead
            // of a ClassCastException.
            if (!holderClass.isInstance(holder)) return
            // The detail list passed to bind is always the row's listImageData.
            bind(holder as H, content, content.listImageData, stores, position)
        }

        @Suppress("UNCHECKED_CAST")
        fun recycleHolder(holder: RecyclerView.ViewHolder) {
            // Same guard before calling the recycle lambda.
            if (!holderClass.isInstance(holder)) return
            recycle(holder as H)
        }
    }

    /**
     * View-type codes, each used by exactly one entry. TYPE_DEFAULT is 100, outside the range from
     * 1001 upward used by the content-specific rows.
     */
    companion object {
        private const val TYPE_CAROUSEL = 1001
        private const val TYPE_ONE_ROW_FOUR_BUTTONS = 1002
        private const val TYPE_ONE_ROW_THREE_BUTTONS = 1003
        private const val TYPE_ONE_ROW_ONE_IMAGE = 1004
        private const val TYPE_ONE_ROW_TWO_IMAGES = 1005
        private const val TYPE_LEFT_ONE_RIGHT_TWO_IMAGES = 1006
        private const val TYPE_ONE_ROW_FIVE_BUTTONS = 1007
        private const val TYPE_ONE_ROW_TWO_PRODUCTS = 1008
        private const val TYPE_ONE_ROW_THREE_PRODUCTS = 1009
        private const val TYPE_ONE_ROW_SLIDING_PRODUCTS = 1010
        private const val TYPE_BOTTOM_FIVE_BUTTONS = 1011
        private const val TYPE_HEADER_WITH_STORE_SELECTION_AND_MESSAGE = 1012
        private const val TYPE_SERVICE_CURRENT_STORE_INFO = 1013
        private const val TYPE_SERVICE_RECENT_TWO_STORES_INFO = 1014
        private const val TYPE_SCROLLING_IMAGES = 1015
        private const val TYPE_NEW_SERVICE_TOP = 1017
        private const val TYPE_NEW_SEARCH = 1018
        private const val TYPE_NEW_STORE_INFO = 1019
        private const val TYPE_NEW_COUPON = 1020
        private const val TYPE_ONE_ROW_SLIDING_IMAGES = 1021
        private const val TYPE_COUNTDOWN = 1022
        private const val TYPE_POPUP = 1023
        private const val TYPE_ADDRESS_INFO = 1024
        private const val TYPE_FOOTER_WATERFALL = 1025
        private const val TYPE_ONE_ROW_ONE_PRODUCT = 1026
        private const val TYPE_LOTTERY_PRIZE_INFO = 1028
        private const val TYPE_LOTTERY_PRIZE_RECORD = 1029
        private const val TYPE_ONE_ROW_THREE_SLIDING_PRODUCTS = 1031
        private const val TYPE_BACKGROUND_TO_CAROUSEL = 1032
        private const val TYPE_BACKGROUND_TO_CAROUSEL_COLOR = 1033
        private const val TYPE_ONE_ROW_FOUR_SLIDING_PRODUCTS = 1034
        private const val TYPE_ONE_ROW_SLIDING_IMAGES_FIVE_HALF = 1035
        private const val TYPE_LEFT_SLIDING_TWO_PRODUCTS_RIGHT_TWO_PRODUCTS = 1036
        private const val TYPE_LEFT_ONE_RIGHT_THREE_IMAGES = 1037
        private const val TYPE_ONE_ROW_ONE_PRODUCT_WITH_BACKGROUND_IMAGE = 1038
        private const val TYPE_LEFT_PICTURE_RIGHT_THREE_PRODUCTS = 1039
        private const val TYPE_HEIGHT_PLACEHOLDER = 1040
        /**
         * View type of the fallback row, used for any content code without an entry.
         */
        private const val TYPE_DEFAULT = 100

        /**
         * Builds a pool for RecyclerViews showing these rows. The product-grid types keep 5 spare
         * holders; the sliding three- and four-product types and the left-image row keep 4; the
         * carousel keeps 3. Other types keep the pool's default of 5.
         */
        fun createRecycledViewPool() = RecyclerView.RecycledViewPool().apply {
            setMaxRecycledViews(TYPE_ONE_ROW_TWO_PRODUCTS, 5)
            setMaxRecycledViews(TYPE_ONE_ROW_THREE_PRODUCTS, 5)
            setMaxRecycledViews(TYPE_ONE_ROW_SLIDING_PRODUCTS, 5)
            setMaxRecycledViews(TYPE_ONE_ROW_ONE_PRODUCT, 5)
            setMaxRecycledViews(TYPE_ONE_ROW_THREE_SLIDING_PRODUCTS, 4)
            setMaxRecycledViews(TYPE_ONE_ROW_FOUR_SLIDING_PRODUCTS, 4)
            setMaxRecycledViews(TYPE_LEFT_PICTURE_RIGHT_THREE_PRODUCTS, 4)
            setMaxRecycledViews(TYPE_CAROUSEL, 3)
        }
    }

    /**
     * Forwarded to product adapters and holders on each bind, so a change affects only rows bound
     * afterwards.
     */
    var showAnim: Boolean = true

    /**
     * Read by the recent-stores creator and bind above; it stays empty until setListStore is
     * called.
     */
    private var listStore: List<StoreModel> = listOf()

    /**
     * The last bound lottery prize holder, or null until one binds. Nothing in this class resets
     * it when that holder is recycled.
     */
    var lotteryAnimationTarget: LotteryAnimationTarget? = null
        private set

}
