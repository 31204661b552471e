/*
 * Forwards each response JSON to OrderConfirmViewModel.parseOrderConfirm, so the view model's
 * parsing can replace OrderConfirmDefaultParser in simpleOrderConfirmRequest.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.OrderConfirmModel
import org.json.JSONObject

internal class OrderConfirmParser(private val viewModel: OrderConfirmViewModel) : Function1<JSONObject, OrderConfirmModel> {
    override fun invoke(json: JSONObject): OrderConfirmModel {
        return viewModel.parseOrderConfirm(json)
    }
}
