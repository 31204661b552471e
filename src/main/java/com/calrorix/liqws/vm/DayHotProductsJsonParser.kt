package com.calrorix.liqws.vm

import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.FastjsonUtil
import org.json.JSONObject

/** HomeViewModel 每日热销请求的默认 JSON 解析器：与 HomeViewModel 一样读取 Result 中的 DayHotSaleProduct 列表，Result 不是 JSON 对象时请求失败 */
internal val DayHotProductsJsonParser = { jsonObject: JSONObject ->
    FastjsonUtil.jsonToList(JSONObject(jsonObject.optString("Result")).optString("DayHotSaleProduct"), ProductModel::class.java)
}
