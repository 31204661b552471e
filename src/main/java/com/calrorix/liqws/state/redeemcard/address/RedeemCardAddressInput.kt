/*
 * Raw address form text, each field defaulting to an empty string.
 */
package com.calrorix.liqws.state.redeemcard.address

data class RedeemCardAddressInput(
    val contact: String = "",
    val phone: String = "",
    val detail: String = "",
    val mapTitle: String = "",
    val mapDetail: String = "",
)
