/*
 * Turns a JSON object into a product list from its "Result" field; visible only inside this file.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.ProductModel

import org.json.JSONObject

private object ProductResultParser : (JSONObject) -> List<ProductModel> {
    override fun invoke(json: JSONObject): List<ProductModel> {
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        return json.optString("Result") as List<ProductModel>
    }
}
