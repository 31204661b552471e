/*
 * City list state: the full city list, a filtered subset and a loaded flag.
 */
package com.calrorix.liqws.state.city

import com.calrorix.liqws.view.provinceselector.SortModel

data class CityListUiState(
    val cities: List<SortModel> = emptyList(),
    val filteredCities: List<SortModel> = emptyList(),
    val hasLoaded: Boolean = false
)
