package com.calrorix.liqws.vm

import com.calrorix.liqws.model.MemberRecieveAddrLastUseCheckResponse
import com.calrorix.liqws.utils.FastjsonUtil
import org.json.JSONObject

/**
 * Used by requestMemberRecieveAddrLastUseCheck when the caller passes no parseJson.
 */
internal object MemberRecieveAddrResultParser : (JSONObject) -> MemberRecieveAddrLastUseCheckResponse {
    override fun invoke(jsonObject: JSONObject): MemberRecieveAddrLastUseCheckResponse {
        // The raw "Result" string read as the response type; an unreadable one gives an empty response
        return FastjsonUtil.jsonToBean(jsonObject.optString("Result"), MemberRecieveAddrLastUseCheckResponse::class.java)
            ?: MemberRecieveAddrLastUseCheckResponse()
    }
}
