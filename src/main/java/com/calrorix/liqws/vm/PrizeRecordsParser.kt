/*
 * Default parser for simpleRequestPrizeRecords when no parseJson is given; the Elvis fallback
 * returns a non-null model even when FastjsonUtil yields null.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.PrizeInfoResponseModel
import com.calrorix.liqws.utils.FastjsonUtil
import org.json.JSONObject

// 默认解析：将 "Result" 字段解析为目标类型，无法解析时为空模型
internal object PrizeRecordsParser : (JSONObject) -> PrizeInfoResponseModel {
    override fun invoke(json: JSONObject): PrizeInfoResponseModel {
        return FastjsonUtil.jsonToBean(json.optString("Result"), PrizeInfoResponseModel::class.java) ?: PrizeInfoResponseModel()
    }
}
