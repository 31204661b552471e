/*
 * Holds the state of a store picker that lists suppliers near a chosen position, grouped by
 * province. The screen must call initialize first, because start and requestStoreList do nothing
 * until then. requestStoreList shows the cached application list at once, then fetches stores for
 * the current longitude and latitude and sorts them by distance. It hands them to
 * applyStoreSnapshot, which keeps the full list in allStores and derives the nearby, province and
 * displayed lists. Province taps filter allStores, address changes trigger a refetch that
 * pendingRefetch defers while a request runs, and navigation goes out as one-off events.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.LatLngModel
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.state.store.StoreListEvent
import com.calrorix.liqws.state.store.StoreListUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils

class StoreListViewModel : BaseViewModel<StoreListUiState, StoreListEvent>() {
    /**
     * Set once by initialize; guards start and requestStoreList so no request runs before a city
     * and position are in the state.
     */
    private var initialized = false
    /**
     * The full sorted list from the last snapshot; province filtering always starts from this, not
     * from the displayed list.
     */
    private var allStores: List<StoreModel> = emptyList()
    /**
     * Set when the address changes mid-request; the success and error handlers clear it and start
     * exactly one new request.
     */
    private var pendingRefetch = false

    override fun initUiState(): StoreListUiState = StoreListUiState()

    override fun start(map: Map<String, String>) {
        if (!initialized) return
        requestStoreList()
    }

    /**
     * True once any snapshot has been applied or a request has failed, since both paths set
     * hasLoaded.
     */
    override fun hasRestorableDataAfterRecreate(): Boolean = uiState.value.hasLoaded

    fun initialize(initialCity: String, longitude: Double, latitude: Double) {
        // Repeated calls are ignored, so later calls cannot overwrite a city or position changed
        // since the first one.
        if (initialized) return
        initialized = true
        setState(uiState.value.copy(
            city = initialCity,
            longitude = longitude,
            latitude = latitude,
        ))
    }

    fun requestStoreList() {
        // The isRequesting check keeps at most one request in flight; callers needing a later
        // refetch set pendingRefetch instead.
        if (!initialized || uiState.value.isRequesting) return
        val current = uiState.value
        // Show the cached store list right away while the fresh one is loading
        val cachedStores = MyApplication.listStore.toList()
        if (cachedStores.isNotEmpty()) {
            // The cached snapshot is marked loaded and still requesting, so the list renders while
            // re-entry stays blocked.
            applyStoreSnapshot(
                stores = cachedStores,
                addressText = current.addressText,
                city = current.city,
                longitude = current.longitude,
                latitude = current.latitude,
                hasLoaded = true,
                isRequesting = true,
            )
        } else {
            setState(current.copy(isRequesting = true))
        }

        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/Supplier/SupplierGetFromCoOrdinate")
            val colParm = mutableMapOf(
                "Longitude" to KUtils.emptyStringIfNull(uiState.value.longitude),
                "Latitude" to KUtils.emptyStringIfNull(uiState.value.latitude),
                "Count" to "-1"
            )
            // parseJson reads the "Result" field as a StoreModel list sorted ascending by
            // disTance, so the first element is the nearest store that applyStoreSnapshot
            // preselects.
            simpleRequest<List<StoreModel>>(
                url = url,
                params = colParm,
                parseJson = { result ->
                    FastjsonUtil.jsonToList(result.optString("Result"), StoreModel::class.java)
                        .sortedBy { it.disTance }
                },
                onSuccess = { stores ->
                    if (pendingRefetch) {
                        // The position changed while this request ran; load stores for the new one.
                        pendingRefetch = false
                        // This result is dropped, and isRequesting must be cleared first,
                        // otherwise the nested requestStoreList would return at its guard.
                        setState(uiState.value.copy(isRequesting = false))
                        requestStoreList()
                    } else {
                        val result = stores ?: emptyList()
                        // The fresh list goes to storeSession before the screen state is rebuilt
                        // from it.
                        MyApplication.storeSession.updateAvailableStoresInPlace(result)
                        applyStoreSnapshot(
                            stores = result,
                            addressText = uiState.value.addressText,
                            city = uiState.value.city,
                            longitude = uiState.value.longitude,
                            latitude = uiState.value.latitude,
                            hasLoaded = true,
                            isRequesting = false,
                        )
                    }
                },
                showError = false,
                onError = {
                    setState(uiState.value.copy(hasLoaded = true, isRequesting = false))
                    if (pendingRefetch) {
                        // A failed request still counts as loaded; a pending refetch can run here
                        // because isRequesting was just cleared.
                        pendingRefetch = false
                        requestStoreList()
                    }
                },
            )
        }
    }

    fun onCityClicked() {
        sendEvent(StoreListEvent.NavigateToCityList)
    }

    fun onCitySelected(city: String) {
        // Null or empty city names are ignored; a city change alone does not refetch.
        if (KUtils.isNull(city)) return
        setState(uiState.value.copy(city = city))
    }

    fun onAddressClicked() {
        sendEvent(StoreListEvent.NavigateToAddressSearch(uiState.value.city))
    }

    fun onAddressManagerClicked() {
        sendEvent(StoreListEvent.NavigateToAddressManager)
    }

    fun onProvinceSelected(name: String) {
        if (KUtils.isNull(name)) return
        val current = uiState.value
        // isCheck is set on a copy of each entry, true only where its province equals name;
        // displayStores is then filtered from allStores.
        val provinceStores = uiState.value.provinceStores.map { province ->
            province.copy().apply {
                isCheck = province.province == name
            }
        }
        val filteredStores = allStores.filter { it.province == name }
        setState(
            current.copy(
                provinceStores = provinceStores,
                displayStores = filteredStores,
                selectedProvince = name,
            )
        )
    }

    fun onAddressSelected(address: String?, latLng: LatLngModel?) {
        // A null position is ignored entirely, so the address text stays unchanged too.
        if (latLng == null) return
        setState(uiState.value.copy(
            addressText = KUtils.emptyStringIfNull(address),
            longitude = latLng.longitude,
            latitude = latLng.latitude,
        ))
        // This refetches for the new position; while a request is already running, the refetch
        // happens once that request finishes.
        if (uiState.value.isRequesting) pendingRefetch = true
        requestStoreList()
    }

    fun onStoreSelected(store: StoreModel?) {
        if (store == null) return
        sendEvent(StoreListEvent.StoreSelected(store))
    }

    /**
     * Rebuilds every derived list in one setState. Example: sorted stores A(P1), B(P2), C(P1) give
     * nearbyStores [A], province entries [A, B] with A checked, selectedProvince P1 and
     * displayStores [A, C].
     */
    private fun applyStoreSnapshot(
        stores: List<StoreModel>,
        addressText: String?,
        city: String?,
        longitude: Double,
        latitude: Double,
        hasLoaded: Boolean,
        isRequesting: Boolean,
    ) {
        allStores = stores.toList()
        // The nearest store is preselected, and its province with it
        val selectedStores = allStores.firstOrNull()?.let { listOf(it) } ?: emptyList()
        val selectedName = KUtils.emptyStringIfNull(
            selectedStores.firstOrNull()?.supplierDisplayName
        )
        var selectedProvinceName = ""
        // The nearest store with a province is also the first entry of that province, so matching
        // supplierDisplayName checks it; an empty name checks nothing.
        val provinceStores = buildProvinceStores(allStores).map { province ->
            val isSelected = !KUtils.isNull(selectedName) && selectedName == province.supplierDisplayName
            if (isSelected) {
                selectedProvinceName = KUtils.emptyStringIfNull(province.province)
            }
            province.copy().apply {
                isCheck = isSelected
            }
        }
        // With no selected province, the full list is shown.
        val filteredStores = if (KUtils.isNull(selectedProvinceName)) {
            allStores
        } else {
            allStores.filter { it.province == selectedProvinceName }
        }
        setState(
            uiState.value.copy(
                city = KUtils.emptyStringIfNull(city),
                addressText = KUtils.emptyStringIfNull(addressText),
                longitude = longitude,
                latitude = latitude,
                nearbyStores = selectedStores,
                provinceStores = provinceStores,
                displayStores = filteredStores,
                selectedProvince = selectedProvinceName,
                hasLoaded = hasLoaded,
                isRequesting = isRequesting,
            )
        )
    }

    // Keeps the first store of each non-empty province
    private fun buildProvinceStores(stores: List<StoreModel>): List<StoreModel> {
        // add returns false for a province already seen; input order is kept, so with
        // distance-sorted input each entry is its province's nearest store.
        val provinces = LinkedHashSet<String?>()
        return stores.filter { store ->
            !KUtils.isNull(store.province) && provinces.add(store.province)
        }
    }
}
