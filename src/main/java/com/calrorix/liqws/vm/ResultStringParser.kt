/*
 * Reusable (JSONObject) -> String parser that reads a response's Result field as a string.
 */
package com.calrorix.liqws.vm

import org.json.JSONObject

/**
 * 从接口返回对象中提取 Result 字符串
 */
internal object ResultStringParser : (JSONObject) -> String {
    override fun invoke(jsonObject: JSONObject): String {
        return jsonObject.optString("Result")
    }

}
