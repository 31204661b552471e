/*
 * Builds form requests for order actions. Each method sends its order id under the endpoint's
 * parameter name, and a successful call yields the response's "Result" string. The optional
 * parseErrorMessage is passed unchanged into every request.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.net.model.FormRequest
import org.json.JSONObject

class OrderActionService(
    private val parseErrorMessage: ((JSONObject) -> String)? = null
) {
    fun cancel(orderId: String): FormRequest<String> {
        return action("api/order/OrderDel", mutableMapOf("ID" to orderId))
    }

    fun delete(orderId: String, hideState: String): FormRequest<String> {
        return action(
            "api/order/OrderHide",
            mutableMapOf("ID" to orderId, "IsHide" to hideState)
        )
    }

    fun confirmReceipt(orderId: String): FormRequest<String> {
        return action("api/order/OrderReceive", mutableMapOf("ID" to orderId))
    }

    fun buyAgain(orderId: String): FormRequest<String> {
        return action("api/order/MemberCartAddByOrder", mutableMapOf("OrderID" to orderId))
    }

    /**
     * The path is resolved through MyApplication.myConfig.urlAPIFormat, so all four endpoints
     * share its base URL.
     */
    private fun action(
        path: String,
        params: MutableMap<String, String>
    ): FormRequest<String> {
        return FormRequest(
            MyApplication.myConfig.urlAPIFormat(path),
            params,
            { json: JSONObject -> json.optString("Result") },
            parseErrorMessage
        )
    }
}
