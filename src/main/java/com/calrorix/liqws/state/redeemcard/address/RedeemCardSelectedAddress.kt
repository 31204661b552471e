/*
 * Title and detail text of a chosen address, both required.
 */
package com.calrorix.liqws.state.redeemcard.address

data class RedeemCardSelectedAddress(
    val title: String,
    val detail: String,
)
