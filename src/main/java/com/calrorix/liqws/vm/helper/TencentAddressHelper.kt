/*
 * Turns a search keyword or a coordinate into address results by calling a search client and
 * waiting for its callback inside a coroutine. Each public method builds request params through
 * TencentAddressSearchHelper and sends them with a listener that resumes the coroutine. It then
 * casts the untyped response and maps it into a result object. A failed or absent response arrives
 * as null, which gives empty lists and default strings rather than an exception. The client is a
 * constructor parameter that defaults to the SDK-backed one.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.model.LatLngModel
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlinx.coroutines.suspendCancellableCoroutine

class TencentAddressHelper(
    private val client: TencentAddressClient = TencentSdkAddressClient()
) : AddressSearchService {

    override suspend fun searchSuggestions(keyword: String, city: String)
        : SuggestionSearchResult {
        // Trimming first means a keyword of only spaces counts as empty.
        val normalizedKeyword = keyword.trim()
        // Blank input returns at once with no request, but the city is still normalized so callers
        // get the same city value as a real search would give.
        if (normalizedKeyword.isEmpty()) {
            return SuggestionSearchResult(
                keyword = "",
                city = TencentAddressSearchHelper.normalizeCity(city),
                suggestions = emptyList()
            )
        }

        val resolvedCity = TencentAddressSearchHelper.normalizeCity(city)
        val result = awaitTencentResult {
            // The raw city is passed here because createSuggestionParam normalizes it again, which
            // keeps the request's city equal to resolvedCity.
            client.suggestion(TencentAddressSearchHelper.createSuggestionParam(normalizedKeyword,
                city), it)
        }
        return SuggestionSearchResult(
            keyword = normalizedKeyword,
            city = resolvedCity,
            suggestions = TencentAddressSearchHelper.mapSuggestionResult(result as? SuggestionResultObject)
        )
    }

    override suspend fun reverseGeocode(latLng: LatLngModel)
        : ReverseGeocodeSearchResult {
        val result = awaitTencentResult {
            client.reverseGeocode(
                TencentAddressSearchHelper.createGeo2AddressParam(
                    LatLng(latLng.latitude, latLng.longitude)
                ),
                it
            )
        }
        // Cast once and shared by every getter, and each of them accepts null, so a failed lookup
        // gives the default city, an empty adCode, an empty address and no nearby entries.
        val geo2AddressResult = result as? Geo2AddressResultObject
        return ReverseGeocodeSearchResult(
            latLng = latLng,
            city = TencentAddressSearchHelper.getCity(geo2AddressResult),
            adCode = TencentAddressSearchHelper.getAdCode(geo2AddressResult),
            currentAddress = TencentAddressSearchHelper.getCurrentAddress(geo2AddressResult),
            nearbyAddresses = TencentAddressSearchHelper.mapNearbyPois(geo2AddressResult)
        )
    }

    data class SuggestionSearchResult(
        val keyword: String,
        val city: String,
        val suggestions: List<AddressModel>
    )

    data class ReverseGeocodeSearchResult(
        val latLng: LatLngModel,
        val city: String,
        val adCode: String,
        val currentAddress: String,
        val nearbyAddresses: List<AddressModel>
    )

    /**
     * Suspends until the listener resumes the continuation. If the request never calls the
     * listener, the caller stays suspended until its coroutine is cancelled.
     */
    internal suspend fun awaitTencentResult(
        request: (HttpResponseListener<BaseObject>) -> Unit
    ): BaseObject? = suspendCancellableCoroutine { continuation ->
        request(TencentResultListener(continuation))
    }
}
