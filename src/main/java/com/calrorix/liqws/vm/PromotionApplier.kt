/*
 * Passes each parsed promotion to OrderConfirmViewModel.applyPromotion, with a shape that fits the
 * onResult parameter of simplePromotionRequest.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.OrderPromotionModel

internal class PromotionApplier(private val viewModel: OrderConfirmViewModel) : Function1<OrderPromotionModel, Unit> {
    override fun invoke(promotion: OrderPromotionModel) {
        viewModel.applyPromotion(promotion)
    }
}
