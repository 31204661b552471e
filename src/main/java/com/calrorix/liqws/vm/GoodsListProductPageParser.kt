/*
 * Parses a product page from the response's "Result" field and prepares its display data. If
 * parsing yields null, it returns an empty model, so callers never get null from this parser.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.ProductListResponseModel
import com.calrorix.liqws.utils.FastjsonUtil

import org.json.JSONObject

internal object GoodsListProductPageParser : (JSONObject) -> ProductListResponseModel {
    override fun invoke(data: JSONObject): ProductListResponseModel {
        return FastjsonUtil.jsonToBean(data.optString("Result"), ProductListResponseModel::class.java)
            ?.prepareDisplayData() ?: ProductListResponseModel()
    }
}
