/*
 * Immutable screen state bundling the loaded address response, submission settings and chosen
 * address, with Int version fields beside the loaded info and the selection.
 */
package com.calrorix.liqws.state.redeemcard.address

import com.calrorix.liqws.model.MemberReceiveAddrGetByGiftCountIDResponse

data class RedeemCardAddressState(
    val addressInfo: MemberReceiveAddrGetByGiftCountIDResponse? = null,
    val addressInfoVersion: Int = 0,
    val submission: RedeemCardAddressSubmission = RedeemCardAddressSubmission(),
    val selectedAddress: RedeemCardSelectedAddress? = null,
    val selectionVersion: Int = 0,
)
