/*
 * Hosts a scripted promotion page. Launch arguments go into startDataMap, and JsViewModel state is
 * rendered through JsPageRenderCoordinator, which builds the grid, footer tabs, backgrounds and
 * lottery widgets and hands back an adapter that this class keeps. render compares each state with
 * snapshots of the last one it handled: response identity, contentVersion, prize lists, animation
 * id and popup key. That lets repeated emissions do only incremental work. User actions reach the
 * view model through listeners and the two host objects, one-off results arrive through
 * handleEvent, and onDestroyView or resetPageForReload clear the snapshots so the next render
 * starts from scratch.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.DynamicAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentJavascriptBinding
import com.calrorix.liqws.dialog.ShareData
import com.calrorix.liqws.dialog.ShareDialog
import com.calrorix.liqws.fragment.helper.JsPageRenderCoordinator
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.model.JsResponse
import com.calrorix.liqws.model.LotteryModel
import com.calrorix.liqws.popupwindow.PWJS
import com.calrorix.liqws.state.js.JsEvent
import com.calrorix.liqws.state.js.JsLotteryConfig
import com.calrorix.liqws.state.js.JsUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.ImageCompressor
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.vm.JsViewModel
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class JsFragment : BaseMVVMFragment<FragmentJavascriptBinding, JsUiState, JsViewModel>() {
    override val viewModel: JsViewModel by viewModels()
    override val keepBroadcastsWhileFragmentStopped: Boolean = true

    /**
     * Last non-null adapter returned in a RenderResult. It is passed back as existingAdapter so
     * the coordinator can reuse it, and it is cleared with the view or on reload.
     */
    private var adapter: DynamicAdapter? = null
    /**
     * Cached view bundle for the coordinator. obtainRenderViews rebuilds it when the activity or
     * RecyclerView instance changes.
     */
    private var renderViews: JsPageRenderCoordinator.RenderViews? = null
    private val pageRenderCoordinator = JsPageRenderCoordinator()

    /**
     * False until a render pass has handled either branch. Together with lastResponse, it forces a
     * full applyResponse after the view is recreated.
     */
    private var renderInitialized = false
    /**
     * Compared by reference (!==), so a new response object with equal content still triggers a
     * full render.
     */
    private var lastResponse: JsResponse? = null
    /**
     * Starts at Long.MIN_VALUE, so the first state's contentVersion differs unless it is that same
     * value.
     */
    private var lastContentVersion = Long.MIN_VALUE
    /**
     * Storage key of the daily popup already shown. Empty means none. Only resetPageForReload
     * clears it, so it survives onDestroyView.
     */
    private var dailyPopupKeyShown = ""
    /**
     * Id of the raffle animation already started. 0 means none, matching the 0 that
     * startAnimationIfNeeded treats as "no animation".
     */
    private var lastStartedAnimationId = 0L
    /**
     * Prize lists last passed to onPrizeInfoLoaded. render compares them structurally with != to
     * skip unchanged updates.
     */
    private var lastPrizeInfo: List<LotteryModel> = emptyList()
    private var lastPrizeRecords: List<LotteryModel> = emptyList()
    private var lastPrizeImages: List<String> = emptyList()
    /**
     * Delayed job that resumes Glide after scrolling stops. It is cancelled and replaced on each
     * scroll step.
     */
    private var glideResumeJob: Job? = null

    /**
     * 24dp in pixels: a scroll position this close to the end counts as the bottom.
     */
    private val bottomThreshold: Int
        get() = UtilsDensity.dip2px(24f)

    /**
     * Forwards footer tab taps from the rendered footer into the view model.
     */
    private val renderHost = object : JsPageRenderCoordinator.RenderHost() {
        override fun onFooterTabSelected(index: Int) {
            viewModel.onFooterTabSelected(index)
        }
    }

    /**
     * Lottery callbacks used by the coordinator. The LotteryConfig argument is not used, since the
     * view model requests take no parameters.
     */
    private val lotteryHost = object : JsPageRenderCoordinator.LotteryHost() {
        override val activity: MainActivity?
            get() = mainActivity

        // Evaluated on each access, so it reads the current binding and needs a live view.
        override val anchorView: View
            get() = binding.recyclerView

        override fun requestPrizeInfo(config: JsPageRenderCoordinator.LotteryConfig) {
            viewModel.requestPrizeInfo()
        }

        override fun requestRaffle(config: JsPageRenderCoordinator.LotteryConfig) {
            viewModel.requestRaffle()
        }

        override fun requestUserPrizeRecord(config: JsPageRenderCoordinator.LotteryConfig) {
            viewModel.requestPrizeRecords()
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentJavascriptBinding {
        return FragmentJavascriptBinding.inflate(inflater, container, false)
    }

    override fun handleBundleArguments(bundle: Bundle) {
        // Each string argument is copied only when present and not rejected by KUtils.isNull.
        // hasTab is always stored, as "true" or "false", and getBoolean yields false when the key
        // is absent.
        bundle.getString("js")?.takeIf { !KUtils.isNull(it) }?.let { startDataMap["js"] = it }
        bundle.getString("imageUrl")?.takeIf { !KUtils.isNull(it) }?.let { startDataMap["imageUrl"] = it }
        bundle.getString("pageId")?.takeIf { !KUtils.isNull(it) }?.let { startDataMap["pageId"] = it }
        bundle.getString("url")?.takeIf { !KUtils.isNull(it) }?.let { startDataMap["url"] = it }
        startDataMap["hasTab"] = bundle.getBoolean("hasTab").toString()
    }

    override fun setTitle(): String = KUtils.getResString(com.calrorix.liqws.R.string.label_activity_3)

    override fun setBack() {
        tvBack?.visibility = View.VISIBLE
    }

    override fun initView() {
        (binding.llBottomProduct.parent as? ViewGroup)?.layoutTransition = null
        // The NestedScrollView does all scrolling and the RecyclerView lays out inside it. Its
        // scroll listener therefore drives Glide pausing and the coordinator's scroll handling.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.smartRefreshLayout.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            // Pull-to-refresh starts only when the outer scroll view is at the top; load-more is
            // always off.
            override fun canRefresh(content: View): Boolean = !binding.nestedScrollView.canScrollVertically(-1)

            override fun canLoadMore(content: View): Boolean = false
        })
        binding.tvNodata.text = KUtils.getResString(com.calrorix.liqws.R.string.label_data)
        ivRight?.apply {
            // Initial share icon visibility comes from the imageUrl argument. render overrides it
            // on every state with shareVisible.
            visibility = if (KUtils.isNull(startDataMap["imageUrl"])) View.GONE else View.VISIBLE
            setImageResource(com.calrorix.liqws.R.drawable.ic_javascript_share)
            setPadding(0, 0, 39, 0)
        }

        // Ten-span grid with 20 items prefetched and 20 views cached, using a pool shared through
        // DynamicAdapter.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 10).apply {
            initialPrefetchItemCount = 20
        }
        binding.recyclerView.setItemViewCacheSize(20)
        binding.recyclerView.setRecycledViewPool(DynamicAdapter.createRecycledViewPool())
        // Registered once per view here. resetPageForReload registers it again after release().
        pageRenderCoordinator.setLotteryHost(lotteryHost, viewLifecycleOwner)

        // Prepares the view bundle up front. The result is null while there is no MainActivity.
        obtainRenderViews()

        // Pause image loading while scrolling and resume it shortly after the scrolling stops.
        binding.nestedScrollView.setOnScrollChangeListener { v: NestedScrollView, _, scrollY, _, oldScrollY ->
            if (scrollY != oldScrollY) {
                UtilsGlide.pauseRequests()
                glideResumeJob?.cancel()
                glideResumeJob = viewLifecycleOwner.lifecycleScope.launch {
                    delay(GLIDE_RESUME_DELAY_MS.milliseconds)
                    UtilsGlide.resumeRequests()
                }
            }
            // With no child there is nothing to measure for the bottom test.
            if (v.childCount == 0) return@setOnScrollChangeListener
            // Maximum scroll offset. Example: child 3000px, viewport 1800px gives 1200. At 3x
            // density the threshold is 72px, so atBottom turns true from scrollY 1128, or whenever
            // the view cannot scroll further down.
            val measuredHeight = v.getChildAt(0).measuredHeight - v.measuredHeight
            val atBottom = !v.canScrollVertically(1) || scrollY >= measuredHeight - bottomThreshold
            pageRenderCoordinator.handleContainerScroll(scrollY, atBottom)
        }
    }

    override fun setupListeners() {
        // Asks for a reload. If the state is not marked refreshing afterwards, the indicator is
        // stopped here; otherwise render stops it once isRefresh clears.
        binding.smartRefreshLayout.setOnRefreshListener {
            viewModel.retry()
            if (!viewModel.uiState.value.isRefresh) {
                KUtils.stopRefresh(binding.smartRefreshLayout)
            }
        }
        // Tapping the empty-data view retries the load.
        binding.tvNodata.setOnClickListener { viewModel.retry() }
        ivRight?.setOnClickListener { sharePage() }
    }

    /**
     * Runs for every state. It updates the header and refresh indicator, then page content,
     * lottery, guess-like and popup. lastResponse and lastContentVersion are saved only at the
     * end, so every comparison in one pass sees the previous state.
     */
    override fun render(state: JsUiState) {
        if (state.isRefresh) {
            binding.smartRefreshLayout.autoRefreshAnimationOnly()
        } else {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }
        tvTitle?.text = if (KUtils.isNull(state.title)) {
            KUtils.getResString(com.calrorix.liqws.R.string.label_activity_3)
        } else {
            state.title
        }
        ivRight?.visibility = if (state.shareVisible) View.VISIBLE else View.GONE
        // The grid accepts touches only when a lottery config exists with hasLottery true; a null
        // config disables it.
        binding.recyclerView.setCanTouch(state.lottery.config?.hasLottery == true)

        // Without a MainActivity only the header is updated. The snapshots stay untouched, so a
        // later pass does the full work.
        val views = obtainRenderViews() ?: return
        // True on the first pass after view creation, or when the response reference differs from
        // the last one.
        val responseChanged = !renderInitialized || state.response !== lastResponse
        when {
            state.response != null || state.pageData.isNotEmpty() -> {
                // Full rebuild: the coordinator applies the response, reusing the current adapter,
                // and then the saved footer tab is selected again.
                if (responseChanged) {
                    applyRenderResult(
                        pageRenderCoordinator.applyResponse(
                            response = state.response,
                            listData = state.pageData,
                            renderViews = views,
                            renderOptions = buildRenderOptions(state),
                            existingAdapter = adapter
                        )
                    )
                    pageRenderCoordinator.restoreFooterTab(state.selectedFooterTabIndex)
                    renderInitialized = true
                } else if (state.contentVersion != lastContentVersion) {
                    applyRenderResult(
                        pageRenderCoordinator.refreshProductItems(state.pageData)
                    )
                    val footerResult = pageRenderCoordinator.rebuildFooter(state.pageData)
                    applyRenderResult(footerResult)
                    // The saved tab is clamped to the rebuilt footer; for example, index 4 with 3
                    // items becomes 2. With no visible footer, the selection goes back to tab 0.
                    if (footerResult.footerVisible && footerResult.footerItems.isNotEmpty()) {
                        pageRenderCoordinator.restoreFooterTab(
                            state.selectedFooterTabIndex.coerceIn(0, footerResult.footerItems.lastIndex)
                        )
                    } else {
                        viewModel.onFooterTabSelected(0)
                    }
                }
            }
            else -> {
                // Content vanished after a response had been shown, so the page is torn down
                // before an empty render.
                if (renderInitialized && lastResponse != null) {
                    resetPageForReload()
                }
                // The empty data is rendered only once hasLoaded is set and something changed.
                // States still loading leave the cleared page as is.
                if (state.hasLoaded && (responseChanged || state.contentVersion != lastContentVersion)) {
                    applyRenderResult(
                        pageRenderCoordinator.applyResponse(
                            response = state.response,
                            listData = state.pageData,
                            renderViews = views,
                            renderOptions = buildRenderOptions(state),
                            existingAdapter = adapter
                        )
                    )
                }
                // Marked initialized even when nothing was applied, so later passes compare
                // against this state.
                renderInitialized = true
            }
        }
        // Lottery config is pushed on every pass; it is null when the state has none.
        pageRenderCoordinator.setLotteryConfigForRender(state.lottery.config?.toRenderConfig(), state.pageData)
        // Prize data is forwarded only when a list differs. After a reset the snapshots are empty,
        // so the next non-empty lists are sent again.
        if (state.lottery.prizeInfo != lastPrizeInfo ||
            state.lottery.prizeRecords != lastPrizeRecords ||
            state.lottery.prizeImageList != lastPrizeImages
        ) {
            pageRenderCoordinator.onPrizeInfoLoaded(
                prizeInfo = state.lottery.prizeInfo,
                prizeRecord = state.lottery.prizeRecords,
                prizeImageList = state.lottery.prizeImageList
            )
            lastPrizeInfo = state.lottery.prizeInfo
            lastPrizeRecords = state.lottery.prizeRecords
            lastPrizeImages = state.lottery.prizeImageList
        }
        // Also called from onResume and on RefreshLotteryItems.
        pageRenderCoordinator.onAdapterReady()
        pageRenderCoordinator.updateGuessLikeState(
            products = state.guessLikeProducts,
            loading = state.guessLikeLoading,
            loaded = state.guessLikeLoaded
        )
        // Runs after the content so the lottery and popup anchor views already hold the current
        // page.
        startAnimationIfNeeded(state)
        showDailyPopupIfNeeded(state)
        lastResponse = state.response
        lastContentVersion = state.contentVersion
    }

    override fun handleEvent(event: Any) {
        // Base handling runs first, and event types not listed below are ignored here. ShowMessage
        // toasts only non-empty text.
        super.handleEvent(event)
        when (event) {
            is JsEvent.ShowDailyPopup -> showDailyPopup(event.images, event.storageKey)
            is JsEvent.StartLotteryAnimation -> startAnimation(event)
            is JsEvent.ShowPrizeRecords -> pageRenderCoordinator.onUserPrizeRecordLoaded(event.records)
            is JsEvent.RefreshLotteryItems -> pageRenderCoordinator.onAdapterReady()
            is JsEvent.ShowMessage -> event.message.takeIf { !KUtils.isNull(it) }?.let {
                ToastCustom.showToast(it)
            }
        }
    }

    /**
     * When content exists, re-applies the stored footer tab and adapter readiness without waiting
     * for a new state.
     */
    override fun onResume() {
        super.onResume()
        val state = viewModel.uiState.value
        if (state.pageData.isNotEmpty()) {
            pageRenderCoordinator.restoreFooterTab(state.selectedFooterTabIndex)
            pageRenderCoordinator.onAdapterReady()
        }
    }

    override fun onDestroyView() {
        // Glide is resumed so requests do not stay paused after the view is gone. The coordinator
        // is released, and the per-view snapshots are reset so the next view renders from scratch.
        // super runs last, while the binding is still in use.
        glideResumeJob?.cancel()
        UtilsGlide.resumeRequests()
        KUtils.stopRefresh(binding.smartRefreshLayout)
        pageRenderCoordinator.release()
        renderViews = null
        adapter = null
        renderInitialized = false
        lastStartedAnimationId = 0L
        lastPrizeInfo = emptyList()
        lastPrizeRecords = emptyList()
        lastPrizeImages = emptyList()
        super.onDestroyView()
    }

    /**
     * Returns every rendered view to its blank state when a response disappears. The coordinator
     * is released and given the lottery host again, the grid is detached, and the popup key is
     * cleared so the reloaded page can show its popup.
     */
    private fun resetPageForReload() {
        glideResumeJob?.cancel()
        UtilsGlide.resumeRequests()
        pageRenderCoordinator.release()
        pageRenderCoordinator.setLotteryHost(lotteryHost, viewLifecycleOwner)
        binding.recyclerView.adapter = null
        binding.recyclerView.removeAllViews()
        binding.recyclerView.visibility = View.GONE
        binding.recyclerView.setBackgroundColor(MyApplication.self.transparentColor)
        binding.recyclerView.setCanTouch(false)
        binding.nestedScrollView.scrollTo(0, 0)
        binding.llBottomProduct.removeAllViews()
        binding.llBottomProduct.visibility = View.GONE
        binding.tabsContainer.removeAllTabs()
        binding.tabsContainerS.removeAllTabs()
        binding.tabsContainer.visibility = View.GONE
        binding.tabsContainerS.visibility = View.GONE
        binding.ivBg.setImageDrawable(null)
        binding.ivBg.visibility = View.GONE
        binding.clContentOut.setBackgroundColor(MyApplication.self.transparentColor)
        binding.clContent.setBackgroundColor(MyApplication.self.transparentColor)
        binding.tvNodata.visibility = View.GONE
        adapter = null
        lastStartedAnimationId = 0L
        lastPrizeInfo = emptyList()
        lastPrizeRecords = emptyList()
        lastPrizeImages = emptyList()
        dailyPopupKeyShown = ""
    }

    /**
     * Reuses the cached bundle unless the activity or RecyclerView instance changed, then
     * refreshes every mutable field so each one points at the current binding.
     */
    private fun obtainRenderViews(): JsPageRenderCoordinator.RenderViews? {
        val activity = mainActivity ?: return null
        var views = renderViews
        if (views == null || views.activity !== activity || views.recyclerView !== binding.recyclerView) {
            views = JsPageRenderCoordinator.RenderViews(activity, binding.recyclerView)
            renderViews = views
        }
        views.lifecycleOwner = viewLifecycleOwner
        views.layoutManager = binding.recyclerView.layoutManager as? GridLayoutManager
        views.nestedScrollView = binding.nestedScrollView
        views.footerContainer = binding.llBottomProduct
        views.tabsContainer = binding.tabsContainer
        views.stickyTabsContainer = binding.tabsContainerS
        views.emptyView = binding.tvNodata
        views.backgroundImageView = binding.ivBg
        views.backgroundColorView = binding.clContentOut
        views.bannerBackgroundView = binding.ivBg
        // Three quarters of the device height, with integer division first. For example, 2400 / 4
        // * 3 = 1800, and 2402 also gives 600 * 3 = 1800.
        views.bannerGradientHeight = MyApplication.deviceHeight / 4 * 3
        views.overlayTransparentViews = listOf(binding.recyclerView, binding.clContent)
        return views
    }

    private fun buildRenderOptions(state: JsUiState): JsPageRenderCoordinator.RenderOptions {
        // The options are fixed for this page except the guess-like fields, which are copied from
        // the state.
        return JsPageRenderCoordinator.RenderOptions().apply {
            footerMode = JsPageRenderCoordinator.FooterMode.JS
            backgroundImageMode = JsPageRenderCoordinator.BackgroundImageMode.FIT_HEIGHT_WITH_BG
            stickyScrollOffset = 0
            enableFooter = true
            showAnim = false
            guessLikeProducts = state.guessLikeProducts
            guessLikeLoading = state.guessLikeLoading
            guessLikeLoaded = state.guessLikeLoaded
            host = renderHost
        }
    }

    private fun applyRenderResult(result: JsPageRenderCoordinator.RenderResult) {
        // A result without an adapter keeps the previous one.
        adapter = result.adapter ?: adapter
    }

    private fun startAnimationIfNeeded(state: JsUiState) {
        val lottery = state.lottery
        // Starts only while drawing with a non-zero id not yet started. prizeItemPosition falls
        // back to -1 without a config.
        if (!lottery.isDrawing || lottery.animationId == 0L || lottery.animationId == lastStartedAnimationId) {
            return
        }
        val config = lottery.config
        startAnimation(
            JsEvent.StartLotteryAnimation(
                animationId = lottery.animationId,
                checkId = lottery.checkId,
                prizeImages = lottery.prizeImageList,
                prizeRecords = lottery.prizeRecords,
                prizeItemPosition = config?.prizeItemPosition ?: -1
            )
        )
    }

    private fun startAnimation(event: JsEvent.StartLotteryAnimation) {
        // Shared by the state path and the StartLotteryAnimation event, so each animation id
        // starts at most once. The view model is told when the animation finishes or cannot run.
        if (event.animationId == lastStartedAnimationId) return
        lastStartedAnimationId = event.animationId
        pageRenderCoordinator.startRaffleAnimation(
            event.animationId,
            event.checkId,
            event.prizeImages,
            event.prizeRecords,
            viewModel::onLotteryAnimationFinished,
            viewModel::onLotteryAnimationUnavailable
        )
    }

    private fun showDailyPopupIfNeeded(state: JsUiState) {
        if (state.pendingDailyPopupImages.isNotEmpty()) {
            // The popup key is the request's jsUrl. A missing or empty key never shows a popup.
            val key = KUtils.emptyStringIfNull(state.request?.jsUrl)
            if (!KUtils.isNull(key) && key != dailyPopupKeyShown) {
                showDailyPopup(state.pendingDailyPopupImages, key)
            }
        }
    }

    private fun showDailyPopup(images: List<JsPageContentDetailBean>, storageKey: String) {
        // The key is recorded before showing. The view model is told the popup was shown even when
        // there is no MainActivity to display it.
        if (images.isEmpty() || KUtils.isNull(storageKey) || storageKey == dailyPopupKeyShown) return
        dailyPopupKeyShown = storageKey
        mainActivity?.let { PWJS(it).shoPopWindow(images, binding.recyclerView) }
        viewModel.onDailyPopupShown(storageKey)
    }

    private fun sharePage() {
        // Continues only when ivRight exists and AntiShake.check returns false. A missing icon or
        // a rejected check stops here.
        if (ivRight?.let { AntiShake.check(it) } != false) return
        val currentState = viewModel.uiState.value
        // Sharing needs a loaded response and an activity; otherwise the method returns silently.
        // Any exception while building the data is logged and no dialog opens.
        val response = currentState.response ?: return
        val activity = mainActivity ?: return
        try {
            val memberId = spUtils.getStringData("MemberID", "")
            val store = MyApplication.store
            // Content falls back from the state's store name to the supplier display name, then to
            // the app name.
            val storeName = currentState.storeName.takeUnless { KUtils.isNull(it) } ?: store.supplierDisplayName
            val storeId = store.ID
            val title = if (KUtils.isNull(currentState.title)) {
                KUtils.emptyStringIfNull(tvTitle?.text)
            } else {
                currentState.title
            }
            val shareData = ShareData(
                shareTitle = title,
                shareContent = storeName.takeUnless { KUtils.isNull(it) } ?: KUtils.getResString(com.calrorix.liqws.R.string.app_name),
                storeId = storeId,
                memberId = memberId
            ).apply {
                shareImgBitmap = ImageCompressor.getCacheBitmapFromView(binding.clContentOut)
                val keyWord = KUtils.retrievalKeyWord(currentState.request?.sourceUrl)
                // The page id is read under "pageid" first, then "pageID".
                val pageId = KUtils.getRetrievalId(keyWord, "pageid").let {
                    if (KUtils.isNull(it)) KUtils.getRetrievalId(keyWord, "pageID") else it
                }
                sharePageId = pageId
                // Example: page id 88 with member m1 gives
                // /pages/PromotionPage?pageid=88&ShareMemberID=m1. An empty member id adds no
                // suffix.
                shareUrl = "/pages/PromotionPage?pageid=$pageId${
                    if (KUtils.isNull(memberId)) KUtils.emptyStringIfNull(memberId) else "&ShareMemberID=$memberId"
                }"
                // A random configured share image is used when there is one. With a null or empty
                // list, hasConfigurationImage is false.
                val shareImage = KUtils.orEmpty(response.shareImageList?.toMutableList()).randomOrNull()
                if (shareImage == null) {
                    hasConfigurationImage = false
                } else {
                    shareImgUrl = shareImage.backgroundImageURL
                    imageHeight = shareImage.height
                    hasConfigurationImage = true
                }
            }
            ShareDialog(activity, 2, shareData).show()
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    private fun JsLotteryConfig.toRenderConfig(): JsPageRenderCoordinator.LotteryConfig {
        // Field-by-field copy of the state's lottery config into the coordinator's type.
        return JsPageRenderCoordinator.LotteryConfig(
            prizePromotionId = prizePromotionId,
            rafflePromotionId = rafflePromotionId,
            prizeItemPosition = prizeItemPosition,
            recordItemPosition = recordItemPosition,
            prizePaddingLeft = prizePaddingLeft,
            prizeResultTopImage = prizeResultTopImage,
            prizeResultMiddleImage = prizeResultMiddleImage,
            prizeResultBottomImage = prizeResultBottomImage,
            hasLottery = hasLottery
        )
    }

    companion object {
        /**
         * Argument keys; handleBundleArguments reads the same literal strings.
         */
        private const val ARG_JS = "js"
        private const val ARG_IMAGE_URL = "imageUrl"
        private const val ARG_PAGE_ID = "pageId"
        private const val ARG_URL = "url"
        private const val ARG_HAS_TAB = "hasTab"
        /**
         * Quiet period after the last scroll step before Glide resumes.
         */
        private const val GLIDE_RESUME_DELAY_MS = 120L

        /**
         * Null strings are stored as given, and handleBundleArguments skips them when reading.
         */
        fun newInstance(
            jsUrl: String?,
            imageUrl: String?,
            pageId: String?,
            url: String?,
            hasTab: Boolean
        ): JsFragment {
            return JsFragment().apply {
                val bundle = Bundle()
                bundle.putString(ARG_JS, jsUrl)
                bundle.putString(ARG_IMAGE_URL, imageUrl)
                bundle.putString(ARG_PAGE_ID, pageId)
                bundle.putString(ARG_URL, url)
                bundle.putBoolean(ARG_HAS_TAB, hasTab)
                arguments = bundle
            }
        }
    }
}
