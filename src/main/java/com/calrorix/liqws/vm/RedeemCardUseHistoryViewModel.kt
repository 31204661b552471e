/*
 * Fetches a member's gift-count usage history and publishes it through the request-state base
 * class: start builds the endpoint URL, simpleRequest parses the reply's "Result" field, and
 * mapRequestData casts the delivered value back to the response type.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.RequestStateViewModel
import com.calrorix.liqws.base.mvvm.UiState
import com.calrorix.liqws.model.RedeemCardUseHistoryResponse
import com.calrorix.liqws.utils.FastjsonUtil

class RedeemCardUseHistoryViewModel : RequestStateViewModel<RedeemCardUseHistoryResponse, String>() {

    /**
     * The UI state stays Empty until a request delivers data.
     */
    override fun initUiState(): UiState<RedeemCardUseHistoryResponse> = UiState.Empty

    /**
     * The cast throws if data is null or of another type.
     */
    override fun mapRequestData(data: Any?): RedeemCardUseHistoryResponse = data as RedeemCardUseHistoryResponse

    /**
     * The map is sent unchanged as request parameters.
     */
    override fun start(map: Map<String, String>) {
        executeNetworkRequest {
            val path = "api/Member/MemberGiftCountUseInfoGet"
            val url = MyApplication.myConfig.urlAPIFormat(path)
            // A missing or unparsable "Result" falls back to an empty response, so the parsed
            // value is never null.
            simpleRequest<RedeemCardUseHistoryResponse>(
                url = url,
                params = map,
                parseJson = { FastjsonUtil.jsonToBean(it.optString("Result"), RedeemCardUseHistoryResponse::class.java) ?: RedeemCardUseHistoryResponse() }
            )
        }
    }
}
