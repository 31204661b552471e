/*
 * Pushes a cart selection and quantity change to the server and applies the returned cart list
 * only if no newer selection change has happened in the meantime. Each instance holds the
 * requestVersion it was created with. After the awaited request, that number is compared with
 * viewModel.selectionMutationVersion, and applyCartState and the callbacks run only when the two
 * match.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.model.CartModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.state.cart.CartEvent
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class SelectionSyncInternalBlock(
    private val qty: String,
    private val cardId: String,
    private val selectedCartIds: String,
    private val viewModel: CarViewModel,
    private val requestVersion: Long,
    private val onSuccess: () -> Unit,
    private val showErrorToast: Boolean,
    private val onError: (ErrorModel) -> Unit,
) {
    suspend operator fun invoke() {
        val url = MyApplication.myConfig.urlAPIFormat("api/Order/MemberCartListUpdate")
        // MainSupplierID is always sent empty and AddProductType is fixed. Only quantity, card and
        // selected cart IDs vary between calls.
        val params = mutableMapOf(
            "ProductQty" to qty,
            "MainSupplierID" to "",
            "AddProductType" to "2",
            "CardID" to cardId,
            "SelectCartIDs" to selectedCartIds
        )
        withContext(viewModel.mainDispatcher) {
            val result = HttpRequest.getData(
                url,
                params,
                parseErrorMessage = null,
                parseJson = { response: JSONObject -> viewModel.parseCartResponse(response) }
            )
            when (result) {
                is RequestResult.Success -> {
                    val cartList: MutableList<CartModel> = result.data
                    // Responses superseded by a newer selection change are ignored
                    if (requestVersion == viewModel.selectionMutationVersion) {
                        viewModel.applyCartState(cartList, false)
                        onSuccess()
                    }
                }
                is RequestResult.Failure -> {
                    val error = result.error
                    // For example, if the block was created with requestVersion 3 and
                    // selectionMutationVersion reads 4 when the failure arrives, no toast is shown
                    // and onError is not called.
                    if (requestVersion == viewModel.selectionMutationVersion) {
                        if (showErrorToast) {
                            viewModel.sendEvent(CartEvent.ShowToast(error.errorMessage))
                        }
                        onError(error)
                    }
                }
            }
            // This is called regardless of the branch or the version check, so even a superseded
            // response still reaches updateStateFromRequest.
            viewModel.updateStateFromRequest(result, false)
        }
    }
}
