package com.calrorix.liqws.vm

import com.calrorix.liqws.model.HotSearchResponse
import org.json.JSONObject

/** HomeViewModel 热搜请求的默认 JSON 解析器：直接将 Result 字段强转为目标类型 */
internal val HotSearchJsonParser = { jsonObject: JSONObject ->
    jsonObject.optString("Result") as HotSearchResponse
}
