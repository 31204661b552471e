/*
 * One-off events for the address list: an error carrying its model, a successful address
 * selection, or a finished refresh.
 */
package com.calrorix.liqws.state.redeemcard.addresslist

import com.calrorix.liqws.net.model.ErrorModel

sealed class RedeemCardAddressListEvent {
    data class ShowError(val errorModel: ErrorModel) : RedeemCardAddressListEvent()
    object SelectAddressSuccess : RedeemCardAddressListEvent()
    object FinishRefresh : RedeemCardAddressListEvent()
}
