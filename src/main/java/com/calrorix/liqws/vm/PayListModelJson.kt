package com.calrorix.liqws.vm

import com.calrorix.liqws.model.PayModel


import org.json.JSONObject

// Fallback parser used when no parseJson is supplied: casts the "Result" field to the target type.
object PayListModelJson : Function1<JSONObject, PayModel> {
    override fun invoke(json: JSONObject): PayModel = json.optString("Result") as PayModel
}
