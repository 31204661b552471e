/*
 * Unwraps pay-detail server responses into PayModel, PayDetailUnionPayment or plain strings. Each
 * public parser accepts either an org.json JSONObject or raw JSON text. The text overloads first
 * pull out the "Result" field through extractResult, and then both paths feed the same private
 * payload parsers. Payloads arrive as JSON strings nested inside JSON, so each layer is converted
 * in turn with FastjsonUtil into a small private envelope class before being mapped onto PayModel.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.model.PayDetailUnionPayment
import com.calrorix.liqws.model.PayModel
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import org.json.JSONObject

object PayDetailResponseParser {

    fun parsePayListResponse(json: JSONObject): PayModel? {
        return parsePayListPayload(json.optString("Result"))
    }

    fun parsePayListResponse(rawJson: String): PayModel? {
        return parsePayListPayload(extractResult(rawJson))
    }

    fun parseStringResult(json: JSONObject): String {
        return json.optString("Result", "")
    }

    fun parseUnionPayResult(json: JSONObject, needTn: Boolean): String? {
        return parseUnionPayPayload(json.optString("Result"), needTn)
    }

    fun parseUnionPayResult(rawJson: String, needTn: Boolean): String? {
        return parseUnionPayPayload(extractResult(rawJson), needTn)
    }

    /**
     * Keys missing from a valid object give empty strings, and optDouble gives NaN for a missing
     * "PayAmount". A result that is not valid JSON is logged and yields empty strings with a null
     * amount.
     */
    fun parseUnionPayment(result: String): PayDetailUnionPayment {
        var payTime = ""
        var payOrderID = ""
        var payAmount: Double? = null
        try {
            val json = JSONObject(result)
            payAmount = json.optDouble("PayAmount")
            payOrderID = json.optString("PayOrderID")
            try {
                payTime = json.optString("PayTime")
            } catch (error: Exception) {
                KLog.eLog(error)
            }
        } catch (exception: Exception) {
            KLog.eLog(exception)
        }
        return PayDetailUnionPayment(
            payOrderID,
            payTime,
            payAmount
        )
    }

    /**
     * Text that is not valid JSON gives an empty PayModel. Valid JSON whose "OrderPayMaster"
     * cannot be converted gives null from getModelMaster.
     */
    fun parseGiftCardModel(result: String): PayModel? {
        return try {
            getModelMaster(JSONObject(result))
        } catch (exception: Exception) {
            PayModel()
        }
    }

    /**
     * Returns null when FastjsonUtil yields null for the outer payload or for its OrderPayMaster
     * string. List entries that fail to convert are dropped, so the rest of the parse still
     * succeeds.
     */
    private fun parsePayListPayload(result: String?): PayModel? {
        val payload = FastjsonUtil.jsonToBean(result, PayListPayload::class.java) ?: return null
        val model = FastjsonUtil.jsonToBean(payload.OrderPayMaster, PayModel::class.java) ?: return null
        model.remainingTime = payload.RemainingTime
        model.LQGiftCardAmount = payload.LQGiftCardAmount
        model.payTypeList = payload.PayTypeList
            .orEmpty()
            .mapNotNull { value -> FastjsonUtil.jsonToBean(value, PayModel::class.java) }
            .toMutableList()
        model.orderPayDetailList = payload.OrderPayDetailList
            .orEmpty()
            .mapNotNull { value -> FastjsonUtil.jsonToBean(value, PayModel::class.java) }
            .toMutableList()
        return model
    }

    private fun parseUnionPayPayload(result: String?, needTn: Boolean): String? {
        // When needTn is false, the Result string passes through unchanged. Otherwise only its
        // "tn" field is returned, or null if the payload does not convert.
        if (!needTn) return result
        return FastjsonUtil.jsonToBean(result, UnionPayPayload::class.java)?.tn
    }

    /**
     * Unlike parsePayListPayload, this reads the extra fields from a JSONObject and leaves
     * payTypeList untouched.
     */
    private fun getModelMaster(result: JSONObject?): PayModel? {
        val model = FastjsonUtil.jsonToBean(result?.optString("OrderPayMaster"), PayModel::class.java)
        if (model != null) {
            model.remainingTime = KUtils.orZero(result?.optLong("RemainingTime"))
            model.LQGiftCardAmount = KUtils.orZero(result?.optDouble("LQGiftCardAmount", 0.0))
            val items = mutableListOf<PayModel>()
            result?.optJSONArray("OrderPayDetailList")?.let { array ->
                for (index in 0 until array.length()) {
                    FastjsonUtil.jsonToBean(array.optString(index), PayModel::class.java)?.let(items::add)
                }
            }
            model.orderPayDetailList = items
        }
        return model
    }

    // Falls back to the raw JSON when it carries no non-blank "Result" field.
    private fun extractResult(rawJson: String): String {
        // For example, {"Result":"  "} is blank, so the whole raw text is returned and then parsed
        // as the payload itself.
        return FastjsonUtil.jsonToBean(rawJson, PayResultEnvelope::class.java)
            ?.Result
            ?.takeIf { it.isNotBlank() }
            ?: rawJson
    }

    private data class PayResultEnvelope(
        var Result: String = ""
    )

    /**
     * The list entries are JSON strings themselves, and each one is converted into its own
     * PayModel.
     */
    private data class PayListPayload(
        var PayTypeList: List<String>? = emptyList(),
        var OrderPayMaster: String = "",
        var OrderPayDetailList: List<String>? = emptyList(),
        var RemainingTime: Long = 0L,
        var LQGiftCardAmount: Double = 0.0
    )

    private data class UnionPayPayload(
        var tn: String = ""
    )
}
