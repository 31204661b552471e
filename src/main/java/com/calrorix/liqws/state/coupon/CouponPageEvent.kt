/*
 * Sealed set of coupon page events, so a when expression can cover all three cases without an else
 * branch.
 */
package com.calrorix.liqws.state.coupon

import com.calrorix.liqws.model.GifttokenUseModel

sealed interface CouponPageEvent {
    /**
     * Pairs a list position with the coupon's loaded text details.
     */
    data class CouponInfoLoaded(
        val position: Int,
        val couponId: String,
        val receiveTime: String,
        val supplierName: String,
        val useTokenTypeInfo: String,
        val displayRemarkInfo: String,
    ) : CouponPageEvent

    data class NavigateCouponUse(
        val model: GifttokenUseModel,
        val giftTokenId: String,
        val giftName: String
    ) : CouponPageEvent

    data object OpenHome : CouponPageEvent
}
