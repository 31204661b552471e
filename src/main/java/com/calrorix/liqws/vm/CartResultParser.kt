/*
 * Function object that returns a response's "Result" field as text, via optString.
 */
package com.calrorix.liqws.vm

import org.json.JSONObject

internal object CartResultParser : (JSONObject) -> String {
    override fun invoke(jsonObject: JSONObject): String = jsonObject.optString("Result")
}
