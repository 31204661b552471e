/*
 * Sends a promotion-use request for one supplier and promotion, then passes the parsed result back
 * into the cart view model. The whole call runs on the view model's main dispatcher, and it
 * brackets the network request with the busy flag and the loading events so the UI is released on
 * either outcome.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.GifttokenUseModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.cart.CartEvent
import kotlinx.coroutines.withContext

internal class RequestPromotionUsePageBlock(
    private val mainSupplierID: String,
    private val currentPromotionType: String,
    private val currentPromotionId: String,
    private val viewModel: CarViewModel,
    private val url: String,
) {
    suspend operator fun invoke() {
        // The same currentPromotionId is sent as both PromotionID and GifttokenID.
        val params = mutableMapOf(
            "MainSupplierID" to mainSupplierID,
            "PromotionType" to currentPromotionType,
            "PromotionID" to currentPromotionId,
            "GifttokenID" to currentPromotionId
        )
        withContext(viewModel.mainDispatcher) {
            viewModel.isPromotionBusy = true
            viewModel.sendEvent(CartEvent.ShowLoading)
            val result = HttpRequest.getData(
                url,
                params,
                parseErrorMessage = null,
                parseJson = viewModel::parseGiftTokenUsePageResponse
            )
            // Both branches clear isPromotionBusy and hide loading. A Success carrying a null
            // model only skips handlePromotionUsePage.
            when (result) {
                is RequestResult.Success -> {
                    val model: GifttokenUseModel? = result.data
                    model?.let(viewModel::handlePromotionUsePage)
                    viewModel.isPromotionBusy = false
                    viewModel.sendEvent(CartEvent.HideLoading)
                }
                is RequestResult.Failure -> {
                    viewModel.isPromotionBusy = false
                    viewModel.sendEvent(CartEvent.HideLoading)
                }
            }
            // This runs after the when for success and failure alike, so the request state is
            // updated whichever branch ran.
            viewModel.updateStateFromRequest(result, false)
        }
    }
}
