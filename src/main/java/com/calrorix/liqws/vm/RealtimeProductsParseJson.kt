/*
 * Default realtime-products parser: reads the "Result" string as a single
 * ProductInfoListGetFromIDsResponse object.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.ProductInfoListGetFromIDsResponse
import com.calrorix.liqws.utils.FastjsonUtil

import org.json.JSONObject

val RealtimeProductsParseJson: ((jsonObject: JSONObject) -> ProductInfoListGetFromIDsResponse?) = {
    FastjsonUtil.jsonToBean(it.optString("Result"), ProductInfoListGetFromIDsResponse::class.java)
}
