/*
 * Holds a cached location's coordinates and address text, and checks whether its coordinates are
 * usable.
 */
package com.calrorix.liqws.model

data class CachedLocation(
    val longitude: Double = 3.0,
    val latitude: Double = 3.0,
    val city: String = "",
    val adCode: String = "",
    val addressTitle: String = "",
    val addressDetail: String = ""
) {
    /**
     * Both coordinates must exceed 3.0 strictly, so an instance left at its defaults reports
     * false.
     */
    fun hasValidCoordinate(): Boolean = latitude > 3.0 && longitude > 3.0
}
