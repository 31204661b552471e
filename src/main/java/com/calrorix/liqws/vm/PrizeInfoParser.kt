/*
 * Builds a PrizeInfoResponseModel from a response object through FastjsonUtil, for use as a
 * request's parse function.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.PrizeInfoResponseModel
import com.calrorix.liqws.utils.FastjsonUtil
import org.json.JSONObject

// 默认解析：将 "Result" 字段解析为目标类型，无法解析时为空模型
internal object PrizeInfoParser : (JSONObject) -> PrizeInfoResponseModel {
    override fun invoke(jsonObject: JSONObject): PrizeInfoResponseModel {
        // optString returns a string even when "Result" is absent, so jsonToBean is never handed
        // null.
        return FastjsonUtil.jsonToBean(jsonObject.optString("Result"), PrizeInfoResponseModel::class.java) ?: PrizeInfoResponseModel()
    }
}
