/*
 * Drives a product list screen with two modes: a normal search/category/promotion listing, and a
 * gift-token or promotion listing chosen by the start map. Every user action reads the current
 * GoodsListUiState, writes a modified copy through setState and then usually calls
 * requestProductPage, whose response replaces or extends the product list. Category lists load
 * first when a category id is given, and product loading starts only after they arrive. Version
 * counters let late callbacks from superseded requests be ignored. A pending add-to-cart is kept
 * so it can be retried after a login broadcast.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter
import com.calrorix.liqws.BuildConfig
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.model.FilterModel
import com.calrorix.liqws.model.ProductListResponseModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.state.goodslist.AddCartCommand
import com.calrorix.liqws.state.goodslist.GoodsListEvent
import com.calrorix.liqws.state.goodslist.GoodsListPageMode
import com.calrorix.liqws.state.goodslist.GoodsListUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import java.net.URLDecoder
import kotlinx.coroutines.Job

/**
 * Each public action reads uiState.value once, builds a new state from it with copy, and only then
 * starts a request, so the request parameters always come from the state just written.
 */
class GoodsListViewModel : BaseViewModel<GoodsListUiState, GoodsListEvent>() {
    /**
     * Job of the running category load, cancelled by invalidateRequests when the screen is started
     * again.
     */
    private var categoryRequestJob: Job? = null
    /**
     * Job of the running product page load; each new page request cancels the previous one before
     * starting.
     */
    private var productRequestJob: Job? = null
    /**
     * Incremented for each category request and by invalidateRequests; a category callback acts
     * only if the value it captured is still current.
     */
    internal var categoryRequestVersion = 0L
    /**
     * Same scheme as categoryRequestVersion, for product page requests.
     */
    private var productRequestVersion = 0L
    /**
     * Counts load-more attempts made at the end of a category that has a next category; reset by
     * refresh, category selection, condition changes and new starts.
     */
    private var bottomCategoryTriggerCount = 0
    /**
     * When true, a pull-to-refresh moves the sidebar to the previous category instead of reloading
     * the current one; sort and filter changes turn it off until refreshChangedConditions finds a
     * selectable category.
     */
    private var movePreviousCategoryOnRefresh = true
    /**
     * Lets takePendingAddCart hand out the stored command once per prepareAddCart call.
     */
    private var pendingRetryArmed = false
    private var pendingAddProduct: ProductModel? = null
    private var pendingAddProductId = ""

    /**
     * True while a category load started by requestCategories is running; condition changes made
     * meanwhile only update state, and the category response starts the product load.
     */
    internal var isCategoryRequestPending = false
    /**
     * Bumped by every sort action so a category response that arrives later can tell the user
     * picked a sort while it was loading.
     */
    internal var sortSelectionVersion = 0L

    /**
     * Stores the product and arms a single retry, then returns the same command that
     * takePendingAddCart would build later, so a retry after login repeats the exact request.
     */
    fun prepareAddCart(productId: String, product: ProductModel): AddCartCommand {
        pendingAddProduct = product
        pendingAddProductId = productId
        pendingRetryArmed = true
        return buildAddCartCommand(productId, product)
    }

    /**
     * Returns null when no retry is armed, the screen is not visible, or the product was cleared;
     * otherwise disarms and rebuilds the command, so a second call returns null until
     * prepareAddCart runs again.
     */
    fun takePendingAddCart(isVisible: Boolean): AddCartCommand? {
        if (!pendingRetryArmed || !isVisible) return null
        val product = pendingAddProduct ?: return null
        pendingRetryArmed = false
        return buildAddCartCommand(pendingAddProductId, product)
    }

    /**
     * Only the product is dropped; the armed flag stays, but takePendingAddCart then returns null
     * because the product is missing.
     */
    fun clearPendingAddCart() {
        pendingAddProduct = null
    }

    /**
     * Only the product id and the product's promotionID, isSPU and mainSupplierID vary; every
     * other argument is fixed.
     */
    private fun buildAddCartCommand(productId: String, product: ProductModel): AddCartCommand =
        AddCartCommand(
            productId,
            "",
            "1",
            product.promotionID,
            true,
            "",
            product.isSPU,
            product.mainSupplierID,
            false
        )

    /**
     * The starting cart quantity comes from the application-wide value; the car_num_change
     * broadcast refreshes it later.
     */
    override fun initUiState(): GoodsListUiState =
        GoodsListUiState(cartQty = KUtils.emptyStringIfNull(MyApplication.cartQty))

    /**
     * Any page mode other than gift_token, including a missing key, starts the normal mode.
     */
    override fun start(map: Map<String, String>) {
        if (map[KEY_PAGE_MODE] == PAGE_MODE_GIFT_TOKEN) {
            startGiftToken(map)
        } else {
            startNormal(map)
        }
    }

    /**
     * Items are copied so later selection copies do not touch the caller's list. startGiftToken
     * selects position 0 of whatever list is already in state, so categories must be set before
     * start to be selected at startup; set later, they appear with no selection change.
     */
    fun setGiftCategories(categories: List<ClassifyModel>?) {
        if (categories == null) return
        val state = uiState.value
        setState(state.copy(leftCategories = categories.map { it.copy() }))
    }

    /**
     * A refresh while a request runs only tells the UI to stop its refresh indicator. Otherwise it
     * can step the sidebar back one category, the counterpart of requestLoadMore moving forward,
     * and reloads page 1 without search statistics.
     */
    fun requestRefresh() {
        val state = uiState.value
        if (state.isRequesting) {
            sendEvent(GoodsListEvent.StopRefresh)
            return
        }
        bottomCategoryTriggerCount = 0
        var refreshedState = state
        // With the flag set and leftPosition 3, position 2 is selected; at position 0 the target
        // is -1, no category is chosen and the current one is reloaded.
        selectRefreshCategory(state)?.let { selected ->
            movePreviousCategoryOnRefresh = true
            refreshedState = refreshedState.copy(
                leftCategories = selected.categories,
                leftPosition = selected.position,
                classIdFilter = selected.classId
            )
        }
        setState(refreshedState)
        requestProductPage(pageIndex = 1, isRefresh = true, addSearchStatistics = false)
    }

    /**
     * While more pages exist the next page is appended; at the end of a category it moves to the
     * next category only on a repeated attempt; otherwise it just stops the refresh indicator.
     */
    fun requestLoadMore() {
        val state = uiState.value
        if (state.isRequesting) {
            sendEvent(GoodsListEvent.StopRefresh)
            return
        }
        when {
            state.hasMore -> {
                requestProductPage(
                    pageIndex = state.pageIndex + 1,
                    isRefresh = false,
                    addSearchStatistics = false
                )
            }

            state.hasNextCategory -> {
                // With BOTTOM_CATEGORY_TRIGGER_LIMIT of 2, the first attempt at the bottom raises
                // the count to 1 and only stops the indicator; the second raises it to 2, resets
                // it and switches category.
                bottomCategoryTriggerCount++
                if (bottomCategoryTriggerCount < BOTTOM_CATEGORY_TRIGGER_LIMIT) {
                    sendEvent(GoodsListEvent.StopRefresh)
                    return
                }
                bottomCategoryTriggerCount = 0
                selectNextCategoryAndRefresh(state)
            }

            else -> sendEvent(GoodsListEvent.StopRefresh)
        }
    }

    /**
     * An out-of-range position or empty sidebar makes this a no-op; otherwise the chosen
     * category's ID becomes the ClassID and page 1 is reloaded.
     */
    fun selectCategory(position: Int) {
        val state = uiState.value
        val selected = selectCategory(state.leftCategories, position) ?: return
        bottomCategoryTriggerCount = 0
        setState(
            state.copy(
                leftCategories = selected.categories,
                leftPosition = selected.position,
                classIdFilter = selected.classId
            )
        )
        requestProductPage(pageIndex = 1, isRefresh = true, addSearchStatistics = false)
    }

    fun selectComprehensiveSort() {
        // Bumping the version makes a category response still in flight keep this sort instead of
        // applying defaultSort.
        sortSelectionVersion++
        movePreviousCategoryOnRefresh = false
        setState(uiState.value.copy(orderKey = "", orderBy = ""))
        refreshChangedConditions()
    }

    fun selectSalesSort() {
        sortSelectionVersion++
        movePreviousCategoryOnRefresh = false
        setState(uiState.value.copy(orderKey = ORDER_SALES, orderBy = ORDER_DESC))
        refreshChangedConditions()
    }

    /**
     * Price order cycles: ASC becomes DESC, DESC becomes ASC, and any non-price or blank order
     * starts at ASC.
     */
    fun togglePriceSort() {
        sortSelectionVersion++
        val state = uiState.value
        val orderBy = if (
            state.orderKey == ORDER_PRICE &&
            state.orderBy.isNotBlank() &&
            state.orderBy != ORDER_DESC
        ) {
            ORDER_DESC
        } else {
            ORDER_ASC
        }
        movePreviousCategoryOnRefresh = false
        setState(
            state.copy(
                orderKey = ORDER_PRICE,
                orderBy = orderBy
            )
        )
        refreshChangedConditions()
    }

    fun applyFilters(
        minPrice: String,
        maxPrice: String,
        filterClassId: String,
        brandId: String,
        selectedFilters: List<FilterModel>
    ) {
        val state = uiState.value
        // The filter panel's class choice becomes the ClassID only when the page has no category
        // context (no categoryIdLeft and no sidebar); otherwise the sidebar's class stays in
        // charge.
        val classId = if (state.categoryIdLeft.isBlank() && state.leftCategories.isEmpty()) {
            filterClassId
        } else {
            state.classIdFilter
        }
        movePreviousCategoryOnRefresh = false
        setState(
            state.copy(
                minPrice = minPrice,
                maxPrice = maxPrice,
                brandId = brandId,
                filterClassId = filterClassId,
                selectedFilters = selectedFilters.map { it.copyFilter() },
                classIdFilter = classId
            )
        )
        refreshChangedConditions()
    }

    fun removeFilter(tag: String) {
        val state = uiState.value
        // A blank tag clears the price range only
        val removeAll = tag.isBlank()
        // Every brand whose ID equals the tag is deselected; the others are copied deeply so the
        // new state shares no mutable detail lists with the old one.
        val brandFilters = state.brandFilters.map { filter ->
            if (removeAll || filter.ID != tag) {
                filter.copyFilter()
            } else {
                filter.copy(isSelect = false)
            }
        }
        // The same tag is also matched against every class detail ID, so one tag can deselect
        // entries in both lists.
        val classFilters = state.classFilters.map { filter ->
            val detailList = filter.detailList.map { detail ->
                if (removeAll || detail.ID != tag) {
                    detail.copy()
                } else {
                    detail.copy(isSelect = false)
                }
            }
            filter.copy(detailList = detailList.toMutableList())
        }
        val minPrice = if (removeAll) "" else state.minPrice
        val maxPrice = if (removeAll) "" else state.maxPrice
        // The brand and class id strings are rebuilt from what is still selected, e.g. brands a,
        // b, c selected and b removed gives "a|c".
        val brandId = selectedBrandIds(brandFilters)
        val classId = selectedClassIds(classFilters)
        val effectiveClassId = if (state.categoryIdLeft.isBlank() && state.leftCategories.isEmpty()) {
            classId
        } else {
            state.classIdFilter
        }
        movePreviousCategoryOnRefresh = false
        setState(
            state.copy(
                minPrice = minPrice,
                maxPrice = maxPrice,
                brandId = brandId,
                filterClassId = classId,
                brandFilters = brandFilters,
                classFilters = classFilters,
                selectedFilters = buildSelectedFilters(minPrice, maxPrice, brandFilters, classFilters),
                classIdFilter = effectiveClassId
            )
        )
        refreshChangedConditions()
    }

    /**
     * Every brand and class detail is deselected and all price, brand and filter class values are
     * emptied; the sidebar's ClassID survives when a category context exists.
     */
    fun clearFilters() {
        val state = uiState.value
        val brandFilters = state.brandFilters.map { filter ->
            filter.copy(isSelect = false)
        }
        val classFilters = state.classFilters.map { filter ->
            filter.copy(
                detailList = filter.detailList.map { detail ->
                    detail.copy(isSelect = false)
                }.toMutableList()
            )
        }
        val classId = if (state.categoryIdLeft.isBlank() && state.leftCategories.isEmpty()) {
            ""
        } else {
            state.classIdFilter
        }
        movePreviousCategoryOnRefresh = false
        setState(
            state.copy(
                minPrice = "",
                maxPrice = "",
                brandId = "",
                filterClassId = "",
                brandFilters = brandFilters,
                classFilters = classFilters,
                selectedFilters = emptyList(),
                classIdFilter = classId
            )
        )
        refreshChangedConditions()
    }

    /**
     * Shared tail of every sort and filter change. While categories are loading it only resets the
     * bottom counter, since the category response starts the product load with the state written
     * now. It re-enables moving to the previous category on refresh only when the current position
     * still selects a category.
     */
    private fun refreshChangedConditions() {
        bottomCategoryTriggerCount = 0
        if (isCategoryRequestPending) return
        if (selectCategory(uiState.value.leftCategories, uiState.value.leftPosition) != null) {
            movePreviousCategoryOnRefresh = true
        }
        requestProductPage(pageIndex = 1, isRefresh = true, addSearchStatistics = false)
    }

    override fun getIntentFilters(): List<IntentFilter> {
        return listOf(
            IntentFilter("no_login"),
            IntentFilter("login_success"),
            IntentFilter("car_num_change")
        )
    }

    /**
     * Each action is handled only when its extra carries the same string as the action; other
     * actions, including no_login, go to the base class.
     */
    override fun onBroadcastReceived(intent: Intent) {
        when (intent.action) {
            "login_success" -> {
                if (intent.getStringExtra("login_success") == "login_success") {
                    // The UI is expected to answer this event through takePendingAddCart, which
                    // yields the command only once.
                    sendEvent(GoodsListEvent.RetryPendingAddCar)
                }
            }

            "car_num_change" -> {
                if (intent.getStringExtra("car_num_change") == "car_num_change") {
                    setState(uiState.value.copy(cartQty = KUtils.emptyStringIfNull(MyApplication.cartQty)))
                }
            }

            else -> super.onBroadcastReceived(intent)
        }
    }

    /**
     * hasLoaded turns true after any finished product load, successful or failed, and after a
     * failed category load.
     */
    override fun hasRestorableDataAfterRecreate(): Boolean = uiState.value.hasLoaded

    /**
     * Cancels older requests first so their callbacks cannot overwrite the fresh state built here
     * from the start map alone.
     */
    private fun startNormal(map: Map<String, String>) {
        invalidateRequests()
        val keyword = decodeKeyword(KUtils.emptyStringIfNull(map[KEY_KEYWORD]))
        val type = KUtils.orZero(map[KEY_TYPE]?.toIntOrNull())
        val categoryId = KUtils.emptyStringIfNull(map[KEY_CATEGORY_ID])
        // With type 0 the categoryId is a class id for the sidebar; with type 1 it is a promotion
        // id and a countdown is shown; any other type uses it for neither.
        val typeId = if (type == 0) categoryId else ""
        val promotionId = if (type == 1) categoryId else ""
        val countDownEndTime = KUtils.orZero(map[KEY_END_TIME]?.toLongOrNull())
        bottomCategoryTriggerCount = 0
        movePreviousCategoryOnRefresh = true
        setState(
            GoodsListUiState(
                pageMode = GoodsListPageMode.NORMAL,
                keyword = keyword,
                from = KUtils.orZero(map[KEY_FROM]?.toIntOrNull()),
                brandId = KUtils.emptyStringIfNull(map[KEY_BRAND_ID]),
                entryBrandId = KUtils.emptyStringIfNull(map[KEY_BRAND_ID]),
                categoryIdLeft = typeId,
                type = type,
                showCountDown = type == 1,
                countDownEndTimeMillis = countDownEndTime,
                activityName = KUtils.emptyStringIfNull(map[KEY_ACTIVITY_NAME]),
                promotionId = promotionId,
                classIdFilter = typeId.ifBlank { "" },
                cartQty = KUtils.emptyStringIfNull(MyApplication.cartQty)
            )
        )
        // Without a class id, products are searched right away with search statistics; with one,
        // the sidebar categories are loaded first and their response starts the product search.
        if (typeId.isBlank()) {
            requestProductPage(pageIndex = 1, isRefresh = true, addSearchStatistics = true)
        } else {
            requestCategories(typeId)
        }
    }

    private fun startGiftToken(map: Map<String, String>) {
        invalidateRequests()
        // Selects position 0 of categories supplied earlier through setGiftCategories.
        // Sales-descending order is used when one exists, blank order when not.
        val initialCategory = selectCategory(uiState.value.leftCategories, 0)
        val initialSort = defaultSort(initialCategory != null)
        bottomCategoryTriggerCount = 0
        movePreviousCategoryOnRefresh = true
        setState(
            GoodsListUiState(
                pageMode = GoodsListPageMode.GIFT_TOKEN,
                leftCategories = initialCategory?.categories ?: uiState.value.leftCategories,
                leftPosition = KUtils.orZero(initialCategory?.position),
                orderKey = initialSort.first,
                orderBy = initialSort.second,
                classIdFilter = KUtils.emptyStringIfNull(initialCategory?.classId),
                giftTokenId = KUtils.emptyStringIfNull(map[KEY_GIFT_TOKEN_ID]),
                giftMainSupplierId = KUtils.emptyStringIfNull(map[KEY_GIFT_MAIN_SUPPLIER_ID]),
                giftTitle = KUtils.emptyStringIfNull(map[KEY_GIFT_TITLE]),
                giftPromotionType = KUtils.emptyStringIfNull(map[KEY_GIFT_PROMOTION_TYPE]),
                cartQty = KUtils.emptyStringIfNull(MyApplication.cartQty)
            )
        )
        requestProductPage(pageIndex = 1, isRefresh = true, addSearchStatistics = false)
    }

    private fun requestCategories(categoryId: String) {
        // The pre-increment gives this request a fresh version; the sort version is captured so
        // the response can detect a sort chosen meanwhile.
        val currentVersion = ++categoryRequestVersion
        val currentSortVersion = sortSelectionVersion
        isCategoryRequestPending = true
        // hasLoaded is cleared so a recreated screen does not treat the half-loaded state as
        // restorable.
        setState(uiState.value.copy(isRequesting = true, hasLoaded = false))
        categoryRequestJob = executeNetworkRequest(
            {
                simpleRequest<List<ClassifyModel>?>(
                    url = BuildConfig.PRODUCT_CLASS_SEL,
                    params = mutableMapOf("ClassID" to categoryId),
                    parseJson = { root ->
                        FastjsonUtil.jsonToList(
                            root.optString("Result"),
                            ClassifyModel::class.java
                        )
                    },
                    onSuccess = { categories ->
                        // Ignore answers of superseded requests
                        if (currentVersion != categoryRequestVersion) {
                            return@simpleRequest
                        }
                        isCategoryRequestPending = false
                        val selected = selectCategory(categories, 0)
                        bottomCategoryTriggerCount = 0
                        val state = uiState.value
                        // Keep a sort the user picked while the categories were loading
                        val sort = if (currentSortVersion == sortSelectionVersion) {
                            defaultSort(selected != null)
                        } else {
                            state.orderKey to state.orderBy
                        }
                        setState(
                            state.copy(
                                leftCategories = selected?.categories ?: emptyList(),
                                leftPosition = KUtils.orZero(selected?.position),
                                orderKey = sort.first,
                                orderBy = sort.second,
                                classIdFilter = KUtils.emptyStringIfNull(selected?.classId)
                            )
                        )
                        requestProductPage(pageIndex = 1, isRefresh = true, addSearchStatistics = true)
                    },
                    onError = {
                        if (currentVersion == categoryRequestVersion) {
                            // Only the current request may end the pending state; a failed
                            // category load leaves the sidebar empty and loads no products.
                            isCategoryRequestPending = false
                            setState(uiState.value.copy(isRequesting = false, hasLoaded = true))
                        }
                    }
                )
            },
            showLoading = false
        )
    }

    /**
     * Bumping both versions makes callbacks of requests already in flight fail their version check
     * even if cancel comes too late to stop them.
     */
    private fun invalidateRequests() {
        categoryRequestVersion++
        productRequestVersion++
        isCategoryRequestPending = false
        categoryRequestJob?.cancel()
        productRequestJob?.cancel()
    }

    /**
     * Page 1 with isRefresh replaces the list; a higher page with isRefresh false appends. The URL
     * and parameters are taken from state before isRequesting is set, and the callbacks run only
     * if no newer product request has started.
     */
    internal fun requestProductPage(
        pageIndex: Int,
        isRefresh: Boolean,
        addSearchStatistics: Boolean
    ) {
        val state = uiState.value
        val currentVersion = ++productRequestVersion
        productRequestJob?.cancel()
        val beginTime = System.currentTimeMillis()
        val requestUrl = productRequestUrl(state)
        val params = productRequestParams(state, pageIndex)
        setState(state.copy(isRequesting = true))
        productRequestJob = executeNetworkRequest(
            {
                simpleRequest<ProductListResponseModel>(
                    url = requestUrl,
                    params = params,
                    parseJson = { root ->
                        FastjsonUtil.jsonToBean(
                            root.optString("Result"),
                            ProductListResponseModel::class.java
                        )?.prepareDisplayData() ?: ProductListResponseModel()
                    },
                    onSuccess = { response ->
                        // Ignore answers of superseded requests
                        if (currentVersion == productRequestVersion) {
                            handleProductSuccess(
                                response = response ?: ProductListResponseModel(),
                                pageIndex = pageIndex,
                                isRefresh = isRefresh,
                                addSearchStatistics = addSearchStatistics,
                                beginTime = beginTime
                            )
                        }
                    },
                    onError = {
                        if (currentVersion == productRequestVersion) {
                            handleProductFailure(isRefresh)
                        }
                    }
                )
            },
            showLoading = false
        )
    }

    /**
     * Filter lists come from the response only while the state has none, so later pages and
     * refreshes keep the user's selection flags instead of replacing them.
     */
    private fun handleProductSuccess(
        response: ProductListResponseModel,
        pageIndex: Int,
        isRefresh: Boolean,
        addSearchStatistics: Boolean,
        beginTime: Long
    ) {
        val state = uiState.value
        val shouldUseResponseFilters =
            state.brandFilters.isEmpty() && state.classFilters.isEmpty()
        val brandFilters = if (shouldUseResponseFilters) {
            response.brandFilters
        } else {
            state.brandFilters
        }
        val classFilters = if (shouldUseResponseFilters) {
            response.classFilters
        } else {
            state.classFilters
        }
        if (shouldUseResponseFilters && classFilters.isNotEmpty()) {
            // Only on the first response carrying filters is the first class filter's ID recorded
            // in the local database.
            dbManager.addLikeClass(classFilters.first().ID)
        }
        val products = if (isRefresh) {
            response.productList.toList()
        } else {
            state.products + response.productList
        }
        // For a promotion page the server's remaining seconds replace the end time, e.g. 90
        // seconds gives now plus 90000 ms; zero or less keeps the time from the start map.
        val countDown = if (state.type == 1 && response.remainingTime > 0L) {
            System.currentTimeMillis() + response.remainingTime * 1_000L
        } else {
            state.countDownEndTimeMillis
        }
        setState(
            state.copy(
                products = products,
                brandFilters = brandFilters,
                classFilters = classFilters,
                pageIndex = pageIndex,
                totalCount = response.totalCount,
                hasMore = response.totalCount > state.pageSize * pageIndex,
                isRequesting = false,
                hasLoaded = true,
                countDownEndTimeMillis = countDown
            )
        )
        // Statistics are sent only for the first search from startNormal or a category response,
        // and only for a non-blank keyword.
        if (addSearchStatistics && state.keyword.isNotBlank()) {
            requestSearchStatistics(state.keyword, response.totalCount, beginTime)
        }
    }

    /**
     * A failed refresh empties the list, resets to page 1 and stops paging; a failed load-more
     * keeps the loaded products and the previous hasMore.
     */
    private fun handleProductFailure(isRefresh: Boolean) {
        val state = uiState.value
        setState(
            state.copy(
                pageIndex = if (isRefresh) 1 else state.pageIndex,
                products = if (isRefresh) emptyList() else state.products,
                isRequesting = false,
                hasLoaded = true,
                hasMore = !isRefresh && state.hasMore
            )
        )
    }

    /**
     * Fire-and-forget: no result is parsed and its Job is not kept, so invalidateRequests does not
     * cancel it.
     */
    private fun requestSearchStatistics(keyword: String, totalCount: Int, beginTime: Long) {
        executeNetworkRequest(
            {
                simpleRequest<Any?>(
                    url = "https://o2o.example/ag/Search/api/Search/SearchAdd",
                    params = mutableMapOf(
                        "MemberID" to spUtils.getStringData("MemberID", ""),
                        "SupplierKey" to KUtils.emptyStringIfNull(MyApplication.store.ID),
                        "SearchKeyword" to keyword,
                        "SearchSystem" to "O2O",
                        "SearchPlatform" to "A",
                        "Count" to KUtils.emptyStringIfNull(totalCount),
                        "UseTime" to KUtils.emptyStringIfNull(
                            (System.currentTimeMillis() - beginTime) / 1_000L + 1L
                        )
                    ),
                    parseJson = null
                )
            },
            showLoading = false
        )
    }

    /**
     * Called at the bottom of a category; when the current category is the last one, the next
     * position is out of range and only the refresh indicator stops.
     */
    private fun selectNextCategoryAndRefresh(state: GoodsListUiState) {
        val selected = selectCategory(state.leftCategories, state.leftPosition + 1)
        if (selected == null) {
            sendEvent(GoodsListEvent.StopRefresh)
            return
        }
        setState(
            state.copy(
                leftCategories = selected.categories,
                leftPosition = selected.position,
                classIdFilter = selected.classId
            )
        )
        requestProductPage(pageIndex = 1, isRefresh = true, addSearchStatistics = false)
    }

    private fun selectRefreshCategory(state: GoodsListUiState): CategorySelection? =
        selectCategory(
            state.leftCategories,
            if (movePreviousCategoryOnRefresh) state.leftPosition - 1 else state.leftPosition
        )

    /**
     * Items are copied, so the caller's list and earlier states keep their own isChecked flags;
     * callers store the returned list in state.
     */
    internal fun selectCategory(
        categories: List<ClassifyModel>?,
        targetPosition: Int
    ): CategorySelection? {
        // Returns null for a null or empty list or an out-of-range position. Otherwise it returns
        // new items with exactly one isChecked set.
        if (categories.isNullOrEmpty() || targetPosition !in categories.indices) return null
        val selectedCategories = categories.mapIndexed { index, category ->
            category.copy(isChecked = index == targetPosition)
        }
        return CategorySelection(
            categories = selectedCategories,
            position = targetPosition,
            classId = selectedCategories[targetPosition].ID
        )
    }

    /**
     * A page with a sidebar category starts sorted by sales descending; without one no sort
     * parameters are sent.
     */
    internal fun defaultSort(hasCategory: Boolean): Pair<String, String> =
        if (hasCategory) {
            ORDER_SALES to ORDER_DESC
        } else {
            "" to ""
        }

    private fun productRequestUrl(state: GoodsListUiState): String =
        when (state.pageMode) {
            GoodsListPageMode.NORMAL -> MyApplication.myConfig.urlAPIFormat("api/Product/ProductSearch")
            GoodsListPageMode.GIFT_TOKEN -> {
                // The GT type and any unknown or blank type use the gift-token search; MJ, MZ and
                // MG use the promotion search.
                when (state.giftPromotionType) {
                    "GT" -> MyApplication.myConfig.urlAPIFormat("api/Product/ProductSearchByGiftToken")
                    "MJ", "MZ", "MG" -> MyApplication.myConfig.urlAPIFormat("api/Product/ProductSearchByPromotion")
                    else -> MyApplication.myConfig.urlAPIFormat("api/Product/ProductSearchByGiftToken")
                }
            }
        }

    private fun productRequestParams(
        state: GoodsListUiState,
        pageIndex: Int
    ): MutableMap<String, String> =
        when (state.pageMode) {
            GoodsListPageMode.NORMAL -> normalProductRequestParams(state, pageIndex)
            GoodsListPageMode.GIFT_TOKEN -> giftProductRequestParams(state, pageIndex)
        }

    /**
     * Optional keys are left out when blank, while MainSupplierID, PageIndex and PageSize are
     * always sent; PromotionID is sent for type 1 even when blank.
     */
    private fun normalProductRequestParams(
        state: GoodsListUiState,
        pageIndex: Int
    ): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        if (state.brandId.isNotBlank()) params["BrandID"] = state.brandId
        if (state.orderKey.isNotBlank()) params["OrderKey"] = state.orderKey
        if (state.orderBy.isNotBlank()) params["OrderBy"] = state.orderBy
        if (state.minPrice.isNotBlank()) params["MinPrice"] = state.minPrice
        if (state.maxPrice.isNotBlank()) params["MaxPrice"] = state.maxPrice
        if (state.keyword.isNotBlank()) params["KeyWord"] = state.keyword
        if (state.type == 1) params["PromotionID"] = state.promotionId
        if (state.classIdFilter.isNotBlank()) params["ClassID"] = state.classIdFilter
        params["MainSupplierID"] = KUtils.emptyStringIfNull(MyApplication.store.ID)
        params["PageIndex"] = KUtils.emptyStringIfNull(pageIndex)
        params["PageSize"] = KUtils.emptyStringIfNull(state.pageSize)
        return params
    }

    /**
     * In gift mode the sidebar class goes out as SecondClassID, and the gift token id is sent
     * under both GifttokenID and PromotionID.
     */
    private fun giftProductRequestParams(
        state: GoodsListUiState,
        pageIndex: Int
    ): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        if (state.orderKey.isNotBlank()) params["OrderKey"] = state.orderKey
        if (state.orderBy.isNotBlank()) params["OrderBy"] = state.orderBy
        if (state.classIdFilter.isNotBlank()) params["SecondClassID"] = state.classIdFilter
        params["MainSupplierID"] = KUtils.emptyStringIfNull(state.giftMainSupplierId)
        params["PageIndex"] = KUtils.emptyStringIfNull(pageIndex)
        params["PageSize"] = KUtils.emptyStringIfNull(state.pageSize)
        params["GifttokenID"] = KUtils.emptyStringIfNull(state.giftTokenId)
        params["PromotionID"] = KUtils.emptyStringIfNull(state.giftTokenId)
        params["PromotionType"] = KUtils.emptyStringIfNull(state.giftPromotionType)
        return params
    }

    /**
     * Chips come out in a fixed order: price first, then selected brands tagged as brand, then
     * each selected class detail as a new class-tagged model with only name and ID.
     */
    private fun buildSelectedFilters(
        minPrice: String,
        maxPrice: String,
        brandFilters: List<FilterModel>,
        classFilters: List<FilterModel>
    ): List<FilterModel> {
        val result = mutableListOf<FilterModel>()
        createPriceFilter(minPrice, maxPrice)?.let(result::add)
        brandFilters.filter { it.isSelect }.forEach { result.add(it.copy(type = FILTER_TYPE_BRAND)) }
        classFilters.forEach { filter ->
            filter.detailList.filter { it.isSelect }.forEach { detail ->
                result.add(
                    FilterModel(
                        className = detail.className,
                        ID = detail.ID,
                        type = FILTER_TYPE_CLASS
                    )
                )
            }
        }
        return result
    }

    /**
     * Both bounds give a range such as "10-50"; a single bound is formatted through its own string
     * resource; no bounds give no price chip.
     */
    private fun createPriceFilter(minPrice: String, maxPrice: String): FilterModel? {
        val name = when {
            minPrice.isNotBlank() && maxPrice.isNotBlank() -> "$minPrice-$maxPrice"
            maxPrice.isNotBlank() -> KUtils.getResString(R.string.format_short_text_5, maxPrice)
            minPrice.isNotBlank() -> KUtils.getResString(R.string.format_short_text_2, minPrice)
            else -> return null
        }
        return FilterModel(valueName = name, type = FILTER_TYPE_PRICE)
    }

    /**
     * Selected IDs are joined with "|", e.g. "a|c"; no selection gives an empty string, which
     * normalProductRequestParams then leaves out.
     */
    private fun selectedBrandIds(brandFilters: List<FilterModel>): String =
        brandFilters.filter { it.isSelect }.joinToString("|") { it.ID }

    private fun selectedClassIds(classFilters: List<FilterModel>): String =
        classFilters
            .flatMap { it.detailList }
            .filter { it.isSelect }
            .joinToString("|") { it.ID }

    /**
     * Data-class copy alone would share the detail list; copying each detail keeps old and new
     * states independent.
     */
    private fun FilterModel.copyFilter(): FilterModel =
        copy(
            detailList = detailList.map { it.copy() }.toMutableList()
        )

    /**
     * Decoding runs only when a percent sign is present; "a%20b" becomes "a b", while a malformed
     * escape such as "50%" throws, is logged and the raw keyword is kept.
     */
    private fun decodeKeyword(keyword: String): String =
        if (keyword.contains("%")) {
            try {
                URLDecoder.decode(keyword, "UTF-8")
            } catch (e: Exception) {
                KLog.eLog(e)
                keyword
            }
        } else {
            keyword
        }

    /**
     * Result of selectCategory: the re-flagged category copies, the chosen index and that
     * category's ID for use as the ClassID.
     */
    internal data class CategorySelection(
        val categories: List<ClassifyModel>,
        val position: Int,
        val classId: String
    )

    companion object {
        /**
         * Values stored in FilterModel.type by buildSelectedFilters and createPriceFilter to tell
         * brand, class and price chips apart.
         */
        private const val FILTER_TYPE_BRAND = 0
        private const val FILTER_TYPE_CLASS = 1
        private const val FILTER_TYPE_PRICE = 2
        /**
         * Number of load-more attempts at a category's bottom before requestLoadMore switches to
         * the next category.
         */
        private const val BOTTOM_CATEGORY_TRIGGER_LIMIT = 2

        /**
         * Sent as OrderKey and OrderBy values; togglePriceSort and defaultSort compare state
         * against them.
         */
        const val ORDER_PRICE = "MEMBERPRICE"
        const val ORDER_SALES = "SALETOTAL"
        const val ORDER_ASC = "ASC"
        const val ORDER_DESC = "DESC"

        /**
         * Keys read from the start map; only the gift_token page mode value is checked, any other
         * value starts the normal mode.
         */
        const val KEY_PAGE_MODE = "goods_list_page_mode"
        const val PAGE_MODE_NORMAL = "normal"
        const val PAGE_MODE_GIFT_TOKEN = "gift_token"
        const val KEY_KEYWORD = "keyword"
        const val KEY_TYPE = "type"
        const val KEY_CATEGORY_ID = "categoryId"
        const val KEY_ACTIVITY_NAME = "activity"
        const val KEY_END_TIME = "endtime"
        const val KEY_BRAND_ID = "BrandID"
        const val KEY_FROM = "from"
        const val KEY_GIFT_TOKEN_ID = "gift_token_id"
        const val KEY_GIFT_MAIN_SUPPLIER_ID = "gift_main_supplier_id"
        const val KEY_GIFT_TITLE = "gift_title"
        const val KEY_GIFT_PROMOTION_TYPE = "gift_promotion_type"
    }
}
