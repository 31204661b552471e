/*
 * Loads a page described by a remote script URL and publishes it as JsUiState, including page
 * blocks, lottery configuration, title, share flag, footer tab and a once-a-day popup. After the
 * main load, follow-up requests for prize info, live product data and daily hot products run
 * alongside it and patch the state. Each load begins a new generation that cancels outstanding
 * jobs, and every async callback compares its captured generation before touching state, so
 * results from an older page or store are dropped. Page blocks are rebuilt by replaying recorded
 * patches over an unpatched base list, and a revision counter ensures only the newest rebuild is
 * published.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.model.JsResponse
import com.calrorix.liqws.model.PrizeInfoResponseModel
import com.calrorix.liqws.model.ProductInfoListGetFromIDsResponse
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.state.js.JsEvent
import com.calrorix.liqws.state.js.JsLotteryConfig
import com.calrorix.liqws.state.js.JsLotteryState
import com.calrorix.liqws.state.js.JsRetryOperation
import com.calrorix.liqws.state.js.JsUiState
import com.calrorix.liqws.state.main.JsRouteRequest
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDate
import com.calrorix.liqws.vm.helper.JsPageDataProcessor
import com.calrorix.liqws.vm.helper.ServicePageDataSource
import com.calrorix.liqws.vm.helper.ServicePageSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * All three constructor parameters have defaults, so the view model can be built without arguments
 * while a caller can supply its own data source, processor or dispatcher; computationDispatcher
 * runs only the page-block copy and the rebuild fold.
 */
class JsViewModel(
    private val servicePageDataSource: ServicePageSource = ServicePageDataSource(false),
    internal val dataProcessor: JsPageDataProcessor = JsPageDataProcessor(),
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default
) : BaseViewModel<JsUiState, JsEvent>() {
    /**
     * Patches recorded in arrival order and replayed over basePageData on every rebuild, so a
     * later live-product or day-hot result stacks on earlier ones instead of replacing them.
     */
    internal sealed interface PageDataOperation {
        data class RealtimeProducts(val response: ProductInfoListGetFromIDsResponse) : PageDataOperation
        data class DayHotProducts(val products: List<ProductModel>) : PageDataOperation
    }

    companion object {
        /**
         * Route map keys read by start(Map); the hasTab value goes through String?.toBoolean, so a
         * missing value or anything other than "true" (ignoring case) gives false.
         */
        const val KEY_HAS_TAB = "hasTab"
        const val KEY_JS = "js"
        const val KEY_IMAGE_URL = "imageUrl"
        const val KEY_PAGE_ID = "pageId"
        const val KEY_URL = "url"
    }

    /**
     * Last request started; start(Map) compares against it to avoid reloading the same route.
     */
    private var currentRequest: JsRouteRequest? = null
    /**
     * Page blocks from the latest response after the lottery scan, before any live-product or
     * day-hot patch; every rebuild folds over this list.
     */
    private var basePageData: List<JsPageContentBean> = emptyList()
    /**
     * Patches for the current generation; cleared when a generation begins and when a new response
     * is applied.
     */
    private val pageDataOperations = mutableListOf<PageDataOperation>()
    /**
     * Incremented by each new generation, each applied response and each rebuild request, so an
     * earlier rebuild finds a mismatch and discards its result.
     */
    private var pageDataRevision = 0L
    /**
     * Kind of the most recently started follow-up request, set at the start of each internal
     * request; the login_success branch uses it to choose what to run again.
     */
    private var retryOperation = JsRetryOperation.NONE
    private var pageJob: Job? = null
    /**
     * Jobs started through launchStoreScopedRequest; each removes itself on completion and all are
     * cancelled when a generation begins.
     */
    private val storeScopedJobs = mutableSetOf<Job>()
    /**
     * Incremented only by beginGeneration; isCurrent compares a callback's captured value against
     * it.
     */
    private var requestGeneration = 0L
    /**
     * Blocks a second raffle request while one is pending; reset on raffle success, on raffle
     * error and by beginGeneration.
     */
    private var rafflePreparationInProgress = false

    override fun initUiState(): JsUiState = JsUiState()

    override fun start(map: Map<String, String>) {
        val request = JsRouteRequest(
            map[KEY_JS],
            map[KEY_IMAGE_URL],
            map[KEY_PAGE_ID],
            map[KEY_URL],
            map[KEY_HAS_TAB].toBoolean()
        )
        // Skips the reload when the same request has loaded or is still loading, for example after
        // re-creation. A failed load also sets hasLoaded, so an equal request does not reload here
        // and retry() is needed.
        if (currentRequest == request && (uiState.value.hasLoaded || pageJob?.isActive == true)) return
        start(request)
    }

    /**
     * Uses the same condition start(Map) uses to skip reloading.
     */
    override fun hasRestorableDataAfterRecreate(): Boolean {
        return uiState.value.hasLoaded || pageJob?.isActive == true
    }

    /**
     * Starts a clearing load; the generation begins before anything else, so callbacks from the
     * previous page are rejected.
     */
    fun start(request: JsRouteRequest) {
        currentRequest = request
        val generation = beginGeneration(clearContent = true, refreshing = false)
        recordStatistics(request.jsUrl)
        // Without a script URL nothing is fetched: the state is marked loaded and empty at once,
        // and contentVersion is bumped so the view redraws.
        if (KUtils.isNull(request.jsUrl)) {
            setState(
                uiState.value.copy(
                    request = request,
                    isLoading = false,
                    hasLoaded = true,
                    isEmpty = true,
                    contentVersion = uiState.value.contentVersion + 1
                )
            )
        } else {
            requestPage(generation)
        }
    }

    override fun getIntentFilters(): List<IntentFilter> {
        // Each action listed here is handled in onBroadcastReceived.
        return listOf(
            IntentFilter("no_login"),
            IntentFilter("store_change"),
            IntentFilter("login_success"),
            IntentFilter("chou_jiang")
        )
    }

    override fun onBroadcastReceived(intent: Intent) {
        when (intent.action) {
            "no_login" -> super.onBroadcastReceived(intent)
            "store_change" -> {
                // Acts only when the extra repeats the action name; a store change clears content
                // and reloads as a refresh.
                if (intent.getStringExtra("store_change") == "store_change") {
                    val generation = beginGeneration(clearContent = true, refreshing = true)
                    requestPage(generation)
                }
            }
            "login_success" -> {
                // After login, and only while the "IsNewMember" preference (default true) holds,
                // the request recorded in retryOperation runs again.
                if (intent.getStringExtra("login_success") == "login_success" &&
                    spUtils.getBooleanData("IsNewMember", true)
                ) {
                    when (retryOperation) {
                        JsRetryOperation.PRIZE_INFO -> requestPrizeInfo()
                        JsRetryOperation.DAY_HOT -> requestDayHotProducts()
                        // With no recorded follow-up, a reload that keeps current content starts
                        // unless a load is already running.
                        JsRetryOperation.NONE -> if (!uiState.value.isLoading) {
                            requestPage(beginGeneration(clearContent = false, refreshing = false))
                        }
                        // Raffle, live-product and record requests are not repeated after login.
                        JsRetryOperation.RAFFLE,
                        JsRetryOperation.PRODUCT_REALTIME,
                        JsRetryOperation.USER_RECORD -> Unit
                    }
                }
            }
            "chou_jiang" -> {
                // The extra carries the lottery command; a blank one is ignored.
                val js = intent.getStringExtra("chou_jiang").takeIf {
                    !KUtils.isNull(it)
                }
                if (js != null) onLotteryCommand(js)
            }
            else -> super.onBroadcastReceived(intent)
        }
    }

    /**
     * Manual reload that keeps current content visible while refreshing; ignored while loading or
     * without a script URL.
     */
    fun retry() {
        val request = currentRequest
        if (uiState.value.isLoading || KUtils.isNull(request?.jsUrl)) return
        requestPage(beginGeneration(clearContent = false, refreshing = true))
    }

    fun onFooterTabSelected(index: Int) {
        // applyPageResponse keeps this index across reloads, clamped to the new footer tab count.
        setState(uiState.value.copy(selectedFooterTabIndex = index))
    }

    /**
     * Stores today's day value under the key (the page URL sent with ShowDailyPopup), which makes
     * applyPageResponse skip the popup for the rest of that day, then clears the pending images.
     */
    fun onDailyPopupShown(storageKey: String) {
        if (KUtils.isNull(storageKey)) return
        spUtils.setInt(storageKey, UtilsDate.getDay())
        setState(uiState.value.copy(pendingDailyPopupImages = emptyList()))
    }

    fun onLotteryCommand(command: String) {
        if (KUtils.isNull(command)) return
        // Matched case-insensitively as substrings in this order, so a command containing both
        // "raffle_true" and "raffle_record" only starts a raffle.
        when {
            command.contains("raffle_true", ignoreCase = true) -> {
                // A raffle starts only when no draw animation is running and no draw request is
                // pending.
                if (!uiState.value.lottery.isDrawing && !rafflePreparationInProgress) requestRaffle()
            }
            command.contains("raffle_false", ignoreCase = true) -> {
                // Shows the message stored by the last failed raffle, if there is one.
                val message = uiState.value.lottery.errorMessage.takeIf { !KUtils.isNull(it) }
                if (message != null) sendEvent(JsEvent.ShowMessage(message))
            }
            command.contains("raffle_record", ignoreCase = true) -> {
                requestPrizeRecords()
            }
        }
    }

    fun requestPrizeInfo() {
        // These entry points do nothing until a lottery config has been scanned from the page, and
        // run as store-scoped jobs so a new generation cancels them.
        val config = uiState.value.lottery.config ?: return
        if (KUtils.isNull(config.prizePromotionId)) return
        launchStoreScopedRequest { requestPrizeInfoInternal(requestGeneration, config) }
    }

    fun requestRaffle() {
        val config = uiState.value.lottery.config ?: return
        if (KUtils.isNull(config.rafflePromotionId) || rafflePreparationInProgress) return
        // Set before launching, so a second call made before the job runs is refused.
        rafflePreparationInProgress = true
        launchStoreScopedRequest { requestRaffleInternal(requestGeneration, config) }
    }

    fun requestPrizeRecords() {
        val config = uiState.value.lottery.config ?: return
        if (KUtils.isNull(config.rafflePromotionId)) return
        launchStoreScopedRequest { requestPrizeRecordsInternal(requestGeneration, config) }
    }

    fun onLotteryAnimationFinished(animationId: Long) {
        val state = uiState.value
        // Ignores a finish callback for another animation id or when no draw is running, so a late
        // callback from an earlier draw cannot end a newer one.
        if (state.lottery.animationId != animationId || !state.lottery.isDrawing) return
        // Images of the drawn prize are chosen from the stored checkId and the loaded prize list.
        val images = dataProcessor.resolveSelectedPrizeImages(
            state.lottery.checkId,
            state.lottery.prizeInfo
        )
        setState(
            state.copy(
                lottery = state.lottery.copy(
                    isDrawing = false,
                    selectedPrizeImages = images
                )
            )
        )
        // The result event needs a config, but the state update above happens either way.
        state.lottery.config?.let { config -> sendEvent(JsEvent.ShowPrizeResult(config, images)) }
    }

    fun onLotteryAnimationUnavailable(animationId: Long) {
        // Lets the view end the drawing state when it cannot play the animation, again only for
        // the matching animation id.
        if (uiState.value.lottery.animationId != animationId) return
        setState(
            uiState.value.copy(
                lottery = uiState.value.lottery.copy(isDrawing = false)
            )
        )
    }

    /**
     * Invalidates everything tied to the previous load: generation and revision go up, page and
     * store-scoped jobs are cancelled, patches and the raffle guard are dropped. With
     * clearContent, content, lottery state and selected tab are reset and contentVersion bumped;
     * without it, old content stays visible while isLoading is true. Returns the new generation
     * for requestPage.
     */
    private fun beginGeneration(clearContent: Boolean, refreshing: Boolean): Long {
        requestGeneration++
        pageDataRevision++
        pageJob?.cancel()
        cancelStoreScopedRequests()
        rafflePreparationInProgress = false
        pageDataOperations.clear()
        basePageData = if (clearContent) emptyList() else basePageData
        val current = uiState.value
        setState(
            current.copy(
                request = currentRequest,
                response = if (clearContent) null else current.response,
                pageData = if (clearContent) emptyList() else current.pageData,
                title = if (clearContent) "" else current.title,
                storeName = if (clearContent) "" else current.storeName,
                shareVisible = if (clearContent) false else current.shareVisible,
                guessLikeProducts = if (clearContent) emptyList() else current.guessLikeProducts,
                guessLikeLoading = false,
                guessLikeLoaded = if (clearContent) false else current.guessLikeLoaded,
                selectedFooterTabIndex = if (clearContent) 0 else current.selectedFooterTabIndex,
                lottery = if (clearContent) JsLotteryState() else current.lottery,
                isLoading = true,
                isRefresh = refreshing,
                hasLoaded = if (clearContent) false else current.hasLoaded,
                isEmpty = false,
                pendingDailyPopupImages = if (clearContent) emptyList() else current.pendingDailyPopupImages,
                contentVersion = if (clearContent) current.contentVersion + 1 else current.contentVersion
            )
        )
        return requestGeneration
    }

    private fun recordStatistics(jsUrl: String?) {
        safeLaunchIO {
            // Stored statistics are cleared on every start, even when the URL carries no id.
            dbManager.deleteAllStatistics()
            val js = KUtils.emptyStringIfNull(jsUrl)
            if (KUtils.isNull(js) || !js.contains("1908050003")) return@safeLaunchIO
            // The statistics id sits between the 10-character marker and the ".js" suffix
            val start = js.indexOf("1908050003") + 10
            val end = js.indexOf(".js")
            // start is always at least 10 here, so the check needs start < end: a missing ".js"
            // (end = -1), a ".js" before the marker, or an empty id all store nothing. Example:
            // marker at index 20 gives start 30; ".js" at 33 stores the 3 characters between.
            if (start in 10..<end) dbManager.addStatistics(js.substring(start, end))
        }
    }

    /**
     * Fetches the page for the current request's script URL, replacing any running page job.
     */
    private fun requestPage(generation: Long) {
        val jsUrl = KUtils.emptyStringIfNull(currentRequest?.jsUrl)
        if (KUtils.isNull(jsUrl)) return
        pageJob?.cancel()
        pageJob = safeLaunch {
            val response = try {
                servicePageDataSource.load(jsUrl)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            // A newer generation may have begun during the load; its result belongs to another
            // request or store.
            if (!isCurrent(generation)) return@safeLaunch
            if (response != null) {
                applyPageResponse(generation, response)
                // supervisorScope keeps pageJob active until the prize, live-price and day-hot requests finish, so
                // start(Map) still treats the page as loading, and a failure there does not cancel
                // the page job.
                supervisorScope { launchRequestPageSideEffects(this, response, generation) }
            } else {
                // A failed load still counts as loaded and keeps content left by a non-clearing
                // reload; isEmpty tells whether anything remains to show.
                setState(
                    uiState.value.copy(
                        isLoading = false,
                        isRefresh = false,
                        hasLoaded = true,
                        isEmpty = uiState.value.pageData.isEmpty()
                    )
                )
            }
        }
    }

    /**
     * Publishes title, store name, share flag, tab, blocks and popup images in one state update.
     * The lottery state is replaced by one holding only the new config, so prize info from the
     * previous response is gone until the follow-up requests refill it.
     */
    private suspend fun applyPageResponse(generation: Long, response: JsResponse) {
        // The block copy runs on computationDispatcher, off the caller's dispatcher.
        val copiedPageData = withContext(computationDispatcher) {
            dataProcessor.copyPageData(KUtils.orEmpty(response.list?.toMutableList()))
        }
        // Checked again after the dispatcher switch, since a new load may have begun meanwhile.
        if (!isCurrent(generation)) return
        val configResult = dataProcessor.scanLotteryConfig(copiedPageData)
        basePageData = configResult.pageData
        pageDataOperations.clear()
        // Makes any rebuild launched for the previous response discard its result.
        pageDataRevision++
        val request = currentRequest
        val rawTitle = KUtils.emptyStringIfNull(response.pageName)
        val rawImageUrl = KUtils.emptyStringIfNull(request?.imageUrl)
        val rawDailyImages = dataProcessor.resolveDailyPopupImages(configResult.pageData)
        val jsUrl = KUtils.emptyStringIfNull(request?.jsUrl)
        // The popup is shown at most once a day per page; the day it was shown is stored under the page URL
        val dailyImages = if (KUtils.isNull(jsUrl) || spUtils.getInt(jsUrl, 1000) == UtilsDate.getDay()) {
            emptyList()
        } else {
            rawDailyImages
        }
        val snapshot = snapshotResponse(response, configResult.pageData)
        val current = uiState.value
        // Footer tabs are the content blocks of type "2108170002"
        val footerTabCount = configResult.pageData.count { it.contentTypeID == "2108170002" }
        // Example: with 3 footer tabs and a previously selected index of 5 the index becomes 2;
        // with no footer tabs it is 0.
        val selectedTab = if (footerTabCount != 0) {
            current.selectedFooterTabIndex.coerceIn(0, footerTabCount - 1)
        } else {
            0
        }
        setState(
            current.copy(
                request = request,
                response = snapshot,
                pageData = configResult.pageData,
                title = rawTitle,
                storeName = KUtils.emptyStringIfNull(response.supplierName),
                shareVisible = determineShareVisible(rawTitle, rawImageUrl),
                selectedFooterTabIndex = selectedTab,
                lottery = JsLotteryState(config = configResult.config),
                isLoading = false,
                isRefresh = false,
                hasLoaded = true,
                isEmpty = configResult.pageData.isEmpty(),
                pendingDailyPopupImages = dailyImages,
                contentVersion = current.contentVersion + 1
            )
        )
        // Sent after the state update, so the pending images are already in state when the event
        // arrives.
        if (dailyImages.isNotEmpty()) sendEvent(JsEvent.ShowDailyPopup(dailyImages, jsUrl))
    }

    /**
     * Launches up to three follow-up requests in the given supervisor scope, each UNDISPATCHED so
     * it runs at once up to its first suspension. Prize info needs a non-negative prize position
     * and a prize promotion id, live products need product ids, and day-hot needs hasDayTopHot ==
     * true, so null counts as false.
     */
    private fun launchRequestPageSideEffects(
        scope: CoroutineScope,
        response: JsResponse,
        currentGeneration: Long
    ) {
        uiState.value.lottery.config?.let { config ->
            if (config.prizeItemPosition >= 0 && !KUtils.isNull(config.prizePromotionId)) {
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    requestPrizeInfoInternal(currentGeneration, config)
                }
            }
        }

        response.ProductIDs.takeUnless { KUtils.isNull(it) }
            ?.let { productIds ->
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    requestRealtimeProducts(
                        currentGeneration,
                        productIds,
                        response.PromotionIDs,
                        if (KUtils.isNull(response.mainSupplierID)) MyApplication.store.ID else response.mainSupplierID
                    )
                }
            }

        if (response.hasDayTopHot == true) {
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                requestDayHotProductsInternal(currentGeneration)
            }
        }
    }

    /**
     * Loads prizes for the prize promotion; a null parsed result is treated as an empty model, so
     * all three lists become empty. Errors are ignored.
     */
    private suspend fun requestPrizeInfoInternal(generation: Long, config: JsLotteryConfig) {
        retryOperation = JsRetryOperation.PRIZE_INFO
        simpleRequest(
            url = MyApplication.myConfig.urlAPIFormat("api/Lottery/LotteryInfoGet"),
            params = mutableMapOf("LotteryID" to config.prizePromotionId),
            parseJson = { payload ->
                FastjsonUtil.jsonToBean(
                    payload.optString("Result"),
                    PrizeInfoResponseModel::class.java
                )
            },
            onSuccess = { result ->
                if (isCurrent(generation)) {
                    val response = result ?: PrizeInfoResponseModel()
                    setState(
                        uiState.value.copy(
                            lottery = uiState.value.lottery.copy(
                                prizeInfo = KUtils.orEmpty(response.prizes?.toMutableList()),
                                prizeRecords = KUtils.orEmpty(response.records?.toMutableList()),
                                prizeImageList = KUtils.orEmpty(response.prizeImageList?.toMutableList())
                            )
                        )
                    )
                    // Tells the view to refresh the prize and record items at their configured
                    // positions.
                    sendEvent(
                        JsEvent.RefreshLotteryItems(
                            config.prizeItemPosition,
                            config.recordItemPosition
                        )
                    )
                }
            },
            onError = { },)
    }

    /**
     * A successful draw increments animationId, so callbacks for earlier draws are ignored, and
     * stores the drawn prize id as checkId for onLotteryAnimationFinished.
     */
    private suspend fun requestRaffleInternal(generation: Long, config: JsLotteryConfig) {
        retryOperation = JsRetryOperation.RAFFLE
        simpleRequest(
            url = MyApplication.myConfig.urlAPIFormat("api/Lottery/LotteryDraw"),
            params = mutableMapOf("LotteryID" to config.rafflePromotionId),
            parseJson = { payload ->
                FastjsonUtil.jsonToBean(
                    payload.optString("Result"),
                    PrizeInfoResponseModel::class.java
                )
            },
            onSuccess = { result ->
                if (isCurrent(generation)) {
                    // Cleared only for the current generation; beginGeneration has already cleared
                    // it otherwise.
                    rafflePreparationInProgress = false
                    val response = result ?: PrizeInfoResponseModel()
                    val animationId = uiState.value.lottery.animationId + 1
                    val records = KUtils.orEmpty(response.records?.toMutableList())
                    val lotteryState = uiState.value.lottery.copy(
                        isDrawing = true,
                        animationId = animationId,
                        errorMessage = "",
                        checkId = KUtils.emptyStringIfNull(response.prizeID),
                        prizeRecords = records,
                        selectedPrizeImages = emptyList()
                    )
                    setState(uiState.value.copy(lottery = lotteryState))
                    sendEvent(
                        JsEvent.StartLotteryAnimation(
                            animationId,
                            lotteryState.checkId,
                            lotteryState.prizeImageList,
                            records,
                            config.prizeItemPosition
                        )
                    )
                }
            },
            onError = { error ->
                if (isCurrent(generation)) {
                    // On failure the raffle button links are switched to "raffle_false" in both
                    // visible and base blocks, so a later tap routes to onLotteryCommand, which
                    // shows the stored message; changing basePageData keeps the switch through
                    // later rebuilds.
                    rafflePreparationInProgress = false
                    retryOperation = JsRetryOperation.RAFFLE
                    // Codes matched by isAutoLoginRetryHandledError leave the stored message blank
                    // and show nothing.
                    val autoHandledError = isAutoLoginRetryHandledError(error.errorCode)
                    val finalButtonData = dataProcessor.updateRaffleButtonLink(
                        uiState.value.pageData,
                        "raffle_false"
                    )
                    basePageData = dataProcessor.updateRaffleButtonLink(
                        basePageData,
                        "raffle_false"
                    )
                    setState(
                        uiState.value.copy(
                            pageData = finalButtonData,
                            lottery = uiState.value.lottery.copy(
                                isDrawing = false,
                                errorMessage = if (autoHandledError) "" else error.errorMessage,
                                checkId = "",
                                selectedPrizeImages = emptyList()
                            ),
                            contentVersion = uiState.value.contentVersion + 1
                        )
                    )
                    if (!autoHandledError && !KUtils.isNull(error.errorMessage)) {
                        sendEvent(JsEvent.ShowMessage(error.errorMessage))
                    }
                }
            },)
    }

    /**
     * Loads the member's records for the raffle promotion; a null or empty result shows a fixed
     * message instead of the records. Errors are ignored.
     */
    private suspend fun requestPrizeRecordsInternal(generation: Long, config: JsLotteryConfig) {
        retryOperation = JsRetryOperation.USER_RECORD
        simpleRequest(
            url = MyApplication.myConfig.urlAPIFormat("api/Lottery/LotteryMemberRecordsGet"),
            params = mutableMapOf("LotteryID" to config.rafflePromotionId),
            parseJson = { payload ->
                FastjsonUtil.jsonToBean(
                    payload.optString("Result"),
                    PrizeInfoResponseModel::class.java
                )
            },
            onSuccess = { result ->
                if (isCurrent(generation)) {
                    val records = KUtils.orEmpty(result?.records?.toMutableList())
                    setState(
                        uiState.value.copy(lottery = uiState.value.lottery.copy(prizeRecords = records))
                    )
                    sendEvent(
                        if (records.isEmpty()) {
                            JsEvent.ShowMessage(KUtils.getResString(R.string.label_lottery_record_2))
                        } else {
                            JsEvent.ShowPrizeRecords(records)
                        }
                    )
                }
            },
            onError = { },)
    }

    private suspend fun requestRealtimeProducts(
        generation: Long,
        productIds: String?,
        promotionIds: String?,
        storeId: String?
    ) {
        retryOperation = JsRetryOperation.PRODUCT_REALTIME
        // linkedMapOf keeps the parameters in insertion order; PromotionIDs is added only when
        // present.
        val params = linkedMapOf("ProductIDs" to KUtils.emptyStringIfNull(productIds))
        if (!KUtils.isNull(promotionIds)) params["PromotionIDs"] = KUtils.emptyStringIfNull(promotionIds)
        params["MainSupplierID"] = KUtils.emptyStringIfNull(
            if (KUtils.isNull(storeId)) MyApplication.store.ID else storeId
        )
        simpleRequest(
            url = MyApplication.myConfig.urlAPIFormat("api/Product/ProductInfoListGetFromIDs"),
            params = params,
            parseJson = { payload ->
                FastjsonUtil.jsonToBean(
                    payload.optString("Result"),
                    ProductInfoListGetFromIDsResponse::class.java
                )
            },
            onSuccess = { result ->
                if (result != null && isCurrent(generation)) {
                    // A null result records no patch; a valid one is added to the patches and
                    // triggers a full rebuild.
                    pageDataOperations += PageDataOperation.RealtimeProducts(result)
                    publishRebuiltPageData(generation)
                }
            },
            onError = {
                if (isCurrent(generation)) {
                    // On error only contentVersion is bumped, making the view redraw the blocks as
                    // they are.
                    setState(
                        uiState.value.copy(contentVersion = uiState.value.contentVersion + 1)
                    )
                }
            },)
    }

    /**
     * Day-hot products for the current store. Entries that fail to convert are skipped, and any
     * JSON error is logged and yields an empty list.
     */
    private suspend fun requestDayHotProductsInternal(generation: Long) {
        retryOperation = JsRetryOperation.DAY_HOT
        simpleRequest(
            url = MyApplication.myConfig.urlAPIFormat("api/Product/ProductDayHotSaleGetFromMainSupplierID"),
            params = mutableMapOf("MainSupplierID" to KUtils.emptyStringIfNull(MyApplication.store.ID)),
            parseJson = { payload ->
                try {
                    val result = JSONObject(payload.optString("Result"))
                    val hotlist = result.optJSONArray("DayHotSaleProduct")
                    buildList {
                        if (hotlist != null) {
                            for (index in 0 until hotlist.length()) {
                                FastjsonUtil.jsonToBean(
                                    hotlist.get(index).toString(),
                                    ProductModel::class.java
                                )?.let(::add)
                            }
                        }
                    }
                } catch (e: Exception) {
                    KLog.eLog(e)
                    emptyList()
                }
            },
            onSuccess = { result ->
                if (isCurrent(generation)) {
                    // An empty list is still recorded as a patch and triggers a rebuild.
                    pageDataOperations += PageDataOperation.DayHotProducts(KUtils.orEmpty(result?.toMutableList()))
                    publishRebuiltPageData(generation)
                }
            },
            onError = { },)
    }

    fun requestDayHotProducts() {
        // Public entry point run as a store-scoped job, so a new generation cancels it.
        launchStoreScopedRequest { requestDayHotProductsInternal(requestGeneration) }
    }

    private fun launchStoreScopedRequest(block: suspend () -> Unit) {
        // The job is tracked so beginGeneration can cancel it; the completion handler removes it
        // whether it finished or was cancelled.
        val job = safeLaunch { block() }
        storeScopedJobs += job
        job.invokeOnCompletion { storeScopedJobs -= job }
    }

    private fun cancelStoreScopedRequests() {
        // Iterates over a copy, because cancelling can complete a job at once and run its handler,
        // which removes it from the set.
        storeScopedJobs.toList().forEach { it.cancel() }
        storeScopedJobs.clear()
    }

    /**
     * Takes a revision and snapshots of base and patches at call time, then replays every patch
     * over the base. Example: a live-product result then a day-hot result take revisions n and
     * n+1; the first rebuild no longer matches and is dropped, so only the rebuild holding both
     * patches is published.
     */
    private fun publishRebuiltPageData(generation: Long) {
        val revision = ++pageDataRevision
        val base = basePageData
        val operations = pageDataOperations.toList()
        safeLaunch {
            // Checked both before and after the dispatcher switch, since either can be overtaken
            // by a newer generation or rebuild.
            if (!isCurrent(generation) || revision != pageDataRevision) return@safeLaunch
            val rebuilt = withContext(computationDispatcher) {
                operations.fold(base) { current, operation ->
                    when (operation) {
                        is PageDataOperation.RealtimeProducts ->
                            dataProcessor.mergeProductRealtimeResponse(operation.response, current)
                        is PageDataOperation.DayHotProducts ->
                            dataProcessor.insertDayHotProducts(current, operation.products)
                    }
                }
            }
            if (!isCurrent(generation) || revision != pageDataRevision) return@safeLaunch
            setState(
                uiState.value.copy(pageData = rebuilt, contentVersion = uiState.value.contentVersion + 1)
            )
        }
    }

    private fun isCurrent(generation: Long): Boolean = generation == requestGeneration

    /**
     * Fields are reassigned after copy(), with the block list taken from copyPageData and the
     * share image list and pay-share model replaced by new copies, so the snapshot in state does
     * not share them with the loaded response.
     */
    private fun snapshotResponse(response: JsResponse, copiedPageData: List<JsPageContentBean>): JsResponse {
        return response.copy().also {
            it.hasBack = response.hasBack
            it.hasFooterWaterfall = response.hasFooterWaterfall
            it.hasDayTopHot = response.hasDayTopHot
            it.list = dataProcessor.copyPageData(copiedPageData)
            it.shareImageList = response.shareImageList?.toMutableList()
            it.payShareModel = response.payShareModel?.copy()
        }
    }

    private fun determineShareVisible(title: String, imageUrl: String?): Boolean {
        // Share shows only with an image URL and a title that contains none of the three resource
        // strings.
        return !KUtils.isNull(imageUrl) &&
            !title.contains(KUtils.getResString(R.string.label_privacy_policy)) &&
            !title.contains(KUtils.getResString(R.string.label_service_terms)) &&
            !title.contains(KUtils.getResString(R.string.label_about_business_platform))
    }

    private fun isAutoLoginRetryHandledError(errorCode: String?): Boolean {
        // These codes leave the raffle error message blank and show no message.
        return errorCode == "-999" || errorCode == "-9"
    }

}
