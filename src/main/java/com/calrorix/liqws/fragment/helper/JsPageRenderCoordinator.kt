/*
 * Turns a JS page response into what the screen shows: it binds a DynamicAdapter to the
 * RecyclerView, toggles the empty view, and hands the background, footer and lottery work to three
 * helper objects. Those helpers get the current views, options and adapter through lambdas, so
 * they always read the values stored by the latest applyResponse. Call applyResponse first. Until
 * then, and again after release, refreshProductItems has no adapter and returns an empty result.
 * release cancels pending work, detaches the adapter and resets the stored state.
 */
package com.calrorix.liqws.fragment.helper

import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.DynamicAdapter
import com.calrorix.liqws.model.DiscountCouponModel
import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.model.JsResponse
import com.calrorix.liqws.model.LotteryModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.PromotionModel
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.widget.banner.listener.MOnPageSelected

class JsPageRenderCoordinator {
    enum class FooterMode { HOME, JS }
    enum class BackgroundImageMode { NONE, FIT_HEIGHT, FIT_HEIGHT_WITH_BG }

    /**
     * Return value of each render call. The defaults give no footer items or tab images, a hidden
     * footer and tab 0 selected. The adapter is null only when there was nothing to render into.
     */
    data class RenderResult(
        val adapter: DynamicAdapter?,
        val footerItems: List<JsPageContentBean> = emptyList(),
        val tabImages: List<JsPageContentDetailBean> = emptyList(),
        val tabPressedImages: List<JsPageContentDetailBean> = emptyList(),
        val refreshedProductPositions: List<Int> = emptyList(),
        val footerVisible: Boolean = false,
        val selectedFooterIndex: Int = 0
    )

    /**
     * Lottery settings for one render. By default the item positions are -1, the strings are empty
     * and hasLottery is false.
     */
    data class LotteryConfig(
        val prizePromotionId: String = "",
        val rafflePromotionId: String = "",
        val prizeItemPosition: Int = -1,
        val recordItemPosition: Int = -1,
        val prizePaddingLeft: Float = 0f,
        val prizeResultTopImage: String = "",
        val prizeResultMiddleImage: String = "",
        val prizeResultBottomImage: String = "",
        val hasLottery: Boolean = false
    )

    /**
     * Lottery state after a load, returned to the caller, starting as not raffling with empty
     * lists.
     */
    data class LotteryRuntimeState(
        val isRaffling: Boolean = false,
        val statusText: String = "",
        val checkId: String = "",
        val prizeInfo: List<LotteryModel> = emptyList(),
        val prizeRecord: List<LotteryModel> = emptyList(),
        val prizeImageList: List<String> = emptyList(),
        val selectedPrizeImages: List<String> = emptyList()
    )

    data class ScrollResult(
        val stickyTabsVisible: Boolean = false,
        val loadMoreTriggered: Boolean = false
    )

    /**
     * Only the activity and the RecyclerView are required. Every other view is nullable and is set
     * after construction, and code using them must allow for them being missing.
     */
    class RenderViews(
        val activity: MainActivity,
        val recyclerView: RecyclerView
    ) {
        var lifecycleOwner: LifecycleOwner? = null
        var layoutManager: GridLayoutManager? = null
        var nestedScrollView: NestedScrollView? = null
        var backgroundImageView: ShapeableImageView? = null
        var bannerBackgroundView: ShapeableImageView? = null
        var backgroundColorView: View? = null
        var bannerGradientHeight: Int = 0
        var footerContainer: LinearLayout? = null
        var tabsContainer: TabLayout? = null
        var stickyTabsContainer: TabLayout? = null
        var emptyView: View? = null
        var overlayTransparentViews: List<View> = emptyList()
    }

    /**
     * Callbacks from the page. Each one is an empty no-op, so a subclass overrides only the events
     * it needs.
     */
    open class RenderHost {
        open fun onAddressClick() {}
        open fun onGuessLikeRefresh(requestOwnerId: Long) {}
        open fun onGuessLikeCancel(requestOwnerId: Long) {}
        open fun onFooterTabSelected(index: Int) {}
        open fun onBannerPageSelected(position: Int, imageView: ShapeableImageView?) {}
        open fun onFollowBackgroundPageSelected(position: Int, imageView: ShapeableImageView?) {}
    }

    /**
     * Must be supplied before a raffle can run; the three request methods each receive the active
     * LotteryConfig.
     */
    abstract class LotteryHost {
        abstract val activity: MainActivity?
        abstract val anchorView: View?
        abstract fun requestPrizeInfo(config: LotteryConfig)
        abstract fun requestRaffle(config: LotteryConfig)
        abstract fun requestUserPrizeRecord(config: LotteryConfig)
    }

    /**
     * Mutable per-render settings. applyResponse stores them, and release swaps them for a fresh
     * default instance.
     */
    class RenderOptions {
        var host: RenderHost? = null
        var stickyScrollOffset: Int = 0
        var footerMode: FooterMode = FooterMode.JS
        var shareImageList: List<JsPageContentDetailBean> = emptyList()
        var backgroundImageMode: BackgroundImageMode = BackgroundImageMode.NONE
        var showAnim: Boolean = false
        var enableFooter: Boolean = true
        var guessLikeProducts: List<ProductModel> = emptyList()
        var guessLikeLoading: Boolean = false
        var guessLikeLoaded: Boolean = false
        var hasBack: Boolean = false
        var discountCoupons: List<DiscountCouponModel> = emptyList()
        var promotionCoupons: List<PromotionModel> = emptyList()
        var stores: List<StoreModel> = emptyList()
        var deferInitialFooterBuild: Boolean = false
    }

    private var currentViews: RenderViews? = null
    private var currentOptions: RenderOptions = RenderOptions()
    private var adapter: DynamicAdapter? = null
    /**
     * The lambdas are read on each call, so the helpers see the views, options and adapter stored
     * later, not those present at construction.
     */
    private val footerRenderer = FooterRenderer({ currentViews }, { currentOptions }, { adapter })
    private val bannerBackgroundRenderer = BannerBackgroundRenderer({ currentViews })
    private val lotteryPresentation = LotteryPresentationController({ currentViews }, { adapter })

    fun applyResponse(
        response: JsResponse?,
        listData: List<JsPageContentBean>,
        renderViews: RenderViews,
        renderOptions: RenderOptions,
        existingAdapter: DynamicAdapter?
    ): RenderResult {
        // A pending follow-background sync from the last render is cancelled before the views
        // change, so it cannot run against replaced or stale content.
        bannerBackgroundRenderer.cancelPendingFollowBackgroundSync()
        bannerBackgroundRenderer.resetBannerBackgroundState(renderViews)
        // Views and options must be stored before configureAdapter, which reads currentViews to
        // get the activity for its listeners.
        currentViews = renderViews
        currentOptions = renderOptions
        val targetAdapter = ensureAdapter(renderViews.activity, listData, existingAdapter)
        configureAdapter(targetAdapter, listData, renderOptions)
        bindRecycler(renderViews, targetAdapter)
        // There is data only when a response exists and listData is not empty. This runs after
        // bindRecycler, so it can hide the list bindRecycler just showed.
        toggleEmptyState(renderViews, response?.let { listData.isNotEmpty() } == true)

        if (response != null) {
            bannerBackgroundRenderer.applyBackground(response, renderViews, renderOptions)
        } else {
            bannerBackgroundRenderer.clearBackground(renderViews)
        }

        // The footer-waterfall flag is stored, unlike in rebuildFooter, which works out visibility
        // again without saving it.
        footerRenderer.lastHasFooterWaterfall = footerRenderer.resolveFooterWaterfallVisibility(response, listData, renderOptions)
        val footerResult = footerRenderer.rebuildFooterInternal(listData, footerRenderer.lastHasFooterWaterfall)
        // Scheduled last, once the adapter holds the new items and the footer has been rebuilt.
        bannerBackgroundRenderer.scheduleFollowBackgroundSync(listData, renderViews, targetAdapter)
        return footerResult.copy(adapter = targetAdapter)
    }

    fun refreshProductItems(listData: List<JsPageContentBean>): RenderResult {
        // Returns RenderResult(null) before the first applyResponse or after release, with no
        // adapter to update.
        val targetAdapter = adapter ?: return RenderResult(null)
        targetAdapter.setData(footerRenderer.mainContentItems(listData))
        return footerRenderer.syncFooterAfterProductRefresh(listData).copy(adapter = targetAdapter)
    }

    fun rebuildFooter(listData: List<JsPageContentBean>): RenderResult {
        return footerRenderer.rebuildFooterInternal(listData, footerRenderer.resolveRebuildFooterVisibility(listData))
    }

    fun restoreFooterTab(index: Int) {
        footerRenderer.restoreFooterTabInternal(index)
    }

    fun updateGuessLikeState(products: List<ProductModel>, loading: Boolean, loaded: Boolean) {
        footerRenderer.updateGuessLikeState(products, loading, loaded)
    }

    fun setLotteryHost(host: LotteryHost?, lifecycleOwner: LifecycleOwner?) {
        lotteryPresentation.setLotteryHost(host, lifecycleOwner)
    }

    fun setLotteryConfigForRender(config: LotteryConfig?, pageData: List<JsPageContentBean>) {
        lotteryPresentation.setLotteryConfigForRender(config, pageData)
    }

    fun startRaffleAnimation(
        animationId: Long,
        checkId: String,
        prizeImages: List<String>,
        prizeRecord: List<LotteryModel>,
        onFinished: (Long) -> Unit,
        onUnavailable: (Long) -> Unit
    ) {
        lotteryPresentation.startRaffleAnimation(animationId, checkId, prizeImages, prizeRecord, onFinished, onUnavailable)
    }

    fun onPrizeInfoLoaded(
        prizeInfo: List<LotteryModel>,
        prizeRecord: List<LotteryModel>,
        prizeImageList: List<String>
    ): LotteryRuntimeState {
        return lotteryPresentation.onPrizeInfoLoaded(prizeInfo, prizeRecord, prizeImageList)
    }

    fun onUserPrizeRecordLoaded(records: List<LotteryModel>): LotteryRuntimeState {
        return lotteryPresentation.onUserPrizeRecordLoaded(records)
    }

    fun onAdapterReady(): LotteryRuntimeState {
        return lotteryPresentation.onAdapterReady()
    }

    fun startBanners() {
        updateAdapterBanners(BannerAction.START)
    }

    fun stopBanners() {
        updateAdapterBanners(BannerAction.STOP)
    }

    fun release() {
        bannerBackgroundRenderer.cancelPendingFollowBackgroundSync()
        bannerBackgroundRenderer.resetBannerBackgroundState()
        updateAdapterBanners(BannerAction.RELEASE)
        lotteryPresentation.release()
        footerRenderer.hideFooterUi()
        // The adapter and span lookup are detached from the views before the references are
        // dropped, so the RecyclerView does not keep using released content.
        currentViews?.recyclerView?.adapter = null
        currentViews?.layoutManager?.spanSizeLookup = null
        footerRenderer.clearFooterState()
        currentViews = null
        currentOptions = RenderOptions()
        adapter = null
        // This is reset after clearFooterState, so the next applyResponse starts with no waterfall
        // footer.
        footerRenderer.lastHasFooterWaterfall = false
    }

    fun handleContainerScroll(scrollY: Int, reachBottom: Boolean): ScrollResult {
        val stickyTabsVisible = footerRenderer.updateStickyTabsVisibilityInternal(scrollY)
        // The short-circuit means load-more is asked for only when the container reports reaching
        // the bottom. Sticky tab visibility is updated on every scroll.
        val loadMoreTriggered = reachBottom && footerRenderer.loadMoreCurrentFooterInternal(scrollY)
        return ScrollResult(stickyTabsVisible, loadMoreTriggered)
    }

    private fun ensureAdapter(
        activity: MainActivity,
        listData: List<JsPageContentBean>,
        existingAdapter: DynamicAdapter?
    ): DynamicAdapter {
        // Priority is the caller's adapter, then the cached one, then a new one. Whichever is
        // chosen is cached, so later calls reuse it.
        return (existingAdapter ?: adapter ?: DynamicAdapter(
            activity,
            ArrayList(footerRenderer.mainContentItems(listData))
        )).also { adapter = it }
    }

    private fun configureAdapter(
        targetAdapter: DynamicAdapter,
        listData: List<JsPageContentBean>,
        options: RenderOptions
    ) {
        // 先设置动画属性，再设置数据
        targetAdapter.showAnim = options.showAnim
        
        // A new adapter gets the same items twice, once in its constructor and again here. This
        // keeps an existing adapter in step with listData.
        targetAdapter.setData(footerRenderer.mainContentItems(listData))
        targetAdapter.setDataCoupon(options.discountCoupons)
        targetAdapter.setDataPromotion(options.promotionCoupons)
        targetAdapter.setListStore(options.stores)
        targetAdapter.setHasBackBtn(options.hasBack, options.shareImageList)

        // The listeners are replaced on every render and capture that render's options. Host
        // callbacks therefore reach the latest host.
        currentViews?.activity?.let { targetActivity ->
            val shareAction = HeaderSearchShareController(targetActivity)
            targetAdapter.setHeaderActionHandler(shareAction::onAction)
            targetAdapter.onCheckChanged = object : DynamicAdapter.OnCheckChanged {
                override fun onChange(tag: String) {
                    // Only address-bar changes are forwarded; other tags are ignored.
                    if (tag == "ShoppingAddressInfoBarHolder") {
                        options.host?.onAddressClick()
                    }
                }
            }
            targetAdapter.mOnPageSelected = object : MOnPageSelected {
                override fun pageSelected(position: Int, iv: View?) {
                    // A view that is not a ShapeableImageView becomes null. The background helper
                    // and the host still get the position.
                    val imageView = iv as? ShapeableImageView
                    bannerBackgroundRenderer.handleBannerPageSelected(position, imageView)
                    options.host?.onBannerPageSelected(position, imageView)
                }
            }
            // Follow-background page changes go only to the host, not to the background helper.
            targetAdapter.mOnPageSelectedF = object : MOnPageSelected {
                override fun pageSelected(position: Int, iv: View?) {
                    options.host?.onFollowBackgroundPageSelected(position, iv as? ShapeableImageView)
                }
            }
        }
    }

    private fun updateAdapterBanners(action: BannerAction) {
        // Runs the same action on every banner view in the adapter's bannerViewList. This needs
        // the adapter to still be stored, which is why release calls it before clearing adapter.
        KUtils.orEmpty(adapter?.bannerViewList).forEach { bannerView ->
            when (action) {
                BannerAction.START -> bannerView.startAutoPlay()
                BannerAction.STOP -> bannerView.stopAutoPlay()
                BannerAction.RELEASE -> bannerView.releaseBanner()
            }
        }
    }

    private fun bindRecycler(views: RenderViews, targetAdapter: DynamicAdapter) {
        // Each block catches and logs its own errors, so a failure setting the span lookup does
        // not stop the adapter from being attached.
        try {
            targetAdapter.spanSizeLookup.let { spanSizeLookup ->
                views.layoutManager.let { layoutManager ->
                    if (layoutManager?.spanSizeLookup !== spanSizeLookup) {
                        layoutManager?.spanSizeLookup = spanSizeLookup
                    }
                }
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
        try {
            // Reassigning the same adapter would make RecyclerView drop and rebind all its views;
            // the identity check avoids that.
            if (views.recyclerView.adapter !== targetAdapter) {
                views.recyclerView.adapter = targetAdapter
            }
            if (views.recyclerView.visibility != View.VISIBLE) {
                views.recyclerView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Views move in opposite directions: with data, the empty view is GONE and the list VISIBLE,
     * and the reverse without. A missing emptyView only skips its own update.
     */
    private fun toggleEmptyState(views: RenderViews, hasData: Boolean) {
        try {
            views.emptyView?.visibility = if (hasData) View.GONE else View.VISIBLE
            views.recyclerView.visibility = if (hasData) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    private enum class BannerAction {
        START,
        STOP,
        RELEASE
    }
}
