package com.calrorix.liqws.vm

import com.calrorix.liqws.model.PayModel
import com.calrorix.liqws.vm.helper.PayDetailResponseParser


import org.json.JSONObject

// Fallback parser used when no parseJson is supplied: reads the pay list in the "Result" field, as
// PayDetailViewModel does; an unreadable one gives an empty model.
object PayListModelJson : Function1<JSONObject, PayModel> {
    override fun invoke(json: JSONObject): PayModel = PayDetailResponseParser.parsePayListResponse(json) ?: PayModel()
}
