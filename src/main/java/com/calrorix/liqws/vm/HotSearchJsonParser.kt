package com.calrorix.liqws.vm

import com.calrorix.liqws.model.HotSearchResponse
import com.calrorix.liqws.utils.FastjsonUtil
import org.json.JSONObject

/** HomeViewModel 热搜请求的默认 JSON 解析器：将 Result 字段解析为目标类型，无法解析时为空结果 */
internal val HotSearchJsonParser = { jsonObject: JSONObject ->
    FastjsonUtil.jsonToBean(jsonObject.optString("Result"), HotSearchResponse::class.java) ?: HotSearchResponse()
}
