/*
 * Sends a follow request for one product under the view model's store and reports the outcome to
 * the cart screen. On the view model's main dispatcher it stops refreshing, shows a success or
 * failure toast, and then hands the result to updateStateFromRequest with the flag false.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.cart.CartEvent
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.withContext

internal class AddCollectionAction(
    private val productId: String,
    private val viewModel: CarViewModel
) {
    suspend operator fun invoke() {
        val url = MyApplication.myConfig.urlAPIFormat("api/member/MemberFollowProductAdd")
        val params = mutableMapOf(
            "ProductID" to productId,
            "MainSupplierID" to viewModel.getStoreId(),
        )
        withContext(viewModel.mainDispatcher) {
            viewModel.stopRefreshing()
            val result = HttpRequest.getData(
                url,
                params,
                parseErrorMessage = null,
                parseJson = viewModel::parseResultString
            )
            // A failure whose errorCode equals KUtils.emptyStringIfNull(-999) gets no toast, but
            // it still reaches the state update below.
            when (result) {
                is RequestResult.Failure -> if (result.error.errorCode != KUtils.emptyStringIfNull(-999)) viewModel.sendEvent(CartEvent.ShowToast(result.error.errorMessage))
                is RequestResult.Success -> viewModel.sendEvent(CartEvent.ShowToast(KUtils.getResString(R.string.message_operation_success_3)))
            }
            viewModel.updateStateFromRequest(result, false)
        }
    }
}
