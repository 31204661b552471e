package com.calrorix.liqws.vm

import com.calrorix.liqws.model.OrderConfirmModel
import org.json.JSONObject

/**
 * Used only when simpleOrderConfirmRequest gets a null resultParser from its caller.
 */
object OrderConfirmDefaultParser : (JSONObject) -> OrderConfirmModel {
    // Default parser: casts the raw "Result" value straight to the model type
    override fun invoke(jsonObject: JSONObject): OrderConfirmModel {
        return jsonObject.optString("Result") as OrderConfirmModel
    }
}
