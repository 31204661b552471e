/*
 * Wraps OrderConfirmViewModel.applyAvailableCoupons as a function value, usable as the onResult
 * argument of simpleAvailableCouponsRequest.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.MemberGiftTokenCanUseCalcResponse

internal class AvailableCouponsApplier(private val viewModel: OrderConfirmViewModel) :
    Function1<MemberGiftTokenCanUseCalcResponse, Unit> {
    override fun invoke(response: MemberGiftTokenCanUseCalcResponse) {
        viewModel.applyAvailableCoupons(response)
    }
}
