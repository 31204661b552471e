/*
 * Default WeChat Pay payload parser that reads the Result field, giving an empty string if absent.
 */
package com.calrorix.liqws.vm

import org.json.JSONObject

object WeChatPayResultParser : (JSONObject) -> String {
    override fun invoke(jsonResult: JSONObject): String {
        return jsonResult.optString("Result")
    }
}
