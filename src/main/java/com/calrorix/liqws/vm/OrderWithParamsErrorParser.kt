/*
 * Delegates to OrderResponseErrorMessage.parse, giving a JSONObject-to-String function that fits
 * the errorParser parameter of the request helpers here.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.vm.helper.OrderResponseErrorMessage
import org.json.JSONObject

internal class OrderWithParamsErrorParser(private val receiver: OrderResponseErrorMessage) : Function1<JSONObject, String> {
    override fun invoke(json: JSONObject): String {
        return receiver.parse(json)
    }
}
