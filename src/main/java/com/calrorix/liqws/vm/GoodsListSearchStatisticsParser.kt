/*
 * Returns a response's "Result" field as a raw string, without further parsing.
 */
package com.calrorix.liqws.vm

import org.json.JSONObject

private object GoodsListSearchStatisticsParser : (JSONObject) -> String {
    override fun invoke(data: JSONObject): String {
        return data.optString("Result")
    }
}
