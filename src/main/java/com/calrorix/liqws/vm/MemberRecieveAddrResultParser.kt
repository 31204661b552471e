package com.calrorix.liqws.vm

import com.calrorix.liqws.model.MemberRecieveAddrLastUseCheckResponse
import org.json.JSONObject

/**
 * Used by requestMemberRecieveAddrLastUseCheck when the caller passes no parseJson.
 */
internal object MemberRecieveAddrResultParser : (JSONObject) -> MemberRecieveAddrLastUseCheckResponse {
    override fun invoke(jsonObject: JSONObject): MemberRecieveAddrLastUseCheckResponse {
        // Plain cast of the raw "Result" string to the response type
        return jsonObject.optString("Result") as MemberRecieveAddrLastUseCheckResponse
    }
}
