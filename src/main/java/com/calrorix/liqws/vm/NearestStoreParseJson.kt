/*
 * Default nearest-store parser: returns the "Result" field as a plain string.
 */
package com.calrorix.liqws.vm

import org.json.JSONObject

val NearestStoreParseJson: ((jsonObject: JSONObject) -> String?) = {
    it.optString("Result")
}
