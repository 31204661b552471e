/*
 * Drives the home screen: it resolves a store from cached or chosen coordinates, loads that
 * store's script page through servicePageDataSource, and publishes the result as HomeUiState
 * through setState. Each load starts with beginGeneration, which bumps a counter and cancels
 * running jobs. Every callback checks its captured generation with isCurrent before touching
 * state, so answers from a superseded load are dropped. Once the page arrives, hot search,
 * coupons, realtime products and day-hot products run inside the same coroutineScope. The last two
 * are logged as PageDataOperation entries and replayed over basePageData. One-shot UI work is
 * queued as HomePendingAction items that the screen removes with consumePendingAction.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.model.DiscountCouponModel
import com.calrorix.liqws.model.HotSearchResponse
import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.model.JsResponse
import com.calrorix.liqws.model.KeywordModel
import com.calrorix.liqws.model.ProductInfoListGetFromIDsResponse
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.PromotionModel
import com.calrorix.liqws.model.ShoppingCouponResponse
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.state.home.HomeEvent
import com.calrorix.liqws.state.home.HomePendingAction
import com.calrorix.liqws.state.home.HomeUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.LocationUtils
import com.calrorix.liqws.utils.UtilsDate
import com.calrorix.liqws.utils.UtilsSP
import com.calrorix.liqws.vm.helper.GoodsGridViewLikeHelper
import com.calrorix.liqws.vm.helper.JsPageDataProcessor
import com.calrorix.liqws.vm.helper.ServicePageDataSource
import com.calrorix.liqws.vm.helper.ServicePageSource

import java.util.concurrent.CancellationException

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * The three constructor parameters have defaults; computationDispatcher is where page copying,
 * operation replay and class-id building run, away from the caller's dispatcher.
 */
class HomeViewModel(
    internal val servicePageDataSource: ServicePageSource = ServicePageDataSource(true),
    internal val dataProcessor: JsPageDataProcessor = JsPageDataProcessor(),
    private val computationDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BaseViewModel<HomeUiState, HomeEvent>() {

    /**
     * Coroutine that loads the current page. requestByLocation and requestHomeAndSupplements
     * cancel it before replacing it, and start and loadInitial check isActive so that a second
     * load does not begin while one is running.
     */
    private var pageJob: Job? = null
    /**
     * Delayed job that sends EvaluateHomeOverlays. While it is active, further
     * requestOverlayEvaluation calls only set the pending flag instead of starting another timer.
     */
    private var overlayEvaluationJob: Job? = null
    /**
     * Token of the home page request that may still end the loading state. A non-null value means
     * a page request is in flight, which makes retry and a plain refreshCurrentStore return early.
     * beginGeneration clears it, so the finally block of a cancelled request cannot end the new
     * load.
     */
    private var activeHomePageRequestToken: Long? = null
    /**
     * Source of the tokens above. It only increases, so two requests never share a token.
     */
    private var homePageRequestSequence: Long = 0L
    /**
     * Incremented only by beginGeneration. Every request captures it, and isCurrent compares
     * against it to decide whether a result still belongs to the screen.
     */
    private var generation: Long = 0L
    /**
     * Bumped by beginGeneration, applyHomeResponse and publishRebuiltPageData. A rebuild publishes
     * only if the revision it captured is still the latest, so when rebuilds overlap only the
     * newest one lands.
     */
    private var pageDataRevision: Long = 0L
    /**
     * Store ID for the current generation. beginGeneration seeds it from
     * MyApplication.getStore().ID, and a successful nearest-store lookup overwrites it.
     */
    private var generationStoreId: String = ""
    /**
     * Source of HomePendingAction ids. It is never reset, so ids stay unique across generations
     * and consumePendingAction cannot remove the wrong item.
     */
    private var pendingActionSequence: Long = 0L
    private var guessLikeJob: Job? = null
    /**
     * Owner of the latest guess-like call. cancelGuessLikeRequest acts only when its id matches,
     * so one owner cannot cancel a request that another owner is now waiting on.
     */
    private var guessLikeRequestOwnerId: Long? = null
    /**
     * Bumped on every start, cancel and new generation. Guess-like callbacks compare against it
     * and discard their results once it has moved on.
     */
    private var guessLikeRequestToken: Long = 0L
    /**
     * Set by refreshByCachedLocation and cleared by refreshForStoreChange. While set, the first
     * published rebuild that contains realtime products queues NotifyStoreChanged and clears it.
     */
    private var addressChangePending: Boolean = false
    /**
     * Set together with queuing NotifyStoreChanged. It is consumed by whichever comes first: the
     * next store_change broadcast, which is then skipped, or onPageResumed, which refreshes
     * instead.
     */
    private var ignoreNextStoreChange: Boolean = false
    /**
     * Processed page list from the last home response, before any realtime or day-hot merges.
     * Every rebuild starts from a fresh copy of it.
     */
    private var basePageData: List<JsPageContentBean> = emptyList()
    /**
     * Ordered log of merges for the current page. Realtime and day-hot callbacks append to it, and
     * it is cleared on each new response and each new generation.
     */
    private val pageDataOperations = mutableListOf<PageDataOperation>()

    override fun initUiState(): HomeUiState = HomeUiState()

    /**
     * The map is ignored. It returns without work once a load has completed or while a page job is
     * active, so re-entering the screen does not reload it.
     */
    override fun start(map: Map<String, String>) {
        if (uiState.value.hasLoaded) return
        if (pageJob?.isActive == true) return
        loadInitial()
    }

    /**
     * After recreation, data counts as restorable only once a load has completed at least once.
     */
    override fun hasRestorableDataAfterRecreate(): Boolean = uiState.value.hasLoaded

    override fun getIntentFilters(): List<IntentFilter> {
        return listOf(
            IntentFilter("no_login"),
            IntentFilter("store_change"),
            IntentFilter("address_change"),
            IntentFilter("login_success"),
            IntentFilter("login_success_no_auto"),
        )
    }

    /**
     * Each listed action is handled here. no_login and any unknown action fall through to the base
     * class.
     */
    override fun onBroadcastReceived(intent: Intent) {
        when (intent.action) {
            "store_change" -> {
                // A store change this view model triggered itself is skipped once.
                if (ignoreNextStoreChange) {
                    ignoreNextStoreChange = false
                } else {
                    refreshForStoreChange()
                }
            }

            "address_change" -> refreshByCachedLocation()
            "login_success" -> {
                // Acts only when the extra named login_success carries the same string as its
                // value.
                if (intent.getStringExtra("login_success") == "login_success") {
                    showOutGiftTokenIfNeeded()
                }
            }

            "login_success_no_auto" -> {
                // Restarts the page load even when a request is running, then may queue the
                // gift-token notice and a RefreshLastSupplier action for the new generation.
                refreshCurrentStore(restartIfBusy = true)
                showOutGiftTokenIfNeeded()
                queuePendingAction(HomeEvent.RefreshLastSupplier)
            }

            "no_login" -> super.onBroadcastReceived(intent)
            else -> super.onBroadcastReceived(intent)
        }
    }

    /**
     * Uses cached coordinates. When the cached longitude is missing, both coordinates are replaced
     * by fixed fallback values and the screen is asked to open an address search.
     */
    fun loadInitial() {
        if (pageJob?.isActive == true) return

        var longitude = getSpUtils().getStringData("sp_longitude")
        var latitude = getSpUtils().getStringData("sp_latitude")
        // Only the longitude is checked; the latitude is overwritten together with it.
        val shouldOpenAddressSearch = KUtils.isNull(longitude)
        if (shouldOpenAddressSearch) {
            longitude = KUtils.emptyStringIfNull(120.37357)
            latitude = KUtils.emptyStringIfNull(36.24033)
        }
        val currentGeneration = beginGeneration(clearContent = true, refreshing = false)
        // The flag is set after beginGeneration because beginGeneration rebuilds the state with
        // pendingInitialAddressSearch = false, which would otherwise wipe it.
        if (shouldOpenAddressSearch) {
            setState(uiState.value.copy(pendingInitialAddressSearch = true))
        }
        requestByLocation(currentGeneration, longitude, latitude)
    }

    /**
     * Called once the screen has acted on the request. It emits no state when the flag is already
     * false.
     */
    fun consumeInitialAddressSearch() {
        if (uiState.value.pendingInitialAddressSearch) {
            setState(uiState.value.copy(pendingInitialAddressSearch = false))
        }
    }

    /**
     * When a self-triggered store notice was queued but no store_change broadcast arrived, the
     * resume clears the flag and reloads the current store itself.
     */
    fun onPageResumed() {
        if (!ignoreNextStoreChange) return
        ignoreNextStoreChange = false
        refreshCurrentStore(restartIfBusy = true)
    }

    /**
     * Clears the page and reloads from the cached location. It marks addressChangePending so that
     * the first rebuilt page with realtime products announces the store change.
     */
    fun refreshByCachedLocation() {
        val longitude = getSpUtils().getStringData("sp_longitude")
        val latitude = getSpUtils().getStringData("sp_latitude")
        addressChangePending = true
        val currentGeneration = beginGeneration(clearContent = true, refreshing = false)
        requestByLocation(currentGeneration, longitude, latitude)
    }

    /**
     * The store was already chosen elsewhere, so the location lookup is skipped.
     * RefreshLastSupplier is queued after beginGeneration because clearContent = true empties
     * pendingActions.
     */
    fun refreshForStoreChange() {
        addressChangePending = false
        val currentGeneration = beginGeneration(clearContent = true, refreshing = true)
        queuePendingAction(HomeEvent.RefreshLastSupplier)
        requestHomeAndSupplements(
            generation = currentGeneration,
            storeId = currentStoreId(),
        )
    }

    /**
     * Does nothing while a page request is in flight unless restartIfBusy is set. In that case
     * beginGeneration cancels the running request before the new one starts.
     */
    fun refreshCurrentStore(restartIfBusy: Boolean = false) {
        if (activeHomePageRequestToken != null && !restartIfBusy) return
        requestHomeAndSupplements(
            generation = beginGeneration(clearContent = true, refreshing = true),
            storeId = currentStoreId(),
        )
    }

    /**
     * Only starts a load when no page request is active.
     */
    fun retry() {
        if (activeHomePageRequestToken != null) return
        refreshCurrentStore()
    }

    /**
     * Stores the chosen place in the LocationUtils cache first, then reloads from its coordinates,
     * which are turned into strings with emptyStringIfNull.
     */
    fun onAddressSelected(address: String, addressDetail: String, longitude: Double, latitude: Double) {
        LocationUtils.getInstance().updateCachedLocation(longitude, latitude, address, addressDetail, null, null, false)
        val currentGeneration = beginGeneration(clearContent = true, refreshing = false)
        requestByLocation(currentGeneration, KUtils.emptyStringIfNull(longitude), KUtils.emptyStringIfNull(latitude))
    }

    fun onFooterTabSelected(index: Int) {
        setState(uiState.value.copy(selectedFooterTabIndex = index))
    }

    /**
     * Removes one queued action by id. An unknown or already removed id emits no new state, so
     * repeated calls have no effect.
     */
    fun consumePendingAction(actionId: Long) {
        val state = uiState.value
        if (state.pendingActions.none { it.id == actionId }) return
        setState(state.copy(pendingActions = state.pendingActions.filterNot { it.id == actionId }))
    }

    /**
     * An event equal to one already queued for the current generation is not added again. For
     * example, two login_success broadcasts in the same generation produce a single
     * ShowOutGiftToken.
     */
    private fun queuePendingAction(event: HomeEvent) {
        val state = uiState.value
        if (state.pendingActions.any { it.generation == generation && it.event == event }) return
        setState(
            state.copy(
                pendingActions = state.pendingActions + HomePendingAction(
                    id = ++pendingActionSequence,
                    generation = generation,
                    event = event,
                )
            )
        )
    }

    /**
     * Returns at once after a successful load. While a request is loading or its job is running,
     * it only records the newest owner. Otherwise it starts a job tagged with a fresh token.
     */
    fun refreshGuessLike(requestOwnerId: Long) {
        val state = uiState.value
        if (state.guessLikeLoaded) return
        if (state.guessLikeLoading) {
            guessLikeRequestOwnerId = requestOwnerId
            return
        }
        if (guessLikeJob?.isActive == true) {
            guessLikeRequestOwnerId = requestOwnerId
            return
        }

        guessLikeRequestOwnerId = requestOwnerId
        val token = ++guessLikeRequestToken
        val job = safeLaunch {
            setState(uiState.value.copy(guessLikeLoading = true))
            // Class ids are built on computationDispatcher. A failure there falls back to an empty
            // string, but CancellationException is rethrown so that cancelling the job still stops
            // it.
            val classIds = try {
                withContext(computationDispatcher) {
                    buildClassIds()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ""
            }
            // A newer request or a cancel has replaced this one.
            if (token != guessLikeRequestToken) return@safeLaunch
            // The recommendation request is keyed by the application's current store ID and the
            // class ids built above.
            val url = MyApplication.getMyConfig().urlAPIFormat("api/Product/ProductRecommendByMainSupplierID")
            val params = mutableMapOf(
                "MainSupplierID" to KUtils.emptyStringIfNull(MyApplication.getStore().ID),
                "ClassIDs" to KUtils.emptyStringIfNull(classIds),
            )
            simpleRequest(
                onStart = {
                    if (token == guessLikeRequestToken) {
                        setState(uiState.value.copy(guessLikeLoading = true))
                    }
                },
                url = url,
                params = params,
                parseJson = GoodsGridViewLikeHelper.Companion::parseRemoteProducts,
                onSuccess = { products ->
                    if (token == guessLikeRequestToken) {
                        // Success clears the owner, so a later cancel from that owner is ignored.
                        // guessLikeLoaded stops further calls until beginGeneration resets it.
                        guessLikeRequestOwnerId = null
                        setState(
                            uiState.value.copy(
                                guessLikeProducts = KUtils.orEmpty(products?.toMutableList()),
                                guessLikeLoading = false,
                                guessLikeLoaded = true,
                            )
                        )
                    }
                },
                onError = {
                    if (token == guessLikeRequestToken) {
                        // On error guessLikeLoaded stays false, so the next refreshGuessLike call
                        // can try again.
                        guessLikeRequestOwnerId = null
                        setState(uiState.value.copy(guessLikeLoading = false))
                    }
                },
            )
        }
        // The reference is cleared only if it still points at this job, so finishing an old job
        // cannot drop a newer one.
        job.invokeOnCompletion {
            if (guessLikeJob == job) guessLikeJob = null
        }
        guessLikeJob = job
    }

    /**
     * Only the recorded owner may cancel. Bumping the token makes any callback that is already
     * running discard its result, even if the cancel arrives after the response.
     */
    fun cancelGuessLikeRequest(requestOwnerId: Long) {
        if (guessLikeRequestOwnerId != requestOwnerId) return
        guessLikeRequestOwnerId = null
        guessLikeRequestToken++
        guessLikeJob?.cancel()
        guessLikeJob = null
        if (uiState.value.guessLikeLoading) {
            setState(uiState.value.copy(guessLikeLoading = false))
        }
    }

    /**
     * Runs only while an evaluation is pending and only for the content version that was
     * evaluated; any other call is stale and is ignored.
     */
    fun onOverlayDisplayAllowed(contentVersion: Long) {
        val state = uiState.value
        if (!state.pendingOverlayEvaluation || state.contentVersion != contentVersion) return

        val currentDay = UtilsDate.getDay()
        if (currentDay != getSpUtils().getInt(KEY_PW_NEW, 1_000)) {
            getSpUtils().setInt(KEY_PW_NEW_ID)
        }
        val lastPopupId = getSpUtils().getInt(KEY_PW_NEW_ID)
        // The popup is offered only when at least HOME_POPUP_INTERVAL_MS has passed since the
        // stored show time. For example, shown at 10:00 and evaluated at 10:20, 1_200_000 <
        // 1_800_000 gives no popup; at 10:31 a candidate is resolved.
        val homePopup = if (System.currentTimeMillis() - getSpUtils().getLong(KEY_PW_NEW_LONG, 10L) >= HOME_POPUP_INTERVAL_MS) {
            dataProcessor.resolveHomePopupCandidate(state.pageData, lastPopupId)
        } else {
            null
        }
        // The full-screen ad is skipped when the stored day equals today. The default 1_000
        // applies when no day has been stored yet.
        val fullAdData = if (currentDay == getSpUtils().getInt(KEY_PW_IMG_NEW, 1_000)) {
            null
        } else {
            dataProcessor.resolveHomeFullScreenAd(state.pageData)
        }
        val giftToken = shouldShowOutGiftToken(currentDay)
        // The pending flag is cleared and the timer cancelled before queuing, so the same version
        // is not evaluated twice. All overlays travel in one ShowHomeOverlays action.
        setState(state.copy(pendingOverlayEvaluation = false))
        overlayEvaluationJob?.cancel()
        overlayEvaluationJob = null
        queuePendingAction(
            HomeEvent.ShowHomeOverlays(
                popupImages = KUtils.orEmpty(homePopup?.images?.toMutableList()),
                popupOrderId = homePopup?.orderId,
                fullScreenAd = fullAdData,
                showOutGiftToken = giftToken,
                contentVersion = contentVersion,
            )
        )
    }

    /**
     * Re-arms evaluation only if the content is unchanged. Newer content gets its own evaluation
     * request.
     */
    fun deferOverlayEvaluation(contentVersion: Long) {
        if (uiState.value.contentVersion == contentVersion) {
            requestOverlayEvaluation(contentVersion)
        }
    }

    /**
     * Marks evaluation as pending and, if no timer is running, waits OVERLAY_EVALUATION_DELAY_MS.
     * It then sends the latest contentVersion, not the requested one. For example, a request for
     * version 5 followed by a rebuild to version 6 during the delay sends 6, because rebuilds keep
     * the pending flag.
     */
    fun requestOverlayEvaluation(contentVersion: Long = uiState.value.contentVersion) {
        val state = uiState.value
        if (state.contentVersion != contentVersion || state.pageData.isEmpty()) return
        setState(state.copy(pendingOverlayEvaluation = true))
        if (overlayEvaluationJob?.isActive == true) return

        overlayEvaluationJob?.cancel()
        overlayEvaluationJob = safeLaunch {
            delay(OVERLAY_EVALUATION_DELAY_MS.milliseconds)
            val latestState = uiState.value
            if (latestState.pendingOverlayEvaluation && latestState.pageData.isNotEmpty()) {
                sendEvent(HomeEvent.EvaluateHomeOverlays(latestState.contentVersion))
            }
        }
    }

    /**
     * The time feeds the 30-minute check, the day is compared in onOverlayDisplayAllowed, and the
     * order id is read back there as lastPopupId.
     */
    fun onHomePopupShown(orderId: Int) {
        getSpUtils().setLong(KEY_PW_NEW_LONG, System.currentTimeMillis())
        getSpUtils().setInt(KEY_PW_NEW, UtilsDate.getDay())
        getSpUtils().setInt(KEY_PW_NEW_ID, orderId)
    }

    /**
     * Storing today's day suppresses the full-screen ad until the day changes. The return value is
     * whatever setInt returns.
     */
    fun onFullScreenAdShown(): UtilsSP? = getSpUtils().setInt(KEY_PW_IMG_NEW, UtilsDate.getDay())

    /**
     * Storing today's day makes shouldShowOutGiftToken return false for the rest of the day.
     */
    fun onOutGiftTokenShown(): UtilsSP? = getSpUtils().setInt(KEY_OUT_GIFT_TOKEN, UtilsDate.getDay())

    private fun showOutGiftTokenIfNeeded() {
        if (shouldShowOutGiftToken()) {
            queuePendingAction(HomeEvent.ShowOutGiftToken)
        }
    }

    /**
     * Returns false if the notice was already shown today. Otherwise it returns true only when the
     * stored count parses as a float above zero; for example "2" gives true, while "0" or an
     * unparsable value gives false.
     */
    fun shouldShowOutGiftToken(currentDay: Int = UtilsDate.getDay()): Boolean {
        if (currentDay == getSpUtils().getInt(KEY_OUT_GIFT_TOKEN, 1_000)) return false
        return KUtils.orFalse(
            getSpUtils().getStringData("ExpiredQuicklyGiftTokenCount", "0")
                .toFloatOrNull()
                ?.let { it > 0F }
        )
    }

    /**
     * Replaces any running page job with a location-based load.
     */
    private fun requestByLocation(generation: Long, longitude: String, latitude: String) {
        pageJob?.cancel()
        pageJob = safeLaunch {
            resolveLocationAndLoad(generation, longitude, latitude)
        }
    }

    /**
     * A stale generation or a missing store ID ends the load here, before any page request is
     * made.
     */
    private suspend fun resolveLocationAndLoad(generation: Long, longitude: String, latitude: String) {
        val storeId = resolveStoreIdForLocation(generation, longitude, latitude)
        if (!isCurrent(generation) || KUtils.isNull(storeId)) return
        loadHomeAndSupplements(generation, KUtils.emptyStringIfNull(storeId))
    }

    /**
     * Runs two lookups in sequence and rechecks the generation after each. The nearest store
     * becomes this generation's store and is saved under the sp_supplier_* keys. It queues
     * RememberStore, and its mainSupplierID is set to its own ID.
     */
    private suspend fun resolveStoreIdForLocation(
        generation: Long,
        longitude: String,
        latitude: String,
    ): String? {
        val nearestStore = requestNearestStore(generation, longitude, latitude)
        if (!isCurrent(generation)) return null
        nearestStore?.let { store ->
            generationStoreId = store.ID
            store.mainSupplierID = store.ID
            getSpUtils().setStringData("sp_supplier_id", store.ID)
            getSpUtils().setStringData("sp_supplier_name", store.supplierDisplayName)
            getSpUtils().setStringData("sp_supplier_addr", store.supplierAddr)
            queuePendingAction(HomeEvent.RememberStore(store))
        }

        val stores = requestNearbyStores(generation, longitude, latitude)
        if (!isCurrent(generation)) return null
        if (stores.isNotEmpty()) {
            // At most two nearby stores are kept in state; an empty answer leaves the previous
            // list in place.
            setState(uiState.value.copy(nearbyStores = stores.take(2)))
        }
        // If the nearest-store lookup failed, generationStoreId still holds the store ID captured
        // in beginGeneration. currentStoreId is used only when that value is empty too.
        return if (KUtils.isNull(generationStoreId)) currentStoreId() else generationStoreId
    }

    private suspend fun requestNearestStore(
        generation: Long,
        longitude: String,
        latitude: String,
    ): StoreModel? {
        // Turns the callback-based simpleRequest into a suspending call. Both the success and
        // error callbacks complete the deferred, so the await below resumes either way.
        val deferred = CompletableDeferred<StoreModel?>()
        val url = MyApplication.getMyConfig().urlAPIFormat("api/Supplier/SupplierNearestGetFromCoOrdinate")
        val params = mutableMapOf(
            "Longitude" to KUtils.emptyStringIfNull(longitude),
            "Latitude" to KUtils.emptyStringIfNull(latitude),
        )
        // The store bean is bound from the Result string. A stale generation yields null, and
        // error messages are shown only while the generation is current.
        simpleRequest(
            onStart = null,
            url = url,
            params = params,
            parseJson = { json -> json.optString("Result", "") },
            onSuccess = { result ->
                deferred.complete(
                    if (isCurrent(generation)) FastjsonUtil.jsonToBean(result, StoreModel::class.java) else null
                )
            },
            onError = { error ->
                if (isCurrent(generation)) sendEvent(HomeEvent.ShowMessage(error.errorMessage))
                deferred.complete(null)
            },
        )
        return deferred.await()
    }

    private suspend fun requestNearbyStores(
        generation: Long,
        longitude: String,
        latitude: String,
    ): List<StoreModel> {
        // Asks for two stores. An error yields an empty list without any message.
        val deferred = CompletableDeferred<List<StoreModel>>()
        // An unparsable string becomes 0.0 through orZero and so takes the fallback below; for
        // example "" gives null, then 0.0, then 120.37357.
        val longitudeValue = KUtils.orZero(longitude.toDoubleOrNull())
        val latitudeValue = KUtils.orZero(latitude.toDoubleOrNull())
        // Values below 3.0 count as missing coordinates and fall back to the default location.
        val safeLongitude = if (longitudeValue < 3.0) 120.37357 else longitudeValue
        val safeLatitude = if (latitudeValue < 3.0) 36.24033 else latitudeValue
        val url = MyApplication.getMyConfig().urlAPIFormat("api/Supplier/SupplierGetFromCoOrdinate")
        val params = mutableMapOf(
            "Longitude" to KUtils.emptyStringIfNull(safeLongitude),
            "Latitude" to KUtils.emptyStringIfNull(safeLatitude),
            "Count" to "2",
        )
        simpleRequest(
            onStart = null,
            url = url,
            params = params,
            parseJson = { json -> FastjsonUtil.jsonToList(json.optString("Result"), StoreModel::class.java) },
            onSuccess = { stores ->
                deferred.complete(if (isCurrent(generation)) KUtils.orEmpty(stores?.toMutableList()) else emptyList())
            },
            onError = {
                deferred.complete(emptyList())
            },
        )
        return deferred.await()
    }

    /**
     * Like requestByLocation, but starts directly from a known store ID.
     */
    private fun requestHomeAndSupplements(generation: Long, storeId: String) {
        pageJob?.cancel()
        pageJob = safeLaunch {
            loadHomeAndSupplements(generation, storeId)
        }
    }

    private suspend fun loadHomeAndSupplements(generation: Long, storeId: String) {
        // A blank store ID is replaced by a fixed fallback ID.
        val currentStoreId = if (KUtils.isNull(storeId)) "SU200108000001" else storeId
        // coroutineScope makes the supplementary launches children of the page job, so cancelling
        // pageJob cancels them too. The scope returns only once all of them have finished.
        coroutineScope {
            if (!uiState.value.isRefreshing) {
                setState(uiState.value.copy(isRefreshing = true))
            }
            // The script URL is the page path followed by the store ID and ".js".
            val url = MyApplication.getMyConfig().urlJsFormat("pagejs/1908050002") + currentStoreId + ".js"
            val homeToken = ++homePageRequestSequence
            activeHomePageRequestToken = homeToken
            val response = try {
                // UNDISPATCHED starts servicePageDataSource.load right away in this coroutine,
                // before the hot search and coupon launches below are scheduled.
                val homePageResponse = async(start = CoroutineStart.UNDISPATCHED) {
                    servicePageDataSource.load(url)
                }
                // Hot search and coupons run alongside the page load; each applies its own result
                // under its own generation check.
                launch { requestHotSearch(generation, currentStoreId) }
                launch { requestCoupons(generation, currentStoreId) }

                val response = homePageResponse.await()
                // A stale result is dropped here, but the finally block still runs.
                if (!isCurrent(generation)) return@coroutineScope
                // A null page counts as a finished but empty load: hasLoaded and isEmpty are set
                // and the version moves on.
                if (response == null) {
                    setState(
                        uiState.value.copy(
                            response = null,
                            pageData = emptyList(),
                            isLoading = false,
                            isRefreshing = false,
                            hasLoaded = true,
                            isEmpty = true,
                            pendingOverlayEvaluation = false,
                            contentVersion = uiState.value.contentVersion + 1L,
                        )
                    )
                    return@coroutineScope
                }
                applyHomeResponse(generation, response)
                response
            } finally {
                // Only the request that is still active may end the loading state.
                if (activeHomePageRequestToken == homeToken) {
                    activeHomePageRequestToken = null
                    if (isCurrent(generation)) {
                        val completedState = uiState.value
                        // After a successful apply both flags are already false, so this closes
                        // the loading state only on the paths that did not apply a page, such as
                        // an exception, a cancellation or a stale result.
                        if (completedState.isLoading || completedState.isRefreshing) {
                            finishHomeLoad(completedState)
                        }
                    }
                }
            }
            if (!isCurrent(generation)) return@coroutineScope
            // Follow-up requests start only after the page is applied. Realtime prices need
            // ProductIDs, and day-hot products need the hasDayTopHot flag from the response.
            if (!KUtils.isNull(response.ProductIDs)) {
                launch {
                    requestRealtimeProducts(
                        generation,
                        KUtils.emptyStringIfNull(response.ProductIDs),
                        response.PromotionIDs,
                        currentStoreId,
                    )
                }
            }
            if (response.hasDayTopHot) {
                launch { requestDayHotProducts(generation, currentStoreId) }
            }
        }
    }

    /**
     * Ends a load while keeping whatever pageData the state holds, and bumps contentVersion so
     * version-tagged callers see new content.
     */
    private fun finishHomeLoad(state: HomeUiState) {
        setState(
            state.copy(
                isLoading = false,
                isRefreshing = false,
                hasLoaded = true,
                isEmpty = state.pageData.isEmpty(),
                pendingOverlayEvaluation = false,
                contentVersion = state.contentVersion + 1L,
            )
        )
    }

    private suspend fun applyHomeResponse(generation: Long, response: JsResponse) {
        // Copying runs on computationDispatcher. Because that suspends, the generation is checked
        // again afterwards.
        val pageData = withContext(computationDispatcher) {
            dataProcessor.copyPageData(KUtils.orEmpty(response.list?.toMutableList()))
        }
        if (!isCurrent(generation)) return
        // A new base list, an empty operation log and a bumped revision together discard any
        // rebuild still running for the previous response.
        basePageData = pageData
        pageDataOperations.clear()
        pageDataRevision++
        val fixedDisplay = dataProcessor.resolveHomeFixedDisplay(pageData)
        // The state keeps a separate snapshot of the response carrying the copied list.
        val snapshot = response.copyForState(pageData)

        val state = uiState.value
        setState(
            state.copy(
                response = snapshot,
                pageData = pageData,
                customerServiceImage = fixedDisplay.customerServiceImage,
                bottomButtonImages = fixedDisplay.bottomButtonImages,
                floatingSecondIcon = fixedDisplay.floatingSecondIcon,
                isLoading = false,
                isRefreshing = false,
                hasLoaded = true,
                isEmpty = pageData.isEmpty(),
                pendingOverlayEvaluation = pageData.isNotEmpty(),
                contentVersion = uiState.value.contentVersion + 1L,
            )
        )
        if (!KUtils.isNull(response.supplierName)) {
            queuePendingAction(HomeEvent.UpdateStoreDisplayName(response.supplierName))
        }
        // The version is captured after setState. InitialLoadCompleted is queued 100 ms later, and
        // only if the generation is still current.
        val contentVersion = uiState.value.contentVersion
        safeLaunch {
            delay(100.milliseconds)
            if (isCurrent(generation)) {
                queuePendingAction(HomeEvent.InitialLoadCompleted(contentVersion))
            }
        }
        if (pageData.isNotEmpty()) {
            requestOverlayEvaluation(uiState.value.contentVersion)
        }
    }

    /**
     * Replaces the app-wide hot keyword store: it clears the store, then appends non-blank names
     * from both lists. The hint is taken from the first entry of
     * MyApplication.getListHotEveryone(), or empty when there is none. Errors are ignored.
     */
    suspend fun requestHotSearch(generation: Long, storeId: String) {
        val url = MyApplication.getMyConfig().urlAPIFormat("api/Product/ProductHotSearch")
        simpleRequest(
            onStart = null,
            url = url,
            params = mutableMapOf("MainSupplierID" to storeId),
            parseJson = { json -> FastjsonUtil.jsonToBean(json.optString("Result"), HotSearchResponse::class.java) },
            onSuccess = {
                if (isCurrent(generation)) {
                    val hotKeyword = MyApplication.getHotKeywordStore()
                    hotKeyword.clearAll()
                    KUtils.orEmpty(it?.hotSerch?.toMutableList()).forEach { name ->
                        if (!KUtils.isNull(name)) hotKeyword.appendHot(KeywordModel(keyword = name))
                    }
                    KUtils.orEmpty(it?.everyoneSearch?.toMutableList()).forEach { name ->
                        if (!KUtils.isNull(name)) hotKeyword.appendEveryone(KeywordModel(keyword = name))
                    }
                    setState(uiState.value.copy(hotSearchHint = KUtils.emptyStringIfNull(MyApplication.getListHotEveryone().firstOrNull()?.keyword)))
                }
            },
            onError = {},
        )
    }

    /**
     * Coupons are parsed by parseShoppingCoupons. Errors are ignored, so the coupons that
     * beginGeneration carried over stay visible.
     */
    suspend fun requestCoupons(generation: Long, storeId: String) {
        val url = MyApplication.getMyConfig().urlAPIFormat("api/Promotion/PromotionSupplierPageInfoGet")
        simpleRequest(
            onStart = null,
            url = url,
            params = mutableMapOf("MainSupplierID" to storeId),
            parseJson = this@HomeViewModel::parseShoppingCoupons,
            onSuccess = {
                if (isCurrent(generation)) {
                    val state = uiState.value
                    setState(
                        state.copy(
                            discountCoupons = KUtils.orEmpty(it?.giftTokenGiveOutList?.toMutableList()),
                            promotionCoupons = KUtils.orEmpty(it?.promotionList?.toMutableList()),
                        )
                    )
                }
            },
            onError = {},
        )
    }

    suspend fun requestRealtimeProducts(
        generation: Long,
        productIds: String,
        promotionIds: String?,
        storeId: String,
    ) {
        val url = MyApplication.getMyConfig().urlAPIFormat("api/Product/ProductInfoListGetFromIDs")
        val params = mutableMapOf("ProductIDs" to productIds)
        // PromotionIDs is sent only when it is present.
        if (!KUtils.isNull(promotionIds)) params["PromotionIDs"] = promotionIds.orEmpty()
        params["MainSupplierID"] = storeId
        simpleRequest(
            onStart = null,
            url = url,
            params = params,
            parseJson = { json -> FastjsonUtil.jsonToBean(json.optString("Result"), ProductInfoListGetFromIDsResponse::class.java) },
            onSuccess = {
                if (it != null && isCurrent(generation)) {
                    // The result is logged as an operation rather than applied directly, so later
                    // rebuilds replay it. A null result is ignored.
                    pageDataOperations.add(PageDataOperation.RealtimeProducts(it))
                    publishRebuiltPageData(generation)
                }
            },
            onError = {},
        )
    }

    suspend fun requestDayHotProducts(generation: Long, storeId: String) {
        val url = MyApplication.getMyConfig().urlAPIFormat("api/Product/ProductDayHotSaleGetFromMainSupplierID")
        simpleRequest(
            onStart = null,
            url = url,
            params = mutableMapOf("MainSupplierID" to storeId),
            parseJson = {
                try {
                    // A parse failure is logged and becomes an empty list, which is still recorded
                    // as an operation on success.
                    parseProductArray(JSONObject(it.optString("Result")).optJSONArray("DayHotSaleProduct"))
                } catch (e: Exception) {
                    KLog.eLog(e)
                    emptyList()
                }
            },
            onSuccess = {
                if (isCurrent(generation)) {
                    pageDataOperations.add(PageDataOperation.DayHotProducts(KUtils.orEmpty(it?.toMutableList())))
                    publishRebuiltPageData(generation)
                }
            },
            onError = {},
        )
    }

    /**
     * Captures the revision, the base list and a copy of the operation log at call time. The job
     * checks both the generation and the revision before and after the heavy work. For example, if
     * realtime products bump the revision to 7 and day-hot products bump it to 8 before job 7
     * publishes, job 7 drops out and job 8 replays both operations.
     */
    private fun publishRebuiltPageData(generation: Long) {
        pageDataRevision++
        val revision = pageDataRevision
        val basePage = basePageData
        val operations = pageDataOperations.toList()
        safeLaunch {
            if (!isCurrent(generation) || revision != pageDataRevision) return@safeLaunch
            val rebuiltPage = try {
                withContext(computationDispatcher) {
                    // Each rebuild folds every logged operation, in arrival order, over a fresh
                    // copy of basePageData, so no merge is ever applied twice to the same list.
                    operations.fold(dataProcessor.copyPageData(basePage)) { pageData, operation ->
                        when (operation) {
                            is PageDataOperation.RealtimeProducts ->
                                dataProcessor.mergeProductRealtimeResponse(operation.response, pageData)

                            is PageDataOperation.DayHotProducts ->
                                dataProcessor.insertDayHotProducts(pageData, operation.products)
                        }
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                KLog.eLog(e)
                // A failed rebuild that is still the latest still sends the pending store notice
                // when realtime products were part of it.
                if (isCurrent(generation) && revision == pageDataRevision && addressChangePending) {
                    notifyStoreChangedIfRealtime(operations)
                }
                return@safeLaunch
            }
            if (isCurrent(generation) && revision == pageDataRevision) {
                setState(
                    uiState.value.copy(
                        pageData = rebuiltPage,
                        contentVersion = uiState.value.contentVersion + 1L,
                    )
                )
                if (addressChangePending) {
                    notifyStoreChangedIfRealtime(operations)
                }
            }
        }
    }

    /**
     * Only a rebuild that includes realtime products completes an address change. It queues the
     * notice and arms ignoreNextStoreChange for the broadcast that is expected to follow.
     */
    private fun notifyStoreChangedIfRealtime(operations: List<PageDataOperation>) {
        if (operations.any { it is PageDataOperation.RealtimeProducts }) {
            addressChangePending = false
            ignoreNextStoreChange = true
            queuePendingAction(HomeEvent.NotifyStoreChanged)
        }
    }

    /**
     * After copy(), the flags and list fields are assigned again: list gets copyPageData of
     * pageData, shareImageList a new list through toMutableList, and payShareModel its own copy().
     */
    private fun JsResponse.copyForState(pageData: List<JsPageContentBean>): JsResponse =
        copy().also { copied ->
            copied.hasBack = hasBack
            copied.hasFooterWaterfall = hasFooterWaterfall
            copied.hasDayTopHot = hasDayTopHot
            copied.list = dataProcessor.copyPageData(pageData)
            copied.shareImageList = shareImageList?.toMutableList()
            copied.payShareModel = payShareModel?.copy()
        }

    // Starts a new load generation; callbacks of older generations are ignored.
    fun beginGeneration(clearContent: Boolean, refreshing: Boolean): Long {
        // Bumping the generation first makes every callback of the old load fail isCurrent, even
        // the ones that outlive the cancellations below.
        generation++
        pageDataRevision++
        pageJob?.cancel()
        activeHomePageRequestToken = null
        overlayEvaluationJob?.cancel()
        overlayEvaluationJob = null
        guessLikeRequestOwnerId = null
        guessLikeRequestToken++
        guessLikeJob?.cancel()
        guessLikeJob = null
        pageDataOperations.clear()
        if (clearContent) basePageData = emptyList()
        generationStoreId = MyApplication.getStore().ID
        val state = uiState.value
        // The state is rebuilt field by field. Nearby stores, coupons and the hot search hint
        // survive regardless of clearContent, and pendingInitialAddressSearch is always reset.
        // contentVersion always grows, so version-tagged overlay calls for older content no longer
        // match.
        setState(
            HomeUiState(
                response = if (clearContent) null else state.response,
                pageData = if (clearContent) emptyList() else state.pageData,
                nearbyStores = state.nearbyStores,
                discountCoupons = state.discountCoupons,
                promotionCoupons = state.promotionCoupons,
                hotSearchHint = state.hotSearchHint,
                customerServiceImage = if (clearContent) null else state.customerServiceImage,
                bottomButtonImages = if (clearContent) emptyList() else state.bottomButtonImages,
                floatingSecondIcon = if (clearContent) null else state.floatingSecondIcon,
                guessLikeProducts = if (clearContent) emptyList() else state.guessLikeProducts,
                guessLikeLoading = false,
                guessLikeLoaded = if (clearContent) false else state.guessLikeLoaded,
                selectedFooterTabIndex = if (clearContent) 0 else state.selectedFooterTabIndex,
                isLoading = true,
                isRefreshing = refreshing,
                hasLoaded = !clearContent && state.hasLoaded,
                isEmpty = false,
                pendingInitialAddressSearch = false,
                pendingOverlayEvaluation = false,
                pendingActions = if (clearContent) emptyList() else state.pendingActions,
                contentVersion = state.contentVersion + 1L,
            )
        )
        return generation
    }

    /**
     * When the application store has no ID, the store session is switched to the fixed fallback ID
     * first, and the ID is then read again.
     */
    private fun currentStoreId(): String {
        if (KUtils.isNull(MyApplication.getStore().ID)) {
            MyApplication.getStoreSession().updateCurrentId("SU200108000001")
        }
        return MyApplication.getStore().ID
    }

    private fun isCurrent(value: Long): Boolean = value == generation

    /**
     * The two lists are parsed in separate try blocks, so a failure in one still keeps the other.
     * Items whose bean binding yields null are skipped.
     */
    fun parseShoppingCoupons(json: JSONObject): ShoppingCouponResponse {
        val response = ShoppingCouponResponse()
        val discounts = mutableListOf<DiscountCouponModel>()
        val promotions = mutableListOf<PromotionModel>()
        try {
            val list = JSONObject(json.optString("Result")).optJSONArray("GiftTokenGiveOutList")
            list?.let {
                for (i in 0 until it.length()) {
                    val item = it.optJSONObject(i)
                    FastjsonUtil.jsonToBean(KUtils.emptyStringIfNull(item), DiscountCouponModel::class.java)?.let { discount ->
                        discount.contentTypeID = 0
                        discount.detailList.clear() // the bean binding already filled it; it is filled below
                        item?.optJSONArray("DetailList")?.let { detail ->
                            for (j in 0 until detail.length()) {
                                FastjsonUtil.jsonToBean(detail.optString(j), CouponModel::class.java)?.let(discount.detailList::add)
                            }
                        }
                        discounts.add(discount)
                    }
                }
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
        try {
            val list = JSONObject(json.optString("Result")).optJSONArray("PromotionList")
            if (list != null) {
                for (i in 0 until list.length()) {
                    list.get(i)?.let {
                        FastjsonUtil.jsonToBean(KUtils.emptyStringIfNull(it), PromotionModel::class.java)?.let(promotions::add)
                    }
                }
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
        // Promotions are also shown as one extra coupon entry.
        if (promotions.isNotEmpty()) discounts.add(DiscountCouponModel(listPromotion = ArrayList(promotions), contentTypeID = 1))
        // Promotions appear twice: as promotionList and inside one extra entry with contentTypeID
        // 1. For example, 3 gift tokens and 2 promotions give a giftTokenGiveOutList of 4, whose
        // last entry holds both promotions.
        response.giftTokenGiveOutList = discounts
        response.promotionList = promotions
        return response
    }

    /**
     * A null array gives an empty list. Each element is turned into a string and bound to
     * ProductModel, and elements that bind to null are skipped.
     */
    private fun parseProductArray(array: JSONArray?): List<ProductModel> =
        mutableListOf<ProductModel>().also { products ->
            array?.let {
                for (index in 0 until it.length()) {
                    FastjsonUtil.jsonToBean(KUtils.emptyStringIfNull(it.get(index)), ProductModel::class.java)?.let(products::add)
                }
            }
        }

    /**
     * Merge steps kept in pageDataOperations so that publishRebuiltPageData can replay them over
     * basePageData.
     */
    internal sealed interface PageDataOperation {
        data class RealtimeProducts(val response: ProductInfoListGetFromIDsResponse) : PageDataOperation

        data class DayHotProducts(val products: List<ProductModel>) : PageDataOperation
    }

    /**
     * Preference keys for the per-day and per-time overlay limits, plus the two timing constants.
     */
    private companion object {
        const val KEY_PW_NEW = "HomeFragmentPWNew"
        const val KEY_PW_NEW_ID = "HomeFragmentPWNew_ID"
        const val KEY_PW_NEW_LONG = "HomeFragmentPWNew_Long"
        const val KEY_PW_IMG_NEW = "HomeFragmentPWImgNew"
        const val KEY_OUT_GIFT_TOKEN = "HomeFragmentOutGiftToken"

        /**
         * Wait between requestOverlayEvaluation and sending EvaluateHomeOverlays.
         */
        const val OVERLAY_EVALUATION_DELAY_MS = 500L
        /**
         * 1_800_000 ms is 30 minutes, the minimum gap between two home popups.
         */
        const val HOME_POPUP_INTERVAL_MS = 1_800_000L
    }
}
