/*
 * Adds a suspend CarViewModel extension that posts cart IDs to the cart-delete endpoint via
 * simpleRequest and parses the reply as a string. Either outcome shows a toast and then calls
 * requestData to reload the cart.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.state.cart.CartEvent
import com.calrorix.liqws.utils.KUtils

// Deletes the given cart entries on the server and reloads the cart either way.
internal suspend fun CarViewModel.deleteServerCartOnServer(cartIds: String) {
    // Success resets pendingLoginAction to None outright, while the error path clears it only
    // through clearPendingActionOnNonLoginError, which receives the error.
    simpleRequest(
        onStart = { stopRefreshing() },
        url = MyApplication.myConfig.urlAPIFormat("api/order/MemberCartDel"),
        params = mutableMapOf("CartIDS" to cartIds),
        parseJson = this::parseResultString,
        onSuccess = {
            pendingLoginAction = CarViewModel.PendingLoginAction.None
            sendEvent(CartEvent.ScrollToTop)
            sendEvent(CartEvent.ShowToast(KUtils.getResString(R.string.message_delete_success)))
            requestData()
        },
        showError = false,
        onError = {
            clearPendingActionOnNonLoginError(it)
            sendEvent(CartEvent.ShowToast(KUtils.getResString(R.string.message_operation_failed_2)))
            requestData()
        }
    )
}
