package com.calrorix.liqws.vm

import com.calrorix.liqws.model.ClassifyModel

import org.json.JSONObject

// Fallback parser: casts the "Result" field to the list type.
internal val ClassifyListParser: (JSONObject) -> List<ClassifyModel> = { json ->
    json.optString("Result") as List<ClassifyModel>
}
