/*
 * Closed set of store-list events; address search carries a city, store selection carries the
 * chosen store, and the other two carry nothing.
 */
package com.calrorix.liqws.state.store

import com.calrorix.liqws.model.StoreModel

sealed class StoreListEvent {
    data object NavigateToAddressManager : StoreListEvent()
    data object NavigateToCityList : StoreListEvent()
    data class NavigateToAddressSearch(val city: String) : StoreListEvent()
    data class StoreSelected(val store: StoreModel) : StoreListEvent()
}
