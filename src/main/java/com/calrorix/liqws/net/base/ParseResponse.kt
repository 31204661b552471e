/*
 * Parses a response string into a JSONObject and runs the caller's parser on it, returning the
 * JSON together with the parsed value or null.
 */
package com.calrorix.liqws.net.base

import com.calrorix.liqws.utils.KLog
import java.util.concurrent.CancellationException
import org.json.JSONObject

internal suspend fun parseResponse(
    result: String,
    parseJson: (JSONObject) -> Any
): Pair<JSONObject, Any?> {
    // Malformed input throws here, outside the try, so the error reaches the caller.
    val jsonResult = JSONObject(result)
    // Parse only when there is no "Success" flag or the flag equals 1
    val resultObj = if (!result.contains("Success") || jsonResult.optInt("Success", 0) == 1) {
        try {
            parseJson(jsonResult)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            KLog.eLog("parseJson 异常: ${e.message}")
            null
        }
    } else null
    return jsonResult to resultObj
}
