/*
 * Fetches a member's gift-count list and publishes it as UI state: start requests the list
 * endpoint, the reply's "Result" field is parsed into MemberGiftCountListGetResponse, and
 * mapRequestData casts the delivered value back to that type.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.RequestStateViewModel
import com.calrorix.liqws.base.mvvm.UiState
import com.calrorix.liqws.model.MemberGiftCountListGetResponse
import com.calrorix.liqws.utils.FastjsonUtil

class RedeemCardViewModel : RequestStateViewModel<MemberGiftCountListGetResponse, String>() {

    /**
     * Empty is the state before any list has loaded.
     */
    override fun initUiState(): UiState<MemberGiftCountListGetResponse> = UiState.Empty

    /**
     * Any value that is null or not a MemberGiftCountListGetResponse makes this cast throw.
     */
    override fun mapRequestData(data: Any?): MemberGiftCountListGetResponse = data as MemberGiftCountListGetResponse

    override fun start(map: Map<String, String>) {
        executeNetworkRequest {
            val path = "api/Member/MemberGiftCountListGet"
            val url = MyApplication.myConfig.urlAPIFormat(path)
            // If the "Result" field is absent or parses to null, a default-constructed response is
            // used instead.
            simpleRequest<MemberGiftCountListGetResponse>(
                url = url,
                params = map,
                parseJson = { FastjsonUtil.jsonToBean(it.optString("Result"), MemberGiftCountListGetResponse::class.java) ?: MemberGiftCountListGetResponse() }
            )
        }
    }
}
