/*
 * Lists every one-off event a goods detail screen can emit. Because the interface is sealed, a
 * when over GoodsDetailEvent can cover all cases without an else branch. Data objects carry no
 * payload, while data classes compare by value, so two events with equal fields are equal.
 */
package com.calrorix.liqws.state.goodsdetail

import com.calrorix.liqws.dialog.ShareData

sealed interface GoodsDetailEvent {
    data class ShowMessage(val message: String) : GoodsDetailEvent

    data class ShowGoodsOptions(val type: Int) : GoodsDetailEvent

    data class ShowAfterSales(val content: String) : GoodsDetailEvent

    data object OpenCouponDialog : GoodsDetailEvent

    data class ShowShare(val shareData: ShareData) : GoodsDetailEvent

    data object OpenCart : GoodsDetailEvent

    data class OpenStore(val storeId: String) : GoodsDetailEvent

    data class OpenProductComments(val productId: String) : GoodsDetailEvent

    data class OpenHotSale(
        val firstClassId: String,
        val secondClassId: String,
    ) : GoodsDetailEvent

    data class OpenWeb(val url: String) : GoodsDetailEvent

    data class OpenImagePreview(
        val urls: List<String>,
        val position: Int,
    ) : GoodsDetailEvent

    data class AddGoodsToCart(val request: GoodsDetailCartRequest) : GoodsDetailEvent

    data class CouponClaimed(val message: String) : GoodsDetailEvent

    data class CouponClaimFailed(val message: String) : GoodsDetailEvent

    /**
     * cartRequest is nullable, so a login refresh may arrive with no cart request, whereas
     * AddGoodsToCart always carries one.
     */
    data class LoginRefresh(
        val operationType: Int,
        val cartRequest: GoodsDetailCartRequest?,
    ) : GoodsDetailEvent

    data object NavigateBack : GoodsDetailEvent
}
