/*
 * Sealed set of outcomes after an address submission: success, a rejected form field, or an error
 * model to show.
 */
package com.calrorix.liqws.state.redeemcard.address

import com.calrorix.liqws.net.model.ErrorModel

sealed class RedeemCardAddressEvent {
    object SubmitSuccess : RedeemCardAddressEvent()
    data class InvalidInput(val field: RedeemCardAddressField) : RedeemCardAddressEvent()
    data class ShowError(val errorModel: ErrorModel) : RedeemCardAddressEvent()
}
