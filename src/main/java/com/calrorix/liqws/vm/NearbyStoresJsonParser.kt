package com.calrorix.liqws.vm

import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.utils.FastjsonUtil
import org.json.JSONObject

/** HomeViewModel 附近门店请求的默认 JSON 解析器：将 Result 字段解析为门店列表 */
internal val NearbyStoresJsonParser = { jsonObject: JSONObject ->
    FastjsonUtil.jsonToList(jsonObject.optString("Result"), StoreModel::class.java)
}
