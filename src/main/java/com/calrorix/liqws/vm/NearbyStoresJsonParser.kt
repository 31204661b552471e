package com.calrorix.liqws.vm

import com.calrorix.liqws.model.StoreModel
import org.json.JSONObject

/** HomeViewModel 附近门店请求的默认 JSON 解析器：直接将 Result 字段强转为目标类型 */
@Suppress("UNCHECKED_CAST")
internal val NearbyStoresJsonParser = { jsonObject: JSONObject ->
    jsonObject.optString("Result") as List<StoreModel>
}
