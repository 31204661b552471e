/*
 * Holds the address-search screen state: the selected city, the typed keyword, suggestion results,
 * nearby addresses and a current-location label. Keyword input drives requestSuggestions, while a
 * chosen search result or a resolved location drives requestReverseGeocode. Both run through
 * executeNetworkRequest against an AddressSearchService and write their results back with
 * setState. Each request takes a fresh value from its own counter and drops its result if that
 * counter has since moved, so only the latest search and the latest lookup reach the state. The
 * initialize call and "refresh_store" broadcasts read LocationUtils' cached location to fill in
 * the city and the label.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter

import com.calrorix.liqws.R
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.model.CachedLocation
import com.calrorix.liqws.model.LatLngModel
import com.calrorix.liqws.state.address.search.AddressSearchEvent
import com.calrorix.liqws.state.address.search.AddressSearchUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.LocationUtils
import com.calrorix.liqws.vm.helper.AddressSearchService
import com.calrorix.liqws.vm.helper.TencentAddressHelper
import com.calrorix.liqws.vm.helper.TencentAddressSearchHelper

import kotlinx.coroutines.Job

class AddressSearchViewModel(
    private val addressService: AddressSearchService = TencentAddressHelper()
) : BaseViewModel<AddressSearchUiState, AddressSearchEvent>() {
    /**
     * Set by initialize and returned by hasRestorableDataAfterRecreate.
     */
    private var initialized = false

    /**
     * Kept so that starting a new request can cancel the previous one of the same kind.
     */
    private var suggestionJob: Job? = null
    private var reverseGeocodeJob: Job? = null
    /**
     * Each request captures the incremented value, and a finished request whose captured value
     * differs from the current counter is discarded.
     */
    private var reverseGeocodeToken: Int = 0
    private var searchRequestToken: Int = 0

    override fun initUiState(): AddressSearchUiState {
        return AddressSearchUiState()
    }

    override fun getIntentFilters(): List<IntentFilter> {
        return super.getIntentFilters() + IntentFilter("refresh_store")
    }

    override fun onBroadcastReceived(intent: Intent) {
        super.onBroadcastReceived(intent)
        when (intent.action) {
            "refresh_store" -> {
                val cachedLocation = LocationUtils.getInstance().cachedLocation
                val current = uiState.value
                // The cached city is used only when it is non-blank; for example, a blank cached
                // city keeps the current state city, while the label is rebuilt either way.
                val city = cachedLocation.city.takeIf { it.isNotBlank() }?.let(::normalizeCity)
                    ?: uiState.value.city
                setState(
                    current.copy(
                        city = city,
                        currentAddressLabel = buildCurrentAddressLabel(cachedLocation)
                    )
                )
            }
        }
    }

    fun initialize(city: String?) {
        val cachedLocation = LocationUtils.getInstance().cachedLocation
        initialized = true
        val current = uiState.value
        // The city argument wins if it is non-blank, then a non-blank cached city, then the
        // existing state city; only the first two go through normalizeCity.
        setState(
            current.copy(
                city = city?.takeIf { it.isNotBlank() }?.let(::normalizeCity)
                    ?: cachedLocation.city.takeIf { it.isNotBlank() }.let { cachedCity ->
                        if (cachedCity != null) normalizeCity(cachedCity) else uiState.value.city
                    },
                currentAddressLabel = buildCurrentAddressLabel(cachedLocation)
            )
        )
    }

    fun onCitySelected(city: String?) {
        // Bumping both counters invalidates in-flight results made for the old city, even if
        // cancellation lands after the network call returns.
        searchRequestToken++
        reverseGeocodeToken++
        suggestionJob?.cancel()
        reverseGeocodeJob?.cancel()
        val current = uiState.value
        setState(
            current.copy(
                city = normalizeCity(city),
                searchResults = emptyList(),
                showSearchResults = false
            )
        )
        // The value of current was read before setState, so this is the keyword already typed, and
        // requestSuggestions reads the new city from the state.
        if (current.keyword.isNotBlank()) {
            requestSuggestions(current.keyword.trim())
        }
    }

    fun onKeywordChanged(keyword: String) {
        val trimmedKeyword = keyword.trim()
        // Blank input clears the keyword and results and invalidates any pending search instead of
        // sending a request.
        if (trimmedKeyword.isEmpty()) {
            searchRequestToken++
            suggestionJob?.cancel()
            setState(
                uiState.value.copy(
                    keyword = "",
                    searchResults = emptyList(),
                    showSearchResults = false
                )
            )
            return
        }
        // The keyword is stored trimmed, so " park " becomes "park", the value requestSuggestions
        // later compares against.
        setState(uiState.value.copy(keyword = trimmedKeyword))
        requestSuggestions(trimmedKeyword)
    }

    fun onSearchAction() {
        val keyword = uiState.value.keyword.trim()
        if (keyword.isBlank()) {
            return
        }
        requestSuggestions(keyword)
    }

    fun onSearchItemSelected(item: AddressModel) {
        // The keyword is kept in the field; the reverse geocode that follows reports the item's
        // adCode through SearchItemResolved.
        clearSearch(clearKeyword = false)
        sendEvent(AddressSearchEvent.SearchItemChosen(item))
        requestReverseGeocode(item.latLng, notifySelectionResolved = true)
    }

    fun onNearbyItemSelected(item: AddressModel) {
        // Nearby picks clear the keyword and start no lookup.
        clearSearch(clearKeyword = true)
        sendEvent(AddressSearchEvent.NearbyItemChosen(item))
    }

    /**
     * A null latLng makes requestReverseGeocode return without a request, though a non-blank city
     * is still applied.
     */
    fun onLocationResolved(latLng: LatLngModel?, city: String? = null) {
        if (!city.isNullOrBlank()) {
            setState(uiState.value.copy(city = normalizeCity(city)))
        }
        requestReverseGeocode(latLng, notifySelectionResolved = false)
    }

    fun clearSearch(clearKeyword: Boolean) {
        val current = uiState.value
        setState(
            current.copy(
                keyword = if (clearKeyword) "" else current.keyword,
                searchResults = emptyList(),
                showSearchResults = false
            )
        )
    }

    override fun hasRestorableDataAfterRecreate(): Boolean = initialized

    private fun requestSuggestions(keyword: String) {
        // Pre-increment, so the captured token equals the counter until another search starts.
        val requestToken = ++searchRequestToken
        suggestionJob?.cancel()
        val city = uiState.value.city
        suggestionJob = executeNetworkRequest(
            {
                val result = addressService.searchSuggestions(keyword, city)
                // A newer search was started meanwhile; drop this result
                if (requestToken != searchRequestToken) return@executeNetworkRequest
                val latestState = uiState.value
                // The result is also dropped if the state's keyword or city no longer matches the
                // values the request was made with.
                if (latestState.keyword.trim() != keyword || latestState.city != city) {
                    return@executeNetworkRequest
                }
                // The city is replaced by the service's normalized city, and the list is shown
                // only when it is non-empty.
                setState(
                    latestState.copy(
                        city = normalizeCity(result.city),
                        searchResults = result.suggestions,
                        showSearchResults = keyword.isNotBlank() && result.suggestions.isNotEmpty()
                    )
                )
            },
            false
        )
    }

    private fun requestReverseGeocode(latLng: LatLngModel?, notifySelectionResolved: Boolean) {
        if (latLng == null) return
        // Pre-increment, so only the most recent lookup's token matches when results arrive.
        val token = ++reverseGeocodeToken
        reverseGeocodeJob?.cancel()
        reverseGeocodeJob = executeNetworkRequest(
            {
                val result = addressService.reverseGeocode(latLng)
                // A newer lookup was started meanwhile; drop this result
                if (token != reverseGeocodeToken) return@executeNetworkRequest
                val current = uiState.value
                setState(
                    current.copy(
                        city = normalizeCity(result.city),
                        nearbyResults = result.nearbyAddresses,
                        currentAddressLabel = result.currentAddress.takeIf { it.isNotBlank() }
                            ?.let {
                                KUtils.getResString(R.string.format_current_location, it)
                            } ?: uiState.value.currentAddressLabel
                    )
                )
                // Only search-item selection sends SearchItemResolved; a location resolution just
                // updates the state.
                if (notifySelectionResolved) {
                    sendEvent(
                        AddressSearchEvent.SearchItemResolved(
                            result.adCode
                        )
                    )
                }
            },
            false
        )
    }

    /**
     * Delegates even for null input, which onCitySelected can pass.
     */
    private fun normalizeCity(city: String?): String {
        return TencentAddressSearchHelper.normalizeCity(city)
    }

    private fun buildCurrentAddressLabel(
        snapshot: CachedLocation
    ): String {
        // Falls back to the unavailable label when the coordinate is invalid or when both the
        // detail and the title are blank; the detail is preferred over the title.
        if (!snapshot.hasValidCoordinate()) {
            return KUtils.getResString(R.string.label_location_unavailable)
        }
        val rawAddress = snapshot.addressDetail.takeIf { it.isNotBlank() }
            ?: snapshot.addressTitle.takeIf { it.isNotBlank() }
        if (rawAddress.isNullOrBlank()) {
            return KUtils.getResString(R.string.label_location_unavailable)
        }
        return KUtils.getResString(R.string.format_current_location, rawAddress)
    }
}
