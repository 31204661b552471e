package com.calrorix.liqws.vm

import org.json.JSONObject

/**
 * saveOrderSimpleRequest uses this parser when the caller passes no resultParser.
 */
internal object SaveOrderResultParser : (JSONObject) -> OrderConfirmViewModel.SaveOrderResult {
    override fun invoke(jsonObject: JSONObject): OrderConfirmViewModel.SaveOrderResult {
        return jsonObject.optString("Result") as OrderConfirmViewModel.SaveOrderResult
    }
}
