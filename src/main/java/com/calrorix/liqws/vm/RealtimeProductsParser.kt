/*
 * Default response parser for simpleRequestRealtimeProducts, used only when that function's caller
 * leaves parseJson null.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.ProductInfoListGetFromIDsResponse
import org.json.JSONObject

// 默认解析：直接将 "Result" 字段强转为目标类型
internal object RealtimeProductsParser : (JSONObject) -> ProductInfoListGetFromIDsResponse {
    override fun invoke(json: JSONObject): ProductInfoListGetFromIDsResponse {
        return json.optString("Result") as ProductInfoListGetFromIDsResponse
    }
}
