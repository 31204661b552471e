/*
 * Form fields validation can reject, one per check in validate.
 */
package com.calrorix.liqws.state.redeemcard.address

enum class RedeemCardAddressField {
    CONTACT,
    PHONE,
    MAP_ADDRESS,
    DETAIL,
    LOCATION,
}
