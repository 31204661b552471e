/*
 * Builds the SDK request params and turns SDK results into AddressModel lists and plain strings,
 * using empty strings for null fields and a resource label for a missing city. Suggestions are
 * capped at five both in the request page size and again when mapped. Reverse geocoding asks for
 * nearby POIs, and getCurrentAddress reuses mapNearbyPois, so the current address and the nearby
 * list come from the same data.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.R
import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.model.LatLngModel
import com.calrorix.liqws.utils.KUtils
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.param.SuggestionParam
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

object TencentAddressSearchHelper {

    private const val DEFAULT_POI_RADIUS = 1000
    private const val DEFAULT_SUGGESTION_LIMIT = 5

    /**
     * Read from the string resource once, when the object is first used.
     */
    val DEFAULT_CITY: String = KUtils.getResString(R.string.label_city)

    /**
     * For example, null, "", "  " and "Unknown" all become DEFAULT_CITY, while "Beijing" is
     * returned unchanged.
     */
    fun normalizeCity(city: String?): String =
        if (city.isNullOrBlank() || city == "Unknown")
            DEFAULT_CITY
        else
            city

    /**
     * Requests only the first page, sized to the same limit that mapSuggestionResult applies.
     */
    fun createSuggestionParam(keyword: String, city: String?): SuggestionParam =
        SuggestionParam(keyword, normalizeCity(city)).pageIndex(0).pageSize(DEFAULT_SUGGESTION_LIMIT)

    /**
     * getPoi(true) asks for the POI list that mapNearbyPois and getCurrentAddress read.
     */
    fun createGeo2AddressParam(latLng: LatLng): Geo2AddressParam =
        Geo2AddressParam(latLng)
            .getPoi(true)
            .setPoiOptions(
                Geo2AddressParam.PoiOptions()
                    .setRadius(DEFAULT_POI_RADIUS)
                    .setPolicy(2)
            )

    /**
     * Items without coordinates are dropped before take. For example, with six items where the
     * first has no latLng, items two to six fill the five slots.
     */
    fun mapSuggestionResult(result: SuggestionResultObject?): List<AddressModel> =
        (result?.data ?: emptyList())
            .asSequence()
            .filterNotNull()
            .mapNotNull { item ->
                val latLng = item.latLng ?: return@mapNotNull null
                AddressModel(
                    address = KUtils.emptyStringIfNull(item.title),
                    addressDetail = KUtils.emptyStringIfNull(item.address),
                    ID = KUtils.emptyStringIfNull(item.id),
                    latLng = LatLngModel(latitude = latLng.latitude, longitude = latLng.longitude),
                    receiveAreaID = KUtils.emptyStringIfNull(item.adcode)
                )
            }
            .take(DEFAULT_SUGGESTION_LIMIT)
            .toList()

    fun mapNearbyPois(result: Geo2AddressResultObject?): List<AddressModel> {
        // A null at any level of the result gives an empty list.
        val pois = result?.result?.pois ?: emptyList()
        // Every POI gets the area code of the whole result, looked up once.
        val adCode = getAdCode(result)
        return pois.asSequence()
            .filterNotNull()
            .map {
                AddressModel(
                    address = KUtils.emptyStringIfNull(it.title),
                    addressDetail = KUtils.emptyStringIfNull(it.address),
                    latLng = LatLngModel(
                        latitude = it.latLng.latitude,
                        longitude = it.latLng.longitude
                    ),
                    receiveAreaID = adCode
                )
            }
            .toList()
    }

    fun getCity(result: Geo2AddressResultObject?): String =
        normalizeCity(result?.result?.ad_info?.city)

    fun getAdCode(result: Geo2AddressResultObject?): String =
        KUtils.emptyStringIfNull(result?.result?.ad_info?.adcode)

    // Prefers the first nearby POI's address; falls back to the geocoded address only when there are no POIs.
    fun getCurrentAddress(result: Geo2AddressResultObject?): String {
        val nearbyPois = mapNearbyPois(result)
        if (nearbyPois.isNotEmpty()) {
            // Uses the first POI's detailed address, not its title.
            return KUtils.emptyStringIfNull(nearbyPois.firstOrNull()?.addressDetail)
        }
        // Reached when there are no POIs, including when the result is null, in which case this
        // gives an empty string.
        return KUtils.emptyStringIfNull(result?.result?.address)
    }
}
