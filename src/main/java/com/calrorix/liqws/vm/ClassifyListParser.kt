package com.calrorix.liqws.vm

import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.utils.FastjsonUtil

import org.json.JSONObject

// Fallback parser: reads the "Result" field as the list of classes.
internal val ClassifyListParser: (JSONObject) -> List<ClassifyModel> = { json ->
    FastjsonUtil.jsonToList(json.optString("Result"), ClassifyModel::class.java)
}
