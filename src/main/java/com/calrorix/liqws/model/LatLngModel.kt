/*
 * Serializable immutable latitude and longitude pair, with both coordinates defaulting to 0.0.
 */
package com.calrorix.liqws.model

import java.io.Serializable

data class LatLngModel(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) : Serializable
