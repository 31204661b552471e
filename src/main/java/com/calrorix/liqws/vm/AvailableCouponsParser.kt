package com.calrorix.liqws.vm

import com.calrorix.liqws.model.MemberGiftTokenCanUseCalcResponse
import org.json.JSONObject

/**
 * Used only when simpleAvailableCouponsRequest gets a null resultParser, so callers with real
 * parsing must pass their own.
 */
object AvailableCouponsParser : Function1<JSONObject, MemberGiftTokenCanUseCalcResponse> {
    // Default parser: casts the raw "Result" value straight to the model type
    override fun invoke(jsonObject: JSONObject): MemberGiftTokenCanUseCalcResponse {
        return jsonObject.optString("Result") as MemberGiftTokenCanUseCalcResponse
    }
}
