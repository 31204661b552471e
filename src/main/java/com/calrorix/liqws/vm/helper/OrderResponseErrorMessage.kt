/*
 * Picks the user-visible error text from an order response. parse gathers whether a root Message
 * exists, the root ErrorMessage, and the Message inside a JSON string held in Result. choose then
 * decides between the last two.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.utils.KUtils
import org.json.JSONObject

/**
 * 当前文件负责订单接口错误响应的消息解析，
 * 依据 `Message/ErrorMessage/Result.Message` 选择用户可见的错误文案。
 */
object OrderResponseErrorMessage {
    /** 从根字段或 JSON 字符串形式的 Result 中提取用户可见错误。 */
    fun parse(json: JSONObject): String {
        val hasMessage = json.has("Message")
        val errorMessage = json.optString("ErrorMessage", "")
        val diamondMessage = try {
            // A missing Result or one that is not a JSON object string makes the constructor
            // throw, leaving the nested message empty.
            JSONObject(json.optString("Result", "")).optString("Message", "")
        } catch (e: Exception) {
            ""
        }
        return choose(hasMessage, errorMessage, diamondMessage)
    }

    // 根消息存在且内部 Result.Message 非空，或 ErrorMessage 为空时，使用内部消息；否则使用 ErrorMessage。
    fun choose(
        hasOuterMessage: Boolean,
        outerErrorMessage: String,
        nestedMessage: String,
    ): String = if ((hasOuterMessage && !KUtils.isNull(nestedMessage)) || KUtils.isNull(outerErrorMessage)) {
        // The root Message's own value is never returned; with no root Message and an empty
        // ErrorMessage the result is the nested text, possibly "".
        nestedMessage
    } else {
        outerErrorMessage
    }
}
