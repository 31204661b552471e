/*
 * Holds the address list screen's state: the loaded addresses, edit permission, refresh status,
 * and whether a first load has finished.
 */
package com.calrorix.liqws.state.address.list

import com.calrorix.liqws.model.AddressModel

data class AddressListUiState(
    val addresses: List<AddressModel> = emptyList(),
    val selfMention: Boolean = false,
    val canEdit: Boolean = true,
    val type: Int = 0,
    val isRefreshing: Boolean = false,
    val hasLoaded: Boolean = false
)
