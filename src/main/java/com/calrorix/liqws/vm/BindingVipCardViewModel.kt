/*
 * Sends a member card number to the member card-change endpoint and reports the outcome as one-off
 * events: a success event, or a message event carrying the server's error text. The request block
 * builds the URL and parameters, then on the main dispatcher runs the call, fires the matching
 * callback and updates state. It returns the result to executeNetworkRequest.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.state.vip.BindingVipCardEvent
import com.calrorix.liqws.state.vip.BindingVipCardUiState
import kotlinx.coroutines.withContext

class BindingVipCardViewModel : BaseViewModel<BindingVipCardUiState, Any>() {
    override fun initUiState(): BindingVipCardUiState {
        // BindingVipCardUiState is referenced without parentheses, so it is a Kotlin object and
        // every instance starts from that same value.
        return BindingVipCardUiState
    }

    /**
     * 绑定vip会员卡
     */
    fun bindCard(cardNo: String) {
        executeNetworkRequest(
            {

                val url: String = MyApplication.myConfig.urlAPIFormat("api/member/MemberChangeCrmCardCode")

                // The card number is sent as given, under the CrmCardCode key.
                val params = mutableMapOf("CrmCardCode" to cardNo)

                val onSuccess: (String) -> Unit = {
                    finishLoading()
                    sendEvent(BindingVipCardEvent.BindingSuccess)
                }

                val onError: (ErrorModel) -> Unit = {
                    finishLoading()
                    sendEvent(BindingVipCardEvent.ShowMessage(it.errorMessage))
                }

                // Callbacks, events and state updates run on the main dispatcher, and the block's
                // last expression, result, is what withContext returns.
                withContext(mainDispatcher) {
                    // The parser reads the Result field as a string; org.json's optString gives an
                    // empty string when that field is absent.
                    val result = HttpRequest.getData(
                        url,
                        params,
                        parseErrorMessage = null
                    ) { json ->
                        json.optString("Result")
                    }

                    when (result) {
                        is RequestResult.Success -> {
                            // In both branches the event is sent before updateStateFromRequest
                            // runs.
                            onSuccess.invoke(result.data)
                            updateStateFromRequest(result, false)
                        }

                        is RequestResult.Failure -> {
                            onError.invoke(result.error)
                            updateStateFromRequest(result, false)
                        }
                    }

                    result
                }

            },
        )
    }

    private fun finishLoading() {
        // Passes the current state back to setState unchanged, so no field of the state differs
        // afterwards.
        setState(uiState.value)
    }
}
