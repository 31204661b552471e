package com.calrorix.liqws.vm

import com.calrorix.liqws.model.ProductInfoListGetFromIDsResponse

import org.json.JSONObject

/**
 * Default parser for realtimeProductsRequest when no parseJson is given; reads "Result".
 */
val RealtimeProductsParseJson: ((jsonObject: JSONObject) -> ProductInfoListGetFromIDsResponse?) = {
    it.optString("Result") as ProductInfoListGetFromIDsResponse
}
