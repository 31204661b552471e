package com.calrorix.liqws.vm

import com.calrorix.liqws.model.MemberGiftTokenCanUseCalcResponse
import com.calrorix.liqws.utils.FastjsonUtil
import org.json.JSONObject

/**
 * Used only when simpleAvailableCouponsRequest gets a null resultParser, so callers with real
 * parsing must pass their own.
 */
object AvailableCouponsParser : Function1<JSONObject, MemberGiftTokenCanUseCalcResponse> {
    // Default parser: reads the "Result" value as the model; an unreadable one gives an empty model
    override fun invoke(jsonObject: JSONObject): MemberGiftTokenCanUseCalcResponse {
        return FastjsonUtil.jsonToBean(jsonObject.optString("Result"), MemberGiftTokenCanUseCalcResponse::class.java)
            ?: MemberGiftTokenCanUseCalcResponse()
    }
}
