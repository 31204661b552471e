/*
 * Holds the target ids and coordinates for saving a redeem-card address, validates typed input
 * against them and builds the request map; params does no checking of its own.
 */
package com.calrorix.liqws.state.redeemcard.address

import com.calrorix.liqws.utils.KUtils

data class RedeemCardAddressSubmission(
    val cardId: String = "",
    val isNew: Boolean = true,
    val addressId: Int? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
) {
    // Returns the first invalid field, or null when the input is complete.
    fun validate(input: RedeemCardAddressInput): RedeemCardAddressField? {
        // Checks stop at the first failure, so a failing contact with a 5-character phone yields
        // CONTACT, not PHONE.
        return when {
            KUtils.isNull(input.contact) -> RedeemCardAddressField.CONTACT
            // Only length counts, so any 8 characters pass.
            input.phone.length < 8 -> RedeemCardAddressField.PHONE
            KUtils.isNull(input.mapTitle) -> RedeemCardAddressField.MAP_ADDRESS
            KUtils.isNull(input.detail) -> RedeemCardAddressField.DETAIL
            // Both coordinates must be strictly positive, so the 0.0 defaults fail.
            latitude <= 0 || longitude <= 0 -> RedeemCardAddressField.LOCATION
            else -> null
        }
    }

    fun params(input: RedeemCardAddressInput): MutableMap<String, String> {
        // ID is the card id when isNew, else addressId; AddrX carries longitude, AddrY latitude.
        return mutableMapOf(
            "ID" to if (isNew) cardId else KUtils.emptyStringIfNull(addressId),
            "ReceiveMan" to input.contact,
            "ReceiveMobile" to input.phone,
            "ReceiveAddr" to input.detail,
            "MapAddrTitle" to input.mapTitle,
            "MapAddr" to input.mapDetail,
            "AddrX" to KUtils.emptyStringIfNull(longitude),
            "AddrY" to KUtils.emptyStringIfNull(latitude),
        )
    }
}
