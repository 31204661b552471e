/*
 * Declares suspending calls for keyword address suggestions within a city and for resolving a
 * coordinate into an address result.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.model.LatLngModel

/** 封装腾讯地址搜索和逆地理解析。 */
interface AddressSearchService {
    suspend fun searchSuggestions(keyword: String, city: String): TencentAddressHelper.SuggestionSearchResult

    suspend fun reverseGeocode(latLng: LatLngModel): TencentAddressHelper.ReverseGeocodeSearchResult
}
