/*
 * Turns login responses into stored session data. parseLoginResult reads the nested JSON held in
 * the "Result" string, and persistLoginResult writes that object's fields to UtilsSP while marking
 * the account as changed. parseErrorPayload builds the message and verify-code flag from a failed
 * login.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.net.auth.MemberAutoLoginCoordinator
import com.calrorix.liqws.net.auth.SessionState
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsSP
import org.json.JSONObject
import java.util.Locale

object LoginRequestHelper {
    data class LoginErrorPayload(
        val message: String,
        val needVerifyCode: Boolean
    )

    private const val JSON_MEMBER_NAME = "MemberName"

    /**
     * Returns null when "Result" is blank or is not a valid JSON object; parse errors are logged.
     */
    fun parseLoginResult(jsonObject: JSONObject): JSONObject? {
        val resultContent = jsonObject.optString("Result")
        if (KUtils.isNull(resultContent)) {
            return null
        }
        return try {
            JSONObject(resultContent)
        } catch (e: Exception) {
            KLog.eLog(e)
            null
        }
    }

    fun persistLoginResult(
        spUtils: UtilsSP,
        result: JSONObject?,
        loginName: String
    ) {
        // The account change, the reset of the expiry dispatch and every write happen under
        // SessionState.lock. Other code that synchronizes on that lock therefore cannot run
        // between them.
        synchronized(SessionState.lock) {
            SessionState.accountChanged()
            MemberAutoLoginCoordinator.resetLoginExpiredDispatch()
            spUtils.setBooleanData("autoLoginSuccess", true)
            spUtils.setLong("SessionIDTime", System.currentTimeMillis())
            // Lowercased with Locale.ROOT so the stored name does not depend on the device
            // language.
            spUtils.setStringData("login_name", loginName.lowercase(Locale.ROOT))
            // A null result still records the success flag, the login time and the name. Each
            // optional field is written only when its key is present, so an absent key leaves the
            // previously stored value in place.
            result?.let { resultObject ->
                if (resultObject.has("MemberRealName")) {
                    spUtils.setStringData("MemberRealName", resultObject.optString("MemberRealName"))
                }
                if (resultObject.has("MemberKey")) {
                    spUtils.setStringData("MemberKey", resultObject.optString("MemberKey"))
                }
                if (resultObject.has(JSON_MEMBER_NAME)) {
                    spUtils.setStringData("member_name", resultObject.optString(JSON_MEMBER_NAME))
                }
                if (resultObject.has("MemberID")) {
                    spUtils.setStringData("MemberID", resultObject.optString("MemberID"))
                }
                if (resultObject.has("ExpiredQuicklyGiftTokenCount")) {
                    spUtils.setStringData(
                        "ExpiredQuicklyGiftTokenCount",
                        resultObject.optString("ExpiredQuicklyGiftTokenCount")
                    )
                }
                // True for "Y" in either case; any other value stores false.
                if (resultObject.has("IsNewMember")) {
                    spUtils.setBooleanData(
                        "IsNewMember",
                        resultObject.optString("IsNewMember").equals("Y", ignoreCase = true)
                    )
                }
            }
        }
    }

    /**
     * The message comes from errorModel first, then from the "Message" field of the temp JSON,
     * then from fallbackMessage. needVerifyCode is true only when IsVerifyCode is exactly "1". Bad
     * temp JSON is logged, and the errorModel message is kept.
     */
    fun parseErrorPayload(
        errorModel: ErrorModel,
        fallbackMessage: String
    ): LoginErrorPayload {
        var message = errorModel.errorMessage
        var needVerifyCode = false
        val temp = errorModel.temp
        if (!KUtils.isNull(temp)) {
            try {
                val tempJson = JSONObject(temp)
                needVerifyCode = tempJson.optString("IsVerifyCode") == "1"
                if (KUtils.isNull(message)) {
                    message = tempJson.optString("Message")
                }
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
        return LoginErrorPayload(
            message = if (!KUtils.isNull(message)) message else fallbackMessage,
            needVerifyCode = needVerifyCode
        )
    }
}
