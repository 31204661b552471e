/*
 * Adapts OrderResponseErrorMessage into a plain JSON-to-string function by passing each response
 * object to its parse method.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.vm.helper.OrderResponseErrorMessage
import org.json.JSONObject

private class OrderConfirmViewModelSaveOrderParser(private val responseErrorParser: OrderResponseErrorMessage) : (JSONObject) -> String {
    override fun invoke(json: JSONObject): String = responseErrorParser.parse(json)
}
