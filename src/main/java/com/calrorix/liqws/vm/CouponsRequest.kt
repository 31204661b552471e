/*
 * Runs one coupon request via HttpRequest.getData, routes the outcome to the optional callback,
 * then updates the ViewModel state from that same result and returns it.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.ShoppingCouponResponse
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import org.json.JSONObject
import com.calrorix.liqws.utils.KUtils

/**
 * 优惠券请求
 *
 * - 将请求结果回调到 onSuccess / onError，并据此更新 ViewModel 状态
 */
suspend fun couponsRequest(
    onStart: (() -> Unit)?,
    url: String,
    params: Map<String, Any>?,
    parseErrorMessage: ((String) -> String)?,
    parseJson: ((JSONObject) -> ShoppingCouponResponse)?,
    onSuccess: ((ShoppingCouponResponse) -> Unit)?,
    baseViewModel: BaseViewModel<*, *>,
    showError: Boolean,
    onError: ((String) -> Unit)?,
): RequestResult<ShoppingCouponResponse> {
    onStart?.invoke()
    // A null params becomes an empty map; a string-based parseErrorMessage is adapted to receive
    // the error JSON's toString() text; without parseJson, CouponsJsonParser yields an empty
    // ShoppingCouponResponse when Result parses to null.
    val result = HttpRequest.getData(
        url = url,
        params = params.orEmpty().mapValues { KUtils.emptyStringIfNull(it.value) },
        parseErrorMessage = parseErrorMessage?.let { parse -> { json: JSONObject -> parse(json.toString()) } },
        parseJson = parseJson ?: CouponsJsonParser,
    )
    when (result) {
        is RequestResult.Success -> {
            onSuccess?.invoke(result.data)
        }
        is RequestResult.Failure -> {
            onError?.invoke(result.error.errorMessage)
        }
    }
    // Runs after the callbacks, so they see the ViewModel state from before this update.
    baseViewModel.updateStateFromRequest(result, showError)
    return result
}
