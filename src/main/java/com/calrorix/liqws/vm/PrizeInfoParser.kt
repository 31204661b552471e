package com.calrorix.liqws.vm

import com.calrorix.liqws.model.PrizeInfoResponseModel
import org.json.JSONObject

// 默认解析：直接将 "Result" 字段强转为目标类型
/**
 * Default parser converting a response's "Result" field to PrizeInfoResponseModel.
 */
internal object PrizeInfoParser : (JSONObject) -> PrizeInfoResponseModel {
    /**
     * Used only when simpleRequestPrizeInfo is called without parseJson.
     */
    override fun invoke(jsonObject: JSONObject): PrizeInfoResponseModel {
        return jsonObject.optString("Result") as PrizeInfoResponseModel
    }
}
