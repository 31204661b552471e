/*
 * Loads the member's receive addresses and submits a gift card activation, reporting outcomes to
 * the screen through uiState and one-off events. Each request runs in executeNetworkRequest and
 * switches to mainDispatcher before calling HttpRequest.getData, so the state and event calls that
 * follow run there. start keeps the parsed list in state, while addAddress only emits events. Both
 * paths end by handing the result to updateStateFromRequest.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.redeemcard.addresslist.RedeemCardAddressListEvent
import com.calrorix.liqws.state.redeemcard.addresslist.RedeemCardAddressListState
import com.calrorix.liqws.utils.FastjsonUtil
import kotlinx.coroutines.withContext

/*
 *
 * Description : 兑换礼品卡激活地址列表选项
 */
class RedeemCardAddressListViewModel : BaseViewModel<RedeemCardAddressListState, RedeemCardAddressListEvent>() {

    override fun initUiState() = RedeemCardAddressListState()

    override fun start(map: Map<String, String>) {
        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/member/MemberReceiveAddrGet")
            withContext(mainDispatcher) {
                // The "Result" field of the response is parsed as a JSON list of AddressModel and
                // becomes result.data.
                val result = HttpRequest.getData(
                    url = url,
                    params = map,
                    parseJson = {
                        FastjsonUtil.jsonToList(
                            it.optString("Result"),
                            AddressModel::class.java
                        )
                    }
                )
                when (result) {
                    is RequestResult.Success -> {
                        // A null list becomes an empty list, so the screen always gets a list, and
                        // hasLoaded marks that at least one load has finished.
                        setState(
                            uiState.value.copy(
                                result.data ?: listOf(),
                                hasLoaded = true
                            )
                        )
                        // FinishRefresh is sent on success and on failure, so a refresh in
                        // progress is ended either way.
                        sendEvent(RedeemCardAddressListEvent.FinishRefresh)
                    }
                    is RequestResult.Failure -> {
                        hideLoading()
                        sendEvent(RedeemCardAddressListEvent.FinishRefresh)
                        sendEvent(RedeemCardAddressListEvent.ShowError(result.error))
                    }
                }
                // This runs after the events for both outcomes.
                updateStateFromRequest(result, true)
            }
        }
    }

    fun addAddress(params: Map<String,String>) {
        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/Member/MemberGiftCountActivating")
            withContext(mainDispatcher) {
                val result = HttpRequest.getData(
                    url,
                    params,
                    parseJson = {
                        it.optString("Result")
                    }
                )
                // The "Result" string is parsed, but on success only SelectAddressSuccess is sent
                // and uiState is not changed here.
                when (result) {
                    is RequestResult.Success -> {
                        hideLoading()
                        sendEvent(RedeemCardAddressListEvent.SelectAddressSuccess)
                    }
                    is RequestResult.Failure -> {
                        hideLoading()
                        sendEvent(RedeemCardAddressListEvent.ShowError(result.error))
                    }
                }
                updateStateFromRequest(result,true)
            }
        }
    }

    private fun hideLoading() {
        // Passes the current uiState back to setState unchanged.
        setState(uiState.value)
    }
}
