/*
 * Immutable store-list screen snapshot; every field has a default, so StoreListUiState() is empty,
 * not loaded and not requesting, with 0.0 for both coordinates.
 */
package com.calrorix.liqws.state.store

import com.calrorix.liqws.model.StoreModel

data class StoreListUiState(
    val city: String = "",
    val addressText: String = "",
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val nearbyStores: List<StoreModel> = emptyList(),
    val provinceStores: List<StoreModel> = emptyList(),
    val displayStores: List<StoreModel> = emptyList(),
    val selectedProvince: String = "",
    val hasLoaded: Boolean = false,
    val isRequesting: Boolean = false
)
