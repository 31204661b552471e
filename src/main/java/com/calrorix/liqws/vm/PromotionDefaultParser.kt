package com.calrorix.liqws.vm

import com.calrorix.liqws.model.OrderPromotionModel
import org.json.JSONObject

/**
 * Used only when simplePromotionRequest gets a null resultParser from its caller.
 */
object PromotionDefaultParser : (JSONObject) -> OrderPromotionModel {
    // Default parser: casts the raw "Result" value straight to the model type
    override fun invoke(jsonObject: JSONObject): OrderPromotionModel {
        return jsonObject.optString("Result") as OrderPromotionModel
    }
}
