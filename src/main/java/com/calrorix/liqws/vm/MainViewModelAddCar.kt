/*
 * Adds a product to the member cart by posting product, quantity, promotion and card fields to the
 * cart-update endpoint. It parses the response's "Result" field into a MemberCartUpdateResponse,
 * then reports the outcome through cart state, a MainEvent and updateStateFromRequest.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.model.MemberCartUpdateResponse
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.main.MainEvent
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.withContext

internal suspend fun MainViewModel.addCar(
    productId: String,
    qty: String,
    promotionId: String,
    addProductType: Boolean,
    cardId: String,
) {
    val url = MyApplication.myConfig.urlAPIFormat("api/order/MemberCartUpdate")
    // addProductType is sent as the string "1" when true and "2" when false; each other value goes
    // through emptyStringIfNull.
    val params = mutableMapOf(
        Pair("ProductID", KUtils.emptyStringIfNull(productId)),
        Pair("ProductQty", KUtils.emptyStringIfNull(qty)),
        Pair("PromotionID", KUtils.emptyStringIfNull(promotionId)),
        Pair("AddProductType", if (addProductType) "1" else "2"),
        Pair("CardID", KUtils.emptyStringIfNull(cardId))
    )
    // The request and its callbacks run on the view model's main dispatcher
    withContext(mainDispatcher) {
        val result = HttpRequest.getData(
            url = url,
            params = params,
            parseErrorMessage = null,
            parseJson = { jsonObject ->
                FastjsonUtil.jsonToBean(jsonObject.optString("Result"), MemberCartUpdateResponse::class.java)
            }
        )

        when (result) {
            is RequestResult.Success -> {
                val response = result.data
                // A success whose data is null skips both the cart count update and the success
                // event, but still reaches updateStateFromRequest below.
                if (response != null) {
                    updateCartState(response.allCartQty)

                    // The event carries the quantity string as the caller passed it, not a value
                    // read from the response.
                    sendEvent(MainEvent.AddCarSuccessEvent(response, qty))
                }
            }

            is RequestResult.Failure -> {
                sendEvent(MainEvent.AddCarErrorEvent(result.error))
            }
        }

        // Called for success and failure alike, always with false as the second argument.
        updateStateFromRequest(result, false)

        result
    }
}
