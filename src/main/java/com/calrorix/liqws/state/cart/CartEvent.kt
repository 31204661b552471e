/*
 * Defines a closed set of cart-screen signals: toast text, showing and hiding loading, navigation
 * targets with their arguments, a retry, a refresh check and a scroll to top. Because the class is
 * sealed, a `when` over a CartEvent can cover every case without an else branch.
 */
package com.calrorix.liqws.state.cart

import com.calrorix.liqws.model.GifttokenUseModel

sealed class CartEvent {
    data class ShowToast(val message: String) : CartEvent()
    data object ShowLoading : CartEvent()
    data object HideLoading : CartEvent()
    data object ResumePendingAfterLogin : CartEvent()
    /**
     * Holds all five arguments as strings, so a handler can repeat the request with the same
     * values.
     */
    data class RetryAddCart(
        val productId: String,
        val changeNum: String,
        val cardId: String,
        val isSPU: String,
        val mainSupplierId: String
    ) : CartEvent()

    data class NavigateToPromotionClassify(
        val usePage: GifttokenUseModel,
        val giftTokenId: String,
        val giftName: String,
        val promotionType: String
    ) : CartEvent()

    data class NavigateToPromotionHome(val mainSupplierId: String) : CartEvent()
    data class NavigateToPromotionGoodsDetail(
        val productId: String,
        val mainSupplierId: String
    ) : CartEvent()

    data class NavigateToFavorite(val tag: Int) : CartEvent()
    data object NavigateToHome : CartEvent()
    /**
     * Both values are plain strings, so the sender and receiver must agree on their format.
     */
    data class NavigateToOrderConfirm(val ids: String, val memberCartList: String) : CartEvent()
    data object OpenCommonWeb : CartEvent()
    data object RefreshIfCurrentVisible : CartEvent()
    data object ScrollToTop : CartEvent()
}
