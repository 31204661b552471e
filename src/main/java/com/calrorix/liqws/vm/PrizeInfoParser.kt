package com.calrorix.liqws.vm

import com.calrorix.liqws.model.PrizeInfoResponseModel
import org.json.JSONObject

/**
 * Default parser converting a response's "Result" field to PrizeInfoResponseModel.
 */
private object PrizeInfoParser : (JSONObject) -> Any {
    override fun invoke(jsonObject: JSONObject): Any {
        return jsonObject.optString("Result") as PrizeInfoResponseModel
    }
}
