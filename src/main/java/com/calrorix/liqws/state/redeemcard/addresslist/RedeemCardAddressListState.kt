/*
 * Immutable address list state; the defaults describe a state with no addresses that has not
 * loaded yet.
 */
package com.calrorix.liqws.state.redeemcard.addresslist

import com.calrorix.liqws.model.AddressModel

data class RedeemCardAddressListState(
    val addresses: List<AddressModel> = emptyList(),
    val hasLoaded: Boolean = false
)
