/*
 * The default payload parser takes the "Result" field as a string, which is empty if the field is
 * missing.
 */
package com.calrorix.liqws.vm

import org.json.JSONObject

internal object LastSupplierResultParser : (JSONObject) -> String {
    override fun invoke(jsonObject: JSONObject): String {
        return jsonObject.optString("Result")
    }
}
