/*
 * Drives a three-level category browser backed by one category tree. The levels are top entries,
 * left entries (children of the selected top), tabs (children of the selected left) and a right
 * list that flattens one or more left sections into title rows, each followed by its product rows.
 * start loads the tree, and processInitialData picks the initial top, left and tab. Products are
 * fetched per third-level category by getProductList and cached in place in the tree's
 * productList. Each request carries a version number, so late or cancelled responses are ignored,
 * and the whole cache expires five minutes after its first load. Scroll callbacks extend the right
 * list forward (loadMoreRightData) or backward (loadPreRightData) across sections, while the sync*
 * methods only move highlights. All state changes go through updateState, which keeps currentState
 * and the published state equal.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.model.ClassifyRightItem
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.ProductSearchByClassResponse
import com.calrorix.liqws.state.classify.ClassifyEvent
import com.calrorix.liqws.state.classify.ClassifyUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.Job

/**
 * Open so that the protected hooks for clock, store id and URLs can be overridden.
 */
open class ClassifyViewModel : BaseViewModel<ClassifyUiState, ClassifyEvent>() {

    /**
     * IDs of the currently selected top, left and tab entries; a level with no entries yields an
     * empty string.
     */
    data class CategorySelectionSnapshot(
        val classID: String = "",
        val classID2: String = "",
        val classID3: String = ""
    )

    /**
     * currentState starts equal to this, and every later change goes through updateState so the
     * two never drift apart.
     */
    override fun initUiState(): ClassifyUiState = ClassifyUiState()

    // --- 内部状态 ---
    private var currentState = ClassifyUiState()

    /**
     * -1 means nothing selected yet; resolveSelectedIndex then falls back to the entry flagged
     * isChecked, or to 0.
     */
    private var currentTopPosition = -1
    private var currentLeftPosition = -1
    private var currentTabPosition = -1

    // 保存当前母店铺id
    private var currentSupplierId: String = ""

    /**
     * Third-level IDs with a product request in flight; each caller checks this set so a category
     * is never requested twice at once.
     */
    private val pendingRequestIds = mutableSetOf<String>()
    /**
     * Latest request number per class ID. A callback applies its result only while its own number
     * is still stored here, so responses from superseded or cancelled requests are dropped.
     */
    private val productRequestVersions = mutableMapOf<String, Long>()
    /**
     * Kept so that invalidateProductCache can cancel running requests.
     */
    private val productRequestJobs = mutableMapOf<String, Job>()
    /**
     * One counter shared by all classes, so each request gets a unique number.
     */
    private var nextProductRequestVersion = 0L
    private var isCategoryRequestInFlight = false
    /**
     * Incremented by each start; only the callback whose captured value still matches applies its
     * result.
     */
    private var categoryRequestVersion: Long = 0
    /**
     * Stops onRightListScrolled from triggering a second load-more. Every completion path resets
     * it, and so does invalidateProductCache.
     */
    private var isLoadMoreInProgress = false

    /**
     * Clock value at the first successful product response since the last full invalidation. Null
     * means nothing can expire. Example: loaded at 100000 ms, checked at 400001 ms, the difference
     * 300001 exceeds the 300000 ms TTL, so the cache counts as expired.
     */
    private var productCacheLoadedAt: Long? = null

    // 记住上一次加入购物车的参数
    private var pendingCartProductId: String = ""
    private var pendingCartChangeNum: String = "0"
    private var pendingCartProduct: ProductModel? = null
    /**
     * 1 arms onLoginSuccessWhileVisible to replay the add-to-cart once; it sets -1, and
     * prepareAddToCart or resetCartAnimationState re-arm it.
     */
    private var pendingCartRequestType: Int = 1 // 1:加入购物车

    // --- 网络请求 ---
    override fun start(map: Map<String, String>) {
        // The three IDs are optional targets for the initial selection; empty values fall back to
        // the first entry at each level.
        val classID = KUtils.emptyStringIfNull(map["classID"])
        val classID2 = KUtils.emptyStringIfNull(map["classID2"])
        val classID3 = KUtils.emptyStringIfNull(map["classID3"])
        KLog.eLog("ClassifyViewModel.start called: classID=$classID, classID2=$classID2, classID3=$classID3, storeId=${getStoreId()}, map=$map")
        // Uses the store from getStoreId, otherwise the map's MainSupplierID; with neither, start
        // returns before touching any state.
        val storeId = getStoreId().takeIf { !KUtils.isNull(it) } ?: map["MainSupplierID"]
            ?.takeIf { !KUtils.isNull(it) } ?: run {
                KLog.eLog("ClassifyViewModel.start aborted: no storeId")
                return
            }
        // Remembered so getProductList can still build requests when getStoreId later yields
        // nothing usable.
        this.currentSupplierId = storeId
        // Clears every cached product list and cancels all product requests before the tree is
        // reloaded.
        invalidateProductCache(currentState.topList, true)
        isCategoryRequestInFlight = true

        // 自增版本号
        categoryRequestVersion++

        // 锁定当前世代，用于校验
        val currentVersion = categoryRequestVersion

        // 注入真实的 storeId
        val map = map + ("MainSupplierID" to storeId)

        executeNetworkRequest({
            simpleRequest<List<ClassifyModel>>(
                url = buildCategoryAllUrl(),
                params = map,
                onSuccess = { data ->
                    // 严密校验版本号
                    if (currentVersion == categoryRequestVersion) {
                        isCategoryRequestInFlight = false
                        // A null result is treated as an empty tree, which processInitialData
                        // shows as a loaded empty page.
                        processInitialData(data ?: emptyList(), classID, classID2, classID3)
                    }
                },
                showError = false,
                onError = {
                    if (currentVersion == categoryRequestVersion) {
                        isCategoryRequestInFlight = false
                        // StopRefresh is sent on failure only when a target classID was given.
                        if (classID.isNotEmpty()) sendEvent(ClassifyEvent.StopRefresh)
                    }
                },
                parseJson = { json -> FastjsonUtil.jsonToList(json.optString("Result"), ClassifyModel::class.java) }
            )
        }, false)
    }

    /**
     * resolveSelectedIndex covers positions that are -1 or stale. getOrNull turns the -1 returned
     * for an empty list into an empty ID.
     */
    fun snapshotCurrentSelection(): CategorySelectionSnapshot {
        val topIndex = resolveSelectedIndex(currentTopPosition, currentState.topList)
        val leftIndex = resolveSelectedIndex(currentLeftPosition, currentState.leftList)
        val tabIndex = resolveSelectedIndex(currentTabPosition, currentState.tabList)
        return CategorySelectionSnapshot(
            classID = KUtils.emptyStringIfNull(currentState.topList.getOrNull(topIndex)?.ID),
            classID2 = KUtils.emptyStringIfNull(currentState.leftList.getOrNull(leftIndex)?.ID),
            classID3 = KUtils.emptyStringIfNull(currentState.tabList.getOrNull(tabIndex)?.ID)
        )
    }

    /**
     * Recovery checks run in priority order. An expired cache triggers a reload; a missing tree
     * triggers a full start. A tree with an empty right list rebuilds the selected left section;
     * otherwise only the selected tab's products are refetched if they are missing.
     */
    fun recoverPageIfNeeded(map: MutableMap<String, String>) {
        if (refreshExpiredProducts()) return
        if (currentState.topList.isEmpty() || currentState.leftList.isEmpty()) {
            start(map)
            return
        }
        if (currentState.rightFlattenedList.isEmpty()) {
            val selectedLeftIndex = resolveSelectedIndex(currentLeftPosition, currentState.leftList)
            if (selectedLeftIndex == -1) {
                start(map)
            } else {
                selectLeftCategory(selectedLeftIndex, needResetFilterStatus = false)
            }
            return
        }

        requestSelectedTabProductsIfNeeded()
    }

    // 处理初次分类数据（级联定位逻辑）
    fun processInitialData(data: List<ClassifyModel>, classID: String, classID2: String, classID3: String) {
        // Clears product caches and cancels requests that belong to the previous tree before it is
        // replaced.
        invalidateProductCache(currentState.topList, true)
        // Copies are made with isChecked false so flags from earlier selections do not carry over.
        val newTopList = data.map { it.copy(isChecked = false) }.toMutableList()

        KLog.eLog("processInitialData: classID=$classID, classID2=$classID2, classID3=$classID3, topCount=${newTopList.size}, topIDs=${newTopList.map { it.ID }}")
        // An empty tree clears every list but sets hasLoaded, so the UI can tell "loaded but
        // empty" from "not loaded".
        if (newTopList.isEmpty()) {
            updateState { it.copy(
                topList = emptyList(),
                leftList = emptyList(),
                tabList = emptyList(),
                rightFlattenedList = emptyList(),
                isLoadMoreEnabled = false,
                hasLoaded = true
            ) }
            return
        }

        if (newTopList.size > 1) {
            // Ascending by orderID; sortBy is stable, so equal orderIDs keep their server order.
            newTopList.sortBy { it.orderID }
        }

        // 1. 定位一级
        val targetTopPos = if (classID.isNotEmpty()) {
            // indexOfLast means that with duplicate IDs the last match wins; for example, IDs [a,
            // b, a] and classID a give 2. No match falls back to 0.
            val match = newTopList.indexOfLast { it.ID == classID }
            if (match >= 0) match else 0
        } else 0

        KLog.eLog("targetTopPosition=$targetTopPos, matchedTopID=${newTopList.getOrNull(targetTopPos)?.ID}")

        // 标记一级
        if (targetTopPos >= 0 && targetTopPos < newTopList.size) {
            newTopList[targetTopPos] = newTopList[targetTopPos].copy(isChecked = true)
        }
        currentTopPosition = targetTopPos

        // 2. 定位二级
        val leftList = newTopList[targetTopPos].lowLevers.map { it.copy(isChecked = false) }.toMutableList()
        // The second level uses the same rule: last match, else 0.
        val targetLeftPos = if (classID2.isNotEmpty()) {
            val match = leftList.indexOfLast { it.ID == classID2 }
            if (match >= 0) match else 0
        } else 0

        // 先更新 Top 和 Left 列表，此时无论是否有数据都要更新状态
        updateState {
            // leftList must be in state before selectLeftCategoryInternal runs, because that
            // method reads currentState.leftList to build the tabs and the right list.
            it.copy(
                topList = newTopList,
                leftList = leftList,
                hasLoaded = true
            )
        }

        // 3. 触发左侧选择（这会构建 Tab 和 Right 数据）
        selectLeftCategoryInternal(targetLeftPos)

        // 4. 定位三级
        if (classID3.isNotEmpty()) {
            // selectTab scrolls the right list to this tab's title and fetches its products if
            // they are missing; an unmatched classID3 selects tab 0.
            val targetTabPos = currentState.tabList.indexOfLast { it.ID == classID3 }.takeIf { it >= 0 } ?: 0
            selectTab(targetTabPos)
        }

        // 5. 处理加载更多状态
        val isListFull = currentLeftPosition < currentState.leftList.size - 1 || currentTopPosition < currentState.topList.size - 1
        updateState { it.copy(isLoadMoreEnabled = isListFull) }
    }

    // 全局 Top 选择器
    fun selectTopCategory(position: Int, isScrollToBottom: Boolean = false) {
        val mutableTopList = currentState.topList.toMutableList()
        if (position !in mutableTopList.indices) return

        val oldIndex = currentTopPosition
        // The expiry check runs first; when it returns true, the whole cache has already been
        // cleared.
        val hasExpired = invalidateExpiredProducts()

        // Reselecting the current top without scroll-to-bottom does nothing unless the cache
        // expired, in which case the current section is reloaded.
        if (oldIndex == position && !isScrollToBottom) {
            if (hasExpired) reloadSelectedProducts()
            return
        }

        // Moving to a different top drops that top's cached products and cancels its requests, so
        // its sections are fetched fresh. This is skipped when expiry has already cleared
        // everything.
        if (oldIndex != position && !hasExpired) {
            invalidateProductCache(listOf(mutableTopList[position]), false)
        }

        if (oldIndex in mutableTopList.indices) {
            mutableTopList[oldIndex] = mutableTopList[oldIndex].copy(isChecked = false)
        }
        if (position in mutableTopList.indices) {
            mutableTopList[position] = mutableTopList[position].copy(isChecked = true)
        }

        currentTopPosition = position
        updateState { it.copy(topList = mutableTopList) }
        sendEvent(ClassifyEvent.TopCategoryChangedEvent)
        sendEvent(ClassifyEvent.ScrollToTop(position))

        // 切换 Top 后，重置左侧列表并执行选择
        val newLeftList = mutableTopList[position].lowLevers.map { it.copy() }.toMutableList()
        // The new left list holds copies of the new top's children; their isChecked flags are set
        // by selectLeftCategoryInternal.
        updateState { it.copy(leftList = newLeftList) }

        // Scrolling to the bottom selects the last left entry, so the previous section is shown
        // from its end. With no left entries this is -1 and selectLeftCategoryInternal clears the
        // tabs and the right list and returns early.
        val targetLeftPos = if (isScrollToBottom) newLeftList.size - 1 else 0
        // needResetFilterStatus = true clears sortType, so a new top starts unsorted.
        selectLeftCategory(position = targetLeftPos, isScrollToBottom = isScrollToBottom, append = false, prepend = false, needResetFilterStatus = true)
    }

    // 左侧选择器：核心数据加载入口
    fun selectLeftCategory(
        position: Int,
        isScrollToBottom: Boolean = false,
        append: Boolean = false,
        prepend: Boolean = false,
        needResetFilterStatus: Boolean = true
    ) {
        // After expiry the existing product rows are gone, so append and prepend turn into a full
        // rebuild.
        val hasExpired = invalidateExpiredProducts()
        selectLeftCategoryInternal(
            targetIndex = position,
            isToBottom = isScrollToBottom,
            isAppend = append && !hasExpired,
            isPrepend = prepend && !hasExpired,
            needResetFilterStatus = needResetFilterStatus
        )
    }

    /**
     * Builds the right-list section for one left entry: a title per child, followed by that
     * child's cached products. Missing products are fetched only for the first child, or for every
     * child when prepending. The section is then prepended, appended or used to replace the list,
     * and the following left entry's products are preloaded.
     */
    private fun selectLeftCategoryInternal(
        targetIndex: Int,
        isToBottom: Boolean = false,
        isAppend: Boolean = false,
        isPrepend: Boolean = false,
        needResetFilterStatus: Boolean = true
    ) {
        val leftList = currentState.leftList
        // A top-level entry with no left entries shows no tabs and no products.
        if (leftList.isEmpty()) {
            // A top-level entry without left entries shows no tabs and no products of the previous one.
            updateState { it.copy(tabList = emptyList(), rightFlattenedList = emptyList()) }
            return
        }

        // Clamps into range; for a list of 4, target 7 becomes 3 and -1 becomes 0.
        val safeTargetIndex = when {
            targetIndex < 0 -> 0
            targetIndex >= leftList.size -> leftList.size - 1
            else -> targetIndex
        }

        // Append and prepend come from scrolling across sections, so they leave the left highlight
        // and currentLeftPosition unchanged.
        if (!isAppend && !isPrepend) {
            currentLeftPosition = safeTargetIndex
            val newLeftList = leftList.mapIndexed { index, item ->
                when {
                    index == safeTargetIndex -> item.copy(isChecked = true)
                    item.isChecked -> item.copy(isChecked = false)
                    else -> item
                }
            }.toMutableList()

            if (needResetFilterStatus) {
                updateState { it.copy(leftList = newLeftList, sortType = "") }
            } else {
                updateState { it.copy(leftList = newLeftList) }
            }

            sendEvent(ClassifyEvent.ScrollToLeft(safeTargetIndex))
        }

        val targetLevel1 = currentState.leftList[safeTargetIndex]
        val l1Index = currentTopPosition
        val newRightItems = mutableListOf<ClassifyRightItem>()

        if (targetLevel1.lowLevers.isNotEmpty()) {
            targetLevel1.lowLevers.forEachIndexed { l2Index, l2Item ->
                newRightItems.add(ClassifyRightItem.TitleItem(l1Index, safeTargetIndex, l2Index, l2Item.className, l2Item.ID))
                if (l2Item.productList.isNotEmpty()) {
                    l2Item.productList.forEach { product ->
                        newRightItems.add(ClassifyRightItem.ProductItem(l1Index, safeTargetIndex, l2Index, product))
                    }
                } else {
                    // A prepended section is shown from its end, so all of its empty children are
                    // requested, not just the first.
                    if (isPrepend || l2Index == 0) {
                        if (!pendingRequestIds.contains(l2Item.ID)) {
                            getProductList(targetLevel1.ID, l2Item.ID)
                        }
                    }
                }
            }
        }

        val existingRight = currentState.rightFlattenedList.toMutableList()

        // Scrolling to newRightItems.size keeps the previously first row in view. With 5 new rows,
        // the old first row now sits at index 5.
        if (isPrepend) {
            existingRight.addAll(0, newRightItems)
            updateState { it.copy(rightFlattenedList = existingRight) }
            sendEvent(ClassifyEvent.ScrollToRight(newRightItems.size))
        } else if (isAppend) {
            existingRight.addAll(newRightItems)
            updateState { it.copy(rightFlattenedList = existingRight) }
        } else {
            // A full replace rebuilds the tabs, sets load-more from hasNextRightSection and
            // selects the last tab when scrolling to the bottom, otherwise the first. The final
            // ScrollToRight is sent after selectTab's own scroll event.
            val newTabList = targetLevel1.lowLevers.map { it.copy() }.toMutableList()
            val hasMore = hasNextRightSection(l1Index, safeTargetIndex)
            updateState { it.copy(tabList = newTabList, rightFlattenedList = newRightItems, isLoadMoreEnabled = hasMore) }
            selectTab(if (isToBottom) newTabList.size - 1 else 0)
            sendEvent(ClassifyEvent.ScrollToRight(if (isToBottom) newRightItems.size - 1 else 0))
        }

        // Preloads the next section's products so a later load-more can show them at once.
        preloadNextLeftCategoryProducts(l1Index, safeTargetIndex)
    }

    fun selectTab(position: Int) {
        // On expiry the current section is rebuilt and the requested tab is selected again through
        // reloadSelectedProducts.
        if (invalidateExpiredProducts()) {
            reloadSelectedProducts(targetTabIndex = position)
            return
        }
        sendEvent(ClassifyEvent.StopRefresh)
        val currentTabList = currentState.tabList
        // With an empty tab list, a positive position is kept as given; only currentTabPosition
        // changes.
        val safeIndex = when {
            position < 0 -> 0
            currentTabList.isNotEmpty() && position >= currentTabList.size -> currentTabList.size - 1
            else -> position
        }
        currentTabPosition = safeIndex
        if (currentTabList.isNotEmpty()) {
            val newTabList = currentTabList.mapIndexed { index, tab ->
                when {
                    index == safeIndex -> tab.copy(isChecked = true)
                    tab.isChecked -> tab.copy(isChecked = false)
                    else -> tab
                }
            }.toMutableList()
            updateState { it.copy(tabList = newTabList) }
            sendEvent(ClassifyEvent.ScrollToTab(safeIndex))

            val targetTab = newTabList[safeIndex]
            // -1 when the tab's section is not in the right list, in which case no scroll is sent.
            val scrollPos = currentState.rightFlattenedList.indexOfFirst {
                it is ClassifyRightItem.TitleItem && it.classId == targetTab.ID
            }
            if (scrollPos != -1) sendEvent(ClassifyEvent.ScrollToRight(scrollPos))

            if (targetTab.productList.isEmpty()) {
                // FClassID is the current left entry's ID; getProductList ignores the call if a
                // request for this tab is already pending.
                getProductList(currentLevel2Id(), targetTab.ID)
            }
        }
    }

    /**
     * Used by recoverPageIfNeeded. showError = false keeps a failure from sending StopRefresh.
     */
    private fun requestSelectedTabProductsIfNeeded() {
        val tabList = currentState.tabList
        if (tabList.isEmpty()) return
        val tabIndex = resolveSelectedIndex(currentTabPosition, tabList)
        val selectedTab = tabList.getOrNull(tabIndex) ?: return
        if (selectedTab.ID.isEmpty()) return
        if (selectedTab.productList.isEmpty() && !pendingRequestIds.contains(selectedTab.ID)) {
            getProductList(currentLevel2Id(), selectedTab.ID, showError = false)
        }
    }

    /**
     * Fetches the sellable products of one third-level category (classId) under its parent
     * (FClassID). Results go through handleProductListSuccess into the tree cache and the right
     * list, and bookkeeping is cleared by finishProductRequest.
     */
    fun getProductList(FClassID: String, classId: String, showError: Boolean = true) {
        if (pendingRequestIds.contains(classId)) return

        // With neither a store from getStoreId nor a remembered supplier ID, no request is made
        // and nothing is marked pending.
        val currentStoreId = getStoreId().takeIf { !KUtils.isNull(it) } ?: currentSupplierId.takeIf { it.isNotBlank() } ?: return

        // The version is registered before the request starts, so both callbacks can tell whether
        // they are still current.
        val requestVersion = ++nextProductRequestVersion
        productRequestVersions[classId] = requestVersion
        pendingRequestIds.add(classId)

        val requestJob = executeNetworkRequest({
            val paramMap = mutableMapOf<String, String>(
                "MainSupplierID" to currentStoreId,
                "ClassID" to classId,
                "PageSize" to "1000",
                "FClassID" to FClassID
            )

            simpleRequest<ProductSearchByClassResponse?>(
                url = buildProductCategoryUrl(),
                params = paramMap,
                onSuccess = { data ->
                    if (productRequestVersions[classId] == requestVersion) {
                        finishProductRequest(classId)
                        if (data != null) {
                            // Set only on the first success after an invalidation; later responses
                            // do not extend the TTL, so the cache expires five minutes after its
                            // first load.
                            if (productCacheLoadedAt == null) {
                                productCacheLoadedAt = productCacheTimeMillis()
                            }
                            handleProductListSuccess(data, classId)
                        } else {
                            isLoadMoreInProgress = false
                            if (showError) sendEvent(ClassifyEvent.StopRefresh)
                        }
                    }
                },
                showError = false,
                onError = {
                    if (productRequestVersions[classId] == requestVersion) {
                        finishProductRequest(classId)
                        isLoadMoreInProgress = false
                        if (showError) sendEvent(ClassifyEvent.StopRefresh)
                    }
                },
                parseJson = { json ->
                    val response = FastjsonUtil.jsonToBean(json.optString("Result"), ProductSearchByClassResponse::class.java)
                    // 过滤不可售、无库存或无 ID 的商品
                    response?.productList
                        ?.removeAll { product ->
                            "Y" != product.isSell || product.stock < 1 || KUtils.isNull(product.ID)
                        }
                    response
                }
            )
        }, false)
        // Stored after executeNetworkRequest returns, so invalidateProductCache can cancel it;
        // finishProductRequest removes it.
        productRequestJobs[classId] = requestJob
    }

    /**
     * Writes the fetched products into the tree and then replaces only this leaf's rows in the
     * right list.
     */
    private fun handleProductListSuccess(data: ProductSearchByClassResponse, reqId: String) {
        pendingRequestIds.remove(reqId)

        // If the leaf is not in the tree, the response list itself is used for the rows.
        var finalProducts = data.productList

        // 1. 更新 Model 数据源
        for (l1 in currentState.topList) {
            // Replaces the leaf's productList in place, so the cache survives later rebuilds of
            // the right list.
            for (l2 in l1.lowLevers) {
                val targetL3 = l2.lowLevers.find { it.ID == reqId }
                if (targetL3 != null) {
                    targetL3.productList.clear()
                    targetL3.productList.addAll(data.productList)
                    finalProducts = targetL3.productList
                    break
                }
            }
        }

        // 2. 更新 Tab 状态并保留当前用户选择的排序类型
        currentState.sortType.toIntOrNull()?.let { sortRightClassifyListInternal(it, rebuildList = false) }

        // 3. 精确替换 Right 数据源中对应的商品部分
        val newList = currentState.rightFlattenedList.toMutableList()
        // The sort just above keeps the user's chosen order (an empty sortType parses to null and
        // skips it). It uses rebuildList = false, so only this leaf's rows are patched here
        // instead of rebuilding the whole section.
        val titleIdx = newList.indexOfFirst { it is ClassifyRightItem.TitleItem && it.classId == reqId }

        // If the leaf's title is not in the right list, only the tree cache changes; its rows
        // appear when the section is built later.
        if (titleIdx != -1) {
            val titleItem = newList[titleIdx] as ClassifyRightItem.TitleItem
            val oldProductCount = mutableListOf<ClassifyRightItem>()

            var i = titleIdx + 1
            // The old rows are the contiguous ProductItems right after the title whose three
            // indices match the title's indices.
            while (i < newList.size) {
                val item = newList[i]
                if (item is ClassifyRightItem.ProductItem &&
                    item.level1Index == titleItem.level1Index &&
                    item.level2Index == titleItem.level2Index &&
                    item.level3Index == titleItem.level3Index) {
                    oldProductCount.add(item)
                } else {
                    break
                }
                i++
            }
            newList.removeAll(oldProductCount)

            val newProductItems = finalProducts.map {
                ClassifyRightItem.ProductItem(titleItem.level1Index, titleItem.level2Index, titleItem.level3Index, it)
            }

            if (newProductItems.isNotEmpty()) {
                // The new rows are inserted directly after the title.
                val currentTitlePos = newList.indexOfFirst { it is ClassifyRightItem.TitleItem && it.classId == reqId }
                if (currentTitlePos != -1) {
                    newList.addAll(currentTitlePos + 1, newProductItems)
                }
            }
            updateState { it.copy(rightFlattenedList = newList) }
        }

        // Sent even when the title was not found.
        sendEvent(ClassifyEvent.FinishRefresh)
        isLoadMoreInProgress = false
    }

    /**
     * Moves the top highlight without loading data. The left list is reset to unchecked children
     * and currentLeftPosition to -1, so later lookups resolve the left entry through
     * resolveSelectedIndex.
     */
    fun syncTopState(position: Int) {
        val topList = currentState.topList
        if (topList.isEmpty()) return
        val safeIndex = when {
            position < 0 -> 0
            position >= topList.size -> topList.size - 1
            else -> position
        }
        val oldIndex = currentTopPosition
        if (oldIndex == safeIndex) return

        currentTopPosition = safeIndex
        val updatedTopList = topList.mapIndexed { index, item ->
            when {
                index == oldIndex -> item.copy(isChecked = false)
                index == safeIndex -> item.copy(isChecked = true)
                else -> item
            }
        }.toMutableList()
        updateState { it.copy(topList = updatedTopList) }
        sendEvent(ClassifyEvent.ScrollToTop(safeIndex))

        val newLeftList = updatedTopList[safeIndex].lowLevers.map { it.copy(isChecked = false) }.toMutableList()
        updateState { it.copy(leftList = newLeftList) }
        currentLeftPosition = -1
    }

    /**
     * Moves the left highlight and rebuilds the tabs with the first one checked; the right list is
     * left untouched.
     */
    fun syncLeftState(position: Int) {
        val leftList = currentState.leftList
        if (leftList.isEmpty()) return
        val safeIndex = when {
            position < 0 -> 0
            position >= leftList.size -> leftList.size - 1
            else -> position
        }
        val oldIndex = currentLeftPosition
        if (oldIndex == safeIndex) return

        currentLeftPosition = safeIndex
        val updatedLeftList = leftList.mapIndexed { index, item ->
            when {
                index == oldIndex -> item.copy(isChecked = false)
                index == safeIndex -> item.copy(isChecked = true)
                else -> item
            }
        }.toMutableList()
        updateState { it.copy(leftList = updatedLeftList) }
        sendEvent(ClassifyEvent.ScrollToLeft(safeIndex))

        val newTabList = updatedLeftList[safeIndex].lowLevers.mapIndexed { index, item ->
            item.copy(isChecked = (index == 0))
        }.toMutableList()
        updateState { it.copy(tabList = newTabList) }
        // 切换二级后，默认选择第一个三级
        currentTabPosition = 0
        sendEvent(ClassifyEvent.ScrollToTab(0))
    }

    /**
     * Moves only the tab highlight; no fetch and no right-list scroll.
     */
    fun syncTabState(position: Int) {
        val tabList = currentState.tabList
        if (tabList.isEmpty()) return

        val safeIndex = when {
            position < 0 -> 0
            position >= tabList.size -> tabList.size - 1
            else -> position
        }

        val oldIndex = currentTabPosition
        if (oldIndex == safeIndex) return

        currentTabPosition = safeIndex

        // 更新三级列表的选中状态
        val updatedTabList = tabList.mapIndexed { index, item ->
            when {
                index == oldIndex -> item.copy(isChecked = false)
                index == safeIndex -> item.copy(isChecked = true)
                else -> item
            }
        }.toMutableList()

        updateState { it.copy(tabList = updatedTabList) }
        sendEvent(ClassifyEvent.ScrollToTab(safeIndex))
    }

    /**
     * Only leaves under the current left list are found; any other classId is ignored.
     */
    fun checkAndLoadProductList(classId: String) {
        if (refreshExpiredProducts()) return
        if (pendingRequestIds.contains(classId)) return
        // 查找这个 classId 对应的三级分类
        val targetMiddle = currentState.leftList.find { middle ->
            middle.lowLevers.any { it.ID == classId }
        }
        if (targetMiddle != null) {
            val targetLeaf = targetMiddle.lowLevers.find { it.ID == classId }
            if (targetLeaf != null && targetLeaf.productList.isEmpty()) {
                getProductList(targetMiddle.ID, classId)
            }
        }
    }

    /**
     * The next left entry is the following one under the same top, otherwise the first left entry
     * of the very next top. Empty tops are not skipped. Example: at left 2 of 3 under top 0, the
     * next entry is top 1's first left entry if top 1 has children, else nothing is preloaded.
     */
    fun preloadNextLeftCategoryProducts(currentL1Index: Int, currentL2Index: Int) {
        if (refreshExpiredProducts()) return
        val topList = currentState.topList
        if (topList.isNotEmpty()) {
            // 计算下一个二级分类：当前一级的下一个，否则下一个一级的第一个
            var nextLeftCategory: ClassifyModel? = null
            if (currentL1Index in topList.indices) {
                val nextL2Index = currentL2Index + 1
                if (nextL2Index < topList[currentL1Index].lowLevers.size) {
                    nextLeftCategory = topList[currentL1Index].lowLevers[nextL2Index]
                } else {
                    val nextL1Index = currentL1Index + 1
                    if (nextL1Index < topList.size && topList[nextL1Index].lowLevers.isNotEmpty()) {
                        nextLeftCategory = topList[nextL1Index].lowLevers.first()
                    }
                }
            }

            // 预加载下一个二级分类下的三级商品
            if (nextLeftCategory != null) {
                for (category in nextLeftCategory.lowLevers) {
                    if (category.productList.isEmpty() && !pendingRequestIds.contains(category.ID)) {
                        getProductList(nextLeftCategory.ID, category.ID, showError = false)
                    }
                }
            }
        }
    }

    /**
     * sortType is stored first, then each tab's products are sorted and the section is rebuilt.
     */
    fun applySortBySales() {
        updateState { it.copy(sortType = "1") }
        sortRightClassifyListInternal(1)
    }

    fun applySortByPreferential() {
        updateState { it.copy(sortType = "2") }
        sortRightClassifyListInternal(2)
    }

    /**
     * Toggles between "3" (ascending price) and "4" (descending); from any other sort type it
     * starts at "3".
     */
    fun toggleSortByPrice() {
        val currentSort = currentState.sortType
        val nextSort = if (currentSort == "3" || currentSort == "4") {
            if (currentSort == "3") "4" else "3"
        } else {
            "3"
        }
        updateState { it.copy(sortType = nextSort) }
        sortRightClassifyListInternal(nextSort.toInt())
    }

    /**
     * Sorts each tab's productList in place by sales (1), by discount (2) or by price (3
     * ascending, 4 descending). Discount is memberPrice minus promotionPrice when a promotion
     * price exists, otherwise 0; for example, member 10 and promotion 8 give 2. The price used is
     * promotionPrice when positive, otherwise memberPrice.
     */
    private fun sortRightClassifyListInternal(sortType: Int, rebuildList: Boolean = true) {
        val tabList = currentState.tabList.toMutableList()
        if (tabList.isEmpty()) return

        tabList.forEachIndexed { _, classify ->
            when (sortType) {
                1 -> classify.productList.sortByDescending { it.saleCount }
                2 -> classify.productList.sortByDescending {
                    val discount = if (it.promotionPrice > 0) it.memberPrice - it.promotionPrice else 0.0
                    discount
                }
                3, 4 -> classify.productList.sortWith { p1, p2 ->
                    val price1 = if (p1.promotionPrice > 0) p1.promotionPrice else p1.memberPrice
                    val price2 = if (p2.promotionPrice > 0) p2.promotionPrice else p2.memberPrice
                    if (sortType == 3) price1.compareTo(price2) else price2.compareTo(price1)
                }
            }
        }

        updateState { it.copy(tabList = tabList) }

        if (rebuildList) {
            // Rebuilds the current section so the rows follow the new order; a currentLeftPosition
            // of -1 is clamped to 0.
            selectLeftCategory(currentLeftPosition, needResetFilterStatus = false)
        }
    }

    /**
     * Stores the add-to-cart arguments so they can be replayed after login.
     */
    fun prepareAddToCart(id: String, changeNum: String, product: ProductModel?) {
        this.pendingCartProductId = id
        this.pendingCartChangeNum = changeNum
        this.pendingCartProduct = product
        this.pendingCartRequestType = 1
    }

    fun onLoginSuccessWhileVisible() {
        // Sends the replay once, then disarms it until it is re-armed.
        if (pendingCartRequestType == 1) {
            pendingCartRequestType = -1
            sendEvent(ClassifyEvent.ExecuteAddToCart(
                productId = pendingCartProductId,
                changeNum = pendingCartChangeNum,
                promotionId = pendingCartProduct?.promotionID ?: "",
                isSPU = pendingCartProduct?.isSPU ?: "",
                mainSupplierId = pendingCartProduct?.mainSupplierID ?: ""
            ))
        }
    }

    /**
     * Re-arms the replay using the previously stored arguments.
     */
    fun resetCartAnimationState() {
        pendingCartRequestType = 1
    }

    /**
     * Refresh is enabled once the first visible row belongs to any section other than top 0 / left
     * 0, so a pull-down can reveal the previous section through loadPreRightData.
     */
    fun onRightListScrolled(firstVisiblePosition: Int, lastVisiblePosition: Int, totalItems: Int) {
        val firstVisibleItem = currentState.rightFlattenedList.getOrNull(firstVisiblePosition)
        val shouldEnableRefresh = when (firstVisibleItem) {
            is ClassifyRightItem.TitleItem -> firstVisibleItem.level1Index > 0 || firstVisibleItem.level2Index > 0
            is ClassifyRightItem.ProductItem -> firstVisibleItem.level1Index > 0 || firstVisibleItem.level2Index > 0
            else -> false
        }

        if (shouldEnableRefresh != currentState.isRefreshEnabled) {
            updateState { it.copy(isRefreshEnabled = shouldEnableRefresh) }
        }

        if (totalItems == 0) return

        // Triggers within two rows of the end; for example, 20 rows with row 18 visible starts a
        // load.
        if (lastVisiblePosition >= totalItems - 2 && currentState.isLoadMoreEnabled && !isLoadMoreInProgress) {
            isLoadMoreInProgress = true
            loadMoreRightData()
        }
    }

    /**
     * Appends the next section after the last row: the next left entry under the same top, else
     * the first left entry of the next non-empty top. Otherwise load-more is switched off. Every
     * path resets isLoadMoreInProgress.
     */
    fun loadMoreRightData() {
        if (refreshExpiredProducts()) return
        val lastItem = currentState.rightFlattenedList.lastOrNull()
        if (lastItem == null) {
            isLoadMoreInProgress = false
            updateState { it.copy(isLoadMoreEnabled = false) }
            return
        }
        // The when in loadPreRightData is exhaustive over TitleItem and ProductItem, so the cast
        // here covers the other case.
        val lastL2Index = lastItem.let { if (it is ClassifyRightItem.TitleItem) it.level2Index else (it as ClassifyRightItem.ProductItem).level2Index }
        val lastL1Index = lastItem.let { if (it is ClassifyRightItem.TitleItem) it.level1Index else (it as ClassifyRightItem.ProductItem).level1Index }

        val topList = currentState.topList
        if (topList.isEmpty() || lastL1Index !in topList.indices) {
            isLoadMoreInProgress = false
            updateState { it.copy(isLoadMoreEnabled = false) }
            return
        }

        val l1Item = topList[lastL1Index]
        // Example: the last row from left 1 of 4 appends left 2, and load-more stays on while left
        // 3 or a later non-empty top exists.
        if (lastL2Index != -1 && lastL2Index < l1Item.lowLevers.size - 1) {
            appendRightDataFor(lastL1Index, lastL2Index + 1)
            isLoadMoreInProgress = false
            updateState { it.copy(isLoadMoreEnabled = hasNextRightSection(lastL1Index, lastL2Index + 1)) }
            return
        }

        val nextL1Index = findNextNonEmptyL1Index(lastL1Index + 1)
        if (nextL1Index != -1) {
            appendRightDataFor(nextL1Index, 0)
            isLoadMoreInProgress = false
            updateState { it.copy(isLoadMoreEnabled = hasNextRightSection(nextL1Index, 0)) }
        } else {
            isLoadMoreInProgress = false
            updateState { it.copy(isLoadMoreEnabled = false) }
        }
    }

    /**
     * Builds one section the same way as selectLeftCategoryInternal, fetches only its first leaf
     * when empty, appends it and preloads the following section.
     */
    private fun appendRightDataFor(l1Index: Int, l2Index: Int) {
        val topList = currentState.topList
        if (l1Index !in topList.indices || l2Index !in topList[l1Index].lowLevers.indices) return
        val l1Item = topList[l1Index]
        val l2Item = l1Item.lowLevers[l2Index]
        val newRightItems = mutableListOf<ClassifyRightItem>()

        l2Item.lowLevers.forEachIndexed { l3Index, l3Item ->
            newRightItems.add(ClassifyRightItem.TitleItem(l1Index, l2Index, l3Index, l3Item.className, l3Item.ID))
            if (l3Item.productList.isNotEmpty()) {
                l3Item.productList.forEach { product ->
                    newRightItems.add(ClassifyRightItem.ProductItem(l1Index, l2Index, l3Index, product))
                }
            } else {
                if (l3Index == 0 && !pendingRequestIds.contains(l3Item.ID)) {
                    getProductList(l2Item.ID, l3Item.ID)
                }
            }
        }

        if (newRightItems.isNotEmpty()) {
            val existingList = currentState.rightFlattenedList.toMutableList()
            existingList.addAll(newRightItems)
            updateState { it.copy(rightFlattenedList = existingList) }
        }

        preloadNextLeftCategoryProducts(l1Index, l2Index)
    }

    // 辅助方法：查找下一个非空的 Level 1 Index
    private fun findNextNonEmptyL1Index(startIndex: Int): Int {
        val topList = currentState.topList
        if (topList.isEmpty()) return -1
        for (i in startIndex until topList.size) {
            if (topList[i].lowLevers.isNotEmpty()) return i
        }
        return -1
    }

    // 辅助方法：判断是否还有下一个右侧区块
    private fun hasNextRightSection(l1Index: Int, l2Index: Int): Boolean {
        val topList = currentState.topList
        if (l1Index !in topList.indices) return false
        return (l2Index + 1 < topList[l1Index].lowLevers.size) || (findNextNonEmptyL1Index(l1Index + 1) != -1)
    }

    // 辅助方法：获取当前二级分类id
    private fun currentLevel2Id(): String {
        val leftIndex = resolveSelectedIndex(currentLeftPosition, currentState.leftList)
        return currentState.leftList.getOrNull(leftIndex)?.ID.orEmpty()
    }

    /**
     * Prefers the stored position, then the checked entry, then 0; -1 only for an empty list.
     */
    private fun resolveSelectedIndex(currentIndex: Int, list: List<ClassifyModel>): Int {
        if (list.isEmpty()) return -1
        if (currentIndex in list.indices) return currentIndex
        val checkedIndex = list.indexOfFirst { it.isChecked }
        return if (checkedIndex != -1) checkedIndex else 0
    }

    /**
     * Reveals the previous section. For left index > 0 it prepends the previous left entry of the
     * same top. At the first left entry of a later top, it switches to the previous top scrolled
     * to its bottom, which replaces the list. At the very start it only stops the refresh.
     */
    fun loadPreRightData() {
        if (refreshExpiredProducts()) return
        val firstItem = currentState.rightFlattenedList.firstOrNull()
        if (firstItem == null) {
            sendEvent(ClassifyEvent.StopRefresh)
            return
        }
        val currentL2 = when (firstItem) {
            is ClassifyRightItem.TitleItem -> firstItem.level2Index
            is ClassifyRightItem.ProductItem -> firstItem.level2Index
        }
        if (currentL2 > 0) {
            selectLeftCategory(currentL2 - 1, isScrollToBottom = true, append = false, prepend = true)
            sendEvent(ClassifyEvent.FinishRefresh)
        } else if (currentTopPosition > 0) {
            selectTopCategory(currentTopPosition - 1, isScrollToBottom = true)
            sendEvent(ClassifyEvent.FinishRefresh)
        } else {
            sendEvent(ClassifyEvent.StopRefresh)
        }
    }

    /**
     * elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so the TTL is
     * measured in real time.
     */
    protected open fun productCacheTimeMillis(): Long = SystemClock.elapsedRealtime()

    protected open fun getStoreId(): String = MyApplication.store.ID

    protected open fun buildCategoryAllUrl(): String {
        return MyApplication.myConfig.urlAPIFormat("api/Supplier/SupplierClassShowListGet")
    }

    protected open fun buildProductCategoryUrl(): String {
        return MyApplication.myConfig.urlAPIFormat("api/Product/ProductSearchByClassID")
    }

    /**
     * Clears all three bookkeeping entries for a finished request.
     */
    private fun finishProductRequest(classId: String) {
        pendingRequestIds.remove(classId)
        productRequestVersions.remove(classId)
        productRequestJobs.remove(classId)
    }

    /**
     * With clearAllRequests, every tracked request is cancelled and all product rows are removed.
     * Otherwise only requests whose IDs lie in the given subtrees are cancelled, and only rows
     * whose top's ID is among them are removed. Title rows always stay.
     */
    private fun invalidateProductCache(categories: List<ClassifyModel>, clearAllRequests: Boolean) {
        val invalidatedIds = mutableSetOf<String>()
        categories.forEach { category ->
            collectInvalidatedIds(invalidatedIds, category)
        }
        val targetIds = if (clearAllRequests) productRequestVersions.keys.toList() else invalidatedIds.toList()
        targetIds.forEach { classId ->
            productRequestVersions.remove(classId)
            pendingRequestIds.remove(classId)
            productRequestJobs.remove(classId)?.cancel()
        }
        if (clearAllRequests) {
            productCacheLoadedAt = null
        }
        isLoadMoreInProgress = false
        updateState { state ->
            // 只移除失效分类下的商品项，标题项保留
            val filteredRightList = state.rightFlattenedList.filterNot { item ->
                if (item !is ClassifyRightItem.ProductItem) return@filterNot false
                if (clearAllRequests) {
                    true
                } else {
                    val topId = state.topList.getOrNull(item.level1Index)?.ID
                    topId in invalidatedIds
                }
            }

            state.copy(rightFlattenedList = filteredRightList)
        }
    }

    private fun collectInvalidatedIds(invalidatedIds: MutableSet<String>, category: ClassifyModel) {
        invalidatedIds.add(category.ID)
        // Empties cached products at every level of the subtree.
        category.productList.clear()
        category.lowLevers.forEach { child ->
            collectInvalidatedIds(invalidatedIds, child)
        }
    }

    /**
     * Returns true, after clearing everything, once more than PRODUCT_CACHE_TTL_MS has passed
     * since the first load.
     */
    private fun invalidateExpiredProducts(): Boolean {
        val loadedAt = productCacheLoadedAt ?: return false
        val isExpired = productCacheTimeMillis() - loadedAt > PRODUCT_CACHE_TTL_MS
        if (!isExpired) return false
        invalidateProductCache(currentState.topList, true)
        return true
    }

    /**
     * Expiry handler for callers that should stop after reloading the current section.
     */
    private fun refreshExpiredProducts(): Boolean {
        if (!invalidateExpiredProducts()) return false
        reloadSelectedProducts()
        return true
    }

    /**
     * Tab 0 is already selected by the full rebuild, so selectTab runs only for a different
     * target.
     */
    private fun reloadSelectedProducts(targetTabIndex: Int = currentTabPosition) {
        val leftIndex = resolveSelectedIndex(currentLeftPosition, currentState.leftList)
        if (leftIndex == -1) return
        selectLeftCategoryInternal(targetIndex = leftIndex, needResetFilterStatus = false)
        if (targetTabIndex != 0) {
            selectTab(targetTabIndex)
        }
        updateState { it.copy(isLoadMoreEnabled = hasNextRightSection(currentTopPosition, leftIndex)) }
    }

    // --- 状态更新辅助 ---
    private fun updateState(reducer: (ClassifyUiState) -> ClassifyUiState) {
        // Keeps a local copy so reads later in the same call see the new state at once.
        currentState = reducer(currentState)
        setState(currentState)
    }

    /**
     * Login and store-change broadcasts are turned into events in onBroadcastReceived.
     */
    override fun getIntentFilters(): List<IntentFilter> = listOf(
        IntentFilter("login_success"),
        IntentFilter("login_success_no_auto"),
        IntentFilter("store_change")
    )

    /**
     * True when any of the four lists still holds data.
     */
    override fun hasRestorableDataAfterRecreate(): Boolean {
        return currentState.topList.isNotEmpty() ||
            currentState.leftList.isNotEmpty() ||
            currentState.tabList.isNotEmpty() ||
            currentState.rightFlattenedList.isNotEmpty()
    }

    override fun onBroadcastReceived(intent: Intent) {
        super.onBroadcastReceived(intent)
        when (intent.action) {
            "login_success",
            "login_success_no_auto" -> {
                sendEvent(ClassifyEvent.LoginSuccessEvent)
            }
            "store_change" -> {
                // A store_change broadcast raises an event only when its extra of the same name
                // equals "store_change".
                if ("store_change" == intent.getStringExtra("store_change")) {
                    sendEvent(ClassifyEvent.StoreChangeEvent)
                }
            }
        }
    }

    companion object {
        /**
         * Five minutes, that is 300000 ms.
         */
        private const val PRODUCT_CACHE_TTL_MS = 5 * 60 * 1000L
    }

}
