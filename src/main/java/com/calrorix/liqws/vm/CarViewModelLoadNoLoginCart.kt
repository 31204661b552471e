/*
 * Adds a suspend CarViewModel extension that posts a guest's product list to a cart-list endpoint.
 * isBusy is set on start, and cartRequestDone runs first on both outcomes.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.utils.KUtils
import org.json.JSONArray

// Loads the cart of a guest from the locally kept product list; an error clears the cart.
internal suspend fun CarViewModel.loadNoLoginCartOnServer(jsonArray: JSONArray) {
    // An error sets the summary quantity to an empty string and the cart to an empty list.
    simpleRequest(
        onStart = {
            isBusy = true
            stopRefreshing()
        },
        url = MyApplication.myConfig.urlAPIFormat("api/order/MemberCartListGetWithOutMember"),
        params = mutableMapOf("ProductInfo" to KUtils.emptyStringIfNull(jsonArray)),
        onSuccess = { cartList ->
            cartRequestDone()
            applyCartState(cartList, false)
        },
        showError = false,
        onError = {
            cartRequestDone()
            MyApplication.cartSummaryStore.updateQuantity("")
            updateCartState(ArrayList(), false)
        },
        parseJson = { parseCartResponse(it) }
    )
}
