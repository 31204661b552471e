package com.calrorix.liqws.vm

import com.calrorix.liqws.model.OrderConfirmModel
import com.calrorix.liqws.utils.FastjsonUtil
import org.json.JSONObject

/**
 * Used only when simpleOrderConfirmRequest gets a null resultParser from its caller.
 */
object OrderConfirmDefaultParser : (JSONObject) -> OrderConfirmModel {
    // Default parser: reads the raw "Result" value as the model; an unreadable one gives an empty model
    override fun invoke(jsonObject: JSONObject): OrderConfirmModel {
        return FastjsonUtil.jsonToBean(jsonObject.optString("Result"), OrderConfirmModel::class.java) ?: OrderConfirmModel()
    }
}
