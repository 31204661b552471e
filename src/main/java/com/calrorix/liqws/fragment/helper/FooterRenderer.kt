/*
 * Turns the footer content blocks of a page into one GoodsGridViewLike per block, plus two
 * mirrored tab strips (the main strip and the sticky strip), and keeps them in step as page data,
 * guess-like products, tab selection and scroll position change. A full rebuild clears all footer
 * state, collects the matching blocks, shows the UI, builds the tabs and then restores the
 * selected tab. A refresh with an unchanged footer count keeps the existing views. A tab selection
 * from either strip goes through handleTabSelected into restoreFooterTabInternal, and the
 * syncingTabs flag stops the other strip's programmatic select from re-entering. Views, options
 * and adapter are read fresh through the provider lambdas on every call.
 */
package com.calrorix.liqws.fragment.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.DynamicAdapter
import com.calrorix.liqws.callback.GoodsGridViewLikeScrollEnd
import com.calrorix.liqws.databinding.HolderItemScrollHorizontal10Binding
import com.calrorix.liqws.fragment.helper.JsPageRenderCoordinator.FooterMode
import com.calrorix.liqws.fragment.helper.JsPageRenderCoordinator.RenderOptions
import com.calrorix.liqws.fragment.helper.JsPageRenderCoordinator.RenderResult
import com.calrorix.liqws.fragment.helper.JsPageRenderCoordinator.RenderViews
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.model.JsResponse
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.view.GoodsGridViewLike
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlin.math.max

/**
 * 底部猜你喜瀑布流渲染器。
 *
 * 它负责：
 * 1. 从 JS 数据中筛出底部 contentTypeID=2108170002 的内容块。
 * 2. 为每个底部瀑布流创建 GoodsGridViewLike，并把底部 Tab 图标分别转成“未选中/选中”两套列表。
 * 3. 控制主体刷新后底部区域是否需要重建、显示或隐藏。
 * 4. 同步主底部 Tab 和吸顶 Tab 的视觉状态，并把选中事件通知给 RenderHost。
 *
 * 首页模式下只有第一个底部列表允许发起远程请求。
 */
internal class FooterRenderer(
    private val viewsProvider: () -> RenderViews?,
    private val optionsProvider: () -> RenderOptions,
    private val adapterProvider: () -> DynamicAdapter?
) {
    /**
     * Index-aligned with footerViews: entry i is the content block whose products footerViews[i]
     * shows. Both are filled in the same loop in rebuildFooterInternal and emptied by
     * clearFooterState.
     */
    private val footerItems = mutableListOf<JsPageContentBean>()
    private val footerViews = mutableListOf<GoodsGridViewLike>()
    /**
     * Normal and pressed tab icons. Every block with at least one image adds exactly one entry to
     * each list, so the two lists always have the same length.
     */
    private val tabImages = mutableListOf<JsPageContentDetailBean>()
    private val tabPressedImages = mutableListOf<JsPageContentDetailBean>()
    /**
     * Incremented for each created footer view, and never reset by clearFooterState. Each view
     * captures its own token, so host refresh and cancel callbacks from views dropped by a rebuild
     * carry different tokens than the current ones.
     */
    private var guessLikeRequestOwnerSequence = 0L

    private var selectedFooterIndex = 0
    /**
     * Re-entrancy guard: while it is true, tab-selected callbacks caused by selecting tabs in code
     * return early instead of running handleTabSelected again.
     */
    private var syncingTabs = false
    /**
     * Visibility from the last rebuild or refresh. In JS mode, resolveRebuildFooterVisibility
     * reuses it because no response is available on refresh, and loadMoreCurrentFooterInternal
     * refuses to load while it is false.
     */
    internal var lastHasFooterWaterfall = false
    /**
     * Int.MIN_VALUE means no load-more has fired yet for the current tab. It is reset on a tab
     * change and in clearFooterState.
     */
    private var lastFooterLoadTriggerScrollY = Int.MIN_VALUE

    private fun getCurrentViews(): RenderViews? = viewsProvider()

    private fun getCurrentOptions(): RenderOptions = optionsProvider()

    private fun getAdapter(): DynamicAdapter? = adapterProvider()

    /**
     * 更新猜你喜数据。
     *
     * 状态写回渲染选项，并同步到第一个底部列表；只有商品列表变化或首次加载完成时才重新设置数据。
     */
    fun updateGuessLikeState(
        products: List<ProductModel>,
        loading: Boolean,
        loaded: Boolean
    ) {
        // Identity comparison: a new list instance with equal contents counts as changed, while
        // the same instance mutated in place does not.
        val productsChanged = getCurrentOptions().guessLikeProducts !== products
        val previousLoaded = getCurrentOptions().guessLikeLoaded
        getCurrentOptions().guessLikeProducts = products
        getCurrentOptions().guessLikeLoading = loading
        getCurrentOptions().guessLikeLoaded = loaded

        // Only the first footer view receives guess-like state. With no footer views the values
        // are just stored in the options, and applyGuessLikeStateToView pushes them after the next
        // rebuild.
        footerViews.firstOrNull()?.let { view ->
            view.setRemoteLoading(loading)
            // Example: loading=false, loaded=true, the same list instance, and already loaded
            // before → only setRemoteLoading(false) runs, with no setRemoteData.
            if (!loading && loaded && (productsChanged || !previousLoaded)) {
                view.setRemoteData(products)
            }
        }
    }

    /**
     * 重新构建底部区域。
     *
     * 这个方法会过滤出底部瀑布流，构建 GoodsGridViewLike 和 Tab 数据，
     * 按需保留之前的选中 Tab，并可把页面滚回顶部。
     * 返回当前底部状态的 RenderResult。
     */
    internal fun rebuildFooterInternal(
        listData: List<JsPageContentBean>,
        hasFooterWaterfall: Boolean,
        preserveSelectedIndex: Boolean = false,
        scrollToTop: Boolean = true
    ): RenderResult {
        // Recorded before the early returns, so the no-views return still reports the requested
        // visibility to later JS-mode refreshes. The empty-footer branch below overrides it with
        // false.
        lastHasFooterWaterfall = hasFooterWaterfall

        // Captured before clearFooterState resets the index to 0.
        val previousSelectedIndex = selectedFooterIndex
        clearFooterState()

        if (!hasFooterWaterfall) {
            hideFooterUi()
            return buildResult(footerVisible = false)
        }

        // Without views, the result is returned with the footer state already cleared and the UI
        // left untouched.
        val views = getCurrentViews() ?: return buildResult(footerVisible = false)

        listData.forEachIndexed { _, bean ->
            if (bean.contentTypeID != "2108170002") return@forEachIndexed
            footerItems.add(bean)
            // footerItems.lastIndex is the index of the block just added, so view i and item i
            // line up.
            footerViews.add(createFooterView(views.activity, footerItems.lastIndex))
            // A block with no images adds no tab, and one with a single image uses its normal
            // image as the pressed image. Both image lists can then be shorter than footerItems.
            bean.listImageData.firstOrNull()?.let { tabImages.add(it) }
            if (bean.listImageData.size > 1) {
                tabPressedImages.add(bean.listImageData[1])
            } else {
                bean.listImageData.firstOrNull()?.let { tabPressedImages.add(it) }
            }
        }

        if (footerItems.isEmpty()) {
            lastHasFooterWaterfall = false
            hideFooterUi()
            return buildResult(footerVisible = false)
        }

        lastHasFooterWaterfall = true
        // Example: previous index 3, two footer blocks now → coerceIn(0, 1) gives 1.
        selectedFooterIndex = if (preserveSelectedIndex) {
            previousSelectedIndex.coerceIn(0, footerItems.lastIndex)
        } else {
            0
        }
        // Order matters. showFooterUi reads the image lists to choose the tab strip's visibility.
        // initTabLayout creates tabs with the selected icon at selectedFooterIndex. The restore
        // then selects and attaches the view, and guess-like state is applied once the first view
        // exists.
        showFooterUi()
        initTabLayout()
        restoreFooterTabInternal(selectedFooterIndex)
        applyGuessLikeStateToView()

        if (scrollToTop) {
            // Refresh-driven rebuilds pass scrollToTop=false so the reader keeps their position.
            views.nestedScrollView?.scrollTo(0, 0)
        }
        return buildResult(footerVisible = true)
    }

    /**
     * 主体刷新后同步底部区域。
     *
     * 如果底部可见性和底部项数量没有产生结构变化，只恢复当前选中 Tab，不重建底部按钮和列表；
     * 否则委托 rebuildFooterInternal 完整重建底部。
     */
    internal fun syncFooterAfterProductRefresh(listData: List<JsPageContentBean>): RenderResult {
        // In JS mode this depends on lastHasFooterWaterfall, because a product refresh carries no
        // response.
        val hasFooterWaterfall = resolveRebuildFooterVisibility(listData)
        // No footer before and none wanted now: there is nothing to rebuild or hide.
        if (!hasFooterWaterfall && footerItems.isEmpty()) {
            return buildResult()
        }

        val updatedFooterItems = extractFooterItems(listData)
        // Reuse compares counts only. Example: 3 blocks before and 3 after → the views and tabs
        // are kept, the new blocks replace footerItems, and the restore pushes their listProduct
        // into the existing views. Tab icons are not rebuilt on this path.
        if (hasFooterWaterfall && canReuseFooterViews(updatedFooterItems)) {
            footerItems.clear()
            footerItems.addAll(updatedFooterItems)
            lastHasFooterWaterfall = true
            selectedFooterIndex = selectedFooterIndex.coerceIn(0, footerItems.lastIndex)
            restoreFooterTabInternal(selectedFooterIndex)
            applyGuessLikeStateToView()
            return buildResult(footerVisible = true)
        }

        // Also reached when the footer became hidden, which clears state and hides the UI. A
        // changed count rebuilds, keeping the clamped tab index and the scroll position.
        return rebuildFooterInternal(
            listData = listData,
            hasFooterWaterfall = hasFooterWaterfall,
            preserveSelectedIndex = true,
            scrollToTop = false
        )
    }

    /**
     * Together with mainContentItems, this splits listData by the footer type ID, keeping the
     * original order in each part.
     */
    internal fun extractFooterItems(listData: List<JsPageContentBean>): List<JsPageContentBean> {
        return listData.filter { it.contentTypeID == "2108170002" }
    }

    internal fun mainContentItems(listData: List<JsPageContentBean>): List<JsPageContentBean> {
        return listData.filterNot { it.contentTypeID == "2108170002" }
    }

    internal fun canReuseFooterViews(updatedFooterItems: List<JsPageContentBean>): Boolean {
        return updatedFooterItems.isNotEmpty() &&
            footerItems.isNotEmpty() &&
            footerItems.size == updatedFooterItems.size &&
            footerViews.size == updatedFooterItems.size
    }

    /**
     * Unlike updateGuessLikeState, this always pushes the stored products when loading has
     * finished, whether or not they changed, because the view may be newly created.
     */
    internal fun applyGuessLikeStateToView() {
        val firstView = footerViews.firstOrNull() ?: return
        firstView.setRemoteLoading(getCurrentOptions().guessLikeLoading)
        if (!getCurrentOptions().guessLikeLoading && getCurrentOptions().guessLikeLoaded) {
            firstView.setRemoteData(getCurrentOptions().guessLikeProducts)
        }
    }

    /**
     * 恢复底部某个 Tab 的真实状态。
     *
     * 它会设置 selectedFooterIndex，更新主底部和吸顶 Tab 的选中视觉，按渲染模式给列表设置数据，
     * 并在 footerContainer 尚未只挂着当前列表时把它挂回 footerContainer。
     */
    internal fun restoreFooterTabInternal(index: Int) {
        // Indexes coming from tab tags or scroll-end callbacks can fall outside the footer, so
        // they are ignored here.
        if (index < 0 || index >= footerViews.size || index !in footerItems.indices) {
            return
        }

        val views = getCurrentViews() ?: return
        val footerView = footerViews[index]
        val bean = footerItems[index]
        val container = views.footerContainer
        // Computed before the write. Callers that already set selectedFooterIndex (a rebuild or
        // handleTabSelected) get false here.
        val tabChanged = selectedFooterIndex != index
        selectedFooterIndex = index
        if (tabChanged) {
            lastFooterLoadTriggerScrollY = Int.MIN_VALUE
        }
        updateAllTabVisuals(index)

        // Sets the flag before selecting, so the listeners' handleTabSelected returns at once
        // instead of calling back into this method. A tab that is already selected only fires the
        // reselect callback, which does nothing.
        if (!syncingTabs) {
            syncingTabs = true
            try {
                views.tabsContainer?.getTabAt(index)?.select()
                views.stickyTabsContainer?.getTabAt(index)?.select()
            } finally {
                syncingTabs = false
            }
        }

        when (getCurrentOptions().footerMode) {
            FooterMode.HOME -> {
                // In home mode the first list is the remote-backed one. If it already holds
                // products it only syncs the block's products; otherwise it fetches again with
                // them. Other tabs get their own index with setData.
                if (index == 0) {
                    if (footerView.hasProducts()) {
                        footerView.syncHomePrimaryTabData(bean.listProduct)
                    } else {
                        footerView.repeatGetData(bean.listProduct)
                    }
                } else {
                    footerView.setData(index, bean.listProduct)
                }
            }

            FooterMode.JS -> {
                // JS mode passes the fixed value -98 instead of the tab index.
                footerView.setData(-98, bean.listProduct)
            }
        }

        // Fast path: the container already shows only this view, so nothing is remounted.
        if (container?.childCount == 1 && container.getChildAt(0) == footerView) {
            return
        }

        // The attach runs in a lifecycle coroutine, so it is skipped entirely when there is no
        // lifecycle owner. The check is repeated after the yield because another restore may have
        // attached the view meanwhile.
        views.lifecycleOwner?.lifecycleScope?.launch {
            // 让出一次调度后再挂载底部 View。
            yield()
            try {
                val targetContainer = container ?: return@launch
                if (targetContainer.childCount == 1 && targetContainer.getChildAt(0) === footerView) {
                    return@launch
                }
                (footerView.parent as? ViewGroup)?.removeView(footerView)
                targetContainer.removeAllViews()
                targetContainer.addView(footerView)
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
    }

    /**
     * 根据滚动位置更新吸顶 Tab 的显示状态。
     *
     * 只有底部 Tab 容器已经可用、底部有瀑布流、并且滚动越过底部 Tab 位置时，
     * 才显示 stickyTabsContainer。
     */
    internal fun updateStickyTabsVisibilityInternal(scrollY: Int): Boolean {
        val views = getCurrentViews() ?: return false
        val tabsContainer = views.tabsContainer ?: return false
        val stickyTabsContainer = views.stickyTabsContainer ?: return false

        // Example: tabs top 1200, offset 100 → tabsTop 1100, so the sticky strip shows from
        // scrollY 1100 onward. A tabsTop of 0 or less never shows it.
        val tabsTop = tabsContainer.top - getCurrentOptions().stickyScrollOffset
        val shouldShowSticky = footerItems.isNotEmpty() &&
            tabsContainer.visibility == View.VISIBLE &&
            tabsTop > 0 &&
            scrollY >= tabsTop
        // 吸顶 Tab 是主底部 Tab 的复制视图；当底部没有瀑布流或主 Tab 仍隐藏时，不能提前展示。
        stickyTabsContainer.visibility = if (shouldShowSticky) View.VISIBLE else View.GONE
        return shouldShowSticky
    }

    /**
     * 请求当前底部 Tab 的下一页数据。
     *
     * 它只触发当前 GoodsGridViewLike.loadMore，不恢复底部 Tab 状态也不滚动列表；
     * 同一个 scrollY 只触发一次。返回 true 表示本次调用触发了 loadMore。
     */
    internal fun loadMoreCurrentFooterInternal(scrollY: Int): Boolean {
        if (!lastHasFooterWaterfall) return false

        // getOrNull covers a selected index beyond the current views.
        val footerView = footerViews.getOrNull(selectedFooterIndex) ?: return false

        // Example: two calls at scrollY 2400 → the first triggers loadMore and the second returns
        // false until the scroll position or the tab changes.
        if (lastFooterLoadTriggerScrollY == scrollY) {
            return false
        }

        // Recorded before loadMore runs, so a throwing loadMore also blocks a retry at the same
        // position.
        lastFooterLoadTriggerScrollY = scrollY
        return try {
            footerView.loadMore()
            true
        } catch (e: Exception) {
            KLog.eLog(e)
            false
        }
    }

    /**
     * Used when a response is at hand. JS mode needs the response's own flag, and a null response
     * gives false. Home mode only needs a footer block and enableFooter.
     */
    internal fun resolveFooterWaterfallVisibility(
        response: JsResponse?,
        listData: List<JsPageContentBean>,
        options: RenderOptions
    ): Boolean {
        val hasFooterBlock = listData.any {
            it.contentTypeID == "2108170002"
        }
        if (!hasFooterBlock || !options.enableFooter) {
            return false
        }
        return when (options.footerMode) {
            FooterMode.HOME -> true
            FooterMode.JS -> response?.hasFooterWaterfall == true
        }
    }

    /**
     * Resets only in-memory state. The footer container and tab strips keep their children until
     * hideFooterUi or initTabLayout runs.
     */
    internal fun clearFooterState() {
        footerItems.clear()
        footerViews.clear()
        tabImages.clear()
        tabPressedImages.clear()
        selectedFooterIndex = 0
        syncingTabs = false
        lastFooterLoadTriggerScrollY = Int.MIN_VALUE
    }

    internal fun createFooterView(
        activity: MainActivity,
        index: Int
    ): GoodsGridViewLike {
        val ownerToken = ++guessLikeRequestOwnerSequence
        return GoodsGridViewLike(activity).apply {
            // Only home mode wires remote requests, the tab index and the scroll-end hook. JS-mode
            // views only get setAnimCar(false).
            val isHomeMode = getCurrentOptions().footerMode == FooterMode.HOME
            setAnimCar(isHomeMode)
            if (isHomeMode) {
                // Only the first list may issue remote requests. The others show the products of
                // their own block.
                setRemoteRequestEnabled(index == 0)
                setRefreshRequest {
                    getCurrentOptions().host?.onGuessLikeRefresh(ownerToken)
                }
                setCancelRemoteRequest {
                    getCurrentOptions().host?.onGuessLikeCancel(ownerToken)
                }
                setTabIndex(index)
                // When a list scrolls to its end, the next tab is selected. This goes through the
                // tab listener, which switches the footer.
                setScrollEnd(object : GoodsGridViewLikeScrollEnd {
                    override fun scrollEnd(index: Int) {
                        selectNextTab(index)
                    }
                })
            }
        }
    }

    internal fun selectNextTab(index: Int) {
        try {
            // getTabAt returns null past the last tab, so the last list's scroll end does nothing.
            getCurrentViews()?.tabsContainer?.getTabAt(index + 1)?.select()
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    internal fun showFooterUi() {
        try {
            getCurrentViews()?.footerContainer?.visibility = View.VISIBLE
            // A hidden strip uses GONE in home mode, which collapses its space, and INVISIBLE in
            // JS mode, which keeps the space.
            val showTabs = tabImages.isNotEmpty() || tabPressedImages.isNotEmpty()
            getCurrentViews()?.tabsContainer?.visibility = if (showTabs) {
                View.VISIBLE
            } else {
                val isHomeMode = getCurrentOptions().footerMode == FooterMode.HOME
                if (isHomeMode) View.GONE else View.INVISIBLE
            }
            // The sticky strip always starts hidden; updateStickyTabsVisibilityInternal decides
            // when to show it.
            getCurrentViews()?.stickyTabsContainer?.visibility = View.GONE
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Listeners are cleared along with the tabs so no callback can reach handleTabSelected while
     * footer state is empty.
     */
    internal fun hideFooterUi(): RenderViews? {
        val views = getCurrentViews() ?: return null
        views.footerContainer?.run {
            removeAllViews()
            visibility = View.GONE
        }
        views.tabsContainer?.run {
            removeAllTabs()
            clearOnTabSelectedListeners()
            visibility = if (getCurrentOptions().footerMode == FooterMode.HOME) {
                View.GONE
            } else {
                View.INVISIBLE
            }
        }
        views.stickyTabsContainer?.run {
            removeAllTabs()
            clearOnTabSelectedListeners()
            visibility = View.GONE
        }
        return views
    }

    internal fun initTabLayout() {
        val views = getCurrentViews() ?: return
        val tabLayout = views.tabsContainer
        val stickyTabLayout = views.stickyTabsContainer
        try {
            if (tabLayout == null && stickyTabLayout == null) return
            tabLayout?.run {
                removeAllTabs()
                clearOnTabSelectedListeners()
            }
            stickyTabLayout?.run {
                removeAllTabs()
                clearOnTabSelectedListeners()
            }

            // With no icons there are no tabs. The main strip's visibility was already set by
            // showFooterUi.
            if (tabImages.isEmpty() && tabPressedImages.isEmpty()) {
                stickyTabLayout?.visibility = View.GONE
                return
            }

            val itemLen = max(tabImages.size, tabPressedImages.size)
            for (i in 0 until itemLen) {
                // Both strips get identical tabs in the same order, so an index means the same
                // footer on either strip.
                addTab(tabLayout, i)
                addTab(stickyTabLayout, i)
            }

            // Listeners are added after the tabs, so the automatic selection TabLayout makes when
            // adding the first tab fires no handleTabSelected.
            tabLayout?.addOnTabSelectedListener(buildTabListener(false))
            stickyTabLayout?.addOnTabSelectedListener(buildTabListener(true))
            updateAllTabVisuals(selectedFooterIndex)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    internal fun addTab(tabLayout: TabLayout?, index: Int) {
        if (tabLayout == null) return
        try {
            val tab = tabLayout.newTab()
            val holderItemScrollHorizontal10Binding = HolderItemScrollHorizontal10Binding.inflate(
                LayoutInflater.from(tabLayout.context),
                tabLayout,
                false
            )
            // tab.tag holds the same index, and the listeners read it back. A tab whose tag is not
            // an Int is ignored.
            holderItemScrollHorizontal10Binding.ivIcon.tag = index
            val imageUrl = resolveTabImage(index, index == selectedFooterIndex)
            if (!KUtils.isNull(imageUrl)) {
                UtilsGlide.loadBackgroundT(
                    imageUrl,
                    holderItemScrollHorizontal10Binding.ivIcon,
                    tabImages.size.coerceAtLeast(1),
                    tabLayout
                )
            }
            tab.customView = holderItemScrollHorizontal10Binding.root
            tab.tag = index
            tabLayout.addTab(tab)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    internal fun buildTabListener(fromStickyTabs        : Boolean): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val index = tab.tag as? Int ?: return
                handleTabSelected(index, fromStickyTabs                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val index = tab.tag as? Int ?: return
                // Both strips are cleared because they mirror each other, even though only one
                // strip fired the callback.
                updateSingleTabVisual(getCurrentViews()?.tabsContainer, index, false)
                updateSingleTabVisual(getCurrentViews()?.stickyTabsContainer, index, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        }
    }

    internal fun handleTabSelected(
        index: Int,
        fromStickyTabs: Boolean
    ) {
        // Returns when the counterpart strip's select below fires its own listener, since
        // syncingTabs is still true at that point.
        if (index < 0 || index >= footerItems.size || syncingTabs) return
        syncingTabs = true
        // Since selectedFooterIndex is already index, restoreFooterTabInternal sees no tab change,
        // so the load-more scroll marker is reset here when the tab changes.
        if (selectedFooterIndex != index) {
            lastFooterLoadTriggerScrollY = Int.MIN_VALUE
        }
        selectedFooterIndex = index
        try {
            updateAllTabVisuals(index)
            // Selecting the matching tab on the other strip while the flag is set keeps both
            // strips on the same index without recursion.
            val counterpart = if (fromStickyTabs) {
                getCurrentViews()?.tabsContainer
            } else {
                getCurrentViews()?.stickyTabsContainer
            }
            counterpart?.getTabAt(index)?.select()
        } catch (e: Exception) {
            KLog.eLog(e)
        } finally {
            syncingTabs = false
        }
        // Runs after the flag is cleared, then notifies the host once the view has its data.
        restoreFooterTabInternal(index)
        getCurrentOptions().host?.onFooterTabSelected(index)
        scrollToTabAnchorIfNeeded()
    }

    // 底部 Tab 被真实选中后，如果吸顶条仍处于展示状态，就把滚动重新锚到主 Tab 位置。
    internal fun scrollToTabAnchorIfNeeded() {
        val views = getCurrentViews() ?: return
        val stickyTabs = views.stickyTabsContainer ?: return
        val mainTabs = views.tabsContainer ?: return
        if (stickyTabs.visibility != View.VISIBLE) return
        try {
            // Example: main tabs top 1200, offset 100 → scroll to 1100, which is exactly the
            // threshold where updateStickyTabsVisibilityInternal still shows the sticky strip.
            views.nestedScrollView?.scrollTo(0, mainTabs.top - getCurrentOptions().stickyScrollOffset)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    internal fun updateAllTabVisuals(selectedIndex: Int) {
        // Walks the tabs, not footerItems. The selected index gets the pressed icon and every
        // other tab the normal icon, on both strips.
        val itemCount = max(tabImages.size, tabPressedImages.size)
        repeat(itemCount) { index ->
            val selected = index == selectedIndex
            updateSingleTabVisual(getCurrentViews()?.tabsContainer, index, selected)
            updateSingleTabVisual(getCurrentViews()?.stickyTabsContainer, index, selected)
        }
    }

    internal fun updateSingleTabVisual(
        tabLayout: TabLayout?,
        index: Int,
        selected: Boolean
    ) {
        if (tabLayout == null) return
        try {
            val tab = tabLayout.getTabAt(index) ?: return
            val customView = tab.customView ?: return
            // Binds to the custom view inflated in addTab rather than inflating a new one.
            val binding = HolderItemScrollHorizontal10Binding.bind(customView)
            val imageUrl = resolveTabImage(index, selected)
            if (!KUtils.isNull(imageUrl)) {
                UtilsGlide.loadBackgroundT(
                    imageUrl,
                    binding.ivIcon,
                    tabImages.size.coerceAtLeast(1),
                    tabLayout
                )
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Example: selected and a pressed icon exists → pressed URL; not selected → normal URL; index
     * beyond both lists → null, and callers skip loading when KUtils.isNull reports it.
     */
    internal fun resolveTabImage(index: Int, selected: Boolean): String? {
        return if (selected && index >= 0 && index < tabPressedImages.size) {
            tabPressedImages[index].backgroundImageURL
        } else if (index >= 0 && index < tabImages.size) {
            tabImages[index].backgroundImageURL
        } else {
            null
        }
    }

    internal fun resolveRebuildFooterVisibility(listData: List<JsPageContentBean>): Boolean {
        val hasFooterBlock = listData.any {
            it.contentTypeID == "2108170002"
        }
        if (!hasFooterBlock || !getCurrentOptions().enableFooter) {
            return false
        }
        return when (getCurrentOptions().footerMode) {
            FooterMode.HOME -> true
            // In JS mode a footer stays off on refresh if the last rebuild found none, even when
            // footer blocks are present now.
            FooterMode.JS -> lastHasFooterWaterfall
        }
    }

    /**
     * The lists are copied with toList, so a later clearFooterState does not change a result
     * already returned. footerVisible defaults to whether footer items exist.
     */
    internal fun buildResult(
        footerVisible: Boolean = footerItems.isNotEmpty(),
        refreshedProductPositions: List<Int> = emptyList()
    ): RenderResult {
        return RenderResult(
            getAdapter(),
            footerItems.toList(),
            tabImages.toList(),
            tabPressedImages.toList(),
            refreshedProductPositions.toList(),
            footerVisible,
            selectedFooterIndex
        )
    }
}
