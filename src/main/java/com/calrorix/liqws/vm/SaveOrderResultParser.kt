package com.calrorix.liqws.vm

import org.json.JSONObject

/**
 * saveOrderSimpleRequest uses this parser when the caller passes no resultParser. Like OrderConfirmViewModel
 * it reads the first entry of "OrderIDs" and the "OrderPayID" of "Result"; a Result that is no JSON object
 * throws, which fails the request.
 */
internal object SaveOrderResultParser : (JSONObject) -> OrderConfirmViewModel.SaveOrderResult {
    override fun invoke(jsonObject: JSONObject): OrderConfirmViewModel.SaveOrderResult {
        val result = JSONObject(jsonObject.optString("Result"))
        return OrderConfirmViewModel.SaveOrderResult(result.optJSONArray("OrderIDs")?.optString(0).orEmpty(), result.optString("OrderPayID"))
    }
}
