package com.calrorix.liqws.net.base

import org.json.JSONObject

// Defers building the failure result until the returned function is invoked
internal fun responseFailureCall(
    jsonResult: JSONObject,
    parseErrorMessage: (JSONObject) -> String,
    result: String,
    errorCode: Int
): () -> RequestResult.Failure = {
    HttpRequest.parseResponseFailure(jsonResult, parseErrorMessage, result, errorCode)
}
