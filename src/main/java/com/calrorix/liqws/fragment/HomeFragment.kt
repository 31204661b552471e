/*
 * Drives the home screen by forwarding user actions and scroll signals to HomeViewModel, then
 * mapping each HomeUiState onto views in render. The dynamic list, footer tabs, banners and
 * background are delegated to JsPageRenderCoordinator through RenderViews, RenderOptions and the
 * renderHost callbacks. Reference and version checks against lastResponse, lastContentVersion and
 * the coupon and fixed-display snapshots keep repeated renders of the same state cheap. One-off
 * HomeEvents arrive through handleEvent, or as pending actions that stay in the state until their
 * host (router, main activity or callback) exists. Lifecycle hooks start and stop banners, pause
 * Glide while scrolling, and cancel delayed jobs when the view goes away.
 */
package com.calrorix.liqws.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.imageview.ShapeableImageView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.DynamicAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.HomeCallBack
import com.calrorix.liqws.databinding.FragmentHomeBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.fragment.helper.JsPageRenderCoordinator
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.DiscountCouponModel
import com.calrorix.liqws.model.JsResponse
import com.calrorix.liqws.model.LatLngModel
import com.calrorix.liqws.model.PromotionModel
import com.calrorix.liqws.popupwindow.PWImg
import com.calrorix.liqws.popupwindow.PWJS
import com.calrorix.liqws.state.home.HomeEvent
import com.calrorix.liqws.state.home.HomePendingAction
import com.calrorix.liqws.state.home.HomeUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.vm.HomeViewModel
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 首页 Fragment。
 *
 * Fragment 负责把 UI 操作交给 ViewModel，并把 ViewModel 发出的 render/event
 * 映射到真实视图；动态页面渲染交给 JsPageRenderCoordinator。
 */
class HomeFragment : BaseMVVMFragment<FragmentHomeBinding, HomeUiState, HomeViewModel>() {

    /**
     * ViewModel 只负责业务状态，不能持有 Activity/View。
     */
    override val viewModel: HomeViewModel by viewModels()

    // 动态页面渲染协调器，负责 adapter 和 banner 的生命周期。
    private val pageRenderCoordinator = JsPageRenderCoordinator()
    // pageRenderCoordinator 的视图聚合，绑定时会同步 viewLifecycleOwner。
    private var renderViews: JsPageRenderCoordinator.RenderViews? = null
    // 当前页面的列表 adapter。
    private var adapter: DynamicAdapter? = null
    // 宿主回调，用于底部按钮、滚动状态等 Activity 级 UI。
    private var callback: HomeCallBack? = null
    /**
     * Response whose floating buttons and bottom images were last pushed out. It is cleared when
     * the callback changes or the view is destroyed, so the next render pushes them again.
     */
    private var lastFixedDisplayResponse: JsResponse? = null
    /**
     * Adapter that last received coupon data. It is compared by reference, so a new adapter from a
     * full re-render gets the coupons again even if the lists are unchanged.
     */
    private var renderedCouponAdapter: DynamicAdapter? = null
    /**
     * Reference to the discount list last passed to the adapter. It is compared with === rather
     * than equals, so only a new list instance from the state triggers a coupon refresh.
     */
    private var renderedDiscountCoupons: List<DiscountCouponModel>? = null
    /**
     * Reference to the promotion list last passed to the adapter, compared by identity like
     * renderedDiscountCoupons.
     */
    private var renderedPromotionCoupons: List<PromotionModel>? = null
    // 上一次渲染的页面响应，用于判断是否需要整页重渲染。
    private var lastResponse: JsResponse? = null
    /**
     * Starts at Long.MIN_VALUE so the first state's contentVersion always differs and counts as
     * changed.
     */
    private var lastContentVersion = Long.MIN_VALUE
    // 本地缓存的即将过期礼券数量。
    private var expiredQuicklyGiftTokenCount = 0f
    /**
     * Set after the first render that reaches the page branch. Until then needsRender stays true
     * even if the response reference equals lastResponse, for example when both are null.
     */
    private var renderInitialized = false
    override val keepBroadcastsWhileFragmentStopped = true

    /**
     * Height of the banner gradient, three quarters of the screen, using integer division first.
     * For example, a 2400 px screen gives 2400 / 4 * 3 = 1800.
     */
    private val gradationHeight = MyApplication.deviceHeight / 4 * 3
    /**
     * Height of the search bar in pixels. It is used as the sticky tab offset so sticky tabs sit
     * below the bar.
     */
    private val searchHeight = UtilsDensity.dip2px(69.0f)
    /**
     * Distance from the bottom within which a scroll counts as reaching the end and may trigger a
     * guess-like load. Double this value is the distance that re-arms the trigger.
     */
    private val bottomThreshold = UtilsDensity.dip2px(24.0f)
    /**
     * ScrollY beyond which the floating search bar is shown, one fifth of the screen height (for
     * example 480 px on a 2400 px screen).
     */
    private val scrollHeight = MyApplication.deviceHeight / 5
    /**
     * ScrollY at which the last bottom-reached load fired, or -1 when the trigger is armed again.
     * It keeps one bottom arrival from firing repeatedly.
     */
    private var lastLoadScrollY = -1
    /**
     * Footer tab seen at the last load check. A change of tab re-arms the bottom trigger so the
     * new tab can load at once.
     */
    private var lastLoadFooterTabIndex = -1
    /**
     * Tracks whether this fragment paused Glide, so pause and resume are each called only once per
     * scroll burst.
     */
    private var glideRequestsPausedForScroll = false
    /**
     * URL of the background image last scheduled. A page with the same URL does not schedule
     * another load.
     */
    private var currentBackgroundUrl = ""
    /**
     * Delayed resume of Glide, restarted on every scroll change so requests resume only after
     * scrolling has stopped for GLIDE_RESUME_DELAY_MS.
     */
    private var glideResumeJob: Job? = null
    /**
     * Pending delayed background loads. Each job removes itself on completion, and the rest are
     * cancelled on view teardown or page reset.
     */
    private val followBackgroundJobs = mutableSetOf<Job>()

    // 渲染协调器需要的宿主回调，由 Fragment 转交给 ViewModel 或视图。
    private val renderHost = object : JsPageRenderCoordinator.RenderHost() {
        // Reloads by cached location only when a longitude has been stored; otherwise the click
        // does nothing.
        override fun onAddressClick() {
            if (!KUtils.isNull(spUtils.getStringData("sp_longitude"))) {
                viewModel.refreshByCachedLocation()
            }
        }

        // Guess-like requests carry the requester's id, so refresh and cancel apply to that
        // requester only.
        override fun onGuessLikeRefresh(requestOwnerId: Long) {
            viewModel.refreshGuessLike(requestOwnerId)
        }

        override fun onGuessLikeCancel(requestOwnerId: Long) {
            viewModel.cancelGuessLikeRequest(requestOwnerId)
        }

        override fun onFooterTabSelected(index: Int) {
            viewModel.onFooterTabSelected(index)
        }

        // Called when a follow-background page becomes current. The image URL comes from the
        // R.string.product_tag tag on the supplied view, and an empty or null tag is ignored.
        override fun onFollowBackgroundPageSelected(
            position: Int,
            backgroundImageView: ShapeableImageView?
        ) {
            val backgroundUrl = KUtils.emptyStringIfNull(
                backgroundImageView?.getTag(R.string.product_tag)
            )
            if (!KUtils.isNull(backgroundUrl) && backgroundUrl != currentBackgroundUrl) {
                // Updated before the delay, so repeated callbacks for the same page within the
                // window schedule nothing new.
                currentBackgroundUrl = backgroundUrl
                // 延迟换图，避免快速连续切换时反复发起背景图请求。
                val job = viewLifecycleOwner.lifecycleScope.launch {
                    kotlinx.coroutines.delay(FOLLOW_BACKGROUND_DELAY_MS)
                    com.calrorix.liqws.glide.UtilsGlide.loadViewHeight(backgroundUrl, binding.ivBg)
                }
                followBackgroundJobs.add(job)
                // Removes the job whether it finished or was cancelled, so the set holds only live
                // jobs.
                job.invokeOnCompletion { followBackgroundJobs.remove(job) }
            }
        }
    }

    /**
     * Swapping in a different host clears the fixed-display marker so buttons and bottom images
     * are re-sent to it. Pending actions are replayed because some, such as InitialLoadCompleted,
     * wait for a callback.
     */
    fun setCallBack(callback: HomeCallBack?) {
        if (this.callback !== callback) {
            lastFixedDisplayResponse = null
        }
        this.callback = callback
        if (isAdded && view != null) {
            dispatchPendingActions(viewModel.uiState.value.pendingActions)
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeBinding = FragmentHomeBinding.inflate(inflater, container, false)

    override fun initView() {
        // Asks the main activity to adjust its bottom bar. When colorType is 1 the whole page is
        // rendered gray.
        getMainActivity()?.controlBottom()
        if (MyApplication.myConfig.colorType == 1) {
            KUtils.grayStyle(binding.root)
        }

        (binding.llBottomProduct.parent as? ViewGroup)?.layoutTransition = null
        binding.ivBgColor.layoutParams = (binding.ivBgColor.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = MyApplication.deviceWidth
            height = gradationHeight
        }
        // Pull-to-refresh is allowed only when the nested scroll view cannot scroll further up,
        // that is, when it is at the top. Load-more is turned off.
        binding.smartRefreshLayout.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            override fun canRefresh(content: View): Boolean = !binding.llNestedScrollView.canScrollVertically(-1)

            override fun canLoadMore(content: View): Boolean = false
        })
        // Icons are 16 % of screen width, truncated by integer division first. For example, 1080
        // px gives 1080 / 100 = 10, then 10 * 16 = 160 px.
        val iconSize = MyApplication.deviceWidth / 100 * 16
        binding.ivCustomerService.layoutParams.width = iconSize
        binding.ivSuspension2.layoutParams.width = iconSize
        // A 10-span grid, so item span sizes are given in tenths of the row.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 10).apply {
            isItemPrefetchEnabled = true
            initialPrefetchItemCount = 3
        }
        // The outer NestedScrollView does the scrolling, so the RecyclerView's own nested
        // scrolling is turned off. The larger cache and shared pool reduce rebinding.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.setItemViewCacheSize(20)
        binding.recyclerView.setRecycledViewPool(DynamicAdapter.createRecycledViewPool())
        // Item change animations are disabled.
        binding.recyclerView.itemAnimator = null

        // Home has a nested scroll hierarchy. Keep image requests paused while
        // it moves, then resume after the short idle window below.
        //首页滑动时,停止资源加载
        binding.llNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            if (scrollY != oldScrollY) {
                // Glide is paused at the first movement of a burst; later ticks only push the
                // resume deadline back.
                if (!glideRequestsPausedForScroll) {
                    glideRequestsPausedForScroll = true
                    com.calrorix.liqws.glide.UtilsGlide.pauseRequests()
                }
                glideResumeJob?.cancel()
                glideResumeJob = viewLifecycleOwner.lifecycleScope.launch {
                    kotlinx.coroutines.delay(GLIDE_RESUME_DELAY_MS)
                    resumeGlideRequestsIfNeeded()
                }
            }
            // The search bar appears once scrollY passes scrollHeight. The host is told when the
            // page is scrolled beyond one full screen height.
            binding.rlSearch.visibility = if (scrollY > scrollHeight) View.VISIBLE else View.GONE
            callback?.scrollTop(scrollY > MyApplication.deviceHeight)
            if (view.childCount == 0) return@OnScrollChangeListener
            // The bottom is reached when the view cannot scroll further down or is within
            // bottomThreshold of the end. For example, with content 3000, viewport 1000 and
            // threshold 72, next is true from scrollY 1928.
            val next = !view.canScrollVertically(1) || scrollY >= view.getChildAt(0).measuredHeight - view.measuredHeight - bottomThreshold
            val currentTab = viewModel.uiState.value.selectedFooterTabIndex
            // Switching footer tabs re-arms the trigger so the new tab can fire once at the
            // bottom.
            if (currentTab != lastLoadFooterTabIndex) { lastLoadFooterTabIndex = currentTab; lastLoadScrollY = -1 }
            // Fires only once per arrival. The trigger re-arms only after scrolling back past
            // twice the threshold: in the example above, to 1856 or less. This gap keeps jitter
            // near the edge from firing again.
            val loadGuess = if (next && lastLoadScrollY < 0) { lastLoadScrollY = scrollY; true } else {
                if (!next && scrollY <= view.getChildAt(0).measuredHeight - view.measuredHeight - bottomThreshold * 2) lastLoadScrollY = -1
                false
            }
            pageRenderCoordinator.handleContainerScroll(scrollY, loadGuess)
        })
    }

    override fun setupListeners() {
        // Refresh, retry and search actions all go through the ViewModel or the router, and the
        // fragment holds no request logic.
        binding.smartRefreshLayout.setOnRefreshListener { viewModel.refreshCurrentStore() }
        binding.tvNodata.setOnClickListener { viewModel.retry() }
        binding.rlSearch.setOnClickListener { openSearch(it) }
        binding.tvSearch.setOnClickListener { openSearch(it) }
        binding.viewSearchBtn.setOnClickListener { openSearch(it) }
        binding.ivCustomerService.setOnClickListener { openCustomerService() }
        binding.ivSuspension2.setOnClickListener { openFloatingWeb() }
        binding.tvGifttoken.setOnClickListener {
            // The coupon entry proceeds only when AntiShake.check returns false. It hides itself
            // before opening the coupon page.
            if (!AntiShake.check(it)) {
                it.visibility = View.GONE
                mainRouter?.openCoupon()
            }
        }
    }

    /**
     * 把完整 UiState 映射到真实 View。
     *
     * render 可能被同一份状态重复调用，因此这里必须保持幂等。
     */
    override fun render(state: HomeUiState) {
        // The initial address search is consumed only when a router was available to open it.
        // Otherwise it stays pending and is tried again on the next render.
        if (state.pendingInitialAddressSearch && openAddressSearch()) {
            viewModel.consumeInitialAddressSearch()
        }
        // Pending actions are dispatched before page rendering so they run even when
        // obtainRenderViews returns null.
        dispatchPendingActions(state.pendingActions)
        if (!KUtils.isNull(state.hotSearchHint)) binding.tvSearch.hint = state.hotSearchHint
        if (state.isRefreshing) {
            binding.smartRefreshLayout.autoRefreshAnimationOnly()
        } else {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }
        // Without the main activity there are no render views, and the rest of render is skipped
        // for this state.
        val views = obtainRenderViews() ?: return

        // 用 response 的引用判断是否需要整页渲染，避免无关状态变化触发整页重建。
        val needsRender = !(renderInitialized && state.response === lastResponse)
        // A full render runs only for a new response reference or the first pass. If only
        // contentVersion changed, just the product items are refreshed and the adapter and footer
        // stay in place.
        if (state.response != null || state.pageData.isNotEmpty()) {
            if (needsRender) {
                val result = pageRenderCoordinator.applyResponse(
                    response = state.response,
                    listData = state.pageData,
                    renderViews = views,
                    renderOptions = buildRenderOptions(state),
                    existingAdapter = adapter
                )
                applyRenderResult(result)
                // The footer tab and adapter callbacks are restored after a full render because
                // applyResponse builds them anew.
                pageRenderCoordinator.restoreFooterTab(state.selectedFooterTabIndex)
                pageRenderCoordinator.onAdapterReady()
                renderInitialized = true
            } else if (state.contentVersion != lastContentVersion) {
                applyRenderResult(pageRenderCoordinator.refreshProductItems(state.pageData))
            }
        } else {
            // A page that had a response but now has no data is torn down before the empty state
            // is drawn.
            if (renderInitialized && lastResponse != null) {
                resetPageForReload()
            }
            // 没有页面数据时，加载完成后只渲染空状态。
            if (state.hasLoaded && (needsRender || state.contentVersion != lastContentVersion)) {
                val result = pageRenderCoordinator.applyResponse(
                    response = state.response,
                    listData = state.pageData,
                    renderViews = views,
                    renderOptions = buildRenderOptions(state),
                    existingAdapter = adapter
                )
                applyRenderResult(result)
            }
            // Marked initialized even before loading finishes, so a null response repeated in
            // later states no longer counts as needing a render.
            renderInitialized = true
        }
        // Guess-like state is pushed on every render, because it changes independently of the page
        // response.
        pageRenderCoordinator.updateGuessLikeState(
            state.guessLikeProducts,
            state.guessLikeLoading,
            state.guessLikeLoaded
        )
        renderCoupons(state)
        renderHomeFixedDisplayIfNeeded(state)
        // The snapshots are stored before overlay evaluation, so the next render compares against
        // this state.
        lastResponse = state.response
        lastContentVersion = state.contentVersion
        renderHomeOverlaysIfNeeded(state)
    }

    /**
     * ViewModel 发出的一次性事件在这里落到 Android/UI 层。
     */
    override fun handleEvent(event: Any) {
        // The base class handles its own events first; the when block then covers the
        // home-specific ones.
        super.handleEvent(event)
        when (event) {
            is HomeEvent.RememberStore -> mainRouter?.rememberStore(event.store)
            is HomeEvent.NotifyStoreChanged -> mainRouter?.notifyStoreChanged()
            is HomeEvent.ShowMessage -> event.message
                .takeIf { !KUtils.isNull(it) }
                ?.let { ToastCustom.showToast(it) }
            is HomeEvent.UpdateStoreDisplayName -> MyApplication.storeSession.updateDisplayName(event.name)
            is HomeEvent.RefreshLastSupplier -> getMainActivity()?.lastSupplierSet()
            is HomeEvent.ShowOutGiftToken -> showOutGiftToken()
            is HomeEvent.EvaluateHomeOverlays -> evaluateHomeOverlays(event.contentVersion)
            is HomeEvent.ShowHomeOverlays -> {
                // Overlays computed for an older contentVersion are dropped, so popups never show
                // over newer content.
                if (event.contentVersion == viewModel.uiState.value.contentVersion) {
                    showHomeOverlays(event)
                }
            }
            is HomeEvent.InitialLoadCompleted -> callback?.loadSuccess()
        }
    }

    /**
     * Replays one-off events that need a host. For each action the code checks that it is still
     * pending, then that its host exists. A missing host returns from the whole method, so later
     * actions wait too and order is kept.
     */
    private fun dispatchPendingActions(actions: List<HomePendingAction>) {
        if (!isAdded || view == null) return
        actions.forEach { pending ->
            if (viewModel.uiState.value.pendingActions.none { it.id == pending.id }) return@forEach
            when (pending.event) {
                is HomeEvent.RememberStore,
                HomeEvent.NotifyStoreChanged -> if (mainRouter == null) return
                is HomeEvent.RefreshLastSupplier -> if (getMainActivity() == null) return
                is HomeEvent.InitialLoadCompleted -> if (callback == null) return
                is HomeEvent.ShowOutGiftToken,
                is HomeEvent.ShowHomeOverlays -> if (getMainActivity() == null) return
                is HomeEvent.UpdateStoreDisplayName -> Unit
                else -> return
            }
            // The action is consumed only after handleEvent has run, so a failure to dispatch
            // leaves it pending for the next render or setCallBack.
            handleEvent(pending.event)
            viewModel.consumePendingAction(pending.id)
        }
    }

    override fun onStart() {
        super.onStart()
        // Banners auto-play only between onStart and onStop.
        pageRenderCoordinator.startBanners()
    }

    override fun onStop() {
        pageRenderCoordinator.stopBanners()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the footer when its container is empty but page data exists. If a footer is
        // shown, the saved tab is clamped into range (for example, index 5 with 3 items becomes
        // 2); otherwise the selection is reset to 0.
        viewModel.onPageResumed()
        try {
            val state = viewModel.uiState.value
            if (state.pageData.isNotEmpty() && binding.llBottomProduct.childCount == 0) {
                val result = pageRenderCoordinator.rebuildFooter(state.pageData)
                applyRenderResult(result)
                if (result.footerVisible && result.footerItems.isNotEmpty()) {
                    pageRenderCoordinator.restoreFooterTab(
                        state.selectedFooterTabIndex.coerceIn(0, result.footerItems.lastIndex)
                    )
                } else {
                    viewModel.onFooterTabSelected(0)
                }
            }
            // A stored value that does not parse as a float throws, is caught and logged, and
            // leaves the previous count unchanged.
            expiredQuicklyGiftTokenCount = spUtils.getStringData(
                "ExpiredQuicklyGiftTokenCount",
                "0"
            ).toFloat()
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Every cleanup step uses binding, so all of it runs before the base call. Glide is resumed so
     * a pause from scrolling does not outlive the view.
     */
    override fun onDestroyView() {
        cancelFollowBackgroundJobs()
        glideResumeJob?.cancel()
        resumeGlideRequestsIfNeeded()
        KUtils.stopRefresh(binding.smartRefreshLayout)
        clearFloatingButtons()
        pageRenderCoordinator.release()
        renderViews = null
        adapter = null
        renderedCouponAdapter = null
        renderedDiscountCoupons = null
        renderedPromotionCoupons = null
        // Clearing these flags makes the first render on a new view do a full render and re-send
        // the fixed display.
        renderInitialized = false
        lastFixedDisplayResponse = null
        super.onDestroyView()
    }

    /**
     * 页面数据被清空后，重置视图状态和渲染记录，等待重新加载。
     */
    private fun resetPageForReload() {
        // Unlike onDestroyView, this keeps the view and resets only page content. The load guards
        // are re-armed so the first bottom arrival on the reloaded page fires.
        cancelFollowBackgroundJobs()
        currentBackgroundUrl = ""
        resumeGlideRequestsIfNeeded()
        pageRenderCoordinator.release()
        binding.ivBg.setImageDrawable(MyApplication.self.transparentDrawable)
        binding.ivBg.visibility = View.VISIBLE
        binding.ivBgColor.visibility = View.GONE
        lastLoadScrollY = -1
        lastLoadFooterTabIndex = -1
        adapter = null
        renderedCouponAdapter = null
        renderedDiscountCoupons = null
        renderedPromotionCoupons = null
    }

    /**
     * Skips the update when there is no adapter, or when the adapter and both lists are the same
     * references already applied.
     */
    private fun renderCoupons(state: HomeUiState) {
        val homeAdapter = adapter
        if (homeAdapter == null || (
                homeAdapter === renderedCouponAdapter &&
                    state.discountCoupons === renderedDiscountCoupons &&
                    state.promotionCoupons === renderedPromotionCoupons
                )) {
            return
        }
        // 只刷新优惠券数据，不重建整个列表。
        homeAdapter.setDataCoupon(state.discountCoupons)
        homeAdapter.setDataPromotion(state.promotionCoupons)
        // Both lists are set before a single change notification.
        homeAdapter.notifyCouponChange()
        renderedCouponAdapter = homeAdapter
        renderedDiscountCoupons = state.discountCoupons
        renderedPromotionCoupons = state.promotionCoupons
    }

    /**
     * 把 ScrollView 滚到顶部。
     */
    fun scrollToTop() {
        // Does nothing when the view is already at the top.
        if (binding.llNestedScrollView.scrollY > 0) {
            binding.llNestedScrollView.scrollTo(0, 0)
            binding.llNestedScrollView.scrollBy(0, 0)
        }
    }

    /**
     * 存在即将过期的礼券时，隐藏已显示的礼券入口。
     */
    fun setOutGiftTokenVisible() {
        try {
            // Hides the gift entry only when the cached count from onResume is positive and the
            // entry is currently shown. Any exception is logged.
            if (expiredQuicklyGiftTokenCount > 0 && view != null && binding.tvGifttoken.visibility == View.VISIBLE) {
                binding.tvGifttoken.visibility = View.GONE
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * The RenderViews holder is reused while the activity and RecyclerView are the same instances.
     * Its view references are reassigned on every call so they always point at the current binding
     * and viewLifecycleOwner.
     */
    private fun obtainRenderViews(): JsPageRenderCoordinator.RenderViews? {
        val activity = getMainActivity() ?: return null
        val views = renderViews
            ?.takeIf { it.activity === activity && it.recyclerView === binding.recyclerView }
            ?: JsPageRenderCoordinator.RenderViews(activity, binding.recyclerView).also { renderViews = it }
        views.lifecycleOwner = viewLifecycleOwner
        views.layoutManager = binding.recyclerView.layoutManager as? GridLayoutManager
        views.nestedScrollView = binding.llNestedScrollView
        views.footerContainer = binding.llBottomProduct
        views.tabsContainer = binding.tabsContainer
        views.stickyTabsContainer = binding.tabsContainerS
        views.emptyView = binding.tvNodata
        views.backgroundImageView = binding.ivBg
        views.backgroundColorView = binding.rlContent
        views.bannerBackgroundView = binding.ivBgColor
        views.bannerGradientHeight = gradationHeight
        return views
    }

    /**
     * Builds fresh options for each full render from the current state. hasBack is false when
     * there is no response, and the share list is empty rather than null.
     */
    private fun buildRenderOptions(state: HomeUiState): JsPageRenderCoordinator.RenderOptions =
        JsPageRenderCoordinator.RenderOptions().apply {
            footerMode = JsPageRenderCoordinator.FooterMode.HOME
            backgroundImageMode = JsPageRenderCoordinator.BackgroundImageMode.FIT_HEIGHT
            stickyScrollOffset = searchHeight
            enableFooter = true
            showAnim = false
            hasBack = state.response?.hasBack == true
            deferInitialFooterBuild = true
            shareImageList = KUtils.orEmpty(state.response?.shareImageList?.toMutableList())
            discountCoupons = state.discountCoupons
            promotionCoupons = state.promotionCoupons
            stores = state.nearbyStores
            guessLikeProducts = state.guessLikeProducts
            guessLikeLoading = state.guessLikeLoading
            guessLikeLoaded = state.guessLikeLoaded
            host = renderHost
        }

    /**
     * A result without an adapter keeps the current one, so partial refreshes never drop it.
     */
    private fun applyRenderResult(result: JsPageRenderCoordinator.RenderResult) {
        adapter = result.adapter ?: adapter
    }

    private fun renderHomeOverlaysIfNeeded(state: HomeUiState) {
        // Evaluation is requested only for a positive contentVersion.
        if (state.pendingOverlayEvaluation && state.contentVersion > 0) {
            viewModel.requestOverlayEvaluation(state.contentVersion)
        }
    }

    private fun evaluateHomeOverlays(contentVersion: Long) {
        val fragmentType = getMainActivity()?.showFragment
        // Overlays are allowed only when the activity reports a non-empty current fragment other
        // than the two address screens. Otherwise evaluation is deferred for the same version.
        if (!KUtils.isNull(fragmentType) &&
            fragmentType != "AddressCheckFragment" &&
            fragmentType != "AddressSearchNoMapTencentFragment"
        ) {
            viewModel.onOverlayDisplayAllowed(contentVersion)
        } else {
            viewModel.deferOverlayEvaluation(contentVersion)
        }
    }

    /**
     * Every part of the overlay needs the main activity. Each part shown is reported back to the
     * ViewModel, and the popup only when it carries an order id.
     */
    private fun showHomeOverlays(event: HomeEvent.ShowHomeOverlays) {
        getMainActivity()?.let { activity ->
            if (event.popupImages.isNotEmpty()) {
                PWJS(activity).shoPopWindow(event.popupImages, binding.recyclerView)
                event.popupOrderId?.let(viewModel::onHomePopupShown)
            }
            event.fullScreenAd?.let { ad ->
                PWImg(activity).showPopWindow(
                    binding.recyclerView,
                    ad.backgroundImageURL,
                    ad.linkURL
                )
                viewModel.onFullScreenAdShown()
            }
            if (event.showOutGiftToken) showOutGiftToken()
        }
    }

    /**
     * 展示礼券入口；是否展示由 shouldShowOutGiftToken 决定。
     */
    private fun showOutGiftToken() {
        // The shown state is recorded before the entry becomes visible; a local drawable is passed
        // along with the image.
        if (!viewModel.shouldShowOutGiftToken()) {
            return
        }
        viewModel.onOutGiftTokenShown()
        binding.tvGifttoken.visibility = View.VISIBLE
        UtilsGlide.loadViewBG("https://images.shop.example/O2O/Static/Tabbar/GiftToken.png", binding.tvGifttoken, R.drawable.out_gift_token)
    }

    private fun renderHomeFixedDisplayIfNeeded(state: HomeUiState) {
        // Runs only once loading is done, data exists and no overlay evaluation is pending. It
        // runs once per response reference.
        if (!state.hasLoaded || state.pageData.isEmpty() || state.pendingOverlayEvaluation) return
        val response = state.response ?: return
        if (response === lastFixedDisplayResponse) return
        renderFloatingButtons(state)
        // An empty image list is sent as null.
        callback?.refreshBottom(state.bottomButtonImages.toMutableList().takeIf { it.isNotEmpty() })
        lastFixedDisplayResponse = response
    }

    private fun renderFloatingButtons(state: HomeUiState) {
        if (!state.hasLoaded || state.pageData.isEmpty()) {
            clearFloatingButtons()
            return
        }
        // Image URLs are kept in tags on the buttons. The second icon also stores its link and
        // title, which openFloatingWeb reads back.
        val customerServiceImage = state.customerServiceImage
        if (customerServiceImage != null) {
            val image = KUtils.emptyStringIfNull(customerServiceImage.backgroundImageURL)
            binding.ivCustomerService.setTag(R.string.product_tag3, image)
            UtilsGlide.load(image, binding.ivCustomerService)
            binding.ivCustomerService.visibility = View.VISIBLE
        } else {
            clearCustomerServiceButton()
        }
        val secondIcon = state.floatingSecondIcon
        if (secondIcon != null) {
            val image = KUtils.emptyStringIfNull(secondIcon.backgroundImageURL)
            binding.ivSuspension2.setTag(R.string.product_tag, KUtils.emptyStringIfNull(secondIcon.linkURL))
            binding.ivSuspension2.setTag(R.string.product_tag2, KUtils.emptyStringIfNull(secondIcon.title))
            binding.ivSuspension2.setTag(R.string.product_tag3, image)
            UtilsGlide.load(image, binding.ivSuspension2)
            binding.ivSuspension2.visibility = View.VISIBLE
        } else {
            clearFloatingWebButton()
        }
    }

    private fun clearFloatingButtons() {
        clearCustomerServiceButton()
        clearFloatingWebButton()
    }

    /**
     * The Glide load is cleared before the drawable is reset. INVISIBLE keeps the button's layout
     * space.
     */
    private fun clearCustomerServiceButton() {
        UtilsGlide.glideClear(binding.ivCustomerService)
        binding.ivCustomerService.setTag(R.string.product_tag3, "")
        binding.ivCustomerService.setImageDrawable(MyApplication.self.transparentDrawable)
        binding.ivCustomerService.visibility = View.INVISIBLE
    }

    private fun clearFloatingWebButton() {
        UtilsGlide.glideClear(binding.ivSuspension2)
        binding.ivSuspension2.setTag(R.string.product_tag, "")
        binding.ivSuspension2.setTag(R.string.product_tag2, "")
        binding.ivSuspension2.setTag(R.string.product_tag3, "")
        binding.ivSuspension2.setImageDrawable(MyApplication.self.transparentDrawable)
        binding.ivSuspension2.visibility = View.INVISIBLE
    }

    /**
     * 打开地址搜索页，选中地址后交给 ViewModel 处理；没有路由时返回 false。
     */
    private fun openAddressSearch(): Boolean {
        val router = mainRouter ?: return false
        // A selection without coordinates is ignored. Description and detail fall back to empty
        // strings.
        router.openAddressSearchNoMap(object : AddressSearchNoMapTencentFragment.ItemClick {
            override fun click(id: String?, desc: String?, detailedAddress: String?, latLng: LatLngModel?) {
                val coordinate = latLng ?: return
                viewModel.onAddressSelected(
                    address = KUtils.emptyStringIfNull(desc),
                    addressDetail = KUtils.emptyStringIfNull(detailedAddress),
                    longitude = coordinate.longitude,
                    latitude = coordinate.latitude
                )
            }

            override fun locationResult(id: String?) = Unit
        })
        return true
    }

    private fun openSearch(view: View) {
        if (!AntiShake.check(view)) {
            mainRouter?.openSearch()
        }
    }

    private fun openFloatingWeb() {
        if (!AntiShake.check(binding.ivSuspension2)) {
            // The title comes from R.string.product_tag2 and the link from R.string.product_tag,
            // as set in renderFloatingButtons. Cleared buttons pass empty strings.
            mainRouter?.openWeb(
                KUtils.emptyStringIfNull(binding.ivSuspension2.getTag(R.string.product_tag2)),
                KUtils.emptyStringIfNull(binding.ivSuspension2.getTag(R.string.product_tag)),
                0
            )
        }
    }

    private fun openCustomerService() {
        if (!AntiShake.check(binding.ivCustomerService)) {
            // Asks for confirmation first. After confirming, a customer-service chat request goes
            // to WeChat when it is installed; otherwise a toast asks the user to install it.
            getMainActivity()?.let { activity ->
                WarnDialog(
                    activity,
                    KUtils.getResString(R.string.label_prompt_4),
                    KUtils.getResString(R.string.message_open_support_feature_wechat_confirm_agree),
                    {
                        val wxApi = MyApplication.self.wxApi
                        if (wxApi.isWXAppInstalled) {
                            wxApi.sendReq(WXOpenCustomerServiceChat.Req().apply {
                                corpId = "YOUR_CORP_ID"
                                url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                            })
                        } else {
                            ToastCustom.showToast(KUtils.getResString(R.string.label_first_wechat))
                        }
                    }
                ).show()
            }
        }
    }

    /**
     * Resume Glide requests that were paused while scrolling.
     */
    private fun resumeGlideRequestsIfNeeded() {
        glideResumeJob?.cancel()
        // The pending resume job is always cancelled, but Glide is resumed only if this fragment
        // paused it.
        if (!glideRequestsPausedForScroll) return
        glideRequestsPausedForScroll = false
        com.calrorix.liqws.glide.UtilsGlide.resumeRequests()
    }

    private fun cancelFollowBackgroundJobs() {
        // Iterates over a copy because each cancelled job removes itself from the set on
        // completion.
        followBackgroundJobs.toList().forEach { it.cancel() }
        followBackgroundJobs.clear()
    }

    override fun setBack() {}

    override fun setTitle(): String? = null

    private companion object {
        // Delay before switching the full-height background.
        private const val FOLLOW_BACKGROUND_DELAY_MS = 250L
        /**
         * Idle time after the last scroll change before paused Glide requests resume.
         */
        private const val GLIDE_RESUME_DELAY_MS = 120L
    }

}
