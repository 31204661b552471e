/*
 * Provides the default parser for the day-hot-products request, taking the JSON "Result" field.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.ProductModel
import org.json.JSONObject

internal object DayHotProductsParser : (JSONObject) -> Any {
    override fun invoke(jsonObject: JSONObject): Any {
        return jsonObject.optString("Result") as List<ProductModel>
    }
}
