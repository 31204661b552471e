/*
 * Turns a response object into a list of category models, reading its "Result" field.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.ClassifyModel

import org.json.JSONObject

private object GoodsListCategoriesParser : (JSONObject) -> List<ClassifyModel> {
    override fun invoke(data: JSONObject): List<ClassifyModel> {
        return data.optString("Result") as List<ClassifyModel>
    }
}
