package com.calrorix.liqws.vm

import com.calrorix.liqws.model.ProductSearchByClassResponse

import org.json.JSONObject

// Fallback parser: casts the "Result" field to the response type.
internal val ProductSearchParser: (JSONObject) -> ProductSearchByClassResponse = { json ->
    json.optString("Result") as ProductSearchByClassResponse
}
